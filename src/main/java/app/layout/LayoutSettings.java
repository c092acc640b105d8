package app.layout;

import app.codec.BitArrays;
import app.codec.Color2;
import app.codec.JsonFormattable;

/**
 * Shading of a run or a paragraph, pooled like the other formatting values: a pattern number (0 none,
 * 0xFFFF nil, 14 to 25 the line patterns, the others percentages), the pattern's colour and the fill
 * colour behind it. Both colours start automatic.
 */
public final class LayoutSettings extends HashBuilder {
    public static final LayoutSettings DEFAULT = new LayoutSettings(null);
    public int pattern;
    public Color2 patternColor = Color2.AUTO;
    public Color2 fillColor = Color2.AUTO;
    /** Theme colour names of the pattern colour and the fill (w:themeColor, w:themeFill); null when none. */
    public String foregroundTheme;
    public String backgroundTheme;
    /** The tint and shade of each theme colour (w:themeTint, w:themeShade, w:themeFillTint, w:themeFillShade); null when none. */
    public String themeTint;
    public String themeShade;
    public String themeFillTint;
    public String themeFillShade;
    // Stand-in: the colour and the time ListItemRenderer.writeItemSpacing hands BackgroundWriter.startShading for a
    // list label under paragraph shading, as a bullet's LabelShading gives them; no file shows how a paragraph
    // shading gives them, and nothing calls writeItemSpacing (ElementRenderer declares it, no file calls it), so none.
    public String color;
    public JsonFormattable timestamp;

    public LayoutSettings(MapRegistry registry) {
        super(registry);
    }

    /** A new unpooled instance on the same registry with the same values; null gives a fresh one. */
    public static LayoutSettings copyOf(LayoutSettings src) {
        if (src == null) {
            return new LayoutSettings(null);
        }
        LayoutSettings copy = new LayoutSettings(src.source);
        copy.pattern = src.pattern;
        copy.patternColor = src.patternColor;
        copy.fillColor = src.fillColor;
        copy.foregroundTheme = src.foregroundTheme;
        copy.backgroundTheme = src.backgroundTheme;
        copy.themeTint = src.themeTint;
        copy.themeShade = src.themeShade;
        copy.themeFillTint = src.themeFillTint;
        copy.themeFillShade = src.themeFillShade;
        return copy;
    }

    /** Back to the initial values: no pattern, both colours automatic, no theme colours. */
    public final void clear() {
        checkMutable();
        pattern = 0;
        patternColor = Color2.AUTO;
        fillColor = Color2.AUTO;
        foregroundTheme = null;
        backgroundTheme = null;
        themeTint = null;
        themeShade = null;
        themeFillTint = null;
        themeFillShade = null;
    }

    public final int getShadingPattern() {
        return pattern;
    }

    public final Color2 getForegroundColor() {
        return patternColor;
    }

    public final Color2 getBackgroundColor() {
        return fillColor;
    }

    /** Shaded when a pattern is set or the fill colour is not automatic. */
    public final boolean hasShading() {
        return pattern != 0 && pattern != 0xFFFF || !fillColor.isAuto();
    }

    @Override
    public final void computeHash() {
        mixInt(pattern);
        mixInt(patternColor.argb);
        mixInt(fillColor.argb);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!equalsHash(o)) {
            return false;
        }
        LayoutSettings s = (LayoutSettings) o;
        return pattern == s.pattern && BitArrays.equalsNullSafe(patternColor, s.patternColor)
                && BitArrays.equalsNullSafe(fillColor, s.fillColor)
                && BitArrays.equalsNullSafe(foregroundTheme, s.foregroundTheme)
                && BitArrays.equalsNullSafe(backgroundTheme, s.backgroundTheme)
                && BitArrays.equalsNullSafe(themeTint, s.themeTint) && BitArrays.equalsNullSafe(themeShade, s.themeShade)
                && BitArrays.equalsNullSafe(themeFillTint, s.themeFillTint)
                && BitArrays.equalsNullSafe(themeFillShade, s.themeFillShade);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    /** Whether every value is still the one clear() sets (LabelUtil:3195 skips a math frame whose settings are empty). */
    public final boolean isEmpty() {
        return pattern == 0 && patternColor.isAuto() && fillColor.isAuto() && foregroundTheme == null && backgroundTheme == null
                && themeTint == null && themeShade == null && themeFillTint == null && themeFillShade == null;
    }
}
