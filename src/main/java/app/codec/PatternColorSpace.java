package app.codec;

/**
 * The Pattern colour space: a fill or stroke painted with a named pattern of the page's resources
 * (BrushWriter writes "/Pattern cs" and "/P1 scn"). A coloured pattern carries its own colours, so the
 * space has no colour components and a colour gives no operands.
 */
public final class PatternColorSpace extends ColorSpace {
    @Override
    public int getComponentCount() {
        return 0;
    }

    @Override
    public String getName() {
        return "/Pattern";
    }

    @Override
    public String getColorInstruction(Color2 color) {
        return "";
    }

    @Override
    public String getFillOperator() {
        return "scn";
    }

    @Override
    public String getStrokeOperator() {
        return "SCN";
    }
}
