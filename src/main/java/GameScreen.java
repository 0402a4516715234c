import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.audio.MidiPlayer;
import app.ui.BorderFrame;
import app.ui.SoftKeyBar;
import app.ui.TextList;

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
	static final int			SELECTED	= 2;
	static final int			BORDER		= 3;
	static final int			COMMAND		= 4;
	static final int			BAR			= 5;
	static final int			FRAME		= 6;
	// menu rows
	static final int			PLAY		= 1;
	static StringBuffer			loadingText;
	static StringBuffer			menuText;
	static StringBuffer			playText;
	static StringBuffer			exitText;
	static StringBuffer			selectText;
	static Image				frameImage;
	static Image				iconsImage;
	static MidiPlayer			music;
	private static Startup		midlet;
	
	public GameScreen(Startup midlet) {
		GameScreen.midlet = midlet;
	}
	
	public void prepareGame() {
		if (loadingText == null) {
			loadingText = new StringBuffer(readSection("/text", 1));
			menuText = new StringBuffer(readSection("/text", 2));
			playText = new StringBuffer(readSection("/text", 3));
			exitText = new StringBuffer(readSection("/text", 4));
			selectText = new StringBuffer(readSection("/text", 5));
			new BorderFrame();
			try {
				frameImage = Image.createImage("/frame.png");
				iconsImage = Image.createImage("/icons.png");
			} catch (Exception e) {
				System.out.println(e);
			}
			music = new MidiPlayer();
			music.load("/title.mid", (byte) 0);
		}
		clearScreen();
		graphics.setColor(palette.colors[TEXT]);
		graphics.drawString(loadingText.toString(), screenWidth >> 1, screenHeight >> 1, Graphics.TOP | Graphics.HCENTER);
	}
	
	public void detectSoftKeys() {
		startMenu();
	}
	
	public static void startMenu() {
		TextList.clear();
		TextList.add(menuText, 1);
		TextList.add(playText, 0);
		TextList.add(exitText, 2);
		TextList.moveDown();
		int width = screenWidth * 2 / 3;
		int height = 3 * (defaultFont.getHeight() + 4);
		int x = (screenWidth - width) >> 1;
		int y = (screenHeight - height) >> 1;
		TextList.setBounds(x, y, width, height);
		BorderFrame.setTargets(x - 8, y - 8, width + 16, height + 16);
		gameState = 1;
		if (music.enabled && music.isReady()) {
			try {
				music.player.setLoopCount(-1);
				music.volumeControl.setLevel(music.volume);
				music.player.start();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}
	
	public void updateDefaultState() {
		if (up) {
			up = false;
			TextList.moveUp();
		}
		if (down) {
			down = false;
			TextList.moveDown();
		}
		boolean choose = softKey1Pressed;
		if (fire && !fireHeld) {
			fireHeld = true;
			choose = true;
		}
		if (choose && TextList.getSelected() == PLAY) {
			startRound();
			return;
		}
		if (choose || softKey2Pressed) {
			stopGame();
			midlet.showAdAtEnd();
			return;
		}
		clearScreen();
		graphics.setColor(palette.colors[FRAME]);
		BorderFrame.drawFrame(graphics, frameImage);
		TextList.paint(graphics, palette.colors[TEXT], palette.colors[SELECTED], palette.colors[BORDER], palette.colors[COMMAND]);
		graphics.setClip(0, 0, screenWidth, screenHeight);
		SoftKeyBar.drawSoftKeys(graphics, iconsImage, 0, 1, selectText, exitText, palette.colors[BAR], palette.colors[TEXT]);
	}
	
	static void startRound() {
		music.stop();
		gameState = 2;
	}
	
	// the background over the whole screen, with the clip set back to it
	static void clearScreen() {
		graphics.setClip(0, 0, screenWidth, screenHeight);
		graphics.setColor(palette.colors[BACKGROUND]);
		graphics.fillRect(0, 0, screenWidth, screenHeight);
	}
}
