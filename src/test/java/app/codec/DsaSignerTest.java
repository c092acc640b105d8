/*
 * Checks DsaSigner in two ways. First, a self-test signs and verifies its own known answer.
 * Second, it verifies a signature the JDK's DSA provider makes over SHA-256 with a fresh 2048-bit
 * key. The JDK's DER output is split by hand into r and s, and the JDK key's y, p, q and g are
 * copied into the codec's own key types. The SHA-256 digest is computed separately because
 * verifySignature takes a hash, not the message.
 */
package app.codec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPublicKey;
import java.util.Arrays;

import org.junit.Test;

public class DsaSignerTest {

    @Test
    public void signSelfTestSignsAndVerifiesItsKnownAnswer() {
        new DsaSignSelfTest(null).test(new DsaSigner());
    }

    @Test
    public void verifiesJdkSignatureAndRejectsAlteredOrOutOfRange() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("DSA");
        gen.initialize(2048);
        java.security.KeyPair jdk = gen.generateKeyPair();
        byte[] msg = "signed text".getBytes("UTF-8");
        Signature sig = Signature.getInstance("SHA256withDSA");
        sig.initSign(jdk.getPrivate());
        sig.update(msg);
        byte[] der = sig.sign();
        // SEQUENCE { INTEGER r, INTEGER s }, short lengths for a 256-bit q
        int rl = der[3];
        // der[2] is r's INTEGER tag and der[3] its length. The signed BigInteger constructor is
        // enough here because DER puts a zero byte in front whenever the top bit of r would be
        // set.
        BigInteger r = new BigInteger(Arrays.copyOfRange(der, 4, 4 + rl));
        // s's tag and length sit at 4 + rl and 5 + rl, just past r's bytes, so s's value starts at
        // 6 + rl.
        BigInteger s = new BigInteger(Arrays.copyOfRange(der, 6 + rl, 6 + rl + der[5 + rl]));

        DSAPublicKey pub = (DSAPublicKey) jdk.getPublic();
        DSAParams p = pub.getParams();
        DsaSigner signer = new DsaSigner();
        signer.init(false, new DsaPublicKey(pub.getY(), new DsaParameters(p.getP(), p.getQ(), p.getG())));
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(msg);
        assertTrue(signer.verifySignature(hash, r, s));
        // Adding one to s must break the signature, and r of zero lies outside the accepted range.
        assertFalse(signer.verifySignature(hash, r, s.add(BigInteger.ONE)));
        assertFalse(signer.verifySignature(hash, BigInteger.ZERO, s));
        // Initialising for signing with this key, whose parameters are null, must throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> signer.init(true, new DsaPrivateKey(BigInteger.TEN, null)));
    }
}
