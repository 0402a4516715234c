import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;

// Starts the real MIDlet once per test JVM in MicroEmulator's Headless host.
public final class RunningGame {
	private static boolean	started;
	
	/**
	 * This is synchronized with the flag so that the Headless host starts only once, even with
	 * concurrent tests.
	 */
	static synchronized void start() {
		if (!started) {
			started = true;
			org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "Startup" });
		}
	}
	
	static MIDlet midlet() {
		return MIDletBridge.getCurrentMIDlet();
	}
	
	static GameScreen screen() {
		// This assumes the game screen is the current displayable.
		return (GameScreen) Display.getDisplay(midlet()).getCurrent();
	}
	
	// presses a phone key, holds it for a few frames, releases it
	static void key(int code) throws InterruptedException {
		MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess().keyPressed(code);
		// The 200 ms hold lets the game loop see the press across several frames.
		Thread.sleep(200);
		MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess().keyReleased(code);
	}
	
	// waits up to 10 s for the game loop to reach the state
	static boolean reach(int state) throws InterruptedException {
		for (int i = 0; i < 200 && GameScreen.gameState != state; ++i) {
			Thread.sleep(50);
		}
		return GameScreen.gameState == state;
	}
}
