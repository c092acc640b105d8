/*
 * Known-answer self-test for a Diffie-Hellman unified (DHU) key agreement. test builds a fresh key
 * pair, derives static and ephemeral pairs from it and installs public parameters on the given
 * agreement. It then checks that the domain parameters match before computing one modPow secret
 * per key. The ephemeral secret followed by the static secret, each encoded at the modulus byte
 * length, must equal the stored expected answer; any mismatch throws.
 */
package app.codec;

import java.math.BigInteger;
import java.util.Objects;

public final class DhuAgreementVerifier extends SelfTest {
    @Override
    public final void test(Object target) {
        DhuAgreement agreement = (DhuAgreement) target;
        KeyPair pair = DhParams.createKeyPair();

        KeyPair staticPair = DhParams.deriveKeyPair(pair);
        KeyPair ephemeralPair = DhParams.deriveKeyPair(pair);

        DhPublicParams publicKey = (DhPublicParams) pair.publicKey;
        // The base pair's public key serves as both the static and the ephemeral public component.
        DhuPublicParams params = new DhuPublicParams(publicKey, publicKey);

        Objects.requireNonNull(agreement);
        agreement.publicParams = params;

        DhPrivateParams staticKey = (DhPrivateParams) staticPair.privateKey;
        DhPrivateParams ephemeralKey = (DhPrivateParams) ephemeralPair.privateKey;
        // Static and ephemeral private keys must share one domain, or the agreement is rejected
        // before any exponentiation.
        if (!staticKey.parameters.equals(ephemeralKey.parameters)) {
            throw new KeyAgreementException("Static and ephemeral keys have different domain parameters");
        }
        if (!agreement.publicParams.staticKey.parameters.equals(staticKey.parameters)) {
            throw new KeyAgreementException("DHU public key components have wrong domain parameters");
        }

        DhPublicParams staticPublic = agreement.publicParams.staticKey;
        DhDomainParams staticPublicDomain = staticPublic.parameters;
        DhDomainParams staticDomain = staticKey.parameters;
        // Generator and modulus are compared one by one rather than by equals on the whole domain
        // object.
        if (!staticDomain.generator.equals(staticPublicDomain.generator) || !staticDomain.modulus.equals(staticPublicDomain.modulus)) {
            throw new KeyAgreementException("DH public key has wrong domain parameters");
        }
        // The static secret is the public static value raised to the static private exponent,
        // modulo the public key's modulus.
        BigInteger staticSecret = staticPublic.value.modPow(staticKey.value, staticPublicDomain.modulus);

        DhPublicParams ephemeralPublic = agreement.publicParams.ephemeralKey;
        DhDomainParams ephemeralPublicDomain = ephemeralPublic.parameters;
        DhDomainParams ephemeralDomain = ephemeralKey.parameters;
        if (!ephemeralDomain.generator.equals(ephemeralPublicDomain.generator) || !ephemeralDomain.modulus.equals(ephemeralPublicDomain.modulus)) {
            throw new KeyAgreementException("DH public key has wrong domain parameters");
        }
        BigInteger ephemeralSecret = ephemeralPublic.value.modPow(ephemeralKey.value, ephemeralPublicDomain.modulus);

        // Each secret is encoded at ceil(bits/8) bytes of the static modulus. A 2048-bit modulus
        // gives (2048+7)/8 = 256 bytes, so the result is 512 bytes with the ephemeral part first.
        byte[] secret = BitArrays.concat(
                BigIntegerBytes.toUnsignedBytes((agreement.publicParams.staticKey.parameters.modulus.bitLength() + 7) / 8, ephemeralSecret),
                BigIntegerBytes.toUnsignedBytes((agreement.publicParams.staticKey.parameters.modulus.bitLength() + 7) / 8, staticSecret));
        // The expected value is encoded at the computed secret's length, so the byte-wise
        // comparison lines up.
        if (!BitArrays.arrayEquals(BigIntegerBytes.toUnsignedBytes(secret.length, knownAnswer.expected), secret)) {
            throw new SelfTestException("KAT DH DHU agreement not verified");
        }
    }

    /**
     * Expected shared value that the computed secret must match.
     */
    private final DhParams.KnownAnswer knownAnswer;

    public DhuAgreementVerifier(DhParams.KnownAnswer knownAnswer) {
        this.knownAnswer = knownAnswer;
    }
}
