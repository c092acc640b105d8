// Stand-in: the resolver of the images an SVG page writer meets (SvgSaver sets one on its settings); here it only keeps what it is made with (neutral results: it resolves nothing).
package app.layout;

/** Resolves the images of a document for the SVG writer. No caller uses a member of it yet. */
public final class ImageResolver {
    public final EditRange document;
    public final Object source;

    public ImageResolver(EditRange document, Object source) {
        this.document = document;
        this.source = source;
    }
}
