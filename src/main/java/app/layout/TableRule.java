package app.layout;

// Stand-in: the rule that tells whether a block of the plain-text input is a table (ConverterHolder lists it among the block rules); no caller shows how a table is recognised, nor its kind code (neutral results: matches nothing, kind code the inherited kind, size 0).
public final class TableRule extends NodeSpec {
    @Override
    public boolean matches(CellSpec spec) {
        return false;
    }

    @Override
    public int getKindCode() {
        return this.kind;
    }

    @Override
    public int getSize() {
        return 0;
    }
}
