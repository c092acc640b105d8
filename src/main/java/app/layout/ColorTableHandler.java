/*
 * Builds the RTF color table one entry at a time. Control words fill in red, green, blue, tint,
 * shade or a theme color, and each ';' in destination text turns what was collected into an entry
 * of context.colorTable. colorPending is true while no control word has come since the last entry,
 * and then the entry is Color2.AUTOMATIC. After each entry the components go back to zero and the
 * theme flag is cleared.
 */
package app.layout;

import app.codec.Color2;
import app.codec.ContentTypeTable;

public final class ColorTableHandler extends RtfHandlerBase {
   public static final ContentTypeTable colorKeys = new ContentTypeTable("\\red", "\\green", "\\blue", "\\ctint", "\\cshade");
   public int red;
   public int green;
   public int blue;
   public boolean colorPending;
   public boolean hasThemeColor;
   public int themeColor;
   public int tint;
   public int shade;

   public ColorTableHandler(ParseContext context) {
      super(context);
   }

   @Override
   public final void handleControl(RtfControlToken token) {
      // Indexes 0 to 4 follow the order of colorKeys; any other name falls through to the theme
      // color lookup.
      switch(colorKeys.indexOf(token.getName())) {
         case 0:
            this.red = token.getParam();
            break;
         case 1:
            this.green = token.getParam();
            break;
         case 2:
            this.blue = token.getParam();
            break;
         case 3:
            this.tint = token.getParam();
            break;
         case 4:
            this.shade = token.getParam();
            break;
         default:
            String keyword = token.getName();
            int i = RtfColorTable.themeColors.indexOf(keyword);
            // Integer.MIN_VALUE is what this code treats as no theme color match.
            if (i != -2147483648) {
               this.themeColor = i;
               this.hasThemeColor = true;
            } else {
               this.handleUnknownKeyword(token);
            }
      }

      // Any control word clears colorPending, including one passed to handleUnknownKeyword.
      this.colorPending = false;
   }

   @Override
   public final void handleDestination(RtfControlToken token) {
      String text = token.getText();
      int i = 0;

      // Text without a ';' adds nothing and keeps the collected components for a later ';'.
      for (int j = 0; j < text.length(); j++) {
         if (text.charAt(j) == ';') {
            i++;
         }
      }

      if (i > 0) {
         Color2 color;
         // For example, red 255 followed by ";" adds the opaque (alpha 255) color 255,0,0; a
         // second ";" right after adds AUTOMATIC.
         if (this.colorPending) {
            color = Color2.AUTOMATIC;
         } else {
            color = new Color2(255, this.red, this.green, this.blue);
         }

         ThemeColorRef themeColorRef;
         if (this.hasThemeColor) {
            themeColorRef = new ThemeColorRef(this.themeColor, this.tint, this.shade);
         } else {
            themeColorRef = null;
         }

         this.context.colorTable.add(color, themeColorRef);

         // each further ';' adds an empty entry
         for (int j = 1; j < i; j++) {
            this.context.colorTable.add(Color2.AUTOMATIC, null);
         }

         this.colorPending = true;
         this.hasThemeColor = false;
         this.tint = 0;
         this.shade = 0;
         this.red = this.green = this.blue = 0;
      }
   }

   @Override
   public final void resetDestination(RtfControlToken token) {
      // Set so an entry closed before any control word is AUTOMATIC.
      this.colorPending = true;
      this.hasThemeColor = false;
   }
}
