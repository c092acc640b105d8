package app.layout;

/** One shape adjustment of a diagram layout shape (dgm:adj): the adjust handle index and its value. */
public final class AdjustValue implements Cloneable {
    public int index;
    public double value;
}
