package app.layout;

/** Non-visual properties of a content part (cNvContentPartPr): its locks and whether it is a comment (isComment, default on). */
public final class ContentPartProperties extends LineBase {
    public boolean comment = true;

    @Override
    public final int getShapeKind() {
        return 5;
    }
}
