/*
 * Sets every element of buf to b; an empty array stays unchanged.
 */
package crypto.util;

public final class ArrayFill 
{
    public static void fill(byte[] buf, byte b)
    {
        for (int i = 0; i < buf.length; i++)
        {
            buf[i] = b;
        }
    }
}
