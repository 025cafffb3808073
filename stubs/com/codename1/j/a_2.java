// Stand-in for the framework: push callback. No push service is rebuilt.
package com.codename1.j;

public interface a_2 {
}
