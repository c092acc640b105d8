/*
 * Implements GMAC as a MAC by feeding all input to an AEAD cipher as additional authenticated data
 * only. init requires IV parameters and starts the engine in encrypt mode with a 128-bit tag. The
 * update methods pass bytes through as AAD, and doFinal returns the tag.
 */
package app.codec;

public final class GmacEngine implements MacFunction {
    public final AeadBlockCipher engine;

    @Override
    public final void init(KeyAgreement keyAgreement) {
        if (!(keyAgreement instanceof IvParameters)) {
            throw new IllegalArgumentException("GMAC requires ParametersWithIV");
        }

        IvParameters ivParameters = (IvParameters) keyAgreement;
        byte[] iv = ivParameters.iv;
        KeyParams key = (KeyParams) ivParameters.parameters;
        // 128 is the tag length in bits, matching the 16 bytes that getMacSize reports.
        AeadParams params = new AeadParams(key, 128, iv);
        engine.init(true, params);
    }

    public GmacEngine(AeadBlockCipher engine) {
        this.engine = engine;
    }

    @Override
    public final String getAlgorithmName() {
        return engine.getUnderlyingCipher().getAlgorithmName() + "-GMAC";
    }

    @Override
    public final int doFinal(byte[] out, int outOff) {
        try {
            return engine.doFinal(out, outOff);
        } catch (StyledBlock e) {
            // Failures while producing the tag are rethrown unchecked, keeping only the original
            // exception's text.
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public final void update(byte[] in, int inOff, int len) {
        engine.processAadBytes(in, inOff, len);
    }

    @Override
    public final void update(byte in) {
        engine.processAadByte(in);
    }

    @Override
    public final int getMacSize() {
        return 16;
    }
}
