package app.codec;

/** Source of the per-signature secret k of a DSA-family signer. */
public interface KCalculator {
}
