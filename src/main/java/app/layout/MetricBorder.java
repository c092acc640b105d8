// Stand-in: the border drawer of a chart's image box (ShapeLayoutBuilder: four side lines laid out around a rectangle, corners adjusted, then edges, joins and corners drawn); the line layout and drawing are a renderer no caller shows, so nothing is laid out or drawn here (neutral results: hasVisibleBorders false).
package app.layout;

import app.codec.Rectangle;

public final class MetricBorder {
    public final int kind;

    public MetricBorder(int kind) {
        this.kind = kind;
    }

    public void reset() {
    }

    public void layout(Rectangle bounds, BorderLine left, BorderLine right, BorderLine top, BorderLine bottom) {
    }

    public void adjustCorners(BorderLine right, BorderLine bottom) {
    }

    public boolean hasVisibleBorders() {
        return false;
    }

    public void begin() {
    }

    public void drawEdges(DrawableRasterizer draw) {
    }

    public void drawJoins(DrawableRasterizer draw) {
    }

    public void drawCorners(DrawableRasterizer draw) {
    }

    public void end() {
    }
}
