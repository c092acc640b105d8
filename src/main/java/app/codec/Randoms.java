package app.codec;

import java.security.SecureRandom;

/** The random source the crypto code uses when it is handed none. */
public final class Randoms {
    public static final SecureRandom DEFAULT = new SecureRandom();

    private Randoms() {
    }
}
