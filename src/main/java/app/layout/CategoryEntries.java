package app.layout;

import java.util.List;

/**
 * The label texts of a chart's categories, one per category in order (CategoryLabels.entries).
 * labelFor gives the text of one category from its node, the previous category's node (null for
 * the first) and the options; the formatting it does is not shown by any caller, so it gives
 * null here.
 */
public final class CategoryEntries {
    public final List<String> texts;

    public CategoryEntries(List<String> texts) {
        this.texts = texts;
    }

    public static String labelFor(FormatState current, FormatState previous, ShapeStyle2 options) {
        return null;
    }
}
