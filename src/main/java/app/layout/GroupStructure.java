// Stand-in: the layered parts of the preset shape types 53 and 54 (ShapeLayoutBuilder picks it by shape type); it builds no parts here (neutral results: applyLayerValues adds nothing, so no layer is drawn).
package app.layout;

import app.codec.PathOutline;

public final class GroupStructure extends LayeredShape {
    @Override
    public final void applyLayerValues(int index, PathOutline outline) {
    }
}
