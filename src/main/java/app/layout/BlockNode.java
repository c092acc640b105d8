// Missing class, written from its caller TextLineRenderer (a layout block: parent, properties, firstSection, next, getLevels().find(key, depth, create)); DrainVisitor and OdfTextImporter use a document node of that name instead.
package app.layout;

/** A layout block: the node it hangs from, its properties, its first section, and the block after it. */
public class BlockNode {
    /** The list levels of a block (TextLineRenderer asks whether a level is present). */
    public static class Levels {
        // Stand-in: how a block finds a list level is not shown by its caller; no level is found.
        public Object find(Object key, int depth, boolean create) { return null; }
    }

    public Object parent;
    public Object properties;
    public Object firstSection;
    public LayoutContainer next;
    private final Levels levels = new Levels();

    public Levels getLevels() { return levels; }

    // Stand-in: clears a list level of a block (TextLineRenderer.renderBookmark, on a marker at that level); how is not shown, and no level is ever found here, so nothing is cleared.
    public static void clearLevel(BlockNode block, int depth, boolean create) {
    }
}
