package com.badlogic.drop.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

/**
 * Static holder for every texture, music track and sound. There is only one set of fade variables,
 * so only one fade-out can run at a time.
 */
public class Assets {
	
	public static Texture imgTitleDrop, imgBucket,
	imgTitlePause, imgRainDrop1, imgRainDrop2, imgRainDrop3, imgRainDrop4,
	imgTitleEnd, imgBtnPlay, imgBtnInfo, imgBtnPause;
	
	public static Music mscMenu, mscLose;
	public static Sound sndMusicRain;
	public static Sound[] sndNote;
	
	/**
	 * Volume drops this much per second, so a fade from 1 takes 2 s.
	 */
	private static final float fadeVolumeStepPS = 0.5f;
	private static float fadeVolumeOut;
	private static boolean inFadeOut;
	private static float initVolumeOut;
	private static float fadeVolumeIn;
	private static boolean inFadeIn;
	private static float initVolumeIn;
	
	
	
	public static void load() {
		imgTitleDrop = new Texture(Gdx.files.internal("image/titleDrop.png"));
		imgTitlePause = new Texture(Gdx.files.internal("image/titlePause.png"));
		imgTitleEnd = new Texture(Gdx.files.internal("image/titleEnd.png"));
		imgBtnPlay = new Texture(Gdx.files.internal("image/btnPlay.png"));
		imgBtnInfo = new Texture(Gdx.files.internal("image/btnInfo.png"));
		imgBtnPause = new Texture(Gdx.files.internal("image/btnPause.png"));
		imgBucket = new Texture(Gdx.files.internal("sprite/bucket.png"));
		imgRainDrop1 = new Texture(Gdx.files.internal("sprite/rain1.png"));
		imgRainDrop2 = new Texture(Gdx.files.internal("sprite/rain2.png"));
		imgRainDrop3 = new Texture(Gdx.files.internal("sprite/rain3.png"));
		imgRainDrop4 = new Texture(Gdx.files.internal("sprite/rain4.png"));
		
		
		mscMenu = Gdx.audio.newMusic(Gdx.files.internal("music/menu.mp3"));
		mscMenu.setLooping(true);
		
		sndMusicRain = Gdx.audio.newSound(Gdx.files.internal("music/rain.wav"));
		
		mscLose = Gdx.audio.newMusic(Gdx.files.internal("music/lose.mp3"));
		mscLose.setLooping(true);
		
		// Seven notes at indices 0..6, which matches MathUtils.random(0, 6) in Pioggia.
		sndNote = new Sound[7];
		sndNote[0] = Gdx.audio.newSound(Gdx.files.internal("sound/a.wav"));
		sndNote[1] = Gdx.audio.newSound(Gdx.files.internal("sound/b.wav"));
		sndNote[2] = Gdx.audio.newSound(Gdx.files.internal("sound/c#.wav"));
		sndNote[3] = Gdx.audio.newSound(Gdx.files.internal("sound/d.wav"));
		sndNote[4] = Gdx.audio.newSound(Gdx.files.internal("sound/e.wav"));
		sndNote[5] = Gdx.audio.newSound(Gdx.files.internal("sound/f#.wav"));
		sndNote[6] = Gdx.audio.newSound(Gdx.files.internal("sound/g#.wav"));
		
		
		fadeVolumeOut = 1;
		fadeVolumeIn = 0;
		
		
	}
	
	
	
	
	public static void stopNoteSounds() {
		for (Sound n : sndNote) {
			n.stop();
		}
	}
	
	
	
	
	
	/*
	 * lo xe_fadeOut" viene utilizzato per dare il valore che sara'
	 * il punto di partenza del fadeOut, cioe' il valore di
	 * volume che la traccia sta utilizzando in quel momento
	 */
	public static void initFadeOut(float xe_fadeOut) {
		// initVolumeOut is the upper bound. A fade volume above it marks the fade as stopped.
		initVolumeOut = xe_fadeOut; 
		fadeVolumeOut = xe_fadeOut;
		inFadeOut = true;
	}
	
	
	/**
	 * 
	 * Avvia il fadeOut della traccia sonora.
	 * @param sound - deve essere passato il Sound da fadare.
	 * @param id - l'id dell'istanza del Sound da fadare.
	 * @return - Boolean che indica se il fadeOut e' in corso o no.
	 */
	public static boolean fadeOut(Sound sound, long id) {
		boolean okfade = false;
		if (inFadeOut) {
			// The fade runs while 0 < volume <= initial. At 60 fps each call removes 0.5/60, about
			// 0.0083.
			if (fadeVolumeOut <= initVolumeOut && fadeVolumeOut > 0) {
				fadeVolumeOut -= fadeVolumeStepPS*Gdx.graphics.getDeltaTime();
				if (fadeVolumeOut >= 0) {
					sound.setVolume(id, fadeVolumeOut);
				} else {
					// The last step can go below zero, so the volume is clamped to 0.
					sound.setVolume(id, 0);
				}
				okfade = true;
			} else {
				// Reached at 0 volume or after stopFadeOut. The track is stopped and later calls
				// return false until initFadeOut is called again.
				stopFadeOut(sound);
				inFadeOut = false;
			}
		}
		return okfade;
	}
	
	public static boolean fadeOut(Music music) {
		boolean okfade = false;
		if (inFadeOut) {
			if (fadeVolumeOut <= initVolumeOut && fadeVolumeOut > 0) {
				fadeVolumeOut -= fadeVolumeStepPS*Gdx.graphics.getDeltaTime();
				if (fadeVolumeOut >= 0) {
					music.setVolume(fadeVolumeOut);
				} else {
					music.setVolume(0);
				}
				okfade = true;
			} else {
				stopFadeOut(music);
				inFadeOut = false;
			}
		}
		return okfade;
	}
	
	
	
	
	/**
	 * 
	 * Ferma il fadeOut della traccia sonora e stoppa la traccia sonora.
	 * @param sound - il Sound comunicato al metodo "fadeOut()".
	 */
	public static void stopFadeOut(Sound sound) {
		//invalido il fadeOutVolume
		fadeVolumeOut = 2;
		// Sound.stop() without an id stops every playing instance of this sound, not only the
		// faded one.
		sound.stop();
	}
	
	public static void stopFadeOut(Music music) {
		//invalido il fadeOutVolume
		fadeVolumeOut = 2;
		music.stop();
	}
	
	
	
	
	
	/**
	 * Only valid after load(). Fields that were never loaded are null and would throw here.
	 */
	public static void dispose() {
		imgTitleDrop.dispose();
		imgTitlePause.dispose();
		imgTitleEnd.dispose();
		imgBtnPlay.dispose();
		imgBtnInfo.dispose();
		imgBtnPause.dispose();
		imgBucket.dispose();
		imgRainDrop1.dispose();
		imgRainDrop2.dispose();
		imgRainDrop3.dispose();
		imgRainDrop4.dispose();
		// Playback is stopped before the native resources are released.
		mscMenu.stop();
		mscMenu.dispose();
		sndMusicRain.stop();
		sndMusicRain.dispose();
		mscLose.stop();
		mscLose.dispose();
		for (Sound n : sndNote) {
			n.stop();
			n.dispose();
		}
	}
	
}
