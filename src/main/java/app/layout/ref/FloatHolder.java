package app.layout.ref;

/** A box for a float that a method hands back through an argument. */
public class FloatHolder {
    public float value;

    public FloatHolder(float value) { this.value = value; }
}
