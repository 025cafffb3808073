package crypto.modes;

import crypto.core.Engine;

import org.bouncycastle.crypto.modes.OpenPGPCFBBlockCipher;

/**
 * The OpenPGP variant of cipher feedback mode.
 */
public class OpenPGPCFBMode extends Engine
{
    public OpenPGPCFBMode(Engine engine)
    {
        super(new OpenPGPCFBBlockCipher(engine.getCipher()));
    }
}
