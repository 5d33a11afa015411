/*
 * A falling drop: a rectangle that moves down at a fixed speed in pixels per second, is drawn with
 * a given texture, and can play a note at its own volume.
 */
package com.badlogic.drop.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class Goccia {
	
	Rectangle goccia;
	final int ppsY;
	float volumeSuono;
	long idNota;
	
	
	public Goccia(int xe_x, int xe_y, int xe_w, int xe_h, int xe_ppsy, float xe_vol) {
		ppsY = xe_ppsy;
		goccia = new Rectangle();
		goccia.x = xe_x;
		goccia.y = xe_y;
		goccia.width = xe_w;
		goccia.height = xe_h;
		volumeSuono = xe_vol;
	}
	
	
	
	
	public void disegna(SpriteBatch batch, Texture imgGoccia) {
		batch.draw(imgGoccia, goccia.x, goccia.y, goccia.width, goccia.height);
	}
	

	public void muovi() {
		// Scaled by frame time: at 100 pixels per second and a 0.016 s frame, the drop moves down
		// 1.6 pixels.
		goccia.y -= ppsY * Gdx.graphics.getDeltaTime();
	}
	
	
	public void suona(Sound sndNota, float pan, boolean suona) {
		if (sndNota != null) {
			idNota = sndNota.play(volumeSuono);
			sndNota.setPan(idNota, pan, volumeSuono);
			if (!suona) {
				// With suona false the note plays lower, at pitch 0.8.
				sndNota.setPitch(idNota, 0.8f);
			}
		}
	}
	
	
	public void dispose() {
		goccia = null;
	}
	

}
