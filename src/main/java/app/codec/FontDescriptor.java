// Stand-in: an EMF+ image object of the render context's table (PathHandler.images; MetafilePlayer loads it once, keeps it in cached and draws it into the target rectangle). Real: a compressed bitmap (ObjectAssembler keeps its file bytes and pixel size) loads as a picture block of its pixel size at the origin, as MetafileImageLoader makes one; a bitmap of raw pixels or a metafile is an image decoder no caller shows (neutral result: load gives null).
package app.codec;

public final class FontDescriptor {
    /** The loaded image, kept after the first load. */
    public DocumentStream2 cached;
    /** A compressed bitmap's file bytes (a PNG, a JPEG) and its size in pixels (width, height); null bytes for other images. */
    public byte[] data;
    public long size;

    public DocumentStream2 load() {
        return data == null ? null : new TextBlock(0L, size, data);
    }
}
