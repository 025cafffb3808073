/*
 * Supplies Bouncy Castle's Blowfish block cipher as an Engine for modes and buffering.
 */
package crypto.engines;

import crypto.core.Engine;

/**
 * Blowfish block cipher.
 */
public class BlowfishEngine extends Engine
{
    public BlowfishEngine()
    {
        super(new org.bouncycastle.crypto.engines.BlowfishEngine());
    }
}
