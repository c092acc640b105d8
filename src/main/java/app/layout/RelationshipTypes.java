/*
 * Opens a document package from an input stream and gives access to the parts related to its root.
 * The constructor picks the package reader from the document's compatibility mode and records the
 * stream length as the "Bytes" document property. It then imports digital signatures from each
 * part that the root's signature-origin relationship points to. normalizeConformance and
 * getRelationshipSet share the cached PackageOptions, which supplies the main-part name.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.OoxmlPackage;
import app.codec.OutputSink;
import app.codec.PartRelationship;
import app.codec.SignatureOptions;
import app.codec.StringUtil;
import app.codec.XmlDocumentParser;
import app.codec.XmlDocumentReader;
import app.codec.XmlNode;

public final class RelationshipTypes {
    /**
     * Names are matched by position in this array, from 0 for "Default" to 6 for "Relationship".
     */
    public static final ContentTypeTable contentTypeNames = new ContentTypeTable(new String[]{"Default", "Override", "application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml", "application/vnd.ms-word.document.macroEnabled.main+xml", "application/vnd.openxmlformats-officedocument.wordprocessingml.template.main+xml", "application/vnd.ms-word.template.macroEnabledTemplate.main+xml", "Relationship"});
    public PackageOptions signatureInfo;
    public SignatureOptions signatureOptions;
    public XmlDocumentReader packageReader;
    public EditRange document;
    public StyleSettings settings;

    public RelationshipTypes(OutputSink in, EditRange document, StyleSettings settings) {
        XmlDocumentReader relPart;
        // Signature options exist only when settings are given.
        this.signatureOptions = settings == null ? null : new SignatureOptions(null);
        // Modes 20 to 23 open the stream as an OoxmlPackage with the password from settings, a
        // logger wrapping the document's warning callback when there is one, and the signature
        // options. Modes 24 to 27 use XmlDocumentParser. Any other mode throws.
        switch (document.compatMode) {
            case 20:
            case 21:
            case 22:
            case 23:
                ErrorListener logger;
                DocumentLogger docLogger = document.warningCallback;
                if (docLogger == null) {
                    logger = null;
                } else {
                    logger = new ErrorListener(docLogger);
                }
                relPart = new OoxmlPackage(in, settings.getPassword(), logger, this.signatureOptions);
                break;
            case 24:
            case 25:
            case 26:
            case 27:
                relPart = new XmlDocumentParser(in);
                break;
            default:
                throw new IllegalStateException(StringUtil.format("Unexpected LoadFormat value {0}.", Integer.valueOf(document.compatMode)));
        }
        this.packageReader = relPart;
        this.document = document;
        this.settings = settings;
        // The stream length is narrowed to int.
        document.docProps.get("Bytes").setValue((int) in.getLength());
        XmlNode sigRef = this.packageReader.getRelatedPart(null, "http://schemas.openxmlformats.org/package/2006/relationships/digital-signature/origin");
        if (sigRef != null) {
            // Each relationship of the origin part names one signature part, whose stream is
            // imported into the document's signature list.
            for (PartRelationship rel : sigRef.relationships) {
                String sigPath = sigRef.resolveTarget(rel);
                XmlSignatureImporter.importSignatures(this.packageReader.getPart(sigPath).stream, new PartResolver(this.packageReader), this.document.digitalSignatures, this.settings.warningCallback);
            }
        }
    }

    public final XmlStreamReader findRelationship(String key) {
        XmlNode relPart = this.packageReader.getRelatedPart(null, key);
        if (relPart != null) {
            // The reader gets no logger and mode 9.
            return new XmlStreamReader(relPart, null, 9, this.document.mailMerge);
        }
        return null;
    }

    public final void normalizeConformance() {
        // If the package root already relates a main part of this type, it is opened as is.
        if (this.packageReader.getRelatedPart(null, this.getRelationshipSet().getMainPartName()) != null) {
            this.packageReader.getRelatedPart(null, this.getRelationshipSet().getMainPartName());
            return;
        }
        // The cached options are cleared so getRelationshipSet rebuilds them after
        // conformance changes.
        this.signatureInfo = null;
        // Conformance is raised to at least 2 before the main part is looked up again with the
        // rebuilt options; for example, 0 becomes 2.
        ValueContext mailMerge = this.document.mailMerge;
        if (mailMerge.conformance < 2) {
            mailMerge.conformance = 2;
        }
        XmlNode relPart = this.packageReader.getRelatedPart(null, this.getRelationshipSet().getMainPartName());
        // If the main part's root does not carry conformance="strict", including when the
        // attribute is absent, conformance drops to 1.
        if (!"strict".equals(ServiceLocator.createContextWith(this.packageReader, relPart, this.document, this.settings, this.document.mailMerge).xml.getAttribute("conformance", ""))) {
            this.document.mailMerge.conformance = 1;
        }
    }

    public final PackageOptions getRelationshipSet() {
        // Built on first use from the document's value context and kept until normalizeConformance
        // clears it.
        if (this.signatureInfo == null) {
            this.signatureInfo = new PackageOptions(this.document.mailMerge);
        }
        return this.signatureInfo;
    }
}
