// Stand-in: OAEP padding around an RSA block cipher (with a digest, a mask-generation digest and a label), as SveWrapSelfTest wraps its engine; the engine type offers no block operations to pad around, so here it keeps its parts (neutral results: an input block size of 0, a block passed through unchanged).
package app.codec;

/** An RSA engine with OAEP padding, made from the bare engine, the two digests and the label. */
public final class OaepWrapper implements BlockCipherEngine {
    public final BlockCipherEngine engine;
    public final Digest digest;
    public final Digest mgfDigest;
    public final byte[] label;
    public boolean forEncryption;
    public Object params;

    public OaepWrapper(BlockCipherEngine engine, Digest digest, Digest mgfDigest, byte[] label) {
        this.engine = engine;
        this.digest = digest;
        this.mgfDigest = mgfDigest;
        this.label = label;
    }

    @Override
    public String getAlgorithmName() {
        return engine.getAlgorithmName() + "/OAEPPadding";
    }

    public void init(boolean forEncryption, ParamsWithRandom params) {
        this.forEncryption = forEncryption;
        this.params = params;
    }

    public int getInputBlockSize() {
        return 0;
    }

    public byte[] processBlock(byte[] in, int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(in, offset, out, 0, length);
        return out;
    }
}
