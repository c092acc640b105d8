package app.layout;

/**
 * A paragraph part (kind 32) laid out in a {@link LayoutFrame}: its place in the frame's chain,
 * offsets and extents, and the lock/placeholder state the layout checks.
 */
public class Frameable extends ParentPart {
    public LayoutFrame frame;
    public LayoutFrame owner;
    public LayoutFrame layout;
    public Frameable linkedFrame;
    public Object nextFrame;
    public Object parentFrame;
    public Object style;
    public boolean locked;
    public boolean placeholder;
    public boolean isIsolated;
    public int baseline;
    public int offsetX;
    public int width;
    public int bottom;
    public int inset;
    public int lineOffset;
    public int frameExtent;
    public int frameTrim;
    public int scaleValue;

    @Override
    public int getKind() {
        return 32;
    }

    public LayoutFrame getOwner() {
        return this.owner;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isPlaceholder() {
        return this.placeholder;
    }
}
