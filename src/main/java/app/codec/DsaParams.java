package app.codec;

import java.math.BigInteger;

/** DSA-family constants: signature values r and s must be at least LOWER_BOUND. */
public interface DsaParams {
    BigInteger LOWER_BOUND = BigInteger.ONE;
}
