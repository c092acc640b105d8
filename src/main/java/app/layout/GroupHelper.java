package app.layout;

/**
 * The marks of a field as ContentParser closes it: the end just read, the separator and the start
 * popped off the reader's field stack.
 */
public class GroupHelper extends FieldNodes {
    /** Gives the field's type to its start, separator and end. */
    public void setFieldType(int type) {
        this.start.fieldType = type;
        if (this.separator != null) {
            this.separator.fieldType = type;
        }
        this.end.fieldType = type;
    }

    // Stand-in: telling the type from the field's code, settling the marks, an end without a start
    // and where a field's picture goes are not shown by a caller (neutral results: the start's type,
    // nothing done, the end).
    public int getFieldType() {
        return this.start.fieldType;
    }

    public void update() {
    }

    public void handleMissingStart() {
    }

    public DocumentNode getInsertionPoint() {
        return this.end;
    }
}
