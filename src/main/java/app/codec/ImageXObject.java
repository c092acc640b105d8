// Stand-in: an image XObject of a PDF document (BrushWriter.drawImage names it, registers it and draws it with the Do operator); writing the image into the document is an exporter no caller shows (neutral results: the image bytes and format are only kept). The decoded bitmap BrushWriter also reads (image.bitmap.size) is left out: its type is not shown by the caller.
package app.codec;

public final class ImageXObject {
    public final DocumentContext context;
    public final String name;
    public final byte[] data;
    public final ImageFormat format;

    public ImageXObject(DocumentContext context, String name, byte[] data, ImageFormat format) {
        this.context = context;
        this.name = name;
        this.data = data;
        this.format = format;
    }
}
