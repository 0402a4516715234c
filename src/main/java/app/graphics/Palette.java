/*
 * Loads a colour table from a classpath resource into a public int array when constructed; a
 * failed load is printed and leaves the array empty.
 */
package app.graphics;

import java.io.InputStream;

public final class Palette {
    public int[] colors;

    // reads the resource as RGB byte triples, one 0xRRGGBB colour each
    public Palette(String resource) {
        colors = new int[0];
        try {
            InputStream iS = getClass().getResourceAsStream(resource);
            // Caps input at 768 bytes, so at most 256 colours.
            byte[] data = new byte[768];
            int length = 0;
            int read;
            // Loops because one read may return fewer bytes than requested.
            while (length < data.length && (read = iS.read(data, length, data.length - length)) > 0) {
                length += read;
            }
            iS.close();
            // Integer division drops a partial trailing triple, so 7 bytes give 2 colours.
            colors = new int[length / 3];
            for (int i = 0; i < colors.length; ++i) {
                colors[i] = (data[i * 3] & 0xFF) << 16 | (data[i * 3 + 1] & 0xFF) << 8 | data[i * 3 + 2] & 0xFF;
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
