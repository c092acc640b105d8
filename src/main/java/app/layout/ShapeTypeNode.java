/*
 * Describes a drawing node whose kind must be one of 7, 8, 11, 12, 14, 16, 24 or 25, any other
 * value throwing at construction. It accepts whatever DrawingWriterBase allows as a child and is
 * neither a break nor a spacer.
 */
package app.layout;

public final class ShapeTypeNode extends DrawingWriterBase {
    public int offset = 0;
    public int kind;

    public ShapeTypeNode(int kind) {
        if (kind == 7 || kind == 8 || kind == 11 || kind == 12 || kind == 14 || kind == 16 || kind == 24 || kind == 25) {
            this.kind = kind;
            return;
        }
        throw new IllegalStateException("Please report exception");
    }

    @Override
    public final boolean matches(DocumentNode documentNode) {
        return DrawingWriterBase.isAllowedChild(documentNode);
    }

    @Override
    public final int getKind() {
        return this.kind;
    }

    @Override
    public final boolean isBreak() {
        return false;
    }

    @Override
    public final boolean isSpacer() {
        return false;
    }
}
