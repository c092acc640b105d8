package app.layout;

import app.codec.CodePageEncoding;
import app.codec.Color2;
import app.layout.engine.FontInfo;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The RTF exporter (EditRange's saver for format 30) with its token writer (the engine LabelUtil.writeFontEntry writes a
 * font table entry through it). save walks the document into the body (paragraphs, runs with their font attributes
 * through FontAttributeWriter, fields through FieldWriter, table rows and cells, a list paragraph's \\ls and \\ilvl; header
 * and footer stories are left out), then writes the header with the font and colour tables the body entered into its
 * Disposable and the list tables, then the body.
 */
public class RtfWriter extends NodeVisitor implements FormatSaver {
    /** The line break written before each entry. */
    public String newLine = "";
    /** The encoding text is written in (set before a font name is written in the font's own code page). */
    public CodePageEncoding encoding;
    /** The tokens the token calls write. */
    public TagWriter tags = new TagWriter();
    /** The body's token writer and the tables it enters fonts and colours into. */
    public Disposable context;

    private static final int[] LATIN_KEYS = {60, 70, 190, 230, 340, 390};
    private static final int[] COMPLEX_KEYS = {250, 260, 350, 270, 380};

    @Override
    public SaveResult save(PlotState state) {
        context = new Disposable(new TagWriter(), this::writeRunFormat);
        state.context.acceptVisitor(this);
        // The list tables go to a token writer of their own, written in the header after the colour table; the body's after them.
        TagWriter body = context.tagWriter;
        context.tagWriter = new TagWriter();
        writeLists(state.context.getLists());
        tags = new TagWriter();
        tags.beginGroup();
        tags.writeControl("\\rtf1\\ansi\\deff0");
        tags.beginGroup();
        tags.writeControl("\\fonttbl");
        for (int i = 0; i < context.fonts.size(); i++) {
            FontInfo font = new FontInfo();
            font.name = FontReference.fontNameOrDefault(context.fonts.get(i), state.context.getTheme());
            app.layout.engine.LabelUtil.writeFontEntry(this, i, font, 0);
        }
        tags.endGroup();
        tags.beginGroup();
        tags.writeRaw("\\colortbl;");
        for (Color2 color : context.colors.subList(1, context.colors.size())) {
            tags.writeRaw("\\red" + color.getRed() + "\\green" + color.getGreen() + "\\blue" + color.getBlue() + ";");
        }
        tags.endGroup();
        tags.writeRaw(context.tagWriter.toString());
        tags.writeRaw(body.toString());
        tags.endGroup();
        byte[] bytes = tags.toString().getBytes(StandardCharsets.US_ASCII);
        state.drawer.write(bytes, 0, bytes.length);
        return new SaveResult("text/rtf");
    }

    /**
     * The list table (each list definition, \\listid its id, with its levels through ListLevelWriter) and the list
     * override table (each list of the document, \\ls its id, on the definition of its \\listid), as RtfReader reads them.
     */
    private void writeLists(ListTable lists) {
        if (lists.getCount() == 0) return;
        TagWriter writer = context.tagWriter;
        ListLevelWriter levelWriter = new ListLevelWriter();
        levelWriter.writer = context;
        // The RTF save writes no paragraph formatting (a paragraph is \\pard\\plain), so none of a level's either.
        context.textWriter = (format, reset, flag) -> {};
        writer.beginGroup();
        writer.writeControl("\\*\\listtable");
        for (Cell definition : lists.levels) {
            writer.beginGroup();
            writer.writeControlInt("\\list\\listtemplateid", definition.flags);
            if (definition.prefix != 1) writer.writeControl(definition.prefix == 0 ? "\\listsimple" : "\\listhybrid");
            levelWriter.listId = definition.index;
            for (int i = 0; i < definition.borders.getCount(); i++) {
                levelWriter.writeLevel(definition.borders.levelAt(i), i, false);
            }
            writer.writeControlInt("\\listid", definition.index);
            writer.endGroup();
        }
        writer.endGroup();
        writer.beginGroup();
        writer.writeControl("\\*\\listoverridetable");
        for (ShapeState list : lists) {
            writer.beginGroup();
            writer.writeControlInt("\\listoverride\\listid", list.definitionIndex);
            writer.writeControlInt("\\listoverridecount0\\ls", list.index);
            writer.endGroup();
        }
        writer.endGroup();
    }

    /** The run's own font attributes (bold, italic, size, font, language) as FontAttributeWriter writes them. */
    public void writeRunFormat(TextFormat format, boolean reset) {
        FontState font = new FontState();
        for (int key : LATIN_KEYS) {
            if (format.getOwn(key) != null) font.latinAttributes.add(new TaggedValue(key, format.getOwn(key)));
        }
        for (int key : COMPLEX_KEYS) {
            if (format.getOwn(key) != null) font.complexAttributes.add(new TaggedValue(key, format.getOwn(key)));
        }
        new FontAttributeWriter(context).writeFont(font, reset);
    }

    @Override
    public int visitParagraphStart(ElementContext paragraph) {
        context.tagWriter.writeControl(paragraph.isInCell() ? "\\pard\\plain\\intbl" : "\\pard\\plain");
        if (paragraph.isListItem()) {
            context.tagWriter.writeControlInt("\\ls", paragraph.getListFormat().getListId());
            context.tagWriter.writeControlInt("\\ilvl", paragraph.getListFormat().getLevel());
        }
        return 0;
    }

    @Override
    public int visitParagraphEnd(ElementContext paragraph) {
        context.tagWriter.writeControl(paragraph.isEndOfCell() ? "\\cell" : "\\par");
        return 0;
    }

    @Override
    public int visitFormatState(FormatState run) {
        TagWriter writer = context.tagWriter;
        writer.beginGroup();
        writeRunFormat(run.format, false);
        writer.writeLiteral(run.text, 0);
        writer.endGroup();
        return 0;
    }

    /** The RTF save has no header or footer writer: a header or footer story (1: its children are passed over) is left out, not written in the body. */
    @Override
    public int visitListItemStart(ListItemNode headerFooter) {
        return 1;
    }

    /** A field's start: FieldWriter opens \\field and its instruction; the runs up to the separator are the instruction. */
    @Override
    public int visitBlockFinder(BlockFinder start) {
        new FieldWriter(context).beginField(start.locked, start.dirty);
        return 0;
    }

    @Override
    public int visitFieldSeparator(FieldSeparator separator) {
        new FieldWriter(context).endResult();
        return 0;
    }

    @Override
    public int visitFieldEnd(FieldEnd end) {
        new FieldWriter(context).endField(end.hasSeparator);
        return 0;
    }

    /** The row's definition: \trowd and each cell's right edge (\cellx, in twips: an inch a cell). ElementNode.beforeVisit calls visitRowEnd, before the cells. */
    @Override
    public int visitRowEnd(ElementNode row) {
        context.tagWriter.writeControl("\\trowd");
        int edge = 0;
        for (DocumentNode cell = row.firstChild; cell != null; cell = cell.nextSibling) {
            context.tagWriter.writeControlInt("\\cellx", edge += 1440);
        }
        return 0;
    }

    /** ElementNode.afterVisit calls visitRowStart, after the cells. */
    @Override
    public int visitRowStart(ElementNode row) {
        context.tagWriter.writeControl("\\row");
        return 0;
    }

    public void writeRaw(String text) {
        tags.writeRaw(text);
    }

    public void openGroup() {
        tags.beginGroup();
    }

    public void closeGroup() {
        tags.endGroup();
    }

    public void writeKeyword(String keyword) {
        tags.writeControl(keyword);
    }

    public void writeKeywordValue(String keyword, int value) {
        tags.writeControlInt(keyword, value);
    }

    public void writeHex(byte[] data) {
        tags.writeHexBytes(data);
    }

    public void writeBytes(byte[] data, int start, int end) {
        tags.writeHexBytes(Arrays.copyOfRange(data, start, end));
    }

    /** A group of the keyword and its text, e.g. {\*\falt Arial}. */
    public void writeGroupText(String keyword, String text, int mode) {
        tags.writeTag(keyword, text, 0);
    }

    public void writeText(String text, int mode) {
        tags.writeLiteral(text, 0);
    }

    /** Ends a table entry with ";". */
    public void endEntry() {
        tags.endText();
    }
}
