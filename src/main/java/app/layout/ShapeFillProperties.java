/*
 * Presents a Shape's fill as a FillFormat. Each getter reads the shape's effective property for a
 * numeric key, and each setter writes the shape's own property map, so a shape must be set through
 * the constructor or setShape before any call. Opacities, angle and fill-to offsets are kept as
 * 16.16 fixed-point integers and divided by 65536 when read. createStyle turns the current fill
 * type into a layout style.
 */
package app.layout;

import app.codec.Color2;
import app.codec.GeometryUtil;
import app.codec.StringUtil;

public final class ShapeFillProperties implements FillFormat {
    public Shape shape;

    public ShapeFillProperties() {
    }

    /** The fill view of the given shape (ContainerShape.getFillInfo, SeriesRenderer). */
    public ShapeFillProperties(Shape shape) {
        this.shape = shape;
    }

    /**
     * Writes to the shape's own map, while getOption resolves values through getEffectiveProperty.
     */
    public final void setOption(int key, Object val) {
        this.shape.propertyMap.set(key, val);
    }

    @Override
    public final void setImageData(byte[] data) {
        setOption(4110, data);
        // Storing image data also sets the fill type key 384 to 3.
        setOption(384, 3);
    }

    @Override
    public final LayoutSettings createStyle(FillContext sp) {
        // Types 0, 2 and 3 give a shading style from the fore color; the other cases use image
        // data, shade colors or the background shape.
        switch (getFillType()) {
            case 0:
                return LabelUtil.createShadingStyle(getForeColor());
            case 1:
                int imagePid = Section.getImageId((byte[]) getOption(4110));
                // An image id of 0 means there is no usable image, and no style is returned.
                if (imagePid != 0) {
                    return LabelUtil.buildFenceLayout(imagePid, getForeColor(), getBackColor());
                }
                return null;
            case 2:
            case 3:
                return LabelUtil.createShadingStyle(getForeColor());
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
                return LabelUtil.createSection((StyleSlot[]) getOption(407), getForeColor(), getBackColor(), true);
            case 9:
                // The background shape would otherwise resolve its fill from itself.
                if (this.shape == this.shape.getRootDocument().backgroundShape) {
                    return LabelUtil.createShadingStyle(getForeColor());
                }
                // Any other shape takes its style from a fill view over the background shape, with
                // the same context passed on.
                return new ShapeFillProperties(this.shape.getRootDocument().backgroundShape).createStyle(sp);
            default:
                throw new IllegalStateException(StringUtil.format("Unexpected shape fill type '{0}.'", Integer.valueOf(getFillType())));
        }
    }

    @Override
    public final void setOpacity(double val) {
        // The range 0 to 1 is inclusive; 1.5 or -0.1 throws.
        if (val < 0.0d || val > 1.0d) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
        }
        setOption(386, GeometryUtil.toFixed(val));
    }

    @Override
    public final int getFillType() {
        // Each getter unboxes or casts the resolved value, so the key must resolve to a non-null
        // value of the expected type.
        return ((Integer) getOption(384)).intValue();
    }

    @Override
    public final byte[] getImageData() {
        return (byte[]) getOption(4110);
    }

    @Override
    public final void setForeColor(Color2 val) {
        setOption(385, val);
    }

    @Override
    public final double getOpacity() {
        // Example: a stored 32768 reads as 0.5.
        return ((double) ((Integer) getOption(386)).intValue()) / 65536.0d;
    }

    @Override
    public final double getFillToTop() {
        return ((double) ((Integer) getOption(398)).intValue()) / 65536.0d;
    }

    @Override
    public final void setFillType(int value) {
        setOption(384, value);
    }

    @Override
    public final double getFillToLeft() {
        return ((double) ((Integer) getOption(397)).intValue()) / 65536.0d;
    }

    @Override
    public final boolean isFilled() {
        return ((Boolean) getOption(443)).booleanValue();
    }

    @Override
    public final boolean hasShadeType() {
        return ((Integer) getOption(405)).intValue() != 0;
    }

    @Override
    public final Color2 getForeColor() {
        return (Color2) getOption(385);
    }

    @Override
    public final Color2 getBackColor() {
        return (Color2) getOption(387);
    }

    @Override
    public final void setFilled(boolean val) {
        setOption(443, Boolean.valueOf(val));
    }

    @Override
    public final double getBackOpacity() {
        return ((double) ((Integer) getOption(388)).intValue()) / 65536.0d;
    }

    @Override
    public final void setShape(Shape value) {
        this.shape = value;
    }

    @Override
    public final double getAngle() {
        // Example: a stored 5898240 reads as an angle of 90.
        return ((double) ((Integer) getOption(395)).intValue()) / 65536.0d;
    }

    @Override
    public final StyleSlot[] getShadeColors() {
        return (StyleSlot[]) getOption(407);
    }

    @Override
    public final int getFocus() {
        // Unlike the other numeric getters, this one returns the focus as stored, without scaling.
        return ((Integer) getOption(396)).intValue();
    }

    public final Object getOption(int key) {
        return this.shape.getEffectiveProperty(key);
    }

    // Stand-in: no file gives the fill option flags SeriesRenderer and ShapeLayoutBuilder read and set through this; its callers dereference it at once, so a fresh ShapeFillOptions (no flag set).
    public ShapeFillOptions getOptions() {
        return new ShapeFillOptions();
    }
}
