package app.codec;

/**
 * The extent of an item placed along a row, from minimum to maximum (AlignedRow.getBounds). A row
 * starts from 0 to 0 and takes in each item's bounds: including widens the range to cover the
 * other's, and extent is the width of the range.
 */
public final class Bounds implements BoundsInfo {
    public double minimum;
    public double maximum;
    public double extent;

    public void include(BoundsInfo other) {
        if (other instanceof Bounds) {
            Bounds b = (Bounds) other;
            this.minimum = Math.min(this.minimum, b.minimum);
            this.maximum = Math.max(this.maximum, b.maximum);
            this.extent = this.maximum - this.minimum;
        }
    }
}
