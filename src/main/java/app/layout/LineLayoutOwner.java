// Stand-in: the owner of the layout a LinePainter draws for (LayoutInfo.owner), giving the document whose output override LinePainter.emit applies; no file shows the owner, so it gives a document without an override.
package app.layout;

public class LineLayoutOwner {
    public static final LineLayoutOwner NONE = new LineLayoutOwner();

    public LineOutputDocument getDocument() { return LineOutputDocument.NONE; }
}
