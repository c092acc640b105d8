/*
 * Configures SeparatedFormatBase with the grouping pattern, a dot character and 3.
 */
package app.layout;

public final class DotSeparatedFormat extends SeparatedFormatBase {
   public DotSeparatedFormat() {
      super(FormatPatterns.grouping, '.', 3);
   }
}
