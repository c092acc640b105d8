// Result type of ParseContext.state as ShapeTokenHandler uses it (the RTF reader's document-building state), written from its callers: annotations, revisionMap, layout.annotationScope, getCurrentNode/prepare/push/flush/restore.
package app.layout;

import app.codec.IntMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class RtfReaderState {
    /** The annotations read so far, in order (ShapeTokenHandler adds each one and reads earlier ones back by index). */
    public final List<Annotation> annotations = new ArrayList<>();
    /** The nodes by revision id (ShapeTokenHandler moves or drops an entry when an annotation's id changes). */
    public final IntMap<RevisionTracked> revisionMap = new IntMap<>();
    public final Scopes layout = new Scopes();
    /** The nodes the read appends into, innermost on top. */
    private final ArrayDeque<ParentNode<?>> nodes = new ArrayDeque<>();

    /** The node the read appends into now (the top of the pushed nodes); null when none is pushed. */
    public ParentNode<?> getCurrentNode() {
        return nodes.peek();
    }

    /** Makes the given node the one the read appends into. */
    public void push(ParentNode<?> node) {
        nodes.push(node);
    }

    /** Goes back to the node that was current before the last push. */
    public void restore() {
        nodes.poll();
    }

    // Stand-in: no file shows what is readied before a node is appended at the current node.
    public void prepare(ParentNode<?> node) {
    }

    // Stand-in: no file shows what is written out before the current node is left.
    public void flush() {
    }

    public static final class Scopes {
        public final Scope annotationScope = new Scope();
    }

    // Stand-in: no file shows what opening or closing the annotation scope records.
    public static final class Scope {
        public void open() {
        }

        public void close() {
        }
    }

    /** The document properties the document-level controls fill (RtfDocumentControls). */
    public final RtfDocProperties docProps = new RtfDocProperties();
    /** The custom document properties as name/value pairs, in the order read (RtfDocumentControls, code 27). */
    public final PropertyPairs properties = new PropertyPairs();
    /** Where the table cell controls are in the current row (RtfCellHandler). */
    public final CellCursor cursor = new CellCursor();

    // Stand-in: the table nesting level is not tracked here; 0, so RtfCellHandler takes a row as not nested.
    public int getLevel() {
        return 0;
    }

    /** Name/value pairs kept in the order added. */
    public static final class PropertyPairs {
        private final List<String[]> pairs = new ArrayList<>();

        public void add(String name, String value) {
            pairs.add(new String[] {name, value});
        }
    }

    /** The row the cell controls apply to and the cursor column in it (\cellx moves the column to the cell's right edge). */
    public static final class CellCursor {
        public RowProperties rowProps;
        public int column;
    }
}
