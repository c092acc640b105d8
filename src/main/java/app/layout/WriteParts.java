// Result type of WriteContext.parts, written from its caller: FootnoteElement hands parts.footnotes
// (type 1) or parts.endnotes to NoteWriterBase as the part its notes are written to (an Object there).
package app.layout;

public class WriteParts {
    public Object footnotes;
    public Object endnotes;
}
