package app.layout;

import app.codec.Flag;
import app.codec.PathOutline;

/**
 * The shaded parts of a preset shape drawn in layers (ShapeLayoutBuilder builds one per shape type
 * with a smart structure, DoubleLayerShape for type 16): up to four parts, each a path made on
 * first use, appended to the shape's drawing in layer order. applyLayerValues hands a subclass the
 * points of the shape's outlines to build its parts from.
 */
public abstract class LayeredShape {
    /** The parts by layer; a layer no subclass asked for stays null and is not drawn. */
    public final Flag[] parts = new Flag[4];

    public final Flag layer(int index) {
        if (this.parts[index] == null) {
            this.parts[index] = new Flag();
        }
        return this.parts[index];
    }

    /** The first layer, drawn right after the shape's own content. */
    public final Flag baseLayer() {
        return layer(0);
    }

    public abstract void applyLayerValues(int index, PathOutline outline);
}
