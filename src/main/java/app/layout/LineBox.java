package app.layout;

/** One line box of a text context (TextBoxMetrics reads the position of the line boxes LayoutUtil gives). */
public class LineBox {
    public int position;
}
