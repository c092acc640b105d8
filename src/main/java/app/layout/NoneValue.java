package app.layout;

/** No size of its own; auto tells whether it is to be fitted to the content. */
public final class NoneValue extends SizeValue {
    public boolean auto;

    public NoneValue(boolean auto) {
        this.auto = auto;
    }
}
