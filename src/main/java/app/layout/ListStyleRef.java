package app.layout;

/**
 * An imported list style (the "Outline" style among them): the document list it was made into, and
 * whether a paragraph has used it yet (a later non-outline use starts a list of its own).
 */
public class ListStyleRef extends StyleBase {
    public ShapeState state;
    public boolean visited;
}
