/*
 * Abstract contract for a selection over Symbol nodes held as bit sets: replace one or many
 * selections, union into them, test emptiness and copy.
 */
package app.codec;

import java.util.BitSet;
import java.util.List;

public abstract class SelectionState {
    public abstract void setNodes(List<Symbol> nodes);

    public abstract void setSelection(BitSet selection);

    public abstract boolean isEmpty();

    public abstract SelectionState copy();

    public abstract void unionSelection(BitSet selection);

    public abstract void setSelections(BitSet[] selections);
}
