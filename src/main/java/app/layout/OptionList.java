package app.layout;

import java.util.ArrayList;

/**
 * The columns of a math matrix (GraphProperties.options), one AlignmentSpec per column in order. DrawingWriter2
 * writes runs of equally justified neighbours as one \mmc group with their count.
 */
public final class OptionList {
    public final ArrayList<AlignmentSpec> items = new ArrayList<>();

    public int getCount() {
        return this.items.size();
    }

    public AlignmentSpec get(int index) {
        return this.items.get(index);
    }

    /** Adds count columns of the given justification (FormulaBuilder adds one column a call). */
    public void add(AlignmentSpec spec, int count) {
        for (int i = 0; i < count; i++) {
            this.items.add(spec);
        }
    }
}
