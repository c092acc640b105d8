/*
 * Holds a transformed-shape buffer that getBuffer creates on first call and reuses afterwards,
 * beside a secondary dictionary.
 */
package app.layout;

public final class LazyBuffers {
    public TransformedShape buffer;
    public ShapeDictionary secondary;


    public final TransformedShape getBuffer() {
        if (this.buffer == null) {
            this.buffer = new TransformedShape();
        }
        return this.buffer;
    }
}
