package crypto.core;

/**
 * Thrown when the input or output buffer has the wrong length.
 */
public class DataLengthException extends RuntimeException
{
    public DataLengthException(String message)
    {
        super(message);
    }
}
