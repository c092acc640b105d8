package app.layout;

import app.codec.Color2;
import java.util.ArrayList;

/**
 * A DrawingML colour: its kind (getType: 0 sRGB, 1 HSL, 2 scRGB, 3 scheme, 4 preset) and the
 * colour transforms (alpha, lumMod, ...) written after it and applied to it in order.
 */
public abstract class ColorBase {
    public ArrayList<BaseTransform> transforms = new ArrayList<>();

    public abstract int getType();

    public abstract ColorBase copy();

    /** The colour its own values give; the transforms are not applied here. */
    public abstract Color2 toColor(RenderContext context);

    public final ArrayList<BaseTransform> getTransforms() {
        return this.transforms;
    }

    /** Gives target its own copies of this colour's transforms. */
    public final void copyBaseTo(ColorBase target) {
        target.transforms = new ArrayList<>();
        for (BaseTransform t : this.transforms) {
            target.transforms.add(t.copy());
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
