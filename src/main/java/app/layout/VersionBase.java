package app.layout;

/**
 * Three-part number (major.minor.build) that Version builds on.
 */
public abstract class VersionBase {

    public final int major;
    public final int minor;
    public final int build;

    protected VersionBase(int major, int minor, int build) {
        this.major = major;
        this.minor = minor;
        this.build = build;
    }
}
