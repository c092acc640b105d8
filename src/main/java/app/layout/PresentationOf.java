package app.layout;

/** A diagram presentation-of item (dgm:presOf, item type 8): the nodes whose text it shows. */
public final class PresentationOf extends Drawable implements Cloneable {
    public GlyphRenderer axisParams = new GlyphRenderer();

    @Override
    public final int measure() {
        return 8;
    }
}
