// Stand-in for the framework: Callback.
package com.codename1.m;

public interface a_2<T> {
    void a(T value);
}
