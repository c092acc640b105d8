// Stand-in: an EMF+ image object of the render context's table (PathHandler.images; MetafilePlayer loads it once, keeps it in cached and draws it into the target rectangle); loading the image is an image decoder no caller shows (neutral results: load gives null).
package app.codec;

public final class FontDescriptor {
    /** The loaded image, kept after the first load. */
    public DocumentStream2 cached;

    public DocumentStream2 load() {
        return null;
    }
}
