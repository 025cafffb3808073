// Stand-in for the framework: push registration. No push service is rebuilt, so it does nothing.
package com.codename1.impl;

public class a_2 {
    public static void a(com.codename1.j.a_2 push) {
    }
}
