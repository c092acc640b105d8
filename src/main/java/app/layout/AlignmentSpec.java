package app.layout;

/**
 * The properties of one column of a math matrix (GraphProperties, kind 19): its justification, which the RTF writer
 * writes as \mmcJc (DrawingWriter2.writeMathElement) and the EQ field's \al, \ac and \ar switches set to 1, 2 and 3
 * (FormulaBuilder).
 */
public final class AlignmentSpec {
    public int justification;

    public final void setAlignment(int justification) {
        this.justification = justification;
    }

    /** A column with the same properties (FormulaBuilder gives each column its own). */
    public final AlignmentSpec copy() {
        AlignmentSpec spec = new AlignmentSpec();
        spec.justification = this.justification;
        return spec;
    }
}
