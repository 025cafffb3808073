// Stand-in for the Android port: push registration. No push service is rebuilt, so it does nothing.
package com.codename1.impl.android;

import android.app.Activity;

public class c_2 {
    public static void a(com.codename1.j.a_2 push, Activity activity) {
    }
}
