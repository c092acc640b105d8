package app.layout;

import app.codec.BitArrays;

public final class WhitespaceBuffer {
   public StringBuilder buffer;

   public WhitespaceBuffer() {
      this.buffer = new StringBuilder();
   }

   public WhitespaceBuffer(String string) {
      this.buffer = new StringBuilder(string);
   }

   public void clear() {
      this.buffer.setLength(0);
   }

   public boolean isEmpty() {
      return this.buffer.length() == 0;
   }

   public int leadingWhitespaceLength() {
      int i = 0;

      while (i < this.buffer.length()) {
         char character = this.buffer.charAt(i);
         if (!AlignmentNames.isWhitespace(character)) {
            break;
         }

         i++;
      }

      return i;
   }

   public String collectWhitespace() {
      StringBuilder stringBuilder = new StringBuilder();

      for (int i = 0; i < this.buffer.length(); i++) {
         char character = this.buffer.charAt(i);
         if (AlignmentNames.isWhitespace(character)) {
            stringBuilder.append(character);
         }
      }

      return stringBuilder.toString();
   }

   public String leadingWhitespace() {
      int i = this.leadingWhitespaceLength();
      if (i > 0) {
         char[] array = new char[i];
         this.buffer.getChars(0, 0 + i, array, 0);
         return new String(array);
      } else {
         return "";
      }
   }

   public void replaceNulls() {
      BitArrays.replaceAll(this.buffer, "\u0000", null);
   }

   public void trimLeading() {
      int i = this.leadingWhitespaceLength();
      if (i > 0) {
         this.buffer.delete(0, 0 + i);
      }
   }

   public boolean hasNonWhitespace() {
      for (int i = 0; i < this.buffer.length(); i++) {
         char character = this.buffer.charAt(i);
         if (!AlignmentNames.isWhitespace(character)) {
            return true;
         }
      }

      return false;
   }
}
