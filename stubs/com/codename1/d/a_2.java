// Stand-in for the framework: ImageViewer, only registered by the app.
package com.codename1.d;

import com.codename1.l.k;

public class a_2 extends k {
}
