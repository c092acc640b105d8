package app.layout;

import app.codec.BitArrays;

/**
 * Pooled formatting of a table row or cell box that carries its own border lines; getSettings builds
 * them from the registry on first use.
 */
public final class ThemeRef extends HashBuilder {
    public TableSettings settings;
    /** The grid columns skipped before and after the row's cells (LineBoxBuilder, LineSegment). */
    public int topPadding;
    public int bottomPadding;
    /** The row's alignment (1 and 2 are read by FloatingBlockLayout), width and sizing mode. */
    public int alignment;
    public int size;
    public int mode;
    /** The row's indent width: alternateValue for italic tables, else defaultValue (TableRowNode). */
    public int alternateValue;
    public int defaultValue;
    public boolean useAlternate;

    public ThemeRef(MapRegistry registry) {
        super(registry);
    }

    public final TableSettings getSettings() {
        if (settings == null) {
            settings = new TableSettings(source);
        }
        return settings;
    }

    @Override
    public final void computeHash() {
        mixObject(getSettings());
        mixInt(topPadding);
        mixInt(bottomPadding);
        mixInt(alignment);
        mixInt(size);
        mixInt(mode);
        mixInt(alternateValue);
        mixInt(defaultValue);
        mixBoolean(useAlternate);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!equalsHash(o)) {
            return false;
        }
        ThemeRef r = (ThemeRef) o;
        return BitArrays.equalsNullSafe(getSettings(), r.getSettings())
                && topPadding == r.topPadding && bottomPadding == r.bottomPadding
                && alignment == r.alignment && size == r.size && mode == r.mode
                && alternateValue == r.alternateValue && defaultValue == r.defaultValue
                && useAlternate == r.useAlternate;
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    // Stand-in: whether the row settings let content flow on (LayoutBox) is not kept.
    public final boolean allowsFlow() { return false; }

    // Stand-in: the enabled switch LabelUtil tests before fitting is not kept.
    public final boolean isEnabled() { return false; }

    // Stand-in: the wrap switch LabelUtil tests before fitting a box is not kept.
    public final boolean isWrapEnabled() { return false; }
}
