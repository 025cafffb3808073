// Stand-in for the Android port: Google sign-in. Sign-in is not rebuilt, so init does nothing.
package com.codename1.social;

public class GoogleImpl {
    public static void init() {
    }
}
