/*
 * Series style that only reports series type 1.
 */
package app.layout;

public final class SingleCounter extends BaseSeriesStyle {
   @Override
   public final int getSeriesType() {
      return 1;
   }
}
