// Stand-in: the writer of a document's OOXML package parts, the write context its part writers take (DocumentSaver makes a WordDocumentWriter, has it write the parts, then writes the web extension parts through it, pushing each part's writer on writerStack as writer and handing it to LabelUtil.writeChartPart); here no part is written (neutral results: nothing written, null relationship ids, part number 0, not legacy). Written: addPart (a new part beside the part being written, through the subclass's createPartWriter) and getIds (PackageOptions).
package app.layout;

import app.codec.ContentTypeTable;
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

    public PotentialRefField getRelationshipTypes() {
        return this.relationshipTypes;
    }

    /** The number the next part of that relationship type takes. */
    @Override
    public int nextPartNumber(String relationshipType) {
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

    /**
     * A new part of that file name in the folder of the part being written, related from it by that type (the
     * callers hand getIds() types: CommentsPartBuilder comments.xml by 14 from the document part), as
     * LabelUtil.appendFormattedElement adds its numbered parts from writer.part; returns its writer.
     */
    @Override
    public XmlWriter addPart(String fileName, String contentType, String relationshipType) {
        return createPartWriter(this.writer.part, fileName, contentType, relationshipType, new Holder<String>(null));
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
