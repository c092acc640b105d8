package app.layout;

/** What the RTF writer's helpers (FieldWriter, ListLevelWriter ...) share: its token writer and run-format writer. */
public class Disposable {
    public TagWriter tagWriter;
    public RunFormatWriter runWriter;

    /** The fonts of the document's RTF font table, in order; a font's number (\\fN) is its index. */
    public final java.util.ArrayList<FontReference> fonts = new java.util.ArrayList<>();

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
}
