package app.layout;

import app.codec.Color2;

/**
 * A shape's fill: type, colours, opacities, image data and the style built from them
 * (ShapeFillProperties keeps them in the shape's property map).
 */
public interface FillFormat {
    void setImageData(byte[] data);
    LayoutSettings createStyle(FillContext sp);
    void setOpacity(double val);
    int getFillType();
    byte[] getImageData();
    void setForeColor(Color2 val);
    double getOpacity();
    double getFillToTop();
    void setFillType(int value);
    double getFillToLeft();
    boolean isFilled();
    boolean hasShadeType();
    Color2 getForeColor();
    Color2 getBackColor();
    void setFilled(boolean val);
    double getBackOpacity();
    void setShape(Shape value);
    double getAngle();
    StyleSlot[] getShadeColors();
    int getFocus();
}
