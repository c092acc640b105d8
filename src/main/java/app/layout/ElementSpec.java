package app.layout;

import app.codec.Color2;

/**
 * A fill as its users see it (FillBase implements it): its colours and their alpha values, raw
 * picture bytes, the style slots of a gradient, the borders/shading it paints, and its owner.
 */
public interface ElementSpec {
    StyleSlot[] getStyleSlots();

    double getOffset();

    int getFlags();

    void setMode(int value);

    Color2 getColor();

    Color2 getBaseColor();

    LayoutSettings getBorders(DrawContext context);

    byte[] getBytes();

    void setBytes(byte[] bytes);

    double getValue();

    void setValue(double value);

    boolean hasValue();

    double getBaseValue();

    void setFillPaint(Color2 color);

    void setEnabled(boolean enabled);

    double getSpacing();

    double getIndent();

    boolean isHidden();

    void setOwner(Shape shape);

    int getTypeCode();
}
