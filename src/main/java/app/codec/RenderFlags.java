/*
 * Groups the fill, stroke and clip choices with the shape dimensions.
 */
package app.codec;

public final class RenderFlags {
    public boolean clipFlag;
    public boolean strokeFlag;
    public boolean fillFlag;
    public boolean nonEmpty;
    public Dimensions dimensions;

    public RenderFlags(Dimensions dimensions, boolean fill, boolean stroke, boolean clip) {
        this.fillFlag = fill;
        this.strokeFlag = stroke;
        this.clipFlag = clip;
        this.dimensions = dimensions;
        // nonEmpty is false only when both width and height are zero. A width of 0 with a height
        // of 5 still counts as nonEmpty.
        this.nonEmpty = (dimensions.width.value == 0 && dimensions.height.value == 0) ? false : true;
    }
}
