package app.layout;

// Stand-in: the note format the settings writer hands to the footnote/endnote writers (LabelUtil reads settings.paragraphFormat and passes it to NoteWriterBase.writeFormat(ParagraphFormat, boolean)); no caller reads a member of it.
public class ParagraphFormat {
}
