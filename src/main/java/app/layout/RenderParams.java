package app.layout;

import app.codec.IntStack;

/**
 * What a Renderer draws with (DrawingWriter2.createRenderer's renderers take it in render): the
 * context accessor (warnings, logger, services, styles), the transform stack each renderer pushes
 * its frame on for the time it draws and pops in finally (StorageRoot applies it to the shapes), the
 * marker the shapes' effects take, the options a renderer's own copy draws with, and the packed
 * size of the page (low float bits width, high float bits height) the page's RenderContext scales.
 * A child renderer's parameters are built from the same accessor (ChartPlotter, ImageShapeOp).
 */
public class RenderParams {
    public ContextAccessor accessor;
    public TransformUpdater updater = new TransformUpdater();
    /** The chart style indexes being drawn: ChartPlotter pushes its chart's style and pops it when done. */
    public IntStack session = new IntStack();
    public Marker marker;
    public Object options;
    public long size;

    public RenderParams(ContextAccessor accessor) {
        this.accessor = accessor;
    }
}
