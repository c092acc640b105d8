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

    // Stand-in: the colour modifier of the given percentage for the default and rule tables (DefaultStyles,
    // RuleSet); which modifier each table means is not given by any file.
    public static LuminanceModifier fromPercent(double percent) { return null; }
    // Stand-in: as fromPercent (RuleSet).
    public static LuminanceModifier scale(double percent) { return null; }
    // Stand-in: as fromPercent (RuleSet).
    public static LuminanceModifier convert(double percent) { return null; }
    // Stand-in: the colour id RuleSet takes for its third style of a group; no file gives its value.
    public static final int AUTO = 0;
    // Stand-in: the colour indices DefaultStyles makes one style each for from key 35; no file gives them.
    public static final int[] COLOR_INDICES = new int[0];
}
