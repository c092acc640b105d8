// Stand-in: the image-format check ShapeConverter makes on a floating image's bytes before converting it; it recognises no format here (neutral results: isSupported gives false).
package app.codec;

public class ImageFormats {
    public static boolean isSupported(ByteAccumulator reader) {
        return false;
    }
}
