package crypto.engines;

import crypto.core.Engine;

/**
 * Passes the data through unchanged.
 */
public class PlaintextEngine extends Engine
{
    public PlaintextEngine()
    {
        super(new org.bouncycastle.crypto.engines.NullEngine());
    }
}
