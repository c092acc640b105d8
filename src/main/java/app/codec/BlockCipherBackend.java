/*
 * Block-cipher backend contract: set a key, create encryptors or decryptors, and process blocks.
 */
package app.codec;

public interface BlockCipherBackend {
    void setKey(byte[] key);

    CipherInstance newEncryptor(CipherAlgorithm params);

    CipherInstance newDecryptor(CipherAlgorithm params);

    int process(byte[] in, byte[] out, boolean isEncrypt);
}
