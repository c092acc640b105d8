// Stand-in: the layered parts of preset shape types 97 and 98 (ShapeLayoutBuilder's smart structure for shape type 97 and 98); which outline points build which layer is not shown by any caller, so no layer is built here (neutral results: applyLayerValues adds nothing).
package app.layout;

import app.codec.PathOutline;

public final class PictureStructure extends LayeredShape {
    @Override
    public final void applyLayerValues(int index, PathOutline outline) {
    }
}
