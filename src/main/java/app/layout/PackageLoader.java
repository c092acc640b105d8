package app.layout;

import app.codec.OutputSink;
import app.codec.XmlNode;

/**
 * The reader of the WordML package formats (load formats 20-27, MathUtil.createReader): RelationshipTypes opens the
 * package (20-23 the package, 24-27 its flat form, by the document's load format), normalizeConformance settles the
 * value context's conformance by the main part's relationship type, and the main part so related is read by the
 * MainDocumentLoader that ServiceLocator.createContextWith makes, as normalizeConformance makes one of it.
 */
public final class PackageLoader implements LoadState {
    public OutputSink stream;
    public StyleSettings options;
    public DetectionResult detected;
    public EditRange document;
    /** The package opened by read. */
    public RelationshipTypes packageTypes;
    /** The context that read the main part. */
    public MainDocumentLoader context;

    public PackageLoader(OutputSink stream, StyleSettings options, DetectionResult detected, EditRange document) {
        this.stream = stream;
        this.options = options;
        this.detected = detected;
        this.document = document;
    }

    @Override
    public boolean hasInnerStream() {
        return false;
    }

    @Override
    public OutputSink getInnerStream() {
        return null;
    }

    @Override
    public void read() {
        packageTypes = new RelationshipTypes(stream, document, options);
        packageTypes.normalizeConformance();
        XmlNode main = packageTypes.packageReader.getRelatedPart(null, packageTypes.getRelationshipSet().getMainPartName());
        context = ServiceLocator.createContextWith(packageTypes.packageReader, main, document, options, document.mailMerge);
        context.loadContent();
    }
}
