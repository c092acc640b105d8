package app.layout;

/** What the RTF writer's helpers (FieldWriter, ListLevelWriter ...) share: its token writer, run-format and paragraph-format writers. */
public class Disposable {
    public TagWriter tagWriter;
    public RunFormatWriter runWriter;
    /** Writes a paragraph's formatting (a list level's paragraph properties); not set by the constructor. */
    public ParagraphFormatWriter textWriter;

    /** The document being written, whose parts hold embedded objects' storage (LabelUtil.writeOleObject); no file sets it. */
    public WriterDocument document;

    /** The fonts of the document's RTF font table, in order; a font's number (\\fN) is its index. */
    public final java.util.ArrayList<FontReference> fonts = new java.util.ArrayList<>();

    /**
     * The colours of the document's RTF colour table, in order; a colour's number (\\cfN) is its index.
     * Entry 0 is the empty one, which the reader takes as automatic.
     */
    public final java.util.ArrayList<app.codec.Color2> colors = new java.util.ArrayList<>(java.util.List.of(app.codec.Color2.AUTOMATIC));

    /**
     * The authors of the document's RTF revision table, in order; an author's number (the one a
     * move bookmark's record carries) is its index.
     */
    public final AuthorTable authorIndex = new AuthorTable();

    /**
     * The editors' names of the document's RTF protection-user table, in order; an editable range
     * names its editor by the name's 1-based place (DrawingWriter2.buildColorTag).
     */
    public final java.util.ArrayList<String> nameTable = new java.util.ArrayList<>();

    public Disposable(TagWriter tagWriter, RunFormatWriter runWriter) {
        this.tagWriter = tagWriter;
        this.runWriter = runWriter;
    }

    /** The number of a font in the font table, entering it at the end the first time it is asked for. */
    public int indexOfFont(FontReference font) {
        int index = fonts.indexOf(font);
        if (index < 0) {
            fonts.add(font);
            index = fonts.size() - 1;
        }
        return index;
    }

    /** The number of a colour in the colour table (0 for automatic), entering it at the end the first time. */
    public int colorIndex(app.codec.Color2 color) {
        int index = colors.indexOf(color);
        if (index < 0) {
            colors.add(color);
            index = colors.size() - 1;
        }
        return index;
    }

    /** The revision authors' table: like the font and colour tables, it enters a name at the end the first time it is asked for. */
    public static final class AuthorTable {
        public final java.util.ArrayList<String> names = new java.util.ArrayList<>();

        /** The number of an author in the table, entering it at the end the first time it is asked for. */
        public int getIndex(String author) {
            int index = names.indexOf(author);
            if (index < 0) {
                names.add(author);
                index = names.size() - 1;
            }
            return index;
        }
    }
}
