/**
 * Describes one projectile whose size, shade, lifetime and drift are chosen by kind in the
 * constructor. hitTest then checks it against a rectangle from a given group. The velocity
 * arguments are used by kinds 0 and 1, and only vx by kind 3; other kinds set their own drift,
 * some of it random.
 */
public final class Projectile {
	public int		x;
	public int		y;
	public boolean	dead;
	public byte		shade;
	public int		width;
	public int		height;
	public int		kind;
	public int		lifetime;
	public byte		phase;
	public int		driftY;
	public int		driftX;
	public int		wiggle;
	public int		delay;
	public int		group;
	
	public Projectile(int ox, int oy, int vx, int vy, int kind, int group) {
		x = ox;
		y = oy;
		width = height = 16;
		this.kind = kind;
		this.group = group;
		// Zeroes phase along with the drifts; a byte takes the int 0 without a cast.
		driftY = driftX = phase = 0;
		switch (kind) {
			case 0:
				width = 16;
				height = 16;
				delay = 0;
				shade = 0;
				lifetime = 18;
				driftY = vy;
				driftX = vx;
				break;
			case 1:
				width = 8;
				height = 16;
				delay = 0;
				shade = 16;
				lifetime = 18;
				driftY = vy;
				driftX = vx;
				break;
			case 3:
				height = 14;
				width = 16;
				delay = 16;
				driftX = vx;
				lifetime = 200;
				// The horizontal direction picks the shade: a negative vx gives 0, and zero or
				// positive gives 16.
				if (driftX < 0) {
					shade = 0;
				} else {
					shade = 16;
				}
				driftY = 0;
				wiggle = 1;
				break;
			case 2:
				width = 16;
				height = 16;
				delay = 0;
				shade = 48;
				lifetime = 256;
				driftY = 4;
				driftX = 0;
				break;
			case 5:
				width = 16;
				height = 16;
				delay = 16;
				shade = 32;
				lifetime = 200;
				// Launches upward by 4 or more units, sideways by 6 either way, chosen by a
				// separate random draw.
				driftY = -(4 + app.game.GameScreen.randomRange(0, 4));
				if (app.game.GameScreen.randomRange(0, 8) < 4) {
					driftX = -6;
				} else {
					driftX = 6;
				}
				break;
			case 4:
				height = width = 14;
				delay = 0;
				shade = 24;
				lifetime = 200;
				driftY = 2 + app.game.GameScreen.randomRange(0, 2);
				driftX = -4 + app.game.GameScreen.randomRange(0, 8);
				break;
			case 6:
				width = 10;
				height = 12;
				delay = 0;
				shade = 38;
				lifetime = 18;
				driftY = 12;
				break;
		}
		dead = false;
	}
	
	/**
	 * Returns false for any other group, then applies an axis-aligned overlap test with inclusive
	 * edges. With x 10 and width 16, a box starting at ax 26 still counts as a hit.
	 */
	public final boolean hitTest(int ax, int ay, int aw, int ah, int g) {
		if (group != g) return false;
		if (ax > x + width || ax + aw < x) return false;
		if (ay > y + height || ay + ah < y) return false;
		return true;
	}
}
