/*
 * Supplies Bouncy Castle's CAST5 block cipher as an Engine for modes.
 */
package crypto.engines;

import crypto.core.Engine;

/**
 * CAST5 block cipher.
 */
public class Cast5Engine extends Engine
{
    public Cast5Engine()
    {
        super(new org.bouncycastle.crypto.engines.CAST5Engine());
    }
}
