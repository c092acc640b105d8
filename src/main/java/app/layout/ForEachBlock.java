/*
 * Drawable holding child drawables with label, name and glyph properties; measure always returns
 * 5.
 */
package app.layout;

import java.util.ArrayList;

public final class ForEachBlock extends Drawable implements Cloneable {
    public ArrayList<Drawable> children;
    public String label;
    public String name;
    public GlyphRenderer properties = new GlyphRenderer();

    @Override
    public final int measure() {
        return 5;
    }
}
