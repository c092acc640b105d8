/*
 * Resolves a font through family fallback. For each font key, and only once per context, it asks
 * the context's resolvers in order for a family and keeps the first one that has a glyph box at
 * style 0. That family, or null when no resolver has one, is cached in the context's family cache.
 * Later calls skip the search and look up the glyph box for the cached family at the requested
 * style.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.FontKey;
import app.codec.FontResolver;
import app.codec.FontInfo;
import app.util.BitmapUtils;
import java.util.HashMap;

public class FontFallbackResolver extends FontSource {

  public FontFallbackResolver(Object source)
  {
    super(source);
  }

  @Override
  public final FontInfo resolveFont(String fontName, int style, Font font, FontHost context)
  {
    // A null font returns null and leaves the cache untouched.
    if (font == null)
    {
      return null;
    }

    FontKey key = font.getKey();

    // Cache the first family of the resolvers that has glyphs, or null if none has
    if (!context.familyCache.containsKey(key))
    {
      String family = null;

      HashMap cache = context.familyCache;

      for (FontResolver resolver : context.resolvers)
      {
        String candidate = resolver.resolveFamily(key, context.getLocale());

        if (context.findGlyphBox(candidate, 0) != null)
        {
          family = candidate;
          break;
        }
      }

      BitmapUtils.putEntry(cache, key, family);
    }

    return context.findGlyphBox(context.familyCache.get(key), style);
  }
}
