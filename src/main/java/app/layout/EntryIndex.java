package app.layout;

public final class EntryIndex {
	public Paragraph owner;

	public EntryIndex(Paragraph paragraph) {
		owner = paragraph;
	}

	public final ShapeStyle findEntry(StyleRef key) {
		// Returns the first segment whose outline equals key, or null when none matches.
		for (ShapeStyle lineEntry : owner.lineSegments) {
			if (lineEntry.outline.equals(key)) {
				return lineEntry;
			}
		}
		return null;
	}
}
