/*
 * Keeps a chart data point's values in a PropertyTable by slot: 0 width, 1 height, 4 the picture
 * holder, 5 the text style, 6 the style. getPictureInfo and getTextProps cache their holder in a
 * field, and create and store one when the slot is empty. copy clones the point, copies the table
 * and re-reads the cached fields from the copy, while owner stays shared.
 */
package app.layout;

public class ChartDataPoint implements Cloneable {
    public PropertyTable properties;
    public LabelStyle shapeProps;
    public AttributeHolder pictureProps;
    public AxisOptions owner;
    /** The point's explosion (c:explosion: a pie slice's distance from the centre, in percent); -1 while unset. */
    public int explosion = -1;

    public ChartDataPoint(AxisOptions owner) {
        this.properties = new PropertyTable((byte) 0);
        this.owner = owner;
    }

    public int getHeight() {
        // Unboxing throws NullPointerException when slot 1 is empty.
        return ((Integer) this.properties.get(1)).intValue();
    }

    public AttributeHolder getPictureInfo() {
        // The cached field is filled from slot 4 on first use.
        if (this.pictureProps == null) {
            this.pictureProps = (AttributeHolder) this.properties.get(4);
        }
        // With slot 4 still empty, a new holder goes into both the field and the table, so later
        // reads of either see the same object.
        if (this.pictureProps == null) {
            AttributeHolder pictureProps = new AttributeHolder();
            this.pictureProps = pictureProps;
            this.properties.set(4, pictureProps);
        }
        return this.pictureProps;
    }

    /**
     * The point's marker (c:marker): the holder in slot 4 (attribute 0 its symbol, 1 its size, 2 its format), as
     * ChartSetBuilder puts it there and the marker drawing reads it; the same holder getPictureInfo gives.
     */
    public final AttributeHolder getMarker() {
        return getPictureInfo();
    }

    public final int getExplosion() {
        return this.explosion;
    }

    public final StyleProperties getStyle() {
        return (StyleProperties) this.properties.get(6);
    }

    public int getWidth() {
        return ((Integer) this.properties.get(0)).intValue();
    }

    public final ChartDataPoint copy() {
        ChartDataPoint holder = null;
        try {
            Object clone = clone();
            holder = (ChartDataPoint) clone;
        } catch (CloneNotSupportedException e) {
            // Cannot occur in practice, since the class implements Cloneable.
            throw new IllegalStateException(e);
        }
        if (this.properties != null) {
            // The clone would otherwise share the original's table, and writes through one would
            // show in the other.
            holder.properties = this.properties.copy();
        }
        if (this.shapeProps != null) {
            // Re-read from the copied table so the clone's cached holder is its own table's entry;
            // a field that was null stays null and is fetched lazily later.
            holder.shapeProps = (LabelStyle) holder.properties.get(5);
        }
        if (this.pictureProps != null) {
            holder.pictureProps = (AttributeHolder) holder.properties.get(4);
        }
        return holder;
    }

    public final LabelStyle getTextProps() {
        if (this.shapeProps == null) {
            this.shapeProps = (LabelStyle) this.properties.get(5);
        }
        if (this.shapeProps == null) {
            LabelStyle textProps = new LabelStyle();
            this.shapeProps = textProps;
            this.properties.set(5, textProps);
        }
        return this.shapeProps;
    }
}
