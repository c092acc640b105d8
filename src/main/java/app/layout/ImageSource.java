package app.layout;

/**
 * The picture source of a shape (DrawingWriter2, ShapeLayoutBuilder): the picture bytes, its kind (3 is
 * converted from the bytes, 2 is made from the image data pair), the image data, and the link and
 * document a linked picture is loaded through when it holds no bytes.
 */
public class ImageSource {
    public byte[] bytes;
    public int kind;
    public android.util.Pair<Object, Object> imageData;
    public Object link;
    public Object document;

    /** True when the source holds picture bytes or image data. */
    public boolean hasData() {
        return (bytes != null && bytes.length > 0) || imageData != null;
    }

    public int getKind() {
        return kind;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public android.util.Pair<Object, Object> getImageData() {
        return imageData;
    }
}
