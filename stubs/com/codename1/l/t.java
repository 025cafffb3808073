// Stand-in for the framework: a component's style (font, alignment, foreground colour).
package com.codename1.l;

public class t {
    private o font;
    private int alignment;
    private int fgColor;

    public void a(o font) {
        this.font = font;
    }

    public void b(int alignment) {
        this.alignment = alignment;
    }

    public void g(int rgb, boolean override) {
        this.fgColor = rgb;
    }
}
