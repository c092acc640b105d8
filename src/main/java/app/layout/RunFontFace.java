// Stand-in: the font face a run's metrics were made from (GlyphRunCache joins spans of one face and shapes them by its name, face index and location); no face is kept here (neutral values: empty name, face index 0, no location, key 0).
package app.layout;

import app.codec.FontLocation;

public final class RunFontFace {
    public static final RunFontFace NONE = new RunFontFace();

    public int fontKey;
    public int faceIndex;
    public FontLocation location;

    public String getText() {
        return "";
    }
}
