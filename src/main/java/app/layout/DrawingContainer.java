package app.layout;

/**
 * The container record of one drawing (OfficeArt type 0xF002): its drawing record (shape count and
 * last shape id), the top group container and the rest. drawingType tells which shape list it was
 * built from (0 the main shapes, 1 the overlay shapes); it is written as a byte before the record.
 */
public class DrawingContainer extends ElementBase {
    public int drawingType;

    public DrawingContainer() {
        super(61442);
    }

    public final ShapeWrapper getGroupContainer() {
        return (ShapeWrapper) this.findChild(ShapeWrapper.class);
    }

    public final ShapeCountRecord getDrawingRecord() {
        return (ShapeCountRecord) this.findChild(ShapeCountRecord.class);
    }

    // Stand-in: renumbers the drawing's shapes and refreshes its count record (DrawingStreamWriter); the walk is not shown, so nothing is changed.
    public static void updateDrawingRecord(DrawingContainer drawing, ShapeCountRecord record) {
    }
}
