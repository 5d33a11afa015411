/*
 * Drives whole game flows by calling Drop.render frame by frame with mocked libGDX input, then
 * checks which screen is current and what the mocked assets and font were told. Tests set
 * gocciePrese on a rain directly instead of simulating falling drops, and the next render tallies
 * them.
 */
package com.badlogic.drop;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.MockedConstruction;

import com.badlogic.drop.objects.Assets;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;

/**
 * The jobs of the game, through its screens as Drop joins them. libGDX's globals, the batch, the
 * font and the assets are mocks, and so is the camera, whose matrices are native in libGDX 1.5.5:
 * it maps a tap in window pixels to the 480x800 view.
 */
class JobsTest {
	Drop game;
	FileHandle record;
	MockedConstruction<OrthographicCamera> cameras;

	@BeforeEach
	void setUp(@TempDir File dir) throws Exception {
		Gdx.gl = mock(GL20.class);
		Gdx.graphics = mock(Graphics.class);
		// A fixed 1/60 s frame time keeps per-render movement and timers predictable.
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
		Gdx.input = mock(Input.class);
		Gdx.files = mock(Files.class);
		// The record file sits in a fresh JUnit temp directory, so each test starts with no saved
		// record.
		record = new FileHandle(new File(dir, ".drop"));
		when(Gdx.files.external(".drop")).thenReturn(record);
		// Fills every public static field of Assets: array fields get a one-element Sound array,
		// and all others get a mock of the field's type.
		for (Field campo : Assets.class.getFields()) {
			campo.set(null, campo.getType().isArray() ? new Sound[] {mock(Sound.class)} : mock(campo.getType()));
		}
		// Every OrthographicCamera constructed while this is open is a mock whose unproject flips
		// y against 800, so window (240, 400) becomes view (240, 400) and (360, 705) becomes (360,
		// 95).
		cameras = mockConstruction(OrthographicCamera.class, (camera, context) ->
			when(camera.unproject(any(Vector3.class))).thenAnswer(call -> {
				Vector3 tocco = call.getArgument(0);
				return tocco.set(tocco.x, 800 - tocco.y, 0);
			}));
		// Drop is created after the construction mock opens, so any camera built from here on is
		// mocked. Its batch, font and shape are then replaced with mocks.
		game = new Drop();
		game.batch = mock(SpriteBatch.class);
		// Deep stubs make chained font calls return mocks rather than null.
		game.font = mock(BitmapFont.class, RETURNS_DEEP_STUBS);
		game.shape = mock(ShapeRenderer.class);
		game.setScreen(new MainMenuScreen(game, null, 0));
	}

	@AfterEach
	void tearDown() {
		// The construction mock stays active on this thread until closed, which would clash with
		// the next setUp.
		cameras.close();
	}

	/** One frame with no touch, then one frame pressed at window pixel x, y. */
	void tap(int x, int y) {
		// A release frame comes first, so the press is reported as a new touch even if the
		// previous tap ended pressed.
		when(Gdx.input.isTouched()).thenReturn(false);
		game.render();
		when(Gdx.input.getX()).thenReturn(x);
		when(Gdx.input.getY()).thenReturn(y);
		when(Gdx.input.isTouched()).thenReturn(true);
		game.render();
		// Later render calls see no touch and so trigger no button.
		when(Gdx.input.isTouched()).thenReturn(false);
	}

	GameScreen play() {
		tap(240, 400);
		return (GameScreen) game.getScreen();
	}

	@Test
	void menuOpensPlayAndInfo() {
		// (360, 705) unprojects to view (360, 95), which opens the info screen; (240, 400) is the
		// centre, which starts play.
		tap(360, 705);
		assertTrue(game.getScreen() instanceof InfoScreen);
		game.setScreen(new MainMenuScreen(game, null, 0));
		tap(240, 400);
		assertTrue(game.getScreen() instanceof GameScreen);
	}

	@Test
	void playScoresCatchesAndLosesOnTheThirdRedDrop() {
		GameScreen partita = play();
		// Two good catches score 2, and the menu music is turned below full volume.
		partita.pioggiaBuona.gocciePrese = 2;
		game.render();
		assertEquals(2, partita.gocciePrese);
		verify(Assets.mscMenu).setVolume(floatThat(volume -> volume < 1));
		// After a vital catch in the same frame as a red one, the red count is back to 0. With the
		// next vital catch the score reaches 12 and "+10" is drawn.
		partita.pioggiaCattiva.gocciePrese = 1;
		partita.pioggiaVitale.gocciePrese = 1;
		game.render();
		assertEquals(0, partita.pioggiaCattiva.gocciePrese);
		partita.pioggiaVitale.gocciePrese = 1;
		game.render();
		game.render();
		assertEquals(12, partita.gocciePrese);
		verify(game.font, atLeastOnce()).draw(game.batch, "+10", 130, 710);
		// After an x2 catch, one good drop adds 2, taking 12 to 14. Three red catches then end the
		// game.
		partita.pioggiaX2.gocciePrese = 1;
		game.render();
		partita.pioggiaBuona.gocciePrese = 1;
		game.render();
		assertEquals(14, partita.gocciePrese);
		partita.pioggiaCattiva.gocciePrese = 3;
		game.render();
		assertTrue(game.getScreen() instanceof LoseScreen);
	}

	@Test
	void pauseReturnsToTheSameGame() {
		GameScreen partita = play();
		partita.pioggiaBuona.gocciePrese = 3;
		game.render();
		// Window (435, 45) unprojects to (435, 755), near the top right, which opens the pause
		// screen.
		tap(435, 45);
		assertTrue(game.getScreen() instanceof PauseScreen);
		tap(240, 400);
		assertSame(partita, game.getScreen());
		assertEquals(3, partita.gocciePrese);
		// The rain loop at 0.5 is started twice over the play, pause and resume sequence.
		verify(Assets.sndMusicRain, times(2)).loop(0.5f);
	}

	@Test
	void loseWritesOnlyABetterRecordAndGoesBackToTheMenu() {
		// With 7 saved, a score of 9 replaces it and a later score of 4 leaves 9.
		record.writeString("7", false);
		game.setScreen(new LoseScreen(game, 9, 0, 0.5f));
		assertEquals("9", record.readString());
		game.setScreen(new LoseScreen(game, 4, 0, 0.5f));
		assertEquals("9", record.readString());
		verify(Assets.mscLose, times(2)).play();
		tap(240, 400);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	void infoShowsTheRecordAndReturnsToTheSameMenu() {
		Screen menu = game.getScreen();
		tap(360, 705);
		// One more frame lets the newly shown info screen draw.
		game.render();
		verify(game.font).draw(game.batch, "0", 240, 400);
		tap(240, 400);
		assertSame(menu, game.getScreen());
		// Changing the file between visits shows that the record is read again when info opens.
		record.writeString("12", false);
		tap(360, 705);
		game.render();
		verify(game.font).draw(game.batch, "12", 240, 400);
	}

	@Test
	void lifecyclePausesTheMusicOrTheGameAndDisposesTheAssets() {
		// On the menu, pause and resume act on the menu music; its two play calls are the menu's
		// start and the resume.
		game.pause();
		verify(Assets.mscMenu).pause();
		game.resume();
		verify(Assets.mscMenu, times(2)).play();
		play();
		// During play, pause switches to the pause screen instead.
		game.pause();
		assertTrue(game.getScreen() instanceof PauseScreen);
		game.dispose();
		verify(Assets.imgBucket).dispose();
		verify(Assets.mscLose).dispose();
		verify(game.batch).dispose();
		verify(game.font).dispose();
	}

	@Test
	void tiltMovesTheBucketAndItStaysOnScreen() {
		// Set before play so that the game screen reads the accelerometer.
		game.accAvaiable = true;
		GameScreen partita = play();
		when(Gdx.graphics.getDeltaTime()).thenReturn(0.1f);
		// 0.1 is under the 0.2 lower bound, so speed clamps to 0 and the bucket stays at 190. 1.35
		// gives 300 per second, so 0.1 s moves it 30 left to 160. -10 clamps to 600 to the right
		// over 1 s, and x stops at 380.
		when(Gdx.input.getAccelerometerX()).thenReturn(0.1f);
		game.render();
		assertEquals(190, partita.cestino.x);
		when(Gdx.input.getAccelerometerX()).thenReturn(1.35f);
		game.render();
		assertEquals(160, partita.cestino.x, 0.01);
		when(Gdx.input.getAccelerometerX()).thenReturn(-10f);
		when(Gdx.graphics.getDeltaTime()).thenReturn(1f);
		game.render();
		assertEquals(380, partita.cestino.x);
	}
}
