/*
 * Pairs a Cell definition in a document with a list of per-level override entries. The definition
 * is either passed in or resolved lazily from definitionIndex through context.lists, and the
 * queries below reach it through getDefinition. Level lookups consult the entries first and
 * otherwise fall back to the definition's levels, clamped to range. Instances are ordered by index
 * alone, while equals and hashCode use the definition's structure and the entries. copyWith
 * rebinds a clone to another document.
 */
package app.layout;

import app.util.BitmapUtils;
import app.codec.BitArrays;
import app.codec.NodeSet;
import app.layout.util.VisitedNode;

import java.util.Objects;

public class ShapeState implements Cloneable, Comparable {
    public BaseDocument context;
    public ListLevelEntries entries;
    public int index;
    public Cell definition;
    public int definitionIndex;

    /**
     * Leaves definition null and definitionIndex at 0, so the first getDefinition call resolves id
     * 0 in context.lists.
     */
    public ShapeState(BaseDocument context, int index) {
        this.entries = new ListLevelEntries();
        this.context = context;
        this.index = index;
    }

    public ShapeState(Cell definition, int index) {
        this.entries = new ListLevelEntries();
        this.definition = definition;
        this.context = definition.context;
        // definitionIndex is recorded so that a copy can re-resolve the definition in another
        // document.
        this.definitionIndex = definition.index;
        this.index = index;
    }

    public ListLevels getStyle() {
        Cell head = this.getDefinition().getMergeHead();
        return head.borders;
    }

    // The definition is looked up lazily when only its index is known.
    public final Cell getDefinition() {
        if (this.definition == null) {
            ListTable cells = this.context.lists;
            int definitionIndex = this.definitionIndex;
            this.definition = cells.findLevelById(definitionIndex);
        }

        return this.definition;
    }

    @Override
    public int hashCode() {
        int definitionHash = this.getDefinition().hashCode();
        // Hashing resolves the definition if it is still unset. The definition hash is multiplied
        // by 397 before being XORed with the entries hash.
        return definitionHash * 397 ^ this.entries.hashCode();
    }

    @Override
    public int compareTo(Object other) {
        ShapeState state = (ShapeState) other;
        // Ordering uses index only and ignores the definition and entries that equals compares.
        return BitArrays.compareInts(this.index, state.index);
    }

    public Run getDrawing() {
        // A definition whose styleIndex is 12 yields no merge area.
        if (this.getDefinition().styleIndex != 12) {
            Cell definition = this.getDefinition();
            return definition.getMergeArea();
        } else {
            return null;
        }
    }

    public boolean isAttached() {
        return this.getDefinition().prefix != 0;
    }

    public final LayoutConfig findPrimaryEntry(int level) {
        // An unattached definition (prefix 0) only matches entries at level 0, whatever level is
        // requested.
        if (!this.isAttached()) {
            level = 0;
        }

        for (LayoutConfig entry : this.entries) {
            // The first immutable entry at the level wins, and later entries at the same level are
            // ignored.
            if (entry.settings.getLevel() == level && entry.immutable) {
                return entry;
            }
        }

        return null;
    }

    public final LayoutConfig findSecondaryEntry(int level) {
        for (LayoutConfig entry : this.entries) {
            if (entry.settings.getLevel() == level && entry.hasOverride) {
                return entry;
            }
        }

        return null;
    }

    public final LevelProperties getStyleAt(int level) {
        LayoutConfig entry = this.findPrimaryEntry(level);
        if (entry != null) {
            return entry.settings;
        } else {
            // Without a matching entry, the level comes from the merge head's borders, clamped to
            // their range.
            ListLevels style = this.getStyle();
            return style.levelClamped(level);
        }
    }

    public final int getSpan(int level) {
        LayoutConfig entry = this.findSecondaryEntry(level);
        if (entry != null) {
            // Every entry reaching this line has hasOverride set, so the expression reduces to
            // whether the entry is immutable. An immutable entry gives its settings' value; any
            // other gives its weight.
            return !entry.hasOverride || !entry.immutable ? entry.weight : entry.settings.getValue();
        } else {
            // Without an entry, the span comes from definition.getBorders(), whereas getStyle
            // reads the merge head's borders.
            Cell definition = this.getDefinition();
            ListLevels borders = definition.getBorders();
            return borders.levelClamped(level).getValue();
        }
    }

    public final ShapeState copyWith(BaseDocument context, int index) {
        ShapeState copy;
        try {
            // Object.clone copies fields shallowly, so definition and entries are replaced below.
            // Clearing definition makes the copy re-resolve definitionIndex in the new context.
            copy = (ShapeState) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }

        copy.context = context;
        copy.index = index;
        copy.definition = null;
        copy.entries = new ListLevelEntries();

        for (LayoutConfig entry : this.entries) {
            ListLevelEntries copyEntries = copy.entries;
            // Each entry is rebound to the new context through withSettings instead of being
            // shared with the original.
            LayoutConfig moved = entry.withSettings(context);
            BitmapUtils.appendItem(copyEntries.items, moved);
        }

        return copy;
    }

    @Override
    public boolean equals(Object other) {
        // Null is unequal and the same reference is equal. Otherwise the runtime class must be
        // exactly ShapeState, so a subclass instance never compares equal.
        if (BitArrays.isSameRef(null, other)) {
            return false;
        } else if (BitArrays.isSameRef(this, other)) {
            return true;
        } else {
            Class otherClass = other.getClass();
            if (ShapeState.class != otherClass) {
                return false;
            } else {
                ShapeState state = (ShapeState) other;
                // A fresh visited set is passed into isEquivalent and shared by all the nested
                // comparisons below.
                return this.isEquivalent(state, new NodeSet<>());
            }
        }
    }

    public final boolean isEquivalent(ShapeState other, NodeSet<VisitedNode> visited) {
        if (other == null) {
            return false;
        }

        Cell own = this.getDefinition();
        Cell theirs = other.getDefinition();
        // This state's definition must resolve to non-null, or requireNonNull throws
        // NullPointerException.
        Objects.requireNonNull(own);
        boolean same = false;
        // Definitions can only match when their prefix, level count, and merge head and tail flags
        // all agree.
        if (theirs != null && own.prefix == theirs.prefix && own.borders.getCount() == theirs.borders.getCount()
                && own.isMergeHead() == theirs.isMergeHead() && own.isMergeTail() == theirs.isMergeTail()) {
            Run area = own.getMergeArea();
            // When this definition has no merge area, the area comparison is skipped.
            if (area == null || area.equivalentTo(theirs.getMergeArea(), visited)) {
                same = true;
                for (int level = 0; level < own.borders.getCount(); level++) {
                    if (!own.borders.levelAt(level).matchesLevel(theirs.borders.levelAt(level), visited)) {
                        same = false;
                        break;
                    }
                }
            }
        }

        if (!same) {
            return false;
        }

        // The entries are compared only after the definitions have matched.
        return this.entries.equivalentTo(other.entries, visited);
    }
}
