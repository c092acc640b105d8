package app.layout;

/**
 * What LazyPageHolder looks a page's parts up in: the document's theme (DocumentStyles), which the
 * holder casts it to.
 */
public interface PageProvider {
}
