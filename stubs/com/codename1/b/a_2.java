// Stand-in for the framework: BackgroundFetch, called by the host while the app is in the background.
package com.codename1.b;

public interface a_2 {
    void a(long deadline, com.codename1.m.a_2<Boolean> onComplete);
}
