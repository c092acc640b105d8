package app.layout;

/**
 * An object anchored in the flow (a floating frame or table, laid out by a Metrics subclass): the part it
 * is anchored in, its id in the anchor collection that holds it, and whether it has been placed.
 */
public class AnchoredObject {
    /** The part the object is anchored in. */
    public Part host;
    /** The key of the object in its anchor collection. */
    public int id;
    /** Set once the object has been placed on a page. */
    public boolean placed;
    /** The anchor collection that holds the object (the last one that added it); null until one does. */
    public AnchorCollection registry;

    public AnchorCollection getRegistry() {
        return this.registry;
    }
}
