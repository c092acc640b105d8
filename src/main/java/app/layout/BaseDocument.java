package app.layout;

/**
 * The base of the document nodes (the main document, EditRange, and the sub-documents): a composite document node
 * that owns its nodes (they link to its placeholder root, {@code rootNode}) and the document-wide state below.
 * Each document kind gives its own visitor callbacks and child rule; members not worked out yet keep the stand-in's
 * plain bodies (false, 0, null).
 */
public abstract class BaseDocument extends ParentNode<DocumentNode> {
    public app.layout.Shape backgroundShape;
    /** The next free shape id (FragmentWalker sets it past the ids it copies). */
    public int nextShapeId;
    public int nextChainId;
    /** The next free comment (Annotation) id. */
    public int nextChartId;
    public Object numberings;
    public int revision;
    public app.layout.DocumentLogger warningCallback;
    /**
     * The placeholder root (node type 36, "Null") detached nodes keep as parentNode: getParentNode hides it and
     * getRootDocument reaches this document through it (DocumentNode).
     */
    public Object rootNode = new DocumentNode() {
        public boolean acceptVisitor(NodeVisitor visitor) { return true; }
        public int getNodeType() { return 36; }
        public BaseDocument getRootDocument() { return BaseDocument.this; }
    };
    /** The document is its own root document (ParentNode inserts nodes into it only when theirs is the same). */
    public BaseDocument getRootDocument() { return this; }
    public app.layout.DocumentSettings settings = new app.layout.DocumentSettings();
    /** The document's style collection, made with the document (no loader or reader sets it). */
    public app.layout.ShapeListener styles = new app.layout.ShapeListener(this);
    /** The list definitions (EditRange.getLists makes them on first use). */
    public ListTable lists;
    /** The style sheet: the styles and the document defaults (what getStyleSheet gives), made with the document:
     *  EditRange.getStyleSheet gives it out and BodyReader reads it for every table row, neither checking for none, and
     *  no loader or reader sets it. */
    public StyleSheet styleSheet = new StyleSheet();
    /** The compatibility mode (EditRange sets it from the load format; TableGridCalculator turns auto-fit off for 30). */
    public int compatMode;
    /** The fonts the document uses (FontEmbedder reads and subsets it when saving). */
    public DocumentFontTable fontTable = new DocumentFontTable();
    /** The document variables (written with the document settings). */
    public DocVarTable docVars = new DocVarTable();
    /** The listeners told of node changes; a change is recorded only while there are any. */
    public NodeStateChain nodeListeners = new NodeStateChain();
    public int newShapeId() { return nextShapeId++; }
    /** Ids start .. start + count - 1 are taken for a textbox chain; numbering goes on past them. */
    public int reserveShapeIds(int start, int count) { nextShapeId = Math.max(nextShapeId, start + count); return start; }
    public int newChainId() { return nextChainId++; }
    public int newChartId() { return nextChartId++; }
    /** The document's revision counter as it stands (Annotation records it when made; changes count it up). */
    public int getCurrentRevision() { return this.revision; }
    /** The document's font factory, its Editor (the PICT parser takes it as its FontFactory). */
    public app.codec.FontFactory getFontFactory() { return getEditor(); }
    /** Whether changes are tracked as revisions (the trackRevisions setting). */
    public boolean isTracking() { return this.settings.trackRevisions; }
    public int getNodeType() { return 1; }
    public app.layout.DocumentSettings getSettings() { return this.settings; }
    /** The compatibility options of the settings (keys as CompatibilitySettings.getOption reads them). */
    public app.layout.CompatibilitySettings getCompatibility() { return this.settings.compatibility; }
    public Object getStyles() { return this.styles; }
    /** The theme; EditRange keeps it as layoutCollector, and getTheme/getWriteOptions are the same. */
    public abstract app.layout.DocumentStyles getLayoutCollector();
    public app.layout.DocumentStyles getTheme() { return getLayoutCollector(); }
    public app.layout.DocumentStyles getWriteOptions() { return getLayoutCollector(); }
    /** Document-wide properties by key, as the document kind keeps them. */
    public abstract Object getItem(int key);
    public abstract Object getDocumentObject(int key);
    public abstract Object getCustomObject(int key);
    public void setProperty(int key, Object value) {}
    public app.layout.StyleSheet getStyleSheet() { return this.styleSheet; }
    public void updateFields() {}
    /** A record of a node change for the listeners, or null when no one listens (action 0 insert, 1 remove). */
    public MutationRecord createMutation(DocumentNode node, DocumentNode oldParent, DocumentNode newParent, int action) {
        return this.nodeListeners.isEmpty() ? null : new MutationRecord(node, oldParent, newParent, action);
    }
    /** Listener states: 0 inserting, 1 inserted, 2 removing, 3 removed (NodeStateChain.applyNodeState). */
    public void beforeMutation(MutationRecord record) {
        this.nodeListeners.dispatchState(record.action == 0 ? 0 : 2, record);
    }
    public void afterMutation(MutationRecord record) {
        this.nodeListeners.dispatchState(record.action == 0 ? 1 : 3, record);
    }
    /**
     * A copy of a node of another document, made to belong to this one: FragmentWalker copies it from the node's
     * document with the given format mode (CopyContext.formatMode).
     */
    public DocumentNode importNode(DocumentNode node, boolean deep, int formatMode, MergeListener listener) {
        return new FragmentWalker(node.getDocument(), this, formatMode).importNode(node, deep, listener);
    }
    public DocumentNode importNode(DocumentNode node, boolean deep) {
        return importNode(node, deep, 0, null);
    }
    /** The editor working on the document (EditRange makes one on first use). */
    public abstract Editor getEditor();
    /** Nesting of layout passes over the document. */
    public abstract boolean isNested();
    public void incrementDepth() {}
    // Stand-in: opens a batch of node changes (ParentNode removes a node's collected sub-nodes as one); the batching belongs to the change-notification code.
    public void beginUpdate() {}
    // Stand-in: closes the batch beginUpdate opened.
    public void endUpdate() {}
    public void decrementDepth() {}
    /** The document's Word markup kind (DocumentImporter loads an included document with it). */
    public MobiDocument wordMarkup;
    /**
     * The author and date of the changes being tracked: DrawingWriter2.markInvalidNodes marks a removed node
     * with them (level 1) and LabelUtil.visitTree an inserted one (level 0, through DrawingWriter2.addRange).
     * No file sets it; both readers run only while isTracking(), and no file sets trackRevisions either.
     */
    public WordChannel wordChannel;
    // Stand-in: the document's default text anchoring for new shapes is not held here.
    public int getDefaultTextAnchor() { return 0; }
    // Stand-in: the document made for a frame's rendering is not built here.
    public EditRange createDocument() { return null; }
    // Stand-in: the document's font provider; EditRange, the edited document, gives its own.
    public EditorHandle getFontProvider() { return null; }
    // Stand-in: the document keeps no edit state to refresh.
    public void refresh() {}
    // Stand-in: the document made for a layout is not built here.
    public EditRange createLayoutDocument() { return null; }
    // Stand-in: the theme's fonts are not held here.
    public ThemeFonts getThemeFonts() { return null; }
    // Stand-in: the document's options are not held here.
    public Object getOptions() { return null; }
    // Stand-in: a node by its position in the document is not looked up here.
    public DocumentNode getNodeAt(int index) { return null; }
    // Stand-in: importing the children of a node is not done here.
    public DocumentNode importChildren(DocumentNode node, boolean deep) { return null; }
    public DocumentStyleSettings styleSettings = new DocumentStyleSettings();
    public DocumentStyleSettings getStyleSettings() { return this.styleSettings; }
    /** The document's writing-mode code (LabelUtil.applyTextDirection writes 1, 3 and 5 as tb-rl, the rest as lr-tb). */
    // Stand-in: no file shows where a document keeps its writing mode; 0, horizontal text.
    public int getWritingModeCode() { return 0; }
    // Stand-in: the node a search of the whole document starts from (SelectorMatcher.matchesRoot; EditRange gives its
    // last section, LabelUtil); no file shows it for a plain document (rootNode is only the placeholder parent of
    // detached nodes), so none.
    public ParentNode<DocumentNode> getRoot() { return null; }
}
