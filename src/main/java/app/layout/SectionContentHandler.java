/*
 * Dispatches each body element by its tag's position in SECTION_TAGS to the reader for that
 * content. onStart handles one element, and an unlisted tag falls through to onEnd. onEnd advances
 * the pull reader and calls onStart again while the reader still reports the name it landed on.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.XmlPullReader;

public final class SectionContentHandler extends ElementListener {
    /**
     * The onStart switch keys on each tag's position, so inserting or reordering a tag shifts
     * every case after it.
     */
    public static final ContentTypeTable SECTION_TAGS;
    
    public BodyHandler handler;

    public SectionContentHandler(BodyHandler handler) {
        this.handler = handler;
    }
    
    static {
        SECTION_TAGS = new ContentTypeTable(
            "p",
            "tbl",
            "bookmarkStart",
            "bookmarkEnd",
            "commentRangeStart",
            "commentRangeEnd",
            "permStart",
            "permEnd",
            "moveFromRangeStart",
            "moveFromRangeEnd",
            "moveToRangeStart",
            "moveToRangeEnd",
            "customXmlDelRangeStart",
            "customXmlInsRangeStart",
            "customXmlMoveFromRangeStart",
            "customXmlMoveToRangeStart",
            "customXmlDelRangeEnd",
            "customXmlInsRangeEnd",
            "customXmlMoveFromRangeEnd",
            "customXmlMoveToRangeEnd",
            "sdt",
            "customXml",
            "altChunk",
            "br",
            "pict",
            "sectPr");
    }

    @Override
    public final void onStart(ReadContext context) {
        XmlReader reader = context.getReader();

        // Only the "p" case sets this; it is checked after the switch, once the paragraph has been
        // read.
        boolean isSectionBreak = false;
        // Case numbers are indexes into SECTION_TAGS.
        switch(SECTION_TAGS.indexOf(reader.getName())) {
            case 0:
                isSectionBreak = handler.read(context);
                break;
            
            case 1: BodyReader.openBody(context); break;

            case 2: LabelUtil.insertFieldCode(context); break;

            case 3: LabelUtil.insertBookmarkEnd(context); break;

            case 4: CommentRangeReader.readStart(context); break;

            case 5: CommentRangeReader.readEnd(context); break;

            case 6: LayoutUtil.readPermStart(context); break;

            case 7: LayoutUtil.readPermEnd(context); break;

            case 8: RPrChangeHandler.readBlock(context, true); break;

            case 9: RPrChangeHandler.readBlockEnd(context, true); break;

            case 10: RPrChangeHandler.readBlock(context, false); break;

            case 11: RPrChangeHandler.readBlockEnd(context, false); break;

            case 12: 
            case 13: RPrChangeHandler.readRunBreak(context); break;

            case 14: 
            case 15: RPrChangeHandler.readRunDef(context); break;

            case 16: 
            case 17: 
            case 18: 
            // The four range-end tags only clear the context's pending range.
            case 19: {
                    ContentTypeTable tags = RPrChangeHandler.TAGS;
                    context.pendingRange = null;
                }
                break;

            case 20: {
                    new TextRunReader(ServiceLocator.cacheStore, 2).read(context);
                }
                break;

            case 21: {
                    new RunReader(ServiceLocator.cacheStore, 2).read(context);
                }
                break;

            case 22: SpecialReader.read(context); break;

            case 23: {
                    TextFormat format = new TextFormat();
                    reader.buffer.append(ContentParser.readBreakChar(reader, format));
                }
                break;

            case 24: {
                    TextChunk chunk = new TextChunk(context.getDocument(), "");
                    // The chunk only probes whether the current node accepts text and is never
                    // added. When it is refused, a new cell is appended and made current, and flag
                    // 8 is set after reading only in that case.
                    boolean newCell = !context.currentNode.canAcceptChild(chunk);
                    if (newCell) {
                        CellNode cell = new CellNode(context.getDocument());
                        context.currentNode.appendChildUnchecked(cell);
                        context.currentNode = cell;
                    }

                    TextFormat format = new TextFormat();
                    ServiceLocator.evaluator.readElementByType(context, format);
                    if (newCell) context.setFlag(8);
                }
                break;

            case 25: context.readSectionProperties(false); break;

            default:
                // Unlisted tags go to onEnd, which moves the reader on before dispatching again.
                onEnd(context);
                break;
        }

        if (isSectionBreak) {
            // A section break is honored only when the current node has type 3; elsewhere it is
            // logged as a warning and dropped.
            if (context.currentNode.getNodeType() == 3) {
                context.finishSection();
            } else {
                context.warn(16777216, 14, "Unexpected section break, ignored.");
            }
        }
    }

    @Override
    public final void onEnd(ReadContext context) {
        XmlPullReader reader = context.getReader();
        // The loop relies on each onStart call moving the reader past its element.
        reader.next();
        String tag = reader.getName();

        while (reader.hasName(tag)) onStart(context);
    }
}
