// Stand-in for the framework: Toolbar, with a title component and its commands by place.
package com.codename1.l;

import java.util.ArrayList;
import java.util.List;

public class ai {
    static boolean everyForm;
    private static boolean centeredByDefault;
    private boolean centered = centeredByDefault;
    private k title;
    private final List<h_2> left = new ArrayList<h_2>();
    private final List<h_2> right = new ArrayList<h_2>();
    private h_2 back;

    public enum a_2 {
        AS_REGULAR_COMMAND
    }

    public static void E(boolean enabled) {
        everyForm = enabled;
    }

    public static void D(boolean centered) {
        centeredByDefault = centered;
    }

    public void F(boolean centered) {
        this.centered = centered;
    }

    public void w(k title) {
        this.title = title;
    }

    public void c(h_2 cmd) {
        left.add(cmd);
    }

    public void b(h_2 cmd) {
        right.add(cmd);
    }

    /**
     * The policy argument is ignored and the command is only stored, whereas Codename One's
     * Toolbar uses the policy to place it.
     */
    public void a(h_2 cmd, a_2 type) {
        back = cmd;
    }

    public List<h_2> left() {
        return left;
    }

    public List<h_2> right() {
        return right;
    }

    public h_2 back() {
        return back;
    }
}
