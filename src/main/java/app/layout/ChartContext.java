package app.layout;

public final class ChartContext {
   public LayoutState frame;
   public AxisOptions cursor;
   public app.codec.Rectangle scope;

   /**
    * Stores the three references as given, with no checks.
    */
   public ChartContext(LayoutState frame, AxisOptions cursor, app.codec.Rectangle scope) {
      this.frame = frame;
      this.cursor = cursor;
      this.scope = scope;
   }
}
