/*
 * Pairs another Parameter with a copied byte range; CipherEngine passes its key this way together
 * with the IV. The delegate is kept by reference, while the bytes are copied at construction.
 */
package crypto.params;

import crypto.core.Parameter;

public class WrappedParameter 
    implements Parameter
{
    private Parameter delegate;
    private byte[]    bytes;

    public WrappedParameter(Parameter delegate, byte[] bytes)
    {
        this(delegate, bytes, 0, bytes.length);
    }

    public WrappedParameter(Parameter delegate, byte[] bytes, int off, int len)
    {
        this.bytes = new byte[len];
        this.delegate = delegate;

        System.arraycopy(bytes, off, this.bytes, 0, len);
    }

    public byte[] getBytes()
    {
        return bytes;
    }

    public Parameter getDelegate()
    {
        return delegate;
    }
}
