// Stand-in for the framework: CRC32, handing on to java.util.zip.
package com.codename1.f.a;

import java.util.zip.CRC32;

public class a_2 {
    private final CRC32 crc = new CRC32();

    public void a(byte[] buf, int off, int len) {
        crc.update(buf, off, len);
    }

    public long a() {
        return crc.getValue();
    }
}
