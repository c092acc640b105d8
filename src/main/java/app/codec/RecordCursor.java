// Stand-in: the reader of the EMF+ records carried in a comment record (MetafilePlayer: the stream and the end of the embedded records, whether drawing is pending, the brush of the record being played, the object assembler, and the readers of rectangles and the matrix order); drawString draws nothing (neutral result), and a brush named by a brush object's id builds nothing, since brush objects are not decoded (no table of theirs is shown).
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

    /** count rectangles, each read as readShapeRect reads one. */
    public Rectangle[] readRects(int count) {
        Rectangle[] rects = new Rectangle[count];
        for (int i = 0; i < count; i++) {
            rects[i] = readShapeRect();
        }
        return rects;
    }

    /** A rectangle of the record (MS-EMFPLUS): four 16-bit integers x, y, width, height with the C flag (0x4000), else four floats. */
    public Rectangle readShapeRect() {
        EmfPlusInput in = context.cache;
        if (!context.hintSource.fields.compressed()) {
            return in.readRect();
        }
        float x = in.readShort();
        float y = in.readShort();
        float width = in.readShort();
        return new Rectangle(x, y, width, in.readShort());
    }

    /** The A flag (0x2000) of a world-transform record (MS-EMFPLUS): set, the matrix is post-multiplied (TransformState mode 3, appended); clear, pre-multiplied (mode 2). */
    public int matrixOrder() {
        return context.hintSource.fields.bit(2) ? 3 : 2;
    }

    public void drawString() {
    }

    /**
     * The brush a fill record names, reset before each record and built into the fill. reset reads the record's
     * BrushId (MS-EMFPLUS, before the record's other fields): with the S flag (0x8000) an ARGB colour, else a brush
     * object's id.
     */
    public final class Brush {
        private Color2 color;

        public void reset() {
            boolean solid = context.hintSource.fields.bit(0);
            Color2 read = context.cache.readColor();
            color = solid ? read : null;
        }

        /** A solid colour's fill. Stand-in: a brush object's fill is none (brush objects are not decoded). */
        public Drawable build() {
            return color == null ? null : new BrushValue(color);
        }
    }
}
