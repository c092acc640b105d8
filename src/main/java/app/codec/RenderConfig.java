package app.codec;

/**
 * The settings a rendering runs with; graphics states keep the one they were made for.
 */
public class RenderConfig {
    /** The rendering mode a state made from these settings starts in. */
    public int mode;

    /** A graphics state for these settings that takes its fonts from the palette. */
    public RenderModeState resolve(ColorPalette fontSource, boolean locked) {
        RenderModeState state = new RenderModeState(this);
        state.mode = this.mode;
        state.fontSource = fontSource;
        state.locked = locked;
        return state;
    }
}
