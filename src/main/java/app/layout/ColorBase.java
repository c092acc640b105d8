package app.layout;

import app.codec.Color2;
import java.util.ArrayList;

/**
 * A DrawingML colour: its kind (getType: 0 sRGB, 1 HSL, 2 scRGB, 3 scheme, 4 preset) and the
 * colour transforms (alpha, lumMod, ...) written after it and applied to it in order.
 */
public abstract class ColorBase extends Point {
    public ArrayList<BaseTransform> transforms = new ArrayList<>();

    /** The colour as an sRGB value; an alpha below 255 becomes an alpha transform (alpha / 255). */
    public static ColorBase fromColor(Color2 color) {
        SrgbColor srgb = new SrgbColor();
        srgb.hex = String.format("%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
        if (color.getAlpha() != 255) {
            AlphaModifier alpha = new AlphaModifier();
            alpha.value = color.getAlpha() / 255.0;
            srgb.transforms.add(alpha);
        }
        return srgb;
    }

    /** An sRGB colour of r, g, b; an opacity below 1 becomes an alpha transform (as fromColor). */
    public static ColorBase create(double opacity, int r, int g, int b) {
        SrgbColor srgb = new SrgbColor();
        srgb.hex = String.format("%02X%02X%02X", r, g, b);
        if (opacity != 1.0) {
            AlphaModifier alpha = new AlphaModifier();
            alpha.value = opacity;
            srgb.transforms.add(alpha);
        }
        return srgb;
    }

    public abstract int getType();

    /** Point's name for getType (the same colour model under its stand-in name). */
    @Override
    public int getTypeCode() {
        return getType();
    }

    /** Point's name for the transforms list. */
    @Override
    public ArrayList<BaseTransform> getModifiers() {
        return this.transforms;
    }

    public abstract ColorBase copy();

    /** The colour its own values give; the transforms are not applied here. */
    public abstract Color2 toColor(RenderContext context);

    /**
     * The colour with its transforms applied in order, as a fill paints it (GradientFill's stops).
     * sRGB and HSL colours need neither the theme nor the colour map.
     */
    public Color2 resolve(DocumentStyles theme, Object colorMap) {
        Color2 color = toColor(null);
        for (BaseTransform transform : this.transforms) {
            color = transform.applyStyle(color);
        }
        return color;
    }

    /** Point's resolve: a colour held as a Point (a theme's scheme colour, a fill's brush) resolves as above. */
    @Override
    public Color2 resolve(Object theme, Object colorMap) {
        return resolve((DocumentStyles) theme, colorMap);
    }

    public final ArrayList<BaseTransform> getTransforms() {
        return this.transforms;
    }

    /** Gives target its own copies of this colour's transforms. */
    public final void copyBaseTo(ColorBase target) {
        target.transforms = new ArrayList<>();
        for (BaseTransform t : this.transforms) {
            target.transforms.add((BaseTransform) t.copy());
        }
    }

    @Override
    public int hashCode() {
        return getType() ^ this.transforms.size();
    }

    /** Same kind of colour with the same transforms; subclasses compare their own values. */
    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        return this.transforms.equals(((ColorBase) o).transforms);
    }
}
