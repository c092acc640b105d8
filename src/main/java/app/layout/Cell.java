/*
 * Models an indexed cell whose merge status comes from its style. styleIndex names a style in
 * context.styles. A kind-4 run there is the merge area, the definition of that run's list is the
 * merge head, and any other cell with that area is a tail. getBorders and getMergeHead let tails
 * reuse the head's borders, falling back to the definition of style 12's list. Ordering uses index
 * alone.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.BooleanHash;
import java.util.Iterator;

public final class Cell implements Cloneable, Comparable {
    public String label;
    public BaseDocument context;
    public int index;
    public boolean hidden;
    public int prefix;
    public int styleIndex;
    public int flags;
    public ListLevels borders;

    @Override
    public final int compareTo(Object obj) {
        // Orders by index only, so cells with equal indexes compare as equal; the cast throws
        // ClassCastException for a non-Cell argument.
        return BitArrays.compareInts(this.index, ((Cell) obj).index);
    }

    /**
     * Leaves index and flags at zero and builds borders without a context, unlike the
     * four-argument constructor.
     */
    public Cell(BaseDocument context) {
        this.prefix = 1;
        this.styleIndex = 12;
        this.context = context;
        this.borders = new ListLevels();
    }

    public Cell(BaseDocument context, int index, int prefix, int flags) {
        this.prefix = 1;
        this.styleIndex = 12;
        this.context = context;
        this.index = index;
        // Overwrites the default of 1 set two lines above, so the argument is the final prefix and
        // also sizes the new borders.
        this.prefix = prefix;
        this.flags = flags;
        this.borders = new ListLevels(context, prefix);
    }

    public final Cell copyAt(BaseDocument context, int index) {
        try {
            // Object.clone copies fields shallowly, so borders is replaced with
            // borders.copy(context) for the new context; Cell implements Cloneable, so the catch
            // only wraps an exception that does not occur here.
            Cell cell = (Cell) clone();
            cell.context = context;
            cell.index = index;
            cell.borders = borders.copy(context);
            return cell;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public final ListLevels getBorders() {
        // A tail with an empty borders list reports its head's borders, and getMergeHead can
        // itself fall back to style 12's definition.
        return (isMergeTail() && borders.getCount() == 0) ? getMergeHead().borders : borders;
    }

    public final Run getMergeArea() {
        int i = this.styleIndex;
        // Ids 4095 and 12 are never looked up, and a found run counts only when its kind is 4;
        // everything else gives null.
        if (i != 4095 && i != 12) {
            Run run = this.context.styles.getStyleById(i, true);
            if (run != null && run.kind == 4) {
                return run;
            }
        }
        return null;
    }

    public final boolean isMergeHead() {
        Run mergeArea = getMergeArea();
        return mergeArea != null && mergeArea.getList().getDefinition() == this;
    }

    public final boolean isMergeTail() {
        Run mergeArea = getMergeArea();
        // True only when a merge area exists and its list definition is another cell; a cell
        // without an area is neither head nor tail.
        return (mergeArea == null || mergeArea.getList().getDefinition() == this) ? false : true;
    }

    /** Whether this is the definition of a list style (the merge head of its area, as ListItemMarker asks). */
    public final boolean isListStyle() {
        return isMergeHead();
    }

    public final Cell getMergeHead() {
        Cell cell = this;
        // Each step jumps to the current area's definition and stops at the first cell that is not
        // a tail.
        while (cell.isMergeTail()) {
            cell = cell.getMergeArea().getList().getDefinition();
        }
        if (cell.borders.getCount() > 0) {
            return cell;
        }
        // A head with no borders falls back to the definition of the list of style 12.
        return cell.context.styles.getStyleById(12, false).getList().getDefinition();
    }

    public final void setStyleIndex(int i) {
        this.styleIndex = i;
        // Stores 12 instead of 4095; getMergeArea still tests both values because the public field
        // can be set directly.
        if (i == 4095) {
            this.styleIndex = 12;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes prefix and the head and tail flags with multiplier 397 and XOR, then folds in each
        // border level in order, so reordered levels change the hash.
        int l = (((this.prefix * 397) ^ BooleanHash.hash(isMergeHead())) * 397) ^ BooleanHash.hash(isMergeTail());
        Iterator<LevelProperties> it = this.borders.iterator();
        while (it.hasNext()) {
            l = (l * 397) ^ it.next().hashCode();
        }
        return l;
    }
}
