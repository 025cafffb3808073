// Stand-in for the framework: on/off switch. A runner sets it through a(boolean).
package com.codename1.d;

import com.codename1.l.k;

public class c_2 extends k {
    private boolean on;

    public boolean c_() {
        return on;
    }

    public void a(boolean on) {
        this.on = on;
    }

    public String text() {
        return on ? "on" : "off";
    }
}
