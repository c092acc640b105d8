/*
 * Pairs a non-negative index with non-null text; both are checked only in the constructor, and the
 * public fields can be reassigned afterwards.
 */
package app.layout;

import java.util.Objects;

public final class IndexedName {
   public int index;
   public String text;

   public IndexedName(int index, String text) {
      if (index < 0) {
         throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
      } else {
         this.index = index;
         this.text = Objects.requireNonNull(text, "value");
      }
   }
}
