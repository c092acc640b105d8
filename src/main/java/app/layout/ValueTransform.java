// Result type of ValueSource.getTransform(), written from its caller PayloadResolver: translate(dx, dy, mode), invert(), and apply(rect) mapping a rectangle. Stand-in: which mapping a source holds is given by no file, so this is the identity (apply passes the rectangle through, invert gives the same transform, translate changes nothing).
package app.layout;

import app.codec.Rectangle;

public class ValueTransform {
    // Stand-in: moves the mapping by (dx, dy); kept as the identity.
    public void translate(float dx, float dy, int mode) {
    }

    // Stand-in: the inverse of the identity is itself.
    public ValueTransform invert() {
        return this;
    }

    // Stand-in: maps a rectangle; the identity passes it through.
    public Rectangle apply(Rectangle rect) {
        return rect;
    }
}
