/*
 * Runs a DSA known-answer check on the signer passed to test. It builds fixed domain parameters
 * and a preset random source, derives a key pair from them, and signs a fixed message using a
 * preset per-signature random. The signature values are computed here from the signer's key, k
 * calculator and random after init. Only the verification goes through the signer's own method,
 * and a failed verification throws SelfTestException.
 */
package app.codec;

import java.math.BigInteger;

public final class DsaSignSelfTest extends SelfTest
{

    /**
     * Base constructor.
     * 
     * @param signer the Signer carrying out the signature test
     */
    public DsaSignSelfTest(SignatureProvider.Operator signer) {
    }
	

    @Override
	public final void test(Object parties) throws SelfTestException
    {
        // parties must be a DsaSigner; any other type fails with ClassCastException.
        DsaSigner s1 = (DsaSigner)parties;

        // q value

        BigInteger q = new BigInteger("90EAF4D1AF0708B1B612FF35E0A2997EB9E9D263C9CE659528945C0D", 16);

        DsaKeyPairGenerator kpGen = new DsaKeyPairGenerator();

        DsaKeyGenParameters genParams = new DsaKeyGenParameters(new FixedRandom(HashUtils.fromHex("947813B589EDBA642411AD79205E43CE9B859327A4F84CF4B02628DB058A7B22771EA1852903711B")),
                            new DsaParameters(
                                new BigInteger("C196BA05AC29E1F9C3C72D56DFFC6154A033F1477AC88EC37F09BE6C5BB95F51C296DD20D1A28A067CCC4D4316A4BD1DCA55ED1066D438C35AEBAABF57E7DAE428782A95ECA1C143DB701FD48533A3C18F0FE23557EA7AE619ECACC7E0B51652A8776D02A425567DED36EABD90CA33A1E8D988F0BBB92D02D1D20290113BB562CE1FC856EEB7CDD92D33EEA6F410859B179E7E789A8F75F645FAE2E136D252BFFAFF89528945C1ABE705A38DBC2D364AADE99BE0D0AAD82E5320121496DC65B3930E38047294FF877831A16D5228418DE8AB275D7D75651CEFED65F78AFC3EA7FE4D79B35F62A0402A1117599ADAC7B269A59F353CF450E6982D3B1702D9CA83", 16),
                                q,
                                new BigInteger("A59A749A11242C58C894E9E5A91804E8FA0AC64B56288F8D47D51B1EDC4D65444FECA0111D78F35FC9FDD4CB1F1B79A3BA9CBEE83A3F811012503C8117F98E5048B089E387AF6949BF8784EBD9EF45876F2E6A5A495BE64B6E770409494B7FEE1DBB1E4B2BC2A53D4F893D418B7159592E4FFFDF6969E91D770DAEBD0B5CB14C00AD68EC7DC1E5745EA55C706C4A1C5C88964E34D09DEB753AD418C1AD0F4FDFD049A955E5D78491C0B7A2F1575A008CCD727AB376DB6E695515B05BD412F5B8C2F4C77EE10DA48ABD53F5DD498927EE7B692BBBCDA2FB23A516C5B4533D73980B2A3B60E384ED200AE21B40D273651AD6060C13D97FD69AA13C5611A51B9085", 16)));
        kpGen.params = genParams;

        // Generate the key pair.

        DsaParameters keyParams = genParams.parameters;
        // Draws q.bitLength() + 64 random bits, reduces them mod (q - minimum) and adds minimum,
        // so x lands in [minimum, q - 1]; the 64 extra bits keep the bias of the reduction small.
        BigInteger x = new BigInteger(keyParams.q.bitLength() + 64, genParams.random)
                .mod(keyParams.q.subtract(DsaKeyPairGenerator.minimum)).add(DsaKeyPairGenerator.minimum);
        // The public value is y = g^x mod p, paired with the same parameters as the private key.
        DsaPublicKey publicKey = new DsaPublicKey(keyParams.g.modPow(x, keyParams.p), keyParams);
        DsaPrivateKey privateKey = new DsaPrivateKey(x, keyParams);

        // Generate signature for test message.

        s1.init(true, new ParamsWithRandom(privateKey, new PresetRandom(new PresetRandom.NumberSource("73110CD7ED53C9B3B8DFA8374A38570445A0B4DA4C87A019FF0C81A6"), new PresetRandom.ByteSource(HashUtils.fromHex("01020304")))));

        byte[] message = HashUtils.fromHex("23097D223405D8228642A477BDA255B32AADBCE4BDA0B3F7E36C9DA7");

        DsaParameters signParams = s1.key.parameters;
        // e is the message reduced to an integer against q by hashToInteger.
        BigInteger e = DsaSigner.hashToInteger(signParams.q, message);

        RandomKCalculator kCalculator = (RandomKCalculator) s1.kCalculator;
        // The calculator is given q and the signer's random before nextK, so k is drawn from the
        // preset source passed to init.
        kCalculator.q = signParams.q;
        kCalculator.random = s1.random;
        BigInteger k = kCalculator.nextK();

        // the exponent is blinded with a random multiple of q
        BigInteger r = signParams.g.modPow(k.add(new BigInteger(7, s1.random).add(BigInteger.valueOf(128L)).multiply(signParams.q)),
                signParams.p).mod(signParams.q);

        // s = k^-1 (e + x r) mod q. In r, the multiplier of q is a 7-bit random plus 128, so it
        // lies between 128 and 255, and for a g of order q that added multiple leaves g^k mod p
        // unchanged.
        BigInteger[] sig = { r,
                k.modInverse(signParams.q).multiply(e.add(((DsaPrivateKey) s1.key).x.multiply(r))).mod(signParams.q) };

        // Verify we can pass the KAT

        s1.init(false, publicKey);

        // The signer was re-initialised with the public key, so a signature built from a wrong x
        // or k is rejected here.
        if (!s1.verifySignature(message, sig[0], sig[1]))
        {
            throw new SelfTestException("KAT signature not verified");
        }               
    }
}
