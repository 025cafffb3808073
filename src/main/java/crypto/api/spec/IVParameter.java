/*
 * Keeps an initialization vector's bytes and returns that same array unchanged.
 */
package crypto.api.spec;

/**
 * An initialization vector.
 */
public class IVParameter
{
    private byte[] iv;

    public IVParameter(byte[] iv)
    {
        this.iv = iv;
    }

    public byte[] getIvBytes()
    {
        return iv;
    }
}
