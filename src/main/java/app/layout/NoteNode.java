package app.layout;

/**
 * A footnote or endnote (node type 20): the note's paragraphs, held at the place of its reference
 * mark. noteType is 0 for a footnote and 1 for an endnote; an auto-numbered note shows the note
 * number as its mark, any other shows referenceMark. format is the run format of the mark.
 */
public final class NoteNode extends TextContainer {
	public int noteType;
	public boolean autoNumbered;
	public String referenceMark;
	public TextFormat format;
	// Stand-in: the text width a NOTEREF field with the \f switch takes from the note (BookmarkField); no file sets it
	// or shows its unit, so it stays 0.
	public int widthValue;

	public NoteNode(BaseDocument document, int noteType, boolean autoNumbered, String referenceMark, TextFormat format) {
		super(document, format);
		this.noteType = noteType;
		this.autoNumbered = autoNumbered;
		this.referenceMark = referenceMark;
		this.format = format;
	}

	public final void setAutoNumbered(boolean autoNumbered) {
		this.autoNumbered = autoNumbered;
	}

	public final void setReferenceMark(String referenceMark) {
		this.referenceMark = referenceMark;
	}

	@Override
	public final int getNodeType() {
		return 20;
	}

	@Override
	public final boolean acceptVisitor(NodeVisitor visitor) {
		return accept(visitor);
	}

	@Override
	public final int beforeVisit(NodeVisitor visitor) {
		return visitor.visitNoteStart(this);
	}

	@Override
	public final int afterVisit(NodeVisitor visitor) {
		return visitor.visitNoteEnd(this);
	}

    // Stand-in: the note's content is not written here.
    public void writeContent(WriteContext context) {
    }
}
