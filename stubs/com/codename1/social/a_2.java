// Stand-in for the Android port: sign-in. Sign-in is not rebuilt; this is a plain lifecycle listener.
package com.codename1.social;

public class a_2 implements com.codename1.impl.android.m {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 getInstance() {
        return INSTANCE;
    }
}
