package app.layout;

/**
 * Stand-in for the engine type Document3 (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class Document3 {
    public Object backgroundShape;
    /** The compatibility mode the document was made for (TableGridCalculator turns auto-fit off for 30). */
    public int compatMode;
    /** The next free shape id (FragmentWalker sets it past the ids it copies). */
    public int nextShapeId;
    public int nextChainId;
    /** The next free comment (Annotation) id. */
    public int nextChartId;
    public Object numberings;
    public int revision;
    public app.layout.DocumentLogger warningCallback;
    public Object rootNode;
    public app.layout.DocumentSettings settings = new app.layout.DocumentSettings();
    public app.layout.ShapeListener styles;
    public int newShapeId() { return nextShapeId++; }
    /** Ids start .. start + count - 1 are taken for a textbox chain; numbering goes on past them. */
    public int reserveShapeIds(int start, int count) { nextShapeId = Math.max(nextShapeId, start + count); return start; }
    public int newChainId() { return nextChainId++; }
    public int newChartId() { return nextChartId++; }
    public Object beginUpdate() { return null; }
    public Object endUpdate() { return null; }
    public app.layout.Document2 createDocument() { return null; }
    // Stand-in: the document's font provider; EditRange, the edited document, gives its own.
    public EditorHandle getFontProvider() { return null; }
    public app.layout.Document2 createLayoutDocument() { return null; }
    /** The document's revision counter as it stands, as the pending real type gives it. */
    public int getCurrentRevision() { return this.revision; }
    /** Whether changes are tracked as revisions (the trackRevisions setting). */
    public boolean isTracking() { return this.settings.trackRevisions; }
    public int getDefaultTextAnchor() { return 0; }
    public Object getDefaults() { return null; }
    public app.codec.FontFactory getFontFactory() { return null; }
    public int getNodeType() { return 1; }
    public app.layout.DocumentSettings getSettings() { return this.settings; }
    public Object getStyles() { return this.styles; }
    /** The theme; EditRange keeps it as layoutCollector, and getTheme/getWriteOptions are the same. */
    public app.layout.DocumentStyles getLayoutCollector() { return null; }
    public app.layout.DocumentStyles getTheme() { return getLayoutCollector(); }
    public app.layout.DocumentStyles getWriteOptions() { return getLayoutCollector(); }
}
