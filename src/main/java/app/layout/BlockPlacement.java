// Result type of FloatingBlockLayout.getBounds(boolean) and getPosition(), written from LabelUtil's callers (trimming a node reads getBounds(false).getBottom() and .start.position; shifting a block reads getPosition().start.section/.position/.column into a new AnchorPosition): where the block starts and its bottom.
package app.layout;

public class BlockPlacement {
    public AnchorPosition start;
    private int bottom;

    public int getBottom() {
        return this.bottom;
    }
}
