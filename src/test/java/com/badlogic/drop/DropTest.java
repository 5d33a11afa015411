/*
 * Unit checks of three helpers on Drop: linear range mapping with clamping, edge-triggered touch
 * detection, and a time-window test. Only the touch check needs libGDX input, which it mocks.
 */
package com.badlogic.drop;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.TimeUtils;

/** The rules in Drop that every screen uses. */
class DropTest {
	Drop game = new Drop();

	@Test
	void mapRangeMapsInsideAndClampsOutsideBothSigns() {
		// 1.35 lies halfway between 0.2 and 2.5, so it maps to 300, halfway to 600. Inputs past
		// either end clamp to 600 or 0. A range given by negative bounds maps the same way.
		assertEquals(300, game.mapRange(1.35f, 0.2f, 2.5f, 0, 600), 0.01);
		assertEquals(600, game.mapRange(9, 0.2f, 2.5f, 0, 600));
		assertEquals(0, game.mapRange(0.1f, 0.2f, 2.5f, 0, 600));
		assertEquals(300, game.mapRange(-1.35f, -0.2f, -2.5f, 0, 600), 0.01);
		assertEquals(600, game.mapRange(-9, -0.2f, -2.5f, 0, 600));
	}

	@Test
	void aTouchIsReportedOnceUntilReleased() {
		// isScreenTouchedOnce is true only on the first call of a press, and it is armed again
		// once a call sees no touch.
		Gdx.input = mock(Input.class);
		when(Gdx.input.isTouched()).thenReturn(true);
		assertTrue(game.isScreenTouchedOnce());
		assertFalse(game.isScreenTouchedOnce());
		when(Gdx.input.isTouched()).thenReturn(false);
		assertFalse(game.isScreenTouchedOnce());
		when(Gdx.input.isTouched()).thenReturn(true);
		assertTrue(game.isScreenTouchedOnce());
	}

	@Test
	void perUnCertoTempoHoldsOnlyForTheDuration() {
		assertTrue(game.perUnCertoTempo(1000, TimeUtils.millis()));
		// Started 2000 ms ago with a 1000 ms span, the window is over. A start of 0 lies far in
		// the past.
		assertFalse(game.perUnCertoTempo(1000, TimeUtils.millis() - 2000));
		assertFalse(game.perUnCertoTempo(1000, 0));
	}
}
