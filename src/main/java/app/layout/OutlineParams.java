package app.layout;

/** The params of an outline effect (TextWrapRenderer makes them and sets the options' width). */
public final class OutlineParams {
    public final OutlineOptions options = new OutlineOptions();
}
