package app.layout;

import app.codec.Color2;
import java.util.ArrayList;

/** The colors of an RTF \colortbl, by index, each with its theme color if it names one. */
public class RtfColorList {
    public final ArrayList<Color2> colors = new ArrayList<>();
    public final ArrayList<ThemeColorRef> themeColors = new ArrayList<>();

    public void add(Color2 color, ThemeColorRef themeColor) {
        colors.add(color);
        themeColors.add(themeColor);
    }

    /** The color at index, AUTOMATIC for an index the table does not hold. */
    public Color2 getColor(int index) {
        return index >= 0 && index < colors.size() ? colors.get(index) : Color2.AUTOMATIC;
    }
}
