// Stand-in for the framework: InfiniteProgress, only registered by the app.
package com.codename1.d;

import com.codename1.l.k;

public class b_2 extends k {
}
