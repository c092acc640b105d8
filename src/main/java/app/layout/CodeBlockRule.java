package app.layout;

import app.codec.DefaultRange;

/**
 * The code-block rule of ConverterHolder's converters: a code fence line, three or more '`' or '~' (CommonMark 4.5), counts
 * once. Kind code 3 is one of the two CellSpec.containsMarkers takes as ending a list (ListMarkerParser); the size is this
 * file's choice.
 */
public final class CodeBlockRule extends NodeSpec {
    public DefaultRange pattern = new DefaultRange("^ {0,3}(```|~~~)", 0);

    @Override
    public boolean matches(CellSpec spec) {
        if (!this.pattern.matches(spec.title))
            return false;
        this.kind++;
        return true;
    }

    @Override
    public int getKindCode() {
        return 3;
    }

    @Override
    public int getSize() {
        return 6;
    }
}
