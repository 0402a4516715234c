/*
 * Runs a small shooter on a shared Graphics through two states kept in gameState: 1 for a menu and
 * 2 for a round. prepareGame loads texts, images and title music on its first call only, and
 * paints the loading text. startMenu builds the menu, and updateMenu handles it per frame. From
 * there Play calls startRound, and any other choice ends the MIDlet. updateRound moves, collides
 * and draws the ship, actors, projectiles and effects each frame, and goes back to startMenu on
 * quit or when the last life is lost. Almost all state is static, so later rounds and tests share
 * it.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.audio.MidiPlayer;
import app.ui.BorderFrame;
import app.ui.SoftKeyBar;
import app.ui.TextList;

public class GameScreen extends app.game.GameScreen {
	public static int			credits;
	/**
	 * leftX and levelWidth bound the ship: its x stays within leftX to levelWidth - SHIP_SIZE.
	 */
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
	static final int			SHIP		= 7;
	static final int			ENEMY		= 8;
	static final int			SHOT		= 9;
	static final int			BOMB		= 10;
	static final int			EFFECT		= 11;
	static final int			SHIP_SIZE	= 24;
	// menu rows
	static final int			PLAY		= 1;
	static StringBuffer			loadingText;
	static StringBuffer			menuText;
	static StringBuffer			playText;
	static StringBuffer			exitText;
	static StringBuffer			selectText;
	static StringBuffer			backText;
	static StringBuffer			livesText;
	static Image				frameImage;
	static Image				iconsImage;
	static MidiPlayer			music;
	private static Startup		midlet;
	static Vector				actors;
	static Vector				projectiles;
	static Vector				effects;
	static int					shipX;
	static int					shipY;
	static int					spawnDelay;
	
	public GameScreen(Startup midlet) {
		GameScreen.midlet = midlet;
	}
	
	public void prepareGame() {
		// loadingText doubles as the loaded-once flag, so later calls skip straight to repainting
		// the loading text.
		if (loadingText == null) {
			loadingText = new StringBuffer(readSection("/text", 1));
			menuText = new StringBuffer(readSection("/text", 2));
			playText = new StringBuffer(readSection("/text", 3));
			exitText = new StringBuffer(readSection("/text", 4));
			selectText = new StringBuffer(readSection("/text", 5));
			backText = new StringBuffer(readSection("/text", 6));
			livesText = new StringBuffer(readSection("/text", 7));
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
	
	public void softKeysDetected() {
		startMenu();
	}
	
	public static void startMenu() {
		TextList.clear();
		TextList.add(menuText, 1);
		TextList.add(playText, 0);
		TextList.add(exitText, 2);
		// Row 0 is added as a heading, so this first move selects row 1, Play, as StartupTest
		// checks.
		TextList.moveDown();
		// The list takes two thirds of the width and three rows of font height plus 4, centred;
		// for a width of 240 that is 160 wide at x = 40, and the frame sits 8 pixels outside it.
		int width = screenWidth * 2 / 3;
		int height = 3 * (defaultFont.getHeight() + 4);
		int x = (screenWidth - width) >> 1;
		int y = (screenHeight - height) >> 1;
		TextList.setBounds(x, y, width, height);
		BorderFrame.setTargets(x - 8, y - 8, width + 16, height + 16);
		gameState = 1;
		if (music.enabled && music.isReady()) {
			try {
				// A loop count of -1 makes the MIDI player repeat the title track indefinitely.
				music.player.setLoopCount(-1);
				music.volumeControl.setLevel(music.volume);
				music.player.start();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}
	
	public void updateMenu() {
		if (up) {
			// Each direction flag is cleared once used, so one press moves the selection by
			// exactly one row.
			up = false;
			TextList.moveUp();
		}
		if (down) {
			down = false;
			TextList.moveDown();
		}
		boolean choose = softKey1Pressed;
		// fireHeld turns a held fire key into a single choice rather than one per frame.
		if (fire && !fireHeld) {
			fireHeld = true;
			choose = true;
		}
		if (choose && TextList.getSelected() == PLAY) {
			startRound();
			return;
		}
		// Any choice not on the Play row, which in this menu is Exit, ends the game, as does the
		// second soft key.
		if (choose || softKey2Pressed) {
			stopGame();
			midlet.showAdAtEnd();
			return;
		}
		clearScreen();
		graphics.setColor(palette.colors[FRAME]);
		BorderFrame.drawFrame(graphics, frameImage);
		TextList.paint(graphics, palette.colors[TEXT], palette.colors[SELECTED], palette.colors[BORDER], palette.colors[COMMAND]);
		// The clip goes back to the full screen before the soft keys are drawn, whatever clip the
		// list painting left.
		graphics.setClip(0, 0, screenWidth, screenHeight);
		SoftKeyBar.drawSoftKeys(graphics, iconsImage, 0, 1, selectText, exitText, palette.colors[BAR], palette.colors[TEXT]);
	}
	
	static void startRound() {
		lives = 3;
		credits = 0;
		bonus = 1;
		leftX = 0;
		levelWidth = screenWidth;
		scrollY = 0;
		actors = new Vector();
		projectiles = new Vector();
		effects = new Vector();
		// The ship starts centred and sits one font height above the bottom edge; on a 240-wide
		// screen shipX is 108.
		shipX = (screenWidth - SHIP_SIZE) >> 1;
		shipY = screenHeight - defaultFont.getHeight() - SHIP_SIZE;
		music.stop();
		gameState = 2;
	}
	
	public void updateRound() {
		if (quitRequested || softKey2Pressed) {
			startMenu();
			return;
		}
		if (left) {
			// The ship moves 4 pixels per frame and is clamped to the range set by leftX and
			// levelWidth.
			shipX = Math.max(leftX, shipX - 4);
		}
		if (right) {
			shipX = Math.min(levelWidth - SHIP_SIZE, shipX + 4);
		}
		if (fire && !fireHeld) {
			fireHeld = true;
			projectiles.addElement(new Projectile(shipX + 4, shipY, 0, -8, 0, 0));
		}
		// A new actor appears in the upper half of the screen each time the countdown falls below
		// zero, and then the countdown is reloaded.
		if (--spawnDelay < 0) {
			spawnDelay = randomRange(22, 22);
			actors.addElement(new Actor(randomRange(0, screenWidth - 24), randomRange(0, (screenHeight >> 1) - 24), (byte) randomRange(0, 10), 0, 0, randomRange(0, 256)));
		}
		// Every list is walked from its end, so removeElementAt(i) never skips the next element.
		for (int i = actors.size() - 1; i >= 0; --i) {
			Actor actor = (Actor) actors.elementAt(i);
			actor.update();
			if (!onScreen(actor.posX, actor.posY, actor.width, actor.height)) {
				actors.removeElementAt(i);
			} else if (randomRange(0, 128) == 0) {
				projectiles.addElement(new Projectile(actor.posX, actor.posY, 0, 0, 2, 1));
			}
		}
		for (int i = projectiles.size() - 1; i >= 0; --i) {
			Projectile shot = (Projectile) projectiles.elementAt(i);
			shot.x += shot.driftX;
			shot.y += shot.driftY;
			if (--shot.lifetime <= 0 || !onScreen(shot.x, shot.y, shot.width, shot.height)) {
				projectiles.removeElementAt(i);
			} else if (shot.group == 0) {
				for (int j = actors.size() - 1; j >= 0; --j) {
					Actor actor = (Actor) actors.elementAt(j);
					if (actor.collidable && shot.hitTest(actor.posX, actor.posY, actor.width, actor.height, 0)) {
						projectiles.removeElementAt(i);
						if (--actor.lifetime <= 0) {
							actors.removeElementAt(j);
							effects.addElement(new Effect(actor.posX, actor.posY, (byte) (actor.type == 9 ? 5 : 1), 2));
						}
						// The shot at i is already removed, so the scan stops here and the shot is
						// never removed or counted twice.
						break;
					}
				}
			} else if (shot.hitTest(shipX, shipY, SHIP_SIZE, SHIP_SIZE, 1)) {
				projectiles.removeElementAt(i);
				vibrate(200);
				// On the last life the round ends at once, and this frame is not drawn.
				if (--lives <= 0) {
					startMenu();
					return;
				}
			}
		}
		for (int i = effects.size() - 1; i >= 0; --i) {
			Effect effect = (Effect) effects.elementAt(i);
			// Effects rise one pixel per frame until their timer runs out.
			effect.y--;
			if (--effect.timer <= 0) {
				effects.removeElementAt(i);
			}
		}
		// Drawing order sets what lies on top: actors, then projectiles, effects, ship and the
		// lives text last.
		clearScreen();
		graphics.setColor(palette.colors[ENEMY]);
		for (int i = actors.size() - 1; i >= 0; --i) {
			Actor actor = (Actor) actors.elementAt(i);
			graphics.fillRect(actor.posX, actor.posY, actor.width, actor.height);
		}
		for (int i = projectiles.size() - 1; i >= 0; --i) {
			Projectile shot = (Projectile) projectiles.elementAt(i);
			graphics.setColor(palette.colors[shot.group == 0 ? SHOT : BOMB]);
			graphics.fillRect(shot.x, shot.y, shot.width, shot.height);
		}
		graphics.setColor(palette.colors[EFFECT]);
		for (int i = effects.size() - 1; i >= 0; --i) {
			Effect effect = (Effect) effects.elementAt(i);
			graphics.fillRect(effect.x, effect.y, effect.spriteWidth, effect.spriteHeight);
		}
		graphics.setColor(palette.colors[SHIP]);
		graphics.fillRect(shipX, shipY, SHIP_SIZE, SHIP_SIZE);
		graphics.setColor(palette.colors[TEXT]);
		graphics.drawString(livesText.toString() + " " + lives, 2, 2, Graphics.TOP | Graphics.LEFT);
		SoftKeyBar.drawSoftKeys(graphics, iconsImage, -1, 1, null, backText, palette.colors[BAR], palette.colors[TEXT]);
	}
	
	static boolean onScreen(int x, int y, int width, int height) {
		// True when the box overlaps the screen at all; a box at x = -24 with width 24 gives x +
		// width = 0, which counts as off screen.
		return x + width > 0 && x < screenWidth && y + height > 0 && y < screenHeight;
	}
	
	// the background over the whole screen, with the clip set back to it
	static void clearScreen() {
		graphics.setClip(0, 0, screenWidth, screenHeight);
		graphics.setColor(palette.colors[BACKGROUND]);
		graphics.fillRect(0, 0, screenWidth, screenHeight);
	}
}
