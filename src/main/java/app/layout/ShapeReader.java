package app.layout;

/** The shape provider ContentParser reads the shapes of a drawing element with (it is handed one as a Taggable). */
public abstract class ShapeReader implements Taggable {
    public abstract Iterable<Shape> readShapes(ReadContext context);


    // Stand-in: the drawing tag table (GraphicFrameParser reads it); no file gives its entries, so it is empty.
    public static app.codec.ContentTypeTable tags = new app.codec.ContentTypeTable();

    // Stand-in: reading a group shape (GraphicFrameParser, BaseCodec) is not written.
    public static GroupShape readGroup(DocumentContext context) {
        return null;
    }

    // Stand-in: reading a drawing canvas ("lockedCanvas"/"wpc", GraphicFrameParser) is not written.
    public static Shape readCanvas(DocumentContext context, String tag) {
        return null;
    }
}
