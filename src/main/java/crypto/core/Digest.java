/*
 * Declares a digest's output size, byte updates and finishing into a buffer.
 */
package crypto.core;

/**
 * A message digest.
 */
public interface Digest
{
    int getDigestSize();

    void update(byte in);

    void update(byte[] in, int inOff, int len);

    int doFinal(byte[] out, int outOff);
}
