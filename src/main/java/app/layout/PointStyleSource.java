// Stand-in: the source of a PointTextStyle (PageRenderer reads slot 2 of its store as the layout node name and looks its key up in the entry index); no file shows what its key is, so it gives none.
package app.layout;

public final class PointStyleSource {
    public IndexedStore store;

    public Object getKey() {
        return null;
    }
}
