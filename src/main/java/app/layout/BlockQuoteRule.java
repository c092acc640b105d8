package app.layout;

// Stand-in: the block-quote rule of ConverterHolder's converters (a NodeSpec matched against a cell title); its pattern and kind code show in no caller, so here it matches nothing (neutral results: matches false, kind code and size 0).
public final class BlockQuoteRule extends NodeSpec {
    @Override
    public boolean matches(CellSpec spec) {
        return false;
    }

    @Override
    public int getKindCode() {
        return 0;
    }

    @Override
    public int getSize() {
        return 0;
    }
}
