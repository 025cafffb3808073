package crypto.api.common;

/**
 * A cipher key.
 */
public interface CipherKey
{
    byte[] getKeyBytes();
}
