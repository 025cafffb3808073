// Stand-in for the framework: Font. TrueType fonts are loaded from the class path root.
package com.codename1.l;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

public class o {
    private final Font font;

    private o(Font font) {
        this.font = font;
    }

    public static o a(String name, String file) {
        try (InputStream in = o.class.getResourceAsStream("/" + file)) {
            if (in == null) {
                throw new RuntimeException("Font file not found: " + file);
            }
            return new o(Font.createFont(Font.TRUETYPE_FONT, in));
        } catch (IOException | FontFormatException e) {
            throw new RuntimeException("Can't load font " + name + " from " + file, e);
        }
    }

    public o a(int size, int style) {
        return new o(font.deriveFont(style, (float) size));
    }

    /**
     * The face argument is ignored, and every font made here is the AWT dialog font.
     */
    public static o a(int face, int style, int size) {
        return new o(new Font(Font.DIALOG, style, size));
    }
}
