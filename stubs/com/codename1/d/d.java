// Stand-in for the framework: SpanLabel, a label whose text may span lines.
package com.codename1.d;

import com.codename1.l.k;

public class d extends k {
    private final String text;

    public d(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }
}
