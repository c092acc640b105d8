package app.layout;

import java.util.LinkedHashMap;

/**
 * A theme's font collection (a:majorFont, a:minorFont): the Latin, East Asian and complex-script fonts,
 * and the fonts for single scripts keyed by script name, in the order they were added.
 */
public class BaseAnnotation {
    public Font latinFont;
    public Font eastAsiaFont;
    public Font complexFont;
    public LinkedHashMap<String, ScriptFontEntry> scriptFonts = new LinkedHashMap<>();
}
