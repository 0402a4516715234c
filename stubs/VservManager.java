/*
 * Stand-in for VservManager, Vserv's ad SDK, which can't be had here. It shows no ad:
 * showAtStart() builds and starts the game's own app, showAtEnd() ends the MIDlet.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {
	public static boolean	startMainApp;
	private Startup			midlet;
	
	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = (Startup) midlet;
	}
	
	public void showAtStart() {
		midlet.constructorMainApp();
		startMainApp = true;
		midlet.startMainApp();
	}
	
	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
