package app.codec;

/**
 * A page annotation: before the document is written it resolves its target against the document's named
 * destinations.
 */
public interface Annotatable {
    void resolve(ResolveContext context, NameTree<Destination> destinations);
}
