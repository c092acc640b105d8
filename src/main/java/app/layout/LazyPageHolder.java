/*
 * Finds the page part for a document on first use and caches it; getCurrentItem returns that
 * part's notesPart. The effect reference index is 1-based with 0 meaning none, so index 3 fetches
 * part 2.
 */
package app.layout;

public final class LazyPageHolder {
    public ShapeStyleBase document;
    public DocumentParts cachedPage;
    public PageProvider pageProvider;

    public final ShapeDictionary getCurrentItem() {
        if (getPage() != null)
            return getPage().notesPart;
        return null;
    }

    public final DocumentParts getPage() {
        if (cachedPage == null && document != null) {
            DocumentParts part = null;
            // page numbers are 1-based, 0 means none
            int index = document.getEffectRef().index;
            if (index != 0 && pageProvider != null)
            {
                DocumentStyles manager = (DocumentStyles) pageProvider;
                part = (DocumentParts) manager.getPart(index - 1);
            }
            // A null result leaves the cache null, so the lookup runs again on the next call.
            cachedPage = part;
        }
        return cachedPage;
    }

    public LazyPageHolder(ShapeStyleBase document, PageProvider pageProvider) {
        this.document = document;
        this.pageProvider = pageProvider;
    }
}
