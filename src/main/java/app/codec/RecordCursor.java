// Stand-in: the reader of the EMF+ records carried in a comment record (MetafilePlayer: the stream and the end of the embedded records, whether drawing is pending, the brush of the record being played, the object assembler, and the readers of rectangles and the matrix order); how the rectangles are read is not shown by any caller (neutral results: no rectangles, null rectangle, order 0; drawString draws nothing; the brush builds nothing).
package app.codec;

public final class RecordCursor {
    public final RenderContext context;
    public OutputSink input;
    public int end;
    public boolean pending;
    public boolean boldFlag;
    public final Brush brush = new Brush();
    public final ObjectAssembler objectParser;

    public RecordCursor(RenderContext context) {
        this.context = context;
        this.objectParser = new ObjectAssembler(context);
    }

    public Rectangle[] readRects(int count) {
        return new Rectangle[0];
    }

    public Rectangle readShapeRect() {
        return null;
    }

    public int matrixOrder() {
        return 0;
    }

    public void drawString() {
    }

    /** The brush a fill record names, reset before each record and built into the fill. */
    public static final class Brush {
        public void reset() {
        }

        public Drawable build() {
            return null;
        }
    }
}
