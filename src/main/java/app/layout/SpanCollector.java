// Stand-in: the collector of the nodes of given types within a document range (BookmarkField collects the kind 20 nodes of a bookmark's span and uses the first); here the range is not walked (neutral results: an empty list).
package app.layout;

import java.util.ArrayList;

public class SpanCollector {
    public ReaderContext range;
    public int[] nodeTypes;

    public SpanCollector(ReaderContext range, int[] nodeTypes) {
        this.range = range;
        this.nodeTypes = nodeTypes;
    }

    public ArrayList<DocumentNode> collect() {
        return new ArrayList<>();
    }
}
