// Stand-in for the framework: local notification callback.
package com.codename1.g;

public interface b_2 {
    void a(String id);
}
