/*
 * Builds, once at class load, a shared map from font style names to style codes, with several
 * spellings for each code.
 */
package app.layout;
import app.util.BitmapUtils;


import java.util.HashMap;

public final class FontStyleNames {
   // Style names in several languages: 0 regular, 1 bold, 2 italic, 3 bold italic
   public static HashMap<String, Integer> fontStyles;

   static {
      // The map is public, static and mutable. It is filled only in this block, and how keys are
      // stored is left to BitmapUtils.putStyle.
      fontStyles = new HashMap<>();
      BitmapUtils.putStyle(fontStyles, "normal", 0);
      BitmapUtils.putStyle(fontStyles, "regular", 0);
      BitmapUtils.putStyle(fontStyles, "bold", 1);
      BitmapUtils.putStyle(fontStyles, "italic", 2);
      BitmapUtils.putStyle(fontStyles, "bolditalic", 3);
      // Both the joined and the spaced form map to 3, so either spelling of bold italic finds the
      // same code.
      BitmapUtils.putStyle(fontStyles, "bold italic", 3);
      BitmapUtils.putStyle(fontStyles, "normaali", 0);
      BitmapUtils.putStyle(fontStyles, "s\u00e4\u00e4nn\u00f6llinen", 0);
      BitmapUtils.putStyle(fontStyles, "lihavoitu", 1);
      BitmapUtils.putStyle(fontStyles, "kursivoitu", 2);
      BitmapUtils.putStyle(fontStyles, "lihavoitukursivoitu", 3);
      BitmapUtils.putStyle(fontStyles, "lihavoitu kursivoitu", 3);
      BitmapUtils.putStyle(fontStyles, "standaard", 0);
      BitmapUtils.putStyle(fontStyles, "gedurfd", 1);
      BitmapUtils.putStyle(fontStyles, "italiek", 2);
      BitmapUtils.putStyle(fontStyles, "gedurfd italiek", 3);
   }
}
