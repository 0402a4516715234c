/*
 * Draws a frame of 8-pixel tiles cut from a single strip image, with an optional bounce that moves
 * the drawn rectangle toward a target. positions holds the target x, y, width and height in slots
 * 0 to 3 and the rectangle actually drawn in slots 4 to 7. setTargets makes the two equal and
 * marks the frame settled, so drawFrame bounces only while settled is false. The constructor
 * allocates positions and must run before any of the static methods.
 */
package app.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BorderFrame {
    public static int[] positions;
    public static boolean settled;
    private static int velocityX;
    private static int velocityY;

    public BorderFrame() {
        positions = new int[8];
    }

    public static final void setTargets(int x, int y, int width, int height) {
        positions[0] = x;
        positions[1] = y;
        positions[2] = width;
        positions[3] = height;
        positions[4] = x; // horizontal edge jump to target
        positions[5] = y; //vertical edge jump to target
        positions[6] = width;
        positions[7] = height;
        settled = true;
    }

    public static final void drawFrame(Graphics g, Image image) {
        int y;
        int x;
        int tiles;
        // bounce the current rectangle (4..7) toward the target rectangle (0..3)
        if (!settled) {
            // x moves by the velocity while the width shrinks by twice that, so the centre stays
            // put. With x 10, width 100 and velocity 3, the rectangle becomes x 13 and width 94,
            // still centred on 60.
            positions[4] += velocityX;
            positions[6] -= velocityX << 1;
            // When the edge passes the target, the velocity reverses and is halved while its size
            // is above 1: 6 becomes -6 and then -3. Coming from the other side, -5 becomes 7 and
            // then 3.
            if (positions[4] > positions[0] && velocityX > 0) {
                if ((velocityX = -velocityX) < -1) {
                    velocityX >>= 1;
                }
            } else if (positions[4] < positions[0] && velocityX < 0) {
                if ((velocityX = -(velocityX - 2)) > 1) {
                    velocityX >>= 1;
                }
            } else if (positions[4] == positions[0] && velocityX < 2 && velocityX > -2) {
                velocityX = 0;
            }
            positions[5] += velocityY;
            positions[7] -= velocityY << 1;
            if (positions[5] > positions[1] && velocityY > 0) {
                // The vertical velocity is halved as it reverses and halved again if still above
                // 1: 8 becomes -4 and then -2.
                if ((velocityY = -(velocityY >> 1)) < -1) {
                    velocityY >>= 1;
                }
            } else if (positions[5] < positions[1] && velocityY < 0) {
                if ((velocityY = -(velocityY >> 1)) > 1) {
                    velocityY >>= 1;
                }
            } else if (positions[5] == positions[1] && velocityY < 2 && velocityY > -2) {
                velocityY = 0;
            }
            if (velocityX == 0 && velocityY == 0) {
                settled = true;
            }
        }
        // The fill is inset by 2 pixels on each side, so the tiles drawn later cover its edge.
        g.setClip(positions[4], positions[5], positions[6], positions[7]);
        g.fillRect(positions[4] + 2, positions[5] + 2, positions[6] - 4, positions[7] - 4);
        int bottomY = positions[5] + positions[7] - 8;
        x = positions[4] + 8;
        // The strip holds 8-pixel cells: 0 top edge, 1 left edge, 2 top-left, 3 top-right, 4
        // bottom-left, 5 bottom-right, 6 bottom edge, 7 right edge. Each draw shifts the image so
        // that the wanted cell falls inside the clip. The last tile is trimmed at the right
        // corner: with x 0 and width 44, four tiles start at 8, 16, 24 and 32, and the last one is
        // 4 pixels wide.
        tiles = (positions[6] >> 3) - 1;
        while (--tiles >= 0) {
            int width = 8;
            if (x + 8 > positions[4] + positions[6] - 8) {
                width = positions[4] + positions[6] - (x + 8);
            }
            g.setClip(x, positions[5], width, 8);
            g.drawImage(image, x, positions[5], 20);
            g.setClip(x, bottomY, width, 8);
            g.drawImage(image, x - 48, bottomY, 20);
            x += 8;
        }
        x = positions[4] + positions[6] - 8;
        y = positions[5] + 8;
        tiles = (positions[7] >> 3) - 1;
        while (--tiles >= 0) {
            int height = 8;
            // The vertical trim uses a 6-pixel margin rather than 8: with y 0 and height 44, the
            // tile at 32 is cut to 6 pixels.
            if (y + 8 > positions[5] + positions[7] - 6) {
                height = positions[5] + positions[7] - (y + 6);
            }
            g.setClip(positions[4], y, 8, height);
            g.drawImage(image, positions[4] - 8, y, 20);
            g.setClip(x, y, 8, height);
            g.drawImage(image, x - 56, y, 20);
            y += 8;
        }
        // The four corners are drawn last, over the ends of the edge tiles.
        g.setClip(positions[4], positions[5], 8, 8);
        g.drawImage(image, positions[4] - 16, positions[5], 20);
        g.setClip(positions[4] + positions[6] - 8, positions[5], 8, 8);
        g.drawImage(image, positions[4] + positions[6] - 32, positions[5], 20);
        g.setClip(positions[4], positions[5] + positions[7] - 8, 8, 8);
        g.drawImage(image, positions[4] - 32, positions[5] + positions[7] - 8, 20);
        g.setClip(positions[4] + positions[6] - 8, positions[5] + positions[7] - 8, 8, 8);
        g.drawImage(image, positions[4] + positions[6] - 48, positions[5] + positions[7] - 8, 20);
    }
}
