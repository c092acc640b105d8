package app.layout;

/** A 16-bit value of an OfficeArt array element together with the flag bit that goes with it. */
public final class FlaggedValue {
    public final int value;
    public final boolean flag;

    public FlaggedValue(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
