/*
 * Holds the EC algorithm descriptors and builds ECDSA verifiers and key pairs from them. The
 * static block creates the descriptors and the DsaVerifier supplier, forces the supplier classes
 * to load, and runs a self test. ParamsFactory.createVerifier and Verifier.create follow the same
 * path. Each casts the key to EcPublicKeySpec, rebuilds its domain as named or explicit, takes a
 * new DsaVerifier from curveHolder, and joins it with a digest in a DigestVerifier. They differ
 * only in where that digest comes from. p256KeyPair returns a fixed P-256 pair, and blindKey
 * derives a shifted pair from an existing one.
 */
package app.codec;

import java.math.BigInteger;

public final class EcParams {

    /**
     * This field is initialised before the static block because it comes first in the text. The
     * block's self test and the suppliers' create calls therefore see it set.
     */
    public static final CipherAlgorithm ecAlgorithm = new CipherAlgorithm("EC", null, null);
    public static final CipherAlgorithm ecmqvSpec;
    public static final CipherAlgorithm eccdhuSpec;
    /**
     * Pairs the ECDSA descriptor with ObjectCopier.defaultDigest.spec, so createVerifier builds a
     * real digest for it rather than a NullDigest.
     */
    public static final ParamsHolder ecdsaKeyParams;
    public static final BigInteger blindOffset;
    /**
     * Supplies a new DsaVerifier to every verifier factory. It is assigned in the static block.
     */
    public static final TypedSource<DsaVerifier> curveHolder;
    public static final Verifier verifier = new Verifier();

    public static KeyPair p256KeyPair() {
        NamedCurveParams params = NamedCurves.byName("P-256");
        // Rebuilds P-256 as an explicit EcCurveSpec from the named parameters, not as a
        // NamedEcDomain.
        EcDomain ecParams = new EcDomain(new EcCurveSpec(
                params.curve,
                params.getGenerator(),
                params.order,
                params.cofactor,
                params.getSeed()
        ));

        // The scalar is fixed, so every call yields key pairs with the same values.
        BigInteger k = new BigInteger("20186677036482506117540275567393538695075300175221296989956723148347484984008");
        PrivateKeyParams priv = new PrivateKeyParams(k, ecParams);
        // The public point is decoded from a fixed hex encoding on the domain's curve rather than
        // computed as the generator times k.
        EphemeralPublicKey pub = new EphemeralPublicKey(ecParams.curve.decodePoint(HashUtils.decodeHex("03596375E6CE57E0F20294FC46BDFCFD19A39F8161B58695B3EC5B3D16427C274D")), ecParams);

        return new KeyPair(pub, priv);
    }

    public enum Algorithm {
        ECDSA,
        ECDH,
        ECCDH,
        ECMQV,
        ECCDHU
    }

    public static final class ParamsFactory extends AbstractPdfNode<ParamsHolder> {

        public static ContentVerifier<ParamsHolder> createVerifier(AsymmetricKey privateKey, ParamsHolder params) {
            // Each call gets its own engine, so verifiers never share engine state.
            DsaVerifier engine = EcParams.curveHolder.create();
            AlgorithmSpec paramSpec = params.curveParams;
            Digest digest;

            // When the parameters carry no spec, a NullDigest is used; otherwise ObjectCopier
            // builds the digest from that spec.
            if (paramSpec != null) {
                digest = ObjectCopier.createDigest(paramSpec);
            } else {
                digest = new NullDigest();
            }

            // Although the parameter is named privateKey, it is cast to EcPublicKeySpec, and any
            // other key type throws ClassCastException.
            EcPublicKeySpec pubKey = (EcPublicKeySpec) privateKey;
            EcCurveSpec curve = pubKey.curveSpec;
            EcDomain pubParams;
            // A NamedCurveSpec keeps its named form through NamedEcDomain; any other curve spec is
            // wrapped as a plain EcDomain.
            if (curve instanceof NamedCurveSpec) {
                pubParams = new NamedEcDomain((NamedCurveSpec) curve);
            } else {
                pubParams = new EcDomain(curve);
            }

            // The engine is initialised with false and the key's point in the rebuilt domain.
            // DigestVerifier then joins the engine, the digest and the parameters.
            engine.init(false, new EphemeralPublicKey(pubKey.point, pubParams));
            return new DigestVerifier<>(engine, digest, params);
        }
    }

    /** The ECDSA algorithm with the digest a signature is computed over (XmlSignatureImporter gives it the digest of the signature method). */
    public static final class SignerParameters extends AbstractCipher {
        /**
         * Set once by the constructor; Verifier.create hands it to DigestVerifier unchanged.
         */
        public final Digest digest;

        public SignerParameters(CipherAlgorithm algorithm, Digest digest) {
            super(algorithm);
            this.digest = digest;
        }
    }

    /**
     * Makes ECDSA verifiers from an EC public key, as ParamsFactory.createVerifier does, but over the
     * digest the parameters carry: the data is written to getDigest(), then verify takes the signature
     * as a DER sequence of r and s.
     */
    public static final class Verifier {
        public <T extends SignerParameters> ContentVerifier<T> create(DsaFamilyKey key, T parameters) {
            DsaVerifier engine = EcParams.curveHolder.create();
            // The same cast as in ParamsFactory: a key that is not an EcPublicKeySpec throws
            // ClassCastException here.
            EcPublicKeySpec pubKey = (EcPublicKeySpec) key;
            EcCurveSpec curve = pubKey.curveSpec;
            EcDomain pubParams;
            if (curve instanceof NamedCurveSpec) {
                pubParams = new NamedEcDomain((NamedCurveSpec) curve);
            } else {
                pubParams = new EcDomain(curve);
            }
            engine.init(false, new EphemeralPublicKey(pubKey.point, pubParams));
            // The digest is passed through as given, with no NullDigest substitute as in
            // ParamsFactory.
            return new DigestVerifier<>(engine, parameters.digest, parameters);
        }
    }

    // Shifts the private value by blindOffset modulo the curve order and derives the matching public key.
    public static KeyPair blindKey(KeyPair keyPair) {
        // The key pair's private key must be a PrivateKeyParams, or the cast throws.
        PrivateKeyParams keyParams = (PrivateKeyParams) keyPair.privateKey;
        DomainParams dp = keyParams.domain;
        BigInteger part = keyParams.d;
        // After the mod, part lies in [0, order). For example, with order 100, d = 90 and an
        // offset of 30, part becomes 20.
        part = part.add(blindOffset).mod(dp.order);
        // A reduced value below DsaParams.LOWER_BOUND, such as 0 when d plus blindOffset is a
        // multiple of the order, gets blindOffset added once more without another reduction.
        if (part.compareTo(DsaParams.LOWER_BOUND) < 0) {
            part = part.add(blindOffset);
        }

        PrivateKeyParams pri = new PrivateKeyParams(part, keyParams.domain);
        // The public point is computed from the same part as the new private key, so the returned
        // pair matches.
        EphemeralPublicKey pub = new EphemeralPublicKey(dp.generator.multiply(part), keyParams.domain);
        return new KeyPair(pub, pri);
    }

    static {
        ecmqvSpec = new CipherAlgorithm("ECMQV", Algorithm.ECMQV, null);
        eccdhuSpec = new CipherAlgorithm("ECCDHU", Algorithm.ECCDHU, null);
        // ObjectCopier.defaultDigest must already be available here, since its spec is read during
        // class initialisation.
        ecdsaKeyParams = new ParamsHolder(new CipherAlgorithm("ECDSA", Algorithm.ECDSA, null), ObjectCopier.defaultDigest.spec);
        blindOffset = new BigInteger("deadbeef", 16);

        // Builds the ECDH and ECCDH names; the results are discarded.
        Algorithm ecdh = Algorithm.ECDH;
        StringBuilder builder;
        if ((Object) ecdh instanceof CipherMode) {
            builder = new StringBuilder("ECDH").append("/");
            builder.append(((CipherMode) (Object) ecdh).baseMode.label);
            builder.append("");
            builder.toString();
        } else {
            CipherAlgorithm inner;
            if ((Object) ecdh instanceof AlgorithmModes.DigestBasedMode) {
                builder = new StringBuilder("ECDH").append("(");
                inner = ((AlgorithmModes.DigestBasedMode) (Object) ecdh).baseAlgorithm;
                builder.append(inner.fullName);
                builder.append(")");
                builder.toString();
            } else if ((Object) ecdh instanceof AlgorithmModes.CipherBasedMode) {
                builder = new StringBuilder("ECDH").append("(");
                inner = ((AlgorithmModes.CipherBasedMode) (Object) ecdh).baseAlgorithm;
                builder.append(inner.fullName);
                builder.append(")");
                builder.toString();
            }
        }
        Algorithm eccdh = Algorithm.ECCDH;
        StringBuilder eccdhBuilder;
        if ((Object) eccdh instanceof CipherMode) {
            eccdhBuilder = new StringBuilder("ECCDH").append("/");
            eccdhBuilder.append(((CipherMode) (Object) eccdh).baseMode.label);
            eccdhBuilder.append("");
            eccdhBuilder.toString();
        } else {
            CipherAlgorithm inner;
            if ((Object) eccdh instanceof AlgorithmModes.DigestBasedMode) {
                eccdhBuilder = new StringBuilder("ECCDH").append("(");
                inner = ((AlgorithmModes.DigestBasedMode) (Object) eccdh).baseAlgorithm;
                eccdhBuilder.append(inner.fullName);
                eccdhBuilder.append(")");
                eccdhBuilder.toString();
            } else if ((Object) eccdh instanceof AlgorithmModes.CipherBasedMode) {
                eccdhBuilder = new StringBuilder("ECCDH").append("(");
                inner = ((AlgorithmModes.CipherBasedMode) (Object) eccdh).baseAlgorithm;
                eccdhBuilder.append(inner.fullName);
                eccdhBuilder.append(")");
                eccdhBuilder.toString();
            }
        }

        // Assigned after the descriptors are built. The create call below relies on both this
        // field and ecAlgorithm.
        curveHolder = new SignerSupplier((byte) 0);
        // Reading the test values loads the supplier classes.
        Object keyHolderValue = KeyHolderSupplier.testValue;
        Object secretValue = SecretEngineSupplier.testValue;
        Object scalarValue = ScalarEngineSupplier.testValue;
        Object byteKeyValue = ByteKeyEngineSupplier.testValue;
        ((SignerSupplier) curveHolder).create();
        // Runs the EcSelfTest for ecAlgorithm once per class initialisation, after the supplier
        // classes have been loaded.
        BitArrays.runSelfTest(ecAlgorithm, new EcSelfTest(ecAlgorithm));
    }

    public static final class ParamsHolder extends AbstractCipher {

        public final AlgorithmSpec curveParams;

        public ParamsHolder(CipherAlgorithm algo, AlgorithmSpec paramSpec) {
            super(algo);

            // A missing spec in approved mode calls the permission check for unapproved use, and
            // this happens before curveParams is stored.
            if (paramSpec == null && FipsStatus.isApprovedMode()) {
                BitArrays.checkPermission(SecurityPermissions.unapproved);
            }

            this.curveParams = paramSpec;
        }

    }

    public static final class KeyHolderSupplier extends TypedSource {

        /**
         * Unlike the other suppliers' testValue fields, this one is not final; its static block
         * assigns it.
         */
        public static BigInteger testValue;

        static {
            KeyHolderSupplier.testValue = new BigInteger("cad5c428ea0645794bc5634549e08a3ed563bd0cf32e909862e08b41d4b6fc17", 16);
        }

        @Override
        public final Object create() {
            // Each call passes a new KeyParamsHolder, together with a KeyHolderTest bound to this
            // supplier, to runSelfTestChecked.
            return BitArrays.runSelfTestChecked(ecAlgorithm, new KeyParamsHolder(), new KeyHolderTest(this));
        }
    }

    public static final class ByteKeyEngineSupplier extends TypedSource {

        public static final byte[] testValue;

        static {
            testValue = HashUtils.decodeHex("cad5c428ea0645794bc5634549e08a3ed563bd0cf32e909862e08b41d4b6fc17cad5c428ea0645794bc5634549e08a3ed563bd0cf32e909862e08b41d4b6fc17");
        }

        @Override
        public final Object create() {
            // Each call passes a new ByteKeyEngine and a ByteKeyEngineTest bound to this supplier
            // to runSelfTestChecked.
            return BitArrays.runSelfTestChecked(ecAlgorithm, new ByteKeyEngine(), new ByteKeyEngineTest(this));
        }
    }

    public static final class SignerSupplier extends TypedSource {

        public SignerSupplier(byte unused) {
        }

        @Override
        public final Object create() {
            // Each call passes a new DsaVerifier, which is why every curveHolder.create in
            // ParamsFactory and Verifier starts from a fresh engine.
            return BitArrays.runSelfTestChecked(ecAlgorithm, new DsaVerifier(), new SignerTest(this));
        }

    }

    public static final class SecretEngineSupplier extends TypedSource {

        public static final BigInteger testValue;

        static {
            testValue = new BigInteger("cad5c428ea0645794bc5634549e08a3ed563bd0cf32e909862e08b41d4b6fc17", 16);
        }

        @Override
        public final Object create() {
            // Each call passes a new SecretEngine and a SecretEngineTest bound to this supplier to
            // runSelfTestChecked.
            return BitArrays.runSelfTestChecked(ecAlgorithm, new SecretEngine(), new SecretEngineTest(this));
        }
    }

    public static final class ScalarEngineSupplier extends TypedSource {

        public static final BigInteger testValue;

        static {
            testValue = new BigInteger("8cae3483c0d3dac87d1c1d32be8e7b7a3c1558bd01cb7e7bb37c1c81126b0f98", 16);
        }

        @Override
        public final Object create() {
            // Each call passes a new ScalarEngine and a ScalarEngineTest bound to this supplier to
            // runSelfTestChecked.
            return BitArrays.runSelfTestChecked(ecAlgorithm, new ScalarEngine(), new ScalarEngineTest(this));
        }
    }
}
