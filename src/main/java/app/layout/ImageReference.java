package app.layout;

/** A picture fill's reference to its image: the id the document made for it and a second text (NodeCursor passes an empty one). */
public final class ImageReference {
    public Object id;
    public String link;

    public ImageReference(Object id, String link) {
        this.id = id;
        this.link = link;
    }
}
