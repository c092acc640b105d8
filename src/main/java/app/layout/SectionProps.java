package app.layout;

import app.codec.ContentTypeTable;
import app.codec.IndexSet;

/**
 * Section properties: one shared table keyed by the "sectPr" element name; an instance keeps what a
 * table laid out under the section worked out.
 */
public final class SectionProps {
    public static final ContentTypeTable SECT_PR = new ContentTypeTable("sectPr");

    /**
     * A table's layout state: the state of its column grid (5 when the grid is valid, 3 when it is
     * not, 1 when it must be rebuilt) and the column widths stored with it (in units of 50 twips).
     */
    public int gridState;
    public IndexSet columnWidths;

    /** There is a state and it holds column widths. */
    public static boolean hasWidths(SectionProps props) {
        return props != null && props.columnWidths != null && props.columnWidths.count > 0;
    }

    /** There is no state, or it holds no column widths yet (ChainWidget then measures the grid and stores them). */
    public static boolean isEmpty(SectionProps props) {
        return !hasWidths(props);
    }

    // Stand-in: the column widths of the alternate layout (TableGridCalculator asks when the table uses it) are not kept yet.
    public static boolean hasAlternateWidth(SectionProps props) {
        return false;
    }

    // Stand-in: the section's layout mode (TextRunAdjuster sets 4); nothing reads it yet.
    public int layoutMode;
}
