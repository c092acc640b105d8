// Stand-in: the cache of derived document data an edit range keeps (ShapeConverter creates it on first use and invalidates it when a shape has property 1988 or 1989); it caches nothing here (neutral results: invalidate has nothing to drop).
package app.layout;

public class DocumentCache {
    public void invalidate() {
    }
}
