package app.layout;

/** A markup block whose lines a following line can join: FieldCodeState (case 10) tests the last child of the preceding block with instanceof and, when it is one, adds the line's content to its lines (InlineParagraph.lines). No file uses a member of its own yet; its members come when the files that use them land. */
public abstract class SimpleSegmentNode extends InlineParagraph {
}
