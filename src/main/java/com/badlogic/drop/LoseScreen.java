/*
 * Ends a round: it shows the final score, compares it with the record in the external data file
 * and saves it when higher. It plays the lose music and fades the rain loop started by GameScreen.
 * A tap opens a new MainMenuScreen, which gets the lose music to fade in turn.
 */
package com.badlogic.drop;

import com.badlogic.drop.objects.Assets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class LoseScreen implements Screen {
	Drop game;

	OrthographicCamera camera;
	
	int xPunteggio, xNewRecord, xTextRaindrops;

	long soundIdForFadeOut;
	float soundInitVolume;
	int gocciePrese;

	final String scrittaNewRecord="new record!";
	FileHandle fileData;
	int oldRecord;
	
	boolean newRecord;
	final float mscLoseInitVolume=1;

	public LoseScreen(Drop gam, int _gocciePrese, long idToFadeOut, float volumeToFadeOut) {
		game = gam;
		gocciePrese = _gocciePrese;
		soundIdForFadeOut=idToFadeOut;
		soundInitVolume = volumeToFadeOut;

		camera = new OrthographicCamera();
		camera.setToOrtho(false, game.larghezzaSchermo, game.altezzaSchermo);

		// Each x is measured at the scale render uses for that text: 1 for the score, 0.8 for the
		// record notice, the default for the label.
		game.font.setScale(1);
		xPunteggio=game.centraFontX(game.font, String.valueOf(gocciePrese));
		
		game.font.setScale(0.8f);
		xNewRecord=game.centraFontX(game.font, scrittaNewRecord);
		
		game.font.setScale(game.defaultFontSize);
		xTextRaindrops=game.centraFontX(game.font, "collected");
		
		fileData = Gdx.files.external(game.nomeDataFile);
		if(fileData.exists()){
			oldRecord = Integer.parseInt(fileData.readString());
		}
		else{
			oldRecord=0;
		}
		
		// A tie is not a record. On a new record, oldRecord takes the score so "best" shows it,
		// and the file is overwritten.
		if(oldRecord<gocciePrese){
			newRecord=true;
			oldRecord=gocciePrese;
			fileData.writeString(String.valueOf(gocciePrese), false);
		}
		else{
			newRecord=false;
		}
		
		game.font.setColor(game.defaultFontColor);
		
		Assets.mscLose.setVolume(mscLoseInitVolume);
		Assets.mscLose.play();
		
		// Uses the rain loop's volume; render then fades that loop instance by id each frame.
		Assets.initFadeOut(volumeToFadeOut);
				
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 0, 0.4f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		
		Assets.fadeOut(Assets.sndMusicRain, soundIdForFadeOut);

		game.batch.begin();
		// Text y values are offsets below the title's y of 550.
		game.batch.draw(Assets.imgTitleEnd, 40, 550);
		
		game.font.setScale(1);
		game.font.draw(game.batch, String.valueOf(gocciePrese), xPunteggio,550-250);
		if(newRecord){
			game.font.setScale(0.8f);
			game.font.setColor(0.2f, 0.2f, 0.6f, 1);
			game.font.draw(game.batch, scrittaNewRecord, xNewRecord, 550-350);
			game.font.setColor(game.defaultFontColor);
		}
		game.font.setScale(game.defaultFontSize);
		game.font.draw(game.batch, "collected", xTextRaindrops,550-200);
		game.font.draw(game.batch, "best: " + oldRecord, 20, 60);
		game.batch.end();

		if (game.isScreenTouchedOnce()) {
			menu();
		}
	}

	public void menu() {
		// Stops the rain fade and resets the shared font before the menu takes over.
		Assets.stopFadeOut(Assets.sndMusicRain);
		game.font.setScale(game.defaultFontSize);
		game.font.setColor(game.defaultFontColor);
		game.setScreen(new MainMenuScreen(game, Assets.mscLose, mscLoseInitVolume));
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
