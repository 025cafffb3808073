// Stand-in for the framework: Button.
package com.codename1.l;

import com.codename1.l.b.a_2;
import com.codename1.l.b.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * press() hands each registered listener a new event naming this button.
 */
public class c_2 extends u {
    private final List<b_2> listeners = new ArrayList<b_2>();

    public c_2(String text) {
        super(text);
    }

    public void a(b_2 listener) {
        listeners.add(listener);
    }

    /** A person presses the button. */
    public void press() {
        for (b_2 listener : new ArrayList<b_2>(listeners)) {
            listener.a(new a_2(this));
        }
    }
}
