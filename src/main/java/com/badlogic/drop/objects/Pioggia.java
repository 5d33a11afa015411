package com.badlogic.drop.objects;

import com.badlogic.drop.Drop;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Iterator;

/**
 * Spawns raindrops at the top of the 480x800 view at a fixed or random interval and moves them
 * down. piovi also counts catches in the bucket, and pioviSolo does not.
 */
public class Pioggia {


	Drop game;
	Goccia go;
	Iterator<Goccia> iterGocciePioggia;
	Array<Goccia> gocciePioggia;
	
	long tempoUltimaGocciaGen;
	int millisGenGoccie, millisGenGoccie1, millisGenGoccie2;
	boolean randomMillisGenGoccie;
	
	int gWidth, gHeight, gPPSY1, gPPSY2;
	Texture imgGoccia;
	
	public int gocciePrese;

	int vel, wid, hei, larghezzaSchermo, altezzaSchermo;
	float vol;
	
	
	
	
	public Pioggia(Drop xe_game, int millis1, int millis2, Texture img, int gWid, int gHei,
			int ppy1, int ppy2, boolean attendiPrimaGoccia) {
		game = xe_game;
		
		millisGenGoccie1 = millis1;
		millisGenGoccie2 = millis2;
		imgGoccia = img;
		gWidth = gWid;
		gHeight = gHei;
		gPPSY1 = ppy1;
		gPPSY2 = ppy2;
		
		gocciePioggia = new Array<Goccia>();
		gocciePrese = 0;
		// With attendiPrimaGoccia true the first drop waits a full interval. With a 0 timestamp
		// the first check passes at once.
		if (attendiPrimaGoccia) {
			tempoUltimaGocciaGen = TimeUtils.millis();
		} else {
			tempoUltimaGocciaGen = 0;
		}
		// Equal bounds give a fixed interval. The menu passes 500 and 500.
		if (millisGenGoccie1 != millisGenGoccie2) {
			randomMillisGenGoccie = true;
		} else {
			randomMillisGenGoccie = false;
		}
		if (randomMillisGenGoccie) {
			millisGenGoccie = MathUtils.random(millisGenGoccie1, millisGenGoccie2);
			
		} else {
			millisGenGoccie = millisGenGoccie1;
		}
	}
	
	
	
	
	public void disegna(SpriteBatch batch) {
		for (Goccia goccia : gocciePioggia) {
			goccia.disegna(batch, imgGoccia);
		}
	}
	
	
	public void piovi(Rectangle cestino, boolean suonaIntonato) {
		
		//genera nuova goccia se e' il tempo
		if (TimeUtils.millis() - tempoUltimaGocciaGen > millisGenGoccie) {
			// At most one drop is created per call, so the spawn rate cannot exceed the frame
			// rate.
			generaGoccia();
		}
		
		// cala la pioggia
		iterGocciePioggia = gocciePioggia.iterator();
		// Removal goes through the iterator so the loop keeps its place while deleting.
		while (iterGocciePioggia.hasNext()) {
			go = iterGocciePioggia.next();
			go.muovi();
			
			
			//se la raindrop e' dentro al bucket
			if (go.goccia.overlaps(cestino)) {

				// Only a drop still above cestino.height - 20 is scored and played. Lower
				// overlapping drops are removed silently. For a bucket 64 high, y must exceed 44.
				if (go.goccia.y > cestino.height-20) {
					gocciePrese++;
					go.suona(Assets.sndNote[MathUtils.random(0, 6)],
							game.mapRange(go.goccia.x, 0, game.larghezzaSchermo, -0.4f, 0.4f),
							suonaIntonato);
				}
				iterGocciePioggia.remove();
				go.dispose();
			
			//se la raindrop e' andata sotto allo schermo
			} else if (go.goccia.y + go.goccia.height < 0) {
				iterGocciePioggia.remove();
				go.dispose();
			}
			
		}
	}
	
	
	
	/*
	 * Utilizza questa funzione quando la pioggia cade senza gli altri controlli:
	 * la differenza sta che non calcola se sono dentro la bucket o no.
	 */
	public void pioviSolo() {
		//genera nuova goccia se e' il tempo
		if (TimeUtils.millis() - tempoUltimaGocciaGen > millisGenGoccie) {
			generaGoccia();
		}
		
		// cala la pioggia
		iterGocciePioggia = gocciePioggia.iterator();
		while (iterGocciePioggia.hasNext()) {
			go = iterGocciePioggia.next();
			go.muovi();
			
			//se la raindrop e' andata sotto allo schermo
			if (go.goccia.y + go.goccia.height < 0) {
				iterGocciePioggia.remove();
				go.dispose();
			}
			
		}
	}
	
	
	
	
	/**
	 * Applies only to drops spawned afterwards.
	 */
	public void setGPPY(int xe_gppsy1, int xe_gppsy2) {
		gPPSY1 = xe_gppsy1;
		gPPSY2 = xe_gppsy2;
	}
	
	
	
	
	public void setMillisGenGoccie(int xe_gmillis1, int xe_gmillis2) {
		millisGenGoccie1 = xe_gmillis1;
		millisGenGoccie2 = xe_gmillis2;
		// The random flag is forced on even for equal bounds. The current interval stays until the
		// next drop is spawned.
		randomMillisGenGoccie = true;
	}
	
	
	public void setMillisGenGoccie(int xe_gmillis1) {
		millisGenGoccie1 = xe_gmillis1;
		millisGenGoccie2 = xe_gmillis1;
		randomMillisGenGoccie = false;
	}
	
	
	
	
	private void generaGoccia() {
		//definisco la velocita', la larghezza, l'altezza, e il volume di questa goccia
		vel = MathUtils.random(gPPSY1, gPPSY2);
		wid = (int) game.mapRange(vel, gPPSY1, gPPSY2, gWidth/2, gWidth);
		hei = (int) game.mapRange(vel, gPPSY1, gPPSY2, gHeight/2, gHeight);
		vol = game.mapRange(vel, gPPSY1, gPPSY2, 0.3f, 1f);
		
		//dopo aver creato i dati giusti, genero la goccia
		Goccia goccia = new Goccia(MathUtils.random(0, game.larghezzaSchermo-wid),
				game.altezzaSchermo, wid, hei, vel, vol);
		gocciePioggia.add(goccia);
		
		if (randomMillisGenGoccie) {
			millisGenGoccie = MathUtils.random(millisGenGoccie1, millisGenGoccie2);
		} else {
			millisGenGoccie = millisGenGoccie1;
		}
		// The timer restarts here, so each interval counts from the last spawn.
		tempoUltimaGocciaGen = TimeUtils.millis();
	}
	
	
	
	
	/**
	 * Empties the drop list. The instance can keep spawning afterwards.
	 */
	public void dispose() {
		iterGocciePioggia = gocciePioggia.iterator();
		while (iterGocciePioggia.hasNext()) {
			go = iterGocciePioggia.next();
			go.dispose();
			iterGocciePioggia.remove();
		}
	}

	
	
}
