package app.codec;

/** Parameters handed to a cipher, MAC or key agreement when it is initialised. */
public interface KeyAgreement {
}
