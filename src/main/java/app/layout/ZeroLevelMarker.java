/*
 * Level marker whose index is always 0.
 */
package app.layout;

public final class ZeroLevelMarker extends IndexedLevel {

    public ZeroLevelMarker() {
        super(0);
    }
}
