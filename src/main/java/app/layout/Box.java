package app.layout;

/**
 * The layout box of a field (FieldConverter maps the field's start, separator and end nodes to
 * one each): the field character it lays out, its type, and on the end box the start and separator
 * boxes it closes. The spans of the field's result sit inside it, so a span finds its field through
 * Span2.findTypedAncestor, and a box finds the field around it as its container box.
 */
public abstract class Box extends Span2 {
    public FieldRun fieldNode;
    public Box start;
    public Box separator;

    public int getFieldType() {
        return this.fieldNode.fieldType;
    }

    /** The type findTypedAncestor matches: the field's type (13 and 70 are asked for). */
    public int getBoxType() {
        return getFieldType();
    }

    /** The nearest field box around this one, or null. */
    public Box getContainerBox() {
        return findTypedAncestor(true);
    }

    public void setStart(Box start) {
        this.start = start;
    }

    public void setSeparator(Box separator) {
        this.separator = separator;
    }

    public abstract boolean isAnchored();

    // Stand-in: the box's wrapping (RunNestingTracker turns it into a wrap mode).
    public Object getWrapping() { return null; }
}
