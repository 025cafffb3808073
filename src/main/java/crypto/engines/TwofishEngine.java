/*
 * Supplies Bouncy Castle's Twofish block cipher as an Engine for modes and buffering.
 */
package crypto.engines;

import crypto.core.Engine;

/**
 * Twofish block cipher.
 */
public class TwofishEngine extends Engine
{
    public TwofishEngine()
    {
        super(new org.bouncycastle.crypto.engines.TwofishEngine());
    }
}
