// Stand-in: the layered parts of preset shape type 84 (ShapeLayoutBuilder's smart structure for shape type 84); which outline points build which layer is not shown by any caller, so no layer is built here (neutral results: applyLayerValues adds nothing).
package app.layout;

import app.codec.PathOutline;

public final class ShadowStructure extends LayeredShape {
    @Override
    public final void applyLayerValues(int index, PathOutline outline) {
    }
}
