package app.layout;

public final class ListNumbering {
	public int listId;
	public ShapeState listTemplate;
	public LevelCounter[] levels;

	/**
	 * Precondition: level is between 0 and 8. Levels above it that have not started are set to 1,
	 * the level itself is advanced, and deeper levels reset. For example, counts 0,0,0 after
	 * advanceLevel(2) become 1,1,1, and after advanceLevel(1) become 1,2,0.
	 */
	public final void advanceLevel(int level) {
		for(int i = 0; i < level; ++i) {
			LevelCounter counter = levels[i];
			boolean started;
			if (counter.count > 0) {
				started = true;
			} else {
				started = false;
			}

			if (!started) {
				counter.count = counter.count + 1;
			}
		}

		++levels[level].count;

		for(int i = level + 1; i < 9; ++i) {
			LevelCounter counter = levels[i];
			counter.count = 0;
		}

	}

	public ListNumbering(ShapeState list, int listId) {
		this.listTemplate = list;
		this.listId = listId;
		// Nine levels, matching the bounds used in advanceLevel.
		levels = new LevelCounter[9];

		for(int idx = 0; idx < 9; ++idx) {
			LevelCounter state = new LevelCounter(listTemplate.getStyle().levelAt(idx));
			levels[idx] = state;
		}

	}

    /** Assigns the document's list numbers (InlineTextBuilder). */
    // Stand-in: no file shows the numbering pass.
    public static void assign(EditRange document) {
    }
}
