/*
 * Writes one footnote or endnote as a w:footnote or w:endnote XML element; type 1 selects the
 * footnotes part and any other value selects the endnotes part.
 */
package app.layout;

public final class FootnoteElement extends NoteWriterBase
{
    // <editor-fold desc="Init">

    public FootnoteElement(int type, WriteContext document)
    {
        super(type,
              (type == 1 ?
                      document.parts.footnotes :
                      document.parts.endnotes), document);
        this.document = document;
    }

    // </editor-fold>

    // <editor-fold desc="Fields">
    public WriteContext document;
    // </editor-fold>

    @Override
    public final String getLabel(int key)
    {
        return NoteTypeMaps.labels.getName(key, "");
    }

    // <editor-fold desc="BaseOverrides">
    @Override
    public final void writeNote(NoteNode note)
    {
        // A null note writes nothing, not even an empty element.
        if (note == null) return;
        XmlWriter writer = document.writer;

        writer.startElement(isEndnote() ? "w:endnote" : "w:footnote");

        int key = note.noteType;
        String value = isEndnote() ?
                NoteTypeMaps.endnoteTypes.getName(key, "") :
                NoteTypeMaps.footnoteTypes.getName(key, "");

        // The type name comes from the endnote or footnote type map, depending on this writer's
        // kind, and the attribute is left out when it equals normal.
        writer.writeAttributeUnlessDefault("w:type",
                value, "normal");
        note.writeContent(document);

        writer.endElement(false);
    }

    // </editor-fold>
}
