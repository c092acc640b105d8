/*
 * Shared algorithm descriptor naming PBKDF2, with both other arguments null.
 */
package app.codec;

public final class Pbkdf2Params {
    public static final CipherAlgorithm PBKDF2_PARAMS = new CipherAlgorithm("PBKDF2", null, null);
}
