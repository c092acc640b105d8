/*
 * Splits a text run wherever the font chosen for its characters changes, and names that font on
 * every piece. visitFormatState walks the run's original text, cuts each same-font prefix off into
 * a new FormatState that copies the run's format, inserts it through the parent beside the run,
 * and shortens the run; the run itself keeps the last segment. fontForChar maps one character to a
 * font name by code ranges, testing them in order so the first match decides.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.StringUtil;

public final class FontRunSplitter extends NodeVisitor {
   // Splits the run into pieces so that every piece carries one font picked by fontForChar.
   @Override
   public final int visitFormatState(FormatState run) {
      String text = run.text;
      // Null or empty text returns at once; a one-character run skips the loop and only gets its
      // font set.
      if (!StringUtil.hasText(text)) {
         return 0;
      } else {
         int start = 0;

         for(int index = 1; index < text.length(); ++index) {
            String font = fontForChar(text.charAt(index));
            if (!MessageFormatter.equalsText(fontForChar(text.charAt(start)), font)) {
               // text stays the original string while run.text loses its head at each cut, so the
               // first length characters of run.text are exactly text from start to index.
               // Example: for 'ab' followed by char 20000, the fonts differ at index 2, the piece
               // gets 'ab' and the run keeps the last character.
               int length = index - start;
               TextNode piece = new FormatState(run.getDocument(), run.text.substring(0, length + 0), run.getFormat().copy());
               piece.getFormat().setFontName(fontForChar(text.charAt(start)));
               run.getParentNode().insertChildAt(piece, run, false);
               run.setText(run.text.substring(length));
               start = index;
            }
         }

         run.getFormat().setFontName(fontForChar(text.charAt(start)));
         return 0;
      }
   }

   public static String fontForChar(char ch) {
      if (ch < 4352) {
         return "Courier New";
      } else if ((ch < 19968 || ch > 40959) && (ch < 11904 || ch > 12271) && (ch < 12544 || ch > 12591) && (ch < 12688 || ch > 12783) && (ch < 65072 || ch > 65103)) {
         if ((ch < 12288 || ch > 12543) && (ch < 12784 || ch > 12799) && (ch < 12832 || ch > 12895) && (ch < 12928 || ch > 13055) && (ch < 13056 || ch > 13311) && (ch < 64016 || ch > 64255)) {
            if ((ch < 4352 || ch > 4607) && (ch < 12592 || ch > 12687) && (ch < 43360 || ch > 43391) && (ch < 44032 || ch > 55295)) {
               if ((ch < 12800 || ch > 12831) && (ch < 12896 || ch > 12927) && (ch < 13312 || ch > 19903) && (ch < 63744 || ch > 64015)) {
                  if (ch >= 12272 && ch <= 12287) {
                     return "Microsoft YaHei";
                  } else {
                     return ch >= 40960 && ch <= 42191 ? "Microsoft Yi Baiti" : "Courier New";
                  }
               } else {
                  return "Malgun Gothic";
               }
            } else {
               return "Malgun Gothic";
            }
         } else {
            return "MS Gothic";
         }
      } else {
         return "Microsoft JhengHei";
      }
   }
}
