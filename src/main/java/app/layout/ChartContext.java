package app.layout;

public final class ChartContext {
   public LayoutState frame;
   public AxisOptions cursor;
   public app.codec.Rectangle scope;
   // Stand-in: the text a chart frame lays out (ChartBounds reads its text body's columns and insets; LayoutSource's comment names this field); no file sets it, so it stays null and ChartBounds takes its 2-column fallback.
   public LayoutSource layoutSource;

   /**
    * Stores the three references as given, with no checks.
    */
   public ChartContext(LayoutState frame, AxisOptions cursor, app.codec.Rectangle scope) {
      this.frame = frame;
      this.cursor = cursor;
      this.scope = scope;
   }
}
