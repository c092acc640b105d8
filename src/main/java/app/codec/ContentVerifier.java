package app.codec;

/**
 * Base class for verifiers for a particular algorithm.
 */
public abstract class ContentVerifier<T extends AlgorithmDescriptor>
{
    /**
     * Returns the underlying digest output.
     *
     * @return a digest.
     */
    public abstract DigestOutput getDigest();

    /**
     * Verify the passed in bytes.
     *
     * @param expected expected value.
     * @return true if the calculated output matches expected, false otherwise.
     * @throws VerificationException if verification fails with an error.
     */
    public abstract boolean verify(byte[] expected) throws VerificationException;
}
