package crypto.api;

import crypto.api.common.CipherKey;
import crypto.api.spec.IVParameter;
import crypto.core.DataLengthException;
import crypto.params.ByteArrayParameter;
import crypto.params.WrappedParameter;

import java.util.StringTokenizer;

/**
 * Provide a uniform interface to the cipher engines, for both asymmetric
 * and symmetric cipher types.
 */
public class CipherEngine implements CryptoConstants
{

    static SeededRandom random = null;
    private static int randomSeeded = 0;
    private boolean encrypting;
    private crypto.core.Engine engine = null;
    private crypto.core.BufferedCipher cipher = null;
    private int kind = 999;
    private int algoritmId = 999;
    private int operation = 0;
    private int blockSize = 0;
    private byte[] iv;

    private boolean rawMode = false;
    private boolean cfbMode = false;
    private boolean cbcMode = false;


    /** Build a Cipher Engine
    *
    * @param algoritmId  Algorithm Identity (index into SYMMETRIC_NAMES for symmetric ciphers)
    * @param kind        0 for symmetric, 1 for asymmetric ciphers
    * @param cfbMode     OpenPGP CFB mode
    * @param rawMode     use the bare engine (ECB)
    * @param cbcMode     CBC mode
    */        
    protected CipherEngine(int algoritmId, int kind, boolean cfbMode, boolean rawMode, boolean cbcMode)
    {
        this.algoritmId = algoritmId;
        this.kind = kind;

        if (this.kind == 0)
        {
            this.cfbMode = cfbMode;
            this.rawMode = rawMode;
            this.cbcMode = cbcMode;

            this.blockSize = SYMMETRIC_BLOCK_SIZES[this.algoritmId];

            switch (this.algoritmId)
            {
                case 1: //SYMMETRIC_IDEA = 1;
                    if (cfbMode)
                    {
                        engine = new crypto.modes.OpenPGPCFBMode(new crypto.engines.IdeaEngine());
                    }
                    else if (rawMode)
                    {
                        engine = new crypto.engines.IdeaEngine();
                    }
                    else if (cbcMode)
                    {
                        engine = new crypto.modes.CBCMode(new crypto.engines.IdeaEngine());
                    }
                    else
                    {
                        engine = new crypto.modes.CFBMode(new crypto.engines.IdeaEngine(), blockSize*8);
                    }
                    break;
                case 0: // SYMMETRIC_PLAINTEXT
                    if (cfbMode)
                    {
                        engine = new crypto.modes.OpenPGPCFBMode(new crypto.engines.PlaintextEngine());
                    }
                    else
                    {
                        engine = new crypto.modes.CFBMode(new crypto.engines.PlaintextEngine(), blockSize*8);
                    }
                    break;

                case 2: //SYMMETRIC_3DES = 2;
                    if (cfbMode)
                    {
                        engine = new crypto.modes.OpenPGPCFBMode(new crypto.engines.TripleDesEngine());
                    }
                    else if (rawMode)
                    {
                        engine = new crypto.engines.TripleDesEngine();
                    }
                    else if (cbcMode)
                    {
                        engine = new crypto.modes.CBCMode(new crypto.engines.TripleDesEngine());
                    }
                    else
                    {
                        engine = new crypto.modes.CFBMode(new crypto.engines.TripleDesEngine(), blockSize*8);
                    }
                    break;

                case 3: //SYMMETRIC_CAST5 = 3;
                    if (cfbMode)
                    {
                        engine = new crypto.modes.OpenPGPCFBMode(new crypto.engines.Cast5Engine());
                    }
                    else if (rawMode)
                    {
                        engine = new crypto.engines.Cast5Engine();
                    }
                    else if (cbcMode)
                    {
                        engine = new crypto.modes.CBCMode(new crypto.engines.Cast5Engine());
                    }
                    else
                    {
                        engine = new crypto.modes.CFBMode(new crypto.engines.Cast5Engine(), blockSize*8);
                    }
                    break;

                case 4: // BLOWFISH = 4
                    if (cfbMode)
                    {
                        engine = new crypto.modes.OpenPGPCFBMode(new crypto.engines.BlowfishEngine());
                    }
                    else if (rawMode)
                    {
                        engine = new crypto.engines.BlowfishEngine();
                    }
                    else if (cbcMode)
                    {
                        engine = new crypto.modes.CBCMode(new crypto.engines.BlowfishEngine());
                    }
                    else
                    {
                        engine = new crypto.modes.CFBMode(new crypto.engines.BlowfishEngine(), blockSize*8);
                    }
                    break;

                case 7: // ENGINE_AES128 = 7;
                case 8: // ENGINE_AES192 = 8;
                case 9: // ENGINE_AES256 = 9;
                    if (cfbMode)
                    {
                        engine = new crypto.modes.OpenPGPCFBMode(new crypto.engines.AesEngine());
                    }
                    else if (rawMode)
                    {
                        engine = new crypto.engines.AesEngine();
                    }
                    else if (cbcMode)
                    {
                        engine = new crypto.modes.CBCMode(new crypto.engines.AesEngine());
                    }
                    else
                    {
                        engine = new crypto.modes.CFBMode(new crypto.engines.AesEngine(), blockSize*8);
                    }
                    break;

                case 11: //SYMMETRIC_DESEDE = 11;
                    if (cfbMode)
                    {
                        engine = new crypto.modes.OpenPGPCFBMode(new crypto.engines.TripleDesEngine());
                    }
                    else if (rawMode)
                    {
                        engine = new crypto.engines.TripleDesEngine();
                    }
                    else if (cbcMode)
                    {
                        engine = new crypto.modes.CBCMode(new crypto.engines.TripleDesEngine());

                    }
                    else
                    {
                        engine = new crypto.modes.CFBMode(new crypto.engines.TripleDesEngine(), blockSize*8);
                    }
                    break;
                case 10: // TWOFISH = 10
                    if (cfbMode)
                    {
                        engine = new crypto.modes.OpenPGPCFBMode(new crypto.engines.TwofishEngine());
                    }
                    else if (rawMode)
                    {
                        engine = new crypto.engines.TwofishEngine();
                    }
                    else if (cbcMode)
                    {
                        engine = new crypto.modes.CBCMode(new crypto.engines.TwofishEngine());
                    }
                    else
                    {
                        engine = new crypto.modes.CFBMode(new crypto.engines.TwofishEngine(), blockSize*8);
                    }
                    break;
            } //End Switch
            
            cipher = new crypto.core.BufferedCipher(engine);
        } //End kind
    }
    
    /** 
     * Cipher initialization with Symmetric Cipher parameters:
     * 
     * @param op            1 to encrypt, anything else to decrypt
     * @param key           the symmetric key
     * @param iv            Initialization Vector
     * @param seededRandom  Random source to keep for later use.
     * @throws IllegalArgumentException 
     */
    public final void init(int op, CipherKey key, IVParameter iv, SeededRandom seededRandom) throws IllegalArgumentException
    {
        this.operation = op;
        if (op == 1)
        {
            this.encrypting = true;
        }
        else
        {
            this.encrypting = false;
        }

        seedRandom(seededRandom);
        
        if (key instanceof crypto.api.spec.KeyParameter)
        {
            if (cfbMode)
            {
                cipher.init(encrypting, new ByteArrayParameter(key.getKeyBytes()));
            }
            else
            {
                this.iv = iv.getIvBytes();
                WrappedParameter keyParamWithIV =
                                new WrappedParameter(
                                        new ByteArrayParameter(key.getKeyBytes()), this.iv);
                cipher.init(encrypting, keyParamWithIV);
            }
        }
        else
        {
            throw new IllegalArgumentException("Cipher init: Invalid argument");
        }
    }

    /** Cipher initialization using the shared random source.
     *
     * @param ENC_DEC    1 to encrypt, anything else to decrypt
     * @param cipherKey  the symmetric key
     * @throws IllegalArgumentException 
     */
    public final void init(int ENC_DEC, CipherKey cipherKey) throws IllegalArgumentException
    {
        this.initWithRandom(ENC_DEC, cipherKey, random);
    }

    /**
     * Symmetric initialization; a random IV is generated unless the OpenPGP CFB
     * or raw mode is used, in which case the IV is all zeros.
     */
    public final void initWithRandom(int ENC_DEC, CipherKey key, SeededRandom seededRandom) throws IllegalArgumentException
    {
        this.operation = ENC_DEC;
        
        if (ENC_DEC == 1)
        {
            this.encrypting = true;
        }
        else
        {
            this.encrypting = false;
        }

        seedRandom(seededRandom);

        //Symmetric Cipher
        if (kind == 0)
        {
            if (key instanceof crypto.api.spec.KeyParameter)
            {
                this.iv = new byte[blockSize];
                if (cfbMode || rawMode)
                {
                    for (int i = 0; i < this.blockSize; i++)
                    {
                        this.iv[i] = 0;
                    }
                    cipher.init(encrypting, new ByteArrayParameter(key.getKeyBytes()));
                }
                else
                {
                    random.fillBytes(this.iv);

                    WrappedParameter keyParamWithIV =
                        new WrappedParameter(new ByteArrayParameter(key.getKeyBytes()), this.iv);
                    
                    cipher.init(encrypting, keyParamWithIV);
                }
            }
            else
            {
                throw new IllegalArgumentException("Wrong key format for symmetric cipher");
            }
        }

    }
    
    /** Finishes the operation, writing the remaining output into the buffer.
     *
     * @return The number of bytes written into the buffer
     */
    public int doFinal(byte[] buffer, int bufferOffset) 
                  throws IllegalArgumentException, DataLengthException, crypto.core.CryptoException
    {
        if (buffer == null || bufferOffset > buffer.length)
        {
                throw new IllegalArgumentException("Bad arguments");
        }
       return cipher.doFinal(buffer, bufferOffset);
    }


    /**Processes input and executes doFinal.
     *
     * @param in the input byte array.
     * @param inputOffset the offset into <code>in</code> where the input should begin.
     * @param length the length of the input block.
     */
    public final byte[] processBytes(byte[] in, int inputOffset, int length) 
                  throws IllegalArgumentException, crypto.core.CryptoException
    {
            if (in == null || inputOffset < 0 || length > in.length - inputOffset || length < 0)
            {
                    throw new IllegalArgumentException("Bad arguments");
            }

            byte[] out = null;

        if (kind == 0) // -> Symmetric Cipher
        {
            byte[] tmpBuf; 
            tmpBuf = new byte[cipher.getOutputSize(length)]; //returns the size output for a given input
            int outputLength = cipher.processBytes(in, inputOffset, length, tmpBuf, 0);
            int bufferOffset = outputLength;
            outputLength += doFinal(tmpBuf, bufferOffset);

            out = new byte[outputLength];
            System.arraycopy(tmpBuf, 0, out, 0, outputLength);
        }
        
        return out;
    }

    /** Given an input of some length, return the length of the
     * output.
     *
     * (Note that this may be different from the length of the input
     * due to padding or other transformations by the algorithm.)
     *
     * @param inputLength the length of the input.
     * @return the length of the output.
     */
    public int getOutputSize(int inputLength)
    {
        return cipher.getOutputSize(inputLength);
    }

    /**
     * @return the IV in use; after a two-argument init in CBC or CFB mode, the random IV that
     *         the other side's init needs
     */
    public byte[] getIV()
    {
        return iv;
    }

    /**
     * @return the cipher block size in bytes
     */
    public int getBlockSize()
    {
        return blockSize;
    }

    /**
     *  Seed the Random generator from an external source.
     * 
     * @param seededRandom  The SeededRandom class for randomness.
     */
    private void seedRandom(SeededRandom seededRandom)
    {
        if (seededRandom != null)
        {
            random = seededRandom;
        }
        else if (randomSeeded == 0)
        {
            random = new SeededRandom();
            randomSeeded = 1;
        }
    }

    /**
     * Creates a cipher engine for a transformation such as "AES/CBC/NoPadding".
     *
     * @param algorithm the transformation
     * @param provider  not used
     * @return the cipher engine
     * @throws crypto.api.common.CipherException if the algorithm or mode cannot be found
     */
    public static final CipherEngine getInstance(String algorithm, String provider) 
                                        throws crypto.api.common.CipherException
    {
        int kind;
        String algorithmName;
        String algorithmMode;
        boolean cbcMode = false;
        boolean cfbMode = false;
        boolean rawMode = false;
        int algoritmId = 0;

        if (algorithm.equalsIgnoreCase("RSA"))
        {
            kind = 1;
            algoritmId = 1;
        }
        else if (algorithm.equalsIgnoreCase("RSA/ECB/PKCS1Padding"))
        {
            kind = 1;
            algoritmId = 1;
        }
        else if (algorithm.equalsIgnoreCase("RSA/None/PKCS1Padding"))
        {
            kind = 1;
            algoritmId = 1;
        }
        else if (algorithm.equalsIgnoreCase("ElGamal/None/PKCS1Padding"))
        {
            kind = 1;
            algoritmId = 20;
        }
        else if (algorithm.equalsIgnoreCase("ElGamal/ECB/PKCS1Padding"))
        {
            kind = 1;
            algoritmId = 20;
        }
        else if (algorithm.equalsIgnoreCase("ElGamal"))
        {
            kind = 1;
            algoritmId = 20;
        }
        else // Symmetric Cipher
        {
            kind = 0;

            StringTokenizer token = new StringTokenizer(algorithm, "/");

            algorithmName = token.nextToken();

            //Algorithm
            for (int i = 0; i < SYMMETRIC_NAMES.length; i++)
            {
                kind = 999;
                if (algorithmName.equalsIgnoreCase(SYMMETRIC_NAMES[i]))
                {
                    kind = 0;
                    algoritmId = i;
                    break;
                }
            }
            // Block Mode
            algorithmMode = token.hasMoreTokens() ? token.nextToken() : null;

            // Length check
            if (algorithmMode == null || algorithmMode.length() < 3)
            {
                throw new crypto.api.common.CipherException("Cant find cipher mode");
            }

            if (algorithmMode.equalsIgnoreCase("OpenPGPCFB"))
            {
                cfbMode = true;
            }
            else if (algorithmMode.equalsIgnoreCase("CBC"))
            {
                cbcMode = true;
            }
            else if (algorithmMode.equalsIgnoreCase("ECB"))
            {
                rawMode = true;
            }
            else if (!algorithmMode.equalsIgnoreCase("CFB"))
            {
                throw new crypto.api.common.CipherException("Cant find cipher mode " + algorithmMode);
            }
            if (kind == 999)
            {
                throw new crypto.api.common.CipherException("Cant find algoritm " + algorithmName);
            }
        }

        return new CipherEngine(algoritmId, kind, cfbMode, rawMode, cbcMode);
    }//End Instance

}//End Class
