/*
 * Wraps another engine's block cipher in Bouncy Castle's CBC mode, so that blocks are chained over
 * it.
 */
package crypto.modes;

import crypto.core.Engine;

import org.bouncycastle.crypto.modes.CBCBlockCipher;

/**
 * Cipher block chaining (CBC) mode.
 */
public class CBCMode extends Engine
{
    public CBCMode(Engine engine)
    {
        super(CBCBlockCipher.newInstance(engine.getCipher()));
    }
}
