/*
 * Reads a picture element into a ContainerShape whose container is a PictureShapeProperties.
 * readPicture checks that the current element is "pic", runs readPictureBody and hands back the
 * filled shape. readPictureBody walks the element's children through the shared DocumentContext
 * reader and dispatches on each child's index in pictureTags. It ends by calling closeUpTo(18) on
 * the context.
 */
package app.layout;

import app.codec.ContentTypeTable;

public final class PictureReader extends BaseReader {
    /**
     * Children are matched by position: indices 0 to 4 are the direct picture children, and 5 to 7
     * are the alternate-content wrapper and its two branches. The nested switches reuse the same
     * indices.
     */
    public static final ContentTypeTable pictureTags = new ContentTypeTable(new String[]{"blipFill", "spPr", "style", "nvPicPr", "extLst", "AlternateContent", "Choice", "Fallback"});
    public ContainerShape picture;
    public DocumentContext reader;

    public static ContainerShape readPicture(DocumentContext a) {
        PictureReader pr = new PictureReader(a);
        ContainerShape picture = null;
        // Any exception while reading is swallowed and yields null, as does an element not named
        // "pic".
        try {
            if ("pic".equals(a.reader.getLocalName())) {
                pr.readPictureBody();
                picture = pr.picture;
            }
        } catch (Exception e) {
        }
        return picture;
    }

    public final void readPictureBody() {
        this.picture = new ContainerShape(this.reader.getDocument(), (byte) 0);
        this.reader.registerShape(this.picture);
        PictureShapeProperties ffd = new PictureShapeProperties();
        this.picture.setContainer(ffd);
        String elementName = this.reader.reader.getLocalName();
        // Loops until nextChild reports no further child of the element whose name was captured
        // before the loop.
        while (this.reader.reader.nextChild(elementName, 0)) {
            switch (pictureTags.indexOf(this.reader.reader.getLocalName())) {
                case 0:
                    ffd.imageData = (PictureElement) CmapHandler.readFill(this.reader);
                    break;
                case 1:
                    ShapeElementReader.readShapeProperties(this.reader, ffd);
                    break;
                case 2:
                    ffd.themeRef = ShapeStyleReader.read(this.reader.reader, this.reader.valueContext);
                    break;
                case 3:
                    ffd.nonVisualProps = new HeadingBlock();
                    ShapeElementReader.readNonVisualProperties(ffd.nonVisualProps, this.reader);
                    break;
                case 4:
                    ffd.setExtensions(DrawingReader.readExtensions(this.reader));
                    break;
                case 5:
                    // Inside AlternateContent, Choice is skipped and only Fallback is read. Any
                    // other child, even spPr, which maps to index 1, falls to default and is
                    // reported and skipped.
                    while (this.reader.reader.nextChild("AlternateContent", 0)) {
                        switch (pictureTags.indexOf(this.reader.reader.getLocalName())) {
                            case 6:
                                BaseReader.skipChoice(this.reader.reader);
                                break;
                            case 7:
                                while (this.reader.reader.nextChild("Fallback", 0)) {
                                    switch (pictureTags.indexOf(this.reader.reader.getLocalName())) {
                                        case 0:
                                            // A blipFill in the Fallback branch overwrites any
                                            // imageData read before it, so the last blipFill seen
                                            // wins.
                                            ffd.imageData = (PictureElement) CmapHandler.readFill(this.reader);
                                            break;
                                        default:
                                            BaseReader.reportUnknown(this.reader.reader);
                                            this.reader.reader.skip();
                                            break;
                                    }
                                }
                                break;
                            default:
                                BaseReader.reportUnknown(this.reader.reader);
                                this.reader.reader.skip();
                                break;
                        }
                    }
                    break;
                default:
                    BaseReader.reportUnknown(this.reader.reader);
                    this.reader.reader.skip();
                    break;
            }
        }
        this.reader.closeUpTo(18);
    }

    public PictureReader(DocumentContext a) {
        this.reader = a;
    }
}
