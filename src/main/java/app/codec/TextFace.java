/*
 * Creates a named resource from a URL and a font layout.
 */
package app.codec;

public final class TextFace extends NamedResource {
    public TextFace(String url, Layout font, char alias) {
        super(url, font);
    }
}
