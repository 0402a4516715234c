// Starts the real MIDlet once per test JVM in MicroEmulator's Headless host.
public final class RunningGame {
	private static boolean	started;
	
	static synchronized void start() {
		if (!started) {
			started = true;
			org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "Startup" });
		}
	}
	
	// waits up to 10 s for the game loop to reach the state
	static boolean reach(int state) throws InterruptedException {
		for (int i = 0; i < 200 && GameScreen.gameState != state; ++i) {
			Thread.sleep(50);
		}
		return GameScreen.gameState == state;
	}
}
