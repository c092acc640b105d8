/*
 * Holds an offset, a size and before/after spacing that default to 6. The copy constructor copies
 * all four fields and routes size through setSize's range check.
 */
package app.layout;

public final class Spacing {
    public int offset;
    public int size;
    public int spacingAfter;
    public int spacingBefore;

    public Spacing() {
        this.spacingBefore = 6;
        this.spacingAfter = 6;
    }

    public Spacing(Spacing spacing) {
        setSize(spacing.size);
        this.offset = spacing.offset;
        this.spacingBefore = spacing.spacingBefore;
        this.spacingAfter = spacing.spacingAfter;
    }

    public final void setSize(int value) {
        // Negative sizes throw; zero is accepted.
        if (value < 0) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
        } else {
            this.size = value;
            return;
        }
    }
}
