// Stand-in for the framework: FlowLayout. There is no renderer here, so alignment has no effect.
package com.codename1.l.e;

public class c_2 extends a {
    public c_2(int align, int valign) {
    }
}
