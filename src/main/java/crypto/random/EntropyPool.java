/*
 * Mixes entropy into a digest-sized state block and derives output from it with the same digest.
 * Each update hashes the input and then the current state into a new state. Each output block
 * hashes an output counter, the previous output block and the state. The public entry points lock
 * on the pool, since every step shares one digest.
 */
package crypto.random;

import crypto.core.Digest;

public class EntropyPool
{
    private Digest digest;
    private byte[] stateBlock;
    private long counter;

    private byte[] outputBlock;
    private long   outputCounter;

    private static long reseedInterval = 10; 

    public EntropyPool(Digest digest)
    {
        this.digest = digest;

        stateBlock = new byte[digest.getDigestSize()];

        counter = 1;

        outputBlock = new byte[digest.getDigestSize()];
        outputCounter = 1;
    }

    public void update(byte[] entropy)
    {
        synchronized (this)
        {
            absorb(entropy);
            absorb(stateBlock);
            finish(stateBlock);
        }
    }

    public void updateLong(long entropy)
    {
        synchronized (this)
        {
            writeLong(entropy);
            absorb(stateBlock);
            finish(stateBlock);
        }
    }

    public void processAll(byte[] octets)
    {
        keystreamInto(octets, 0, octets.length);
    }

    public void keystreamInto(byte[] output, int off, int length)
    {
        synchronized (this)
        {
            // Each call starts from a new block and draws another whenever m reaches the digest
            // size, so with a 32-byte digest a 40-byte request uses two blocks.
            nextOutputBlock();

            int n = off;
            int m = 0;
            int stop = off + length;
            while (n != stop)
            {
                if (m == outputBlock.length)
                {
                    nextOutputBlock();
                    m = 0;
                }

                output[n] = outputBlock[m];
                n++;
                m++;
            }
        }
    }

    private void reseed()
    {
        absorb(stateBlock);

        // Advance the counter
        writeLong(counter++);

        finish(stateBlock);
    }

    private void nextOutputBlock()
    {
        writeLong(outputCounter++);

        absorb(outputBlock);

        absorb(stateBlock);

        finish(outputBlock);

        // outputCounter has already been incremented, so the state is first reseeded on the ninth
        // block and then on every tenth block after that.
        if (outputCounter % reseedInterval == 0)
        {
            reseed();
        }
    }

    private void writeLong(long l)
    {
        for (int n = 0; n != 8; ++n)
        {
            digest.update((byte)l);
            l = l >>> 8;
        }
    }

    private void absorb(byte[] h)
    {
        digest.update(h, 0, h.length);
    }

    private void finish(byte[] block)
    {
        digest.doFinal(block, 0);
    }   
}
