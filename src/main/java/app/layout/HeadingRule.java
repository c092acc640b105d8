package app.layout;

import app.codec.DefaultRange;

/**
 * The heading rule of ConverterHolder's converters: a line opening with one to six '#' (CommonMark 4.2, an ATX heading)
 * counts once. The kind code and size are this file's choice (no caller shows them; kind codes 4 and 5 are
 * LinkReferenceRule's and ListMarkerParser's); a heading is as telling as a fence or a table's delimiter row.
 */
public final class HeadingRule extends NodeSpec {
    public DefaultRange pattern = new DefaultRange("^ {0,3}#{1,6}(\\s|$)", 0);

    @Override
    public boolean matches(CellSpec spec) {
        if (!this.pattern.matches(spec.title))
            return false;
        this.kind++;
        return true;
    }

    @Override
    public int getKindCode() {
        return 1;
    }

    @Override
    public int getSize() {
        return 6;
    }
}
