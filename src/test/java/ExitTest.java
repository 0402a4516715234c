/*
 * Checks that choosing Exit in the menu ends the running MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;

import app.ui.TextList;

public class ExitTest {
	@Test
	public void choosingExitDestroysTheMidlet() throws Exception {
		RunningGame.start();
		assertTrue(RunningGame.reach(1));
		MIDlet game = RunningGame.midlet();
		// Key 8 moves the selection down from Play to the Exit row, and key 5 chooses it.
		RunningGame.key('8');
		assertEquals(2, TextList.getSelected());
		RunningGame.key('5');
		Thread.sleep(500);
		// Once it ends, the emulator's current MIDlet is no longer the game.
		assertNotSame(game, RunningGame.midlet());
	}
}
