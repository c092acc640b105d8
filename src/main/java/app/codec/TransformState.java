/*
 * Keeps a current transform that callers change through apply, and combines it with a base
 * transform on demand. The combined matrix is cached until the next apply clears it. Each apply
 * also calls notifyChanged so the provider's listeners see the change.
 */
package app.codec;

public final class TransformState extends TransformProvider {
    public RenderContext owner;
    public Matrix2 baseTransform = new Matrix2();
    public Matrix2 currentTransform = new Matrix2();
    public Matrix2 cachedTransform;
    public float scale = 1.0f;


    public TransformState(RenderContext owner) {
        this.owner = owner;
    }

    @Override
    public final Matrix2 getTransform() {
        // A copy is multiplied so currentTransform itself is not altered by the combination.
        if (this.cachedTransform == null) {
            this.cachedTransform = this.currentTransform.copy();
            this.cachedTransform.multiply(this.baseTransform, 1);
        }

        return this.cachedTransform;
    }

    public final void apply(Matrix2 value, int appendMode) {
        // Mode 1 resets to identity. Modes 2 and 3 multiply the current matrix by value with order
        // flag 0 or 1. Mode 4 adopts value as the current matrix. Any other mode throws.
        switch (appendMode) {
            case 1: // reset to identity
                value = new Matrix2();

                this.currentTransform = value;
                break;
            case 2:
                this.currentTransform.multiply(value, 0);
                break;
            case 3:
                this.currentTransform.multiply(value, 1);
                break;
            case 4:
                this.currentTransform = value;
                break;
            default:
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: mode");
        }

        // Dropping the cache makes the next getTransform recombine with the new current matrix.
        this.cachedTransform = null;
        this.notifyChanged();
    }
}
