/*
 * Runs an RSA secret-encapsulation known-answer test through execute. Using a preset random built
 * from keyValue and secondPart, it creates a secret, encrypts it with the public test key, and
 * compares the result with a fixed ciphertext. It then decrypts that ciphertext with the private
 * test key on a fresh engine from provider and left-pads the plaintext to the modulus length. The
 * plaintext is checked against keyValue and against the wrapped secret. Wrap failures become
 * SecretWrapException and check failures SelfTestException, while a key not allowed to encrypt or
 * decrypt raises KeyAgreementException.
 */
package app.codec;

import app.util.calc.TextMathUtils;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;
import lombok.SneakyThrows;

public final class SveWrapSelfTest extends Result
{
    /**
     * Called once for the encrypting engine and once for the decrypting engine.
     */
    public final RsaSupport.EngineProvider provider;

    /**
     * Base constructor.
     *
     * @param source   the CipherAlgorithm doing the cipher self test.
     * @param provider creates the cipher engines used by the test.
     */
    public SveWrapSelfTest(
        CipherAlgorithm source,
        RsaSupport.EngineProvider provider)
    {
        // The given algorithm goes to Result, while the test itself works with
        // RsaSupport.algorithm.
        super(source);
        this.provider = provider;
    }

    @Override
    @SneakyThrows
    public final void execute()
    {
        byte[] secondPart = HashUtils.fromHex(
            "ce4cf74c1caef7e0455f4210e13fde6847f56c939aedfed9d24c2e6a7c661c461b436ade0a9afd6457be92af33c2626b319e060e9435612215099f9369aaca72351dad4dc14a4c418dbe7fd3b273e91d45fa615c15be8d5e0b97b6aca713cbc549ed4ef2d82f5f8e03b0d0d95d6ce7c7695f8bba938746eff19b70d2c2d56fab");
        byte[] keyValue = HashUtils.fromHex(
            "697140a15ddcb8dc01b7f97d929c20c99f9b1348fa80d67350183e44ca9a90d958758d0299b95fb442338e7c3d3595076f05c51b0152bc8a68a1d0b9eb4077ad716a357f72b10130669eeeb4c7454afe742c14dbcfd469c1f2171b59d2c5b3ebb704157b7df5b8bd68ab15b003355dd3ec033bee5e3d418a8b3dd357d14914143b40b0a6e1900bd1f1bf238f75cbba9a93144bd9ec6ddfe500de2318730d0f55e4ee05cd58201c1993500ff1396a4e66fe868f3eaa8cf09752d48426da24186e7870e610efecc9dc02f959c258d8bbdbc354d652c68e778bb6e523fcd08677d48afbed4f15af72f82b870e4d4b658456dea6f581deb9e6d19a9baa0e30f46023");

        // wrap secret message

        RSAKeyParameters key = new RSAKeyParameters(false, RsaSupport.testModulus, RsaSupport.testExponent);
        CipherAlgorithm algorithm = RsaSupport.algorithm;
        RsaSupport.Parameters params = new RsaSupport.Parameters(algorithm);
        // Draws are served from the number source over keyValue first, then from the byte source
        // over secondPart. The decryption check later expects the plaintext to equal keyValue, so
        // the secret drawn first must come out as exactly those bytes.
        PresetRandom random = new PresetRandom(new PresetRandom.Source[] {
            new PresetRandom.NumberSource(keyValue, (byte) 0), new PresetRandom.ByteSource(secondPart) });
        BlockCipherEngine c = provider.createEngine();

        byte[] secret;
        if (algorithm == algorithm)
        {
            // plain RSA: a random secret between margin and modulus - margin
            int length = (key.modulus.bitLength() + 7) / 8;
            BigInteger margin = RsaSupport.Limits.margin;
            // For example, a 2048-bit modulus gives length (2048 + 7) / 8 = 256, and
            // asUnsignedByteArray left-pads the drawn number to those 256 bytes.
            secret = org.bouncycastle.util.BigIntegers.asUnsignedByteArray(length, org.bouncycastle.util.BigIntegers.createRandomInRange(margin, key.modulus.subtract(margin), random));
            c.init(true, new ParamsWithRandom(key, random));
        }
        else
        {
            // wrapped variant: random key material sized by the wrap parameters
            RsaSupport.WrapParameters wrapParams = (RsaSupport.WrapParameters) params;
            RsaSupport.OaepSpec spec = wrapParams.spec;
            Digest digest = DigestFactory.create(spec.digestId);
            Digest mgfDigest = DigestFactory.create(spec.mgfDigestId);
            byte[] label = spec.label;
            OaepWrapper oaep = new OaepWrapper(c, digest, mgfDigest, label);
            oaep.init(true, new ParamsWithRandom(key, random));
            int keyLength = (wrapParams.keyBits + 7) / 8;
            // For example, keyBits 256 and macBits 128 give 16 + 32 = 48 bytes, which must fit the
            // OAEP input block or the test stops with IllegalArgumentException.
            int totalLength = (wrapParams.macBits + 7) / 8 + keyLength;
            if (totalLength > oaep.getInputBlockSize())
            {
                throw new IllegalArgumentException("Key material size too large for cipher");
            }
            secret = new byte[totalLength];
            random.nextBytes(secret);
            // From here on the OAEP wrapper replaces the raw engine, so the processBlock below
            // pads the secret before encrypting it.
            c = oaep;
        }

        byte[] expSecret;
        byte[] encapsulation;
        try
        {
            byte[]  out = c.processBlock(secret, 0, secret.length);

            // The copies keep the expected secret and the ciphertext apart from the arrays the
            // engine used and returned.
            expSecret = BitArrays.cloneBytes(secret);
            encapsulation = BitArrays.cloneBytes(out);
        }
        catch (Exception e)
        {
            // The message starts with "Unable to wrap secret: " and appendGenericExceptionMessage
            // adds the cause, which also stays attached to the thrown exception.
            String message = TextMathUtils.appendGenericExceptionMessage(e, new StringBuilder("Unable to wrap secret: "));
            throw new SecretWrapException(message, e);
        }

        // A separate copy is compared and later decrypted, so encapsulation itself is left
        // untouched.
        byte[] input = BitArrays.cloneBytes(encapsulation);

        if (!BitArrays.arrayEquals(HashUtils.fromHex(
            "2dc23f549cedbc83b5efa8c0c666010ea8d59d8c860a473f6f32347b53a7a62b47a63b3f306f03b648aec8defa00414d3a24f422384decd3f147967789f5e7e79a927ec59398f3397d3e930489adbd3f213cebfc29715771f30f38335c4ac6dc8632e0be5649a881d551f9a883925be2f5aed67a09ea8257ca832f9240fc345d64b9d3d0522f533fd2f230803516f359376bdd1df899d8fa793cacae1d84c68a974fa554e88e8d182496c502babf4306c055c05b4f6ff4c9af8b74d20bc564bb9b238b9d16309ed20bc290b615d0cfab69dbf49d594fe256e44ad29025c0d811a63e1fe361ea3d106461069d00981a9c013aded45277ef19e1dba7d18a2249b9"),
            input))
        {
            throw new SelfTestException("Self test SVE encryption KAT failed.");
        }

        // unwrap secret message

        RSAKeyParameters aKey = RsaSupport.testPrivateKey;
        RsaKey sve3 = new RsaKey(algorithm, aKey.modulus, aKey.exponent);
        RsaSupport.Parameters aParams = new RsaSupport.Parameters(algorithm);
        SecureRandom defaultRandom = Randoms.DEFAULT;

        // Decryption runs only if the private key allows encrypt/decrypt use; otherwise the else
        // branch throws.
        if (sve3.canBeUsedFor(UsageControl.Usage.ENCRYPT_OR_DECRYPT))
        {
            BlockCipherEngine cipher = provider.createEngine();
            int length = input.length;

            if (algorithm != algorithm)
            {
                RsaSupport.OaepSpec spec = ((RsaSupport.WrapParameters) aParams).spec;
                Digest digest = DigestFactory.create(spec.digestId);
                Digest mgfDigest = DigestFactory.create(spec.mgfDigestId);
                byte[] label = spec.label;
                cipher = new OaepWrapper(cipher, digest, mgfDigest, label);
            }

            // Decryption is given the default secure random rather than the preset one used for
            // encryption.
            cipher.init(false, new ParamsWithRandom(aKey, defaultRandom));

            byte[] plainText;
            try
            {
                if (false)
                {
                    throw (StyledBlock) null;
                }
                // The whole ciphertext is decrypted as a single block.
                byte[]    result = cipher.processBlock(input, 0, length);

                if (algorithm == algorithm)
                {
                    // restore leading zero bytes lost in the integer conversion
                    int keyLength = (sve3.getModulus().bitLength() + 7) / 8;
                    // For example, with a 2048-bit modulus keyLength is 256, and a 255-byte result
                    // is copied into tmp at offsets 1 to 255, leaving tmp[0] zero.
                    if (result.length < keyLength)
                    {
                        byte[]   tmp = new byte[keyLength];

                        System.arraycopy(result, 0, tmp, keyLength - result.length, result.length);
                        // The short array is zeroed before it is replaced, so the plaintext does
                        // not linger in it.
                        Arrays.fill(result, (byte) 0);
                        result = tmp;
                    }
                }

                int to = length + 0;
                int outLength = to + 0;
                if (outLength < 0)
                {
                    throw new IllegalArgumentException(new StringBuffer(0).append(" > ").append(to).toString());
                }
                byte[] out = new byte[outLength];
                System.arraycopy(input, 0, out, 0, input.length - 0 < outLength ? input.length - 0 : outLength);

                plainText = BitArrays.cloneBytes(result);

                BitArrays.cloneBytes(out);
            }
            catch (StyledBlock e)
            {
                throw new WrappedCryptoException("Unable to extract secret: " + e.getMessage(), e);
            }

            byte[] actPlainText = BitArrays.cloneBytes(plainText);

            // First check: the plaintext must equal the fixed keyValue bytes.
            if (!BitArrays.arrayEquals(keyValue, actPlainText))
            {
                throw new SelfTestException("Self test SVE decryption KAT failed.");
            }

            // Second check: the plaintext must also equal the secret generated before encryption,
            // which confirms the full round trip.
            if (!BitArrays.arrayEquals(BitArrays.cloneBytes(expSecret), actPlainText))
            {
                throw new SelfTestException("Self test SVE failed.");
            }
        }
        else
        {
            // Reached when canBeUsedFor refuses encrypt/decrypt use for the private key.
            throw new KeyAgreementException("Attempt to encrypt/decrypt with RSA modulus already used for sign/verify.");
        }
    }
}
