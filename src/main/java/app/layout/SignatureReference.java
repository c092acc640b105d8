package app.layout;

import app.codec.XmlPullReader;

/**
 * One Reference of an XML signature (W3C XML Signature): the URI of the signed data, its digest
 * method and value (Base64 text), its transforms, and whether XmlSignatureImporter found the
 * digest valid. Made on the Reference start tag; reads the element through to its end tag. A
 * Transform's algorithm is not turned into a transform here: no transform type is written yet,
 * so the chain stays empty.
 */
public final class SignatureReference {
    public String uri;
    public String digestMethod = "";
    public String digestValue = "";
    public final TransformChain transforms = new TransformChain();
    public boolean isValid;

    public SignatureReference(XmlPullReader reader) {
        this.uri = reader.getAttribute("URI", "");
        while (reader.readNextElement("Reference", 0)) {
            String name = reader.getLocalName();
            if ("DigestMethod".equals(name)) {
                this.digestMethod = reader.getAttribute("Algorithm", "");
            } else if ("DigestValue".equals(name)) {
                this.digestValue = reader.readText();
            }
        }
    }
}
