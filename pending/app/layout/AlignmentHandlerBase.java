package app.layout;

/**
 * A field of the document (its handler): the real type behind the stand-in stubs/app/layout/AlignmentHandlerBase.java,
 * measured in its place; it replaces the stub when the group lands (delete the stub, move this file to
 * src/main/java/app/layout/). Typed as the group's callers use them: the field's characters ({@code nodes}) and its
 * switches ({@code getSwitches}). Members not worked out yet keep the stand-in's plain bodies (false, 0, null).
 */
public class AlignmentHandlerBase {
    public Object contentLayer;
    public Object input;
    public Object layout;
    public Object level;
    public Object node;
    /** The field's start, separator and end characters. */
    public FieldNodes nodes;
    public Object range;
    public Object renderer;
    public Object settings;
    public Object updateScope;
    public int acceptsSwitch(java.lang.String p0) { return 0; }
    public int classifyAlignment(java.lang.String p0) { return 0; }
    public int classifyKeyword(java.lang.String p0) { return 0; }
    public int classifySwitch(java.lang.String p0) { return 0; }
    public int countArguments(java.lang.String p0) { return 0; }
    public Object createBuilder() { return null; }
    public app.layout.ReaderContext createContext() { return null; }
    public app.layout.FieldNode createNode() { return null; }
    public int getArgCount() { return 0; }
    public int getEscapeLength(java.lang.String p0) { return 0; }
    public app.layout.ViewportSpec getArguments() { return null; }
    public app.layout.ReaderContext getContent() { return null; }
    public app.layout.Document2 getDocument() { return null; }
    public Object getDocumentInfo() { return null; }
    public Object getFieldCode() { return null; }
    public Object getFieldContext() { return null; }
    public app.codec.NameTree<java.lang.String> getFieldNames() { return null; }
    public Object getFieldResults() { return null; }
    public Object getFieldStack() { return null; }
    public int getFieldType() { return 0; }
    public app.layout.ReaderContext getFirstFormat() { return null; }
    public java.lang.String getFormat() { return null; }
    public java.lang.String getLabel() { return null; }
    /** A range of the field by index (1 is its result, as FieldResult takes it). */
    public app.layout.ReaderContext getRange(int p0) { return null; }
    public char getReader(int p0) { return 0; }
    public java.lang.String getResult(boolean p0) { return null; }
    public Object getSession() { return null; }
    public int getSwitchType(java.lang.String p0) { return 0; }
    /** The switches of the field code, each with its argument. */
    public FieldSwitches getSwitches() { return null; }
    public java.lang.String getText() { return null; }
    public int getToken() { return 0; }
    public int getType() { return 0; }
    public java.lang.String getValue() { return null; }
    public int getWhiteSpaceValue(java.lang.String p0) { return 0; }
    public boolean hasDelimiter() { return false; }
    public boolean hasReverseFlag() { return false; }
    public boolean isDateField() { return false; }
    public boolean isSuppressed() { return false; }
    public boolean isUpdating() { return false; }
    /** The field's place in the update order (TocField updates in pass 2). */
    public int getUpdateOrder() { return 0; }
    /** The field is in its caption form (BookmarkField leaves the \p position text out then). */
    public boolean isCaptionForm() { return false; }
    /** The field's update: what it gives back puts the new result into the document (UpdateResult.execute). */
    public UpdateResult updateResult() { return null; }
    public Object moveNext(boolean p0) { return null; }
    public int parseTokenType(java.lang.String p0) { return 0; }
}
