package app.layout;

import java.util.ArrayList;

/**
 * The parts a layout pass walked through, in order (LayoutNode.runLayoutPass pushes each part it
 * visits on its way to the target).
 */
public final class CursorPath {
    public ArrayList<Part> parts = new ArrayList<>();

    public void push(Part part) {
        this.parts.add(part);
    }
}
