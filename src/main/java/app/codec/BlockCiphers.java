package app.codec;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Block cipher engines, done by the platform's javax.crypto ciphers in ECB mode without padding. */
public final class BlockCiphers {
    private BlockCiphers() {
    }

    /** Makes engines of one algorithm (a javax.crypto name such as "DESede" or "AES"). */
    public static final class Provider {
        private final String algorithm;

        public Provider(String algorithm) {
            this.algorithm = algorithm;
        }

        public Digest3 newEngine() {
            return new Engine(algorithm);
        }
    }

    private static final class Engine implements Digest3 {
        private final String algorithm;
        private Cipher cipher;

        Engine(String algorithm) {
            this.algorithm = algorithm;
        }

        @Override
        public void init(boolean forEncryption, KeyParams params) {
            try {
                cipher = Cipher.getInstance(algorithm + "/ECB/NoPadding");
                cipher.init(forEncryption ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                        new SecretKeySpec(((KeyParameters) params).key, algorithm));
            } catch (GeneralSecurityException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }

        @Override
        public int getDigestSize() {
            return algorithm.startsWith("DES") ? 8 : 16;
        }

        @Override
        public int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
            int size = getDigestSize();
            try {
                return cipher.doFinal(in, inOff, size, out, outOff);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
    }
}
