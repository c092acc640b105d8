// Stand-in: the visitor that paints a chart label's paths with the label run's stroke and fill; it paints nothing here (neutral results: the paths are left as they are).
package app.layout;

import app.codec.BaseNode;
import app.codec.Drawable;
import app.codec.StrokeStyle;

/**
 * Made by PieLabelLayout with the stroke and fill built from the first text run's paints and
 * whether the run had a fill and a stroke, and run over the arranged label shapes.
 */
public final class LabelFill extends BaseNode {
    public final StrokeStyle stroke;
    public final Drawable fill;
    public final boolean hasFill;
    public final boolean hasStroke;

    public LabelFill(StrokeStyle stroke, Drawable fill, boolean hasFill, boolean hasStroke) {
        this.stroke = stroke;
        this.fill = fill;
        this.hasFill = hasFill;
        this.hasStroke = hasStroke;
    }
}
