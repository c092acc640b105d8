package app.codec;

public final class CipherSelfTest implements KnownAnswerTest {

    @Override
    public final boolean test(Object cs) {

        // Known-answer test: the 8-byte output for a fixed input and key must match the expected bytes.
        byte message[] = HashUtils.decodeHex("6bc1bee22e409f9"+"6e93d7e117393172a");
        byte result[] = HashUtils.decodeHex("c0b9bbee139722ab");

        // cs is the engine source (CipherSuites passes its SelfTest, a Holder) or a BlockCiphers.Provider.
        DigestWrapper sess = new DigestWrapper(cs instanceof Holder ? ((Holder<BlockEngine>)cs).create() : ((BlockCiphers.Provider)cs).newEngine(),64);

        sess.init(new KeyParameters(HashUtils.decodeHex("0102020404070708080b0b0d0d0e0e1"
        	+"01013131515161619")));

        sess.update(message,0,message.length);

        // Sized to match the 8-byte expected result.
        byte b[] = new byte[8];
        sess.doFinal(b,0);

        return BitArrays.arrayEquals(b,result);

    }
}
