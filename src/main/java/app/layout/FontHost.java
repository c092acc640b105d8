package app.layout;

import app.codec.GlyphBox;

/** What a FontSource hands a resolved face on to: gives the glyph box of a face by name and bold flag. */
public interface FontHost {
    GlyphBox getFont(String name, int bold);
}
