package app.layout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A list style (CounterState.defaultStyle): its list-style-type name, its number format, and the
 * HTML type and CSS list-style-type written for it (ListCounter, ListItemRenderer). The number
 * formats are the level's \levelnfc codes (ListLevelWriter): 0 arabic, 1 upper roman, 2 lower
 * roman, 3 upper letter, 4 lower letter, 23 bullet (FormattingDescriber names 0, 1 and 23).
 */
public class ListStyle {
    public String name;
    public int format;
    public String htmlType;
    public String cssType;

    /** Every known style, looked up by name (ListCounter.findListStyle) and by format (of). */
    public static final List<ListStyle> ALL = Collections.unmodifiableList(Arrays.asList(
            new ListStyle("decimal", 0, "1", "decimal"),
            new ListStyle("upper-roman", 1, "I", "upper-roman"),
            new ListStyle("lower-roman", 2, "i", "lower-roman"),
            new ListStyle("upper-alpha", 3, "A", "upper-alpha"),
            new ListStyle("upper-latin", 3, "A", "upper-latin"),
            new ListStyle("lower-alpha", 4, "a", "lower-alpha"),
            new ListStyle("lower-latin", 4, "a", "lower-latin"),
            new ListStyle("disc", 23, "disc", "disc"),
            new ListStyle("circle", 23, "circle", "circle"),
            new ListStyle("square", 23, "square", "square")));

    public ListStyle(String name, int format, String htmlType, String cssType) {
        this.name = name;
        this.format = format;
        this.htmlType = htmlType;
        this.cssType = cssType;
    }

    /** The first style of the level's number format; a format with no style of its own is written as decimal. */
    public static ListStyle of(LevelProperties level) {
        int format = level.getNumberFormat();
        for (ListStyle style : ALL) {
            if (style.format == format) {
                return style;
            }
        }
        return ALL.get(0);
    }

    /**
     * The style a list element has without list-style-type, as HTML lays it out: an ordered list
     * (ol) counts in decimal, other lists take disc, circle and then square bullets as they nest
     * (index is the list's nesting level, 0 for the outermost).
     */
    public static ListStyle forKeyword(String keyword, int index) {
        if ("ol".equalsIgnoreCase(keyword)) {
            return ALL.get(0);
        }
        return ALL.get(7 + Math.min(Math.max(index, 0), 2));
    }
}
