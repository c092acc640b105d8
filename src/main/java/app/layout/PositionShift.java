// Stand-in: result type of Metrics.getShift(), written from its caller Part.getOffset (:46): an object's position shift, packed with X in the low 32 bits and Y in the high 32.
package app.layout;

/**
 * A position shift that Part adds to its offsets. No file gives its amounts.
 */
public class PositionShift {
    // Stand-in: no file gives the shift; 0 leaves the caller's offsets unchanged.
    public long toPacked() {
        return 0L;
    }
}
