// Stand-in for the framework: Container, holding its components in order.
package com.codename1.l;

import java.util.ArrayList;
import java.util.List;

public class j_2 extends k {
    private final List<k> components = new ArrayList<k>();
    private final com.codename1.l.e.a layout;

    public j_2() {
        this(null);
    }

    public j_2(com.codename1.l.e.a layout) {
        this.layout = layout;
    }

    public void p(k c) {
        components.add(c);
    }

    public void n(k c) {
        p(c);
    }

    /** The components, in the order they were added. */
    public List<k> components() {
        return components;
    }

    public String text() {
        StringBuilder sb = new StringBuilder();
        for (k c : components) {
            sb.append(sb.length() == 0 ? "" : " | ").append(c.text());
        }
        return sb.toString();
    }
}
