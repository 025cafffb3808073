package crypto.api.spec;

import crypto.api.common.CipherKey;

/**
 * A symmetric key for the named cipher.
 */
public class KeyParameter implements CipherKey
{
    private byte[] key;

    public KeyParameter(byte[] key, String cipher)
    {
        this.key = key;
    }

    public byte[] getKeyBytes()
    {
        return key;
    }
}
