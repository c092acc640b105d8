// Stand-in: the handler of a content copy that maps the nodes of one kind to another (TocField: kind 28 to kind 27); here a met node is left as it is (neutral results: nothing done).
package app.layout;

public class KindMapping extends KindHandler {
    /** The kind the handled nodes map to. */
    public int targetKind;

    public KindMapping(int kind, int targetKind) {
        super(kind);
        this.targetKind = targetKind;
    }

    @Override
    public void removeChild(DocumentNode child) {
    }
}
