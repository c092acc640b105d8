package app.layout;

import app.codec.Color2;

/**
 * The placeholder colour of a style matrix entry (schemeClr val="phClr"): it stands for the colour the
 * shape's style reference gives, so it has no value of its own and only its transforms are kept.
 */
public final class SchemeColorRef extends ColorBase {
    @Override
    public int getType() {
        return 3;
    }

    @Override
    public ColorBase copy() {
        SchemeColorRef copy = new SchemeColorRef();
        copyBaseTo(copy);
        return copy;
    }

    @Override
    public Color2 toColor(RenderContext context) {
        return Color2.EMPTY;
    }
}
