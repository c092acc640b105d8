package app.codec;

/**
 * Collects the structure tree of a tagged PDF into the document's objects (parent): objects added here are
 * numbered there. The structure tree root leaves its parent tree as pendingObject, to be added after the walk.
 */
public class TaggedResolveContext extends ResolveContext {
    public final DocumentContext context;
    public final ResolveContext parent;
    public PdfObject pendingObject;

    public TaggedResolveContext(DocumentContext context, ResolveContext parent) {
        this.context = context;
        this.parent = parent;
    }

    @Override
    public void add(PdfObject object) {
        parent.add(object);
    }
}
