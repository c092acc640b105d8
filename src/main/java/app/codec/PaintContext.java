package app.codec;

/**
 * The graphics state of the EMF+ record player (MetafilePlayer): the queue its drawing goes to, the
 * world and page transform, the clip, and the states that Save and BeginContainer keep under their
 * index (saveStack) for Restore and EndContainer to take back.
 */
public final class PaintContext {
    public RenderContext context;
    public CommandQueue queue;
    public NodeStack saveStack = new NodeStack();
    public TransformState transform;
    public PathBuilder clipState;

    public PaintContext(RenderContext context) {
        this.context = context;
        this.queue = new CommandQueue(this);
        this.transform = new TransformState(context);
        this.clipState = new PathBuilder(this.queue);
        // A new transform ends the group drawn under the old one.
        this.transform.addListener(() -> this.queue.current = null);
    }

    /** A copy of the transform and the clip, tagged with the record's index. */
    public ObjectSlot createSave(int index) {
        SavedState saved = new SavedState();
        saved.depth = index;
        saved.baseTransform = this.transform.baseTransform.copy();
        saved.currentTransform = this.transform.currentTransform.copy();
        saved.scale = this.transform.scale;
        saved.clip = this.clipState.region == null ? null : this.clipState.region.copy();
        return saved;
    }

    /** Puts back the transform and the clip a slot of createSave holds; nothing for null (no such index). */
    public void restore(ObjectSlot slot) {
        if (slot == null) {
            return;
        }
        SavedState saved = (SavedState) slot;
        this.transform.baseTransform = saved.baseTransform.copy();
        this.transform.currentTransform = saved.currentTransform.copy();
        this.transform.scale = saved.scale;
        this.transform.cachedTransform = null;
        this.transform.notifyChanged();
        this.clipState.reset();
        this.clipState.region = saved.clip == null ? null : saved.clip.copy();
        this.clipState.cachedPath = null;
        this.clipState.refresh();
    }

    /**
     * Combines region, given in world units, with the clip by the EMF+ combine mode: 0 replace,
     * 1 intersect, 2 union, 3 xor, 4 exclude, 5 complement. region stays the caller's.
     */
    public void setClip(ShapeRegion region, int combineMode) {
        ShapeRegion added = region.copy();
        added.transform(MatrixConverter.toAndroid(this.transform.getTransform()));
        // No clip is the unbounded region.
        ShapeRegion clip = this.clipState.region == null ? new ShapeRegion() : this.clipState.region;
        switch (combineMode) {
            case 0:
                clip.release();
                clip = added;
                break;
            case 1:
                clip.intersect(added);
                break;
            case 2:
                clip.union(added);
                break;
            case 3:
                clip.xor(added);
                break;
            case 4:
                clip.subtract(added);
                break;
            case 5:
                added.subtract(clip);
                clip.release();
                clip = added;
                break;
            default:
                throw new IllegalArgumentException("Unknown clip combine mode " + combineMode + ".");
        }
        if (clip != added) {
            added.release();
        }
        this.clipState.region = clip;
        this.clipState.cachedPath = null;
        this.clipState.refresh();
    }

    /** Drops the clip and the saved states. */
    public void dispose() {
        this.clipState.reset();
        while (this.saveStack.nodes.size() > 0) {
            this.saveStack.nodes.pop().dispose();
        }
    }

    /** A state kept by createSave. */
    public static final class SavedState extends ObjectSlot {
        public Matrix2 baseTransform;
        public Matrix2 currentTransform;
        public float scale;
        public ShapeRegion clip;

        @Override
        public void dispose() {
            if (this.clip != null) {
                this.clip.release();
                this.clip = null;
            }
        }
    }
}
