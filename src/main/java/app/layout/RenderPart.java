// Stand-in: the renderer of one part of a timed box's lines; it draws nothing here (neutral results: visit does nothing).
package app.layout;

/** One part of a TimedBox's lines handed to the drawing visitor (the part PartCursor stands on, or null for a skipped or absent part, and whether the box has started). */
public class RenderPart {
    public Part part;
    public boolean started;

    public RenderPart(Part part, boolean started) {
        this.part = part;
        this.started = started;
    }

    public void visit(LayoutVisitor visitor) {
    }
}
