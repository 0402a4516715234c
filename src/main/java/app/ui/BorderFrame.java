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
        int bottomRow;
        int left;
        int right;
        // bounce the current rectangle (4..7) toward the target rectangle (0..3)
        if (!settled) {
            positions[4] += velocityX;
            positions[6] -= velocityX << 1;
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
        g.setClip(positions[4], positions[5], positions[6], positions[7]);
        g.fillRect(positions[4] + 2, positions[5] + 2, positions[6] - 4, positions[7] - 4);
        int final_left = positions[5] + positions[7] - 8;
        left = positions[4] + 8;
        right = (positions[6] >> 3) - 1;
        while (--right >= 0) {
            int width = 8;
            if (left + 8 > positions[4] + positions[6] - 8) {
                width = positions[4] + positions[6] - (left + 8);
            }
            g.setClip(left, positions[5], width, 8);
            g.drawImage(image, left, positions[5], 20);
            g.setClip(left, final_left, width, 8);
            g.drawImage(image, left - 48, final_left, 20);
            left += 8;
        }
        left = positions[4] + positions[6] - 8;
        bottomRow = positions[5] + 8;
        right = (positions[7] >> 3) - 1;
        while (--right >= 0) {
            int height = 8;
            if (bottomRow + 8 > positions[5] + positions[7] - 6) {
                height = positions[5] + positions[7] - (bottomRow + 6);
            }
            g.setClip(positions[4], bottomRow, 8, height);
            g.drawImage(image, positions[4] - 8, bottomRow, 20);
            g.setClip(left, bottomRow, 8, height);
            g.drawImage(image, left - 56, bottomRow, 20);
            bottomRow += 8;
        }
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
