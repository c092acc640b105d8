package app.codec;

import java.util.Objects;

/**
 * Names a font face as a key of caches and tables: its family name and style bits (1 bold, 2 italic).
 * Two keys of the same family and style are equal.
 */
public final class FontKey {
    public final String family;
    public final int style;

    public FontKey(String family, int style) {
        this.family = family;
        this.style = style;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FontKey && ((FontKey) o).style == style && Objects.equals(((FontKey) o).family, family);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(family) * 31 + style;
    }
}
