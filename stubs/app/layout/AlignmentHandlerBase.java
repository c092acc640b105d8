package app.layout;

/**
 * Stand-in for the engine type AlignmentHandlerBase (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class AlignmentHandlerBase {
    public Object contentLayer;
    public HandlerInput input = new HandlerInput();
    public Object layout;
    public Object level;
    public Object node;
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
    public Object getSwitches() { return null; }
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
    public app.layout.UpdateResult updateResult() { return null; }
    public Object moveNext(boolean p0) { return null; }
    public int parseTokenType(java.lang.String p0) { return 0; }
}
