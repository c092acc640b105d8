package app.codec;

/** A cipher set up for one direction by a backend (newEncryptor / newDecryptor). */
public interface CipherInstance {
}
