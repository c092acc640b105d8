package app.layout;

/** Non-visual properties of a group shape (DrawingML cNvGrpSpPr): its locks and extension list. */
public final class GroupProperties extends LineBase {
    @Override
    public final int getShapeKind() {
        return 2;
    }
}
