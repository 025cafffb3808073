// Stand-in for the framework: the supertype of layouts.
package com.codename1.l.e;

public class a {
}
