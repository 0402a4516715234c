/**
 * Describes one visual effect whose size, speed, timer and gaps are set by a switch on kind. Kinds
 * without a case keep 3 by 3 gaps and zero offset and step. Kind 5 also changes shared game state:
 * it grants a life and is then stored as kind 1.
 */
public final class Effect {
	public int		x;
	public int		y;
	public boolean	alive;
	public int		kind;
	public int		speed;
	public int		spriteWidth;
	public int		spriteHeight;
	public boolean	done;
	public int		timer;
	public int		offset;
	public int		step;
	public int		gapX;
	public int		gapY;
	public int		power;
	
	public Effect(int cx, int cy, byte id, int p) {
		power = p;
		x = cx;
		y = cy;
		kind = id;
		offset = step = 0;
		gapY = gapX = 3;
		alive = true;
		switch (kind) {
			case 1:
				power = 8;
				speed = 0;
				step = 4;
				gapY = 48;
				spriteHeight = 10;
				spriteWidth = 37;
				// Kind 1 scales its timer from the passed value (3 gives 30) but overwrites power
				// with 8.
				timer = p * 10;
				break;
			case 7:
				speed = 0;
				spriteHeight = spriteWidth = 16;
				offset = 16;
				// The timer alternates between 16 and 32 according to the parity of GameScreen's
				// frame counter.
				if (app.game.GameScreen.getFrameCounter() % 2 == 0) {
					timer = 16;
				} else {
					timer = 32;
				}
				break;
			case 8:
				speed = 64;
				timer = 16;
				spriteHeight = spriteWidth = 8;
				offset = 8;
				break;
			case 9:
				speed = 64;
				timer = 24;
				spriteHeight = spriteWidth = 8;
				offset = 8;
				break;
			case 4:
				spriteHeight = spriteWidth = 16;
				timer = 0;
				speed = 0;
				offset = 16;
				break;
			case 11:
				spriteHeight = spriteWidth = 16;
				offset = 16;
				timer = 32;
				speed = 0;
				gapY = 3;
				break;
			case 5:
				speed = 64;
				timer = 32;
				spriteWidth = 28;
				spriteHeight = 16;
				step = 4;
				gapY = 48;
				// After its own setup, kind 5 is stored as kind 1. It adds one life, capped at 9,
				// so a player already at 9 stays at 9.
				this.kind = 1;
				GameScreen.lives += 1;
				if (GameScreen.lives > 9) {
					GameScreen.lives = 9;
				}
				break;
			case 2:
				spriteHeight = 16;
				spriteWidth = 32;
				timer = 0;
				speed = 64;
				offset = 0;
				step = 0;
				gapX = 6;
				gapY = 32;
				break;
			case 10:
				spriteHeight = 8;
				spriteWidth = 12;
				speed = 24;
				timer = 0;
				offset = 8;
				gapX = 8;
				gapY = 8;
				break;
			case 3:
				spriteHeight = 16;
				spriteWidth = 16;
				timer = 0;
				speed = 64;
				offset = 0;
				step = 0;
				gapX = 6;
				gapY = 32;
				break;
		}
		done = false;
	}
}
