package app.layout;

import java.util.ArrayList;

/**
 * The fields a writer has open, innermost last (FieldCharWriter pushes a field's run with its node
 * index when it writes a field character, and pops it again when that character is closed).
 */
public class FieldStack {
    public ArrayList<FieldRun> runs = new ArrayList<>();
    public ArrayList<Integer> nodeIndices = new ArrayList<>();

    public void push(int nodeIndex, FieldRun run) {
        this.nodeIndices.add(nodeIndex);
        this.runs.add(run);
    }

    /** Takes the innermost field off the stack. */
    public void pop(int nodeIndex) {
        if (this.runs.isEmpty()) {
            return;
        }
        this.runs.remove(this.runs.size() - 1);
        this.nodeIndices.remove(this.nodeIndices.size() - 1);
    }
}
