import javax.microedition.lcdui.Graphics;

public class GameScreen extends app.game.GameScreen {
	public static int			credits;
	public static int			leftX;
	public static int			levelWidth;
	public static int			scrollY;
	public static int			bonus;
	public static int			lives;
	// palette indices
	static final int			BACKGROUND	= 0;
	static final int			TEXT		= 1;
	static StringBuffer			loadingText;
	private static Startup		midlet;
	
	public GameScreen(Startup midlet) {
		GameScreen.midlet = midlet;
	}
	
	public void prepareGame() {
		if (loadingText == null) {
			loadingText = new StringBuffer(readSection("/text", 1));
		}
		graphics.setColor(palette.colors[BACKGROUND]);
		graphics.fillRect(0, 0, screenWidth, screenHeight);
		graphics.setColor(palette.colors[TEXT]);
		graphics.drawString(loadingText.toString(), screenWidth >> 1, screenHeight >> 1, Graphics.TOP | Graphics.HCENTER);
	}
	
	public void detectSoftKeys() {
		startMenu();
	}
	
	public static void startMenu() {
		gameState = 1;
	}
}
