package app.layout;

import app.codec.ByteAccumulator;
import app.codec.CharUtil;
import app.codec.XmlDocumentReader;

/** Resolves the references of a package's XML signatures to its parts (RelationshipTypes hands XmlSignatureImporter one over the package reader). */
public class PartResolver implements ReferenceResolver {
    public XmlDocumentReader packageReader;

    public PartResolver(XmlDocumentReader packageReader) {
        this.packageReader = packageReader;
    }

    /** The bytes of the part the reference names: its URI is the part name, followed in a package signature by a "?ContentType=" query. */
    @Override
    public ByteAccumulator resolve(SignatureReference reference) {
        int query = reference.uri.indexOf('?');
        String partName = query < 0 ? reference.uri : reference.uri.substring(0, query);
        return new ByteAccumulator(CharUtil.readAll(this.packageReader.getPart(partName).stream), false);
    }
}
