// Stand-in: the catalog of the fonts available to the engine; it holds no font here (neutral results: find gives null).
package app.codec;

/**
 * FontManager makes its catalog with create(); FractionLayout asks it for a font by name and
 * style (find("Cambria Math", 0)) and falls back when the font is not found.
 */
public final class FontCatalog implements FontFactory {
    public static FontCatalog create() {
        return new FontCatalog();
    }

    public Object find(String name, int style) {
        return null;
    }

    // Stand-in: FractionLayout:102 casts RunContext.fetchFontMetrics() (a FontFactory) to this catalog; it holds no font here, so none.
    @Override
    public FontMetricsCache getFont(String name, float size, int style) {
        return null;
    }
}
