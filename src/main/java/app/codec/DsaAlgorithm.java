package app.codec;

import java.math.BigInteger;

/** A DSA-family signature check over a message hash. */
public interface DsaAlgorithm {
    boolean verifySignature(byte[] message, BigInteger r, BigInteger s);
}
