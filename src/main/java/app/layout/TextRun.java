/*
 * Holds a run of text with its kind, offset, underline flag and list format.
 */
package app.layout;

import java.util.Objects;

public final class TextRun {
   public int kind;
   public ListFormat format;
   public String text;
   public boolean underlined;
   public int offset;

   /**
    * Starts with empty text at offset 0.
    */
   public TextRun(int kind) {
      this.kind = kind;
      this.text = "";
      this.offset = 0;
   }

   public TextRun(String text, int offset, int kind) {
      // A null text throws NullPointerException with the message "text".
      Objects.requireNonNull(text, "text");
      this.kind = kind;
      this.text = text;
      this.offset = offset;
   }

   public String getText() {
      return this.text;
   }
}
