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

    /**
     * Refreshes the drawing record from the drawing's shape records (0xF00A, groups and the background included):
     * the count of shapes and the largest shape id ([MS-ODRAW] OfficeArtFDG csp and spidCur). DrawingStreamWriter
     * gives the group shape the drawing's first id before the call and reserves the ids from it up to spidLast.
     * The shapes keep the ids they were written with: no caller shows a renumbering.
     */
    public static void updateDrawingRecord(DrawingContainer drawing, ShapeCountRecord record) {
        record.shapeCount = record.spidLast = 0;
        countShapes(drawing, record);
    }

    private static void countShapes(ElementBase parent, ShapeCountRecord record) {
        for (ElementBase child : parent.children) {
            if (child instanceof ShapeRecord) {
                record.shapeCount++;
                record.spidLast = Math.max(record.spidLast, ((ShapeRecord) child).shapeId);
            }
            countShapes(child, record);
        }
    }
}
