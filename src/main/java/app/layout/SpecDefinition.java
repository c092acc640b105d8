package app.layout;

import app.codec.CompoundItem;

/** The spec LabelUtil.computeShapeBounds builds its box properties from: the section's chart properties and the axes mapping (index to index, in the order 1, 3, 2, 0). */
public class SpecDefinition {
    public ChartProperties spec;
    public CompoundItem<Integer, Integer> axesMapping;

    public SpecDefinition(ChartProperties spec, CompoundItem<Integer, Integer> axesMapping) {
        this.spec = spec;
        this.axesMapping = axesMapping;
    }
}
