package app.layout;

/**
 * Three int components, major.minor.build.
 */
public abstract class VersionBase {
    public final int major;
    public final int minor;
    public final int build;

    public VersionBase(int major, int minor, int build) {
        this.major = major;
        this.minor = minor;
        this.build = build;
    }
}
