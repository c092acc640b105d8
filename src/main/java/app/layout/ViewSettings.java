package app.layout;

/**
 * How a document is shown when opened (WordML w:view, w:zoom and the display flags of w:docPr): the
 * view mode, the zoom kind (Fill.zoomTypes) and percent, and whether page boundaries, the
 * background shape and form design mode are shown.
 */
public class ViewSettings {
    public int viewMode;
    public int zoom;
    public int percent;
    public boolean dontDisplayPageBoundaries;
    public boolean displayBackgroundShape;
    public boolean formsDesign;
}
