/*
 * Checks DH key agreement against the JDK's DH provider. The JDK computes the expected secrets,
 * which are fed as known answers to KeyAgreementSelfTest and DhuAgreementVerifier. A right answer
 * passes, a wrong one throws SelfTestException. It also checks that AgreementResult rejects a
 * public key from another domain or a degenerate one.
 */
package app.codec;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.KeyFactory;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.DHPrivateKeySpec;
import javax.crypto.spec.DHPublicKeySpec;

import org.junit.Test;

public class DhAgreementSelfTestTest {

    /** The agreement of a's private and b's public key, made by the JDK's DH provider. */
    private static byte[] jdkAgreement(KeyPair a, KeyPair b) throws Exception {
        // The keys are rebuilt as JDK specs with the same modulus and generator, so the expected
        // secret does not come from the code under test.
        DhPrivateParams x = (DhPrivateParams) a.privateKey;
        DhPublicParams y = (DhPublicParams) b.publicKey;
        BigInteger p = x.parameters.modulus, g = x.parameters.generator;
        KeyFactory kf = KeyFactory.getInstance("DH");
        KeyAgreement ka = KeyAgreement.getInstance("DH");
        ka.init(kf.generatePrivate(new DHPrivateKeySpec(x.value, p, g)));
        ka.doPhase(kf.generatePublic(new DHPublicKeySpec(y.value, p, g)), true);
        return ka.generateSecret();
    }

    @Test
    public void agreementSelfTestsPassOnJdkAnswerAndFailOnOther() throws Exception {
        // The modulus is a safe prime: (p - 1) / 2 is prime, tested here with certainty 40.
        assertTrue(DhParams.GROUP.modulus.shiftRight(1).isProbablePrime(40));
        KeyPair a = DhParams.createKeyPair();
        // a's private key with the public key of the pair derived from a, read as an unsigned
        // number.
        BigInteger expected = new BigInteger(1, jdkAgreement(a, DhParams.deriveKeyPair(a)));
        // Passes silently on the right answer; the same answer plus one must throw.
        new KeyAgreementSelfTest(new DhParams.KnownAnswer(expected)).test(new AgreementResult());
        assertThrows(SelfTestException.class, () -> new KeyAgreementSelfTest(
                new DhParams.KnownAnswer(expected.add(BigInteger.ONE))).test(new AgreementResult()));

        // DHU: ephemeral secret then static one, each 256 bytes; both come from b's key and a's public key.
        byte[] z = jdkAgreement(DhParams.deriveKeyPair(a), a);
        // Both agreements use the same pair, so the expected value is the 256-byte secret twice,
        // 512 bytes in all.
        BigInteger both = new BigInteger(1, BitArrays.concat(z, z));
        new DhuAgreementVerifier(new DhParams.KnownAnswer(both)).test(new DhuAgreement());
        assertThrows(SelfTestException.class, () ->
                new DhuAgreementVerifier(new DhParams.KnownAnswer(expected)).test(new DhuAgreement()));
    }

    @Test
    public void agreementRejectsKeyOfAnotherDomain() {
        AgreementResult ka = new AgreementResult();
        ka.init(DhParams.createKeyPair().privateKey);
        // p = 23, g = 5 is a different domain, so the key is refused even though 8 is a valid
        // value there.
        DhDomainParams other = new DhDomainParams(BigInteger.valueOf(23), BigInteger.valueOf(5));
        assertThrows(KeyAgreementException.class,
                () -> ka.calculateAgreement(new DhPublicParams(BigInteger.valueOf(8), other)));
        // A public value of 1 makes every shared secret 1 and is refused even in the right group.
        DhPublicParams weak = new DhPublicParams(BigInteger.ONE, DhParams.GROUP);
        assertThrows(KeyAgreementException.class, () -> ka.calculateAgreement(weak));
    }
}
