// Stand-in: the shared instance BaseShapeProperties.ensureThemeCache asks for the layout collector its theme pages are looked up in; it gives none (null), so a shape's theme finds no page, as a theme reference without a page number does.
package app.layout;

/**
 * The one instance behind getInstance(); no file shows what it is made from or which document's
 * collector it hands out.
 */
public final class FileListFragment {
    private static final FileListFragment INSTANCE = new FileListFragment();

    public static FileListFragment getInstance() {
        return INSTANCE;
    }

    public DocumentStyles getLayoutCollector() {
        return null;
    }
}
