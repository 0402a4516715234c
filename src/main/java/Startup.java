/*
 * Starts the game as a MIDlet only after an ad step run by VservManager. startApp shows the start
 * ad once, guarded by a static flag. Once VservManager.startMainApp is true, it shows and starts
 * the GameScreen canvas, which constructorMainApp must already have built. Pausing forwards only
 * after that point.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Startup extends MIDlet {
	private Display		display;
	private GameScreen	mainAppCanvas;
	static Hashtable	configHashTable;
	static boolean		isStartInstanceRunning;
	
	public void startMainApp() {
		display = Display.getDisplay(this);
		display.setCurrent(mainAppCanvas);
		// The canvas starts only if constructorMainApp has already created it.
		if (mainAppCanvas != null) {
			app.game.GameScreen.setDisplay(display);
			mainAppCanvas.start();
		}
	}
	
	public void destroyMainApp(boolean unconditional) {
		GameScreen.startMenu();
	}
	
	protected void pauseMainApp() {
		app.game.GameScreen.requestExit();
	}
	
	protected void pauseApp() {
		// Ignores pauses that arrive before the main game has begun.
		if (VservManager.startMainApp == false) {
			return;
		}
		pauseMainApp();
	}
	
	public final void showAdAtEnd() {
		// destroyApp calls GameScreen.startMenu first, and only then is the end ad shown.
		destroyApp(true);
		configHashTable = new Hashtable();
		configHashTable.put("showAt", "both");
		configHashTable.put("appId", "YOUR_APP_ID");
		configHashTable.put("viewMandatory", "true");
		new VservManager(this, configHashTable).showAtEnd();
	}
	
	public void destroyApp(boolean unconditional) {
		destroyMainApp(unconditional);
	}
	
	public void constructorMainApp() {
		mainAppCanvas = new GameScreen(this);
	}
	
	protected void startApp() {
		// Later calls either start the game or return; only the first call before start builds the
		// config and shows the start ad.
		if (VservManager.startMainApp) {
			startMainApp();
			return;
		} else if (isStartInstanceRunning) {
			return;
		}
		isStartInstanceRunning = true;
		configHashTable = new Hashtable();
		configHashTable.put("showAt", "both");
		configHashTable.put("appId", "YOUR_APP_ID");
		configHashTable.put("viewMandatory", "true");
		new VservManager(this, configHashTable).showAtStart();
	}
}
