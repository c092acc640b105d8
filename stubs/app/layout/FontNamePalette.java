package app.layout;

/**
 * Stand-in for the font palette FontReference.isEastAsiaFont looks a font up in by name (it casts the ColorPalette it
 * is given to this and reads the font's eastAsia flag). The first commit cast it to FontTable, a name it also gives
 * the HTML save options (EpubSaver copies them from the save context's options, a ChartElement), so the palette
 * keeps its members here under its own name. The real work belongs to the engine area that owns this type.
 */
public class FontNamePalette extends app.codec.ColorPalette {
    // Stand-in: the font of the name is not looked up here (FontTable's stand-in gave null too).
    public app.layout.Font getFont(java.lang.String name, int flags) { return null; }
}
