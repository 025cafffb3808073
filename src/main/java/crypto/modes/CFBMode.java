/*
 * Wraps another engine's block cipher in Bouncy Castle's CFB mode, feeding back bitBlockSize bits
 * at each step.
 */
package crypto.modes;

import crypto.core.Engine;

import org.bouncycastle.crypto.modes.CFBBlockCipher;

/**
 * Cipher feedback (CFB) mode.
 */
public class CFBMode extends Engine
{
    public CFBMode(Engine engine, int bitBlockSize)
    {
        super(CFBBlockCipher.newInstance(engine.getCipher(), bitBlockSize));
    }
}
