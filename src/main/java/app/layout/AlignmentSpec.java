package app.layout;

/**
 * One column of a math matrix (the kind-19 element GraphProperties keeps them in its options): its justification,
 * a horizontal position code as PositionMapper names them (1 left, 2 center, 3 right; FormulaBuilder sets them from
 * an EQ field's \al, \ac and \ar, and DrawingWriter2 writes them as \mmcJc).
 */
public final class AlignmentSpec {
    public int justification;

    public void setAlignment(int value) {
        this.justification = value;
    }

    public AlignmentSpec copy() {
        AlignmentSpec spec = new AlignmentSpec();
        spec.justification = this.justification;
        return spec;
    }
}
