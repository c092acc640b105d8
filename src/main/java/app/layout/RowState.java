package app.layout;

// Stand-in: layers the table style's conditional formatting (the levels in context.levels) that applies to the current cell onto the row properties TableStyleApplier builds; ConditionalStyle shows no properties to layer yet (neutral results: the properties are left as given).
public final class RowState {
    public void apply(TableStyleApplier context, RowProperties props) {
    }
}
