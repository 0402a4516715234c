/*
 * Drives a real round through the running MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class RoundTest {
	@Before
	public void play() throws Exception {
		RunningGame.start();
		// Each test first makes sure the menu is showing, since an earlier test may have left a
		// round running. Pressing 5 there chooses the preselected Play row.
		if (GameScreen.gameState == 2) {
			GameScreen.startMenu();
		}
		assertTrue(RunningGame.reach(1));
		RunningGame.key('5');
		assertTrue(RunningGame.reach(2));
	}
	
	@Test
	public void playStartsARound() throws Exception {
		assertEquals(3, GameScreen.lives);
		assertEquals(0, GameScreen.credits);
		assertEquals(1, GameScreen.bonus);
		assertEquals(0, GameScreen.leftX);
		assertEquals(GameScreen.screenWidth, GameScreen.levelWidth);
		assertEquals(0, GameScreen.scrollY);
		// startRound stops the title music, so the player must not be in the STARTED state.
		assertNotEquals(Player.STARTED, GameScreen.music.player.getState());
	}
	
	@Test
	public void aShotThatMeetsAnActorRemovesItAndLeavesAnEffect() throws Exception {
		// The target sits 40 pixels above the ship and shots move 8 pixels per frame, so one fire
		// press should reach it well within the 20 polls of 50 ms.
		Actor target = new Actor(GameScreen.shipX, GameScreen.shipY - 40, (byte) 1, 0, 0, 0);
		GameScreen.actors.addElement(target);
		RunningGame.key('5');
		for (int i = 0; i < 20 && GameScreen.actors.contains(target); ++i) {
			Thread.sleep(50);
		}
		assertFalse(GameScreen.actors.contains(target));
		// The effect is created at the destroyed actor's position.
		assertEquals(target.posX, ((Effect) GameScreen.effects.lastElement()).x);
	}
	
	@Test
	public void aBombOnTheShipCostsALifeAndTheLastEndsTheRound() throws Exception {
		int lives = GameScreen.lives;
		// A bomb 8 pixels above the ship already meets it, so the next frame costs a life.
		GameScreen.projectiles.addElement(new Projectile(GameScreen.shipX, GameScreen.shipY - 8, 0, 0, 2, 1));
		Thread.sleep(200);
		assertEquals(lives - 1, GameScreen.lives);
		// With one life left, the next hit ends the round and the game returns to menu state 1.
		GameScreen.lives = 1;
		GameScreen.projectiles.addElement(new Projectile(GameScreen.shipX, GameScreen.shipY - 8, 0, 0, 2, 1));
		assertTrue(RunningGame.reach(1));
	}
	
	@Test
	public void pausingTheMidletReturnsToTheMenu() throws Exception {
		MIDletBridge.getMIDletAccess(RunningGame.midlet()).pauseApp();
		assertTrue(RunningGame.reach(1));
		// After the pause and resume, quitRequested must be clear again, or the next round would
		// leave at once.
		MIDletBridge.getMIDletAccess(RunningGame.midlet()).startApp();
		assertFalse(GameScreen.quitRequested);
	}
}
