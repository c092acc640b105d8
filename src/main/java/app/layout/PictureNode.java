package app.layout;

/**
 * The picture of a field whose result is embedded data (ContentParser, fields 83, 70 and 71): a
 * picture frame shape (type 75, as the placeholder of an object field is) with the data and the
 * format of the field's start.
 */
public class PictureNode extends ContainerShape {
    public EmbeddedData data;
    public TextFormat format;

    public PictureNode(BaseDocument document, EmbeddedData data, TextFormat format) {
        super(document, 75);
        this.data = data;
        this.format = format;
    }
}
