/*
 * Builds the document tree for a block body from a pull XML reader. openBody appends a fresh
 * TableNode under the context's current node, makes it current, and walks the body's children
 * through processSequence, which hands each child element to processElement. processElement
 * dispatches on the element's position in BODY_ELEMENT_NAMES, and unrecognised elements are
 * descended into rather than dropped. Readers share state through ReadContext: currentNode moves
 * as nodes are created, pushState records parser states, and one RowProperties instance flows down
 * through every nested call.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.IndexSet;
import app.codec.StringUtil;
import app.codec.XmlPullReader;

public final class BodyReader {
    /**
     * processElement switches on each name's index in this table, so inserting or reordering names
     * shifts every case number below.
     */
    public static final ContentTypeTable BODY_ELEMENT_NAMES = new ContentTypeTable("tblPr", "tblGrid", "p", "tr", "bookmarkStart", "bookmarkEnd", "commentRangeStart", "commentRangeEnd", "permStart", "permEnd", "customXmlDelRangeStart", "customXmlInsRangeStart", "customXmlMoveFromRangeStart", "customXmlMoveToRangeStart", "customXmlDelRangeEnd", "customXmlInsRangeEnd", "customXmlMoveFromRangeEnd", "customXmlMoveToRangeEnd", "sdt", "customXml", "moveFromRangeStart", "moveFromRangeEnd", "moveToRangeStart", "moveToRangeEnd");

    public static void openBody(ReadContext readContext) {
        // The new node becomes current before the children are read, so everything created while
        // reading the body lands beneath it.
        TableNode docNode = new TableNode(readContext.getDocument());
        readContext.currentNode.appendChildUnchecked(docNode);
        readContext.currentNode = docNode;
        // One RowProperties instance serves the whole body walk; it is reset before use, and
        // properties read from a tblPr child land in it.
        RowProperties rowProperties = new RowProperties();
        rowProperties.reset();
        processSequence(readContext, rowProperties);
        readContext.pushState(5);
    }

    /**
     * Skips whitespace, takes the name of the element the reader is on, and loops while
     * nextChildOf finds a child of it, so each direct child is dispatched once and a childless
     * element ends the loop at once.
     */
    public static void processSequence(ReadContext readContext, RowProperties rowProperties) {
        XmlPullReader pullReader = readContext.getReader();
        pullReader.skipWhitespace();
        String localName = pullReader.getName();
        while (pullReader.nextChildOf(localName)) {
            processElement(readContext, rowProperties);
        }
    }

    public static void processElement(ReadContext readContext, RowProperties rowProperties) {
        XmlReader reader = readContext.getReader();
        ValueContext valueContext = readContext.valueContext;
        // Each case is the index of the element's name in BODY_ELEMENT_NAMES; any index outside 0
        // to 23 falls to the default branch.
        switch (BODY_ELEMENT_NAMES.indexOf(reader.getName())) {
            case 0:
                // Properties go into the shared rowProperties, so rows read later copy them.
                TableStyleReader.readTableProperties(readContext, rowProperties, false);
                return;
            case 1:
                // While skipping, the element is consumed unread so the reader ends up after it;
                // otherwise the current node must be a TableNode, as the cast requires.
                if (readContext.state.isSkipping()) {
                    reader.skipElement();
                    return;
                } else {
                    TableReader.readTableRow(reader, ((TableNode) readContext.currentNode).getTableProperties(), valueContext);
                    return;
                }
            case 2:
                // After the paragraph readers consume the element, a new TableNode is appended and
                // made current, so whatever follows is collected under a fresh node.
                readContext.pushState(5);
                new ElementChainReader(new ReaderChainA(new RunPropertyReader(), new ReaderChainB()), new ReaderChainC(new ReaderChainD(), new ParagraphPropertyChain())).process(readContext);
                TableNode docNode = new TableNode(readContext.getDocument());
                readContext.currentNode.appendChildUnchecked(docNode);
                readContext.currentNode = docNode;
                return;
            case 3:
                ContentTypeTable content_type_lookup = ParagraphPropertyReader.ATTRIBUTE_NAMES;
                // The row works on its own copy, so attributes and cell properties set below never
                // reach the shared rowProperties or sibling rows.
                RowProperties ownStyle = rowProperties.copy();
                // The row node takes a copy of the table's properties and becomes current, so
                // the row properties read below attach to it.
                ElementNode docNode2 = new ElementNode(readContext.getDocument(), ownStyle);
                readContext.currentNode.appendChildUnchecked(docNode2);
                readContext.currentNode = docNode2;
                // Attribute index 0 is stored under key 4400 only when it parses to something
                // other than Integer.MIN_VALUE; indexes 1 and 2 set the start and end offsets
                // without that check.
                if (!readContext.state.isSkipping()) {
                    XmlPullReader pullReader = readContext.getReader();
                    while (pullReader.nextAttribute()) {
                        int indexOf = ParagraphPropertyReader.ATTRIBUTE_NAMES.indexOf(pullReader.getName());
                        if (indexOf != 0) {
                            if (indexOf != 1) {
                                if (indexOf == 2) {
                                    String text = pullReader.getText();
                                    docNode2.endOffset = StringUtil.parseInt(text);
                                }
                            } else {
                                String text2 = pullReader.getText();
                                docNode2.startOffset = StringUtil.parseInt(text2);
                            }
                        } else {
                            String text3 = pullReader.getText();
                            int parseInt = StringUtil.parseInt(text3);
                            if (parseInt != Integer.MIN_VALUE) {
                                ownStyle.setValue(4400, parseInt);
                            }
                        }
                    }
                }
                ParagraphPropertyReader.readCellProps(readContext, ownStyle);
                // Leftover field-stack entries are folded into this row's properties and the stack
                // is emptied, so they cannot carry over to the next row.
                if (readContext.fieldStack.getCount() > 0) {
                    readContext.fieldStack.popTo(ownStyle, null);
                    readContext.fieldStack.clear();
                }
                // The row state is pushed after its cells are read; finishing the row is skipped
                // while the state is skipping.
                readContext.pushState(6);
                if (!readContext.state.isSkipping()) {
                    TableReader.finishRow(docNode2, readContext.sink);
                    ShapeListener docListener = readContext.getDocument().styles;
                    // With stylesheet state kind 11 and styles flag 105 unset, keys 4020 and 4320
                    // default to 10; values the row already has are kept because hasValue is
                    // checked first.
                    if (docNode2.getDocument().getStyleSheet().state.getKind() == 11) {
                        if (!docListener.isSet(105)) {
                            if (!ownStyle.hasValue(4020)) {
                                ownStyle.setValue(4020, 10);
                            }
                            if (!ownStyle.hasValue(4320)) {
                                ownStyle.setValue(4320, 10);
                            }
                        }
                    }
                }
                return;
            case 4:
                LabelUtil.insertFieldCode(readContext);
                return;
            case 5:
                LabelUtil.insertBookmarkEnd(readContext);
                return;
            case 6:
                CommentRangeReader.readStart(readContext);
                return;
            case 7:
                CommentRangeReader.readEnd(readContext);
                return;
            case 8:
                LayoutUtil.readPermStart(readContext);
                return;
            case 9:
                LayoutUtil.readPermEnd(readContext);
                return;
            case 10:
            case 11:
                RPrChangeHandler.handleStart(readContext);
                return;
            case 12:
            case 13:
                RPrChangeHandler.handleEnd(readContext);
                return;
            case 14:
            case 15:
            case 16:
            case 17:
                ContentTypeTable content_type_lookup2 = RPrChangeHandler.ELEMENT_NAMES;
                readContext.pendingRun = null;
                return;
            case 18:
                RunPropertyReader runPropertyReader = ServiceLocator.numberCache;
                new SdtBlockReader(ServiceLocator.sheetIndex, 3, rowProperties).process(readContext);
                return;
            case 19:
                // The current node and its child count are recorded first, so the check below can
                // tell whether SdtReader added a child or moved the current node.
                ParentNode parentNode = readContext.currentNode;
                int count = parentNode.getCount();
                RunPropertyReader runPropertyReader2 = ServiceLocator.numberCache;
                new SdtReader(ServiceLocator.sheetIndex, 3, rowProperties).process(readContext);
                // nothing was read: wrap the element in an empty paragraph and a fresh table node
                if (parentNode == readContext.currentNode && count == parentNode.getCount()) {
                    TableNode tableNode = (TableNode) readContext.currentNode;
                    readContext.pushState(5);
                    ElementContext elemProps = new ElementContext(readContext.getDocument());
                    readContext.currentNode.appendChildUnchecked(elemProps);
                    readContext.currentNode = elemProps;
                    readContext.pushState(8);
                    TableNode docNode3 = new TableNode(readContext.getDocument());
                    // The new table node gets its own copies of attributes 5103 and 5107 from the
                    // previous table node, so changing one node's set or value leaves the other
                    // untouched; absent attributes are not copied.
                    Object attribute = tableNode.getTableProperties().getAttribute(5103);
                    if (attribute != null) {
                        IndexSet indexSet = new IndexSet();
                        IndexSet indexSet2 = (IndexSet) attribute;
                        indexSet.copyFrom(indexSet2);
                        docNode3.getTableProperties().setAttribute(5103, indexSet);
                    }
                    Object attribute2 = tableNode.getTableProperties().getAttribute(5107);
                    if (attribute2 != null) {
                        docNode3.getTableProperties().setAttribute(5107, ((Copyable) attribute2).copy());
                    }
                    readContext.currentNode.appendChildUnchecked(docNode3);
                    readContext.currentNode = docNode3;
                    return;
                }
                return;
            case 20:
                // The moveFrom range elements pass true, the moveTo range elements false.
                RPrChangeHandler.readBlock(readContext, true);
                return;
            case 21:
                RPrChangeHandler.readBlockEnd(readContext, true);
                return;
            case 22:
                RPrChangeHandler.readBlock(readContext, false);
                return;
            case 23:
                RPrChangeHandler.readBlockEnd(readContext, false);
                return;
            default:
                // Unknown elements act as wrappers: their children are dispatched with the same
                // rowProperties, recursing as deep as the nesting goes.
                processSequence(readContext, rowProperties);
                return;
        }
    }
}
