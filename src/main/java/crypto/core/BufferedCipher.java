/*
 * Puts a Bouncy Castle buffered block cipher around an engine's underlying cipher, and translates
 * this package's parameters and exceptions to and from the library's. Callers init it first, then
 * feed data through processBytes, which returns how many bytes it wrote, and end with doFinal,
 * which flushes the last buffered block.
 */
package crypto.core;

import crypto.params.ByteArrayParameter;
import crypto.params.WrappedParameter;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * Buffers input for an engine so that it is processed in whole blocks.
 */
public class BufferedCipher
{
    private final BufferedBlockCipher cipher;

    public BufferedCipher(Engine engine)
    {
        cipher = new BufferedBlockCipher(engine.getCipher());
    }

    public void init(boolean forEncryption, Parameter parameter)
    {
        cipher.init(forEncryption, toCipherParameters(parameter));
    }

    private static CipherParameters toCipherParameters(Parameter parameter)
    {
        // A wrapped parameter becomes key plus IV: its delegate is converted recursively to give
        // the key, and its own bytes become the IV.
        if (parameter instanceof WrappedParameter)
        {
            WrappedParameter wrapped = (WrappedParameter) parameter;
            return new ParametersWithIV(toCipherParameters(wrapped.getDelegate()), wrapped.getBytes());
        }
        // Any other parameter must be a ByteArrayParameter, and its bytes become the raw key.
        return new KeyParameter(((ByteArrayParameter) parameter).getBytes());
    }

    public int getOutputSize(int length)
    {
        return cipher.getOutputSize(length);
    }

    public int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff)
    {
        return cipher.processBytes(in, inOff, len, out, outOff);
    }

    public int doFinal(byte[] out, int outOff) throws CryptoException
    {
        // The library's unchecked length error maps to this package's unchecked
        // DataLengthException, and bad ciphertext or padding maps to the checked CryptoException.
        try
        {
            return cipher.doFinal(out, outOff);
        }
        catch (org.bouncycastle.crypto.DataLengthException e)
        {
            throw new DataLengthException(e.getMessage());
        }
        catch (InvalidCipherTextException e)
        {
            throw new CryptoException(e.getMessage());
        }
    }
}
