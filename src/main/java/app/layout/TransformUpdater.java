package app.layout;

/**
 * The transform stack a renderer draws with (RenderParams.updater): each renderer pushes its frame for
 * the time it draws and pops it in finally, and StorageRoot reads its state (scale, rotation) and
 * applies it to the shapes. The other members come with the renderers that call them.
 */
public class TransformUpdater {
    /** The scale and rotation (degrees) the shape being drawn is drawn with; none at first. */
    public static class State {
        public double scaleX = 1D;
        public double scaleY = 1D;
        public double rotation;
    }

    private final State state = new State();

    public State getState() {
        return state;
    }
}
