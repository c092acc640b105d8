/*
 * Checks MqvKeyPair against a JDK-generated P-256 key pair. The curve parameters, generator and
 * order are copied from the JDK spec into the codec's own types. The JDK private scalar is used as
 * the ephemeral key, so its derived public point must match the JDK public point. The test then
 * shows that keys on differing domains are refused.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;

import org.junit.Test;

public class MqvKeyPairTest {

    @Test
    public void ephemeralPublicKeyMatchesJdkAndDomainsMustAgree() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("EC");
        gen.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair pair = gen.generateKeyPair();
        ECParameterSpec spec = ((ECPublicKey) pair.getPublic()).getParams();
        BigInteger p = ((ECFieldFp) spec.getCurve().getField()).getP();
        // The curve is rebuilt from its prime, coefficient a and generator coordinates; b is not
        // passed.
        CurvePoint g = new CurvePoint(p, spec.getCurve().getA(), spec.getGenerator().getAffineX(), spec.getGenerator().getAffineY());
        DomainParams domain = new DomainParams(g, spec.getOrder());
        BigInteger d = ((ECPrivateKey) pair.getPrivate()).getS();

        // BigInteger.TEN serves as the static key and d as the ephemeral key, so the ephemeral
        // public key is d times G.
        MqvKeyPair mqv = new MqvKeyPair(new PrivateKeyParams(BigInteger.TEN, domain), new PrivateKeyParams(d, domain));
        // Only the affine X coordinates are compared.
        assertEquals(((ECPublicKey) pair.getPublic()).getW().getAffineX(),
                mqv.ephemeralPublicKey.point.getAffineXCoord().toBigInteger());

        // The same generator with an order one smaller makes a different domain, and the
        // constructor must throw.
        DomainParams other = new DomainParams(g, spec.getOrder().subtract(BigInteger.ONE));
        assertThrows(KeyAgreementException.class,
                () -> new MqvKeyPair(new PrivateKeyParams(BigInteger.TEN, other), new PrivateKeyParams(d, domain)));
    }
}
