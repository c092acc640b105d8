package app.layout;

import app.codec.NodeSet;
import app.layout.util.VisitedNode;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list's level entries (ShapeState.entries): the LayoutConfig of each overridden level, in the
 * order they were added. Two entry sets are equivalent when they hold as many entries and each
 * pair matches in what LayoutConfig's hash covers: the level settings, the immutable flag and, for
 * a mutable entry, hasOverride and then the weight.
 */
public final class ListLevelEntries implements Iterable<LayoutConfig> {
    public final ArrayList<LayoutConfig> items = new ArrayList<>();

    @Override
    public Iterator<LayoutConfig> iterator() {
        return items.iterator();
    }

    public boolean equivalentTo(ListLevelEntries other, NodeSet<VisitedNode> visited) {
        if (other == null || items.size() != other.items.size()) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            LayoutConfig own = items.get(i);
            LayoutConfig theirs = other.items.get(i);
            if (own.immutable != theirs.immutable || !own.settings.matchesLevel(theirs.settings, visited)) {
                return false;
            }
            if (!own.immutable && (own.hasOverride != theirs.hasOverride || own.hasOverride && own.weight != theirs.weight)) {
                return false;
            }
        }
        return true;
    }

    /** The comparison under the name ListTable.findEquivalentList gives it. */
    public boolean isEquivalent(ListLevelEntries other, NodeSet<VisitedNode> visited) {
        return equivalentTo(other, visited);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (LayoutConfig entry : items) {
            hash = hash * 397 ^ entry.hashCode();
        }
        return hash;
    }
}
