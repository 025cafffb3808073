package crypto.api;

/**
 *  A Crypto Utility class
 */
public class CryptoUtil  implements CryptoConstants
{
    crypto.digests.HashDigest digest;

    public CryptoUtil()
    {
        digest = new crypto.digests.HashDigest();
    }
    
    //------------------- Message Transform ---------------------------
    public static String bytesToString(byte[] bytes)
    {
        String result = null;
        try
        {
            result = bytes == null ? null : new String(bytes, "UTF-8");
        }
        catch (Exception e)
        {
            result = new String(bytes);
        }
        return result;
    }

    public static String toHex(byte[] bytes)
    {
        StringBuffer hs = new StringBuffer();
        String stmp;
        for (int n = 0; n < bytes.length; n++)
        {
            stmp = Integer.toString((bytes[n] & 0XFF) + 0x100, 16).substring(1);
            hs.append(stmp);
        }
        return hs.toString();
    }

    /**
     * Convert a string-hex to binary
     * @param s
     * @return
     */
    public static byte[] fromHex(String s)
    {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2)
        {
            data[i / 2] = (byte) 
                    ((Character.digit(s.charAt(i), 16) << 4)+ 
                     (Character.digit(s.charAt(i+1), 16)));
        }
        return data;
    }
    
//----------------------------------------------------------------------------
    /**
     * Encrypts or decrypts with a new "cipher/mode/NoPadding" engine.
     *
     * @param encrypting true to encrypt, false to decrypt
     * @return the result, or null on any error
     */
    public byte[] crypt(boolean encrypting, SeededRandom rand, String cipher, String mode, byte[] key, byte[] iv, byte[] input)
    {
        try
        {
            CipherEngine enc = CipherEngine.getInstance(cipher + "/" + mode + "/NoPadding", "CM");
            return cryptWith(enc, rand, encrypting, cipher, mode, key, iv, input);
        }
        catch (Exception iae)
        {
            return null;
        }
    }

    /**
     * Encrypts (zero-padding the input to the block size) or decrypts
     * (stripping trailing zero bytes) with the given engine.
     *
     * @param encrypting true to encrypt, false to decrypt
     * @return the result, or null on any error
     */
    public byte[] cryptWith(CipherEngine engine, SeededRandom rand, boolean encrypting, String cipher, String mode, byte[] key, byte[] iv, byte[] input)
    {
        byte[] output = null;
        try
        {
            crypto.api.spec.KeyParameter keyParam = new crypto.api.spec.KeyParameter(key, cipher);

            // 1 encrypts, 2 decrypts
            int direction = 1;
            if (!encrypting)
            {
                direction = 2;
            }

            if (!mode.equals("ECB") && iv.length != engine.getBlockSize())
            {
                throw new Exception("Wrong SymmetricProcess IV size");
            }

            if (mode.equals("ECB"))
            {
                engine.init(direction, keyParam);
            }
            else
            {
                crypto.api.spec.IVParameter ivParam = new crypto.api.spec.IVParameter(iv);
                engine.init(direction, keyParam, ivParam, rand);
            }

            int blocksToPad = engine.getBlockSize() - input.length % engine.getBlockSize();

            if (encrypting && blocksToPad != engine.getBlockSize())
            {
                byte[] newinput = new byte[input.length + blocksToPad];

                int j = 0;
                while (j < input.length + blocksToPad)
                {
                    if (j < input.length)
                    {
                        newinput[j] = input[j];
                    }
                    else
                    {
                        newinput[j] = 0;
                    }
                    j++;
                }
                input = newinput;
            }

            output = engine.processBytes(input, 0, input.length);

            if (!encrypting)
            {
                int i = output.length-1; // Index of the last padding block
                while (output[i] == 0)
                {
                    i--;
                }
                byte[] newoutput = new byte[i + 1];
                System.arraycopy(output, 0, newoutput, 0, newoutput.length);
                output = newoutput;
            }
        }
        catch (Exception iae)
        {
            return null;
        }
        return output;
    }

    //----------------------------------------------------------------------------

    /**
     * Encrypts a string with AES/CBC and returns it hex encoded.
     *
     * @param rand random source
     * @param key password the AES key is derived from
     * @param iv hex encoded IV, also used as the derivation salt
     * @param plainText text to encrypt
     * @return hex encoded cipher text, or null on error
     */
    public String encryptString(SeededRandom rand, String key, String iv, String plainText)
    {
        String encryptedString = null;
        try
        {
            byte[] ivBytes =  fromHex(iv);
            byte[] keyBytes = deriveKey(key, iv, 393216);
            boolean encrypting = true;
            String cipher = "AES";
            String mode = "CBC";
            byte[] toBeEncrypted = plainText.getBytes("UTF-8");

            byte[] encrypted = crypt(encrypting, rand, cipher, mode, keyBytes, ivBytes, toBeEncrypted);

            encryptedString = (encrypted == null) ? null : toHex(encrypted);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return encryptedString;
    }
//----------------------------------------------------------------------------
    /**
     * Hash a  String.
     * @param inputString
     * @return
     */
    public String hashString(String inputString)
    {
        crypto.digests.SimpleDigest sd = new crypto.digests.SimpleDigest();
        byte[] outDigest = new byte[sd.getDigestSize()];
        sd.update(inputString.getBytes(), 0, inputString.length());
        sd.doFinal(outDigest, 0);
        return bytesToString(outDigest);
    }

    /**
     * Decrypts a hex encoded AES/CBC cipher text.
     *
     * @param rand random source
     * @param encryptedText hex encoded cipher text
     * @param iv hex encoded IV, also used as the derivation salt
     * @param key password the AES key is derived from
     * @return the clear text, or null on error
     */
    public  String decryptString(SeededRandom rand, String encryptedText, String iv, String key)
    {
        String clearText = null;
        try
        {
            byte[] ivBytes =  fromHex(iv);
            byte[] keyBytes = deriveKey(key, iv, 393216);

            boolean encrypting = false;
            String cipher = "AES";
            String mode = "CBC";

            byte[] toBeDecrypted = fromHex(encryptedText);
            byte[] decrypted = crypt(encrypting, rand, cipher, mode, keyBytes, ivBytes, toBeDecrypted);

            clearText = (decrypted == null) ? null : bytesToString(decrypted);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return clearText;
    }

    //--------------------------------------------------------------------------
    /**
     * Builds a string of the given total length by repeating salt and password,
     * and returns its digest.
     */
    public byte[] deriveKey(String password, String salt, int iterationCount)
    {
        byte[] key = null;

        if (password == null || salt == null)
        {
            return null;
        }
        StringBuffer keyString = new StringBuffer();

        int blockSize = password.length() + salt.length();

        while (iterationCount > blockSize)//while totalSize > blockSize
        {
            keyString.append(salt);
            keyString.append(password);
            iterationCount -= blockSize;
        }
        if (iterationCount < salt.length())
        {
            keyString.append(salt.substring(0, iterationCount));
        }
        else
        {
            keyString.append(salt);
            keyString.append(password.substring(0, iterationCount - salt.length()));
        }
        key = new byte[digest.getDigestSize()];
            digest.update(keyString.toString().getBytes(), 0, keyString.length());
            digest.doFinal(key, 0);

        return key;
    }

//----------------------------------------------------------------------------

    /**
     * Returns a string of n NUL characters.
     * @param n
     * @return
     */
    public static String nullString(int n)
    {
        char[] blank = new char[n];
        return new String(blank);
    }

} //End class
