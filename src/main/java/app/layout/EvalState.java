package app.layout;

/** The state an index handler is applied with (RowIndexHandler reads its sheet and pushes onto its sink as a ValueStack). */
public class EvalState {
    public SheetData sheet;
    public Object sink;
}
