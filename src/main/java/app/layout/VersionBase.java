package app.layout;

/**
 * Three counts, major to build (a selector's specificity is kept this way).
 */
public abstract class VersionBase {
    public int major;
    public int minor;
    public int build;

    public VersionBase(int major, int minor, int build) {
        this.major = major;
        this.minor = minor;
        this.build = build;
    }
}
