package app.codec;

/** Key parameters: a secret key, a public or private key, or a key with its random source. */
public interface KeyParams extends KeyAgreement {
}
