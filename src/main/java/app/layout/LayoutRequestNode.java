package app.layout;

/**
 * A piece of layout work queued on a layout root (LayoutNode.enqueue): its priority and the handler
 * that does the work when runLayoutPass drains the queue. A plain holder.
 */
public class LayoutRequestNode {
    public int priority;
    public Handler handler;

    /** Does the work of a queued request. */
    public interface Handler {
        void handle(LayoutRequestNode node);
    }
}
