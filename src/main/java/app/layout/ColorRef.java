package app.layout;

/**
 * A chart style's reference into the theme (cs:lnRef, fillRef, effectRef, fontRef): the theme index and the
 * modifiers of its mods attribute; its colour is read from its children.
 */
public final class ColorRef {
    public int index;
    public String[] modifiers;
    /** The colour its children give (ChartStyleReader.readColorChildren); null when it holds none. */
    public ColorBase color;
}
