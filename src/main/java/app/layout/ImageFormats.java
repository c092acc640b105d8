package app.layout;

/**
 * The picture format codes of the drawing records (BlipPicture.getFormat/setFormat: 2 to 7) for an image type the
 * codec detects (MetafilePicture takes its format from BitmapCodec.detectType). Not app.codec.ImageFormats, the
 * check ShapeConverter makes on a floating image's bytes.
 */
public final class ImageFormats {
    private ImageFormats() {
    }

    // Stand-in: no file shows which detected type is which format; 0, no format (MetafilePicture refuses it).
    public static int fromType(int type) {
        return 0;
    }
}
