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

    /**
     * Assigns the document's list numbers (InlineTextBuilder runs it before it reads a paragraph's ListLabel): the
     * paragraphs in document order; each list item (list id 1120 not 0, level 1110) advances its level in the counters
     * of its list id (one ListNumbering each) and gets its label: the level's number, its start plus the items counted
     * less one, and the level text with each placeholder 0 to 8 replaced by that level's number in its format.
     */
    public static void assign(EditRange document) {
        java.util.HashMap<Integer, ListNumbering> lists = new java.util.HashMap<>();
        for (ElementContext paragraph : new ChildList<ElementContext>(document, 8, true)) {
            ListItemMarker item = paragraph.getListFormat();
            int listId = item.getListId();
            if (listId == 0) {
                continue;
            }
            ListNumbering numbering = lists.computeIfAbsent(listId, id -> new ListNumbering(document.getLists().getListForId(id), id));
            int level = item.getLevel();
            numbering.advanceLevel(level);
            LevelProperties properties = numbering.levels[level].level;
            StringBuilder text = new StringBuilder();
            for (char ch : properties.getLevelText().toCharArray()) {
                text.append(LevelProperties.isPlaceholder(ch) ? numbering.levels[ch].format() : String.valueOf(ch));
            }
            paragraph.listLabel = new ListLabel(paragraph, numbering.listTemplate, properties, numbering.levels[level].number(), text.toString());
        }
    }
}
