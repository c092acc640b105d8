/*
 * Bundles a name, a reference kind and a source bookmark range in public fields.
 */
package app.layout;

public final class NamedReference {
    public BookmarkRange source;
    public String name;

    public ReferenceKind type;

    public NamedReference(String name, ReferenceKind type, BookmarkRange source) {
        super();
        this.name = name;
        this.type = type;
        this.source = source;
    }
}
