// Stand-in: the flattener of a shape's curves into line paths at a tolerance; it flattens nothing here (neutral results: the shape passed through).
package app.layout;

import app.codec.DocumentSource;
import app.codec.DrawContext;

/**
 * Flattens a label shape for highlighting (PieLabelLayout): the caller sets the document's font
 * measurer and the draw context, then flattens the shape at x and y tolerances.
 */
public final class ShapeScaler {
    public Measurer measurer;
    public DrawContext drawContext;

    public DocumentSource flatten(DocumentSource shape, float toleranceX, float toleranceY) {
        return shape;
    }
}
