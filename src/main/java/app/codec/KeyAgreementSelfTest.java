/*
 * Known-answer check: derives a second key pair from a new one, initialises the agreement with the
 * first private key, and throws SelfTestException unless the result with the second public key
 * equals the expected value.
 */
package app.codec;

public final class KeyAgreementSelfTest extends SelfTest {

    private final DhParams.KnownAnswer knownAnswer;

    @Override
    public final void test(Object ka) {

        KeyPair aPair = DhParams.createKeyPair();
        KeyPair bPair = DhParams.deriveKeyPair(aPair);

        ((AgreementResult)ka).init(aPair.privateKey);

        if (!knownAnswer.expected.equals(((AgreementResult)ka).calculateAgreement(bPair.publicKey)))
        {
            throw new SelfTestException("KAT DH agreement not verified");
        }
    }

    public KeyAgreementSelfTest(DhParams.KnownAnswer knownAnswer) {
        this.knownAnswer = knownAnswer;
    }
}
