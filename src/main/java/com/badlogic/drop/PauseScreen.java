/*
 * Shows how many raindrops were collected while the game is paused, and fades out the rain sound
 * instance whose id it received. A touch stops that sound, calls resume on the game screen it was
 * given, and makes that screen current again. The shared font is then reset to its default colour
 * and scale.
 */
package com.badlogic.drop;

import com.badlogic.drop.objects.Assets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class PauseScreen implements Screen{
	
	final Drop game;
	OrthographicCamera camera;
	
	int raindrops;
	int xRaindrops, xTextRaindrops;
	long soundIdForFadeOut;
	float soundInitVolume;
	final Screen inGame;
	
	
	
	
	
	public PauseScreen(final Drop game, int raindrops, Screen inGame, long soundIdForFadeOut, float soundInitVolume) {
		this.game = game;
		this.raindrops = raindrops;
		this.inGame = inGame;
		this.soundIdForFadeOut = soundIdForFadeOut;
		this.soundInitVolume = soundInitVolume;
		
		game.font.setScale(1);
		// The count is measured at scale 1 and the label at the default scale, the same scales
		// used when drawing, so each is centred correctly.
		xRaindrops = game.centraFontX(game.font, String.valueOf(raindrops));
		game.font.setScale(game.defaultFontSize);
		xTextRaindrops = game.centraFontX(game.font, "collected");
		
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, game.larghezzaSchermo, game.altezzaSchermo);
		Assets.initFadeOut(soundInitVolume);
	}

	
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		
		game.batch.setProjectionMatrix(camera.combined);
		// Lowers the volume by 0.5 per second of frame time; starting from 1 it reaches 0 after
		// about 2 seconds, and the next call stops the sound.
		Assets.fadeOut(Assets.sndMusicRain, soundIdForFadeOut);
		game.batch.begin();
		// 133.333333*3 = 400
		game.batch.draw(Assets.imgTitlePause, 45, 550, 400, 133);
		game.font.setScale(1);
		game.font.setColor(0, 1, 0, 1);
		game.font.draw(game.batch, String.valueOf(raindrops), xRaindrops, 400);
		game.font.setScale(game.defaultFontSize);
		game.font.draw(game.batch, "collected", xTextRaindrops, 450);
		game.font.setColor(0, 1, 1, 1);
		game.font.draw(game.batch, "touch for resume", 70, 100);
		game.batch.end();
		

		if (game.isScreenTouchedOnce()) {
			game.font.setColor(game.defaultFontColor);
			Assets.stopFadeOut(Assets.sndMusicRain);
			// setScreen does not call resume on the screen it switches to, so it is called here
			// before switching back.
			inGame.resume();
			game.setScreen(inGame);
			dispose();
		}
		
	}
	
	
	@Override
	public void dispose() {
		game.font.setColor(game.defaultFontColor);
		// Leaves the shared font at the default colour and scale.
		game.font.setScale(game.defaultFontSize);
	}


	
	
	
	
	
	

	@Override
	public void resize(int width, int height) {}
	@Override
	public void show() {}
	@Override
	public void hide() {}
	@Override
	public void pause() {}
	@Override
	public void resume() {}

}
