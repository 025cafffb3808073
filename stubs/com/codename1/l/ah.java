// Stand-in for the framework: TextField.
package com.codename1.l;

import com.codename1.l.b.a_2;
import com.codename1.l.b.b_2;
import com.codename1.l.b.d;

import java.util.ArrayList;
import java.util.List;

public class ah extends k {
    private String text = "";
    private String hint = "";
    private int constraint;
    /**
     * With no r(int) call the length here is unlimited, whereas Codename One's text fields default
     * to a maximum of 124 characters.
     */
    private int maxSize = Integer.MAX_VALUE;
    private final List<b_2> doneListeners = new ArrayList<b_2>();
    private final List<d> dataListeners = new ArrayList<d>();

    public String w() {
        return text;
    }

    public void b(String text) {
        this.text = text == null ? "" : text;
    }

    public void i(b_2 listener) {
        doneListeners.add(listener);
    }

    public void a(d listener) {
        dataListeners.add(listener);
    }

    public void e(int constraint) {
        this.constraint = constraint;
    }

    public int q() {
        return constraint;
    }

    public void r(int maxSize) {
        this.maxSize = maxSize;
    }

    public void d(String hint) {
        this.hint = hint;
    }

    /** A person types, one character at a time, until the field is full. */
    public void type(String typed) {
        for (char c : typed.toCharArray()) {
            if (text.length() >= maxSize) {
                return;
            }
            text = text + c;
            for (d listener : dataListeners) {
                listener.b(2, text.length() - 1);
            }
        }
    }

    /** A person presses enter. */
    public void enter() {
        for (b_2 listener : new ArrayList<b_2>(doneListeners)) {
            listener.a(new a_2(this));
        }
    }

    public String text() {
        if (text.isEmpty()) {
            return hint;
        }
        return constraint == 65536 ? text.replaceAll(".", "*") : text;
    }
}
