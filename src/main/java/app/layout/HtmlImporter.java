// Stand-in: missing class, written from its callers: TableBorderResolver:503-516 (the host cast to it: walkTree(element, false), documentBuilder.current().buildLayout(), documentBuilder.moveToNode(node), blockBuilder.state.elementMap) and WebArchiveLoader:90 (writer.importDocument(buffer, codepage, document)). The import work itself is not shown by them.
package app.layout;

import app.codec.ByteAccumulator;
import app.codec.CodePageEncoding;
import java.util.HashMap;
import java.util.Map;

/** An importer of markup into a document: builds blocks as it walks an element tree. */
public class HtmlImporter implements Marker4 {
    /** The document being built, at its current block. */
    public static class DocumentBuilder {
        // Stand-in: the block being built is not shown by the callers; none.
        public Block current() { return null; }

        // Stand-in: how the builder moves to a node is not shown by the callers; nothing is done.
        public void moveToNode(DocumentNode node) { }
    }

    /** A block being built. */
    public static class Block {
        // Stand-in: the layout a block builds is not shown by the callers; none.
        public CellNode buildLayout() { return null; }
    }

    /** The state of the block builder: elements already mapped (TableBorderResolver asks containsKey). */
    public static class BlockState {
        public final Map<Object, Object> elementMap = new HashMap<>();
    }

    public static class BlockBuilder {
        public final BlockState state = new BlockState();
    }

    public final DocumentBuilder documentBuilder = new DocumentBuilder();
    public final BlockBuilder blockBuilder = new BlockBuilder();

    // Stand-in: walking an element tree is not shown by the callers; nothing is done.
    public void walkTree(Item element, boolean flag) { }

    // Stand-in: importing a resource's bytes is not shown by the callers; nothing is done.
    public void importDocument(ByteAccumulator buffer, CodePageEncoding codepage, NodeCursor document) { }
}
