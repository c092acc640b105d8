package app.layout;

public final class ChartContext {
   public LayoutState frame;
   public BaseOperator cursor;
   public app.codec.Rectangle scope;

   /**
    * Stores the three references as given, with no checks.
    */
   public ChartContext(LayoutState frame, BaseOperator cursor, app.codec.Rectangle scope) {
      this.frame = frame;
      this.cursor = cursor;
      this.scope = scope;
   }
}
