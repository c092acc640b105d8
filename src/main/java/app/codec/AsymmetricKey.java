package app.codec;

/**
 * A public key as a signer's certificate gives it: an RSA, DSA or EC key. XmlSignatureImporter picks
 * the verifier by the key's class; it has no members of its own.
 */
public interface AsymmetricKey {
}
