/*
 * Supplies Bouncy Castle's DESede (Triple-DES) block cipher as an Engine for modes.
 */
package crypto.engines;

import crypto.core.Engine;

/**
 * Triple-DES block cipher.
 */
public class TripleDesEngine extends Engine
{
    public TripleDesEngine()
    {
        super(new org.bouncycastle.crypto.engines.DESedeEngine());
    }
}
