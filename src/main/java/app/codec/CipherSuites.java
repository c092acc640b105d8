/*
 * Sets up a Triple DES cipher descriptor at class load and self-tests it. The static block runs in
 * a fixed order. It creates TRIPLE_DES, runs IV checks for each mode and padding combination,
 * builds the CMAC-mode Engine, and builds a DESede engine through a known-answer test. Only then
 * does it register the descriptor with CipherRegistry. TRIPLE_DES must be assigned first, because
 * the name building, the Engine and SelfTest.create all read it while the class is still
 * initializing.
 */
package app.codec;

import app.util.calc.TextMathUtils;
import java.util.Objects;

public final class CipherSuites {
  public static final CipherAlgorithm TRIPLE_DES;

  public static final Engine ENGINE;

  public static final TypedSource<BlockEngine> SELF_TEST_PARAMS;

  static {
    PaddingScheme tbc = PaddingScheme.TBC;
    PaddingScheme iso7816 = PaddingScheme.ISO7816_4;
    PaddingScheme x923 = PaddingScheme.X923;
    PaddingScheme iso10126 = PaddingScheme.ISO10126_2;
    PaddingScheme pkcs7 = PaddingScheme.PKCS7;
    // With no mode and no padding the full name is just "TripleDES".
    TRIPLE_DES = new CipherAlgorithm("TripleDES", null, null);
    StringBuilder builder;
    StringBuilder suffix;
    // The name strings below are built and discarded; the mode checks are what take effect.
    CipherMode ecb = CipherMode.ECB;
    TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(ecb.baseMode.label).append("").toString();
    // Every mode check below uses the same arguments, a null IV and 8; an exception from any of
    // them stops class initialization.
    ecb.checkIv(null, 8);
    builder = TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(ecb.baseMode.label);
    suffix = new StringBuilder("/");
    // Each padding constant is checked for null before use, so a missing constant fails class
    // loading here.
    Objects.requireNonNull(pkcs7);
    builder.append(suffix.append("PKCS7").toString()).toString();
    ecb.checkIv(null, 8);
    builder = TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(ecb.baseMode.label);
    suffix = new StringBuilder("/");
    Objects.requireNonNull(iso10126);
    builder.append(suffix.append("ISO10126-2").toString()).toString();
    ecb.checkIv(null, 8);
    builder = TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(ecb.baseMode.label);
    suffix = new StringBuilder("/");
    Objects.requireNonNull(x923);
    builder.append(suffix.append("X9.23").toString()).toString();
    ecb.checkIv(null, 8);
    builder = TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(ecb.baseMode.label);
    suffix = new StringBuilder("/");
    Objects.requireNonNull(iso7816);
    builder.append(suffix.append("ISO7816-4").toString()).toString();
    ecb.checkIv(null, 8);
    builder = TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(ecb.baseMode.label);
    suffix = new StringBuilder("/");
    Objects.requireNonNull(tbc);
    builder.append(suffix.append("TBC").toString()).toString();
    ecb.checkIv(null, 8);
    CipherMode cbc = CipherMode.CBC;
    TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(cbc.baseMode.label).append("").toString();
    cbc.checkIv(null, 8);
    builder = TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(cbc.baseMode.label);
    suffix = new StringBuilder("/");
    Objects.requireNonNull(pkcs7);
    builder.append(suffix.append("PKCS7").toString()).toString();
    cbc.checkIv(null, 8);
    builder = TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(cbc.baseMode.label);
    suffix = new StringBuilder("/");
    Objects.requireNonNull(iso10126);
    builder.append(suffix.append("ISO10126-2").toString()).toString();
    cbc.checkIv(null, 8);
    builder = TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(cbc.baseMode.label);
    suffix = new StringBuilder("/");
    Objects.requireNonNull(x923);
    builder.append(suffix.append("X9.23").toString()).toString();
    cbc.checkIv(null, 8);
    builder = TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(cbc.baseMode.label);
    suffix = new StringBuilder("/");
    Objects.requireNonNull(iso7816);
    builder.append(suffix.append("ISO7816-4").toString()).toString();
    cbc.checkIv(null, 8);
    builder = TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(cbc.baseMode.label);
    suffix = new StringBuilder("/");
    Objects.requireNonNull(tbc);
    builder.append(suffix.append("TBC").toString()).toString();
    cbc.checkIv(null, 8);
    builder = TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(cbc.baseMode.label);
    suffix = new StringBuilder("/");
    Objects.requireNonNull(PaddingScheme.CS1);
    builder.append(suffix.append("CS1").toString()).toString();
    cbc.checkIv(null, 8);
    builder = TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(cbc.baseMode.label);
    suffix = new StringBuilder("/");
    Objects.requireNonNull(PaddingScheme.CS2);
    builder.append(suffix.append("CS2").toString()).toString();
    cbc.checkIv(null, 8);
    builder = TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(cbc.baseMode.label);
    suffix = new StringBuilder("/");
    Objects.requireNonNull(PaddingScheme.CS3);
    builder.append(suffix.append("CS3").toString()).toString();
    cbc.checkIv(null, 8);
    CipherMode cfb8 = CipherMode.CFB8;
    TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(cfb8.baseMode.label).append("").toString();
    cfb8.checkIv(null, 8);
    CipherMode cfb64 = CipherMode.CFB64;
    TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(cfb64.baseMode.label).append("").toString();
    cfb64.checkIv(null, 8);
    CipherMode ofb64 = CipherMode.OFB64;
    TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(ofb64.baseMode.label).append("").toString();
    ofb64.checkIv(null, 8);
    CipherMode ctr = CipherMode.CTR;
    TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(ctr.baseMode.label).append("").toString();
    ctr.checkIv(null, 8);
    // WRAP is the only mode that gets no checkIv call.
    CipherMode wrap = CipherMode.WRAP;
    TextMathUtils.buildTwoStrings(TRIPLE_DES.fullName, "/").append(wrap.baseMode.label).append("").toString();
    CipherMode cmac = CipherMode.CMAC;
    String fullName = TRIPLE_DES.fullName;
    // The CMAC algorithm's full name is TRIPLE_DES's full name, a slash and the CMAC mode label.
    CipherAlgorithm cmacAlgorithm = new CipherAlgorithm(fullName, cmac, null);
    // Constructing the engine also runs the key size registration in checkedAlgorithm.
    ENGINE = new Engine(cmacAlgorithm);
    SelfTest selfTest = new SelfTest((byte) 0);
    // create() runs the encrypt/decrypt known-answer test on a fresh engine; the source is then
    // run through a second self-test helper.
    selfTest.create();
    BitArrays.runSelfTestOnSource(TRIPLE_DES, selfTest, new CipherSelfTest());
    SELF_TEST_PARAMS = selfTest;
    // If either self test throws, the static initializer fails with ExceptionInInitializerError
    // and this registration is never reached.
    CipherRegistry.register(TRIPLE_DES, SELF_TEST_PARAMS);
  }

  public static final class Engine extends AbstractCipher implements BlockSource {
    public Engine(CipherAlgorithm tripleDesCipher) {
      // The algorithm is registered with 64 before the superclass constructor receives it.
      super(checkedAlgorithm(tripleDesCipher));
    }

    // Runs the key size check before the super constructor is entered.
    private static CipherAlgorithm checkedAlgorithm(CipherAlgorithm algorithm) {
      KeySizes.register(algorithm, 64);
      return algorithm;
    }

    @Override
    public final byte[] nextBlock() {
      return BitArrays.cloneBytes((byte[]) null);
    }
  }

  public static final class SelfTest extends TypedSource {
    /**
     * Fixed key, plaintext and expected ciphertext for a single-block known-answer test.
     */
    public static final byte[] key = HashUtils.fromHex("0102020404070708080b0b0d0d0e0e101013131515161619");
    public static byte[] plainText = HashUtils.fromHex("4e6f772069732074");
    public static byte[] cipherText;

    static {
      cipherText = HashUtils.fromHex("f7cfbe5e6c38b35a");
    }

    /**
     * The marker argument is ignored.
     */
    public SelfTest(byte marker) {
    }

    public SelfTest() {
    }

    /**
     * Each call builds and tests a new engine.
     */
    public final Object produce() {
      return this.create();
    }

    public final BlockEngine create() {
      CipherAlgorithm tripleDesCipher = CipherSuites.TRIPLE_DES;
      BlockEngine tripleDesEngine = new BlockCiphers.Provider("DESede").newEngine();
      BitArrays.runSelfTestChecked(tripleDesCipher, tripleDesEngine, new app.codec.SelfTest<BlockEngine>() {
        @Override
        public final void test(BlockEngine engine) {
          // The output buffer is sized to the plaintext, which the test processes as one block.
          byte[] output = new byte[plainText.length];
          KeyParameters keyParameters = new KeyParameters(key);
          // Initialized with true for the encryption pass, matching the failure message below.
          engine.init(true, keyParameters);
          engine.processBlock(plainText, 0, output, 0);
          if (!BitArrays.arrayEquals(cipherText, output)) {
            throw new SelfTestException("Failed self test on encryption");
          }
          engine.init(false, keyParameters);
          // Decrypts in place, so on success the buffer holds the plaintext again.
          engine.processBlock(output, 0, output, 0);
          if (!BitArrays.arrayEquals(plainText, output)) {
            throw new SelfTestException("Failed self test on decryption");
          }
        }
      });
      // The engine used by the self test is returned as the result.
      return tripleDesEngine;
    }
  }
}
