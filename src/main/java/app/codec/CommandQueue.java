package app.codec;

/**
 * Where the EMF+ player's drawing goes: target is the whole drawing, current the group the next
 * element joins. A group is made under the transform and clip in force when its first element comes;
 * a change of either ends it (current null), so the next element starts a new one.
 */
public final class CommandQueue {
    public PaintContext owner;
    public GroupNode target = new GroupNode();
    public GroupNode current;

    public CommandQueue(PaintContext owner) {
        this.owner = owner;
    }

    /** Adds the element to the current group; nothing for null (a record that drew nothing). */
    public void append(DrawingNode element) {
        if (element == null) {
            return;
        }
        if (this.current == null) {
            this.current = new GroupNode();
            this.current.transform = this.owner.transform.getTransform().copy();
            this.current.clip = this.owner.clipState.cachedPath;
            this.target.addChild(this.current);
        }
        this.current.addChild((DocumentStream2) element);
    }

    /** EMF+ Clear: the whole surface inside the clip filled with color, whatever the transform. */
    public void clear(Color2 color) {
        ShapeRegion all = new ShapeRegion();
        Flag fill = RegionConverter.toPath(all);
        all.release();
        fill.fill = new BrushValue(color);
        GroupNode group = new GroupNode();
        group.transform = new Matrix2();
        group.clip = this.owner.clipState.cachedPath;
        group.addChild(fill);
        this.target.addChild(group);
        this.current = null;
    }
}
