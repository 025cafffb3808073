// Stand-in for the framework: Command. A runner presses it by calling its own a(evt).
package com.codename1.l;

public class h_2 {
    private String name;
    private p icon;
    private p pressedIcon;

    public h_2(String name) {
        this.name = name;
    }

    public void a(com.codename1.l.b.a_2 evt) {
    }

    public void a(String name) {
        this.name = name;
    }

    public void a(p icon) {
        this.icon = icon;
    }

    public void c(p icon) {
        this.pressedIcon = icon;
    }
}
