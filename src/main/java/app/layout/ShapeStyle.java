package app.layout;

import java.util.HashMap;
import java.util.Map;

public final class ShapeStyle extends EntryHolder {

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
    public TextStyle textStyle;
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
}
