// Stand-in for the Android port: location. Location is not rebuilt; this is a plain lifecycle listener.
package com.codename1.location;

public class AndroidLocationPlayServiceManager implements com.codename1.impl.android.m {
    private static final AndroidLocationPlayServiceManager INSTANCE = new AndroidLocationPlayServiceManager();

    public static AndroidLocationPlayServiceManager getInstance() {
        return INSTANCE;
    }
}
