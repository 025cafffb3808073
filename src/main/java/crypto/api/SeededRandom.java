/*
 * Gathers entropy into an EntropyPool built on a HashDigest and returns pool output as random
 * bytes. The constructor seeds from the system before returning, so fillBytes can be called at
 * once. addSeed mixes further string bytes in at any later point, and fillBytes returns the same
 * array it filled.
 */
package crypto.api;

import com.codename1.l.m;
import crypto.random.EntropyPool;

import java.util.Random;

/**
 * A generalized implementation of a random number generator.
 */
public class SeededRandom implements CryptoConstants
{
    crypto.digests.HashDigest digest;
    EntropyPool pool;
    /**
     * Static, so one flag is shared by every instance: each constructor clears it, and
     * seedFromSystem sets it again before returning.
     */
    public static boolean seeded;

    public SeededRandom()
    {
        digest = new crypto.digests.HashDigest();
        pool = new EntropyPool(digest);
        seeded = false;
        seedFromSystem();
    }

    public void addSeed(String newSeed)
    {
        pool.update(newSeed.getBytes());
    }

    public byte[] fillBytes(byte[] output)
    {
        pool.processAll(output);
        return output;
    }

    public boolean seedFromSystem()
    {
        // Thread-scheduling timer entropy
        TimerEntropy ent = new TimerEntropy();
        // Sixteen bytes at one bit per sample, so 128 samples of the counter thread are taken
        // here.
        byte[] entropy = ent.generate(16, false);
        int i = 0;
        for (i = 0; i < 16; i++)
        {
            pool.updateLong(Math.abs(entropy[i]));
        }

        //Add a variety of system properties to create a seed value.
        StringBuffer sb = new StringBuffer();
        sb.append(System.getProperty("os.name"));
        sb.append(System.getProperty("os.version"));
        sb.append(System.getProperty("os.arch"));
        sb.append(m.c().a("AppName", "AppName"));
        sb.append(m.c().a("User-Agent", "User-Agent"));
        sb.append(m.c().a("AppVersion", "AppVersion"));
        sb.append(m.c().a("Platform", "Platform"));
        sb.append(m.c().a("OS", "OS"));
        sb.append(m.c().a("OSVer", "OSVer"));
        sb.append(m.c().V());
        sb.append("" + m.c().A());
        sb.append("" + m.c().z());
        // Add the extra properties
        pool.update(sb.toString().getBytes());

        Runtime rt = Runtime.getRuntime();
        pool.updateLong(rt.totalMemory());
        Random r = new Random();
        // Each of the sixteen rounds mixes the clock, free memory and a Random value into the
        // pool.
        for (i = 0; i < 16; i++)
        {
            pool.updateLong(System.currentTimeMillis());
            pool.updateLong(rt.freeMemory());
            pool.updateLong(Math.abs(r.nextInt()));
        }
        seeded = true;
        return true;
    } //End seedFromSystem
}
