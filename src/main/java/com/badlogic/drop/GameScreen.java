/*
 * Runs one round: each frame it draws four Pioggia streams, the bucket, the score and three life
 * icons, and moves the bucket by touch or tilt plus the arrow keys. Then each stream advances and
 * counts catches. The screen reads and resets each stream's gocciePrese counter to turn catches
 * into score, a +10 or extra life, a doubling timer or lost lives. The score feeds back into the
 * streams' speed and spawn rate and the background color. The pause button passes control to
 * PauseScreen and a third bad catch to LoseScreen; both get the rain loop id so they can fade it.
 */
package com.badlogic.drop;

import com.badlogic.drop.objects.Assets;
import com.badlogic.drop.objects.Pioggia;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;

public class GameScreen implements Screen {
	final Drop game;

	OrthographicCamera camera;

	Rectangle cestino;

	Pioggia pioggiaBuona;
	/**
	 * Its gocciePrese is never zeroed here, only lowered by a life drop, so it counts lives lost.
	 */
	Pioggia pioggiaCattiva;
	Pioggia pioggiaVitale;
	Pioggia pioggiaX2;
	float accValue;

	long idSndMusicRain;
	final float sndMusicRainVolume = 0.5f;

	int gocciePrese;
	/**
	 * Starts at -1 so the mapping block runs on the first frame, even with a score of 0.
	 */
	int oldGocciePrese;
	String debugText;
	float[] coloreSfondo;

	long tempoIniziale;
	long tempoAttualeDurataScritte;
	long tempoInizioX2;
	boolean x2;

	int gPPSY1;
	int gPPSY2;

	final int msDurataScritte = 1000;
	final int msDurataX2 = 10000;
	final int goccieMaxColoreDiff = 600;
	final int maxAccSpeedPPS = 600;
	Rectangle btnPause;
	Music musicToFadeOut;
	float musicInitVolume;

	public GameScreen(Drop gam, Music toFadeOut, float initVolume) {
		game = gam;
		musicToFadeOut = toFadeOut;
		musicInitVolume = initVolume;

		coloreSfondo = new float[3];

		coloreSfondo[0] = 0;
		coloreSfondo[1] = 0;
		coloreSfondo[2] = 0.2f;

		camera = new OrthographicCamera();

		camera.setToOrtho(false, game.larghezzaSchermo,
				game.altezzaSchermo);

		cestino = new Rectangle();
		cestino.width = 100;
		cestino.height = 100;
		// Centers the bucket: 240 - 50 = 190.
		cestino.x=(game.larghezzaSchermo/2)-(cestino.width/2);
		
		cestino.y = 20;
		
		btnPause = new Rectangle();
		btnPause.width = 50;
		btnPause.height = 50;
		btnPause.x = game.larghezzaSchermo-btnPause.width-20;
		
		btnPause.y = game.altezzaSchermo-btnPause.height-20;
		
		// The loop id is kept so PauseScreen and LoseScreen can control this sound instance.
		idSndMusicRain = Assets.sndMusicRain.loop(sndMusicRainVolume);
		pioggiaBuona = new Pioggia(game, 250, 250, Assets.imgRainDrop1, 66, 100, 200, 400, false);
		pioggiaCattiva = new Pioggia(game, 500, 500, Assets.imgRainDrop2, 66, 100, 200, 400, false);
		pioggiaVitale = new Pioggia(game, 15000, 30000, Assets.imgRainDrop3, 66, 100, 200, 400, true);
		pioggiaX2 = new Pioggia(game, 20000, 40000, Assets.imgRainDrop4, 66, 100, 200, 400, true);
		
		// Measured once at the default scale, which the instruction text uses.
		yMex = game.centraFontY(game.font, "mex"); //determino altezza frase iniziale
		
		tempoIniziale = TimeUtils.millis();
		debugText = "";
		oldGocciePrese=-1;
		gocciePrese = 0;
		tempoAttualeDurataScritte = 0;
		tempoInizioX2=0;
		x2=false;

		Assets.initFadeOut(initVolume);

	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(coloreSfondo[0], coloreSfondo[1], coloreSfondo[2],
				1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		Assets.fadeOut(musicToFadeOut);
		
		game.batch.begin();


		pioggiaBuona.disegna(game.batch);
		pioggiaCattiva.disegna(game.batch);
		pioggiaVitale.disegna(game.batch);
		pioggiaX2.disegna(game.batch);

		game.batch.draw(Assets.imgBucket, cestino.x, cestino.y, cestino.width,
				cestino.height);

		// The instruction is shown only for the first 2 seconds of the round.
		if(game.perUnCertoTempo(2000, tempoIniziale)){
			game.font.draw(game.batch, "avoid", 40,yMex);
			game.font.setColor(1,0,0.4f,1);
			game.font.draw(game.batch, "red", 170,yMex);
			game.font.setColor(1,1,1,1);
			game.font.draw(game.batch, "raindrops", 250,yMex);
		}

		game.font.setScale(0.7f);
		// "+10" shows for 1000 ms after a life drop caught at full lives; before any,
		// tempoAttualeDurataScritte is 0 and this is false.
		if(game.perUnCertoTempo(msDurataScritte, tempoAttualeDurataScritte)){
			game.font.setColor(0,1,0,1);
			game.font.draw(game.batch, "+10", 130,game.altezzaSchermo-90);
		}
		else{
			game.font.setColor(game.defaultFontColor);
		}

		// The score turns yellow while doubling is active.
		if(x2){
			game.font.setColor(1,1,0,1);
		}
		
		game.font.draw(game.batch, String.valueOf(gocciePrese), 22, game.altezzaSchermo-90);
		game.font.setScale(game.defaultFontSize);


		// Batch color is not reset between icons, so once one dims, later ones stay dim: 1 bad
		// catch dims only the third icon, 2 dim the second and third, 3 dim all.
		if(pioggiaCattiva.gocciePrese>2){
			game.batch.setColor(1,1,1,0.2f);
		}
		game.batch.draw(Assets.imgRainDrop3, 20, game.altezzaSchermo-70,33,50);
		if(pioggiaCattiva.gocciePrese>1){
			game.batch.setColor(1,1,1,0.2f);
		}
		game.batch.draw(Assets.imgRainDrop3, 55, game.altezzaSchermo-70,33,50);
		if(pioggiaCattiva.gocciePrese>0){
			game.batch.setColor(1,1,1,0.2f);
		}
		game.batch.draw(Assets.imgRainDrop3, 90, game.altezzaSchermo-70,33,50);

		game.batch.setColor(1,1,1,1);



		game.batch.draw(Assets.imgBtnPause,btnPause.x,btnPause.y,btnPause.width,btnPause.height);


		game.font.draw(game.batch, debugText, 0, 50);
				
		game.batch.end();

		if (!game.accAvaiable) {
			// spostamento cestino con touch
			if (game.isScreenTouched()) {
				// Unprojecting turns screen pixels, with y growing downward, into camera units so
				// the bucket centers under the finger.
				Vector3 posTocco = new Vector3();
				posTocco.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				camera.unproject(posTocco);
				cestino.x = posTocco.x - cestino.width / 2;
			}
		} 
		else {
			// spostamento cestino con accelerometro
			accValue = Gdx.input.getAccelerometerX();
			// Tilt within ±0.2 is ignored; 1.35 maps to 300 px/s leftward, and beyond 2.5 the
			// speed is capped at 600.
			if (accValue > 0.2) {
				cestino.x -= game.mapRange(accValue, 0.2f, 2.5f, 0,
						maxAccSpeedPPS)
						* Gdx.graphics.getDeltaTime();
			} else if (accValue < -0.2) {
				cestino.x += game.mapRange(accValue, -0.2f, -2.5f, 0,
						maxAccSpeedPPS)
						* Gdx.graphics.getDeltaTime();
			}

		}

		// spostamento cestino con tastiera
		if (Gdx.input.isKeyPressed(Keys.LEFT)) {
			// Keys work alongside touch or tilt, at a fixed 400 px/s.
			cestino.x -= 400 * Gdx.graphics.getDeltaTime();
		}
		if (Gdx.input.isKeyPressed(Keys.RIGHT)) {
			cestino.x += 400 * Gdx.graphics.getDeltaTime();
		}

		// check bordi
		if (cestino.x < 0) {
			cestino.x = 0;
		}
		if (cestino.x > game.larghezzaSchermo - cestino.width) {
			cestino.x = game.larghezzaSchermo - cestino.width;
		}
		
		// Edge-triggered, so a held touch tests the pause button only once.
		if(game.isScreenTouchedOnce()){ //menu pausa
			Vector3 posTocco = new Vector3();
			posTocco.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(posTocco);
			if(btnPause.contains(posTocco.x, posTocco.y)){
			this.pause();   
			}	
		}

		// Runs after movement, so catches are tested against this frame's bucket position.
		pioggiaBuona.piovi(cestino, true);
		pioggiaCattiva.piovi(cestino, false);
		pioggiaVitale.piovi(cestino, true);
		pioggiaX2.piovi(cestino, true);

		// Good catches count double while x2 is set.
		if (pioggiaBuona.gocciePrese > 0) {
			if(x2){
				gocciePrese+=2*pioggiaBuona.gocciePrese;
			}
			else{
				gocciePrese+=pioggiaBuona.gocciePrese;
			}
			pioggiaBuona.gocciePrese = 0;
			
		}

		// Runs only when the score rose. At score 300: speeds 400 and 600, bad spawn 462 ms, good
		// spawn 125 ms, red 0.3, blue 0.175. From 600 on, mapRange returns the out_max values.
		if(oldGocciePrese<gocciePrese){ //mapping valori
			gPPSY1 = (int) game.mapRange(gocciePrese, 0, goccieMaxColoreDiff, 200, 600);
			gPPSY2 = (int) game.mapRange(gocciePrese, 0, goccieMaxColoreDiff, 400, 800);
			pioggiaBuona.setGPPY(gPPSY1, gPPSY2);
			pioggiaCattiva.setGPPY(gPPSY1, gPPSY2);
			pioggiaVitale.setGPPY(gPPSY1, gPPSY2);
			pioggiaX2.setGPPY(gPPSY1, gPPSY2);

			pioggiaCattiva.setMillisGenGoccie((int)game.mapRange(gocciePrese, 0, goccieMaxColoreDiff, 800, 125));
			pioggiaBuona.setMillisGenGoccie((int)game.mapRange(gocciePrese, 0, goccieMaxColoreDiff, 200, 50));

			coloreSfondo[0] = game.mapRange(gocciePrese, 0, goccieMaxColoreDiff, 0, 0.6f); // rosso
			coloreSfondo[2] = game.mapRange(gocciePrese, 0, goccieMaxColoreDiff, 0.2f, 0.15f); // blu

			oldGocciePrese=gocciePrese;
		}
		
		// Each new doubling catch restarts the 10-second timer.
		if(pioggiaX2.gocciePrese>0){
			pioggiaX2.gocciePrese=0;
			tempoInizioX2=TimeUtils.millis();
			x2=true;
		}

		// A life drop restores one lost life, or else adds 10 to the good counter; that is turned
		// into score on the next frame, doubled if x2 is still on.
		if (pioggiaVitale.gocciePrese > 0) {
			pioggiaVitale.gocciePrese = 0;
			if (pioggiaCattiva.gocciePrese > 0) {
				pioggiaCattiva.gocciePrese = pioggiaCattiva.gocciePrese - 1;
			} else {
				tempoAttualeDurataScritte = TimeUtils.millis();
				pioggiaBuona.gocciePrese = pioggiaBuona.gocciePrese + 10;
			}
		}
		
		// Checked after the life drop, so a life caught in the same frame can prevent the loss.
		if (pioggiaCattiva.gocciePrese > 2) {
			lose();
		}
		
		// Clears doubling 10000 ms after the last doubling catch.
		if (!game.perUnCertoTempo(msDurataX2, tempoInizioX2)){
			x2=false;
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
		Assets.stopFadeOut(musicToFadeOut);
		// Passes this screen so PauseScreen can come back to it.
		game.setScreen(new PauseScreen(game, gocciePrese, this, idSndMusicRain,
				sndMusicRainVolume));
	}

	public void lose() {
		Assets.stopFadeOut(musicToFadeOut);
		game.setScreen(new LoseScreen(game, gocciePrese, idSndMusicRain,
				sndMusicRainVolume));
		// Runs after the switch, so this screen's streams are released once it is no longer shown.
		this.dispose();
	}

	@Override
	public void resume() {
		// Restarting the loop replaces the stored id with the new instance.
		idSndMusicRain = Assets.sndMusicRain.loop(sndMusicRainVolume);
	}

	@Override
	public void dispose() {
		pioggiaBuona.dispose();
		pioggiaCattiva.dispose();
	}
	
	int yMex;
}
