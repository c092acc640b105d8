package app.codec;

/**
 * A public key of the DSA family, as a certificate gives it: a DSA key (DsaPublicKey) or an
 * elliptic-curve key (EcPublicKeySpec). XmlSignatureImporter hands it to the DSA or the ECDSA verifier.
 */
public interface DsaFamilyKey extends AsymmetricKey {
}
