package app.layout;

import app.codec.ContentTypeTable;

/**
 * Base of the handler of the RTF document destination: RtfDocumentControls reads the document-level
 * control words and destinations and hands everything else on to this base, the body: its text is written
 * through a NodeCursor on the document in the run format of its group (each group keeps its parent's format,
 * \plain clears it, \b, \i and \fs set bold 60, italic 70 and the size 190 in half-points), \par starts the
 * next paragraph once more content comes, and a paragraph after \intbl goes into a table cell: the row
 * definition's words (\trowd, \cellx ... through RtfCellHandler, the border words through BorderRtfHandler)
 * give the row's properties and its cells' in turn, \cell ends a cell and \row the row. \lsN and \ilvlN put the
 * paragraphs up to the next \pard in the list with that id (ListOverrideHandler) at that level (1120, 1110).
 */
public abstract class RtfDocumentBase extends RtfHandlerBase {
    /** The body words, by their position in handleControl's switch. */
    public static final ContentTypeTable BODY_WORDS = new ContentTypeTable("\\par", "\\pard", "\\plain", "\\b", "\\i",
            "\\fs", "\\line", "\\tab", "\\intbl", "\\cell", "\\row", "\\trowd", "\\ls", "\\ilvl");

    /** The cursor the body is written through, made on the document at the body's first word or text. */
    private NodeCursor cursor;
    private final RtfCellHandler cells;
    private final BorderRtfHandler borders;
    private final java.util.ArrayDeque<TextFormat> formats = new java.util.ArrayDeque<>();
    private boolean paragraphPending;
    private boolean inTable;
    private boolean cellOpen;
    private int cellIndex;
    /** The paragraph's list (\ls, the list override's id; 0 none) and level (\ilvl), until \pard. */
    private int list;
    private int level;

    public RtfDocumentBase(ParseContext context) {
        super(context);
        this.cells = new RtfCellHandler(context);
        this.borders = new BorderRtfHandler(context);
    }

    private NodeCursor cursor() {
        if (cursor == null) {
            cursor = new NodeCursor(context.document);
        }
        return cursor;
    }

    @Override
    public void handleControl(RtfControlToken token) {
        if (cells.matches(token) || borders.matches(token)) {
            return;
        }
        switch (BODY_WORDS.indexOf(token.getName())) {
            case 0:
                beginContent();
                paragraphPending = true;
                break;
            case 1:
                inTable = false;
                list = level = 0;
                break;
            case 2:
                cursor().setRunContainer(new TextFormat(), false);
                break;
            case 3:
                cursor().currentRunContainer.set(60, ColorValue2.fromBoolean(token.isOn()));
                break;
            case 4:
                cursor().currentRunContainer.set(70, ColorValue2.fromBoolean(token.isOn()));
                break;
            case 5:
                cursor().currentRunContainer.set(190, token.getParam());
                break;
            case 6:
                write("\u000b");
                break;
            case 7:
                write("\t");
                break;
            case 8:
                inTable = true;
                break;
            case 9:
                beginContent();
                cellOpen = false;
                break;
            case 10:
                cursor().endRow();
                cellOpen = false;
                cellIndex = 0;
                paragraphPending = false;
                break;
            case 11: {
                RtfReaderState state = (RtfReaderState) context.state;
                state.cursor.rowProps = new RowProperties();
                state.cursor.column = 0;
                cells.reset();
                break;
            }
            case 12:
                list = token.getParam();
                break;
            case 13:
                level = token.getParam();
                break;
            default:
                handleUnknownKeyword(token);
        }
    }

    /** The text of the body (destination 0). */
    @Override
    public void handleDestination(RtfControlToken token) {
        if (getCurrentToken().code == 0) {
            write(token.getText());
        }
    }

    /** A group keeps the run format of its parent and gives it back at its end. */
    @Override
    public void resetDestination(RtfControlToken token) {
        formats.push(cursor().currentRunContainer.copy());
    }

    @Override
    public void finishDestination() {
        cursor().setRunContainer(formats.pop(), false);
    }

    private void write(String text) {
        beginContent();
        cursor().writeText(text, false);
    }

    /** Makes the place the next content goes: a cell of the row (its properties the row definition's next cell's), the paragraph after a table, a pending paragraph. */
    private void beginContent() {
        NodeCursor cursor = cursor();
        if (inTable && !cellOpen) {
            cursor.defaultCharProps = ((RtfReaderState) context.state).cursor.rowProps;
            GdCollection defined = cursor.defaultCharProps.getCells();
            cursor.paraProps = defined != null && cellIndex < defined.getCount() ? defined.getItem(cellIndex) : new CellProperties();
            cursor.startCell();
            cellOpen = true;
            cellIndex++;
            paragraphPending = false;
        } else if (!inTable && cursor.getTableState() != null) {
            cursor.endTable();
            paragraphPending = false;
        }
        if (paragraphPending) {
            cursor.insertParagraph();
            paragraphPending = false;
        }
        Layout format = cursor.getCurrentBlock().paragraphFormat;
        if (list != 0) {
            format.setIntProp(1120, list);
            format.setIntProp(1110, level);
        } else {
            format.removeProp(1120);
            format.removeProp(1110);
        }
    }
}
