/*
 * A 3D point with public coordinates: as a leaf of a SurfaceNode tree it hands itself to the
 * visitor, and copy returns a field-for-field clone of it.
 */
package app.codec;

/**
 * A point of the 3D surface model.
 */
public final class Vertex extends SurfaceNode implements Cloneable {
    public double x;
    public double y;
    public double z;

    public Vertex() {
    }

    public Vertex(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public final Vertex copy() {
        try {
            return (Vertex) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
