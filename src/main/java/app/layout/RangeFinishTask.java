package app.layout;

/** A task a field update session runs at order 3 over the range of a field (TocField registers one per update, after its RangeUpdateTask). */
public class RangeFinishTask {
    public EditRange range;

    public RangeFinishTask(EditRange range) {
        this.range = range;
    }
}
