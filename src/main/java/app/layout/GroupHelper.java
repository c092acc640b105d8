package app.layout;

import app.codec.MessageFormatter;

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

    /**
     * The field's type, told from its code as ContentParser tells a w:fldSimple's from its instruction: the first
     * word of the code, the text runs after the start up to the separator (or the end when the field has none), as
     * AlignmentHandlerBase.getRange(0) takes a field's code, given to FieldTypeUtil.parseFieldType.
     */
    public int getFieldType() {
        final StringBuilder code = new StringBuilder();
        for (DocumentNode node = this.start.nextSibling; node != null && node != this.separator && node != this.end;
                node = node.nextSibling) {
            if (node instanceof TextChunk) code.append(((TextChunk) node).text);
        }
        return FieldTypeUtil.parseFieldType(
                MessageFormatter.split(MessageFormatter.trim(code.toString(), ' '), ' ')[0]);
    }

    // Stand-in: settling the marks, an end without a start and where a field's picture goes are not shown by a
    // caller (neutral results: nothing done, the end).
    public void update() {
    }

    public void handleMissingStart() {
    }

    public DocumentNode getInsertionPoint() {
        return this.end;
    }
}
