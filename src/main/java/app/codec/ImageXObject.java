// Stand-in: an image XObject of a PDF document (BrushWriter.drawImage names it, registers it and draws it with the Do operator); writing the image into the document is an exporter no caller shows (neutral results: the image bytes and format are only kept). The decoded bitmap BrushWriter also reads (image.bitmap.size) is an empty DecodedImage: the image is not decoded.
package app.codec;

public final class ImageXObject {
    public final DocumentContext context;
    public final String name;
    public final byte[] data;
    public final ImageFormat format;
    /** The decoded image BrushWriter.drawImage reads the size of; see DecodedImage. */
    public final DecodedImage bitmap = new DecodedImage();

    public ImageXObject(DocumentContext context, String name, byte[] data, ImageFormat format) {
        this.context = context;
        this.name = name;
        this.data = data;
        this.format = format;
    }

    // Stand-in: the decoded form of the image (BrushWriter reads its size, a packed width/height pair as
    // BitmapUtils.packSize makes, to hand to BitmapUtils.applyImageSize); the image is not decoded here, so the size
    // stays 0.
    public static final class DecodedImage {
        public long size;
    }
}
