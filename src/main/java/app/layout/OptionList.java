package app.layout;

import java.util.ArrayList;

/**
 * The columns of a math matrix (GraphProperties.options), one entry per column, in order. The RTF writer walks them
 * by index and groups neighbours of equal justification into one \mmc with its \mcount (DrawingWriter2).
 */
public final class OptionList {
    public final ArrayList<AlignmentSpec> items = new ArrayList<>();

    /** Adds count columns with these properties (every caller adds one at a time). */
    public final void add(AlignmentSpec spec, int count) {
        for (int i = 0; i < count; i++) {
            this.items.add(spec);
        }
    }

    public final AlignmentSpec get(int index) {
        return this.items.get(index);
    }

    public final int getCount() {
        return this.items.size();
    }
}
