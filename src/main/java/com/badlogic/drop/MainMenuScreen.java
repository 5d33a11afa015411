/*
 * Shows the start menu: background rain, a bobbing title, and play and info buttons over menu
 * music started at construction. If a previous track is given, each frame fades it out through the
 * fade state kept in Assets. Leaving the screen or pausing stops that track. Touches are mapped
 * into camera space and tested against the two button rectangles.
 */
package com.badlogic.drop;

import com.badlogic.drop.objects.Assets;
import com.badlogic.drop.objects.Pioggia;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class MainMenuScreen implements Screen{
	
	final Drop game;
	OrthographicCamera camera;
	
	Music musicToFadeOut;
	float musicToFadeOutInitVolume;
	
	Rectangle btnPlay, btnInfo;
	
	Pioggia p;
	int xTitle;
	/**
	 * Phase in radians for the title's sine bob, kept between 0 and about 2π by render.
	 */
	float gradi;
	
	final float musicInitVolume = 1;
	
	
	
	
	public MainMenuScreen (final Drop game, Music mFadeOut, float mFadeOutVol) {
		this.game = game;
		musicToFadeOut = mFadeOut;
		musicToFadeOutInitVolume = mFadeOutVol;
		
		btnPlay = new Rectangle();
		btnPlay.width = 200;
		btnPlay.height = 100;
		// Centres the button horizontally; for a screen width of 480 this gives 240 - 100 = 140.
		btnPlay.x = game.larghezzaSchermo/2-btnPlay.width/2;
		btnPlay.y = 350;
		
		btnInfo = new Rectangle();
		btnInfo.width = 100;
		btnInfo.height = 50;
		btnInfo.x = game.larghezzaSchermo-btnInfo.width-70;
		btnInfo.y = 70;
		
		// Equal intervals of 500 ms give a fixed spawn period, and false lets the first drop
		// appear on the first frame.
		p = new Pioggia(game, 500, 500, Assets.imgRainDrop1, 66,
				100, 50, 150, false);
		xTitle = game.larghezzaSchermo/2-400/2;
		
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, game.larghezzaSchermo, game.altezzaSchermo);
		
		Assets.mscMenu.setVolume(musicInitVolume);
		Assets.mscMenu.play();
		if (musicToFadeOut != null) {
			// Seeds the shared fade state, so the fadeOut calls in render lower the old track from
			// this volume.
			Assets.initFadeOut(musicToFadeOutInitVolume);
		}
		
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		p.disegna(game.batch);
		//fade out della musica precedente (se esiste)
		if (musicToFadeOut != null) {
			Assets.fadeOut(musicToFadeOut);
		}
		//disegno i grafici principali
		game.batch.draw(Assets.imgTitleDrop, xTitle, (float) (580+20*Math.sin(gradi)),
				400, 200);
		game.batch.draw(Assets.imgBtnPlay, btnPlay.x, btnPlay.y,
				btnPlay.width, btnPlay.height);
		game.batch.draw(Assets.imgBtnInfo, btnInfo.x, btnInfo.y,
				btnInfo.width, btnInfo.height);
		game.batch.draw(Assets.imgRainDrop1, game.larghezzaSchermo/2-50, 50,
				400*0.25f, 600*0.25f);
		game.batch.end();
		p.pioviSolo();
		if (game.isScreenTouchedOnce()) {
			Vector3 posTocco = new Vector3();
			posTocco.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Converts screen coordinates, whose y grows downward, into the camera space the
			// buttons are defined in.
			camera.unproject(posTocco);
			
			if (btnPlay.contains(posTocco.x, posTocco.y)) {
				play();
			} else
			if (btnInfo.contains(posTocco.x, posTocco.y)) {
				info();
			}
			
			
		}
		// Advances 0.01 rad per frame rather than per second, so the title's y swings between 560
		// and 600 over about 629 frames.
		if (gradi<2*Math.PI) {
			gradi+=0.01f;
		}
		else {
			gradi=0;
		}
		
	}

	
	@Override
	public void dispose() {

	}

	
	@Override
	public void pause() {
		// Stopping also sets the fade volume above its start value, so later fadeOut calls end the
		// fade instead of lowering the volume.
		if (musicToFadeOut != null) {
			Assets.stopFadeOut(musicToFadeOut);
		}
		Assets.mscMenu.pause();
	}
	
	@Override
	public void resume() {
		Assets.mscMenu.play();
	}
	
	
	/****************************************************************
	 * 
	 * UTILITA'
	 * 
	 ****************************************************************/
	public void info() {
		if (musicToFadeOut != null) {
			Assets.stopFadeOut(musicToFadeOut);
		}
		game.setScreen(new InfoScreen(game, this));
	}
	
	public void play() {
		if (musicToFadeOut != null) {
			Assets.stopFadeOut(musicToFadeOut);
		}
		game.setScreen(new GameScreen(game, Assets.mscMenu, musicInitVolume));
		dispose();

	}
	
	
	
	
	
	@Override
	public void resize(int width, int height) {}
	@Override
	public void show() {}
	@Override
	public void hide() {}

}
