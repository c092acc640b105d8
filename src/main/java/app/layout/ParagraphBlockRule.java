package app.layout;

// Stand-in: the paragraph rule of ConverterHolder's converters (a NodeSpec matched against a cell title; ParagraphRule is the "paragraph" family style, not a NodeSpec); its pattern and kind code show in no caller, so here it matches nothing (neutral results: matches false, kind code and size 0).
public final class ParagraphBlockRule extends NodeSpec {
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
