package app.layout;

/**
 * The chart's style table (EditRange.getStyles): cached label styles by code.
 */
public final class ChartStyles {

	public app.codec.LruCache<PlotSnapshot> styles = new app.codec.LruCache<>(0);

   /**
    * Returns the cached state for code, or a fresh LabelStyle when no slot is cached.
    */
   public final LabelStyle getRules(int code)  {
      PlotSnapshot slot = styles.get(code);
      if (slot != null) {
         return slot.state;
      }
      return new LabelStyle();
   }

}
