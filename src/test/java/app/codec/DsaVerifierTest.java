/*
 * Tests DsaVerifier as an ECDSA verifier over P-256. The JDK makes a key pair and signs "abc" with
 * SHA256withECDSA, and the curve's prime, coefficient a, generator, order and public point are
 * copied into CurvePoint and DomainParams. The verifier is handed the SHA-256 hash, not the
 * message. It must accept the genuine pair and reject a changed hash, r of zero and s equal to the
 * order. A second test covers cutting a hash longer than the order down to the order's bit length.
 */
package app.codec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECFieldFp;
import java.util.Arrays;

import org.junit.Test;

public class DsaVerifierTest {

    /**
     * Splits the DER SEQUENCE of two INTEGERs into r and s, assuming one-byte lengths as P-256
     * signatures have. off starts past the SEQUENCE tag and length, so der[off + 1] is r's length.
     * The sign-1 constructor reads the bytes as unsigned, so a leading zero pad byte changes
     * nothing.
     */
    private static BigInteger[] derToRs(byte[] der) {
        int off = 2;
        int rLen = der[off + 1];
        BigInteger r = new BigInteger(1, Arrays.copyOfRange(der, off + 2, off + 2 + rLen));
        // Moves off onto s's INTEGER tag, so the same off + 1 and off + 2 offsets give s's length
        // and first byte.
        off += 2 + rLen;
        BigInteger s = new BigInteger(1, Arrays.copyOfRange(der, off + 2, off + 2 + der[off + 1]));
        return new BigInteger[] {r, s};
    }

    @Test
    public void verifiesP256SignaturesMadeByTheJdkAndRejectsBadOnes() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("EC");
        gen.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair pair = gen.generateKeyPair();
        ECPublicKey pub = (ECPublicKey) pair.getPublic();
        ECParameterSpec spec = pub.getParams();
        BigInteger p = ((ECFieldFp) spec.getCurve().getField()).getP();
        BigInteger a = spec.getCurve().getA();
        DomainParams domain = new DomainParams(new CurvePoint(p, a, spec.getGenerator().getAffineX(),
                spec.getGenerator().getAffineY()), spec.getOrder());
        CurvePoint q = new CurvePoint(p, a, pub.getW().getAffineX(), pub.getW().getAffineY());

        byte[] message = "abc".getBytes(StandardCharsets.US_ASCII);
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(pair.getPrivate());
        signer.update(message);
        BigInteger[] rs = derToRs(signer.sign());
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(message);

        DsaVerifier verifier = new DsaVerifier();
        verifier.init(false, new EphemeralPublicKey(q, domain));
        assertTrue(verifier.verifySignature(hash, rs[0], rs[1]));
        // Flipping the low bit of the first hash byte must break the signature. The second flip
        // puts the hash back, so the next two checks fail only because of their r or s.
        hash[0] ^= 1;
        assertFalse(verifier.verifySignature(hash, rs[0], rs[1]));
        hash[0] ^= 1;
        assertFalse(verifier.verifySignature(hash, BigInteger.ZERO, rs[1]));
        // s must lie below the order, so s equal to the order itself is refused.
        assertFalse(verifier.verifySignature(hash, rs[0], spec.getOrder()));

        // Signing needs a random source: the default calculator draws k from it.
        assertThrows(IllegalArgumentException.class,
                () -> new DsaVerifier().init(true, new PrivateKeyParams(BigInteger.TEN, domain)));
    }

    @Test
    public void longHashesKeepTheirLeftmostBits() {
        // n has 256 bits, so the 384-bit hash keeps only its leftmost 256. Byte 0's top bit is
        // 2^383, and dropping the low 128 bits leaves 2^255.
        BigInteger n = BigInteger.ONE.shiftLeft(255);
        byte[] hash = new byte[48];
        hash[0] = (byte) 0x80;
        assertTrue(DsaVerifier.truncateToBitLength(n, hash).equals(BigInteger.ONE.shiftLeft(255)));
    }
}
