package app.layout;

/**
 * The content layer of a document as a field handler sees it (AlignmentHandlerBase.contentLayer), with the one member
 * its caller uses: the root node, whose child of type 7 MainPartAccessor takes as the main part.
 */
public class ContentLayer {
    // Stand-in: no file sets the root of a content layer; null until one does.
    public ParentNode<?> root;
}
