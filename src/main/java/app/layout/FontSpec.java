/*
 * Holds a font choice: its name, a numeric state and rank, and optional font data, with copy
 * giving an independent duplicate.
 */
package app.layout;

import app.codec.StringUtil;

public final class FontSpec
implements Cloneable {
    public String fontName;
    public int state = 0;
    public int rank = 1;
    public FontData fontData;

    public FontSpec() {
    }

    /**
     * Clones the fields, then replaces fontData with its deepCopy so edits to the copy's data
     * leave this instance alone. A failed clone becomes an IllegalStateException.
     */
    public final FontSpec copy() {
        try {
            FontSpec fontSpec = (FontSpec)this.clone();
            if (this.fontData != null) {
                fontSpec.fontData = this.fontData.deepCopy();
            }
            return fontSpec;
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            throw new IllegalStateException(cloneNotSupportedException);
        }
    }

    /**
     * Names that StringUtil.isNotEmpty rejects are ignored. Otherwise the name is stored and state
     * becomes 2, which isEmbedded (state 1) does not treat as embedded.
     */
    public final void setFontName(String string) {
        if (!StringUtil.isNotEmpty(string)) {
            return;
        }
        this.fontName = string;
        this.state = 2;
    }

    public final boolean isEmbedded() {
        return this.state == 1;
    }

    /** True when the bullet carries picture data. */
    public final boolean hasImage() {
        return this.fontData != null;
    }
}
