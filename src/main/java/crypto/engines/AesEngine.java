/*
 * Supplies Bouncy Castle's AES block cipher as an Engine for modes.
 */
package crypto.engines;

import crypto.core.Engine;

/**
 * AES block cipher.
 */
public class AesEngine extends Engine
{
    public AesEngine()
    {
        super(new org.bouncycastle.crypto.engines.AESEngine());
    }
}
