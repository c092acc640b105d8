/*
 * Adapts the platform's javax.crypto ciphers to the engine's BlockEngine interface, and through
 * asBlockCipher to Bouncy Castle's BlockCipher so its modes can drive them. A Provider keeps an
 * algorithm name and makes a fresh Engine on each call. Each Engine wraps its own ECB/NoPadding
 * Cipher, which init must key before processBlock.
 */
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

        public BlockEngine newEngine() {
            return new Engine(algorithm);
        }
    }

    /** A block engine as Bouncy Castle's modes take it; the key they hand down is passed on as KeyParameters. */
    public static org.bouncycastle.crypto.BlockCipher asBlockCipher(BlockEngine engine) {
        return new org.bouncycastle.crypto.BlockCipher() {
            @Override
            public void init(boolean forEncryption, org.bouncycastle.crypto.CipherParameters params) {
                // The key is taken from the Bouncy Castle KeyParameter; any other parameter type
                // fails the cast.
                engine.init(forEncryption, new KeyParameters(((org.bouncycastle.crypto.params.KeyParameter) params).getKey()));
            }

            @Override
            public String getAlgorithmName() {
                // Engines from this class report their javax.crypto algorithm name; other engines
                // report their class name.
                return engine instanceof Engine ? ((Engine) engine).algorithm : engine.getClass().getSimpleName();
            }

            @Override
            public int getBlockSize() {
                // The block size comes from getDigestSize, which Engine maps to the cipher's block
                // size.
                return engine.getDigestSize();
            }

            @Override
            public int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
                return engine.processBlock(in, inOff, out, outOff);
            }

            @Override
            public void reset() {
            }
        };
    }

    private static final class Engine implements BlockEngine {
        private final String algorithm;
        private final Cipher cipher;

        Engine(String algorithm) {
            this.algorithm = algorithm;
            try {
                // ECB without padding turns each call into exactly one block, leaving chaining to
                // the caller's mode; an unknown algorithm surfaces as IllegalArgumentException.
                cipher = Cipher.getInstance(algorithm + "/ECB/NoPadding");
            } catch (GeneralSecurityException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }

        @Override
        public void init(boolean forEncryption, KeyParams params) {
            try {
                // The raw key bytes are wrapped under the same algorithm name; a key of the wrong
                // length fails here.
                cipher.init(forEncryption ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                        new SecretKeySpec(((KeyParameters) params).key, algorithm));
            } catch (GeneralSecurityException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }

        @Override
        public int getDigestSize() {
            return cipher.getBlockSize();
        }

        @Override
        public int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
            int size = getDigestSize();
            try {
                // Exactly one block is processed from inOff, so in must hold that many bytes. The
                // return value is the bytes written, 16 for AES or 8 for DESede.
                return cipher.doFinal(in, inOff, size, out, outOff);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
    }
}
