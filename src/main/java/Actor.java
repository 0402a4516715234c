/**
 * Holds one game object as a set of package-visible fields that the constructor fills according to
 * type and that update() moves on each call. The constructor first applies shared defaults (24 by
 * 24, collidable, alpha 128, enabled 1). A switch on type then overrides size, crop and shadow
 * offsets, targets and counters, reading GameScreen statics such as credits, leftX, levelWidth and
 * scrollY as they stand at construction. After the switch, types below 20 other than 9 take their
 * lifetime from GameScreen.bonus and credits. update() uses moveCount as a countdown that can hold
 * movement back before dx and dy are added.
 */
public final class Actor {
	int		posX;
	int		posY;
	boolean	updated	= false;
	byte	type;
	int		width;
	int		height;
	Actor	parent;
	int		state	= 0;
	int		cropX;
	int		cropY;
	int		shadowX;
	int		shadowY;
	int		spread;
	int		direction;
	int		seed;
	int		dx;
	int		dy;
	int		targetX;
	int		groundY;
	int		delay;
	int		frameOffset;
	int		enabled;
	int		mode;
	int		lifetime;
	int		moveCount;
	int		alpha;
	int		jitter;
	int		savedState;
	boolean	collidable;
	boolean	animated;
	
	public Actor(int x, int y, byte type, int mode, int frame, int rng) {
		this.type = type;
		posX = x;
		posY = y;
		parent = null;
		collidable = true;
		seed = rng;
		savedState = 0;
		moveCount = 0;
		lifetime = 1;
		frameOffset = 0;
		enabled = 0;
		// Shared defaults for every type. cropX and cropY are zeroed here and then set to 24
		// below, so 24 is what each case starts from; types with no case keep all of these.
		cropX = cropY = jitter = shadowX = shadowY = 0;
		width = height = 24;
		dx = 0;
		this.mode = mode;
		cropY = 24;
		cropX = 24;
		shadowX = 0;
		enabled = 1;
		alpha = 128;
		switch (this.type) {
			case 0:
				moveCount = 2;
				frameOffset = frame * 24;
				spread = 16 + app.game.GameScreen.randomRange(0, 256);
				// The same promotion of mode 0 to 1 when GameScreen.credits is non-zero appears in
				// every case from 0 to 9.
				if (this.mode == 0 && GameScreen.credits != 0) {
					this.mode = 1;
				}
				break;
			case 8:
				moveCount = -4 + app.game.GameScreen.randomRange(0, 8);
				dx = 0;
				// Picks direction and vertical speed from the spawn position. With posX 5, 5 % 4
				// is 1, giving direction 1; with posX 7 it is 3, giving -1.
				direction = posX % 4 < 2 ? 1 : -1;
				dy = posY % 4 < 2 ? 2 : -2;
				frameOffset = frame * 24;
				jitter = 16 + app.game.GameScreen.randomRange(0, 128);
				if (this.mode == 0 && GameScreen.credits != 0) {
					this.mode = 1;
				}
				break;
			case 3:
				moveCount = 2;
				// Aims at the far side. Spawning within 64 of leftX targets levelWidth - 56
				// (height is 24), so a levelWidth of 240 gives 184; otherwise the target is leftX
				// + 32.
				if (posX < GameScreen.leftX + 64) {
					targetX = GameScreen.levelWidth - (32 + height);
				} else {
					targetX = GameScreen.leftX + 32;
				}
				dx = 0;
				frameOffset = frame * 24;
				if (this.mode == 0 && GameScreen.credits != 0) {
					this.mode = 1;
				}
				break;
			case 1:
				moveCount = 3;
				if (posX < GameScreen.leftX + 64) {
					targetX = GameScreen.levelWidth - (32 + height);
				} else {
					targetX = GameScreen.leftX + 32;
				}
				dx = 0;
				frameOffset = frame * 24;
				if (this.mode == 0 && GameScreen.credits != 0) {
					this.mode = 1;
				}
				break;
			case 2:
				moveCount = 4;
				// Unlike cases 1 and 3, an actor spawned away from both edges keeps its own posX
				// as the target.
				if (posX < GameScreen.leftX + 64) {
					targetX = GameScreen.levelWidth - (32 + height);
				} else if (posX > GameScreen.levelWidth - 64) {
					targetX = GameScreen.leftX + 32;
				} else {
					targetX = posX;
				}
				dx = 0;
				frameOffset = frame * 24;
				spread = 16 + app.game.GameScreen.randomRange(0, 24);
				if (this.mode == 0 && GameScreen.credits != 0) {
					this.mode = 1;
				}
				break;
			case 6:
				moveCount = 4;
				frameOffset = frame * 24;
				jitter = 16 + app.game.GameScreen.randomRange(0, 64);
				if (this.mode == 0 && GameScreen.credits != 0) {
					this.mode = 1;
				}
				break;
			case 7:
				moveCount = 4;
				dx = 0;
				direction = 1;
				frameOffset = frame * 24;
				jitter = 16 + app.game.GameScreen.randomRange(0, 64);
				if (this.mode == 0 && GameScreen.credits != 0) {
					this.mode = 1;
				}
				break;
			case 4:
				moveCount = 0;
				// The sign of posX picks the side: a negative spawn targets just left of centre
				// and faces 1, any other spawn targets just right and faces -1. A levelWidth of
				// 240 gives 108 or 132, and spread keeps the spawn posX.
				if (posX < 0) {
					targetX = (GameScreen.levelWidth >> 1) - 12;
					spread = posX;
					direction = 1;
				} else {
					targetX = (GameScreen.levelWidth >> 1) + 12;
					spread = posX;
					direction = -1;
				}
				dx = 0;
				frameOffset = frame * 24;
				if (this.mode == 0 && GameScreen.credits != 0) {
					this.mode = 1;
				}
				break;
			case 5:
				// Starting moveCount at -1 makes the first update() call count up to 0 and return
				// without moving; dx then steps one unit toward centre per call.
				moveCount = -1;
				if (posX < 0) {
					targetX = (GameScreen.levelWidth >> 1) - 12;
					dx = 1;
				} else {
					targetX = (GameScreen.levelWidth >> 1) + 12;
					dx = -1;
				}
				frameOffset = frame * 24;
				if (this.mode == 0 && GameScreen.credits != 0) {
					this.mode = 1;
				}
				break;
			case 20:
				collidable = false;
				height = 96;
				width = 64;
				alpha = 0;
				shadowX = frameOffset = cropX = shadowY = 0;
				targetX = posX;
				direction = 1;
				animated = true;
				state = 2;
				lifetime = 96;
				break;
			case 21:
				collidable = false;
				height = 10;
				width = 23;
				alpha = 0;
				shadowX = cropX = shadowY = 96;
				frameOffset = 0;
				// Shifts the spawn by 1 or 85 depending on mode, with alpha recording which shift
				// was used.
				if (this.mode == 0) {
					alpha = 0;
					posX += 1;
				} else {
					alpha = 1;
					posX += 85;
				}
				posY += 36;
				lifetime = 16;
				break;
			case 22:
				collidable = false;
				height = 80;
				width = 32;
				alpha = 0;
				shadowX = 0;
				frameOffset = 16;
				shadowY = cropX = 0;
				targetX = posX;
				direction = 1;
				animated = false;
				lifetime = 128;
				groundY = GameScreen.scrollY
						+ (app.game.GameScreen.screenHeight < 129 ? 32 : 48);
				break;
			case 26:
				collidable = false;
				height = 25;
				width = 64;
				alpha = 0;
				spread = 48;
				this.mode = 16;
				state = 0;
				// frame 0 selects offset 0, any other frame selects 55. That value then places
				// posX: a screenWidth of 240 gives 120 - 64 = 56 or 120 + 64 - 25 = 159.
				if (frame == 0) {
					shadowX = 0;
					cropX = 0;
					shadowY = 0;
				} else {
					shadowX = 55;
					cropX = 55;
					shadowY = 55;
				}
				if (shadowX != 0) {
					posX = (app.game.GameScreen.screenWidth >> 1) + 64 - height;
				} else {
					posX = (app.game.GameScreen.screenWidth >> 1) - 64;
				}
				targetX = posX;
				groundY = GameScreen.scrollY
						+ (app.game.GameScreen.screenHeight >> 1);
				dy = 1;
				animated = false;
				lifetime = 32;
				break;
			case 25:
				collidable = false;
				height = 80;
				width = 64;
				alpha = 0;
				this.mode = 16;
				state = 0;
				shadowX = cropX = shadowY = 0;
				targetX = posX;
				animated = false;
				lifetime = 128;
				groundY = GameScreen.scrollY;
				break;
			case 27:
				collidable = false;
				height = 84;
				width = 42;
				alpha = 0;
				animated = true;
				lifetime = 96;
				shadowX = cropX = shadowY = 0;
				groundY = GameScreen.scrollY + 24;
				targetX = posX;
				delay = 0;
				break;
			case 28:
				collidable = false;
				height = 44;
				width = 42;
				alpha = 0;
				animated = false;
				lifetime = 16;
				shadowX = cropX = shadowY = 0;
				spread = 2;
				// Cases 28, 23, 29, 30 and 24 point parent at the actor itself rather than leaving
				// it null.
				parent = this;
				break;
			case 23:
				collidable = false;
				height = 80;
				width = 16;
				alpha = 0;
				shadowX = shadowY = cropX = frameOffset = 0;
				animated = true;
				// mode here is the constructor parameter, which shadows the field and holds the
				// same value.
				state = mode;
				parent = this;
				break;
			case 29:
				collidable = false;
				height = 44;
				width = 42;
				alpha = 0;
				animated = false;
				lifetime = 16;
				shadowX = cropX = 4;
				shadowY = 44;
				spread = 2;
				parent = this;
				break;
			case 9:
				height = 24;
				width = 24;
				shadowX = cropY = frameOffset = shadowY = 0;
				moveCount = 0;
				// Type 9 is excluded from the lifetime override after the switch, so this value
				// survives.
				lifetime = 4 + app.game.GameScreen.getAuxState();
				if (this.mode == 0 && GameScreen.credits != 0) {
					this.mode = 1;
				}
				break;
			case 32:
				collidable = false;
				height = width = 16;
				frameOffset = 18;
				shadowX = 0;
				cropY = 16;
				cropX = 48;
				enabled = 0;
				shadowY = shadowX;
				alpha = 91;
				spread = 32;
				lifetime = 5;
				break;
			case 33:
				collidable = false;
				height = width = 16;
				shadowX = cropY = 16;
				cropX = 48;
				enabled = 0;
				shadowY = shadowX = 0;
				frameOffset = 0;
				alpha = 128;
				moveCount = 1;
				break;
			case 30:
				height = 24;
				width = 24;
				frameOffset = 0;
				shadowX = 0;
				cropX = 24;
				shadowY = 0;
				// A negative moveCount means update() skips movement for 4 or more calls before dx
				// of plus or minus 6 is applied.
				moveCount = -(4 + app.game.GameScreen.randomRange(0, 4));
				if (app.game.GameScreen.randomRange(0, 8) < 4) {
					dx = -6;
				} else {
					dx = 6;
				}
				lifetime = 3;
				parent = this;
				break;
			case 24:
				height = width = 16;
				frameOffset = 16;
				shadowY = shadowX = 32;
				cropX = 32;
				moveCount = -(4 + app.game.GameScreen.randomRange(0, 4));
				if (app.game.GameScreen.randomRange(0, 8) < 4) {
					dx = -6;
				} else {
					dx = 6;
				}
				lifetime = 3;
				parent = this;
				break;
			case 10:
				collidable = false;
				height = width = 12;
				frameOffset = 24;
				moveCount = 0;
				// Mode 1 pins the actor to the left screen edge; any other mode places it flush
				// with the right edge, width 12.
				if (this.mode == 1) {
					posX = 0;
					shadowX = 0;
				} else {
					posX = app.game.GameScreen.screenWidth - 12;
					shadowX = 12;
				}
				cropX = shadowY = shadowX;
				jitter = 16;
				animated = true;
				break;
		}
		// Types below 20, except 9, take their lifetime from the screen's bonus and credits
		if (type < 20 && type != 9) {
			// Shifting left doubles bonus once per credit: bonus 3 with 2 credits gives 12. This
			// overwrites the default lifetime of 1.
			lifetime = GameScreen.bonus << GameScreen.credits;
		}
	}
	
	/**
	 * Marks the actor updated and counts moveCount toward zero. A positive or zero count still
	 * lets the actor move. A negative count returns early, so a count of -3 gives three calls
	 * without movement.
	 */
	public final void update() {
		updated = true;
		// Steps moveCount one unit toward zero
		if (moveCount > 0) {
			moveCount--;
		} else {
			if (moveCount < 0) {
				moveCount++;
				return;
			}
		}
		// dx and dy are added unscaled, so the dy of plus or minus 2 set for type 8 moves two
		// units per call.
		posX += dx;
		posY += dy;
	}
}
