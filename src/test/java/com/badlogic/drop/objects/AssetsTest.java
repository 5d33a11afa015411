/*
 * Checks the shared fade-out state in Assets for Music and for a Sound id. The frame time is fixed
 * at 0.5 s, so each step lowers the volume by 0.25.
 */
package com.badlogic.drop.objects;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/** The one shared fade: each call lowers the volume by half a unit per second of frame time. */
class AssetsTest {

	@BeforeEach
	void setUp() {
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getDeltaTime()).thenReturn(0.5f);
	}

	@Test
	void fadeOutStepsDownThenStopsTheTrackAtZero() {
		Music traccia = mock(Music.class);
		// From 0.5 the steps give 0.25 and then 0. Only the next call, already at zero, stops the
		// track and returns false, and later calls stay false.
		Assets.initFadeOut(0.5f);
		assertTrue(Assets.fadeOut(traccia));
		verify(traccia).setVolume(0.25f);
		assertTrue(Assets.fadeOut(traccia));
		verify(traccia).setVolume(0f);
		verify(traccia, never()).stop();
		assertFalse(Assets.fadeOut(traccia));
		verify(traccia).stop();
		assertFalse(Assets.fadeOut(traccia));
	}

	@Test
	void stopFadeOutStopsTheSoundAndEndsTheFade() {
		Sound pioggia = mock(Sound.class);
		Assets.initFadeOut(1);
		// From 1 the first step gives 0.75. After stopFadeOut the fade is over, so no further
		// volume is set on sound id 7.
		assertTrue(Assets.fadeOut(pioggia, 7));
		verify(pioggia).setVolume(7, 0.75f);
		Assets.stopFadeOut(pioggia);
		verify(pioggia).stop();
		assertFalse(Assets.fadeOut(pioggia, 7));
		verify(pioggia, times(1)).setVolume(eq(7L), anyFloat());
	}
}
