package app.layout;

// Stand-in: layers the table style's conditional formatting (the levels in context.levels) that applies to the current cell onto the paragraph properties TableStyleApplier builds; ConditionalStyle shows no properties to layer yet (neutral results: the properties are left as given).
public final class ParaState {
    public void apply(TableStyleApplier context, Layout props) {
    }
}
