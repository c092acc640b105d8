package app.layout;

/** A task a field update session runs at its current order over the range of a field (TocField registers one per update). */
public class RangeUpdateTask {
    public EditRange range;

    public RangeUpdateTask(EditRange range) {
        this.range = range;
    }
}
