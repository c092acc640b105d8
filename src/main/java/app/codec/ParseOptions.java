/*
 * Parser settings with preset defaults (kerning and ligatures on, spacing 1, scale 10, UTF-8 code
 * page) that pass the color palette to ParserBase.
 */
package app.codec;

public final class ParseOptions extends ParserBase {
   public String locale;
   public boolean kerning = true;
   public boolean ligatures = true;
   public int indent = 0;
   public int spacing = 1;
   public double scale = 10.0D;
   public String defaultFamily = "aw";
   public boolean compact;
   public boolean strict;
   public CodePageEncoding defaults;
   public boolean dirty;

   public ParseOptions(ColorPalette palette) {
      super(palette);
      this.defaults = CodePageEncoding.getUtf8();
      this.dirty = false;
   }
}
