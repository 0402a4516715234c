import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

import app.ui.TextList;

public class StartupTest {
	@Test
	public void passesFromLoadingToTheMenu() throws Exception {
		RunningGame.start();
		assertTrue(GameScreen.gameState <= 1);
		assertTrue(RunningGame.reach(1));
		assertTrue(GameScreen.screenWidth > 0 && GameScreen.screenHeight > 0);
	}
	
	@Test
	public void menuHasTheTextRowsWithPlaySelectedAndTheMusicPlaying() throws Exception {
		RunningGame.start();
		assertTrue(RunningGame.reach(1));
		GameScreen screen = RunningGame.screen();
		for (int row = 0; row < 3; ++row) {
			assertEquals(screen.readSection("/text", row + 2), TextList.items[row].toString());
		}
		assertEquals(1, TextList.getSelected());
		assertEquals(Player.STARTED, GameScreen.music.player.getState());
	}
	
	@Test
	public void readSectionSplitsAtBarsAndNewlines() throws Exception {
		RunningGame.start();
		assertTrue(RunningGame.reach(1));
		GameScreen screen = RunningGame.screen();
		assertEquals("one", screen.readSection("/sections", 1));
		assertEquals("two", screen.readSection("/sections", 2));
		assertEquals("three", screen.readSection("/sections", 3));
	}
}
