/*
 * Writes padding, border, margin and spacing for a top or bottom side during ODF export. applySide
 * combines the stored side value, the limit from parseValue and the side's border: with a border,
 * the margin is the value left after the text distance and width; without one, a default or the
 * stored value is used.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.GeometryUtil;
import app.codec.MessageFormatter;

public final class VerticalSpacing extends StyleProps {
    public static final ContentTypeTable SIDES = new ContentTypeTable("top", "bottom");
    public OdtExportContext owner;
    public int topValue = Integer.MIN_VALUE;
    public int bottomValue = Integer.MIN_VALUE;
    public String topSpec;
    public String bottomSpec;
    public String leftSpec;
    public String rightSpec;
    public int mirrorMode;
    public boolean hasTopBorder;
    public boolean hasBottomBorder;

    public final void applySide(String side) {
        // Computes the padding and margin exported for the given side.
        int limit = parseValue(side);
        int value;

        switch (SIDES.indexOf(side)) {
            case 0:
                value = topValue;
                break;
            case 1:
                value = bottomValue;
                break;
            default:
                value = Integer.MIN_VALUE;
        }

        boolean isEdge = "top".equals(side) && hasTopBorder
                || "bottom".equals(side) && hasBottomBorder;

        int defaultPadding = limit != Integer.MIN_VALUE ? limit : 1440;

        BorderLine border = styleProps.getBorder(side);
        int padding;
        int exportedMargin;
        if (border != null) {
            // limit > value implies that limit is set, so value then becomes limit itself.
            boolean noSpecificSpacing = !isEdge && limit > value;

            if (noSpecificSpacing) {
                value = defaultPadding;
            }

            padding = GeometryUtil.measure(border.textDistance);
            int w = GeometryUtil.measure(border.getWidth());
            // A negative value, including the unset one, gives the text distance less the width
            // instead.
            if (value < 0) {
                exportedMargin = padding - w;
            } else {
                // Example: value 720 with a text distance measuring 100 and a width of 20 gives
                // 600; a double border with no specific spacing subtracts 40 more, giving 560.
                exportedMargin = value - (padding + w);
                if ("double".equals(BorderPaddingWriter.borderStyle(border)) && noSpecificSpacing) {
                    exportedMargin -= w * 2;
                }
            }
            if (mirrorMode == 1) {
                int swapped = padding;
                padding = exportedMargin;
                exportedMargin = swapped;
            }
        } else {
            // Without a border, the stored value is kept only for a flagged edge side where it is
            // set; otherwise the default is used.
            exportedMargin = !isEdge || value == Integer.MIN_VALUE ? defaultPadding : value;
            padding = 0;
        }

        // Negative padding is written as 0, but a negative margin keeps its sign.
        int siblingPadding = padding < 0 ? 0 : padding;

        OdfXmlWriter sink = owner.writer;
        sink.writeIfNotEmpty(MessageFormatter.format("fo:padding-{0}", side), owner.toLength(siblingPadding));
        if (BorderSet.isPresent(border)) owner.writeBorderForSide(styleProps, side);
        sink.writeIfNotEmpty(MessageFormatter.format("fo:margin-{0}", side),
                owner.toLength(exportedMargin));
        owner.writeSpacing(styleProps, side);
    }

    public VerticalSpacing(OdtExportContext ctx) {
        owner = ctx;
    }
}
