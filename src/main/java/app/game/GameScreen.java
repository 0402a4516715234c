/*
 * A full-screen game canvas that runs a fixed-rate loop on its own thread and keeps shared game
 * state in static fields: key flags, frame counter, random generator, palette and screen size.
 * start() launches the thread. Each pass of run() picks work by gameState: state 0 calls
 * prepareGame and, once two seconds have passed since construction, detects soft key codes; state
 * 2 calls updateRound; any other value calls updateMenu. After that it clears the soft key flags,
 * flushes the screen and sleeps so a frame takes about 46 ms. keyPressed and keyReleased set and
 * clear the direction, fire and digit flags that the update methods read; those update methods are
 * empty in this class.
 */
package app.game;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import app.graphics.Palette;

public class GameScreen extends GameCanvas implements Runnable {
    public static Palette palette;
    public static Font defaultFont;
    public static Graphics graphics = null;
	public static boolean ready;
	public static boolean quitRequested;
	/**
	 * Chooses the per-frame branch in run(): 0 is startup and soft key detection, 2 calls
	 * updateRound, and every other value calls updateMenu.
	 */
	public static int gameState;
    private static Display display;
    private static Random random;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Counts frames from 0 to 100 and then wraps, so it suits short cyclic timing such as
     * blinking.
     */
    private static int frameCounter;
    public static boolean running;
    public static boolean left = false;
    public static boolean right = false;
    public static boolean up = false;
    public static boolean down = false;
    public static boolean fire = false;
    public static boolean softKey1Pressed = false;
    public static boolean softKey2Pressed = false;
    public static boolean spareKeyA = false;
    public static boolean spareKeyB = false;
    public static boolean spareKeyC = false;
    public static boolean spareKeyD = false;
    public static boolean spareKeyE = false;
    public static boolean spareKeyF = false;
    /**
     * Zero means no code was detected; keyPressed then never sets the soft key flags, not even for
     * star or pound.
     */
    private static int softLeftKeyCode;
    private static int softRightKeyCode;
    public static boolean[] digitKeys;
    /**
     * Only keyReleased writes this array in this class, clearing the entry for each released
     * digit.
     */
    public static boolean[] digitKeyLatched;
    public static boolean fireHeld = false;
    private static Thread gameThread;
    /**
     * The loop condition in run(); stopGame clears it, and the loop ends after the frame in
     * progress.
     */
    private static boolean threadRunning = false;
    private static long frameStartTime;
    private static long frameEndTime;
    private static long startTime;
    private static long lastFpsTime;
	private static int framesThisSecond;
    /**
     * Plain values kept for other code; only the accessors below read or write them.
     */
    private static int pendingState, auxState;
    /**
     * Sets up shared state for a new game: state 0, cleared digit arrays, the default font, a
     * random generator seeded with the start time, and the palette loaded from the "/pal"
     * resource.
     */
    public GameScreen() {
        // Passing false keeps key events going to keyPressed and keyReleased, which this class
        // relies on for all its input flags.
        super(false);
        GameScreen.ready = false;
        GameScreen.gameState = 0;
        GameScreen.running = true;
        startTime = System.currentTimeMillis();
        digitKeys = new boolean[10];
        digitKeyLatched = new boolean[10];
        for (int i = 9; i >= 0; --i) {
            digitKeys[i] = false;
            digitKeyLatched[i] = false;
        }
        defaultFont = Font.getDefaultFont();
        // Seeding with startTime gives each run a different sequence; the same value also starts
        // the two-second wait before soft key detection.
        random = new Random(startTime);
        palette = new Palette("/pal");
        GameScreen.graphics = null;
        gameThread = null;
    }

    public static final void setPendingState(int state) {
        pendingState = state;
    }

    public static final int getPendingState() {
        return pendingState;
    }

    public static final void setAuxState(int val) {
        auxState = val;
    }

    public static final int getAuxState() {
        return auxState;
    }

    public static final void setDisplay(Display display1) {
        display = display1;
    }

    public static final int getFrameCounter() {
        return frameCounter;
    }

    public static final void setFrameCounter(int frame_counter) {
        frameCounter = frame_counter;
    }

    /**
     * Shifting left and then right without sign extension clears the sign bit, so the remainder is
     * never negative and the result lies from lower to lower + span - 1. For example, nextInt() =
     * -5 becomes 2147483643; modulo 10 that is 3, and with lower 5 the result is 8. A span of zero
     * throws ArithmeticException.
     */
    public static final int randomRange(int lower, int span) {
        // random number generation function
        return lower + ((random.nextInt() << 1) >>> 1) % span;
    }

    /**
     * The screen size is read only after full-screen mode is set, so it covers the whole display.
     */
    public final synchronized void start() {
        setFullScreenMode(true);
        GameScreen.screenWidth = getWidth();
        GameScreen.screenHeight = getHeight();
        quitRequested = false;
        // Starts at most one thread. stopGame leaves gameThread set, so a later call to start()
        // does not launch another thread.
        if (gameThread == null && !threadRunning) {
            gameThread = new Thread(this);
            threadRunning = true;
            GameScreen.running = true;
            gameThread.start();
        }
    }

    @Override
	protected void hideNotify() {
    }

    @Override
	protected void showNotify() {
    }

    /**
     * Only clears the loop flag; the thread leaves run() once its current frame and sleep are
     * done.
     */
    public static void stopGame() {
        System.gc();
        threadRunning = false;
    }

    @Override
    public void run() {
        int sleep_time;
        // The graphics are fetched once on the game thread and shared through the static field for
        // the update methods to draw with.
        GameScreen.graphics = getGraphics();
        for (lastFpsTime = System.currentTimeMillis(); threadRunning;) {
            frameStartTime = System.currentTimeMillis();
            // The counter wraps from 100 to 0: 99 becomes 100, and the next frame's 101 is reset
            // to 0.
            ++frameCounter;
            if (frameCounter > 100) {
                frameCounter = 0;
            }
            // Java matches cases by value, so state 2 reaches updateRound even though default
            // comes first; case 2 is last, so it needs no break.
            switch (gameState) {
                case 0: {
                    screenWidth = getWidth();
                    screenHeight = getHeight();
                    prepareGame();
                    // frameEndTime was set at the end of the previous frame and is 0 before the
                    // first frame, so detection starts only after two seconds have passed. It then
                    // repeats on every frame while gameState stays 0.
                    if (frameEndTime - startTime > 2000L) {
                        int i;
                        // find the soft key codes from vendor classes or key names
                        GameScreen.softLeftKeyCode = 0;
                        GameScreen.softRightKeyCode = 0;
                        try {
                            // The first class that loads fixes both codes. These are
                            // vendor-specific classes, so a device that has one of them gets that
                            // vendor's fixed pair without any key name lookups.
                            Class.forName("com.siemens.mp.game.Light");
                            GameScreen.softLeftKeyCode = -1;
                            GameScreen.softRightKeyCode = -4;
                        } catch (ClassNotFoundException e1) {
                            try {
                                Class.forName("com.motorola.phonebook.PhoneBookRecord");
                                GameScreen.softLeftKeyCode = -21;
                                GameScreen.softRightKeyCode = -22;
                            } catch (ClassNotFoundException e2) {
                                try {
                                    Class.forName("com.nokia.mid.ui.FullCanvas");
                                    GameScreen.softLeftKeyCode = -6;
                                    GameScreen.softRightKeyCode = -7;
                                } catch (ClassNotFoundException e3) {
                                    try {
                                        // getKeyName throws for a code the device does not know;
                                        // the catch just leaves the codes found so far.
                                        if (getKeyName(21).toUpperCase().indexOf("SOFT") >= 0) {
                                            GameScreen.softLeftKeyCode = 21;
                                            GameScreen.softRightKeyCode = 22;
                                        }
                                        if (getKeyName(-6).toUpperCase().indexOf("SOFT") >= 0) {
                                            GameScreen.softLeftKeyCode = -6;
                                            GameScreen.softRightKeyCode = -7;
                                        }
                                    } catch (Exception e) {
                                    }
                                    // Every code from -127 to 126 whose name contains SOFT is
                                    // checked: a name with "1" sets the left code and a name with
                                    // "2" sets the right one. Any code whose lookup throws resets
                                    // both codes to -6 and -7, and a match found later in the scan
                                    // overwrites them again.
                                    for (i = -127; i < 127; ++i) {
                                        try {
                                            if (getKeyName(i).toUpperCase().indexOf("SOFT") < 0) {
                                                continue;
                                            }
                                            if (getKeyName(i).indexOf("1") >= 0) {
                                                GameScreen.softLeftKeyCode = i;
                                            }
                                            if (getKeyName(i).indexOf("2") >= 0) {
                                                GameScreen.softRightKeyCode = i;
                                            }
                                        } catch (Exception e) {
                                            GameScreen.softLeftKeyCode = -6;
                                            GameScreen.softRightKeyCode = -7;
                                        }
                                    }
                                }
                            }
                        }
                        // Hook called after each detection pass; empty here.
                        softKeysDetected();
                    }
                    break;
                }
                default: {
                    updateMenu();
                    break;
                }
                case 2: {
                    updateRound();
                }
            }
            // Soft key flags are cleared after the update, so one key press counts in at most one
            // frame.
            GameScreen.softKey1Pressed = false;
            GameScreen.softKey2Pressed = false;
            flushGraphics();
            // A second has passed since lastFpsTime, so the count starts again; otherwise this
            // frame is added to it.
            if ((frameEndTime = System.currentTimeMillis()) - lastFpsTime > 1000L) {
                lastFpsTime = System.currentTimeMillis();
                framesThisSecond = 0;
            } else {
                ++framesThisSecond;
            }
            // Pads each frame to about 46 ms. A frame that took 10 ms sleeps 36 ms, and one that
            // took 43 ms sleeps 3 ms. At 44 ms or more the sleep is 2 ms, so the thread still
            // yields.
            if (frameEndTime - frameStartTime < 44L) {
                sleep_time = 46 - (int) (frameEndTime - frameStartTime);
            } else {
                sleep_time = 2;
            }
            try {
                Thread.sleep(sleep_time);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Empty hook methods that run() calls each frame, depending on gameState.
     */
    public void updateRound() {
    }

    public void updateMenu() {
    }

    public void prepareGame() {
    }

    public static void requestExit() {
        quitRequested = true;
    }

    public void softKeysDetected() {
    }

    /**
     * Both soft key flags are cleared first, so only the key just pressed can set one. Star and
     * pound also count as the left and right soft key, but only once a code is detected. Comparing
     * with -Math.abs(key) also lets a positive code match a stored negative one, so 6 matches -6.
     */
    @Override
    protected void keyPressed(int key) {
        GameScreen.softKey1Pressed = false;
        GameScreen.softKey2Pressed = false;
        if (GameScreen.softLeftKeyCode != 0 && (key == GameScreen.softLeftKeyCode || key == KEY_STAR || -Math.abs(key) == GameScreen.softLeftKeyCode)) {
            GameScreen.softKey1Pressed = true;
        }
        if (GameScreen.softRightKeyCode != 0 && (key == GameScreen.softRightKeyCode || key == KEY_POUND || -Math.abs(key) == GameScreen.softRightKeyCode)) {
            GameScreen.softKey2Pressed = true;
        }
        if (key == KEY_NUM0) {
            digitKeys[0] = true;
        }
        // The number keys act as an eight-way pad: 1, 3, 7 and 9 set two directions each, 2, 4, 6
        // and 8 set one, and 5 is fire.
        if (key == KEY_NUM1) {
            GameScreen.left = true;
            GameScreen.up = true;
            digitKeys[1] = true;
        }
        if (key == KEY_NUM2) {
            GameScreen.up = true;
            digitKeys[2] = true;
        }
        if (key == KEY_NUM3) {
            GameScreen.right = true;
            GameScreen.up = true;
            digitKeys[3] = true;
        }
        if (key == KEY_NUM4) {
            GameScreen.left = true;
            digitKeys[4] = true;
        }
        if (key == KEY_NUM5) {
            GameScreen.fire = true;
            digitKeys[5] = true;
        }
        if (key == KEY_NUM6) {
            GameScreen.right = true;
            digitKeys[6] = true;
        }
        if (key == KEY_NUM7) {
            GameScreen.left = true;
            GameScreen.down = true;
            digitKeys[7] = true;
        }
        if (key == KEY_NUM8) {
            GameScreen.down = true;
            digitKeys[8] = true;
        }
        if (key == KEY_NUM9) {
            GameScreen.right = true;
            GameScreen.down = true;
            digitKeys[9] = true;
        }
        // The device's mapping to game actions is applied as well, so arrow keys and the numbers
        // set the same flags.
        switch (getGameAction(key)) {
            case UP: {
                GameScreen.up = true;
                break;
            }
            case LEFT: {
                GameScreen.left = true;
                break;
            }
            case RIGHT: {
                GameScreen.right = true;
                break;
            }
            case DOWN: {
                GameScreen.down = true;
                break;
            }
            case FIRE: {
                GameScreen.fire = true;
            }
        }
    }

    /**
     * Each release clears the flags its key maps to, whether or not another held key also maps to
     * them. Releasing 1 clears up even while 2 is still held.
     */
    @Override
    protected void keyReleased(int key) {
        GameScreen.softKey1Pressed = false;
        GameScreen.softKey2Pressed = false;
        // spareKeyA and spareKeyB are cleared on any key release.
        GameScreen.spareKeyA = false;
        GameScreen.spareKeyB = false;
        if (key == KEY_NUM0) {
            digitKeys[0] = false;
            digitKeyLatched[0] = false;
        }
        if (key == KEY_NUM1) {
            // Releasing a digit clears its latched entry as well as its held entry.
            GameScreen.left = false;
            GameScreen.up = false;
            digitKeyLatched[1] = false;
            digitKeys[1] = false;
        }
        if (key == KEY_NUM2) {
            GameScreen.up = false;
            digitKeyLatched[2] = false;
            digitKeys[2] = false;
        }
        if (key == KEY_NUM3) {
            GameScreen.right = false;
            GameScreen.up = false;
            digitKeyLatched[3] = false;
            digitKeys[3] = false;
        }
        if (key == KEY_NUM4) {
            GameScreen.left = false;
            digitKeyLatched[4] = false;
            digitKeys[4] = false;
        }
        if (key == KEY_NUM5) {
            GameScreen.fire = false;
            fireHeld = false;
            digitKeyLatched[5] = false;
            digitKeys[5] = false;
        }
        if (key == KEY_NUM6) {
            GameScreen.right = false;
            digitKeyLatched[6] = false;
            digitKeys[6] = false;
        }
        if (key == KEY_NUM7) {
            GameScreen.left = false;
            GameScreen.down = false;
            digitKeyLatched[7] = false;
            digitKeys[7] = false;
        }
        if (key == KEY_NUM8) {
            GameScreen.down = false;
            digitKeyLatched[8] = false;
            digitKeys[8] = false;
        }
        if (key == KEY_NUM9) {
            GameScreen.right = false;
            GameScreen.down = false;
            digitKeyLatched[9] = false;
            digitKeys[9] = false;
        }
        switch (getGameAction(key)) {
            case UP: {
                GameScreen.up = false;
                break;
            }
            case LEFT: {
                GameScreen.left = false;
                break;
            }
            case RIGHT: {
                GameScreen.right = false;
                break;
            }
            case DOWN: {
                GameScreen.down = false;
                break;
            }
            case FIRE: {
                GameScreen.fire = false;
                fireHeld = false;
            }
        }
    }

    /**
     * Any exception from vibrating is swallowed, including the one thrown when setDisplay has not
     * been called yet.
     */
    public static final void vibrate(int duration) {
        try {
            display.vibrate(duration);
        } catch (Exception e) {
        }
    }

    // returns the given 1-based section; sections are separated by '\n' or '|'
    public final String readSection(String dataFile, int section) {
        // A missing resource, a failed read or a section number below 1 all give an empty or
        // partial string, never an exception.
        InputStream iS;
        InputStreamReader iSR;
        int text_val;
        boolean done;
        StringBuffer sB = new StringBuffer();
        int sC = 1;
        boolean tS;
        done = tS = false;
        try {
            iS = this.getClass().getResourceAsStream(dataFile);
            if (iS == null) {
                throw new Exception("File Does Not Exist");
            }
            // An unsupported charset name throws, so the spellings of UTF-8 are tried in turn, and
            // the platform default is used if none is accepted.
            try {
                iSR = new InputStreamReader(iS, "UTF8");
            } catch (Exception e1) {
                try {
                    iSR = new InputStreamReader(iS, "UTF-8");
                } catch (Exception e2) {
                    try {
                        iSR = new InputStreamReader(iS, "utf-8");
                    } catch (Exception e3) {
                        try {
                            iSR = new InputStreamReader(iS, "utf8");
                        } catch (Exception e4) {
                            iSR = new InputStreamReader(iS);
                        }
                    }
                }
            }
            // section becomes the number of separators to skip. Example: with "a|b\nc" and section
            // 2 it becomes 1. The first '|' matches and turns collection on, 'b' is kept, and the
            // '\n' ends the loop, so the result is "b".
            --section;
            if (section == 0) {
                tS = true;
            }
            while ((text_val = iSR.read()) > -1 && !done) {
                if (text_val == '\n' || text_val == 124) {
                    if (tS) {
                        done = true;
                        continue;
                    }
                    if (sC == section) {
                        tS = true;
                    }
                    ++sC;
                    continue;
                }
                if (!tS) continue;
                // Carriage returns and NUL characters inside the section are dropped; separators
                // never reach this check because the branch above handles them.
                if (text_val == '\n' || text_val == 124 || text_val == 10 || text_val == 13 || text_val == 0)
                    continue;
                sB.append((char) text_val);
            }
            // This close is skipped when a read throws, since control jumps straight to the catch.
            iSR.close();
        } catch (Exception err) {
            System.out.println(err);
        }
        return sB.toString();
    }

    /**
     * setDisplay must be called first; unlike vibrate, no exception is caught here.
     */
    public static final void flashBacklight() {
        display.flashBacklight(10);
    }
}
