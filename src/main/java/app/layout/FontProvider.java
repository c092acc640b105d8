package app.layout;

import app.codec.FontInfo;
import app.codec.FontMetricsCache;

// FontProvider resolves every requested font to Times New Roman
public class FontProvider extends FontSource {
   @Override
   public final FontInfo resolveFont(String strFontName, int bBold, Font include, FontHost host) {
      synchronized(this.lock) {
      }
      // The requested name and the include font are ignored; only the bold flag reaches the host.
      return host.findGlyphBox("Times New Roman", bBold);
   }

   /**
    * The metrics of a face by family, size in pixels and style bits as TextLayout gives them (1 bold, 2 italic,
    * 4 underline, 8 line-through): getFont with no flags, the underline bit as its underline, and no embedded face.
    */
   public final FontMetricsCache getFontMetrics(String family, float size, int style) {
      return getFont(family, size, style, 0, (style & 4) != 0, false);
   }

   public FontProvider(Object tracker) {
      super(tracker);
   }
}
