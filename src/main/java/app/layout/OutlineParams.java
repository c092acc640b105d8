package app.layout;

/** The params of an outline effect (TextWrapRenderer makes them and sets the options' width). The type of options is declared nowhere yet, so options is not written here. */
public final class OutlineParams {
}
