package app.layout;

/**
 * The common base of the line and shape holders; each kind reports its shape kind code.
 */
public abstract class LineBase {
    public abstract int getShapeKind();
}
