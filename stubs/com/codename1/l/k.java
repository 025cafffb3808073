// Stand-in for the framework: the common supertype of every component (name, style, focus).
package com.codename1.l;

public class k {
    private String name;
    private final t style = new t();

    public String bg() {
        return name;
    }

    public void h(String name) {
        this.name = name;
    }

    public t aM() {
        return style;
    }

    public t P() {
        return style;
    }

    /** Request focus: there is no keyboard here, so nothing follows from it. */
    public void aR() {
    }

    /** What a person reads on this component. */
    public String text() {
        return "";
    }
}
