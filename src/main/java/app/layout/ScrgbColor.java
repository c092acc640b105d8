package app.layout;

import app.codec.BooleanHash;
import app.codec.Color2;
import app.codec.MathUtil;

/** A colour given by its linear (scRGB) red, green and blue, each a fraction from 0 to 1 (DrawingML scrgbClr). */
public final class ScrgbColor extends ColorBase {
    public double red;
    public double green;
    public double blue;

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public ColorBase copy() {
        ScrgbColor copy = new ScrgbColor();
        copy.red = this.red;
        copy.green = this.green;
        copy.blue = this.blue;
        copyBaseTo(copy);
        return copy;
    }

    /** Each linear channel is gamma-encoded to sRGB (0.5 gives 188); values outside 0..1 are clamped. */
    @Override
    public Color2 toColor(RenderContext context) {
        return Color2.of(toSrgb(this.red), toSrgb(this.green), toSrgb(this.blue));
    }

    private static int toSrgb(double linear) {
        double c = Math.max(0.0, Math.min(1.0, linear));
        double s = c <= 0.0031308 ? c * 12.92 : 1.055 * Math.pow(c, 1.0 / 2.4) - 0.055;
        return (int) Math.round(s * 255.0);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ BooleanHash.hash(this.red) ^ BooleanHash.hash(this.green) ^ BooleanHash.hash(this.blue);
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        ScrgbColor other = (ScrgbColor) o;
        return MathUtil.nearlyEqual(other.red, this.red) && MathUtil.nearlyEqual(other.green, this.green)
                && MathUtil.nearlyEqual(other.blue, this.blue);
    }
}
