package app.layout;

/**
 * The solver container record (OfficeArt type 0xF005) of one drawing: the rules that keep connectors, arcs and
 * callouts attached to their shapes. It is written after the shapes, and only when it holds a rule.
 */
public final class RuleContainer extends ElementBase {
    public RuleContainer() {
        super(61445);
    }
}
