package app.layout;

import app.codec.NameTree;

/**
 * One style label of a diagram style definition (dgm:styleLbl): its name, 3-D scene and shape, its
 * text properties, the shape style it gives and its extension list.
 */
public final class StyleDef {
    public String name;
    public SymbolMap scene3d;
    public FrameProperties shape3d;
    public StyleSlot2 textProperties;
    public ShapeStyleBase shapeStyle;
    public NameTree<ExtensionEntry> extensions;
}
