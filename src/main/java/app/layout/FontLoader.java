/*
 * Renderable that loads a two-dimensional Glyph table from string data.
 */
package app.layout;

import app.codec.Renderable;

public interface FontLoader extends Renderable {
    public Glyph[][] loadGlyphTable(String[] data, int rows, int columns, int... params);
}
