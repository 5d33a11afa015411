/*
 * Shows an about screen with credits and the stored high score, then returns to the given menu
 * instance on the next tap. The constructor reads the score from the external data file that
 * LoseScreen writes and works out centered x positions; render only draws.
 */
package com.badlogic.drop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class InfoScreen implements Screen {
	Drop game;
	MainMenuScreen menu;
	FileHandle fileData;
	int highScore;
	OrthographicCamera camera;
	int xNome,xScuola1, xScuola2, xHighScoreText, xPunteggio;
	
	public InfoScreen(Drop gam, MainMenuScreen menu){
		game=gam;
		this.menu=menu;
		
		fileData = Gdx.files.external(game.nomeDataFile);
		if(fileData.exists()){
			// The file holds a decimal integer; parseInt throws NumberFormatException if it holds
			// anything else.
			highScore = Integer.parseInt(fileData.readString());
		}
		else{
			highScore=0;
		}
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, game.larghezzaSchermo, game.altezzaSchermo);
		
	    xNome=game.centraFontX(game.font, "Luca Verdi");
		
		xScuola1=game.centraFontX(game.font, "Istituto \"Esempio\"");
		xScuola2=game.centraFontX(game.font, "Cittadina (XX) Paese");
		
		xHighScoreText=game.centraFontX(game.font, "high score:");
		// The score is drawn at scale 1, so it is measured at that scale before the default is
		// restored.
		game.font.setScale(1);
		xPunteggio=game.centraFontX(game.font, String.valueOf(highScore));
		game.font.setScale(game.defaultFontSize);
		
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		
		game.batch.begin();
		
		// Each block restores the default scale and color because the font is shared with other
		// screens.
		game.font.setScale(0.25f);
		game.font.draw(game.batch, "made by", 195,game.altezzaSchermo-70);
		game.font.setScale(game.defaultFontSize);
		game.font.draw(game.batch, "Luca Verdi", xNome,game.altezzaSchermo-100);
		
		game.font.setColor(1,0,0.4f,1);
		game.font.draw(game.batch, "high score:", xHighScoreText,game.altezzaSchermo/2+50);
		game.font.setScale(1);
		game.font.draw(game.batch, String.valueOf(highScore), xPunteggio,game.altezzaSchermo/2);
		game.font.setScale(game.defaultFontSize);
		game.font.setColor(1,1,1,1);
		
		game.font.draw(game.batch, "Istituto \"Esempio\"", xScuola1,game.altezzaSchermo/2-250);
		game.font.draw(game.batch, "Cittadina (XX) Paese", xScuola2,game.altezzaSchermo/2-300);
		game.batch.end();

		// A touch still held from the previous screen does not fire here, because the shared flag
		// stays set until release.
		if(game.isScreenTouchedOnce()){ 
			game.setScreen(menu);
		}
		
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
