package crypto.digests;

import org.bouncycastle.crypto.digests.SHA256Digest;

/**
 * SHA-256: its 32-byte output serves as an AES key.
 */
public class HashDigest extends SHA256Digest implements crypto.core.Digest
{
}
