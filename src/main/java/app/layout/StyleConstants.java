package app.layout;

/**
 * The colour modifiers of the built-in chart styles (ChartRenderer.pickStyle, DefaultStyles, RuleSet).
 */
public final class StyleConstants {
    private StyleConstants() {
    }

    /** A tint of the given percentage (86.0 is an 86% tint: 86% of the colour, 14% white). */
    public static LuminanceModifier tint(double percent) {
        TintModifier tint = new TintModifier();
        tint.value = percent / 100.0d;
        return tint;
    }

    /** A shade of the given percentage (58.0 is a 58% shade: 58% of the colour, 42% black). */
    public static LuminanceModifier shade(double percent) {
        ShadeModifier shade = new ShadeModifier();
        shade.value = percent / 100.0d;
        return shade;
    }
}
