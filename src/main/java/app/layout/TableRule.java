package app.layout;

import app.codec.DefaultRange;

/**
 * The table rule of ConverterHolder's converters: a pipe table's delimiter row (GFM 4.10: cells of '-' with optional ':',
 * split by '|') under a line holding a '|' (the header row, CellSpec.caption) counts once. Kind code 6 is one of the two
 * CellSpec.containsMarkers takes as ending a list (ListMarkerParser); the size is this file's choice.
 */
public final class TableRule extends NodeSpec {
    public DefaultRange pattern = new DefaultRange("^ {0,3}(\\|\\s*:?-+:?\\s*\\|?|:?-+:?\\s*\\||\\|?\\s*:?-+:?\\s*(\\|\\s*:?-+:?\\s*)+\\|?)\\s*$", 0);

    @Override
    public boolean matches(CellSpec spec) {
        if (spec.caption == null || spec.caption.indexOf('|') < 0 || !this.pattern.matches(spec.title))
            return false;
        this.kind++;
        return true;
    }

    @Override
    public int getKindCode() {
        return 6;
    }

    @Override
    public int getSize() {
        return 6;
    }
}
