package app.layout;

import app.codec.FontKey;
import app.codec.FontResolver;
import app.codec.FontInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * What a FontSource hands a resolved face on to: gives the glyph box of a face by name and style bits,
 * and, for fallback, the locale text is laid out in, the resolvers to ask in order and the family found
 * for each font key so far (null when none was).
 */
public abstract class FontHost {
    public final HashMap<FontKey, String> familyCache = new HashMap<>();
    public final ArrayList<FontResolver> resolvers = new ArrayList<>();

    public abstract FontInfo findGlyphBox(String name, int style);

    public abstract Locale getLocale();
}
