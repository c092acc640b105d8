package app.layout;

// Stand-in: the base of the footnote/endnote part writers (FootnoteElement); it keeps the note kind, the part and the context, and tells endnotes from footnotes as FootnoteElement does (type 1 is footnotes, any other endnotes); writing the notes' settings is not shown by any caller (neutral results: writeFormat writes nothing).
public abstract class NoteWriterBase {
    public int type;
    public Object part;
    public WriteContext context;

    public NoteWriterBase(int type, Object part, WriteContext context) {
        this.type = type;
        this.part = part;
        this.context = context;
    }

    public boolean isEndnote() {
        return this.type != 1;
    }

    public abstract String getLabel(int key);

    public abstract void writeNote(NoteNode note);

    public void writeFormat(ParagraphFormat format, boolean isDefault) {
    }
}
