package app.layout;

/**
 * A preferred width as a table, row or column gives it: auto (kind 1), a percentage (kind 2, value
 * in fiftieths of a percent, so 5000 is 100%) or fixed (kind 3, value in twips).
 */
public final class WidthSpec {
    public int kind;
    public int value;

    public WidthSpec(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }

    public boolean isAuto() {
        return this.kind == 1;
    }

    public boolean isPercent() {
        return this.kind == 2;
    }

    public boolean isFixed() {
        return this.kind == 3;
    }

    /** A width of zero counts as none given. */
    public boolean hasValue() {
        return this.value > 0;
    }

    /** The percentage (2500 gives 50.0). */
    public double getPercent() {
        return this.value / 50.0;
    }
}
