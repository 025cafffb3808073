package crypto.codec;

public abstract class ByteCodec
{
    /**
     * A utility for reading an integer (expected to be 4 bytes), from a byte array.
     * The integer is expected to be presented in network byte order, that is
     * [byte][byte][byte][byte]
     * from most significant to least significant.
     * @param in the input bytes
     * @param inOff the offset into the stream where the integer starts.
     * @return the Integer
     */
    public static int readInt(byte[] in, int inOff) {
        byte b0 = in[inOff];
        byte b1 = in[inOff + 1];
        byte b2 = in[inOff + 2];
        byte b3 = in[inOff + 3];
        return ((b0 & 0xff) << 24) | ((b1 & 0xff) << 16) | ((b2 & 0xff) << 8) | (b3 & 0xff);
    }

    /**
     * A utility for writing an integer  to a byte array, as four bytes.
     * The integer is written in network byte order, that is
     * [byte][byte][byte][byte]
     * from most significant to least significant.
     * @param n the integer to write
     * @param out the output byte array.
     * @param outOff the offset index into the output byte array, where the integer would start.
     */
    public static void writeInt(int n, byte[] out, int outOff) {
        out[outOff] = (byte)(n >>> 24);
        out[outOff + 1] = (byte)(n >>> 16);
        out[outOff + 2] = (byte)(n >>> 8);
        out[outOff + 3] = (byte)n;
    }

    /**
     * A utility for reading a long (expected to be 8 bytes), from a byte array.
     * The long is expected to be presented in network byte order, that is
     * [byte][byte][byte][byte][byte][byte][byte][byte]
     * from most significant to least significant.
     * @param in the input bytes
     * @param inOff the offset into the stream where the long starts.
     * @return the long
     */
    public static long readLong(byte[] in, int inOff) {
        int hi = readInt(in, inOff);
        int lo = readInt(in, inOff + 4);
        return (lo & 0xffffffffL) | ((hi & 0xffffffffL) << 32);
    }

    /**
     * A utility for writing a long value to a byte array. The long is expected to
     * be stored in network byte order, that is,
     * [byte][byte][byte][byte][byte][byte][byte][byte]
     * from most significant to least significant.
     * @param n the long to write
     * @param out the output byte array.
     * @param outOff the offset index into the output byte array, where the long would start.
     */
    public static void writeLong(long n, byte[] out, int outOff) {
        writeInt((int)(n >>> 32), out, outOff);
        writeInt((int)(n & 0xffffffffL), out, outOff + 4);
    }


    
    public ByteCodec()
    {
    }
}
