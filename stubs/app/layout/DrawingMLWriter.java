package app.layout;

/**
 * Stand-in for the engine's DrawingML writer of the diagram parts (LabelUtil.writeDiagramParts calls it):
 * the drawing's shape tree (dsp:spTree), the data model's point and connection lists, its background
 * and whole-diagram formatting, a layout definition's sample data, the 3-D scene and shape properties
 * and a colour definition's colour lists. Written for real it is a whole DrawingML writer (every shape
 * kind, text bodies, effects) and would outgrow its one caller, so each method writes nothing: the
 * parts keep their root elements and whatever LabelUtil writes itself. Parameters whose types still
 * wait with the group are typed Object (the shape, points, connections, bg, whole, sample data, sp3d).
 */
public final class DrawingMLWriter {
    private DrawingMLWriter() {
    }

    /** The drawing's shape tree under the element name (dsp:spTree) from the diagram's drawing shape. */
    public static void writeShapeTree(String name, Object shape, WriteContext context) {
    }

    /** dgm:ptLst: the data model's points. */
    public static void writePointList(Object points, WriteContext context) {
    }

    /** dgm:cxnLst: the data model's connections. */
    public static void writeConnectionList(Object connections, WriteContext context) {
    }

    /** dgm:bg: the data model's background fill and effects. */
    public static void writeBackground(Object background, WriteContext context) {
    }

    /** dgm:whole: the data model's outline and effects. */
    public static void writeWhole(Object whole, WriteContext context) {
    }

    /** A layout definition's sample, style or colour data (dgm:sampData, dgm:styleData, dgm:clrData). */
    public static void writeSampleData(String name, Object data, WriteContext context) {
    }

    /** {prefix}:scene3d from the scene properties. */
    public static void writeScene3d(String prefix, Object scene, WriteContext context, boolean flag) {
    }

    /** {prefix}:sp3d from the shape's 3-D properties. */
    public static void writeShape3d(String prefix, Object shape3d, WriteContext context, boolean flag) {
    }

    /** A colour list of a colour definition's style label (dgm:fillClrLst ...). */
    public static void writeColorList(String name, ShapeProps colors, WriteContext context) {
    }
}
