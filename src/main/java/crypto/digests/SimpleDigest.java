package crypto.digests;

import org.bouncycastle.crypto.digests.SHA1Digest;

/**
 * SHA-1.
 */
public class SimpleDigest extends SHA1Digest implements crypto.core.Digest
{
}
