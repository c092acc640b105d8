package app.layout;

import app.codec.CompoundItem;

/**
 * Holds values by key (DrawingProperties and ParagraphStyle2 are such sources); a border line that inherits reads
 * its values from the entry under its index.
 */
public interface PropertySource {
    Object getProperty(int key);

    void setProperty(int key, Object value);

    /** The value stored under the key, without a default: null when none is set. */
    Object getPropertyOrNull(int key);

    /** The table of defaults the keys fall back on. */
    CompoundItem<Integer, Integer> getDefaults();
}
