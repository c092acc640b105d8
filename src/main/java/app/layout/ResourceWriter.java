// Stand-in: where an export saves the images of shapes (EncodedStreamReader: the file name made for an image, its path and the URI written for it, the saving callback and the EPUB store it goes into instead of a folder); how names, paths and URIs are made is not shown by any caller (neutral results: makeFileName, getPath and getUri pass their input through; ensureFolder does nothing).
package app.layout;

public class ResourceWriter {
    /** Told about each image before it is saved; it may change the file name. */
    public SavingCallback callback;
    /** The EPUB being written, whose items the image joins; null when images go to a folder. */
    public EpubSaver store;

    public String makeFileName(String extension) {
        return extension;
    }

    public String getPath(String fileName) {
        return fileName;
    }

    public String getUri(String path) {
        return path;
    }

    public void ensureFolder() {
    }

    /** The export's image-saving callback (SavingArgs describes the image). */
    public interface SavingCallback {
        void onSaving(SavingArgs args);
    }
}
