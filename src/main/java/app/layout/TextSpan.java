/*
 * Adds leading and trailing space, using FloatingBlockLayout.defaultSpacing when lead is 0.
 */
package app.layout;

public final class TextSpan {
   public int lead;
   public int trail;

   public final int span() {
      int trailing = this.trail;
      int leading = this.lead;
      if (leading == 0) {
         leading = FloatingBlockLayout.defaultSpacing;
      }

      return trailing + leading;
   }

   public TextSpan(int lead, int trail) {
      this.lead = lead;
      this.trail = trail;
   }
}
