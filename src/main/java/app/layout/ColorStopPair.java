package app.layout;

/** Two colour-stop values of a gradient; LinearGradient adds both to its argument list, first first. */
public final class ColorStopPair {
    public CssValue first;
    public CssValue second;
}
