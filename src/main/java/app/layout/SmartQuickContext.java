package app.layout;

import app.codec.NodeVisitor;
import app.codec.PathOutline;

/**
 * Walks a shape's drawing for its layered parts (ShapeLayoutBuilder, shapes with a smart
 * structure): each polyline of the drawing goes to the structure's applyLayerValues with its
 * index in drawing order. A failure is logged to logger by the caller.
 */
public final class SmartQuickContext extends NodeVisitor {
    public final DocumentLogger logger;
    public LayeredShape structure;
    /** How many polylines were handed on so far. */
    public int count;

    public SmartQuickContext(DocumentLogger logger) {
        this.logger = logger;
    }

    @Override
    public void visitPolyline(PathOutline polyline) {
        this.structure.applyLayerValues(this.count++, polyline);
    }
}
