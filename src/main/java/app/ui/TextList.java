/*
 * A single shared list of up to 16 lines with one selected row, drawn as centred rows that scroll
 * to keep the selection in view. Call setBounds, then clear, then add each line with a kind, then
 * use moveUp or moveDown and paint. Kind 1 rows are skipped when moving the selection, and kind 2
 * rows are drawn in commandColor. All state is static, so every caller works on the same list.
 */
package app.ui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextList {
    /**
     * Lines are kept by reference, so later edits to a StringBuffer show on the next paint. A 17th
     * add throws ArrayIndexOutOfBoundsException.
     */
    public static final StringBuffer[] items = new StringBuffer[16];
    private static int[] itemKinds = new int[16];
    private static int selected;
    private static int lastIndex;
    private static int scrollTop;
    private static int visibleCount;
    private static int listX;
    private static int listY;
    private static int listWidth;
    private static int listHeight;
    private static Font font;
    public static final void setBounds(int x, int y, int width, int height) {
        listX = x;
        listY = y;
        listWidth = width;
        listHeight = height;
    }

    public static final void clear() {
        // Only the count is reset; old buffers remain in the array but lie beyond lastIndex.
        lastIndex = -1;
    }

    public static final void add(StringBuffer line, int kind) {
        items[++lastIndex] = line;
        itemKinds[lastIndex] = kind;
        // Every add resets the scroll and selects the first row, even if that row has kind 1.
        scrollTop = 0;
        selected = 0;
    }

    public static final int getSelected() {
        return selected;
    }

    // items of kind 1 cannot be selected and are skipped
    public static final boolean moveUp() {
        // Moving up skips kind 1 rows by calling itself again; a kind 1 row at the top sends the
        // selection back down. Returns whether the selection is still below the first row.
        if (--selected < 0) {
            selected = 0;
        }
        if (itemKinds[selected] == 1) {
            if (selected == 0) {
                moveDown();
            } else {
                moveUp();
            }
        }
        if (selected > 0) {
            return true;
        }
        return false;
    }

    public static final boolean moveDown() {
        // The selection stops at lastIndex; a kind 1 row at the end sends it back up. Returns
        // whether rows remain below the selection.
        if (++selected >= lastIndex) {
            selected = lastIndex;
        }
        if (itemKinds[selected] == 1) {
            if (selected == lastIndex) {
                moveUp();
            } else {
                moveDown();
            }
        }
        if (selected < lastIndex) {
            return true;
        }
        return false;
    }

    public static final int getSelectedY() {
        font = Font.getDefaultFont();
        // Rows are font height plus 4 pixels apart. With a height of 100 and a 16-pixel font,
        // visibleCount is (100 - 16) / 20 = 4. Selecting row 6 then scrolls to row 2 and returns
        // listY + 80.
        visibleCount = (listHeight - font.getHeight()) / (font.getHeight() + 4);
        if ((scrollTop = selected - visibleCount) < 0) {
            scrollTop = 0;
        }
        return listY + (selected - scrollTop) * (font.getHeight() + 4);
    }

    public static final void paint(Graphics g, int textColor, int selectedColor, int borderColor, int commandColor) {
        font = Font.getDefaultFont();
        visibleCount = (listHeight - font.getHeight()) / (font.getHeight() + 4);
        int y = listY;
        int row = 0;
        // Uses the same scroll rule as getSelectedY, so the highlight and the returned position
        // agree.
        if ((scrollTop = selected - visibleCount) < 0) {
            scrollTop = 0;
        }
        g.setClip(listX, listY, listWidth + 2, listHeight + 2);
        // Rows are drawn while the next row's top still leaves room for one line of text and items
        // remain. Each row is a box font height plus 2 pixels high.
        while (y <= listY + listHeight - font.getHeight() && scrollTop + row <= lastIndex) {
            int text_width = font.stringWidth(items[scrollTop + row].toString());
            if (scrollTop + row == selected) {
                g.setColor(selectedColor);
                g.fillRect(listX, y, listWidth, font.getHeight() + 2);
            }
            g.setColor(borderColor);
            g.drawRect(listX, y, listWidth, font.getHeight() + 2);
            if (itemKinds[scrollTop + row] == 2) {
                g.setColor(commandColor);
            } else {
                g.setColor(textColor);
            }
            String text = items[scrollTop + row].toString();
            // The text is centred across the row's width.
            g.drawString(text, listX + (listWidth >> 1) - (text_width >> 1), y, 20);
            y += font.getHeight() + 4;
            row++;
        }
    }
}
