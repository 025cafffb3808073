/*
 * Holds lookup tables that classes implementing this interface read by numeric id; CipherEngine
 * finds a symmetric name's index in SYMMETRIC_NAMES and reads SYMMETRIC_BLOCK_SIZES at that same
 * index. The hash arrays are parallel with each other, and so are the symmetric arrays, so one
 * index picks a name together with its sizes, with null or -1 in unused slots. For example,
 * "AES192" sits at index 8, which gives a 24-byte key and a 16-byte block.
 */
package crypto.api;

public interface CryptoConstants 
{

//---------------------------------------------------------------------------------------
// Hash
        static final String[] HASH_NAMES = new String[] {
                null,
                "MD5", // HASH_MD5 = 1,
                "SHA1", // HASH_SHA1 = 2,
                "RIPEMD160", // HASH_RIPEMD160 = 3,
                null,
                null,
                null,
                null,
                "SHA256", // HASH_SHA256 = 8,
                "SHA384", // HASH_SHA384 = 9,
                "SHA512", // HASH_SHA512 = 10,
                "SHA224", // HASH_SHA224 = 11,
        };

        /**
         * Digest sizes in bytes, aligned with HASH_NAMES, so index 10 gives 64 for SHA512; both
         * arrays must grow at the same position.
         */
        static final int[] HASH_DIGEST_LENGTHS = new int[] {
                -1,
                16, // HASH_MD5 = 1,
                20, // HASH_SHA1 = 2,
                20, // HASH_RIPEMD160 = 3,
                -1,
                -1,
                -1,
                -1,
                32, // HASH_SHA256 = 8,
                48, // HASH_SHA384 = 9,
                64, // HASH_SHA512 = 10,
                28, // HASH_SHA224 = 11,
        };

//---------------------------------------------------------------------------------------
// CIPHER

        static final String[] SYMMETRIC_NAMES = new String[] {
                "PLAINTEXT",
                "IDEA",
                "3DES",
                "CAST5",
                "BLOWFISH",
                "SAFER",
                "DESSK",
                "AES",
                "AES192",
                "AES256",
                "TWOFISH",
                "DESEDE"
        };

        /**
         * Key sizes in bytes at the SYMMETRIC_NAMES index; -1 means no size is listed, and new
         * byte[-1] would throw NegativeArraySizeException.
         */
        static final int[] SYMMETRIC_KEY_LENGTHS = new int[] {
                -1, // SYMMETRIC_PLAINTEXT
                16, // SYMMETRIC_IDEA = 1,
                24, // SYMMETRIC_3DES = 2,
                16, // SYMMETRIC_CAST5 = 3,
                16, // SYMMETRIC_BLOWFISH = 4,
                -1, // SYMMETRIC_SAFER = 5,
                -1, // SYMMETRIC_DESSK = 6,
                16, // SYMMETRIC_AES128 = 7,
                24, // SYMMETRIC_AES192 = 8,
                32, // SYMMETRIC_AES256 = 9,
                32, // SYMMETRIC_TWOFISH = 10,
                24, // SYMMETRIC_DESEDE = 11,
        };

        /**
         * CipherEngine's constructor reads this at the algorithm id and uses it as the IV length
         * and, times 8, as the CFB width, so 16 gives a 128-bit CFB.
         */
        static final int[] SYMMETRIC_BLOCK_SIZES = new int[] {
                -1, // SYMMETRIC_PLAINTEXT
                8, // SYMMETRIC_IDEA = 1,
                8, // SYMMETRIC_3DES = 2,
                8, // SYMMETRIC_CAST5 = 3,
                8, // SYMMETRIC_BLOWFISH = 4,
                -1, // SYMMETRIC_SAFER = 5,
                -1, // SYMMETRIC_DESSK = 6,
                16, // SYMMETRIC_AES128 = 7,
                16, // SYMMETRIC_AES192 = 8,
                16, // SYMMETRIC_AES256 = 9,
                16, // SYMMETRIC_TWOFISH = 10,
                8, // SYMMETRIC_DESEDE = 11,
        };
        
        /**
         * Twelve empty strings fill indices 4 to 15, so index 20 gives "Elgamal", the same id that
         * getInstance assigns to ElGamal transformations.
         */
        static final String[] PUBLIC_KEY_NAMES = new String[] {
                "",
                "RSA",
                "RSA Encrypt-only",
                "RSA Sign-only",
                "", "", "", "", "", "", "", "", "", "", "", "",
                "Elgamal Encrypt-only",
                "DSA",
                "Elliptic Curve",
                "ECDSA",
                "Elgamal",
                "Diffie-Hellman"
        };
        
        static final int[] PUBLIC_KEY_IDS = new int[] {16, 17, 18, 19};
        
        static final String[] COMPRESSION_NAMES = new String[] {
                "Uncompressed",
                "ZIP",
                "ZLIB"
        };
        
        /**
         * These arrays are final only as references, so writing to an element changes it for every
         * implementer.
         */
        static final int[] SYMMETRIC_IDS =  new int[] {9, 10, 3};
        static final int[] HASH_IDS = new int[] {8,3,2};
        static final int[] PGP_VERSIONS = new int[] { 2, 1};
}
