/*
 * Walks field delimiter runs in order, tracking open fields on a stack and in a depth counter, and
 * hands each run to subclass hooks. processChar decides for each run whether it goes out as plain
 * text through handleText or is treated as a real field. For a real field, a begin run triggers
 * handleField with the parsed code, and an end run triggers endField. isFieldBoundary decides
 * which fields count as real, and processHyperlink feeds a shape's hyperlink through the same
 * handleField hook.
 */
package app.layout;

import app.codec.FieldCodeUtil;
import app.codec.ObjectList;

public abstract class FieldParser {
    /**
     * Holds a field's begin run until its separator arrives, then the separator run until the end
     * arrives.
     */
    public ObjectList<FieldRun> stack = new ObjectList<FieldRun>();
    /**
     * Counts fields whose code part is open. It is raised at begin and lowered at the separator,
     * or at the end when the field had no separator.
     */
    public int depth = 0;
    
    public final void processChar(FieldRun run) {
        var field = run;
        String str;
        switch (run.getNodeType()) {
            case 22:
                this.stack.push(run);
                this.depth++;
                str = "begin";
                break;
            case 23:
                // The separator replaces its field's begin run on the stack.
                this.stack.pop();
                this.stack.push(run);
                this.depth--;
                str = "separate";
                break;
            case 24:
                // Depth is lowered here only when no separator has already lowered it for this
                // field.
                if (this.stack.pop().getNodeType() == 22) this.depth--;
                str = "end";
                break;
            default:
                throw new IllegalStateException("Field delimiter expected.");
        }
        var isField = field.fieldType == 88;
        // Runs whose fieldType is not 88, and runs of fields that fail isFieldBoundary, are passed
        // on as text with the delimiter's name.
        if (!isField || !this.isFieldBoundary(field)) {
            this.handleText(field, str);
            return;
        }
        switch (run.getNodeType()) {
            case 22:
                var fi = FieldCode.parse(run.getField().getCode());
                // When the field's end run sits inside a Shape, neither handleField nor endField
                // is called, so the two hooks stay paired.
                var isShape2 = run.getField().nodes.end.parent instanceof Shape;
                if (!isShape2) this.handleField(fi.type, fi.switches, fi.target, fi.comment);
                break;
            case 23:
                break;
            case 24:
                var isShape = run.getField().nodes.end.parent instanceof Shape;
                if (!isShape) this.endField();
                break;
            default:
                throw new IllegalStateException("Unknown field char occurred.");
        }
    }

    public abstract void handleField(String str1, String str2, String str3, String str4);

    public abstract void handleText(FieldRun field, String str);

    public abstract void endField();

    public final boolean hasFields() {
        var hasItems = this.stack.size() > 0;
        return hasItems;
    }

    public boolean isFieldBoundary(FieldRun run) {
        boolean valid = false;
        var cp = run.fieldType;

        var cr = run.getField();
        // A field not found (FieldRun.getField finds none) is no boundary: its characters are written as they are.
        if (cr == null) return valid;
        // A field counts only when its begin, separator and end runs are in one story, its begin
        // run's parent is not deleted, and its code parses to a non-empty type.
        if (cr.nodes.start.getStory() == cr.nodes.separator.getStory() && cr.nodes.start.getStory() == cr.nodes.end.getStory()) {
            if (cr.nodes.start.parentNode.isDeleted()) return valid;

            var parser = FieldCode.parse(cr.getCode());
            if (FieldCodeUtil.isEmpty(parser.type)) return valid;

            valid = true;
        }
        return valid;
    }

    public final boolean isInField() {
        var inField = this.depth != 0;
        return inField;
    }

    public final boolean isFieldSeparator() {
        // True only inside a field's code part whose innermost open run has fieldType 88 and
        // passes isFieldBoundary.
        var separator = this.isInField() && this.peekTop().fieldType == 88 && this.isFieldBoundary(this.peekTop()) ? true : false;
        return separator;
    }

    public final FieldRun peekTop() {
        // Returns null on an empty stack instead of failing.
        if (this.stack.size() == 0) return null;
        var run = this.stack.peek();
        return run;
    }

    public final void processHyperlink(ContainerShape shape) {
        this.handleField(FieldCodeUtil.getType(shape.getText2()), FieldCodeUtil.getSwitches(shape.getText2()), shape.getTarget(), shape.getSubAddress());
    }

    /** Parses a field's value from its destination text. */
    // Stand-in: no file shows the value's syntax; the text passed through.
    public static String parseValue(Object context, String text) {
        return text;
    }
}
