// Stand-in: the writer of a document's OOXML package parts (DocumentSaver makes a WordDocumentWriter, has it write the parts, then writes the web extension parts through it); here no part is written (neutral results: nothing written, null writers, part number 0).
package app.layout;

import app.codec.XmlNode;
import app.layout.support.Holder;
import java.util.Stack;

public abstract class OoxmlDocumentWriter {
    /** The document being written. */
    public Document3 document;
    /** The writer of the part being written, and the writers of the parts it interrupted. */
    public XmlWriter currentWriter;
    public Stack<XmlWriter> writerStack = new Stack<>();
    public PotentialRefField relationshipTypes;

    /** Makes the writer of the part interrupted last (pushed on writerStack) the current one again. */
    public void popWriter() {
        currentWriter = writerStack.pop();
    }

    public void writeParts() {
    }

    /** A writer for a new part of that name and content type, related to source by a relationship of that type; the relationship id goes into idHolder. */
    public XmlWriter createPartWriter(XmlNode source, String partName, String contentType, String relationshipType, Holder idHolder) {
        return null;
    }

    public PotentialRefField getRelationshipTypes() {
        return this.relationshipTypes;
    }

    /** The number the next part of that relationship type takes. */
    public int nextPartNumber(String relationshipType) {
        return 0;
    }
}
