// Stand-in: the writer of a document's OOXML package parts, the write context its part writers take (DocumentSaver makes a WordDocumentWriter, has it write the parts, then writes the web extension parts through it, pushing each part's writer on writerStack as writer and handing it to LabelUtil.writeChartPart); here no part is written (neutral results: nothing written, null writers and relationship ids, part number 0, compliance 0, not legacy).
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.XmlNode;
import app.layout.support.Holder;

public abstract class OoxmlDocumentWriter extends WriteContext {
    /** The document being written. */
    public Document3 document;
    public PotentialRefField relationshipTypes;

    public OoxmlDocumentWriter() {
        super(null);
    }

    /** Makes the writer of the part interrupted last (pushed on writerStack) the current one again. */
    public void popWriter() {
        finishPart();
    }

    public void writeParts() {
    }

    /** A writer for a new part of that name and content type, related to source by a relationship of that type; the relationship id goes into idHolder. */
    @Override
    public XmlWriter createPartWriter(XmlNode source, String partName, String contentType, String relationshipType, Holder idHolder) {
        return null;
    }

    public PotentialRefField getRelationshipTypes() {
        return this.relationshipTypes;
    }

    /** The number the next part of that relationship type takes. */
    @Override
    public int nextPartNumber(String relationshipType) {
        return 0;
    }

    @Override
    public int getCompliance() {
        return 0;
    }

    @Override
    public boolean isLegacy() {
        return false;
    }

    @Override
    public String resolveRelId(byte[] imageBytes) {
        return null;
    }

    @Override
    public Document3 getDocument() {
        return this.document;
    }

    /** The relationship types of the package by part code in the form written (PackageOptions; CommentsPartBuilder adds comments by 14, their extended part by 15). */
    @Override
    public ContentTypeTable getIds() {
        return PackageOptions.ids(isStrict());
    }

    @Override
    public XmlWriter addPart(String fileName, String contentType, String relationshipId) {
        return null;
    }

    @Override
    public String getHyperlinkRelId(String target) {
        return null;
    }

    @Override
    public String getLinkRelId(String target) {
        return null;
    }
}
