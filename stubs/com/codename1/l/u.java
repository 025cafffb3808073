// Stand-in for the framework: Label.
package com.codename1.l;

/**
 * Holds a text, which b(String) replaces.
 */
public class u extends k {
    private String text;

    public u() {
        this("");
    }

    public u(String text) {
        this.text = text;
    }

    public void b(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }
}
