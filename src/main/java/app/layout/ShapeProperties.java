package app.layout;

import java.util.HashMap;

/**
 * A shape's ODF graphic properties as GraphicStyleWriter writes them into style:graphic-properties: the
 * attribute values as written (null leaves an attribute out), the borders, and the padding and margin of
 * each side. pendingCount is how many properties are still to write; at zero or less nothing is written.
 */
public final class ShapeProperties {
    public BorderSet borders;
    public int pendingCount;
    public String lineColor;
    public String lineWidth;
    public String lineStyle;
    public String lineDash;
    public String lineOpacity;
    public String markerStart;
    public String markerEnd;
    public String markerStartWidth;
    public String markerEndWidth;
    public boolean filled;
    public String fillStyle;
    public String fillColor;
    public String fillGradientName;
    public String secondaryFillColor;
    public String backgroundColor;
    public String backgroundTransparency;
    public String opacity;
    public String shadow;
    public String shadowColor;
    public String shadowOpacity;
    public String shadowOffsetX;
    public String shadowOffsetY;
    public String luminance;
    public String contrast;
    public String colorMode;
    public String horizontalPos;
    public String horizontalRel;
    public String verticalPos;
    public String verticalRel;
    public String clip;
    public String flowWithText;
    public String wrap;
    public String runThrough;
    public String wrapOption;
    public boolean autoGrowHeight;
    /** Padding and margin by side name ("top", "bottom", "left", "right"). */
    public final HashMap<String, Integer> paddings = new HashMap<>();
    public final HashMap<String, Integer> margins = new HashMap<>();

    /** The side's padding; Integer.MIN_VALUE when the shape has none for it. */
    public int getPadding(String side) {
        Integer padding = paddings.get(side);
        return padding != null ? padding : Integer.MIN_VALUE;
    }

    /** The side's margin; Integer.MIN_VALUE when the shape has none for it. */
    public int getMargin(String side) {
        Integer margin = margins.get(side);
        return margin != null ? margin : Integer.MIN_VALUE;
    }
}
