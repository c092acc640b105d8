package app.layout;

/**
 * What a fill resolves its colours against when it is drawn: the document theme and the colour
 * map that remaps the theme's scheme colours (PatternFill passes both to Point.resolve).
 */
public class DrawContext {
    public DocumentStyles theme;
    public Object colorMap;

    public DrawContext(DocumentStyles theme, Object colorMap) {
        this.theme = theme;
        this.colorMap = colorMap;
    }

    public DocumentStyles getTheme() {
        return this.theme;
    }
}
