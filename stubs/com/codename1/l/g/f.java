// Stand-in for the framework: UIManager, holding the installed theme properties.
package com.codename1.l.g;

import java.util.Hashtable;

public class f {
    private static final f INSTANCE = new f();
    private final Hashtable theme = new Hashtable();

    public static f a() {
        return INSTANCE;
    }

    public void a(Hashtable themeProps) {
        theme.putAll(themeProps);
    }
}
