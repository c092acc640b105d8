/*
 * Holds a shared BigInteger constant for two, built once at class load.
 */
package app.codec;

import java.math.BigInteger;

public final class BigConstants {
    public static final BigInteger TWO;

    static {
        TWO = BigInteger.valueOf(2L);
    }
}
