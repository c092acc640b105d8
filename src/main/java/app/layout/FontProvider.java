package app.layout;

import app.codec.FontInfo;

// FontProvider resolves every requested font to Times New Roman
public class FontProvider extends FontSource {
   @Override
   public final FontInfo resolveFont(String strFontName, int bBold, Font include, FontHost host) {
      synchronized(this.lock) {
      }
      // The requested name and the include font are ignored; only the bold flag reaches the host.
      return host.findGlyphBox("Times New Roman", bBold);
   }

   public FontProvider(Object tracker) {
      super(tracker);
   }
}
