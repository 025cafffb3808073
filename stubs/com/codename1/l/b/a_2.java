// Stand-in for the framework: ActionEvent.
package com.codename1.l.b;

public class a_2 {
    private final Object source;

    public a_2(Object source) {
        this.source = source;
    }
}
