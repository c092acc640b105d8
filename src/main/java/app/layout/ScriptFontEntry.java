package app.layout;

/** The font a theme's font collection names for one script (a:font script="..." typeface="..."). */
public class ScriptFontEntry {
    public String typeface;

    public ScriptFontEntry(String typeface) {
        this.typeface = typeface;
    }
}
