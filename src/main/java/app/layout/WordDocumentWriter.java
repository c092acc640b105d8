// Stand-in: the word XML document writer (the document's parts written into the package); here it keeps the saver and the part store and adds nothing of its own (neutral results: whatever its base writer does). Written: createPartWriter (a new part in the saver's package) and getCompliance (the saver's format code).
package app.layout;

import app.codec.PartRelationship;
import app.codec.PartStore;
import app.codec.XmlDocumentReader;
import app.codec.XmlNode;
import app.layout.support.Holder;

public final class WordDocumentWriter extends OoxmlDocumentWriter {
    public DocumentSaver saver;
    public PartStore partStore;

    public WordDocumentWriter(DocumentSaver saver, PartStore partStore) {
        this.saver = saver;
        this.partStore = partStore;
        // the document written is the save request's (DocumentSaver.save sets it first and reads document.shapeTable after writeParts)
        this.document = saver.saveRequest.context;
    }

    /**
     * A new part in the saver's package (DocumentSaver.createPart, its twin for the package's own parts): a relative
     * name lies in source's folder ("webextension{0}.xml" beside taskpanes.xml); source (the package when null)
     * names it by a relationship of that type, whose id goes into the holder; written with the compliance and
     * the saver's log, as the saver writes its own parts.
     */
    @Override
    public XmlWriter createPartWriter(XmlNode source, String name, String contentType, String relationshipType, Holder<String> relationshipId) {
        XmlDocumentReader pack = this.saver.packageWriter;
        String partName = (source != null ? source : new XmlNode("/", null)).resolveTarget(new PartRelationship(null, relationshipType, name, false));
        XmlNode node = pack.createPart(source, partName, contentType, relationshipType);
        relationshipId.value = pack.getRelationshipId(source, partName);
        return new XmlWriter(node, false, getCompliance(), this.saver.getOptions());
    }

    /** The saver's format code, which it writes its own parts with (DocumentSaver.createPart; 2 Strict, as isStrict reads it). */
    @Override
    public int getCompliance() {
        return this.saver.getFormatCode();
    }

    /** The saver's save request (DocumentSaver.save sets it and assigns its z positions before it makes this writer). */
    @Override
    public PlotState getDocumentInfo() {
        return this.saver.saveRequest;
    }
}
