package crypto.api.common;

/**
 * Thrown when a cipher can't be found.
 */
public class CipherException extends Exception
{
    public CipherException(String message)
    {
        super(message);
    }
}
