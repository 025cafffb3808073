/*
 * Supplies Bouncy Castle's IDEA block cipher as an Engine for modes.
 */
package crypto.engines;

import crypto.core.Engine;

/**
 * IDEA block cipher.
 */
public class IdeaEngine extends Engine
{
    public IdeaEngine()
    {
        super(new org.bouncycastle.crypto.engines.IDEAEngine());
    }
}
