/*
 * Holds the objects, screen size and input and timing helpers that every screen reaches through
 * its reference to the game. create loads the assets, builds the sprite batch, shape renderer and
 * font, records whether an accelerometer exists and opens the main menu. dispose releases the same
 * objects. Screens read the public constants for layout and call the helpers once per frame.
 */
package com.badlogic.drop;

import com.badlogic.drop.objects.Assets;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.TimeUtils;

public class Drop extends Game {
	SpriteBatch batch;
	BitmapFont font;
	ShapeRenderer shape;
	public final int larghezzaSchermo = 480, altezzaSchermo = 800;
	public final float defaultFontSize = 0.5f;
	public final Color defaultFontColor = Color.WHITE;
	/**
	 * Decides whether GameScreen steers the bucket by tilt or by touch.
	 */
	boolean accAvaiable;
	public final String nomeDataFile=".drop";
	

	
	@Override
	public void create () {
		Assets.load();
		batch = new SpriteBatch();
		shape= new ShapeRenderer();
		
		font = new BitmapFont(Gdx.files.internal("font/gothic.fnt"), Gdx.files.internal("font/gothic_0.png"), false);
		
		font.setColor(defaultFontColor);
		font.setScale(defaultFontSize);
		
		accAvaiable = Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer);
		this.setScreen(new MainMenuScreen(this, null, 0));
	}
	
	public void render(){
		
		
		super.render();
	}
	
	@Override
	public void dispose () {
		Assets.dispose();
		batch.dispose();
		shape.dispose();
		font.dispose();
	}
	
	
	
	public boolean isScreenTouched(){
		return Gdx.input.isTouched();
	}
	
	/**
	 * Shared by every screen, so the touch edge state carries over when screens switch.
	 */
	private boolean toccoPremuto;
	
	/**
	 * Returns true only on the first frame of a touch, false while the finger stays down, and
	 * clears the flag on release; it must be called each frame to see the release.
	 */
	public boolean isScreenTouchedOnce(){ //manca col trascinamento ma pace va
		if(Gdx.input.isTouched()&& !toccoPremuto){
			toccoPremuto=true;
			return true;
		}
		else if(Gdx.input.isTouched()&& toccoPremuto){	
			return false;	
		}
		else{
			toccoPremuto=false;
			return false;
		}
	}

	public int centraFontX(BitmapFont myFont, String testo){
		// Uses the font's current scale, so callers set the scale first; for example, text 100
		// wide gives 240 - 50 = 190.
		return (int)((larghezzaSchermo/2)-(myFont.getBounds(testo).width/2));
	}
	
	public int centraFontY(BitmapFont myFont, String testo){
		return (int)((altezzaSchermo/2)+(myFont.getBounds(testo).height/2));
	}
	
	public float mapRange(float x, float in_min, float in_max, float out_min, float out_max) {
		// Compares absolute values so descending negative ranges work: x = -1.35 over -0.2..-2.5
		// into 0..600 gives (-1.15 * 600) / -2.3 = 300. Past |in_max| it returns out_max, below
		// |in_min| out_min.
		if (Math.abs(x) <= Math.abs(in_max) && Math.abs(x) >= Math.abs(in_min)) {
			return (x - in_min) * (out_max - out_min) / (in_max - in_min) + out_min;
		} else {
			if (Math.abs(x) > Math.abs(in_max)) {
				return out_max;
			} else {
				return out_min;
			}
		}
	}
	
	/**
	 * True while fewer than msDurata ms have passed since tempoIniziale; with tempoIniziale 0 it
	 * is false, because millis is epoch time.
	 */
	public boolean perUnCertoTempo(long msDurata, long tempoIniziale){
		return ((TimeUtils.millis()-tempoIniziale)<msDurata);
	}
	
	public boolean adUnCertoTempo(long msTempo, long tempoIniziale){    //per condizione ad un certo tempo
		return ((TimeUtils.millis()-tempoIniziale)>=msTempo);
	}

}
