/*
 * Defines the AES cipher and MAC specs, checks keys against them, and runs known-answer self tests
 * when the class loads. The static initializer builds each spec from aesSpec, tests the block
 * engine and then the CCM, CMAC and GCM specs, and registers the tested engine source with
 * CipherRegistry. The stream classes below pass a key, that engine source and a cipher spec to
 * CipherFactory, and their writers wrap the resulting engine around an output stream.
 */
package app.codec;

import java.io.OutputStream;
import java.security.AccessController;
import java.security.SecureRandom;

public final class AesSpecs {
    public static final CipherAlgorithm aesSpec;
    public static final AesCipher cbc;
    public static final AesCipher cbcX923;
    public static final AesCipher ctr;
    public static final AesCipher cfb;
    public static final AesCipher ecb;
    public static final AesMac cmac;
    public static final AesMac ccm;
    public static final AesMac gcm;
    /**
     * Assigned near the end of the static initializer, after the block and mode self tests have
     * run; both stream classes give it to CipherFactory.
     */
    public static final TypedSource<BlockEngine> selfTest;

    /**
     * Checks the key length in bits: 16, 24 or 32 bytes give 128, 192 or 256 and pass, while a
     * 20-byte key gives 160 and is rejected. A key of valid length is still rejected unless its
     * algorithm equals the generic AES spec or the requested spec.
     */
    public static KeyIvPair buildKey(KeySource key, CipherAlgorithm spec) {
        NamedAlgorithm keyAlgorithm = key.algorithm;
        byte[] keyMaterial = AccessController.doPrivileged(new KeyMaterialAction(key));
        KeyIvPair fk = new KeyIvPair(keyAlgorithm, keyMaterial);
        switch (keyMaterial.length * 8) {
            case 128:
            case 192:
            case 256:
                if (!keyAlgorithm.equals(aesSpec) && !keyAlgorithm.equals(spec))
                    throw new KeyAgreementException("FIPS Key not for specified algorithm");
                return fk;
            default:
                throw new KeyAgreementException("AES key must be of length 128, 192, or 256");
        }
    }

    static {
        // Must come first, because every spec below takes its name from aesSpec.fullName and would
        // throw NullPointerException while it is still null.
        aesSpec = new CipherAlgorithm("AES", null, null);
        ecb = new AesCipher(new CipherAlgorithm(aesSpec.fullName, CipherMode.ECB, null));
        // IV checks for mode variants that are not kept in a field
        CipherMode.ECB.checkIv(null, 16);
        CipherMode.ECB.checkIv(null, 16);
        CipherMode.ECB.checkIv(null, 16);
        CipherMode.ECB.checkIv(null, 16);
        CipherMode.ECB.checkIv(null, 16);
        cbc = new AesCipher(new CipherAlgorithm(aesSpec.fullName, CipherMode.CBC, null));
        CipherMode.CBC.checkIv(null, 16);
        CipherMode.CBC.checkIv(null, 16);
        cbcX923 = new AesCipher(new CipherAlgorithm(aesSpec.fullName, CipherMode.CBC, PaddingScheme.X923));
        CipherMode.CBC.checkIv(null, 16);
        CipherMode.CBC.checkIv(null, 16);
        CipherMode.CBC.checkIv(null, 16);
        CipherMode.CBC.checkIv(null, 16);
        CipherMode.CBC.checkIv(null, 16);
        CipherMode.CFB8.checkIv(null, 16);
        cfb = new AesCipher(
                new CipherAlgorithm(aesSpec.fullName, CipherMode.CFB128, null));
        CipherMode.OFB128.checkIv(null, 16);
        ctr = new AesCipher(new CipherAlgorithm(aesSpec.fullName, CipherMode.CTR, null));
        CipherAlgorithm gcmSpec = new CipherAlgorithm(aesSpec.fullName, CipherMode.GCM, null);
        gcm = new AesMac(gcmSpec);
        CipherAlgorithm ccmSpec = new CipherAlgorithm(aesSpec.fullName, CipherMode.CCM, null);
        ccm = new AesMac(ccmSpec);
        CipherAlgorithm cmacSpec = new CipherAlgorithm(aesSpec.fullName, CipherMode.CMAC, null);
        cmac = new AesMac(cmacSpec);
        // GMAC gets a registered key size of 128 but no field of its own.
        KeySizes.register(new CipherAlgorithm(aesSpec.fullName, CipherMode.GMAC, null), 128);
        SelfTestSource source = new SelfTestSource();
        // The block engine is tested before the mode tests, and those tests are given this same
        // source.
        source.runSelfTest();
        BitArrays.runSelfTestChecked(ccmSpec, source, new CcmSelfTest());
        BitArrays.runSelfTestOnSource(cmacSpec, source, new CmacSelfTest(source));
        BitArrays.runSelfTestChecked(gcmSpec, source, new GcmSelfTest());
        // Published and registered only after the tests return; an exception from any of them
        // aborts class initialisation, so AesSpecs cannot be used at all.
        selfTest = source;
        CipherRegistry.register(aesSpec, selfTest);
    }

    /**
     * Supplies AES block engines, each run through the known-answer test with the fixed key,
     * plaintext and ciphertext below before it is returned.
     */
    public static final class SelfTestSource extends TypedSource<BlockEngine> {
        public static final byte[] plaintext = HashUtils.decodeHex("00112233445566778899aabbccddeeff");
        public static final byte[] ciphertext = HashUtils.decodeHex("69c4e0d86a7b0430d8cdb78070b4c55a");
        public static final byte[] key = HashUtils.decodeHex("000102030405060708090a0b0c0d0e0f");

        @Override
        public final BlockEngine create() {
            return runSelfTest();
        }

        public final BlockEngine runSelfTest() {
            return BitArrays.runSelfTestChecked(aesSpec, new BlockCiphers.Provider("AES").newEngine(), new app.codec.SelfTest<BlockEngine>() {
                @Override
                public final void test(BlockEngine p)  {
                    byte[] result = new byte[plaintext.length];
                    KeyParameters params = new KeyParameters(key);
                    p.init(true, params);
                    p.processBlock(plaintext, 0, result, 0);
                    if (!BitArrays.arrayEquals(ciphertext, result))
                        throw new SelfTestException("Failed self test on encryption");
                    p.init(false, params);
                    // Decrypts in place, with result as both input and output, so it must equal
                    // the plaintext again afterwards.
                    p.processBlock(result, 0, result, 0);
                    if (!BitArrays.arrayEquals(plaintext, result))
                        throw new SelfTestException("Failed self test on decryption");
                }
            });
        }
    }

    /**
     * Pairs a mode spec with an IV that checkIv has validated for a 16-byte block.
     */
    public static final class AesCipher extends AbstractCipher implements BlockSource {
        public final byte[] iv;

        public AesCipher(CipherAlgorithm p) {
            super(p);
            ((CipherMode) p.mode).checkIv(null, 16);
            iv = null;
        }

        public AesCipher(CipherAlgorithm p, byte[] s) {
            super(p);
            ((CipherMode) p.mode).checkIv(s, 16);
            iv = s;
        }

        @Override
        public final byte[] nextBlock() {
            // Hands out the IV given to the constructor, through BitArrays.cloneBytes.
            return BitArrays.cloneBytes(iv);
        }


    }

    /**
     * Spec wrapper used for GCM, CCM and CMAC; it registers a key size of 128 for its spec.
     */
    public static final class AesMac extends AbstractCipher implements BlockSource {
        public AesMac(CipherAlgorithm p) {
            super(withDefaultKeySize(p));
        }

        // Registers the key size before the base constructor runs.
        private static CipherAlgorithm withDefaultKeySize(CipherAlgorithm p) {
            // A static helper inside the super argument is how Java lets code run before the base
            // constructor.
            KeySizes.register(p, 128);
            return p;
        }

        @Override
        public final byte[] nextBlock() {
            return BitArrays.cloneBytes(null);
        }


    }

    public static final class StreamCipherFactory extends AbstractPdfNode<AesCipher> {

        /**
         * buildKey runs first, so a wrong key length or algorithm throws before any engine is
         * made; the single engine built here is shared by every writer the returned supplier
         * creates.
         */
        public final ResourceSupplier<AesCipher> newStreamCipher(KeySource key, AesCipher cipherSpec) {
            KeyIvPair fk = buildKey(key, cipherSpec.algorithm);

            CipherEngine cipher = CipherFactory.create(false, fk, selfTest, cipherSpec, null);
            return new ResourceSupplier<AesCipher>() {
                @Override
                public final CipherWriter createWriter(OutputStream output)  {
                    // When the engine delegates to a WrappedCipher, the writer uses that delegate
                    // directly instead of the outer engine.
                    if (cipher.delegate instanceof WrappedCipher)
                        return new CipherWriter(output, cipher.delegate);
                    return new CipherWriter(output, cipher);
                }

                @Override
                public final int getOutputSize(int expectedLength) {
                    return cipher.getOutputSize(expectedLength);
                }
            };
        }


        public static final class EncryptingStream extends AbstractDefaultSource<AesCipher> {

            /**
             * Unlike newStreamCipher, does no key check of its own and passes true as the first
             * factory argument.
             */
            public EncryptingStream(KeyIvPair fk, AesCipher cipherSpec, SecureRandom rand) {
                cipher = CipherFactory.create(true, fk, selfTest, cipherSpec, null);
            }

            public final CipherEngine cipher;



            @Override
            public final CipherWriter createWriter(OutputStream output)  {
                if (cipher.delegate instanceof WrappedCipher)
                    return new CipherWriter(output, cipher.delegate);
                return new CipherWriter(output, cipher);
            }

            @Override
            public final int getOutputSize(int expectedLength) {
                return cipher.getOutputSize(expectedLength);
            }
        }


    }
}
