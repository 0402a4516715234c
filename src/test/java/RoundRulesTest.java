/*
 * Checks the hit-test group rule and the edges of a shot's box, and that an actor waits one update
 * before it moves.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RoundRulesTest {
	@Test
	public void hitTestMeetsOnlyItsGroupOnceTouching() {
		Projectile shot = new Projectile(10, 10, 0, -8, 0, 0);
		// A group 0 shot ignores a target of group 1, even when the two overlap.
		assertFalse(shot.hitTest(10, 10, 24, 24, 1));
		assertFalse(shot.hitTest(27, 10, 24, 24, 0));
		assertFalse(shot.hitTest(10, 27, 24, 24, 0));
		// Boxes at 26 and at -14 just touch the shot at (10, 10), while 27 misses it.
		assertTrue(shot.hitTest(26, 26, 24, 24, 0));
		assertTrue(shot.hitTest(-14, -14, 24, 24, 0));
	}
	
	@Test
	public void actorWaitsWhileMoveCountIsNegativeThenMoves() {
		Actor actor = new Actor(10, 10, (byte) 5, 0, 0, 0);
		actor.update();
		assertEquals(10, actor.posX);
		actor.update();
		assertEquals(9, actor.posX);
	}
}
