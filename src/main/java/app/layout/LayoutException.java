package app.layout;

/** A table's layout cannot be worked out (no rows with cells, a width out of bounds, ...). */
public class LayoutException extends RuntimeException {
    public LayoutException(String message) {
        super(message);
    }
}
