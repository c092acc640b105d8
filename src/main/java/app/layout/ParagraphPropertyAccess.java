package app.layout;

import app.codec.CompoundItem;

/**
 * Keyed access to a paragraph's properties as ParagraphStyle2 gives it: a value with or without its
 * default, and the table of defaults. It stood under the name ParagraphProperties, which is the
 * first commit's paragraph property store (an EntryHolder); the two never meet.
 */
public interface ParagraphPropertyAccess {
    Object getPropertyOrDefault(int key);

    Object getPropertyOrNull(int key);

    CompoundItem<Integer, Integer> getDefaults();
}
