package app.codec;

/** A font kept in a file. */
public final class FontFileLocation extends FontLocation {
    public final String path;

    public FontFileLocation(String path) {
        this.path = path;
    }
}
