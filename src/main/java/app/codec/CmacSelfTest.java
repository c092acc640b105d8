/*
 * Checks the source's block engine with a known answer: a fixed key and one 16-byte message are
 * MACed through DigestWrapper, and the tag must match the expected bytes.
 */
package app.codec;

/** Known-answer test of AES-CMAC on the source's engine: RFC 4493, example 2 (one 16-byte block). */
public final class CmacSelfTest implements KnownAnswerTest {
    private final TypedSource<BlockEngine> source;

    public CmacSelfTest(TypedSource<BlockEngine> source) {
        this.source = source;
    }

    @Override
    public boolean test(Object unused) {
        byte[] message = HashUtils.decodeHex("6bc1bee22e409f96e93d7e117393172a");
        DigestWrapper mac = new DigestWrapper(source.create(), 128);
        mac.init(new KeyParameters(HashUtils.decodeHex("2b7e151628aed2a6abf7158809cf4f3c")));
        mac.update(message, 0, message.length);
        // Sized to the 16 bytes of the expected tag; any mismatch returns false.
        byte[] tag = new byte[16];
        mac.doFinal(tag, 0);
        return BitArrays.arrayEquals(HashUtils.decodeHex("070a16b46b4d4144f79bdd9dd04a287c"), tag);
    }
}
