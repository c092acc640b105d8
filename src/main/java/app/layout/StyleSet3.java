/*
 * Plain holder of a font table, a logger, a border spec and styles.
 */
package app.layout;

public final class StyleSet3 {

    public DocumentFontTable shadow;
    public DocumentLogger transform;
    public BorderSpec border;
    public DocumentStyles paint;
}
