package app.layout;

/** Non-visual properties of a picture (DrawingML cNvPicPr): its locks and extension list. */
public final class PictureProperties extends LineBase {
    @Override
    public final int getShapeKind() {
        return 3;
    }
}
