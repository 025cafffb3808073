package crypto.core;

/**
 * Thrown when a cipher can't finish its operation.
 */
public class CryptoException extends Exception
{
    public CryptoException(String message)
    {
        super(message);
    }
}
