/*
 * Describes a linear gradient by an angle and a scaled flag, turns it into a ShadingPaint over a
 * rectangle, and writes it as a lin element. toGraphic rotates the rectangle about its centre by
 * the angle and uses the rotated bounds as the paint area. When rotateWithShape is set, it also
 * multiplies in the shape's rotation. equals and hashCode both read only the line props and
 * scaled.
 */
package app.layout;

public class MathLineProps implements GradientShade {
    public RotationSpec lineProps;
    public boolean scaled;

    public MathLineProps() {
        super();
        this.lineProps = new RotationSpec();
    }

    @Override
    public final app.codec.ShadingPaint toGraphic(app.codec.Rectangle rect, DrawContext shape, boolean rotateWithShape) {
        app.codec.Matrix2 rotation;
        // A zero angle leaves the paint with no transform and the rectangle as given.
        if (app.codec.MathUtil.isZero(this.lineProps.getDegrees())) {
            rotation = null;
        }
        else {
            rotation = new app.codec.Matrix2();
            float left = rect.left;
            float centerX = (rect.right() + left) / 2f;
            float top = rect.top;
            long center = app.codec.GeometryUtil.packPoint(centerX, (rect.bottom() + top) / 2f);
            rotation.rotate((float) this.lineProps.getDegrees(), center);
        }

        if (rotation != null) {
            app.codec.Rectangle rotated = app.codec.GeometryUtil.transformBounds(rect, rotation);
            // Rotated sizes too small to matter are replaced by 1 so the paint area does not
            // collapse; for example, a zero-height line rotated by 180 degrees still has height 0,
            // so height 1 is used.
            float width = app.codec.MathUtil.isNegligible(rotated.width) ? 1f : rotated.width;
            float height = !app.codec.MathUtil.isNegligible(rotated.height) ? rotated.height : 1f;
            rect = new app.codec.Rectangle(rotated.left, rotated.top, width, height);
        }

        // Both paint colours start as AUTO here.
        app.codec.ShadingPaint paint = new app.codec.ShadingPaint(rect, app.codec.Color2.AUTO, app.codec.Color2.AUTO);
        paint.transform = rotation;
        if (rotateWithShape) {
            app.codec.Matrix2 shapeTransform = ShapeTransforms.rotationFor(shape, app.codec.GeometryUtil.toBounds(rect));
            // ensureTransform supplies a matrix when there is no rotation, so the shape's rotation
            // still applies to a zero-angle paint.
            paint.ensureTransform().multiply(shapeTransform);
        }

        return paint;
    }

    @Override
    public final void applyStyle(DrawContext shape) {
    }

    @Override
    public final GradientShade copy() {
        MathLineProps copy = new MathLineProps();
        // The copy shares the same RotationSpec object rather than a duplicate.
        copy.lineProps = this.lineProps;
        copy.scaled = this.scaled;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when it is the same object, or when equalsDeep passes and both scaled and
        // lineProps match.
        boolean result = true;
        if (o == this) {
        }
        else if (!app.codec.BitArrays.equalsDeep(this, o)) {
            result = false;
        }
        else {
            MathLineProps other = (MathLineProps) o;
            if (other.scaled != this.scaled) {
                result = false;
            }
            else if (!app.codec.BitArrays.equalsNullSafe(other.lineProps, this.lineProps)) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // XORs the hash of lineProps.value with the hash of scaled.
        hash ^= app.codec.BooleanHash.hashDouble(this.lineProps.value);
        return hash ^ app.codec.BooleanHash.hashBoolean(this.scaled);
    }

    @Override
    public final boolean isHidden() {
        return false;
    }

    @Override
    public final void writeAttributes(XmlWriter writer, boolean extended) {
        // extended selects the w14-prefixed element and attribute names; otherwise it writes a:lin
        // with plain attribute names. scaled is written as 1 or 0.
        writer.startElement(extended ? "w14:lin" : "a:lin");
        writer.writeDoubleValue(extended ? "w14:ang" : "ang", this.lineProps.value);
        writer.writeAttribute(extended ? "w14:scaled" : "scaled", this.scaled ? "1" : "0");
        writer.endElement(false);
    }
}
