package app.layout;

/** A number in a filter comparison: "7" or "7.5" (major and minor; minor is -1 when absent). */
public final class NumericSpec extends ValueSpec {
    public final int major;
    public final int minor;

    public NumericSpec(int major) {
        this(major, -1);
    }

    public NumericSpec(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    @Override
    public final String toString() {
        return minor < 0 ? Integer.toString(major) : major + "." + minor;
    }
}
