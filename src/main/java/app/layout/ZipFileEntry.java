package app.layout;

/** One file of a zip archive being built: its path in the archive and its bytes. */
public final class ZipFileEntry {
    public final String path;
    public final byte[] data;

    public ZipFileEntry(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }
}
