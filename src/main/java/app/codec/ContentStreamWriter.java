package app.codec;

public final class ContentStreamWriter {
    public boolean inText;

    public boolean inTextArray;
    public boolean inSegment;

    public DocumentContext context;
    public ContentStream writer;
    public GraphicsState state;
    public Matrix2 textMatrix;

    /**
     * Sets the text matrix to the specified value.
     */
    public final void setTextMatrix(Matrix2 newMatrix) {
        // Any open TJ array is closed first, because an operator cannot appear inside the array
        // operand.
        closeTextArray();

        writer.writer.writeMatrix(newMatrix);
        writer.writer.write(" ");
        writer.writer.write("Tm");
        writer.writer.write(" ");
        // The matrix is written before it is recorded, and every operator is followed by a single
        // space as a separator.
        textMatrix = newMatrix;
    }

    /**
     * Sets the text rendering mode to the specified value.
     * If the rendering mode is already set to the provided value, no changes are made.
     */
    public final void setRenderMode(int mode) {
        // Nothing is written when the mode already matches, so a repeated call emits no Tr and
        // leaves an open text array open.
        if (mode == context.stateWriter.state.renderMode) {
            return;
        }

        closeTextArray();
        if (mode != context.stateWriter.state.renderMode) {
            context.stateWriter.state.renderMode = mode;
            String value = Integer.toString(mode);
            writer.writer.writeFormat("{0} Tr", value);
            writer.writer.write(" ");
        }
    }

    /**
     * Writes a color object to the output stream. Checks whether the provided color
     * matches the current color state for text or non-text elements. If it matches,
     * no changes are made.
     */
    public final void writeObject(Color2 color, boolean isText) {
        // When the color already matches, nothing is emitted and an open text array stays open.
        if (context.stateWriter.matchesColor(color, isText)) {
            return;
        }

        closeTextArray();
        context.stateWriter.setColor(color, isText, writer, state);
    }

    /**
     * Ends the current rendering segment.
     */
    public final void endSegment() {
        if (!inSegment) {
            return;
        }
        // The current font's pending run must be flushed before the array or the text object is
        // closed, so its glyphs land inside them.
        context.stateWriter.state.font.pendingRun.flush(writer.writer);
        inSegment = false;
    }

    /**
     * Closes the current text array if it is open, ensuring all pending elements
     * are properly handled and marking it as closed.
     */
    public final void closeTextArray() {
        if (!inTextArray) {
            return;
        }

        // Ends the segment before "] TJ", so the pending run is written inside the array.
        endSegment();

        PdfWriter bw = writer.writer;
        bw.write("] TJ");
        bw.write(" ");

        inTextArray = false;
    }

    /**
     * Ends the current text rendering mode and outputs any necessary text array content.
     */
    public final void endText() {
        if (!inText) {
            return;
        }

        // Closes the array before ET, so text objects are always ended in the order: segment,
        // array, text.
        closeTextArray();

        PdfWriter bw = writer.writer;
        bw.write("ET");
        bw.write(" ");

        inText = false;
    }

    /**
     * Compares two float values for approximate equality within a small epsilon range.
     * This method is used to determine if two float values are approximately equal, accounting
     * for potential rounding errors in floating-point arithmetic.
     */
    public static boolean approxEquals(float a, float b) {
        // The tolerance is an absolute 0.001 passed to MathUtil.nearlyEqual.
        return MathUtil.nearlyEqual(a, b, 1.0E-3f);
    }

    /**
     * Creates a vertically flipped text matrix at the position packed in bits,
     * skewed when the font needs a synthetic italic.
     */
    public static Matrix2 createMatrix(FontMetricsCache font, long bits) {
        // The low 32 bits of bits hold the x coordinate as raw float bits, while
        // GeometryUtil.unpackY extracts y; -1 in the fourth position flips the y axis.
        return new Matrix2(1, 0, (font.needsSyntheticItalic() ? 0.34906584f : 0), -1, Float.intBitsToFloat((int) bits), GeometryUtil.unpackY(bits));
    }

    /**
     * Constructs a new ContentStreamWriter instance.
     */
    public ContentStreamWriter(DocumentContext dc, ContentStream writer, GraphicsState state) {
        this.context = dc;
        this.writer = writer;
        this.state = state;
    }

    /**
     * Multiplies a horizontal offset of scale / 1000 times the font size into the current text matrix.
     */
    public final void appendHorizontalScale(int scale, float fontSize) {
        float scaleX = scale / 1000.0f;
        float scaleY = 1.0f;
        float shear = 0.0f;
        // For scale 500 and font size 12, the translation is 0.5 × 12 = 6, with scale 1 on both
        // axes; textMatrix must already be set.
        float translateX = fontSize * scaleX;
        float translateY = 0.0f;

        Matrix2 transform = new Matrix2(
                scaleY, shear,
                translateY, scaleY,
                translateX, translateY
        );

        textMatrix.multiply(transform);
    }
}
