/*
 * Field-run node of node type 22 that visitors reach through visitBlockFinder. It can also scan
 * forward for the closing FormField (type 25), skipping runs nested inside it.
 */
package app.layout;

public class BlockFinder extends FieldRun {


    @Override
    public boolean acceptVisitor(NodeVisitor visitor) {
        return DocumentNode.shouldContinue(visitor.visitBlockFinder(this));
    }

    @Override
    public int getNodeType() {
        return 22;
    }
    public byte[] rawData;
    public BlockFinder(BaseDocument rt, TextFormat tprops, int len) {
        super(rt, '\u0013', tprops, len);
    }

    /**
     * Walks a Scanner forward from this node and counts each type 22 as one more nesting level.
     * Returns the first type 25 met at level zero, or null if a type 23 or 24 comes first at that
     * level or the nodes run out.
     */
    public final FormField findMatchingEnd() {
        FormField end = null;
        Checks.verify(this.parentNode);

        Scanner scanner = Scanner.create(this);
        int nestLevel = 0;

        while (true) {
            while (scanner.moveNext(null, true, true, true, false, false)) {
                DocumentNode node = scanner.node;
                switch (node.getNodeType()) {
                    case 22:
                        ++nestLevel;
                        break;
                    case 23:
                        if (nestLevel == 0) {
                            return null;
                        }
                        break;
                    case 24:
                        if (nestLevel == 0) {
                            return null;
                        }

                        --nestLevel;
                        break;
                    // Example: types 22, 25, 24, 25 raise the level to 1, pass over the nested 25,
                    // drop back to 0, then return the last 25.
                    case 25:
                        if (nestLevel == 0) {
                            return (FormField) node;
                        }
                }
            }

            return end;
        }
    }

    // Stand-in: the handler of the field the marker opens (FormField.findAnnotation) is not written.
    public AlignmentHandlerBase getHandler() { return null; }
}
