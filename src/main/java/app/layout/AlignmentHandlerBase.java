package app.layout;

/**
 * A field of the document (its handler). Typed as the group's callers use them: the field's
 * characters ({@code nodes}). The members with plain bodies (0, null) are the ones in-build subclasses override or
 * call; the rest no caller shows are left out.
 */
public class AlignmentHandlerBase {
    // Stand-in: no file sets the content layer of a field handler (MainPartAccessor reads its root); null until one does.
    public ContentLayer contentLayer;
    public HandlerInput input = new HandlerInput();
    public Object layout;
    public Object level;
    public Object node;
    /** The field's start, separator and end characters. */
    public FieldNodes nodes;
    public Object range;
    public RenderManager renderer;
    public Object settings;
    public UpdateScope updateScope;
    public int classifyAlignment(java.lang.String p0) { return 0; }
    public int classifySwitch(java.lang.String p0) { return 0; }
    public int countArguments(java.lang.String p0) { return 0; }
    public int getEscapeLength(java.lang.String p0) { return 0; }
    public app.layout.ViewportSpec getArguments() { return null; }
    /** The switches of the field's code (HyperlinkField reads \\l, TocField its level switches). */
    // Stand-in: parsing the field code into switches is the field-code parser's work, not the field's.
    public FieldSwitches getSwitches() { return null; }
    public int getWhiteSpaceValue(java.lang.String p0) { return 0; }
    /** The document the field is in: its start character's (AddressBlockField narrows it to the main document). */
    public BaseDocument getDocument() { return nodes.start.getDocument(); }
    /** The field's type, as its start character holds it (88 a hyperlink, as HyperlinkElement makes it; 70/71 form fields). */
    public int getFieldType() { return nodes.start.fieldType; }
    /**
     * A range of the field by index: 0 its code, after the start up to the separator (or the end when the field has
     * none), as CharacterRunFinder reads the code's first run and falls back to the separator; 1 its result, between
     * the separator and the end (FieldResult, TocField), and for a field without a separator the shared empty range.
     * Both ends are left out, as ExpressionWalker builds a code range (start, false, marker, false).
     */
    public ReaderContext getRange(int index) {
        if (index == 0) return new ReaderContext(nodes.start, false, nodes.separator != null ? nodes.separator : nodes.end, false);
        return nodes.separator != null ? new ReaderContext(nodes.separator, false, nodes.end, false) : ReaderContext.EMPTY;
    }
    /**
     * The field's content to walk (TextTreeBuilder.visitBlockFinder walks it when it is not null); null when the field
     * has none, as FieldResultField answers without an active form field. FieldResultField, FirstImageFormat and
     * FormulaBuilder build theirs.
     */
    public ReaderContext getContent() { return null; }
    /** The field's update: what it gives back puts the new result into the document (UpdateResult.execute). */
    public UpdateResult updateResult() { return null; }
    /** The field's node (ElementBase2, DelimiterNode and BlankNode each make theirs). */
    // Stand-in: what the base makes no caller shows; it makes none.
    public FieldNode createNode() { return null; }
    /** The paragraph context the field acts in (PrintAction reads its block finder); null when it has none. */
    public ParagraphContext context;
    /** Whether the field has a paragraph context. */
    public boolean hasContext() { return context != null; }
    public ParagraphContext getContext() { return context; }
    /** The field's update while the fields are being updated (ExpressionWalker reads whether it is refreshing); null otherwise. */
    public FieldUpdate updateState;
    /** Whether the field is being updated. */
    public boolean hasUpdateState() { return updateState != null; }
    /** The root of the update tree the field's update hangs in (ExpressionWalker reads the update's settings from it). */
    public FieldUpdate getUpdateRoot() { return FieldUpdate.rootOf(updateState); }
    // Stand-in: the field's result text is not built here.
    public String getResult(boolean p0) { return null; }
    // Stand-in: whether the field is being updated just now is not tracked here.
    public boolean isUpdating() { return false; }
    // Stand-in: the field kind (date) is not worked out here.
    public boolean isDateField() { return false; }
    // Stand-in: the field's value text is not held here.
    public String getValue() { return null; }
    // Stand-in: whether the field's result is suppressed is not held here.
    public boolean isSuppressed() { return false; }
    // Stand-in: ShapeElementSource reads tokens from its stream; no token stream is held here.
    public int getToken() { return 0; }
    // Stand-in: no token stream is held here.
    public void moveNext(boolean p0) { }
    // Stand-in: the field's code text (FieldParser parses it with FieldCode.parse) is not built here; empty.
    public String getCode() { return ""; }
    // Stand-in: the number of arguments the field takes (StyleReferenceField overrides it); as the stub has it, 0.
    public int getArgCount() { return 0; }
    // Stand-in: where the field comes in the order fields are updated (TocField overrides it with 2); the base's order no file gives, 0.
    public int getUpdateOrder() { return 0; }
    // Stand-in: the document's field sources are not held here; an empty set (AddressBlockField then shows its placeholder).
    public FieldSourceContext getFieldContext() { return new FieldSourceContext(); }
    // Stand-in: the field results of the document are not held here; an empty table (DocumentImporter then finds none).
    public FieldResultTable getFieldResults() { return new FieldResultTable(); }
    // Stand-in: the reader of a field's value into its caption is not held here; one that reads nothing (SdtPropertyField).
    public ResultValueReader getResultReader() { return new ResultValueReader(); }
    /** The view SdtPropertyField refreshes after changing the field; a stand-in that holds no view. */
    public final FieldHostView view = new FieldHostView();
    // Stand-in: the handler's name (ColumnMarkerNode:72 overrides it); no file calls it through this base, so none.
    public String getName() { return null; }
    /** What the field's document keeps for imports into it (DocumentImporter reads the import cache's list id maps). */
    // Stand-in: no file shows where a document keeps what its imports share; a fresh empty one each time, so each
    // import (DocumentImporter) starts a new list id map for its target part instead of reusing the last one.
    public DocumentInfo getDocumentInfo() { return new DocumentInfo(); }
    /** What a document keeps about itself that a field reads: its import state. */
    public static class DocumentInfo {
        public final ImportInfo importInfo = new ImportInfo();
    }
    /** The import state of a document: the cache imports into it share. */
    public static class ImportInfo {
        public final ImportCache cache = new ImportCache();
    }
}
