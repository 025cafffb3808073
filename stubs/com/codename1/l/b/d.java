// Stand-in for the framework: DataChangedListener.
package com.codename1.l.b;

public interface d {
    void b(int type, int index);
}
