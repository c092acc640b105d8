package app.layout;

import app.codec.BitArrays;

/**
 * Pooled formatting of a table row or cell box that carries its own border lines; getSettings builds
 * them from the registry on first use.
 */
public final class ThemeRef extends HashBuilder {
    public TableSettings settings;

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
    }

    @Override
    public final boolean equals(Object o) {
        return o == this || equalsHash(o) && BitArrays.equalsNullSafe(getSettings(), ((ThemeRef) o).getSettings());
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
