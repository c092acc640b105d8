/*
 * Describes a cell: a reader, caption, title and two id sets. It can test whether the cell has a
 * caption or marker ids, and whether the reader is ready with fewer than 1024 units held.
 */
package app.layout;

import app.codec.InputReader;
import app.codec.NodeSet;
import app.codec.StringUtil;
import java.util.Iterator;

public final class CellSpec {
    public InputReader lineHeight;
    public int count;
    public String caption;
    public String title;
    public NodeSet<Integer> primaryIds;
    public NodeSet<Integer> secondaryIds;

    public CellSpec(InputReader inputReader0) {
        this.lineHeight = inputReader0;
    }

    // true if any id is 3 or 6
    public static boolean containsMarkers(NodeSet<Integer> nodeSet0) {
        // The loop stops at the first 3 or 6 it finds. An empty set returns false.
        Iterator<Integer> iterator0 = nodeSet0.iterator();
        boolean found = false;
        do {
            if(!iterator0.hasNext()) {
                return false;
            }
            int v = ((int)iterator0.next());
            if(v == 3 || v == 6) {
                found = true;
            }
        } while(!found);
        return true;
    }

    public final boolean hasMarkers() {
        // A caption with text is enough on its own; otherwise the secondary ids decide.
        return StringUtil.hasText(this.caption) || CellSpec.containsMarkers(this.secondaryIds);
    }

    public final boolean isAvailable() {
        // A size of 1024 or more means not available, without trying the reader.
        if(this.lineHeight.size >= 1024) {
            return false;
        }
        if(this.lineHeight.isReady()) {
            return true;
        }
        // Only one refill is attempted, and readiness after it is the answer.
        this.lineHeight.refill();
        return this.lineHeight.isReady();
    }
}
