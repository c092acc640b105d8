package app.layout.ref;

/** A box for a double that a method hands back through an argument. */
public class DoubleHolder {
    public double value;

    public DoubleHolder(double value) { this.value = value; }
}
