import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartupTest {
	@Test
	public void passesFromLoadingToTheMenu() throws Exception {
		RunningGame.start();
		assertTrue(GameScreen.gameState <= 1);
		assertTrue(RunningGame.reach(1));
		assertTrue(GameScreen.screenWidth > 0 && GameScreen.screenHeight > 0);
	}
}
