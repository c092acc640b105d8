package app.layout;

import app.codec.LruCache;

/**
 * Reads the RTF list override table (RtfDocumentControls.createHandler, token 68): each \listoverride group is a
 * list of the document, its id the group's \ls (the number a paragraph's \ls gives) and its definition the list of
 * the \listtable with the group's \listid. The override's own levels (\lfolevel) are not read.
 */
public final class ListOverrideHandler extends RtfHandlerBase {
    public ParseContext document;
    public LruCache<Run> elementSink;
    /** The list of the override group being read. */
    private ShapeState list;

    public ListOverrideHandler(ParseContext document, LruCache<Run> elementSink) {
        super(document);
        this.document = document;
        this.elementSink = elementSink;
    }

    @Override
    public void handleControl(RtfControlToken token) {
        if (list != null && "\\listid".equals(token.getName())) {
            list.definitionIndex = token.getParam();
        } else if (list != null && "\\ls".equals(token.getName())) {
            list.index = token.getParam();
        } else {
            handleUnknownKeyword(token);
        }
    }

    @Override
    public void resetDestination(RtfControlToken token) {
        list = new ShapeState(document.document, 0);
    }

    @Override
    public void finishDestination() {
        if (list != null && list.index != 0) {
            document.document.getLists().addList(list);
        }
        list = null;
    }
}
