package crypto.modes;

import crypto.core.Engine;

import org.bouncycastle.crypto.modes.CBCBlockCipher;

/**
 * Cipher block chaining (CBC) mode.
 */
public class PaddedMode extends Engine
{
    public PaddedMode(Engine engine)
    {
        super(CBCBlockCipher.newInstance(engine.getCipher()));
    }
}
