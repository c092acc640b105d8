/*
 * Mutable holder with a single field for private key parameters.
 */
package app.codec;

public final class KeyParamsHolder {
    public PrivateKeyParams keyParams;
}
