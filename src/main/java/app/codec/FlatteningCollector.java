// Stand-in: the collector that flattens a rendered tree into one list of nodes (TextBlock, when its clip options ask for flatten; nothing sets that option yet). No file shows the flattening, so the visited group is kept whole: the list holds the rendered group itself, and the group TextBlock builds from it draws the same content.
package app.codec;

import java.util.ArrayList;

public final class FlatteningCollector {
    public final ArrayList<DocumentStream2> nodes = new ArrayList<>();

    public final NodeVisitor visitor = new NodeVisitor() {
        @Override
        public void visitGroup(GroupNode group) {
            nodes.add(group);
        }
    };

    public FlatteningCollector finish() {
        return this;
    }
}
