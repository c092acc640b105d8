/*
 * Combines two SelectionState children, node1 first and node2 second, and is empty only when both
 * children are empty. unionSelection takes node1's union set and adds node2's when node1 is empty.
 * setSelection takes node2's selection and adds node1's when node2 is empty. setSelections adds
 * node2's union set to the entry of every index in node1's selection. The two combined sets are
 * computed on first request and then cached.
 */
package app.codec;

import app.util.calc.TextMathUtils;

import java.util.BitSet;
import java.util.List;

public final class PairNode extends SelectionState {
    public BitSet bitSet1;
    public BitSet bitSet2;
    public final boolean empty;
    public SelectionState node1;
    public SelectionState node2;

    @Override // app.codec.SelectionState
    public final boolean isEmpty() {
        return this.empty;
    }

    public PairNode(SelectionState setNode, SelectionState setNode2) {
        this.node1 = setNode;
        this.node2 = setNode2;
        this.empty = setNode.isEmpty() && this.node2.isEmpty();
    }

    @Override // app.codec.SelectionState
    public final void setNodes(List<Symbol> list) {
        this.node1.setNodes(list);
        this.node2.setNodes(list);
    }

    @Override // app.codec.SelectionState
    public final void setSelection(BitSet bitSet) {
        // bitSet2 is filled once and reused, so later changes to the children are not reflected.
        // copy builds a fresh node whose caches start empty.
        if (this.bitSet2 == null) {
            this.bitSet2 = new BitSet();
            this.node2.setSelection(this.bitSet2);
            if (this.node2.isEmpty()) {
                this.node1.setSelection(this.bitSet2);
            }
        }
        bitSet.or(this.bitSet2);
    }

    @Override // app.codec.SelectionState
    public final SelectionState copy() {
        return new PairNode(this.node1.copy(), this.node2.copy());
    }

    @Override // app.codec.SelectionState
    public final void unionSelection(BitSet bitSet) {
        if (this.bitSet1 == null) {
            this.bitSet1 = new BitSet();
            this.node1.unionSelection(this.bitSet1);
            if (this.node1.isEmpty()) {
                this.node2.unionSelection(this.bitSet1);
            }
        }
        bitSet.or(this.bitSet1);
    }

    @Override // app.codec.SelectionState
    public final void setSelections(BitSet[] bitSets) {
        this.node1.setSelections(bitSets);
        this.node2.setSelections(bitSets);
        BitSet bitSet = new BitSet();
        this.node2.unionSelection(bitSet);
        BitSet bitSet2 = new BitSet();
        this.node1.setSelection(bitSet2);
        // the search starts at bit 0
        int i = -1;
        while (true) {
            int i2 = i + 1;
            int nextSetBit = bitSet2.nextSetBit(i2);
            if (nextSetBit < 0) {
                return;
            }
            // Every index set in node1's selection must be below bitSets.length. For example, if
            // node1 selects {2, 5} and node2's union is {7}, then bitSets[2] and bitSets[5] each
            // gain bit 7.
            bitSets[nextSetBit].or(bitSet);
            i = nextSetBit;
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder append = TextMathUtils.charToBuilder('(').append(this.node1.toString()).append(", ").append(this.node2.toString());
        append.append(')');
        return append.toString();
    }
}
