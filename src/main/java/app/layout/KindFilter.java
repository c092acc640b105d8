package app.layout;

/** Accepts the nodes whose node type is one of the given kinds (TocField lists the names of kinds 9 and 10). */
public final class KindFilter extends FilterBase {
    public final int[] kinds;

    public KindFilter(int[] kinds) {
        this.kinds = kinds;
    }

    @Override
    public final boolean matches(DocumentNode node) {
        for (int kind : kinds) {
            if (node.getNodeType() == kind) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean allowsEmpty() {
        return false;
    }
}
