// Stand-in for the framework: FontImage, an icon drawn from one character of the icon font.
package com.codename1.l;

public class p {
    private final char icon;
    private final float sizeMm;

    private p(char icon, float sizeMm) {
        this.icon = icon;
        this.sizeMm = sizeMm;
    }

    public static p a(char icon, String uiid, float sizeMm) {
        return new p(icon, sizeMm);
    }

    public static float b() {
        return 3.5f;
    }
}
