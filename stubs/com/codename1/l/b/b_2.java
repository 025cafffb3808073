// Stand-in for the framework: ActionListener.
package com.codename1.l.b;

public interface b_2 {
    void a(a_2 evt);
}
