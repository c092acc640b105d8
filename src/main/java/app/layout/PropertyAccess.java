package app.layout;

import app.codec.Color2;

/**
 * The line properties of a shape (ChartPropertyReader reads them from the shape's property map):
 * colours, width, dash, join, cap, arrows and the line's image.
 */
public interface PropertyAccess {
    Color2 getForeground();

    Color2 getBackground();

    void setBackground(Color2 value);

    int getColumnCount();

    boolean isVisibleBoth();

    void setVisibleBoth(boolean value);

    double getScale();

    int getSizeCode();

    double getWidthPt();

    void setWidthPt(double value);

    int getSpacingCode();

    int getDashStyle();

    int getAlignmentCode();

    void setAlignmentCode(int value);

    int getRotation();

    int getJoinType();

    int getLineStyle();

    void setLineStyle(int value);

    int getFlags();

    int getLineCap();

    void setLineCap(int value);

    byte[] getImageData();

    int getArrowType();
}
