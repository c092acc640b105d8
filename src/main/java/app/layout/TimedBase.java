package app.layout;

/**
 * Base of the timed layout nodes (TimedBox): a node of the laid-out text (the renderer enters and
 * leaves it) that gives its start and end time in seconds and walks its own parts.
 */
public abstract class TimedBase extends BaseLayoutNode2 {

    public TimedBase(Part source) {
        super(source, null);
    }

    public abstract float getStartSeconds();

    public abstract float getEndSeconds();

    public abstract void visit(LayoutVisitor visitor);
}
