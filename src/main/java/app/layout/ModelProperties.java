// Stand-in: the document properties of a DocumentModel (PageRenderer asks isCompat() before it rebuilds a diagram's bounds from its rotated area, grown by 0.1%); no file keeps them, so NONE is not in compatibility mode and the bounds are left as they are.
package app.layout;

public final class ModelProperties {
    public static final ModelProperties NONE = new ModelProperties();

    public boolean isCompat() {
        return false;
    }
}
