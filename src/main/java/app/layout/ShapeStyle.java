package app.layout;

import java.util.HashMap;
import java.util.Map;

public final class ShapeStyle extends EntryHolder implements FallbackParser {

    /**
     * Both maps stay null until their getter is first called, so reading the fields directly can
     * give null.
     */
    public HashMap<String, String> attributes;
    public HashMap<String, String> extraAttributes;

    public StyleRef fillStyle;
    public StyleRef outline;
    public Session lineStyle;
    public SectionContext effectStyle;
    public PointTextStyle textStyle;
    public ShapeStyle parentGroup;

    /**
     * Starts at version 2 unless changed.
     */
    public int defaultVersion = 2;

    public ShapeStyle()
    {
    }

    /**
     * Returns the extra attribute map, creating it on first use.
     */
    public final Map<String, String> getExtraAttributes()
    {
        if (extraAttributes == null)
            extraAttributes = new HashMap<>();

        return extraAttributes;
    }

    /**
     * Returns the attribute map, creating it on first use.
     */
    public final Map<String, String> getAttributes()
    {
        if (attributes == null)
            attributes = new HashMap<>();
        return attributes;
    }

    /**
     * A copy of the style for a cloned ShapeNode: the same references, its own attribute maps and
     * copied entries.
     */
    public final ShapeStyle copy()
    {
        ShapeStyle result = new ShapeStyle();
        result.attributes = attributes == null ? null : new HashMap<>(attributes);
        result.extraAttributes = extraAttributes == null ? null : new HashMap<>(extraAttributes);
        result.fillStyle = fillStyle;
        result.outline = outline;
        result.lineStyle = lineStyle;
        result.effectStyle = effectStyle;
        result.textStyle = textStyle;
        result.parentGroup = parentGroup;
        result.defaultVersion = defaultVersion;
        result.entries = getEntries();
        return result;
    }

    // Stand-in: the style keeps no size of the shape.
    public void setSize(double width, double height) {
    }

    // Stand-in: the style evaluates no shape formulas (ShapeNode.getBounds passes it to NumberFormatSpec.parseNumber for names such as "h"); none gives 0.
    @Override
    public double parse(String text) {
        return 0;
    }
}
