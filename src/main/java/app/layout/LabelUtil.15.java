package app.layout;

import app.util.calc.TextMathUtils;
import app.collections.ListUtil;
import app.codec.BitmapCodec;
import app.layout.core.Color;
import app.layout.core.DateTime;
import app.codec.DateTimes;
import app.codec.Drawable;
import app.layout.core.EdgeEntry;
import app.layout.core.EdgeSweep;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.layout.core.Holder;
import app.codec.Label;
import app.codec.ListNode;
import app.layout.core.MathUtil;
import app.codec.MessageFormatter;
import app.layout.core.NodeWrapper;
import app.layout.core.PointBuffer;
import app.layout.core.PointInt;
import app.layout.core.PointList;
import app.codec.RayCast;
import app.codec.Rect2;
import app.codec.Rectangle;
import app.codec.ResourceLoader;
import app.layout.core.ResourceStream;
import app.layout.core.StoragePart;
import app.codec.StringUtil;
import app.codec.StrokeStyle;
import app.codec.TabAlignments;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class LabelUtil {
    public static Holder<ShapeTypeInfo> cache;

    public static void writeOleObject(Disposable context, ContainerShape shape) {
        shape.refresh();
        OleObjectInfo oleInfo = shape.getOleInfo();
        TagWriter writer = context.writer;
        writer.startGroup();
        writer.writeKeyword("\\object");
        // OCX takes precedence over linking. A linked object is auto-updating or manual, and
        // anything not linked is embedded.
        writer.writeKeyword(shape.isOcx() ? "\\objocx" : oleInfo.isLinked() ? oleInfo.isAutoUpdate() ? "\\objautlink" : "\\objlink" : "\\objemb");
        if (oleInfo.isLinked()) {
            writeBlipType(writer, oleInfo.getUpdateMode());
        }
        writer.writeKeywordValue("\\objw", GeometryUtil.toTwipString(shape.getWidth()));
        writer.writeKeywordValue("\\objh", GeometryUtil.toTwipString(shape.getHeight()));
        writer.writeDestination("\\*\\objclass", oleInfo.getProgId(), 0);
        // Package data is written only when a package exists and the shape is not picture-only.
        // Otherwise, linked objects get their data from the OLE info.
        if (oleInfo.getPackage() != null && !shape.isPictureOnly()) {
            StoragePart part = context.document.parts.getPart(oleInfo.getPackage().getId());
            writeEmbeddedObject(writer, new ObjectDataWriter(oleInfo.getProgId(), part, extractImageBytes(shape)));
        } else if (oleInfo.isLinked()) {
            writeEmbeddedObject(writer, new EmbeddedDataWriter(oleInfo, extractImageBytes(shape)));
        }
        // The \result group holds the rendered fallback. The three endGroup calls close the inner
        // group, \result and \object, in that order.
        writer.startGroup();
        writer.writeKeyword("\\result");
        writer.startGroup();
        context.runWriter.writeRunProperties(FormatResolver.resolve(shape, 0), true);
        new ObjectWriter(context, shape).write(true, false, 255);
        writer.endGroup();
        writer.endGroup();
        writer.endGroup();
    }

    /**
     * Runs one edge sweep over both regions, the first tagged 0 and the second 1, and turns each
     * ring it produces into a Region. Returns null rather than an empty array when no ring
     * survives, and also when the sweep is already busy, since the list then stays empty.
     */
    public static Region[] combineRegions(Region first, Region second) {
        PointBuffer firstPoints = toRangeSet(first);
        PointBuffer secondPoints = toRangeSet(second);
        ArrayList list = new ArrayList<>();
        EdgeSweep sweep = new EdgeSweep();
        sweep.addInput(firstPoints, 0);
        sweep.addInput(secondPoints, 1);
        if (!sweep.busy) {
            sweep.busy = true;
            list.clear();
            sweep.state = 0;
            try {
                if (sweep.build()) {
                    list.clear();
                    list.ensureCapacity(sweep.edges.getCount());
                    for (int i = 0; i < sweep.edges.getCount(); i++) {
                        ListNode ring = ((EdgeEntry) sweep.edges.get(i)).ring;
                        if (ring != null) {
                            // Counting starts at ring.previous and the copy below follows previous
                            // links, so points come out in the reverse of next-link order.
                            ListNode start = ring.previous;
                            int pointCount;
                            if (start == null) {
                                pointCount = 0;
                            } else {
                                // count the nodes of the circular list
                                ListNode node = start;
                                pointCount = 0;
                                do {
                                    pointCount++;
                                    node = node.next;
                                } while (node != start);
                            }
                            // A ring with fewer than two points gives no polygon and is dropped.
                            if (pointCount >= 2) {
                                PointList polygon = new PointBuffer(pointCount);
                                for (int j = 0; j < pointCount; j++) {
                                    PointInt point = start.point;
                                    ListUtil.add(polygon.items, point);
                                    start = start.previous;
                                }
                                list.add(polygon);
                                list.size();
                            }
                        }
                    }
                }
            } finally {
                // The sweep is reset and released even when build throws, so it can be reused
                // afterwards.
                sweep.reset();
                sweep.busy = false;
            }
        }
        if (list.size() <= 0) {
            return null;
        }
        int size = list.size();
        Region[] regions = new Region[size];
        for (int i = 0; i < size; i++) {
            PointList polygon = (PointBuffer) list.get(i);
            int count = polygon.getCount();
            long[] points = new long[count];
            for (int j = 0; j < count; j++) {
                // Coordinates are cast to int before packing, so any fraction is dropped.
                points[j] = GeometryUtil.packPoint((int) ((PointInt) polygon.get(j)).x, (int) ((PointInt) polygon.get(j)).y);
            }
            regions[i] = new Region(points);
        }
        return regions;
    }

    public static Flag newPathPoint(long start, long end, StrokeStyle style) {
        Flag path = Flag.create(start, end);
        path.strokeStyle = style;
        return path;
    }

    public static Rectangle rotatedBounds(Rectangle bounds, Rectangle textBounds, ShapeBase shape) {
        // Sideways text is rotated 90 degrees before the union, so its width and height swap.
        boolean sideways = ShapeFlags.isSideways((float) shape.getRotation());
        if (sideways) {
            textBounds = GeometryUtil.getBounds(null, GeometryUtil.rotate(textBounds, 90.0F));
        }
        Rectangle union = Rectangle.union(bounds, textBounds);
        DocumentBase owner = shape.getDocument();
        Document document = owner instanceof Document ? (Document) owner : null;
        if (sideways && shape.getWrapType() == 0 && shape.getWrapSide() != 0 && document != null
                && !document.settings.compatibilityOptions.isLegacyMode()) {
            // Shifts the union up by half the width-height difference: text 100 wide and 40 high
            // moves it up 30. This applies only with wrap type 0, a non-zero wrap side and a
            // Document not in legacy mode.
            float offset = (textBounds.width - textBounds.height) / 2.0F;
            union = new Rectangle(union.x, union.y - offset, union.width, union.height);
        }
        return union;
    }

    /**
     * A node already at the target level is appended as is. A block-level node gets a new row or
     * cell around it, and at row level an extra cell too unless the node is itself a cell. Inline
     * nodes are handed on, and anything else throws.
     */
    public static void insertRowOrCell(ContentControl control, DocumentNode node, boolean rowLevel) {
        if (rowLevel && NodeUtil.isRow(node) || !rowLevel && NodeUtil.isCell(node)) {
            control.insertAfter(node, control.lastChild, true);
            return;
        }
        if (NodeUtil.isBlockLevel(node)) {
            ParentNode parent;
            if (rowLevel) {
                parent = new ElementNode(control.getDocument());
            } else {
                parent = new CellNode(control.getDocument());
            }
            control.insertAfter(parent, control.lastChild, true);
            if (rowLevel && !NodeUtil.isCell(node)) {
                ParentNode<DocumentNode> cell = new CellNode(control.getDocument());
                parent.insertAfter(cell, parent.lastChild, true);
                parent = cell;
            }
            parent.insertAfter(node, parent.lastChild, true);
            return;
        }
        if (!NodeUtil.isInline(node)) {
            throw new IllegalStateException(MessageFormatter.format("Can not insert such node at {0} level", rowLevel ? "Row" : "Cell"));
        }
        insertInline(node, control);
    }

    public static void writeBookmarkFormField(Disposable context, BookmarkNode bookmark, int direction) {
        TagWriter writer = context.writer;
        // Nothing is written when the bookmark has no name.
        if (StringUtil.isNotEmpty(bookmark.name)) {
            writer.startGroup();
            writer.writeKeyword(direction == 1 ? "\\*\\mvtof" : "\\*\\mvfmf");
            int columns = bookmark.columnInfo;
            // Bit 15 marks column info as present. The low 7 bits hold the first column and bits 8
            // to 14 the last, so 0x8302 writes first 2 and last 3.
            if ((columns & 0x8000) == 32768) {
                writer.writeKeywordValue("\\bkmkcolf", columns & 0x7f);
                writer.writeKeywordValue("\\bkmkcoll", (bookmark.columnInfo & 0x7f00) >> 8);
            }
            writer.writeText(bookmark.name, 0);
            writer.writeSpace();
            // Six bytes, least significant first: two for the author index (cut to a short), then
            // four for the date code. An author index of 0x0102 gives bytes 02 01.
            short author = (short) context.authorIndex.getIndex(bookmark.author);
            int date = ColumnCodes.getCode(bookmark.date);
            byte[] bytes = new byte[6];
            for (int i = 0; i < 2; i++) {
                bytes[i] = (byte) author;
                author >>= 8;
            }
            for (int i = 0; i < 4; i++) {
                bytes[i + 2] = (byte) date;
                date >>= 8;
            }
            writer.writeText(StringUtil.encodeHex(bytes, 0, 6, false), 0);
            writer.endGroup();
        }
    }

    /**
     * Only edges not already set take the style margin. Index 0 is top, 1 right, 2 bottom and 3
     * left.
     */
    public static void applyDefaultMargins(DeclarationBlock block, ParagraphStyle2 style) {
        BorderEdge right = BorderEdge.forIndex(block, 1);
        if (!right.isSet) {
            right.setValue(style.getMargins().getRight());
        }
        BorderEdge bottom = BorderEdge.forIndex(block, 2);
        if (!bottom.isSet) {
            bottom.setValue(style.getMargins().getBottom());
        }
        BorderEdge left = BorderEdge.forIndex(block, 3);
        if (!left.isSet) {
            left.setValue(style.getMargins().getLeft());
        }
        BorderEdge top = BorderEdge.forIndex(block, 0);
        if (!top.isSet) {
            top.setValue(style.getMargins().getTop());
        }
    }

    /**
     * Unpacks bit fields: bits 20 to 28 are years after 1900, 16 to 19 the month, 11 to 15 the
     * day, 6 to 10 the hour and 0 to 5 the minute. A low field of 0x1E gives minute 30. Zero means
     * no date and returns DateTime.EMPTY.
     */
    public static DateTime decodeDate(int value) {
        if (value == 0) {
            return DateTime.EMPTY;
        }
        return DateTimes.createOrDefault(((value & 0x1ff00000) >> 20) + 1900, (0xf0000 & value) >> 16, (0xf800 & value) >> 11,
                (value & 0x7c0) >> 6, value & 0x3f, 0, 0L);
    }

    /**
     * Returns null when the marker type draws nothing. A marker index of 0 picks a default type by
     * series, repeating every nine series.
     */
    public static Flag createShapeGeometry(long center, AttributeHolder marker, int seriesIndex, float size, WriteState state) {
        int markerType;
        if (marker.getIndex() == 0) {
            markerType = TextFactoryTable.defaultTypes[seriesIndex % 9];
        } else {
            markerType = marker.getIndex();
        }
        Element2 fillFormat = marker.getChildFormat().getFormat();
        boolean visible;
        // Type 5 is never drawn, and type 6 is drawn only when its fill is a picture with
        // non-empty bytes.
        if (markerType != 5) {
            if (markerType == 6) {
                PictureElement picture = fillFormat instanceof PictureElement ? (PictureElement) fillFormat : null;
                visible = picture != null && picture.getBytes() != null && picture.getBytes().length != 0;
            } else {
                visible = true;
            }
        } else {
            visible = false;
        }
        if (!visible) {
            return null;
        }
        // A special size value falls back to the size stored in marker attribute 1.
        float diameter = GeometryUtil.toPixels(MathUtil.isSpecial(size) ? (double) ((Integer) marker.attributes.get(1)).intValue() : size);
        float half = diameter / 2.0F;
        // The low 32 bits of center hold the x float bits. A diameter of 10 around (50, 20) gives
        // bounds (45, 15, 10, 10).
        Rectangle bounds = new Rectangle(Float.intBitsToFloat((int) center) - half, GeometryUtil.unpackY(center) - half, diameter, diameter);
        Flag path = new Flag();
        switch (markerType) {
            case 1:
                {
                    Label figure = new Label();
                    figure.setGeometry(new RayCast(bounds, 0.0, 360.0));
                    path.addShape(figure);
                    break;
                }
            case 2:
                {
                    long middle = TextMathUtils.computeLongFromFloats(bounds.height, 2.0F, bounds.y, bounds.width / 2.0F + bounds.x);
                    float width = bounds.width;
                    float height = bounds.height / 4.0F;
                    addEllipse(new Rectangle(Float.intBitsToFloat((int) middle) - width / 2.0F, GeometryUtil.unpackY(middle) - height / 2.0F,
                            width, height), path);
                    break;
                }
            case 3:
                {
                    long[] points = new long[4];
                    points[0] = GeometryUtil.packFloatPoint(bounds.width / 2.0F + bounds.x, bounds.y);
                    points[1] = TextMathUtils.computeLongFromFloats(bounds.height, 2.0F, bounds.y, bounds.x + bounds.width);
                    points[2] = GeometryUtil.packFloatPoint(bounds.width / 2.0F + bounds.x, bounds.y + bounds.height);
                    points[3] = TextMathUtils.computeLongFromFloats(bounds.height, 2.0F, bounds.y, bounds.x);
                    path.addShape(Label.fromPoints(points, false, true));
                    break;
                }
            case 4:
                {
                    long middle = TextMathUtils.computeLongFromFloats(bounds.height, 2.0F, bounds.y, bounds.width / 2.0F + bounds.x);
                    float width = bounds.width / 4.0F;
                    float height = bounds.height / 4.0F;
                    addEllipse(new Rectangle(Float.intBitsToFloat((int) middle) - width / 2.0F, GeometryUtil.unpackY(middle) - height / 2.0F,
                            width, height), path);
                    break;
                }
            case 6:
            case 8:
                addEllipse(bounds, path);
                break;
            case 7:
                {
                    long top = GeometryUtil.packFloatPoint(bounds.width / 2.0F + bounds.x, bounds.y);
                    long bottom = GeometryUtil.packFloatPoint(bounds.width / 2.0F + bounds.x, bounds.y + bounds.height);
                    long left = TextMathUtils.computeLongFromFloats(bounds.height, 2.0F, bounds.y, bounds.x);
                    long right = TextMathUtils.computeLongFromFloats(bounds.height, 2.0F, bounds.y, bounds.x + bounds.width);
                    path.addShape(Label.line(top, bottom));
                    path.addShape(Label.line(left, right));
                    break;
                }
            case 9:
                {
                    addOutline(bounds, path);
                    long top = GeometryUtil.packFloatPoint(bounds.width / 2.0F + bounds.x, bounds.y);
                    path.addShape(Label.line(top, GeometryUtil.packFloatPoint(bounds.width / 2.0F + bounds.x, bounds.y + bounds.height)));
                    break;
                }
            case 10:
                {
                    long[] points = new long[3];
                    points[0] = GeometryUtil.packFloatPoint(bounds.width / 2.0F + bounds.x, bounds.y);
                    points[1] = GeometryUtil.packFloatPoint(bounds.x + bounds.width, bounds.y + bounds.height);
                    points[2] = GeometryUtil.packFloatPoint(bounds.x, bounds.y + bounds.height);
                    path.addShape(Label.fromPoints(points, false, true));
                    break;
                }
            case 11:
                addOutline(bounds, path);
                break;
            // An unknown type leaves the path empty but still gives it stroke and fill.
            default:
                break;
        }
        ChartFormat shapeFormat = marker.getChildFormat();
        RenderContext shapeContext = state.renderContext;
        // The marker table is created on first use and kept on the render context for later
        // markers.
        if (shapeContext.markerTable == null) {
            shapeContext.markerTable = new TextFactoryTable(shapeContext.document);
        }
        Drawable fill = TextFactory.createShape(shapeFormat, shapeContext.markerTable, seriesIndex, path);
        ChartFormat strokeFormat = marker.getChildFormat();
        RenderContext strokeContext = state.renderContext;
        if (strokeContext.markerTable == null) {
            strokeContext.markerTable = new TextFactoryTable(strokeContext.document);
        }
        path.strokeStyle = TextFactory.createFillPaint(strokeFormat, strokeContext.markerTable, seriesIndex);
        // Types 7, 9 and 11 are drawn as lines or outlines only, so the fill is left off.
        if (markerType != 7 && markerType != 11 && markerType != 9) {
            path.fillShape = fill;
        }
        return path;
    }

    /**
     * Child 2049 decides the width: a section uses its titleY, and an axis uses the larger of the
     * part length and the axis height. x is the negative of the measured offset.
     */
    public static Rect2 readBounds(Part part, int height) {
        Part child = part.findChild(2049);
        if (child.getType() != 2048) {
            int titleY = ((ChartProperties) ((SectionFormat) ((Section) child).format).properties).titleY;
            int offset = (int) Part.measure(part, 1, false, false);
            return new Rect2(-offset, 0, titleY, height);
        }
        AxisBase axis = (TransformedAxis) child;
        int offset = (int) Part.measure(part, 2048, false, false);
        return new Rect2(-offset, 0, Math.max(part.getLength(), axis.height), height);
    }

    /**
     * A placeholder wins: a deep clone of its content is inserted, leaving the placeholder
     * unchanged. Types 14 and 15 do nothing, and other types throw unless ignoreUnknown is set.
     */
    public static void applySdtContent(ContentControl control, boolean ignoreUnknown) {
        ParentNode placeholder = control.placeholder;
        if (placeholder != null) {
            insertContent(control, ((ShapeDef) placeholder.getChild(2, 0, false)).getContent().deepClone());
            return;
        }
        int sdtType = control.getSdtType();
        if (sdtType != 10) {
            switch (sdtType) {
                case 13:
                    updateCharStyle(control);
                    return;
                case 14:
                case 15:
                    break;
                default:
                    if (!ignoreUnknown) {
                        throw new IllegalStateException("Unknown sdt type. Please report exception.");
                    }
                    break;
            }
            return;
        }
        ParentNode<DocumentNode> paragraph = new ElementContext(control.getDocument());
        DocumentBase document = control.getDocument();
        ContainerShape image;
        try {
            // The stream is closed even if loading fails, and any failure is rethrown unchecked.
            ResourceStream stream = ResourceLoader.getStream("Aspose.Words.Resources.SdtImageDefaultContent.docx", Document.class);
            DocumentNode imageNode;
            try {
                LoadOptions options = new LoadOptions();
                options.loadFormat = 20;
                imageNode = new Document(stream, options, false).getChild(18, 0, true);
            } finally {
                stream.close();
            }
            // The node belongs to the freshly loaded document, so it is imported into this one
            // before being appended.
            image = (ContainerShape) document.importNode(imageNode, true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        paragraph.appendChild(image);
        insertContent(control, paragraph);
    }

    public static void writeMoveToField(Disposable context, PictureElement2 element, int direction) {
        DocumentNode document = element.getDocument();
        int id = element.id;
        BookmarkFinder finder = new BookmarkFinder(id, true);
        document.accept(finder);
        String name = finder.found.name;
        TagWriter writer = context.writer;
        // Nothing is written when the bookmark name is empty.
        if (StringUtil.isNotEmpty(name)) {
            writer.startGroup();
            writer.writeKeyword(direction == 1 ? "\\*\\mvtol" : "\\*\\mvfml");
            writer.writeText(name, 0);
            writer.endGroup();
        }
    }

    /**
     * True only for shape type 1 or 202 with image type 3, no crop, scale exactly 1 on both axes,
     * chroma key off and bytes BitmapCodec supports.
     */
    public static boolean isPlainImage(ContainerShape shape) {
        int shapeType = shape.getShapeType();
        if (shapeType != 1 && shapeType != 202) {
            return false;
        }
        return shape.getImageData().getImageType() == 3 && !shape.isCropped() && shape.getImageData().getScaleX() == 1.0
                && shape.getImageData().getScaleY() == 1.0 && !shape.getImageData().getChromaKey().isEnabled()
                && BitmapCodec.isSupported(shape.getImageData().getImageBytes());
    }

    public static void drawPage(ShapeBase shape, WriteContext context) {
        XmlWriter writer = context.writer;
        // For markup language 1 the element is closed here after writing the shape; other shapes
        // are closed by NodeUtil.
        if (shape.markupLanguage == 1) {
            writeShape(shape, true, writer, context);
            writer.endElement(false);
            return;
        }
        NodeUtil.writeShapeBody(shape, context);
        NodeUtil.writeShapeClose(shape, context);
    }

    public static NodeWrapper wrapNode(DocumentNode node, Map map) {
        // Null maps to null, and a wrapper already in the map is reused.
        return node == null ? null : map.containsKey(node) ? (NodeWrapper) map.get(node) : new NodeWrapperImpl(node, map);
    }

    public static TabAlignments buildMap(String[] keys, int[] values) {
        // Checked before any entry is added, so a mismatch leaves no partial map.
        if (keys.length != values.length) {
            throw new IllegalArgumentException("Length of keys and values arrays must be the same.");
        }
        TabAlignments map = new TabAlignments(true);
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values[i]);
        }
        return map;
    }

    /**
     * Resolves fonts only for entries that are enabled and whose owner has font data, then applies
     * a definition for every border key.
     */
    public static void processNodeTree(Run run, WriteOptions options) {
        ContainerNode container = run instanceof ContainerNode ? (ContainerNode) run : null;
        if (container != null) {
            for (RowItem item : (ArrayList<RowItem>) (ArrayList) container.getEntries().toList()) {
                if (item != null && item.isEnabled() && item.getOwner().getFontData() != null) {
                    resolveFonts(item.getOwner().getFontData(), options);
                }
            }
        }
        AttributeMap attributes = run.attributes;
        Iterator<Map.Entry<Integer, Integer>> iterator = Layout.BORDER_KEYS.iterator();
        while (iterator.hasNext()) {
            applyDefinition((CellBorder) attributes.get(iterator.next().getValue()), options);
        }
    }

    public static void writeIfPresent(Disposable context, String keyword, CellBorder border) {
        // The keyword is written only when the border has a value.
        if (border.hasValue()) {
            context.writer.writeKeyword(keyword);
            if (border.hasValue()) {
                writeBorderRtf(context, border);
            }
        }
    }

    /**
     * alternate switches to the second set of keys for all three properties: 4111, 448 and 450
     * instead of 4110, 385 and 387.
     */
    public static ColorPairStyle readPictureProps(ShapeSource source, boolean alternate) {
        ColorPairStyle style = new ColorPairStyle();
        ShapeBase shape = source.getShape();
        int key = alternate ? 4111 : 4110;
        style.blendMode = AttrValues.decode((byte[]) shape.properties.get(key));
        style.strokeBrush = Point.fromColor((Color) shape.fetchAttribute(alternate ? 448 : 385));
        style.fillBrush = Point.fromColor((Color) shape.fetchAttribute(alternate ? 450 : 387));
        return style;
    }
}
