/*
 * Turns BorderLine edges and BoxProperties into CSS border and padding properties on a CssRuleSet.
 * A side index from 0 to 3 picks bottom, left, right or top from the four parallel name arrays, so
 * their order must stay the same. writeBox calls writeSides, which calls writeSide once per edge,
 * and writeSide hands off to writeBorderSide to set style, color and width. writeBorders instead
 * applies one edge to all four sides. The boolean results report whether anything was written.
 */
package app.layout;

/**
 * 边框和填充属性写入器
 **/
public final class BorderPaddingWriter {

    /** 样式属性名称数组 */
    public static String[] borderStyleNames  =  { "border-bottom-style", "border-left-style", "border-right-style", "border-top-style" };
    /** 宽度属性名称数组 */
    public static String[] borderWidthNames  =  { "border-bottom-width", "border-left-width", "border-right-width", "border-top-width" };
    /** 颜色属性名称数组 */
    public static String[] borderColorNames  =  { "border-bottom-color", "border-left-color", "border-right-color", "border-top-color" };
    /** 内边距属性名称数组 */
    public static String[] paddingNames  =  { "padding-bottom", "padding-left", "padding-right", "padding-top" };

    /**
     * A positive pattern width is raised to at least 0.75, so 0.5 becomes 0.75 while 1.2 stays
     * 1.2; zero or negative widths give 0.
     */
    public static float effectiveBorderWidth(BorderLine edge) {
        if (edge.getPatternWidth()>0.0f) {
            return Math.max(edge.getPatternWidth(), 0.75f);
        }
        return 0.0f;
    }

    /**
     * sideIndex must be 0 to 3 or the array lookups throw; the edge's style string is written
     * unchanged as the color, and the width goes through effectiveBorderWidth.
     */
    public static void writeBorderSide(CssRuleSet output, BorderLine edge, int sideIndex) {
        output.setProperty(
                borderStyleNames[sideIndex],
                borderStyle(edge));
        output.setRawProperty(
                borderColorNames[sideIndex],
                edge.getStyle());
        output.setLength(
                borderWidthNames[sideIndex],
                effectiveBorderWidth(edge), 4);
    }

    /**
     * Kinds not listed, including unknown ones, fall back to solid. The names are the CSS border
     * styles, which are also ODF's fo:border styles: GraphicStyleWriter and VerticalSpacing use them.
     */
    public static String borderStyle(BorderLine edge) {
        switch (edge.getKind()) {
            case 0:
                return "none";
            case 3:
            case 10:
            case 21:
                return "double";
            case 6:
            case 8:
            case 9:
                return "dotted";
            case 7:
            case 22:
            case 23:
                return "dashed";
            case 24:
                return "groove";
            case 25:
                return "ridge";
        }
        return "solid";
    }

    /**
     * An unset line returns false and leaves the output untouched; otherwise the same line is
     * written to all four sides.
     */
    public static boolean writeBorders(BorderLine borders, CssRuleSet output) {
        if (!borders.isSet())
            return false;

        writeBorderSide(output, borders, 0);
        writeBorderSide(output, borders, 1);
        writeBorderSide(output, borders, 2);
        writeBorderSide(output, borders, 3);
        return true;
    }

    public static boolean writeSide(CssRuleSet ruleSet, BorderLine edge,
                                     int side, boolean writePadding, boolean ignoreStartEndOperations) {
        if (edge == null)
            return false;
        if (!edge.isSet())
            return false;

        // swaps left (1) and right (2) for the border; padding keeps the original side
        int borderSide = side;
        // With the flag set, side 1 writes its border to the right-side names while padding-left
        // is still used, and side 2 does the reverse.
        if (ignoreStartEndOperations)
            switch (side) {
                case 1:
                    borderSide = 2;
                    break;

                case 2:
                    borderSide = 1;
                    break;

                default:
                    break;
            }

        writeBorderSide(ruleSet, edge, borderSide);
        // Padding is written only when the text distance is positive.
        if (writePadding)
            if (edge.getTextDistance()>0.0) {
                ruleSet.setLength(paddingNames[side],
                        edge.getTextDistance(), 4);
            }

        return true;
    }

    public static boolean writeSides(CssRuleSet ruleSet, BorderLine top,
                                     BorderLine left, BorderLine bottom, BorderLine right,
                                     boolean ignoreStartEndOperations) {
        boolean writtenTop = writeSide(ruleSet, top, 3, false,
                ignoreStartEndOperations);
        boolean writtenLeft = writeSide(ruleSet, left, 1, false,
                ignoreStartEndOperations);
        boolean writtenBottom = writeSide(ruleSet, bottom, 0, false,
                ignoreStartEndOperations);
        boolean writtenRight = writeSide(ruleSet, right, 2, false,
                ignoreStartEndOperations);

        // All four writeSide calls have already run, so the short-circuit OR skips no side; the
        // result is true if at least one edge was set.
        return writtenTop || writtenBottom || writtenLeft || writtenRight;
    }

    public static boolean writeBox(CssRuleSet ruleSet,
                                   BoxProperties boxProperties) {

        if (!boxProperties.isSet())
            return false;

        // Passes false, so left and right borders are never swapped on this path.
        return writeSides(ruleSet, boxProperties.getTop(),
                boxProperties.getLeft(), boxProperties.getBottom(),
                boxProperties.getRight(), false);
    }
}
