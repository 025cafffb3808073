/*
 * Keeps its own copy of a byte range, so later writes to the caller's array don't reach it;
 * getBytes returns that internal copy.
 */
package crypto.params;

import crypto.core.Parameter;

public class ByteArrayParameter
    implements Parameter
{
    private byte[]   bytes;

        public ByteArrayParameter(byte[] bytes)
        {
            this(bytes, 0, bytes.length);
        }

    public ByteArrayParameter(byte[] p, int off, int len)
    {
        this.bytes = new byte[len];

        System.arraycopy(p, off, bytes, 0, len);
    }

    public byte[] getBytes()
    {
        return bytes;
    }
}
