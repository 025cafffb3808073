/*
 * Exercises the crypto library through the calls its callers make: a round trip through every
 * listed cipher and mode, rejection of unknown transformation names, reuse of an engine's own
 * random IV, password-based string encryption, hashing, key derivation, hex conversion, and the
 * seeded random source with its timer entropy. JUnit creates a fresh instance for each test, so
 * each test gets its own SeededRandom and CryptoUtil. Every step inside a test draws from that one
 * random source. Key and IV lengths come from the SYMMETRIC_ tables of CryptoConstants, found by
 * the cipher's position in SYMMETRIC_NAMES.
 */
package crypto.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import crypto.api.common.CipherException;

import java.util.Arrays;

import org.junit.Test;

/** The crypto library, as its callers use it. */
public class CryptoTest implements CryptoConstants
{
    /**
     * Each name must appear in SYMMETRIC_NAMES; otherwise indexOf gives -1 and reading the length
     * tables throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] CIPHERS = {"AES", "AES192", "AES256", "3DES", "DESEDE", "IDEA", "CAST5", "BLOWFISH", "TWOFISH"};
    private static final String[] MODES = {"CBC", "ECB", "CFB", "OpenPGPCFB"};
    private final SeededRandom random = new SeededRandom();
    private final CryptoUtil util = new CryptoUtil();

    @Test
    public void eachCipherAndModeEncryptsAndDecryptsBack() throws Exception
    {
        // The text is 34 bytes: more than two 16-byte blocks and not a multiple of 8 or 16, so the
        // last block is partial even under NoPadding.
        byte[] plain = "Two factor login, seventeen+ bytes".getBytes();
        for (String cipher : CIPHERS)
        {
            int id = Arrays.asList(SYMMETRIC_NAMES).indexOf(cipher);
            byte[] key = new byte[SYMMETRIC_KEY_LENGTHS[id]];
            byte[] iv = new byte[SYMMETRIC_BLOCK_SIZES[id]];
            // The key and IV are drawn once per cipher and reused for all of its modes.
            random.fillBytes(key);
            random.fillBytes(iv);
            for (String mode : MODES)
            {
                String name = cipher + "/" + mode;
                // The way back goes through crypt with only the names, key and IV, so both calls
                // must set the cipher up alike for the round trip to hold.
                byte[] encrypted = util.cryptWith(CipherEngine.getInstance(name + "/NoPadding", "CM"), random, true, cipher, mode, key, iv, plain);
                assertNotNull(name, encrypted);
                // Only the first plain.length bytes are compared, so the check holds whether or
                // not the output is longer than the input.
                assertFalse(name, Arrays.equals(plain, Arrays.copyOf(encrypted, plain.length)));
                assertArrayEquals(name, plain, util.crypt(false, random, cipher, mode, key, iv, encrypted));
            }
        }
    }

    @Test
    public void unknownCipherOrModeThrowsCipherException()
    {
        // Both an unknown cipher and an unknown mode must be rejected by getInstance itself,
        // before any key is given.
        assertThrows(CipherException.class, () -> CipherEngine.getInstance("ROT13/CBC/NoPadding", "CM"));
        assertThrows(CipherException.class, () -> CipherEngine.getInstance("AES/XX/NoPadding", "CM"));
        assertThrows(CipherException.class, () -> CipherEngine.getInstance("AES/XYZ/NoPadding", "CM"));
    }

    @Test
    public void twoArgumentInitGivesTheRandomIvForDecryption() throws Exception
    {
        byte[] key = random.fillBytes(new byte[16]);
        // Exactly 16 bytes, one AES block, so there is no partial block.
        byte[] plain = "sixteen bytes!!!".getBytes();
        for (String mode : new String[] {"CBC", "CFB"})
        {
            // init gets no IV here, so getIV reads back the one this engine chose for itself.
            CipherEngine encrypt = CipherEngine.getInstance("AES/" + mode + "/NoPadding", "CM");
            encrypt.init(1, new crypto.api.spec.KeyParameter(key, "AES"));
            byte[] encrypted = encrypt.processBytes(plain, 0, plain.length);
            CipherEngine decrypt = CipherEngine.getInstance("AES/" + mode + "/NoPadding", "CM");
            decrypt.init(2, new crypto.api.spec.KeyParameter(key, "AES"), new crypto.api.spec.IVParameter(encrypt.getIV()), random);
            assertArrayEquals(mode, plain, decrypt.processBytes(encrypted, 0, encrypted.length));
        }
    }

    @Test
    public void stringsEncryptUnderTheirPasswordOnly()
    {
        // The IV travels as hex: 16 random bytes give 32 characters.
        String iv = util.toHex(random.fillBytes(new byte[16]));
        String encrypted = util.encryptString(random, "password", iv, "###secret");
        assertEquals("###secret", util.decryptString(random, encrypted, iv, "password"));
        // A password one letter off must still return a value, not throw, and that value must
        // differ from the plain text.
        assertNotEquals("###secret", util.decryptString(random, encrypted, iv, "passwore"));
        // Output is fixed by password, IV and text alone, even though the random source is passed
        // in.
        assertEquals("the same inputs give the same text", encrypted, util.encryptString(random, "password", iv, "###secret"));
    }

    @Test
    public void hashesKeysAndHex()
    {
        assertEquals(util.hashString("abcd"), util.hashString("abcd"));
        assertNotEquals(util.hashString("abcd"), util.hashString("abce"));
        // The key is 32 bytes, repeats exactly for equal inputs and changes when only the last
        // digit of the second argument changes.
        byte[] key = util.deriveKey("secret", "123456789", 393216);
        assertEquals(32, key.length);
        assertArrayEquals(key, util.deriveKey("secret", "123456789", 393216));
        assertFalse(Arrays.equals(key, util.deriveKey("secret", "123456780", 393216)));
        // Lower-case hex, two digits per byte: 0, -1, 127 and -128 map to 00, ff, 7f and 80, so
        // negative bytes carry no sign.
        assertEquals("00ff7f80", CryptoUtil.toHex(new byte[] {0, -1, 127, -128}));
        assertArrayEquals(new byte[] {0, -1, 127, -128}, CryptoUtil.fromHex("00ff7f80"));
    }

    @Test
    public void seededRandomFillsBytesAndLeavesNoCountingThread() throws Exception
    {
        byte[] first = random.fillBytes(new byte[32]);
        // After addSeed the next 32 bytes must differ from the first ones and not be all zero.
        random.addSeed("abcdefghijklmnopqrstuvwxyz012345");
        byte[] second = random.fillBytes(new byte[32]);
        assertFalse(Arrays.equals(first, second));
        assertFalse(Arrays.equals(new byte[32], second));
        // The pause gives any thread the generator started time to end before the scan.
        Thread.sleep(100);
        for (Thread thread : Thread.getAllStackTraces().keySet())
        {
            // startsWith also matches nested classes, whose names are TimerEntropy's name followed
            // by $.
            assertFalse(thread.getClass().getName().startsWith(TimerEntropy.class.getName()) && thread.isAlive());
        }
    }

    @Test
    public void timerEntropyRunsSideBySideWithoutStoppingTheOther() throws Exception
    {
        // The long run starts first on a daemon thread, so a hang cannot keep the JVM alive; the
        // 50 ms sleep lets it begin before the short run.
        Thread longer = new Thread(() -> new TimerEntropy().generate(500, true));
        longer.setDaemon(true);
        longer.start();
        Thread.sleep(50);
        new TimerEntropy().generate(1, true);
        // Up to 20 seconds are allowed; a thread still alive after that fails the test.
        longer.join(20000);
        assertFalse("the longer run ends after the shorter one stops its counter", longer.isAlive());
    }
}
