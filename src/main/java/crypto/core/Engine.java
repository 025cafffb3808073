package crypto.core;

import org.bouncycastle.crypto.BlockCipher;

/**
 * A block cipher engine or mode, holding its Bouncy Castle counterpart.
 */
public class Engine
{
    private final BlockCipher cipher;

    protected Engine(BlockCipher cipher)
    {
        this.cipher = cipher;
    }

    public BlockCipher getCipher()
    {
        return cipher;
    }
}
