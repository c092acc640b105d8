package app.layout.ref;

/** A box for a boolean that a method hands back through an argument. */
public class BooleanHolder {
    public boolean value;

    public BooleanHolder(boolean value) { this.value = value; }
}
