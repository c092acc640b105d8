package app.layout;

import app.codec.XmlDocumentReader;

/** Resolves the references of a package's XML signatures to its parts (RelationshipTypes hands XmlSignatureImporter one over the package reader). */
public class PartResolver {
    public XmlDocumentReader packageReader;

    public PartResolver(XmlDocumentReader packageReader) {
        this.packageReader = packageReader;
    }
}
