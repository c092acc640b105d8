/*
 * Pairs a distance with a color model and an index. Points are ordered by distance and then by
 * index, but equals and hashCode use only the model and the distance, so index affects ordering
 * alone. A missing model is filled in lazily when it is compared or hashed.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.BooleanHash;
import app.codec.MathUtil;
import java.util.Objects;

public final class ModelPoint implements Comparable {
    public double distance;
    public ColorBase model;
    public int index;

    public ModelPoint(double d, ColorBase colorBase) {
        this.distance = d;
        this.model = colorBase;
    }

    public ModelPoint() {
    }

    /**
     * A missing model is replaced by a new SrgbColor (black) on first access, so equals and
     * hashCode may set model.
     */
    public final ColorBase getOrCreateModel() {
        if (this.model == null) {
            this.model = new SrgbColor();
        }
        return this.model;
    }

    @Override
    public final int compareTo(Object obj) {
        ModelPoint modelPoint = (ModelPoint) obj;
        // A null argument passes the cast and then fails here with a NullPointerException naming
        // obj; an argument that is not a ModelPoint fails at the cast.
        Objects.requireNonNull(modelPoint, "obj");
        int q = BitArrays.compare(this.distance, modelPoint.distance);
        // Equal distances fall back to index: for two points at distance 0.5 with indices 2 and 5,
        // the one with index 2 sorts first.
        return q == 0 ? BitArrays.compareInts(this.index, modelPoint.index) : q;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (BitArrays.sameType(this, obj)) {
            ModelPoint modelPoint = (ModelPoint) obj;
            // getOrCreateModel is called on both points, so comparing can create a model on either
            // one.
            return BitArrays.equal(modelPoint.getOrCreateModel(), getOrCreateModel()) && MathUtil.same(modelPoint.distance, this.distance);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getOrCreateModel().hashCode() ^ 0 ^ BooleanHash.hash(this.distance);
    }
}
