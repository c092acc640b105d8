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

	// Stand-in: the holder of a style key (PageRenderer takes the first entry path of it); no file shows the lookup, so none is found and no path is attached.
	public final EntryHolder findHolder(Object key) {
		return null;
	}
}
