package app.layout;

import app.codec.CompoundItem;

/**
 * Keyed access to a paragraph's properties as ParagraphStyle2 gives it: a value with or without its
 * default, and the table of defaults. It is apart from ParagraphProperties, the
 * paragraph property store (an EntryHolder); the two never meet.
 */
public interface ParagraphPropertyAccess {
    Object getPropertyOrDefault(int key);

    Object getPropertyOrNull(int key);

    CompoundItem<Integer, Integer> getDefaults();
}
