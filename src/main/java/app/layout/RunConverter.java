// Stand-in: the inserter that puts one document's content into another at a cursor (DrawingWriter2 inserting a document into a content control: runs of the source bodies at the cursor, or whole sections after a split paragraph); the insertion itself is an import engine no caller shows, so nothing is inserted here (neutral results: splitAt, insertRuns and insertSection do nothing; the copy result lists no paragraphs and merges nothing).
package app.layout;

import java.util.ArrayList;
import java.util.List;

public final class RunConverter {
    /** The cursor the content goes in at. */
    public final NodeCursor builder;
    public InsertState state;
    public CopyContext copyContext;
    /** The paragraph the inserted content goes before, and the paragraph split off in front of it. */
    public ElementContext targetParagraph;
    public ElementContext splitParagraph;
    /** What importing one section gave (DrawingWriter2 hands it to FragmentWalker.importNode). */
    public final CopyResult copyResult = new CopyResult();

    public RunConverter(NodeCursor builder) {
        this.builder = builder;
    }

    public static void splitAt(DocumentNode node) {
    }

    public void insertRuns(BodyNode body, ParentNode parent, DocumentNode node, int index, TextFormat format) {
    }

    public void insertSection(ShapeContainer section) {
    }

    /** The result of importing a section: its paragraphs, whether it stays in the same section and whether its content is merged. */
    public static final class CopyResult implements MergeListener {
        public final List<ElementContext> paragraphs = new ArrayList<>();
        public boolean sameSection;
        public boolean mergeContent;

        public List<ElementContext> getParagraphs() {
            return this.paragraphs;
        }

        @Override
        public void merge(DocumentNode prevNode, DocumentNode nextNode) {
        }
    }
}
