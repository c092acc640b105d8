package app.layout;

/**
 * The data point marker of a series or of a pivot format (c:marker); a copied series gets its own
 * copy.
 */
public class MarkerFormat implements Cloneable {

    public MarkerFormat copy() {
        try {
            return (MarkerFormat) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
