package app.layout;

/**
 * The non-visual properties of a drawing object; the holder type names its element: 0 nvCxnSpPr,
 * 1 nvGraphicFramePr, 2 nvGrpSpPr, 3 nvPicPr, 4 nvSpPr, 5 nvContentPartPr.
 */
public abstract class NonVisualProperties {
    /** The cNvPr child every holder but nvContentPartPr writes. */
    public DrawingProps drawingProps;
    /** The holder's own child (cNvSpPr, cNvPicPr, cNvGrpSpPr, ...), which getShapeKind tells apart. */
    public LineBase properties;

    public abstract int getHolderType();
}
