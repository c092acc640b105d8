/*
 * A document node that carries a count and a level. level starts at 2, and count starts at 0
 * unless the second constructor supplies it. The deprecated accessors read and write these two
 * fields. The offset accessors ignore their input: getOffset always gives -1, and setOffset stores
 * nothing.
 */
package app.layout;

public final class NumberedSpan extends DocumentNode implements Countable, WrapperNode {

    public int count;
    public int level;

    @Override
    @Deprecated
    public final int getCount() {
        return count;
    }

    public NumberedSpan(BaseDocument ctx) {
        super(ctx);
        // Both constructors set level 2, so setLevel is the only way to give the node another
        // level.
        this.level = 2;
    }

    public NumberedSpan(BaseDocument ctx, int count) {
        super(ctx);
        this.level = 2;
        this.count = count;
    }

    @Override
    public final boolean acceptVisitor(NodeVisitor visitor) {
        // The visitor's result passes through DocumentNode.shouldContinue to decide whether traversal
        // goes on.
        return DocumentNode.shouldContinue(visitor.visitNumberedSpan(this));
    }

    @Override
    @Deprecated
    public final void setLevel(int level) {
        this.level = level;
    }

    @Override
    public final int getNodeType() {
        // Reports type number 12 for every instance, whatever its count or level.
        return 12;
    }

    @Override
    @Deprecated
    public final int getOffset() {
        return -1;
    }

    @Override
    @Deprecated
    public final void setCount(int count) {
        this.count = count;
    }

    @Override
    @Deprecated
    public final int getLevel() {
        return level;
    }

    @Override
    @Deprecated
    public final void setOffset(int offset) {}
}
