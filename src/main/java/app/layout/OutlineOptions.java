// Result type of OutlineParams.options, written from its caller: TextWrapRenderer:65 sets the outline width (the converted offset) on it.
package app.layout;

/** The options of an outline effect: its width. */
public final class OutlineOptions {
    public int width;
}
