package app.layout;

/**
 * A section's column and page attributes by key (the 2xxx section keys), as a style of the
 * "section" family carries them (ParagraphRule.target) and a section copies them.
 */
public class ColumnList extends AttributeMap {
    /** Whether page numbering restarts in this section (2050; OdfTextImporter sets it with the start number 2200). */
    public boolean hasFlagA() {
        Object restart = get(2050);
        return restart != null && (Boolean) restart;
    }

    /** The number the section's pages restart from (2200, as OdfTextImporter stores a paragraph's page number); 1 when none is set. */
    public int getColumnIndex() {
        Object start = get(2200);
        return start != null ? (Integer) start : 1;
    }

    /** The gap between the section's columns, in twips (ParagraphWriter writes it in points). */
    // Stand-in: no file shows the key the gap is kept under.
    public int getGapSize() {
        return 0;
    }

    /** The number of the section's columns. */
    // Stand-in: no file shows the key the count is kept under.
    public int getColumnCount() {
        return 0;
    }
}
