/*
 * Converts theme color names to numeric slots and back. schemeColorIndex accepts both short and
 * long aliases, so folHlink and followedHyperlink share 11, while schemeColorName returns the
 * short form only, for example tx2 for 13.
 */
package app.layout;

import app.codec.ContentTypeTable;

public final class ThemeColorMapper {
   public static final ContentTypeTable SCHEME_NAMES;

   static {
      SCHEME_NAMES = new ContentTypeTable("accent1", "accent2", "accent3", "accent4", "accent5", "accent6", "dk1", "dk2", "folHlink", "followedHyperlink", "hlink", "hyperlink", "lt1", "light1", "lt2", "light2", "tx1", "text1", "text2", "tx2", "bg1", "background1", "bg2", "background2");
   }

   public static int schemeColorIndex(String name) {
      // dk1, at table position 6, has no case and falls to the default 0, which is dk1's own slot;
      // any name the default branch catches gives that same 0.
      switch(SCHEME_NAMES.indexOf(name)) {
      case 0:
         return 4;
      case 1:
         return 5;
      case 2:
         return 6;
      case 3:
         return 7;
      case 4:
         return 8;
      case 5:
         return 9;
      case 7:
         return 2;
      case 8:
      case 9:
         return 11;
      case 10:
      case 11:
         return 10;
      case 12:
      case 13:
         return 1;
      case 14:
      case 15:
         return 3;
      case 16:
      case 17:
         return 12;
      case 18:
      // text2 and tx2 both map to 13, though in the table the long name comes first here while the
      // other pairs list the short name first.
      case 19:
         return 13;
      case 20:
      case 21:
         return 14;
      case 22:
      case 23:
         return 15;
      default:
         return 0;
      }
   }

   public static String schemeColorName(int index) {
      // Only 0 to 15 are valid; anything else throws IllegalArgumentException.
      switch(index) {
      case 0:
         return "dk1";
      case 1:
         return "lt1";
      case 2:
         return "dk2";
      case 3:
         return "lt2";
      case 4:
         return "accent1";
      case 5:
         return "accent2";
      case 6:
         return "accent3";
      case 7:
         return "accent4";
      case 8:
         return "accent5";
      case 9:
         return "accent6";
      case 10:
         return "hlink";
      case 11:
         return "folHlink";
      case 12:
         return "tx1";
      case 13:
         return "tx2";
      case 14:
         return "bg1";
      case 15:
         return "bg2";
      default:
         throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: color");
      }
   }
}
