// Stand-in for the Android port: a lifecycle listener.
package com.codename1.impl.android;

public interface m {
}
