/*
 * Checks start-up against the running MIDlet: the loading state, the menu rows and music, and
 * readSection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

import app.ui.TextList;

public class StartupTest {
	@Test
	public void passesFromLoadingToTheMenu() throws Exception {
		RunningGame.start();
		// Just after start the game is either still loading or already at the menu.
		assertTrue(GameScreen.gameState <= 1);
		assertTrue(RunningGame.reach(1));
		assertTrue(GameScreen.screenWidth > 0 && GameScreen.screenHeight > 0);
	}
	
	@Test
	public void menuHasTheTextRowsWithPlaySelectedAndTheMusicPlaying() throws Exception {
		RunningGame.start();
		assertTrue(RunningGame.reach(1));
		GameScreen screen = RunningGame.screen();
		// Menu rows 0 to 2 hold text sections 2 to 4 in order: heading, Play and Exit.
		for (int row = 0; row < 3; ++row) {
			assertEquals(screen.readSection("/text", row + 2), TextList.items[row].toString());
		}
		assertEquals(1, TextList.getSelected());
		assertEquals(Player.STARTED, GameScreen.music.player.getState());
		// a new track replaces the playing one even while playback is disabled
		GameScreen.music.enabled = false;
		// The load runs on a daemon thread joined with a timeout, so a load that hangs fails the
		// test instead of blocking the JVM.
		Thread load = new Thread() {
			public void run() {
				GameScreen.music.load("/title.mid", (byte) 0);
			}
		};
		load.setDaemon(true);
		load.start();
		load.join(2000);
		assertFalse(load.isAlive());
		assertEquals(Player.PREFETCHED, GameScreen.music.player.getState());
		GameScreen.music.enabled = true;
		// Music is enabled again and the menu restarted, so the title track plays for the tests
		// that follow.
		GameScreen.startMenu();
	}
	
	@Test
	public void readSectionSplitsAtBarsAndNewlines() throws Exception {
		RunningGame.start();
		assertTrue(RunningGame.reach(1));
		GameScreen screen = RunningGame.screen();
		assertEquals("one", screen.readSection("/sections", 1));
		assertEquals("two", screen.readSection("/sections", 2));
		assertEquals("three", screen.readSection("/sections", 3));
		// A resource that is not there gives an empty string, not an exception.
		assertEquals("", screen.readSection("/missing", 1));
	}
}
