package app.codec;

/**
 * Tells whether a drawing holds a path: visiting a Flag (a path shape) sets found. TransformPipeline
 * asks it of the part SplitCollector splits off, to pick the primary part.
 */
public final class PathProbe extends BaseNode {
    public boolean found;

    @Override
    public void visitFlag(Flag flag) {
        this.found = true;
    }

    /** Flag.accept hands the path shape here (NodeVisitor's name; the in-build BaseNode stand-in is no NodeVisitor, so no @Override). */
    public void visitNode(Flag flag) {
        visitFlag(flag);
    }
}
