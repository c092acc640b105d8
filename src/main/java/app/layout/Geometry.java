package app.layout;

/** The attributes a property rule writes a parsed value into (WidthOption.writeTo puts the width under 3020). */
public final class Geometry {
    public AttributeMap attributes = new AttributeMap();
}
