package app.layout;

/**
 * The run formatting a form field's result line is written with (FieldResultField hands
 * TextLineBuilder.buildLine one): a copy of the field start's format for each chunk, as
 * FormulaBuilder styles the text it writes for a field.
 */
public class FieldResultSource implements FormatOptions {
    public AlignmentHandlerBase field;

    public FieldResultSource(AlignmentHandlerBase field) {
        this.field = field;
    }

    @Override
    public TextFormat getProps() {
        return this.field.nodes.start.format.copy();
    }
}
