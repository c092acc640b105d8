/*
 * Reads XML digital signatures from a stream, records their details and checks them.
 * importSignatures accepts either a single Signature element or a document-signatures list and
 * passes each signature's XML to verifySignature. That method makes several passes over the same
 * input: one captures the SignedInfo markup, one reads the method, references, certificate, value
 * and properties, and one runs per same-document reference to find its target. The value is
 * checked over canonical SignedInfo by a verifier chosen from the key type, each reference digest
 * goes through verifySignatureValue, and failures are reported through the logger.
 */
package app.layout;

import app.codec.ArrayUtil;
import app.codec.AsymmetricKey;
import app.codec.BitArrays;
import app.codec.ByteAccumulator;
import app.codec.CodePageEncoding;
import app.codec.ContentTypeTable;
import app.codec.CryptoUtils;
import app.codec.FontLogger;
import app.codec.Cultures;
import app.codec.DateFormatter;
import app.codec.Digest;
import app.codec.DigestOutput;
import app.codec.DrbgGuard;
import app.codec.DsaFamilyKey;
import app.codec.DsaParams;
import app.codec.DsaPublicKey;
import app.codec.EcParams;
import app.codec.EcPublicKeySpec;
import app.codec.Formattable;
import app.codec.BlockCodec;
import app.codec.JsonFormattable;
import app.codec.EcParams.ParamsHolder;
import app.codec.MessageFormatter;
import app.codec.OutputSink;
import app.codec.RsaKey;
import app.codec.RsaParams;
import app.codec.RsaPublicKey;
import app.codec.ContentVerifier;
import app.codec.SourceDecoder;
import app.codec.StringUtil;
import app.codec.XmlPullReader;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Objects;

public final class XmlSignatureImporter {
    /**
     * Tried by parseDate as exact patterns for time values in SignatureTime, SigningTime and date
     * elements.
     */
    public static String[] dateFormats = new String[]{"yyyy-MM-ddTHH:mm:ss,FF", "yyyy-MM-ddTHH:mm:ssZ", "yyyy-MM-ddTHH:mm:sszzz", "yyyy-MM-ddTHH:mm:ss.fzzz", "yyyy-MM-ddTHH:mm:ss.fffzzz"};
    public DocumentLogger context;
    /**
     * Element names, algorithm URIs and property names, matched by position: verifySignature and
     * getAlgorithmId switch on the index that indexOf returns, so inserting or reordering entries
     * changes which branch a name reaches. Index 0 is Signature, 8 to 15 are the algorithm URIs,
     * and 16 to 25 are the property names.
     */
    public static final ContentTypeTable signatureTokens = new ContentTypeTable("Signature", "SignatureMethod", "Reference", "X509Certificate", "SignatureValue", "Object", "SignatureProperty", "SigningTime", "http://www.w3.org/2001/04/xmldsig-more#rsa-sha512", "http://www.w3.org/2001/04/xmlenc#sha512", "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", "http://www.w3.org/2001/04/xmlenc#sha256", "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha256", "http://www.w3.org/2000/09/xmldsig#dsa-sha1", "http://www.w3.org/2000/09/xmldsig#rsa-sha1", "http://www.w3.org/2000/09/xmldsig#sha1", "SignatureTime", "SignatureInfoV1", "date", "Value", "SignatureComments", "SetupID", "SignatureText", "SignatureType", "SignatureImage", "SignatureProviderId");

    /**
     * Parses a time value against the dateFormats patterns only, using the default culture's
     * formatting.
     */
    public static JsonFormattable parseDate(String value) {
        String[] formats = dateFormats;
        FontLogger culture = Cultures.defaultCulture;
        return BitmapUtils.parseExact(value, formats, DateFormatter.fromSource(culture), 16);
    }

    /**
     * Encodes the markup as UTF-8 and canonicalizes it with the XML-DSig namespace set, so digests
     * and signatures are computed over canonical bytes rather than the text as written.
     */
    public static byte[] canonicalizeXml(String xml) {
        ByteAccumulator input = new ByteAccumulator(CodePageEncoding.getUtf8().encode(xml), true);
        XmlCanonicalizer canonicalizer = new XmlCanonicalizer();
        canonicalizer.namespaceUri = "http://www.w3.org/2000/09/xmldsig#";
        return canonicalizer.canonicalize(input).toArray();
    }

    /**
     * Does nothing for a null sink. A root named Signature is verified directly from the sink.
     * Otherwise the children of document-signatures are visited: non-Signature elements are
     * skipped, and each Signature's outer XML is re-encoded as UTF-8 and verified on its own.
     * Every result is added to signatures, whether valid or not.
     */
    public static void importSignatures(OutputSink outputSink, ReferenceResolver resolver, SignatureCollection signatures, DocumentLogger documentLogger) {
        XmlSignatureImporter importer = new XmlSignatureImporter(documentLogger);
        if (outputSink != null) {
            XmlPullReader reader = new XmlPullReader(outputSink, true);
            if ("Signature".equals(reader.getLocalName())) {
                DigitalSignatureInfo signatureInfo = importer.verifySignature(outputSink, null, resolver);
                signatures.add(signatureInfo);
            } else {
                boolean hasContent = reader.readNextElement("document-signatures", 0);
                while (hasContent && !reader.isEndElement("document-signatures")) {
                    // Index 0 in signatureTokens is Signature; any other element is skipped whole.
                    if (signatureTokens.indexOf(reader.getLocalName()) != 0) {
                        reader.skip();
                        reader.advance();
                        continue;
                    }
                    String xml = reader.readOuterXml();
                    reader.advance();
                    DigitalSignatureInfo signatureInfo = importer.verifySignature(new ByteAccumulator(CodePageEncoding.getUtf8().encode(xml), true), null, resolver);
                    signatures.add(signatureInfo);
                }
            }
        }
    }

    /**
     * Builds the signature info while reading. Only when SignedInfo was captured does it then
     * check the signature value and every reference, and info.valid ends true only if all of them
     * pass. A supplied sourceDecoder is used in place of the embedded certificate.
     */
    public final DigitalSignatureInfo verifySignature(OutputSink outputSink, SourceDecoder sourceDecoder, ReferenceResolver resolver) {
        DigitalSignatureInfo signatureInfo = new DigitalSignatureInfo(2);
        ArrayList<SignatureReference> references = new ArrayList<>();
        XmlPullReader reader = new XmlPullReader(outputSink, true);
        // This first pass captures SignedInfo's outer XML only when the reader stands on
        // SignedInfo after its first step into Signature.
        reader.readNextElement("Signature", 0);
        String signedInfo;
        if ("SignedInfo".equals(reader.getLocalName())) {
            signedInfo = reader.readOuterXml();
        } else {
            signedInfo = null;
        }
        // A second reader over the same sink walks every element under Signature to collect what
        // checking needs.
        XmlPullReader propertyReader = new XmlPullReader(outputSink, true);
        String algorithm = "";
        byte[] certificateBytes = null;
        byte[] signatureValue = null;
        while (propertyReader.readNextElement("Signature", 0)) {
            switch (signatureTokens.indexOf(propertyReader.getLocalName())) {
                // The Algorithm attribute, empty when absent, later selects the hash through
                // getAlgorithmId.
                case 1:
                    algorithm = propertyReader.getAttribute("Algorithm", "");
                    continue;
                case 2: {
                    // Each Reference is parsed into its URI, transforms, digest method and digest
                    // value, and is checked after the signature value.
                    references.add(new SignatureReference(propertyReader));
                    references.size();
                    continue;
                }
                case 3:
                    certificateBytes = BitmapUtils.decodeBase64(propertyReader.readText());
                    continue;
                case 4:
                    signatureValue = BitmapUtils.decodeBase64(propertyReader.readText());
                    continue;
                // Object elements are matched by Id: the valid-image Id fills encodedCert, the
                // invalid-image Id fills digest, and other Ids are passed over.
                case 5: {
                    String id = propertyReader.getAttribute("Id", "");
                    if ("idValidSigLnImg".equals(id)) {
                        signatureInfo.encodedCert = BitmapUtils.decodeBase64(propertyReader.readText());
                        continue;
                    }
                    if ("idInvalidSigLnImg".equals(id)) {
                        signatureInfo.digest = BitmapUtils.decodeBase64(propertyReader.readText());
                    }
                    continue;
                }
                case 6:
                    while (propertyReader.readNextElement("SignatureProperty", 0)) {
                        switch (signatureTokens.indexOf(propertyReader.getLocalName())) {
                            case 16:
                                // Within SignatureTime only Value is read as the time; other
                                // children are skipped with a warning.
                                while (propertyReader.readNextElement("SignatureTime", 0)) {
                                    if (signatureTokens.indexOf(propertyReader.getLocalName()) != 19) {
                                        this.skipUnsupportedElement(propertyReader);
                                        continue;
                                    }
                                    signatureInfo.policy = XmlSignatureImporter.parseDate(propertyReader.readText());
                                }
                                continue;
                            case 17:
                                // In SignatureInfoV1, comments and text are read and discarded.
                                // SetupID becomes byteSource (EMPTY when the text is empty),
                                // SignatureType sets signed only for the text 2, and
                                // SignatureImage is base64-decoded, or null when empty. Unknown
                                // children are skipped without a warning.
                                while (propertyReader.readNextElement("SignatureInfoV1", 0)) {
                                    switch (signatureTokens.indexOf(propertyReader.getLocalName())) {
                                        case 20:
                                        case 22: {
                                            propertyReader.readText();
                                            continue;
                                        }
                                        case 21: {
                                            String text = propertyReader.readText();
                                            signatureInfo.byteSource = StringUtil.isNotEmpty(text) ? new Formattable(text) : Formattable.EMPTY;
                                            continue;
                                        }
                                        case 23:
                                            signatureInfo.signed = "2".equals(propertyReader.readText());
                                            continue;
                                        case 24: {
                                            String text = propertyReader.readText();
                                            signatureInfo.signature = StringUtil.isNotEmpty(text) ? BitmapUtils.decodeBase64(text) : null;
                                            continue;
                                        }
                                        case 25: {
                                            String text = propertyReader.readText();
                                            if (StringUtil.isNotEmpty(text)) {
                                                new Formattable(text);
                                            }
                                            continue;
                                        }
                                        default:
                                            propertyReader.skip();
                                            continue;
                                    }
                                }
                                continue;
                            // A date property and a SigningTime element also set policy, so
                            // whichever is read last wins.
                            case 18:
                                signatureInfo.policy = XmlSignatureImporter.parseDate(propertyReader.readText());
                                continue;
                            default:
                                this.skipUnsupportedElement(propertyReader);
                                continue;
                        }
                    }
                    continue;
                case 7:
                    signatureInfo.policy = XmlSignatureImporter.parseDate(propertyReader.readText());
                    continue;
                default:
                    continue;
            }
        }
        // Without SignedInfo nothing is verified and valid keeps the value the info was created
        // with.
        if (StringUtil.isNotEmpty(signedInfo)) {
            SourceDecoder decoder;
            if (sourceDecoder == null) {
                // The certificate comes from the base64 X509Certificate element, and its source
                // supplies both the recorded keyword source and the public key.
                decoder = CryptoUtils.parseCertificate(certificateBytes);
            } else {
                decoder = sourceDecoder;
            }
            signatureInfo.keyword.setSource(decoder.source);
            byte[] canonicalSignedInfo = XmlSignatureImporter.canonicalizeXml(signedInfo);
            int algorithmId = this.getAlgorithmId(algorithm);
            boolean valid;
            // An unsupported signature method marks the signature invalid without running a
            // verifier, but the references are still checked and their isValid set.
            if (algorithmId == 0) {
                valid = false;
            } else {
                byte[] defaultBytes = CryptoUtils.defaultBytes;
                AsymmetricKey key = CryptoUtils.getPublicKey(decoder.source);
                // 0 selects the RSA verifier, 1 the DSA verifier, 2 the ECDSA verifier
                int keyKind;
                if (key instanceof DsaPublicKey) {
                    keyKind = 1;
                } else if (key instanceof RsaPublicKey) {
                    keyKind = 0;
                } else {
                    if (!(key instanceof EcPublicKeySpec)) {
                        throw new IllegalArgumentException("Not supported asymmetric key type: " + String.valueOf(key.getClass()));
                    }
                    keyKind = 2;
                }
                // On each verifier path the canonical SignedInfo bytes are streamed into the
                // verifier's digest and then checked against the decoded SignatureValue. Any
                // exception on these paths is rethrown as a RuntimeException.
                if (keyKind != 0) {
                    if (keyKind != 1) {
                        if (keyKind != 2) {
                            throw new IllegalStateException("Unexpected CryptoAlgorithm value.");
                        }
                        DsaFamilyKey ecKey = (DsaFamilyKey) key;
                        try {
                            DrbgGuard.checkReady();
                            BigInteger blindingFactor = EcParams.blindOffset;
                            // Verification stops with an exception when the system property that
                            // disables EC is set.
                            if (BitArrays.getBooleanProperty("org.bouncycastle.ec.disable")) {
                                throw new UnsupportedOperationException("EC has been disabled by setting \"org.bouncycastle.ec.disable\"");
                            }
                            Digest digest = (Digest) BlockCodec.create(algorithmId);
                            ParamsHolder keyParams = EcParams.ecdsaKeyParams;
                            ContentVerifier<EcParams.SignerParameters> verifier = EcParams.verifier.create(ecKey, new EcParams.SignerParameters(keyParams.algorithm, digest));
                            DigestOutput digestStream = verifier.getDigest();
                            Objects.requireNonNull(digestStream);
                            digestStream.update(canonicalSignedInfo, 0, canonicalSignedInfo.length);
                            digestStream.flush();
                            digestStream.close();
                            // A value starting with a zero byte is first converted by
                            // decodeEcSignature; any other value is passed to the verifier as
                            // stored.
                            valid = verifier.verify(signatureValue[0] == 0 ? CryptoUtils.decodeEcSignature(signatureValue) : signatureValue);
                        } catch (Exception exception) {
                            throw new RuntimeException("CryptoException: ", exception);
                        }
                    } else {
                        DsaFamilyKey dsaKey = (DsaFamilyKey) key;
                        try {
                            DrbgGuard.checkReady();
                            Digest digest = (Digest) BlockCodec.create(algorithmId);
                            DsaParams.SignerParameters defaults = DsaParams.defaultParameters;
                            ContentVerifier<DsaParams.SignerParameters> verifier = ((DsaParams.Verifier) null).create(dsaKey, new DsaParams.SignerParameters(digest));
                            DigestOutput digestStream = verifier.getDigest();
                            Objects.requireNonNull(digestStream);
                            digestStream.update(canonicalSignedInfo, 0, canonicalSignedInfo.length);
                            digestStream.flush();
                            digestStream.close();
                            valid = verifier.verify(CryptoUtils.decodeDsaSignature(signatureValue));
                        } catch (Exception exception) {
                            throw new RuntimeException("CryptoException: ", exception);
                        }
                    }
                } else {
                    RsaKey rsaKey = (RsaKey) key;
                    try {
                        RsaParams.Verifier rsaVerifier = new RsaParams.Verifier<>();
                        Digest digest = (Digest) BlockCodec.create(algorithmId);
                        RsaParams.SignerParameters defaults = RsaParams.defaultParameters;
                        ContentVerifier verifier = rsaVerifier.create(rsaKey, new RsaParams.SignerParameters(digest));
                        OutputStream stream = verifier.getDigest();
                        stream.write(canonicalSignedInfo, 0, canonicalSignedInfo.length);
                        stream.close();
                        valid = verifier.verify(signatureValue);
                    } catch (Exception exception) {
                        throw new RuntimeException("CryptoException: ", exception);
                    }
                }
            }
            // Every reference is checked even after an earlier failure, so each one gets its own
            // isValid.
            for (SignatureReference reference : references) {
                boolean referenceValid;
                // A URI starting with # names an element in the same XML. The root's descendants
                // are scanned for an Id attribute equal to the rest of the URI, and that element's
                // canonical outer XML is digested. No match makes the reference invalid.
                if (!!reference.uri.startsWith("#")) {
                    String targetId = reference.uri.substring(1);
                    XmlPullReader targetReader = new XmlPullReader(outputSink, true);
                    String rootName = targetReader.getLocalName();
                    String referencedXml;
                    while (true) {
                        if (!targetReader.readNextDescendant(rootName)) {
                            referencedXml = null;
                            break;
                        }
                        String elementId = targetReader.getAttribute("Id", "");
                        if (StringUtil.isNotEmpty(elementId) && MessageFormatter.areEqual(elementId, targetId)) {
                            referencedXml = targetReader.readOuterXml();
                            break;
                        }
                    }
                    if (StringUtil.isNotEmpty(referencedXml) && this.verifySignatureValue(XmlSignatureImporter.canonicalizeXml(referencedXml), reference.digestMethod, BitmapUtils.decodeBase64(reference.digestValue))) {
                        referenceValid = true;
                    } else {
                        referenceValid = false;
                    }
                    reference.isValid = referenceValid;
                } else {
                    TransformChain transforms = reference.transforms;
                    // Other URIs are resolved to bytes by the resolver, then passed through the
                    // reference's transforms in list order, each wrapping the previous output,
                    // before the digest is checked.
                    ByteAccumulator data = resolver.resolve(reference);
                    for (SignatureTransform transform : transforms.items) {
                        data = transform.createReader(data);
                    }
                    referenceValid = this.verifySignatureValue(data.toArray(), reference.digestMethod, BitmapUtils.decodeBase64(reference.digestValue));
                    reference.isValid = referenceValid;
                }
                valid &= referenceValid;
            }
            signatureInfo.valid = valid;
            // A single warning covers any failure, whether of the signature value or of a
            // reference.
            if (!valid) {
                this.reportWarning("Digital signature is invalid, document content was tampered.");
            }
        }
        return signatureInfo;
    }

    /**
     * Hashes the data with the algorithm named by digestAlgorithm and compares the first
     * signature.length bytes of that hash with the expected digest. An unsupported algorithm
     * returns false after getAlgorithmId's warning.
     */
    public final boolean verifySignatureValue(byte[] signedInfo, String digestAlgorithm, byte[] signature) {
        int algorithmId = this.getAlgorithmId(digestAlgorithm);
        if (algorithmId == 0) {
            return false;
        }
        byte[] defaultBytes = CryptoUtils.defaultBytes;
        return ArrayUtil.prefixEquals(signature, BitArrays.transformBytes(new BlockCodec(algorithmId), signedInfo, signedInfo.length), signature.length);
    }

    public XmlSignatureImporter(DocumentLogger documentLogger) {
        this.context = documentLogger;
    }

    // Maps an algorithm URI to a hash algorithm id; 0 when the algorithm is not supported.
    public final int getAlgorithmId(String string) {
        // The rsa-sha512 and sha512 URIs give 5; the rsa-sha256, sha256 and ecdsa-sha256 URIs give
        // 3; the dsa-sha1, rsa-sha1 and sha1 URIs keep the initial 1; any other string gives 0 and
        // logs a warning.
        int index = signatureTokens.indexOf(string);
        int algorithmId = 1;
        switch (index) {
            case 8:
            case 9:
                return 5;
            case 10:
            case 11:
            case 12:
                return 3;
            case 13:
            case 14:
            case 15:
                break;
            default: {
                Object[] objectArray = new Object[1];
                algorithmId = 0;
                objectArray[0] = string;
                this.reportWarning(MessageFormatter.format("Unsupported AlgorithmId value '{0}'.", objectArray));
                break;
            }
        }
        return algorithmId;
    }

    /**
     * Warnings are dropped when no logger was given.
     */
    public final void reportWarning(String string) {
        DocumentLogger logger = this.context;
        if (logger != null) {
            TextMathUtils.submitNewRecord(16777216, 0, string, logger);
        }
    }

    /**
     * Logs a warning naming the current element, then skips the element with its content so the
     * enclosing loop resumes after it.
     */
    public final void skipUnsupportedElement(XmlPullReader xmlPullReader) {
        this.reportWarning(MessageFormatter.format("Import of element '{0}' is not supported by Aspose.Words.", xmlPullReader.getLocalName()));
        xmlPullReader.skip();
    }
}
