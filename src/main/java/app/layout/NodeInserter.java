// Stand-in: the batch inserter of span copies into a layout node's children (SpanComment inserts each clone after the one before it, the first after null, then commits); here the insertions are kept and not applied (neutral results: the children left as they are).
package app.layout;

import java.util.ArrayList;

public class NodeInserter {
    public LayoutNode parent;
    /** Each span to insert, and at the same index the span it goes after. */
    public ArrayList<Span2> spans = new ArrayList<>();
    public ArrayList<Span2> afters = new ArrayList<>();

    public NodeInserter(LayoutNode parent) {
        this.parent = parent;
    }

    public void insertAfter(Span2 after, Span2 span) {
        this.afters.add(after);
        this.spans.add(span);
    }

    public void commit() {
    }
}
