/*
 * SHA-512 digest built on BaseDigest. reset loads eight fixed starting state words. engineUpdate
 * finishes the hash, writes the eight 64-bit words as 64 bytes at the given offset, and then
 * resets, so the same object can hash the next message. copy and restoreState duplicate or adopt
 * another instance's state.
 */
package app.codec;

public final class Sha512Digest extends BaseDigest {
    public Sha512Digest() {
    }

    public Sha512Digest(Sha512Digest sha512Digest) {
        super(sha512Digest);
    }

    @Override
    public final void restoreState(Digest digest) {
        // Throws ClassCastException when given any digest other than a Sha512Digest.
        copyIn((Sha512Digest) digest);
    }

    @Override
    public final String getAlgorithmName() {
        return "SHA-512";
    }

    @Override
    public final int engineUpdate(byte[] forUpdate, int inputOffset) {
        // The hash is finished first so the state words are final before they are written.
        finish();
        // The caller's array needs 64 free bytes from inputOffset; each word takes 8 of them.
        BitArrays.writeLong(this.h0, forUpdate, inputOffset);
        BitArrays.writeLong(this.h1, forUpdate, inputOffset + 8);
        BitArrays.writeLong(this.h2, forUpdate, inputOffset + 16);
        BitArrays.writeLong(this.h3, forUpdate, inputOffset + 24);
        BitArrays.writeLong(this.h4, forUpdate, inputOffset + 32);
        BitArrays.writeLong(this.h5, forUpdate, inputOffset + 40);
        BitArrays.writeLong(this.h6, forUpdate, inputOffset + 48);
        BitArrays.writeLong(this.h7, forUpdate, inputOffset + 56);
        // Resetting after output leaves the digest ready for a new message.
        reset();
        return 64;
    }

    @Override
    public final Digest copy() {
        return new Sha512Digest(this);
    }

    @Override
    public final int getDigestLength() {
        return 64;
    }

    @Override
    public final void reset() {
        super.reset();
        this.h0 = 7640891576956012808L;
        this.h1 = -4942790177534073029L;
        this.h2 = 4354685564936845355L;
        this.h3 = -6534734903238641935L;
        this.h4 = 5840696475078001361L;
        this.h5 = -7276294671716946913L;
        this.h6 = 2270897969802886507L;
        this.h7 = 6620516959819538809L;
    }
}
