package app.layout;

import app.codec.DefaultRange;

/**
 * The block-quote rule of ConverterHolder's converters: a line opening with '>' (CommonMark 5.1) counts once. Kind code and
 * size are this file's choice (no caller shows them); a quoted line is weighed as a list item, as plain mail quotes too.
 */
public final class BlockQuoteRule extends NodeSpec {
    public DefaultRange pattern = new DefaultRange("^ {0,3}>", 0);

    @Override
    public boolean matches(CellSpec spec) {
        if (!this.pattern.matches(spec.title))
            return false;
        this.kind++;
        return true;
    }

    @Override
    public int getKindCode() {
        return 2;
    }

    @Override
    public int getSize() {
        return 2;
    }
}
