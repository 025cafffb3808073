// Stand-in for the framework: List.
package com.codename1.l;

import com.codename1.l.b.a_2;
import com.codename1.l.b.b_2;

import java.util.ArrayList;
import java.util.List;

public class v extends k {
    private final List<Object> items = new ArrayList<Object>();
    private final List<b_2> listeners = new ArrayList<b_2>();
    private Object selected;

    public void d(Object item) {
        items.add(item);
    }

    public void a(b_2 listener) {
        listeners.add(listener);
    }

    /**
     * This is null until pick() is called, whereas Codename One's List reports its first item as
     * selected by default.
     */
    public Object J() {
        return selected;
    }

    public List<Object> items() {
        return items;
    }

    /** A person picks an item. */
    public void pick(Object item) {
        selected = item;
        for (b_2 listener : new ArrayList<b_2>(listeners)) {
            listener.a(new a_2(this));
        }
    }

    public String text() {
        return items.toString();
    }
}
