/*
 * Fills a static two-way map between lower-case color names and Color2 constants once, when the
 * class loads. This lets a name be found from its color and a color from its name. Each of the
 * seventeen colors is written into both directions, one right after the other.
 */
package app.layout;

import app.codec.Color2;
import app.codec.TwoWayMap;
import app.util.BitmapUtils;

// simple class for standard colors of palette
public final class ColorPalette {
    /**
     * forward maps a name to a color, and reverse maps a color back to its name. Both are filled
     * only in the static block below.
     */
    public static TwoWayMap<Color2> colors = new TwoWayMap<>();

    static {
        // A new color needs both a forward put and a reverse putEntry; without the pair, a lookup
        // in one direction finds it and the other does not.
        colors.forward.put("none", Color2.NONE, true);
        BitmapUtils.putEntry(colors.reverse, Color2.NONE, "none");
        colors.forward.put("maroon", Color2.MAROON, true);
        BitmapUtils.putEntry(colors.reverse, Color2.MAROON, "maroon");
        colors.forward.put("red", Color2.RED, true);
        BitmapUtils.putEntry(colors.reverse, Color2.RED, "red");
        colors.forward.put("yellow", Color2.YELLOW, true);
        BitmapUtils.putEntry(colors.reverse, Color2.YELLOW, "yellow");
        colors.forward.put("olive", Color2.OLIVE, true);
        BitmapUtils.putEntry(colors.reverse, Color2.OLIVE, "olive");
        colors.forward.put("purple", Color2.PURPLE, true);
        BitmapUtils.putEntry(colors.reverse, Color2.PURPLE, "purple");
        colors.forward.put("fuchsia", Color2.FUCHSIA, true);
        BitmapUtils.putEntry(colors.reverse, Color2.FUCHSIA, "fuchsia");
        colors.forward.put("white", Color2.WHITE, true);
        BitmapUtils.putEntry(colors.reverse, Color2.WHITE, "white");
        // Entries are added in the same order in both directions, one pair per color.
        colors.forward.put("lime", Color2.LIME, true);
        BitmapUtils.putEntry(colors.reverse, Color2.LIME, "lime");
        colors.forward.put("green", Color2.GREEN, true);
        BitmapUtils.putEntry(colors.reverse, Color2.GREEN, "green");
        colors.forward.put("navy", Color2.NAVY, true);
        BitmapUtils.putEntry(colors.reverse, Color2.NAVY, "navy");
        colors.forward.put("blue", Color2.BLUE, true);
        BitmapUtils.putEntry(colors.reverse, Color2.BLUE, "blue");
        colors.forward.put("aqua", Color2.AQUA, true);
        BitmapUtils.putEntry(colors.reverse, Color2.AQUA, "aqua");
        colors.forward.put("teal", Color2.TEAL, true);
        BitmapUtils.putEntry(colors.reverse, Color2.TEAL, "teal");
        colors.forward.put("black", Color2.BLACK, true);
        BitmapUtils.putEntry(colors.reverse, Color2.BLACK, "black");
        colors.forward.put("silver", Color2.SILVER, true);
        BitmapUtils.putEntry(colors.reverse, Color2.SILVER, "silver");
        // This is the last of the seventeen pairs. The map is complete once class loading
        // finishes.
        colors.forward.put("gray", Color2.GRAY, true);
        BitmapUtils.putEntry(colors.reverse, Color2.GRAY, "gray");
    }
}
