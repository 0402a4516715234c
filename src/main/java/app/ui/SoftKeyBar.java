/*
 * Draws a soft-key bar along the bottom of the current clip: a filled strip, optional left and
 * right labels, and 12x12 icons taken from one icon sheet. Passing -1 as an icon leaves out that
 * side's icon and its text.
 */
package app.ui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SoftKeyBar {
    private static Font font;
    public static final void drawSoftKeys(Graphics g, Image skIcons, int left_icon, int right_icon, StringBuffer left_text, StringBuffer right_text, int color, int textColor) {
        if (font == null) {
            font = Font.getDefaultFont();
        }
        // The clip size is taken as the screen size, so the caller should clip to the full screen
        // before calling.
        int height = g.getClipHeight();
        int width = g.getClipWidth();
        int fontHeight = 12;
        if (font.getHeight() > 12) {
            fontHeight = font.getHeight();
        }
        g.setColor(color);
        g.fillRect(0, height - font.getHeight(), width, fontHeight);
        g.setColor(textColor);
        if (left_icon != -1) {
            // Icons sit 13 pixels above the bottom. The sheet is drawn 16 pixels higher, so sheet
            // rows 16 to 27 show through the 12-pixel clip.
            int y = height - 13;
            // setClip to full screen so drawString is not clipped
            g.setClip(0, 0, width, height);
            g.drawString(left_text.toString(), 14, height - font.getHeight(), 20);
            g.setClip(0, y, 12, 12);
            g.drawImage(skIcons, iconOffset(left_icon), y - 16, 20);
        }
        if (right_icon != -1) {
            // The right label ends 12 pixels from the edge, just before the icon.
            int x = width - 12;
            int y2 = height - 13;
            // setClip to full screen so drawString is not clipped
            g.setClip(0, 0, width, height);
            g.drawString(
                right_text.toString(),
                width - font.stringWidth(right_text.toString()) - 12,
                height - font.getHeight(), 
                20
            );
            // clip to the 12x12 icon
            g.setClip(x, y2, 12, 12);
            g.drawImage(skIcons, iconOffset(right_icon) + x, y2 - 16, 20);
        }
    }
    /**
     * Returns how far to shift the sheet left to expose the icon column: each index moves it 12
     * pixels more, so 3 gives -36. Any value other than 0 to 5 shifts it 800 pixels.
     */
    private static int iconOffset(int icon) {
        switch (icon) {
            case 0:
                return 0;
            case 1:
                return -12;
            case 2:
                return -24;
            case 3:
                return -36;
            case 4:
                return -48;
            case 5:
                return -60;
            default:
                return -800;
        }
    }
}
