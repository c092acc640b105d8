package app.layout;

/** The shape provider ContentParser reads the shapes of a drawing element with (it is handed one as a Taggable). */
public abstract class ShapeReader implements Taggable {
    public abstract Iterable<Shape> readShapes(ReadContext context);


    // Stand-in: the drawing tag table (GraphicFrameParser reads it); no file gives its entries, so it is empty.
    public static app.codec.ContentTypeTable tags = new app.codec.ContentTypeTable();

    /**
     * Reads a group (a wpg:wgp under a graphic frame, a grpSp in a group or canvas) into a GroupShape of DrawingML kind
     * (shapeKind 0) whose frame is a Group of the element's drawing type: 9 for wgp (DrawingNamespaces' code of the
     * wordprocessingGroup namespace), 3 for grpSp (the type GroupShapeWriter gives a group inside a group; LabelUtil's
     * convertShape takes 3, 9 and 10 as groups). Any other element is not read and gives null, as ShapeParser does.
     */
    public static GroupShape readGroup(DocumentContext context) {
        String tag = context.reader.getLocalName();
        int type;
        switch (GraphicFrameParser.graphicDataTags.indexOf(tag)) {
            case 9:
                type = 9;
                break;
            case 10:
                type = 3;
                break;
            default:
                return null;
        }
        GroupShape group = new GroupShape(context.getDocument(), (byte) 0);
        group.setContainer(new Group(type));
        readMembers(context, group, tag);
        return group;
    }

    /**
     * Reads a drawing canvas into a GroupShape whose frame is a CanvasElement of the element's drawing type: 5 for
     * lockedCanvas, 10 for wpc (DrawingNamespaces' codes of their namespaces; GroupShapeWriter makes a canvas so, a
     * GroupShape holding a CanvasElement(10)). The fill of its background (wpc:bg, whose fill properties come first,
     * then its effects) is read into the frame's fill (the canvas's background fill, NodeConverter draws it), and the
     * outline of wpc:whole (an a:ln, then effects) into the frame's line format by ShapeElementReader.readOutline
     * (a MarkItem, as LabelUtil.setParentNode gives a canvas or a shape; NodeConverter strokes it). The effects of
     * both are not read.
     */
    public static Shape readCanvas(DocumentContext context, String tag) {
        GroupShape canvas = new GroupShape(context.getDocument(), (byte) 0);
        canvas.setContainer(new CanvasElement("lockedCanvas".equals(tag) ? 5 : 10));
        readMembers(context, canvas, tag);
        return canvas;
    }

    /**
     * Enters the group or canvas like a shape (appended to the current node and made current, as ContentPartParser
     * enters its frame), reads its children and closes it with closeUpTo(17), the group's node type: its shapes through
     * the readers GraphicFrameParser hands the same elements to (pic, wsp/sp, wgp/grpSp, contentPart), which put each
     * one into the group; its non-visual properties (nvGrpSpPr, or cNvPr and cNvGrpSpPr straight under a wpg group)
     * into the frame's GroupNonVisualProperties, as ShapeParser reads a shape's; grpSpPr's xfrm into the frame's
     * transform, a GroupTransformHolder with the child coordinate space (StorageRoot scales the children by it). The
     * grpSpPr's other children and any other child are skipped.
     */
    private static void readMembers(DocumentContext context, GroupShape group, String tag) {
        context.enterNode(group);
        Frame frame = group.parentFrame;
        while (context.reader.nextChild(tag, 0)) {
            String name = context.reader.getLocalName();
            switch (GraphicFrameParser.graphicDataTags.indexOf(name)) {
                case 4:
                    PictureReader.readPicture(context);
                    continue;
                case 7:
                case 8:
                    ShapeParser.parseShape(context);
                    continue;
                case 9:
                case 10:
                    readGroup(context);
                    continue;
                case 11:
                    ContentPartParser.readContentPart(context);
                    continue;
                default:
                    break;
            }
            if ("grpSpPr".equals(name)) {
                while (context.reader.nextChild(name, 0)) {
                    if ("xfrm".equals(context.reader.getLocalName())) {
                        frame.setTransform(TransformReader.readGroup(context.reader, context.valueContext));
                    } else {
                        context.reader.skip();
                    }
                }
                continue;
            }
            if ("bg".equals(name)) {
                while (context.reader.nextChild(name, 0)) {
                    int fill = CmapHandler.FILL_TAGS.indexOf(context.reader.getLocalName());
                    if (fill >= 0 && fill <= 5) {
                        ((CanvasElement) frame).fill = CmapHandler.readFill(context);
                    } else {
                        context.reader.skip();
                    }
                }
                continue;
            }
            if ("whole".equals(name)) {
                while (context.reader.nextChild(name, 0)) {
                    if ("ln".equals(context.reader.getLocalName())) {
                        ((CanvasElement) frame).lineFormat = ShapeElementReader.readOutline(context, new MarkItem());
                    } else {
                        context.reader.skip();
                    }
                }
                continue;
            }
            if ("nvGrpSpPr".equals(name)) {
                frame.nonVisualProps = new GroupNonVisualProperties();
                ShapeElementReader.readNonVisualProperties(frame.nonVisualProps, context);
                continue;
            }
            switch (ShapeElementReader.TAGS.indexOf(name)) {
                case 0:
                    if (frame.nonVisualProps == null) {
                        frame.nonVisualProps = new GroupNonVisualProperties();
                    }
                    frame.nonVisualProps.drawingProps = ShapeElementReader.readDrawingProperties(context);
                    break;
                case 5:
                    if (frame.nonVisualProps == null) {
                        frame.nonVisualProps = new GroupNonVisualProperties();
                    }
                    frame.nonVisualProps.properties = ShapeElementReader.readShapeLocks(context);
                    break;
                default:
                    context.reader.skip();
                    break;
            }
        }
        context.closeUpTo(17);
    }
}
