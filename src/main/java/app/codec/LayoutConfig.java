package app.codec;

import java.util.ArrayList;

/**
 * The settings a Repeater lays out copies with: the mode (1 gives two copies), the brush of each
 * copy, the pivot's column and row, the linear part of the content transform (m00 to m11), the
 * depth scale and margin, and the x and y step of each copy by index. A base: the layouts handed to
 * a Repeater (ImageFilter's shadow layout, TextWrapRenderer's mask geometry, ShapeLayoutBuilder's
 * shape context) are its kinds.
 */
public abstract class LayoutConfig {
    public int mode;
    public ArrayList<Object> brushes = new ArrayList<Object>();
    public int columns;
    public int rows;
    public double m00;
    public double m01;
    public double m10;
    public double m11;
    public double scale;
    public double margin;
    public IndexSet stepX = new IndexSet();
    public IndexSet stepY = new IndexSet();

    /** The x step of the copy at that index (as Repeater shifts it). */
    public int getOffsetX(int index) {
        return stepX.valueAt(index);
    }

    /** The y step of the copy at that index (as Repeater shifts it). */
    public int getOffsetY(int index) {
        return stepY.valueAt(index);
    }
}
