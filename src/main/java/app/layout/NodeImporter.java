// Stand-in: imports the nodes of a source range up to a field end through a context writer, collecting bookmarks (DocumentImporter, mode 13); it imports nothing here (neutral results: nothing written).
package app.layout;

import app.layout.DocumentImporter.BookmarkCollector;

public final class NodeImporter {
    private NodeImporter() {
    }

    public static void importNodes(ReaderContext range, FieldEnd end, ContextWriter writer, BookmarkCollector collector, int mode) {
    }
}
