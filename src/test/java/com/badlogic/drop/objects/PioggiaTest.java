/*
 * Exercises Pioggia.piovi against a fixed bucket at y 20 with height 100, using a seven-entry
 * array of one mocked note so that catches show as play calls. The unstubbed graphics mock returns
 * a frame time of 0.
 */
package com.badlogic.drop.objects;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.drop.Drop;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Rectangle;

/** Pioggia.piovi: catches, removal and spawn timing. A zero frame time keeps each drop where it is put. */
class PioggiaTest {
	Sound nota = mock(Sound.class);
	Rectangle cestino = new Rectangle(0, 20, 100, 100);
	Pioggia pioggia;

	@BeforeEach
	void setUp() {
		Gdx.graphics = mock(Graphics.class);
		Assets.sndNote = new Sound[] {nota, nota, nota, nota, nota, nota, nota};
		// Both intervals are 60000 and the final flag is true, so no drop spawns while a test
		// runs.
		pioggia = new Pioggia(new Drop(), 60000, 60000, null, 66, 100, 200, 400, true);
	}

	@Test
	void onlyADropAboveTheRimCountsAndPlays() {
		// Both drops overlap the bucket, whose top is at 120, but only the one at y 90 counts and
		// plays a note. Both are removed.
		pioggia.gocciePioggia.add(new Goccia(10, 90, 66, 100, 0, 1));
		pioggia.gocciePioggia.add(new Goccia(10, 50, 66, 100, 0, 1));
		pioggia.piovi(cestino, true);
		assertEquals(1, pioggia.gocciePrese);
		verify(nota, times(1)).play(1);
		assertEquals(0, pioggia.gocciePioggia.size);
	}

	@Test
	void aDropBelowTheScreenIsRemovedUncounted() {
		// At y -101 a drop of height 100 lies wholly below 0 and is removed uncounted, while the
		// one at 400 stays.
		pioggia.gocciePioggia.add(new Goccia(300, -101, 66, 100, 0, 1));
		pioggia.gocciePioggia.add(new Goccia(300, 400, 66, 100, 0, 1));
		pioggia.piovi(cestino, true);
		assertEquals(1, pioggia.gocciePioggia.size);
		assertEquals(0, pioggia.gocciePrese);
	}

	@Test
	void aDropSpawnsOncePerInterval() {
		pioggia.piovi(cestino, true);
		assertEquals(0, pioggia.gocciePioggia.size);
		// With the final flag false, the first call spawns one drop and the second, well within
		// 60000, spawns none.
		Pioggia subito = new Pioggia(new Drop(), 60000, 60000, null, 66, 100, 200, 400, false);
		subito.piovi(cestino, true);
		subito.piovi(cestino, true);
		assertEquals(1, subito.gocciePioggia.size);
	}
}
