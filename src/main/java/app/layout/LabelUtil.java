package app.layout;

import app.codec.AlignmentUtil;
import app.codec.BinaryInput;
import app.codec.BitArrays;
import app.codec.BitmapImage;
import app.codec.BrushValue;
import app.codec.ByteSource;
import app.codec.Color2;
import app.codec.DataWriter;
import app.codec.Drawable;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.ImageDrawer;
import app.codec.ImageEffect;
import app.codec.ImageSource;
import app.codec.JsonFormattable;
import app.codec.Label;
import app.codec.LocaleContext;
import app.codec.LruCache;
import app.codec.MathUtil2;
import app.codec.Matrix2;
import app.codec.MessageFormatter;
import app.codec.IntRect;
import app.codec.Rectangle;
import app.codec.ImageShape;
import app.codec.TabAlignments;
import app.layout.support.Holder;
import app.util.BitmapUtils;
import app.codec.ByteAccumulator;
import app.codec.CharUtil;
import app.codec.CodePageEncoding;
import app.codec.IntMap;
import app.codec.MathUtil;
import app.codec.NameTree;
import app.codec.StringUtil;
import java.util.ArrayList;
import java.util.Objects;
import app.codec.LongList;
import app.codec.DocumentSource;
import app.codec.FontFactory;
import app.codec.MarkupWriter;
import app.codec.PngEncoder;
import java.util.Map;
import app.codec.CompoundItem;
import app.codec.Reference;
import app.util.calc.TextMathUtils;
import app.codec.ArrayUtil;
import java.util.Collection;
import app.codec.DocumentStream2;
import app.codec.FontMetricsCache;
import app.codec.PixelBuffer;
import java.util.HashMap;
import java.util.List;
import app.codec.ColorFilter;
import app.codec.ColorStop;
import app.layout.core.ImageResources;
import app.layout.core.ResolvedFill;
import app.codec.BidiChars;
import app.codec.BidiResolver;
import app.codec.ObjectUtil;
import app.codec.BitmapCodec;
import app.codec.DateTimes;
import app.layout.core.EdgeSweep;
import app.codec.ListNode;
import app.layout.core.PointBuffer;
import app.codec.LongPair;
import app.layout.core.PointList;
import app.codec.RayCast;
import app.codec.ResourceLoader;
import app.layout.core.ResourceStream;
import app.layout.core.StoragePart;
import app.codec.StrokeStyle;
import java.util.Iterator;

/**
 * Static helper methods.
 */
public final class LabelUtil {

    public static LruCache<ShapeTypeInfo> cache;

    /**
     * Reads a bookmark end and, when its id is known, adds it and forgets the id.
     */
    public static void insertBookmarkEnd(ReadContext qe) {
        XmlReader reader = qe.getReader();
        CommentProperties props = new CommentProperties(reader);
        if (!props.hasId()) return;
        String s = BitArrays.lookup(qe.idNames, props.id);
        if (s != null) {
            BookmarkEnd bookmarkEnd = new BookmarkEnd(qe.getDocument(), s);
            bookmarkEnd.displacedByXml = props.displacedByXml;
            qe.appendNode(bookmarkEnd);
            // Removing the id makes a later end with the same id a no-op. Ends whose id has no
            // recorded start are dropped.
            BitmapUtils.removeKey(qe.idNames, props.id);
        }
    }

    /**
     * Builds a shape sized from the packed width and height in {@code l1}, bounded after the turn by
     * the shape's angle and rotated when the shape is rotated.
     */
    public static Drawable createAnchorShape(ContainerShape l, long l1) {
        PageSize m = l.getPageSize();
        Flag group = new Flag();
        Label ug = new Label();
        ug.visible = true;
        group.add(ug);
        // The low 32 bits of l1 hold the width's float bits. The height comes from the same packed
        // value.
        Rectangle rect = new Rectangle(0.0f, 0.0f,
                Float.intBitsToFloat((int) l1),
                BitmapUtils.unpackFloat(l1));
        long f;
        // When rotated, the packed point comes from the unturned rectangle rotated by the
        // shape's angle, while the label gets the turned rectangle's bounds. Otherwise both use the
        // turned bounds after the union.
        if (l.isRotated()) {
            long s1 = GeometryUtil.packPoint((float) m.getWidth(), (float) m.getHeight(), rect);
            long l2 = GeometryUtil.packCenter(rect);
            float f1 = (float) l.getAccumulatedAngle();
            Matrix2 rotation = new Matrix2();
            rotation.rotateAt(f1, l2);
            f = rotation.transform(s1);
            ug.setGeometry(GeometryUtil.offsetRect(rect, (float) l.getAccumulatedAngle()), false);
        } else {
            Rectangle rect1 = GeometryUtil.unionRect(null, GeometryUtil.offsetRect(rect, (float) l.getAccumulatedAngle()));
            f = GeometryUtil.packPoint((float) m.getWidth(), (float) m.getHeight(), rect1);
            ug.setRect(rect1);
        }
        return createFillOrBlock(l, group, f);
    }

    public static void writeTypeName(JsonFormattable value, DataWriter writer) {
        JsonFormattable defaultValue = JsonFormattable.defaultValue;
        // The default value goes through writeDate. Any other value is written as a packed int.
        if (JsonFormattable.areEqual(value, defaultValue)) {
            app.doc.layout.LabelUtil.writeDate(defaultValue, writer);
        } else {
            writer.writeInt(app.doc.layout.LabelUtil.packDate(value));
        }
    }

    public static void writeDoubleAttr(WriteContext context, String s, String s1, double d) {
        // NaN is written as 0. Mode 2 selects the formatter's alternate output.
        String s2 = ColorStopUtil.formatPercent(app.codec.MathUtil.isNaN(d) ? 0.0 : d, context.getCompliance() == 2);
        context.writer.writeAttribute(DrawingNamespaces.qualify(s, s1), s2);
    }

    public static void writeRangeValue(PropertySink jd, LruCache<Object> values, int i1, int i2, String s) {
        Object o = values.get(i1);
        Object o1 = values.get(i2);
        // Nothing is written unless both ends of the range are present.
        if (o == null || o1 == null) {
            return;
        }
        // Both values must be Integers, or the casts throw. The low half of the packed pair is
        // written first and the high half second.
        long l = GeometryUtil.packIntPair((Integer) o, (Integer) o1);
        Object[] os = new Object[2];
        ThreadLocal<LocaleContext> locale = AlignmentUtil.localeContext;
        os[0] = Integer.toString((int) l);
        os[1] = Integer.toString((int) (l >> 32));
        String s1 = MessageFormatter.format("{0},{1}", os);
        String s2;
        if ((Object) s1 instanceof Boolean) {
            s2 = ((Boolean) (Object) s1).booleanValue() ? "t" : "f";
        } else if ((Object) s1 instanceof Color2) {
            s2 = app.codec.ColorConverter.encodeColor((Color2) (Object) s1);
        } else {
            jd.writeAttribute(s, s1);
            return;
        }
        jd.writeIfNotEmpty(s, s2);
    }

    public static void applyListStyle(CellNode cell) {
        DocumentStyles theme = cell.getDocument().getTheme();
        // Without a theme, the cell is left unchanged.
        if (theme == null) {
            return;
        }
        CellProperties properties = cell.properties;
        if (properties.hasProperty(3170)) {
            resolveFonts(properties.getCellStyle(), theme);
        }
        int[] ids = CellProperties.PROPERTY_IDS;
        // Every listed property is cast to BorderLine, so each one must hold a BorderLine or null.
        for (int i1 : ids) {
            applyDefinition((BorderLine) properties.getProperty(i1), theme);
        }
    }

    /**
     * Reads a length-prefixed two-byte-per-char string occupying {@code i1} bytes and moves past it.
     */
    public static String readUnicodeString(BinaryInput zu, int i1) {
        // The end position is taken before the length prefix is read, so the stream always
        // finishes exactly i1 bytes past the start, however long the decoded text is.
        int start = (int) zu.stream.position();
        // The prefix counts two-byte chars and is kept in 0..65535. The read is capped at i1 - 2
        // because the prefix itself uses two bytes. For example, with i1 = 20 and a prefix of 12,
        // min(24, 18) = 18 bytes are read.
        byte[] bs = zu.readBytes(Math.min((zu.readUnsignedShort() & 0xFFFF) * 2, i1 - 2));
        String s = CodePageEncoding.getUnicode().decodeOrNull(bs);
        zu.stream.seek(start + i1);
        return s;
    }

    public static void applySoftEdge(BitmapImage image, int i1) {
        ImageSource faded = new BitmapImage(
                image.getWidth(), image.getHeight(), 96.0f, 96.0f);
        try {
            IntRect srcRect = new IntRect(0, 0, image.getWidth(), image.getHeight());
            IntRect dstRect = new IntRect(0, 0, image.getWidth(), image.getHeight());
            ImageDrawer.drawRegion(image.bitmap, srcRect, faded.bitmap, dstRect);
            ImageEffect effect = new ImageEffect();
            effect.setMatrix(BitArrays.createAlphaMatrix(50));
            faded.bitmap = BitmapUtils.applyEffect(faded.bitmap, effect);
            // Draw nine offset copies back onto the source, starting at slot i1 (mod 9).
            IntRect r3 = new IntRect(0, 0, image.getWidth(), image.getHeight());
            int i3;
            // i3 is assigned inside the second element, and Java evaluates array initializers left
            // to right, so every later use of i3 sees -i1. i1 is both the pixel offset of the
            // copies and the starting slot.
            IntRect[] rects = {
                    new IntRect(i1, i1, image.getWidth(), image.getHeight()),
                    new IntRect((i3 = -i1), i3, image.getWidth(), image.getHeight()),
                    new IntRect(i1, i3, image.getWidth(), image.getHeight()),
                    new IntRect(i3, i1, image.getWidth(), image.getHeight()),
                    new IntRect(0, 0, image.getWidth(), image.getHeight()),
                    new IntRect(0, i3, image.getWidth(), image.getHeight()),
                    new IntRect(0, i1, image.getWidth(), image.getHeight()),
                    new IntRect(i3, 0, image.getWidth(), image.getHeight()),
                    new IntRect(i1, 0, image.getWidth(), image.getHeight())
            };
            for (int index = 0; index < 9; index++) {
                // Slots wrap modulo 9. With i1 = 2 the order is 2..8, then 0 and 1. i1 must not be
                // negative, because the first slot would then index before the array.
                int slot = i1 + index;
                if (slot >= 9) slot %= 9;
                IntRect r5 = rects[slot];
                ImageDrawer.drawRegion(faded.bitmap, r3, image.bitmap, r5);
            }
        } finally {
            // The temporary image is released even when a draw or the effect throws.
            faded.dispose();
        }
    }

    public static Drawable createPatternFill(byte[] bs, byte[] bs1, Color2 foreColor, Color2 backColor, float angle) {
        // bs1 takes precedence over bs. When both are null, a solid brush of foreColor at full alpha is
        // returned instead of a pattern.
        if (bs1 != null) bs = bs1;
        if (bs == null) return new BrushValue(app.doc.layout.LabelUtil.applyAlpha(foreColor, 1.0));
        ImageShape shape = new ImageShape(bs, 0);
        shape.tiled = true;
        shape.colorMap = new Color2[]{Color2.WHITE, foreColor, Color2.BLACK, backColor};
        shape.angle = angle;
        // The pattern tile is drawn at three quarters of its size in both directions.
        shape.getTransform().scale(3.0f / 4.0f, 3.0f / 4.0f, 0);
        return shape;
    }

    public static void writeReflectionEffect(ShapeAttributes reflection, WriteContext context, boolean useW14) {
        // Mode useW14 selects the w14 namespace for both the element and its attributes. Otherwise the
        // a namespace is used.
        String prefix = useW14 ? "w14" : "a";
        String s1 = MessageFormatter.format("{0}:reflection", prefix);
        boolean strict = context.getCompliance() == 2;
        XmlWriter l = context.writer;
        l.startElement(s1);
        l.writeDoubleValue(DrawingNamespaces.qualify(prefix, "blurRad"), reflection.originX);
        l.writeAttribute(DrawingNamespaces.qualify(prefix, "stA"), ColorStopUtil.formatPercent(reflection.skewX, strict));
        l.writeAttribute(DrawingNamespaces.qualify(prefix, "stPos"), ColorStopUtil.formatPercent(reflection.extentY, strict));
        l.writeAttribute(DrawingNamespaces.qualify(prefix, "endA"), ColorStopUtil.formatPercent(reflection.extentX, strict));
        l.writeAttribute(DrawingNamespaces.qualify(prefix, "endPos"), ColorStopUtil.formatPercent(reflection.skewY, strict));
        l.writeDoubleValue(DrawingNamespaces.qualify(prefix, "dist"), reflection.originY);
        l.writeDoubleValue(DrawingNamespaces.qualify(prefix, "dir"), reflection.position.value);
        l.writeDoubleValue(DrawingNamespaces.qualify(prefix, "fadeDir"), reflection.margin.value);
        l.writeAttribute(DrawingNamespaces.qualify(prefix, "sx"), ColorStopUtil.formatPercent(reflection.scaleX, strict));
        l.writeAttribute(DrawingNamespaces.qualify(prefix, "sy"), ColorStopUtil.formatPercent(reflection.scaleY, strict));
        l.writeDoubleValue(DrawingNamespaces.qualify(prefix, "kx"), reflection.pivot.value);
        l.writeDoubleValue(DrawingNamespaces.qualify(prefix, "ky"), reflection.anchor.value);
        l.writeAttribute(DrawingNamespaces.qualify(prefix, "algn"), ShapeLogger.ALIGNMENTS.getOrDefault(reflection.flags, ""));
        // rotWithShape is written only when false.
        if (!reflection.visible) {
            l.writeBoolAttr(
                    DrawingNamespaces.qualify(prefix, "rotWithShape"), reflection.visible);
        }
        l.endElement(false);
    }

    /**
     * Reads a bookmark start, records its name under its id and adds it.
     */
    public static void insertFieldCode(ReadContext qe) {
        XmlReader reader = qe.getReader();
        CommentProperties props = new CommentProperties(reader);
        if (!props.hasId()) return;
        // This records the name under its id so that insertBookmarkEnd can resolve the matching
        // end. A repeated id overwrites the earlier name.
        qe.idNames.put(props.id, props.name);
        BookmarkStart bookmark = new BookmarkStart(qe.getDocument(), props.name, 0);
        bookmark.displacedByXml = props.displacedByXml;
        // Column range, only when both ends are given
        int h = props.firstColumn;
        // The range is applied only when both ends are at least 0. A single given end is ignored.
        if (h >= 0 && props.lastColumn >= 0) {
            bookmark.setFirstColumn(h);
            bookmark.setLastColumn(props.lastColumn);
        }
        qe.appendNode(bookmark);
    }

    public static void addGradientStops(GradientFill e, Color2 outerColor, Color2 middleColor) {
        // The stops run outerColor, middleColor, outerColor, so the gradient starts and ends on the same color.
        ColorValue d = new ColorValue(outerColor);
        BitmapUtils.addStop(e.stops, d);
        e.stops.size();
        ColorValue d2 = new ColorValue(middleColor);
        BitmapUtils.addStop(e.stops, d2);
        e.stops.size();
        ColorValue d3 = new ColorValue(outerColor);
        BitmapUtils.addStop(e.stops, d3);
        e.stops.size();
    }

    public static Flag createBorder(Rectangle rect, LayoutSettings k) {
        // An empty rectangle or an invisible style yields null rather than an empty flag.
        if (rect.isEmpty() || !k.hasShading()) return null;
        Flag border = Flag.forRect(rect);
        Color2 backColor = k.getBackgroundColor();
        Color2 defaultColor = Color2.DEFAULT_COLOR;
        if (backColor.isTransparent()) backColor = Color2.DEFAULT_COLOR;
        Color2 foreColor = k.getForegroundColor();
        if (foreColor.isTransparent()) foreColor = Color2.BLACK;
        int c = k.getShadingPattern();
        Drawable fill;
        if (backColor.isTransparent() && (c == 65535 ||
                c == 0)) {
            // With no fill, the flag is returned with a null drawable.
            fill = null;
        } else {
            boolean flag;
            switch (c) {
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                    flag = true;
                    break;
                default:
                    flag = false;
                    break;
            }
            // Pattern codes 14 through 25 each map to a fixed hatch style. Every other code becomes
            // a solid mix, the pattern colour's share coming from the code.
            if (flag) {
                int i1 = 0;
                switch (c) {
                    case 14:
                        i1 = 29;
                        break;
                    case 15:
                        i1 = 28;
                        break;
                    case 16:
                        i1 = 20;
                        break;
                    case 17:
                        i1 = 21;
                        break;
                    case 18:
                        i1 = 49;
                        break;
                    case 19:
                        i1 = 46;
                        break;
                    case 20:
                        i1 = 25;
                        break;
                    case 21:
                        i1 = 24;
                        break;
                    case 22:
                        i1 = 18;
                        break;
                    case 23:
                        i1 = 19;
                        break;
                    case 24:
                        i1 = 48;
                        break;
                    case 25:
                        i1 = 51;
                        break;
                    default:
                        i1 = 0;
                        break;
                }
                fill = new ByteSource(i1, foreColor, backColor);
            } else {
                double m = ShadingPatterns.getShadingRatio(k.getShadingPattern());
                fill = new BrushValue(BitArrays.lerpColor(backColor, foreColor, (float) m));
            }
        }
        border.drawable = fill;
        return border;
    }

    public static void writeOuterShadow(GeometryTransform shadow, WriteContext context, boolean useW14) {
        String prefix = useW14 ? "w14" : "a";
        String s1 = (useW14
                ? "w14:shadow"
                : "a:outerShdw");
        boolean strict = context.getCompliance() == 2;
        XmlWriter l = context.writer;
        l.startElement(s1);
        l.writeDoubleValue(DrawingNamespaces.qualify(prefix, "blurRad"), shadow.xOffset);
        l.writeDoubleValue(DrawingNamespaces.qualify(prefix, "dist"), shadow.yOffset);
        // Direction and skew values are converted to angles before writing. The color is written
        // inside the element, before it is closed.
        l.writeDoubleValue(DrawingNamespaces.qualify(prefix, "dir"),
                MathUtil2.toAngle(shadow.startLength.value, 0));
        l.writeAttribute(DrawingNamespaces.qualify(prefix, "sx"), ColorStopUtil.formatPercent(shadow.scaleX, strict));
        l.writeAttribute(DrawingNamespaces.qualify(prefix, "sy"), ColorStopUtil.formatPercent(shadow.scaleY, strict));
        l.writeDoubleValue(DrawingNamespaces.qualify(prefix, "kx"),
                MathUtil2.toAngle(shadow.endLength.value, 0));
        l.writeDoubleValue(DrawingNamespaces.qualify(prefix, "ky"),
                MathUtil2.toAngle(shadow.trailLength.value, 0));
        l.writeAttribute(DrawingNamespaces.qualify(prefix, "algn"), ShapeLogger.ALIGNMENTS.getOrDefault(shadow.flags, ""));
        if (!shadow.visible) {
            l.writeBoolAttr(DrawingNamespaces.qualify(prefix, "rotWithShape"), shadow.visible);
        }
        writeColor(prefix, shadow.paint, context);
        l.endElement(false);
    }

    /**
     * True when the root document is a {@link EditRange} whose mode is 10, 11, 12 or 30.
     */
    public static boolean isAnchorable(DocumentNode t1) {
        EditRange b2 = null;
        Class<EditRange> clazz = EditRange.class;
        BaseDocument c3 = t1.getRootDocument();
        // Roots that are not EditRange are never anchorable.
        if (clazz.isInstance(c3)) {
            b2 = (EditRange) c3;
        }
        if (b2 == null) return false;
        int mode = b2.compatMode;
        switch (mode) {
            case 10:
            case 11:
            case 12:
            case 30:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the parsed value, or 0 when the property is absent or parses to
     * {@code -Double.MAX_VALUE}.
     */
    public static double toDoubleOrZero(CssDeclaration k) {
        if (k == null) return 0.0;
        double j = ContentTypeTableHelper.toNumber(k.value);
        return app.codec.MathUtil.approxEquals(j,
                -Double.MAX_VALUE)
                ? 0.0
                : j;
    }

    /**
     * Lays out a table cell; when {@code z} is set the current content width is kept.
     */
    public static void layoutBlock(TableCell ee, boolean z) {
        // The update requests bracket the whole layout: B before any field changes, A after
        // layoutDone is set.
        Part.requestUpdateB(ee);
        ee.leftOffset = MathUtil.computeLeftOffset((LayoutParent) ee.owner);
        if (!z) {
            ee.contentWidth = ((LayoutParent) ee.owner).getContentWidth();
        }
        ee.maxWidth = 1073741823;
        if (ee.isLocked()) {
            // For a locked cell, this offset replaces the one computed above. It is measured from
            // the total width of the context's start node back to the cell's right edge.
            ee.leftOffset = ((LayoutBox)
                    ((TableRowNode) ((LayoutParent) ee.owner).context).startNode)
                    .totalWidth - ee.getRightEdge();
        }
        DrawingWriter2.processNestedFrames(ee);
        ee.finishLayout();
        // MatchState runs only when finishLayout left the cell not laid out. layoutDone is set
        // either way.
        if (!ee.isLaidOut()) {
            new MatchState().start(ee, 1073741823, true, false);
        }
        ee.layoutDone = true;
        Part.requestUpdateA(ee);
    }

    public static XmlWriter appendFormattedElement(WriteContext context, String relationshipType, String contentType, String namePattern, Holder<String> relationshipId) {
        // The {0} in namePattern is replaced by the number of the next part of relationshipType.
        String partName = MessageFormatter.format(namePattern, context.nextPartNumber(relationshipType));
        return context.createPartWriter(context.writer.part, partName, contentType,
                relationshipType, relationshipId);
    }

    public static void writeGlowEffect(DictEntryTypeFive glow, WriteContext context, boolean useW14) {
        String prefix = useW14 ? "w14" : "a";
        String s1 = MessageFormatter.format("{0}:glow", prefix);
        XmlWriter l = context.writer;
        l.startElement(s1);
        l.writeDoubleValue(DrawingNamespaces.qualify(prefix, "rad"), glow.tolerance);
        writeColor(prefix, glow.region, context);
        l.endElement(false);
    }

    public static ShapeTypeInfo createQuad(double d, double d2, double d3, double d4) {
        ShapeTypeInfo info = new ShapeTypeInfo();
        EffectSet effects = new EffectSet();
        // The first three values go into the effect set and the fourth onto the info itself.
        info.n0 = effects;
        effects.start = new RotationSpec(d);
        effects.end = new RotationSpec(d2);
        effects.diagonal = new RotationSpec(d3);
        info.x = new RotationSpec(d4);
        return info;
    }

    public static void writeBorderRtf(Disposable context, BorderLine border) {
        TagWriter writer = context.tagWriter;
        int i1;
        if (border.isThick()) {
            int j = border.getKind();
            // Thick borders are written as art borders with the kind shifted down by 63. Other
            // borders use a named style and a width in twips.
            writer.writeControlInt("\\brdrart", j - 63);
            // The factor equals 79/31, and the cast truncates. For example, a width of 3.1 gives
            // 7.9, which is written as 7.
            i1 = (int) (border.getWidth() * 2.5483870967741935);
        } else {
            int j = border.getKind();
            writer.writeControl(BorderStyleTable.nameFor(j));
            i1 = GeometryUtil.toTwips(border.getWidth());
        }
        writer.writeControlInt("\\brdrw", i1);
        writer.writeControlInt("\\brdrcf", context.colorIndex(border.getStyle()));
        writer.writeControlInt("\\brsp",
                GeometryUtil.toTwips(border.getTextDistance()));
        if (border.isHidden()) writer.writeControl("\\brdrframe");
        if (border.isShadowed()) writer.writeControl("\\brdrsh");
    }


    public static FillBase createShapeFill(ShapeSource source, int fillType, boolean isChart) {
        // A suppressed source yields no fill for types 1..3 only. Solid and gradient types ignore
        // suppression.
        if (source.isFillSuppressed() && (fillType == 3 || fillType == 2 || fillType == 1)) {
            return new EmptyItem();
        }
        switch (fillType) {
            case 0:
            case 9:
                return createSolidFillHolder(source, false);
            case 1:
                return readPictureProps(source, false);
            case 2:
                return readDrawing(source);
            case 3:
                return readChartModel(source, isChart);
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10: {
                Shape shape = source.getShape();
                int focus = ((ContainerShape) shape).getGradient().getFocus();
                IntMap stopsByPosition = new IntMap();
                int startAlpha = (Integer) shape.getEffectiveProperty(386);
                int endAlpha = (Integer) shape.getEffectiveProperty(388);
                boolean legacy = source.getShape().isLegacy();
                GradientFill gradient = new GradientFill();
                ContainerShape frame = (ContainerShape) shape;
                FillFormat geometry = frame.getGradient();
                int radial = (fillType == 5 || fillType == 6) ? 1 : 0;
                boolean rotateWithShape = (Boolean) shape.getEffectiveProperty(442);
                // Legacy shapes never mirror, whatever the rotate-with-shape property says.
                gradient.graphicFlag = legacy ? false : rotateWithShape;
                GradientShade style;
                // The path style is used for radial types 5 and 6, and for non-legacy shapes, but
                // never for type 7. Legacy linear gradients fall back to the linear style.
                if (fillType != 7 && (radial != 0 || !legacy)) {
                    PathShape pathShape = new PathShape();
                    Object shadeType = shape.propertyMap.get(412);
                    pathShape.pathType = (shadeType != null && !ShapeChecks.isSpecialShape(shape) && ((Integer) shadeType).intValue() == 1073741835) | fillType == 5 | legacy ? 2 : 0;
                    pathShape.fillRect = new AffineMatrix(geometry.getFillToLeft(), geometry.getFillToTop(), 1.0d - geometry.getFillToLeft(), 1.0d - geometry.getFillToTop());
                    style = pathShape;
                } else {
                    MathLineProps mathLineProps = new MathLineProps();
                    mathLineProps.scaled = fillType == 7;
                    style = mathLineProps;
                }
                gradient.styleSource = style;
                gradient.fallbackSet = true;
                Color2 otherColor = geometry.getForeColor();
                Color2 endColor = LayoutUtil.resolveThemeColor(geometry.getBackColor(), frame);
                FillFormat currentGeometry = frame.getGradient();
                // Out-of-range focus is treated as 100, meaning no mid stop.
                if (focus < -100 || focus > 100) {
                    focus = 100;
                }
                int reversed = 0;
                // Normalises focus into 1..100 while tracking direction. Each 100 added flips the
                // gradient, so -50 becomes 50 reversed, 0 becomes 100 reversed, and -100 passes
                // twice and ends at 100 unreversed.
                while (focus <= 0) {
                    focus += 100;
                    reversed ^= 1;
                }
                if (focus < 100 && currentGeometry.getAngle() < 0.0d && !MathUtil.isZero(currentGeometry.getAngle())) {
                    reversed ^= 1;
                }
                Object shadeType = shape.propertyMap.get(412);
                int flipped;
                if (shadeType != null && ((Integer) shadeType).intValue() == 0) {
                    flipped = reversed == 0 ? 1 : 0;
                } else {
                    flipped = reversed;
                }
                // The flip used for alpha ordering is inverted for ordinary shapes except types 5
                // and 7.
                if (!ShapeChecks.isSpecialShape(shape) && fillType != 5 && fillType != 7) {
                    flipped ^= 1;
                }
                StyleSlot[] slots = (StyleSlot[]) shape.getEffectiveProperty(407);
                Color2 firstColor = reversed != 0 ? endColor : otherColor;
                if (reversed == 0) {
                    otherColor = endColor;
                }
                // With a focus below 100 the gradient is symmetric, so both end stops share the
                // first colour and the focus stop holds the other colour.
                Color2 lastColor = focus < 100 ? firstColor : otherColor;
                stopsByPosition.put(0, new ModelPoint(0.0d, ColorBase.fromColor(firstColor)));
                stopsByPosition.put(65536, new ModelPoint(1.0d, ColorBase.fromColor(lastColor)));
                int focusPosition;
                if (focus < 100) {
                    double fraction = focus / 100.0d;
                    // Positions are keyed in 1/65536 units. Focus 50 gives a stop at 32768 with
                    // fraction 0.5.
                    focusPosition = MathUtil.round(65536.0d * fraction);
                    stopsByPosition.put(focusPosition, new ModelPoint(fraction, ColorBase.fromColor(otherColor)));
                } else {
                    focusPosition = 65536;
                }
                if (slots != null) {
                    double fraction = focus / 100.0d;
                    int focusLimit = (int) MathUtil2.roundHalfUp(65536.0d * fraction);
                    for (StyleSlot slot : slots) {
                        ColorBase color = ColorBase.fromColor(slot.target);
                        int position;
                        ModelPoint stop;
                        if (focus < 100) {
                            int mirrorPosition = (int) MathUtil2.roundHalfUp(slot.count * fraction);
                            if (reversed != 0) {
                                mirrorPosition = focusLimit - mirrorPosition;
                            }
                            // Mirrors the slot to the far side of the focus, scaled by the
                            // remaining width. With focus 50 and slot.count 16384, mirrorPosition
                            // is 8192, which is 24576 below the focus limit 32768, so this gives
                            // 32768 + 24576 = 57344.
                            position = (int) MathUtil2.roundHalfUp((1.0d - fraction) * (focusLimit - mirrorPosition) / fraction) + focusLimit;
                            // Positions past the end are clamped to 65536 so they stay within the
                            // gradient.
                            if (position > 65536) {
                                position = 65536;
                            }
                            stop = new ModelPoint(position / 65536.0d, color);
                            stopsByPosition.put(mirrorPosition, new ModelPoint(mirrorPosition / 65536.0d, color.copy()));
                        } else {
                            position = slot.count;
                            if (reversed != 0) {
                                position = 65536 - position;
                            }
                            stop = new ModelPoint(position / 65536.0d, color);
                        }
                        stopsByPosition.put(position, stop);
                    }
                    // Legacy mirrored gradients keep at most ten stops. Removal runs from the end
                    // so the lower indices stay valid.
                    if (legacy && focus < 100) {
                        int count = stopsByPosition.count;
                        if (count > 10) {
                            for (int index = count - 1; index > 9; index--) {
                                stopsByPosition.removeAt(index);
                            }
                        }
                    }
                }
                ArrayList<ModelPoint> stops = new ArrayList<>();
                LruCache cache = new LruCache<>(0);
                double focusFraction = focusPosition / 65536.0d;
                double opacity = (flipped != 0 ? endAlpha : startAlpha) / 65536.0d;
                int lastIndex = -1;
                // Spreads the two alpha values across the stops. Opacity moves linearly from the
                // start-side alpha to the end-side alpha over the span up to the focus. Each stop
                // takes the opacity reached before its own segment is added.
                for (int index = 0; index < stopsByPosition.count; index++) {
                    ModelPoint stop = (ModelPoint) stopsByPosition.valueAt(index);
                    // Once opacity has already reached the end-side alpha, later stops other than
                    // the focus stop get no new value. They only receive a copy of an alpha
                    // modifier cached for an earlier stop index.
                    if (MathUtil.nearlyEqual(opacity, (flipped != 0 ? startAlpha : endAlpha) / 65536.0d)
                            && !BitArrays.areEqual(stop, stopsByPosition.get(focusPosition)) && endAlpha != startAlpha) {
                        if (--lastIndex >= 0 && cache.indexOfKey(lastIndex) >= 0) {
                            BaseTransform modifier = (AlphaModifier) cache.get(lastIndex);
                            BitmapUtils.addItem(stop.getOrCreateModel().getTransforms(), modifier.copy());
                        }
                    } else {
                        // Alpha work is skipped only when both ends are exactly 65536, which is
                        // fully opaque in these 1/65536 units.
                        if ((flipped != 0 ? endAlpha : startAlpha) != 65536 || (flipped != 0 ? startAlpha : endAlpha) != 65536) {
                            double span = focusFraction - ((ModelPoint) stopsByPosition.get(0)).distance;
                            ModelPoint current = (ModelPoint) stopsByPosition.valueAt(index);
                            double start = current.distance;
                            double end = index < stopsByPosition.count - 1 ? ((ModelPoint) stopsByPosition.valueAt(index + 1)).distance : start;
                            if (end > focusFraction) {
                                end = focusFraction;
                            }
                            double abs = Math.abs(end - start);
                            double delta = ((flipped != 0 ? startAlpha : endAlpha) - (flipped != 0 ? endAlpha : startAlpha)) / 65536.0d;
                            double stopOpacity = (flipped != 0 ? endAlpha : startAlpha) == (flipped != 0 ? startAlpha : endAlpha) ? (flipped != 0 ? endAlpha : startAlpha) / 65536.0d : opacity;
                            if (!MathUtil.isZero(abs)) {
                                opacity += (delta * abs) / span;
                            }
                            // An interpolated value outside 0..1, beyond rounding tolerance, snaps
                            // to the end-side alpha rather than being clamped.
                            if ((opacity < 0.0d && !MathUtil.isZero(opacity)) || (opacity > 1.0d && !MathUtil.nearlyEqual(opacity, 1.0d))) {
                                opacity = (flipped != 0 ? startAlpha : endAlpha) / 65536.0d;
                            }
                            // Stops that stay fully opaque get no modifier and are not cached. The
                            // reuse branch above therefore finds nothing for them.
                            if (!MathUtil.nearlyEqual(stopOpacity, 1.0d)) {
                                BaseTransform modifier = new AlphaModifier();
                                modifier.value = stopOpacity;
                                BitmapUtils.addItem(current.getOrCreateModel().getTransforms(), modifier);
                                cache.put(index, modifier, false);
                            }
                        }
                        lastIndex = index;
                    }
                    stops.add(stop);
                    stops.size();
                }
                gradient.stops = stops;
                double angle = geometry.getAngle();
                // Only angles beyond ±360 are reduced. The remainder keeps the sign of the
                // original angle.
                if (Math.abs(angle) > 360.0d) {
                    angle %= 360.0d;
                }
                double rotation;
                if (!rotateWithShape) {
                    rotation = shape.getRotationAngle();
                } else {
                    rotation = 0.0d;
                }
                double adjusted;
                double direction;
                // Converts the fill angle into a direction, subtracting the shape rotation only
                // when the gradient does not rotate with the shape. With rotation 0, angle 45
                // gives 45, angle 135 gives -45 and then 315, angle -45 gives 315, and angle -135
                // gives 45.
                if (!(angle > 0.0d) && !MathUtil.isZero(angle)) {
                    double shifted = angle + 90.0d;
                    double shiftedRotation = shifted - rotation;
                    if (!(shiftedRotation > 0.0d) || MathUtil.isZero(shiftedRotation)) {
                        direction = Math.abs(angle) - 90.0d - rotation;
                    } else {
                        adjusted = 360.0d - shifted;
                        direction = adjusted - rotation;
                    }
                } else {
                    direction = 90.0d - angle - rotation;
                    if (direction < 0.0d && !MathUtil.isZero(direction)) {
                        adjusted = 360.0d - (angle - 90.0d);
                        direction = adjusted - rotation;
                    }
                }
                double normalized = MathUtil.normalizeAngle(direction);
                Class<MathLineProps> propsClass = MathLineProps.class;
                GradientShade fallback = gradient.getFallback();
                MathLineProps mathLineProps = (MathLineProps) (!propsClass.isInstance(fallback) ? null : fallback);
                // Only the linear fallback carries a direction. The path fallback keeps its fill
                // rectangle instead.
                if (mathLineProps != null) {
                    mathLineProps.lineProps = RotationSpec.fromDegrees(normalized);
                }
                return gradient;
            }
            default:
                return new EmptyItem();
        }
    }

    public static void writeEffectList(ShapeDictionary effectList, WriteContext context, boolean force) {
        if (!force) {
            if (effectList == null) {
                return;
            }
            if (effectList.omitted) {
                return;
            }
        }
        XmlWriter writer = context.writer;
        // With force set, an empty effect list element is written even when the list is null or
        // omitted.
        writer.startElement(effectList != null && effectList.isContainer ? "a:effectDag" : "a:effectLst");
        if (effectList != null && effectList.isContainer) {
            writer.writeAttribute("name", effectList.name);
            int containerType = effectList.containerType;
            // The type attribute is left out when it is "sib", and "sib" is also used for unknown
            // container types.
            writer.writeAttributeUnlessDefault("type", EnumValues.EFFECT_CONTAINER_TYPES.getOrDefault(containerType, "sib"), "sib");
        }
        if (effectList != null) {
            LruCache effects = effectList.stages;
            Objects.requireNonNull(effects);
            int version = effects.version;
            int index = -1;
            // Walks the hash slots directly, skipping slots with a negative hash as empty. If the
            // collection's version changes while effects are being written, the loop exits and the
            // exception below is thrown.
            while (version == effects.version) {
                boolean found;
                while (true) {
                    index++;
                    if (index >= effects.count) {
                        index = -1;
                        found = false;
                        break;
                    }
                    if (effects.hashCodes[index] >= 0) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    writer.endElement(false);
                    return;
                }
                if (index == -1) {
                    throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
                }
                DictEntry entry = (DictEntry) effects.values.get(index);
                switch (entry.getKind()) {
                    case 0:
                        DrawingWriter.writeAttributes(((CopyableAttributes) entry).attrs, context);
                        continue;
                    case 1: {
                        InnerShadowEffect innerShadow = (InnerShadowEffect) entry;
                        XmlWriter shadowWriter = context.writer;
                        shadowWriter.startElement("a:innerShdw");
                        shadowWriter.writeDoubleValue("blurRad", innerShadow.blurRadius);
                        shadowWriter.writeDoubleValue("dist", innerShadow.distance);
                        shadowWriter.writeDoubleValue("dir", innerShadow.direction.value);
                        writeColor("a", innerShadow.color, context);
                        shadowWriter.endElement(false);
                        continue;
                    }
                    case 2: {
                        PresetShadowEffect presetShadow = (PresetShadowEffect) entry;
                        XmlWriter shadowWriter = context.writer;
                        shadowWriter.startElement("a:prstShdw");
                        int preset = presetShadow.preset;
                        shadowWriter.writeAttribute("prst", EnumValues.PRESET_SHADOW_TYPES.getOrDefault(preset, ""));
                        shadowWriter.writeDoubleValue("dist", presetShadow.distance);
                        shadowWriter.writeDoubleValue("dir", MathUtil2.round(presetShadow.direction.value, 0));
                        writeColor("a", presetShadow.color, context);
                        shadowWriter.endElement(false);
                        continue;
                    }
                    case 3: {
                        DoubleValueNode softEdge = (DoubleValueNode) entry;
                        XmlWriter edgeWriter = context.writer;
                        if (edgeWriter.writeAttributes("a:softEdge", "rad", softEdge.value)) {
                            edgeWriter.endElement(false);
                        }
                        continue;
                    }
                    case 4:
                        DrawingWriter.writeFillOverlay(((FillOverlayEffect) entry).fill, context);
                        continue;
                    case 5:
                        writeGlowEffect((DictEntryTypeFive) entry, context, false);
                        continue;
                    case 6:
                        writeOuterShadow((GeometryTransform) entry, context, false);
                        continue;
                    case 7:
                        writeReflectionEffect((ShapeAttributes) entry, context, false);
                        continue;
                    default:
                        // Any effect type other than 0..7 aborts the write, leaving the element
                        // open.
                        throw new IllegalArgumentException("Unexpected Dml shape effect type.");
                }
            }
            throw new IllegalStateException("The dictionary has been changed, the enumeration can not proceed.");
        }
        writer.endElement(false);
    }

    public static String toXmlChar(String s) {
        int codePoint = AlignmentUtil.toCodePoint(s);
        boolean valid = Character.isValidCodePoint(codePoint);
        int excluded = 1;
        boolean invalid = !valid;
        if (!Character.isSupplementaryCodePoint(codePoint)) {
            char ch = (char) codePoint;
            if (!(Character.isISOControl(ch) || CharUtil.isNonCharacter(ch))) {
                excluded = 0;
            }
        } else {
            excluded = 0;
        }
        // Code point 0, invalid code points, and BMP control or non-character code points become
        // U+FFFD. Valid supplementary code points always pass.
        if (!(codePoint != 0 && !invalid && excluded == 0)) {
            return "\ufffd";
        }
        return CharUtil.fromCodePoint(codePoint);
    }

    public static void applyColor(ParseContext element, LayoutSettings style, RtfControlToken token) {
        Color2 color = element.colorTable.getColor(token.getParam());
        // The style is marked as modified before the colour is assigned.
        style.checkMutable();
        style.patternColor = color;
    }

    public static FillBase buildBackgroundFill(ShapeSource source, Shape shape) {
        FillTarget target = (FillTarget) shape.parentFrame;
        FillBase fill = new EmptyItem();
        ShapeSourceRow row = (ShapeSourceRow) source;
        if (app.doc.layout.LabelUtil.isSpecialOp(row.shape)) {
            int shapeType = row.shape.getShapeType();
            boolean white = true;
            // Special shapes of types 85, 86, 87, 88, 185 and 186 get opaque white. Other special
            // shapes stay empty, but the extension is written for them as well.
            if (!(shapeType == 87 || shapeType == 88 || shapeType == 186)) {
                int otherShapeType = row.shape.getShapeType();
                if (!(otherShapeType == 85 || otherShapeType == 86 || otherShapeType == 185)) {
                    white = false;
                }
            }
            if (white) {
                fill = new SolidColorFill(ColorBase.fromColor(new Color2(255, 255, 255, 255)));
            }
            writeFillExtension(target, fill);
        } else {
            boolean filled = (Boolean) row.shape.getEffectiveProperty(443);
            int fillType = (Integer) row.shape.getEffectiveProperty(384);
            if (row.shape.getShapeType() == 100 && row.shape.isChartShape()) {
                fill = readChartModel(source, true);
            } else {
                fill = createShapeFill(source, fillType, false);
            }
            // An unfilled shape still records its computed fill in the extension when keepFill is
            // set or the shape is not a background. The returned fill is empty either way.
            if (!filled) {
                if (row.keepFill || !row.shape.isBackground()) {
                    writeFillExtension(target, fill);
                }
                fill = new EmptyItem();
            }
        }
        // The owner is set on every path, including the empty fill.
        fill.owner = shape;
        return fill;
    }

    public static void writeDmlNode(BaseShapeProperties properties, WriteContext context) {
        int nodeType = properties.getKind();
        String prefix;
        // Node types 0 and 1 use "a", 2 uses "pic" and 8 uses "wps". Any other type throws.
        if (nodeType != 0 && nodeType != 1) {
            if (nodeType != 2) {
                if (nodeType != 8) {
                    throw new IllegalArgumentException("Unexpected Dml node type.");
                }
                prefix = "wps";
            } else {
                prefix = "pic";
            }
        } else {
            prefix = "a";
        }
        writeShapeStyle(prefix, properties.themeRef, context);
    }

    public static void registerRelation(ExtensionTarget target, ExtensionEntry entry) {
        if (target.getExtensions() == null) {
            target.setExtensions(new NameTree<>());
        }
        // The first entry registered for a URI is kept. Later entries with the same URI are
        // ignored.
        if (!target.getExtensions().containsKey(entry.uri)) {
            target.getExtensions().put(entry.uri, entry, true);
        }
    }

    /** Escapes characters that may not appear in an identifier, using hex escapes where needed. */
    public static String escapeName(String s) {
        if (!StringUtil.hasContent(s)) {
            return s;
        }
        if ("-".equals(s)) {
            return "\\-";
        }
        StringBuilder builder = null;
        // A single leading hyphen stays unescaped. The next character is then checked as the first
        // one, so a digit after it is escaped.
        int index = s.charAt(0) == '-' ? 1 : 0;
        boolean first = true;
        boolean afterHexEscape = false;
        while (index < s.length()) {
            char charAt = s.charAt(index);
            boolean hexDigit = StringUtil.isHexDigit(charAt);
            boolean valid = charAt >= '\u0080' || StringUtil.isLetter(charAt) || charAt == '_'
                    || (!first && (StringUtil.isDigit(charAt) || charAt == '-'));
            if (!valid) {
                // The builder is created only at the first escape. Names that need no escaping are
                // returned as the same instance.
                if (builder == null) {
                    builder = new StringBuilder();
                    builder.append(s, 0, index);
                }
                builder.append('\\');
                afterHexEscape = false;
            }
            if (builder != null) {
                // Invalid hex-digit characters, which are only digits in first position since
                // letters are valid, are written as a hex code. Other invalid characters are
                // written literally after the backslash.
                if (!valid && hexDigit) {
                    builder.append(AlignmentUtil.toHex(charAt));
                } else {
                    // A space ends the hex escape so that a following hex digit is not read as
                    // part of it.
                    if (afterHexEscape && hexDigit) {
                        builder.append(' ');
                    }
                    builder.append(charAt);
                }
            }
            afterHexEscape = !valid && hexDigit;
            index++;
            first = false;
        }
        if (builder == null) {
            return s;
        }
        return builder.toString();
    }

    public static void writeExtent(String name, int width, int height, PropertySink sink) {
        sink.startElement(name);
        sink.writeIntAttr("cx", width);
        sink.writeIntAttr("cy", height);
        sink.endElement(false);
    }

    public static void setParentNode(MarkItem shapeProperties, Shape shape) {
        // Top-level shapes of unknown type give the line format to their canvas, and nested ones of
        // unknown type give it nowhere.
        if (shape.isUnknownType() && ((GroupShape) shape).getNestingLevel() == 0) {
            ((CanvasElement) shape.parentFrame).lineFormat = shapeProperties;
        }
        if (!shape.isUnknownType()) {
            ((BaseShapeProperties) shape.parentFrame).lineFormat = shapeProperties;
        }
    }

    public static void writeTabStops(WordFibReader reader, DataWriter writer, ItemRegistry registry) {
        if (registry.items.count == 0) {
            return;
        }
        // Offset and length are only updated when at least one item exists. An empty registry
        // leaves the previous values in place.
        reader.fibTable.tabStops.offset = (int) writer.output.getPosition();
        writer.writeShort((short) registry.items.count);
        for (int index = 0; index < registry.items.count; index++) {
            PropertyBag3 item = registry.getItem(index);
            writer.writeInt(item.level);
            writer.writeInt(item.mode);
            writer.writeInt(item.kind);
            // Values are buffered separately because the mask and the byte length must precede
            // them in the output.
            DataWriter valueWriter = new DataWriter(new ByteAccumulator(0));
            Layout state = item.getAttributes();
            // The bitwise OR does not short-circuit, so all eight values are written in this fixed
            // order. Each present value sets its bit, from 1 for the first id up to 128 for the
            // last.
            int mask = 0 | (app.doc.layout.LabelUtil.writeOptionalValue(valueWriter, state, 1592) ? 1 : 0) | (app.doc.layout.LabelUtil.writeOptionalValue(valueWriter, state, 1593) ? 2 : 0) | (app.doc.layout.LabelUtil.writeOptionalValue(valueWriter, state, 1594) ? 4 : 0) | (app.doc.layout.LabelUtil.writeOptionalValue(valueWriter, state, 1595) ? 8 : 0) | (app.doc.layout.LabelUtil.writeOptionalValue(valueWriter, state, 1360) ? 16 : 0) | (app.doc.layout.LabelUtil.writeOptionalValue(valueWriter, state, 1380) ? 32 : 0) | (app.doc.layout.LabelUtil.writeOptionalValue(valueWriter, state, 1350) ? 64 : 0) | (app.doc.layout.LabelUtil.writeOptionalValue(valueWriter, state, 1370) ? 128 : 0);
            int flags = item.flags;
            if (flags != 0) {
                valueWriter.writeShort((short) flags);
                mask |= 256;
            }
            writer.writeShort((short) mask);
            // An item with nothing set writes only its mask, with no length and no value bytes.
            if (mask != 0) {
                writer.writeShort((short) valueWriter.output.getLength());
                byte[] bs = ((ByteAccumulator) valueWriter.output).toByteArray();
                writer.output.write(bs, 0, bs.length);
            }
        }
        reader.fibTable.tabStops.length = (int) (writer.output.getPosition() - reader.fibTable.tabStops.offset);
    }

    public static void writeNullTerminatedString(String s, DataWriter writer) {
        CodePageEncoding encoding = CodePageEncoding.getDefault();
        // The length prefix counts one extra unit for the terminator.
        writer.writeInt(s.length() + 1);
        writeUtf16String(s, writer);
    }

    public static LegendLayout createGradientShader(DataCell cell, float minWidth, float extent, int index, ChartTextProperties metrics, LabelStyle style, LayoutState state) {
        // The width used is the larger of minWidth and the measured width of the label cut to
        // index characters.
        return DrawingWriter2.layoutStaggeredLabel(cell, Math.max(minWidth, TextFactory.measureWidth(TextFactory.formatLabel(cell, index), metrics, state)), extent, index, metrics, style, state);
    }

    public static void applyBackgroundFill(MarkItem shapeProperties, Shape shape, ShapeSource source) {
        // Precedence groups this as (non-native background) or property 508. In that case only
        // chart contexts record their current properties under the extension.
        if (!source.isNative() && source.getShape().isBackground() || (Boolean) source.getShape().getEffectiveProperty(508)) {
            if (source.isChart()) {
                Class<TextFrame> contextClass = TextFrame.class;
                Frame parent = shape.parentFrame;
                BaseShapeProperties chartContext = (TextFrame) (!contextClass.isInstance(parent) ? null : parent);
                if (chartContext != null) {
                    MarkItem original = chartContext.getLineFormat();
                    ExtensionEntry entry = new ExtensionEntry("{91240B29-F687-4F45-9708-019B960494DF}", null);
                    entry.value = original;
                    registerRelation(chartContext, entry);
                }
            }
        } else {
            Frame parent = shape.parentFrame;
            ExtensionEntry entry = new ExtensionEntry("{91240B29-F687-4F45-9708-019B960494DF}", null);
            entry.value = shapeProperties;
            registerRelation((ExtensionTarget) parent, entry);
            // The original properties move into the parent's extension, and the shape is given
            // fresh properties whose property 9 is empty.
            shapeProperties = new MarkItem();
            shapeProperties.setProperty(9, new EmptyItem());
        }
        setParentNode(shapeProperties, shape);
    }


	/**
	 * Writes one tag per recognised key, in the map's order; unknown keys are skipped. Each value
	 * is cast to the type its key expects, so a mismatched value throws ClassCastException.
	 */
	public static void writeMathProperties(AttributeMap paramAttributes, TagWriter writer)
	{		
		for(int i = 0; i < paramAttributes.getCount(); i++)
		{
			int key;
			Object value;
			key = paramAttributes.getKey(i);
			value = paramAttributes.getValue(i);
			switch(key)
			{
			
			case 15010:
				writer.writeControlInt("\\mjc", (Integer)value);
				break;
			case 15140:
				// Only a true value writes \maln; false writes nothing.
				if (((Boolean)value).booleanValue())
					writer.writeControl("\\maln");
				break;
			case 15150:
				writer.writeControlInt("\\mbrk", ((BreakSetting)value).value);
				break;
			
			case 15090:
				writer.writeTag("\\mstrikeBLTR", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15120:
				writer.writeTag("\\mstrikeV", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15110:
				writer.writeTag("\\mstrikeTLBR", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15100:
				writer.writeTag("\\mstrikeH", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15130:
				writer.writeTag("\\mopEmu", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15040:
			// Three keys share the \mchr tag.
			case 15045:
			case 15280:
				DrawingWriter2.writeTextWithChar(writer, "\\mchr", ((Character)value).charValue());
				break;
			case 15200:
				DrawingWriter2.writeTextWithChar(writer, "\\msepChr", ((Character)value).charValue());
				break;
			case 15180:
				DrawingWriter2.writeTextWithChar(writer, "\\mbegChr", ((Character)value).charValue());
				break;
			case 15190:
				DrawingWriter2.writeTextWithChar(writer, "\\mendChr", ((Character)value).charValue());
				break;
			case 15160:
				writer.writeTag("\\mnoBreak", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15050:
				writer.writeTag("\\mhideBot", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15060:
				writer.writeTag("\\mhideTop", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15080:
				writer.writeTag("\\mhideRight", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15070:
				writer.writeTag("\\mhideLeft", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15310:
				writer.writeTag("\\mshow", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15260:
				writer.writeControlInt("\\mrSp", (Integer)value);
				break;
			case 15270:
				writer.writeControlInt("\\mrSpRule", (Integer)value);
				break;
			case 15480:
				writer.writeControlInt("\\mcSp", (Integer)value);
				break;
			case 15210:
				writer.writeTag("\\mgrow", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15170:
				writer.writeTag("\\mdiff", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15220:
				int intValue = (Integer)value;
				writer.writeTag("\\mshp", LocaleTables.shapes.getName(intValue, ""), 0);
				break;
			case 15470:
				writer.writeTag("\\mplcHide", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15540:
				writer.writeTag("\\mdegHide", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15550:
				writer.writeTag("\\malnScr", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15520:
				writer.writeTag("\\msubHide", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15530:
				writer.writeTag("\\msupHide", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15500:
				writer.writeControlInt("\\mcGp", (Integer)value);
				break;
			case 15490:
				writer.writeControlInt("\\mcGpRule", (Integer)value);
				break;
			case 15300:
				// A value of 1 writes no \mvertJc tag.
				if (((Integer)value).intValue() != 1)
					writer.writeTag("\\mvertJc", LocaleTables.positions.getOrDefault(((Integer)value).intValue(), ""), 0);
				break;
			case 15230:
				// Only 0 maps to top; every other value, negatives included, writes bot.
				if (((Integer)value).intValue() == 0) {
					writer.writeTag("\\mbaseJc", "top", 0);
				}
				else {
					writer.writeTag("\\mbaseJc", "bot", 0);
				}
				break;
			case 15250:
				writer.writeTag("\\mobjDist", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15240:
				writer.writeTag("\\mmaxDist", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15450:
				writer.writeTag("\\mzeroWid", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15340:
				writer.writeTag("\\mzeroDesc", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15330:
				writer.writeTag("\\mzeroAsc", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15320:
				writer.writeTag("\\mtransp", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15460:
				writer.writeTag("\\mtype", LocaleTables.types.getName(((Integer)value).intValue(), ""), 0);
				break;
			case 15510:
				int b = (Integer)value;
				writer.writeTag("\\mlimLoc", LocaleTables.limitLocationName(b), 0);
				break;
			case 15030:
			case 15290:
				writer.writeTag("\\mpos", LocaleTables.positions.getOrDefault(((Integer)value).intValue(), ""), 0);
				break;
			default:
				break;
			}
				
		}
		
	}
	/**
	 * Only a single-value argument is accepted; any other count gives null.
	 */
	public static LengthOrPercent parseMeasure(MathArgument paramMathArgument)
	{
		if (paramMathArgument.getCount() != 1)
			return null;
		CssValue measurement = paramMathArgument.getFirst();
		// Kind 5 is read as a percentage capped at 600, so 750 becomes 600. Other kinds are
		// converted to points and capped at 1584. Negative input gives null before clamping, so
		// the lower bound of 0 never changes a value.
		if (measurement.kind == 5)
		{
			double d = measurement.getNumericValue();
			return d < 0.0D ? null : LengthOrPercent.fromPercent(MathUtil.clamp(d, 0.0D, 600.0D));
		} else {
			double d = CssUtil.toDouble(measurement);
			return d < 0.0D ? null : LengthOrPercent.fromDistance(MathUtil.clamp(d, 0.0D, 1584.0D));
		}
	}
	public static PictureElement readDrawing(ShapeSource dataRowSource)
	{
		PictureElement pictureElement = new PictureElement();
		pictureElement.data = new PictureData();
		// Property 442 must hold a Boolean and property 4110 a byte array, or the casts throw.
		pictureElement.showBorder = (Boolean)dataRowSource.getShape().getEffectiveProperty(442);
		byte[] bytes = (byte[])dataRowSource.getShape().getEffectiveProperty(4110);
		pictureElement.getData().bytes = bytes;
		addOpacityItem(dataRowSource.getShape(), pictureElement.getData().getNodes());
		return pictureElement;
	}
	public static void writeDiagramParts(Frame paramDrawingPart, WriteContext context)
	{
		XmlWriter xmlWriter = context.writer;
		xmlWriter.startElement("dgm:relIds");
		xmlWriter.writeAttribute("xmlns:dgm", NumberUtils.namespace(8, context.getCompliance() == 2));
		xmlWriter.writeAttribute("xmlns:r", NumberUtils.namespace(0, context.getCompliance() == 2));
		String dgmRelIdClr = null;
		Paragraph paragraph = ((NodeWrapper)paramDrawingPart).paragraph;
		Shape shape1 = paragraph.lineMetrics;
		// The drawing part goes first so its relationship id is known when the data model's
		// extension list is written. Without a drawing, dgmRelIdClr stays null and the extension
		// entry is left as it was.
		if (shape1 != null)
		{
			Holder<String> relationId = new Holder<>(null);
			XmlWriter xmlWriter0 = appendFormattedElement(context, PackageOptions.partName(38, context.getCompliance() == 2), "application/vnd.ms-office.drawingml.diagramDrawing+xml", "/word/diagrams/drawing{0}.xml", relationId);
			dgmRelIdClr = relationId.value;
			// Each part pushes the current writer and points context.writer at the new part, so
			// helpers that write through the context land in that part. Every push is followed by
			// close and finishPart before the next part starts.
			context.writerStack.push(context.writer);
			context.writer = xmlWriter0;
			xmlWriter0.declaration.setStandalone("\"yes\"");
			xmlWriter0.startElement("dsp:drawing");
			xmlWriter0.writeAttribute("xmlns:dgm", NumberUtils.namespace(8, context.getCompliance() == 2));
			xmlWriter0.writeAttribute("xmlns:dsp", NumberUtils.namespace(24, context.getCompliance() == 2));
			xmlWriter0.writeAttribute("xmlns:a", NumberUtils.namespace(6, context.getCompliance() == 2));
			DrawingMLWriter.writeShapeTree("dsp:spTree", shape1, context);
			xmlWriter0.close();
			context.finishPart();
		}
		Holder<String> relationId = new Holder<>(null);
		XmlWriter xmlWriter1 = appendFormattedElement(context, PackageOptions.partName(23, context.getCompliance() == 2), "application/vnd.openxmlformats-officedocument.drawingml.diagramData+xml", "/word/diagrams/data{0}.xml", relationId);
		String dgmRelId = relationId.value;
		context.writerStack.push(context.writer);
		context.writer = xmlWriter1;
		xmlWriter1.declaration.setStandalone("\"yes\"");
		xmlWriter1.startElement("dgm:dataModel");
		xmlWriter1.writeAttribute("xmlns:dgm", NumberUtils.namespace(8, context.getCompliance() == 2));
		xmlWriter1.writeAttribute("xmlns:a", NumberUtils.namespace(6, context.getCompliance() == 2));
		DrawingMLWriter.writePointList(paragraph.lineSegments, context);
		DrawingMLWriter.writeConnectionList(paragraph.fragments, context);
		DrawingMLWriter.writeBackground(paragraph.breakState, context);
		DrawingMLWriter.writeWhole(paragraph.justifier, context);
		if (paragraph.hasEntries() && StringUtil.isNotEmpty(dgmRelIdClr))
		{
			ExtensionEntry extensionEntry = (ExtensionEntry) paragraph.entries.get("http://schemas.microsoft.com/office/drawing/2008/diagram");
			// This changes the entry inside the model's own extension list, so the new id stays on
			// paragraph.entries after the call.
			if (extensionEntry != null)
				extensionEntry.relId = dgmRelIdClr;
		}
		ExtLstWriter.writePrefixed("dgm", null, paragraph.entries, context);
		xmlWriter1.close();
		context.finishPart();
		DiagramLayoutDefinition layoutDefinition = ((NodeWrapper)paramDrawingPart).layoutDefinition;
		Holder<String> relationId1 = new Holder<>(null);
		XmlWriter xmlWriter3 = appendFormattedElement(context, PackageOptions.partName(24, context.getCompliance() == 2), "application/vnd.openxmlformats-officedocument.drawingml.diagramLayout+xml", "/word/diagrams/layout{0}.xml", relationId1);
		String diagramLayoutRelId = relationId1.value;
		context.writerStack.push(context.writer);
		context.writer = xmlWriter3;
		xmlWriter3.declaration.setStandalone("\"yes\"");
		xmlWriter3.startElement("dgm:layoutDef");
		xmlWriter3.writeAttribute("xmlns:dgm", NumberUtils.namespace(8, context.getCompliance() == 2));
		xmlWriter3.writeAttribute("xmlns:a", NumberUtils.namespace(6, context.getCompliance() == 2));
		xmlWriter3.writeAttribute("uniqueId", layoutDefinition.uniqueId);
		xmlWriter3.writeAttribute("minVer", layoutDefinition.minVer);
		xmlWriter3.writeAttribute("defStyle", layoutDefinition.defStyle);
		writeLanguageValues("dgm:title", layoutDefinition.titles, context);
		writeLanguageValues("dgm:desc", layoutDefinition.descriptions, context);
		writeCategoryList(layoutDefinition.categories, context);
		DrawingMLWriter.writeSampleData("dgm:sampData", layoutDefinition.sampleData, context);
		DrawingMLWriter.writeSampleData("dgm:styleData", layoutDefinition.styleData, context);
		DrawingMLWriter.writeSampleData("dgm:clrData", layoutDefinition.colorData, context);
		writeLayoutNode(layoutDefinition.layoutNode, context);
		ExtLstWriter.writePrefixed("dgm", null, layoutDefinition.extensions, context);
		xmlWriter3.close();
		context.finishPart();
		DiagramStyleDefinition styleDefinition = ((NodeWrapper)paramDrawingPart).styleSheet;
		Holder<String> relationId2 = new Holder<>(null);
		XmlWriter xmlWriter2 = appendFormattedElement(context, PackageOptions.partName(25, context.getCompliance() == 2), "application/vnd.openxmlformats-officedocument.drawingml.diagramStyle+xml", "/word/diagrams/quickStyle{0}.xml", relationId2);
		String dgmRelIdData = relationId2.value;
		context.writerStack.push(context.writer);
		context.writer = xmlWriter2;
		xmlWriter2.declaration.setStandalone("\"yes\"");
		xmlWriter2.startElement("dgm:styleDef");
		xmlWriter2.writeAttribute("xmlns:dgm", NumberUtils.namespace(8, context.getCompliance() == 2));
		xmlWriter2.writeAttribute("xmlns:a", NumberUtils.namespace(6, context.getCompliance() == 2));
		xmlWriter2.writeAttribute("uniqueId", styleDefinition.uniqueId);
		xmlWriter2.writeAttribute("minVer", styleDefinition.minVer);
		writeLanguageValues("dgm:title", styleDefinition.titles, context);
		writeLanguageValues("dgm:desc", styleDefinition.descriptions, context);
		writeCategoryList(styleDefinition.categories, context);
		DrawingMLWriter.writeScene3d("dgm", styleDefinition.scene3d, context, false);
		StyleDef[] styleDef0Arr = styleDefinition.styles;
		// Captured after context.writer was switched to the quick-style writer, so the style
		// labels go into that part.
		XmlWriter writer1 = context.writer;
		for (StyleDef styleDef0 : styleDef0Arr) {
			writer1.startElement("dgm:styleLbl");
			writer1.writeAttribute("name", styleDef0.name);
			DrawingMLWriter.writeScene3d("dgm", styleDef0.scene3d, context, false);
			DrawingMLWriter.writeShape3d("dgm", styleDef0.shape3d, context, false);
			StyleSlot2 styleSlot2 = styleDef0.textProperties;
			if (styleSlot2 != null) {
				XmlWriter w0 = context.writer;
				w0.startElement("dgm:txPr");
				CloneableDouble v;
				// txPr's child is closed only when writeAttributes returns true. A null flatText
				// writes no flatTx at all.
				if ((v = styleSlot2.style) != null && w0.writeAttributes("dgm:flatTx", "z", v.value)) {
					w0.endElement(false);
				}
				DrawingMLWriter.writeShape3d("a", styleSlot2.owner, context, false);
				w0.endElement(false);
			}
			writeShapeStyle("dgm", styleDef0.shapeStyle, context);
			ExtLstWriter.writePrefixed("dgm", null, styleDef0.extensions, context);
			writer1.endElement(false);
		}
		ExtLstWriter.writePrefixed("dgm", null, styleDefinition.entries, context);
		xmlWriter2.close();
		context.finishPart();
		DiagramColorsDefinition colorsDefinition = ((NodeWrapper)paramDrawingPart).registry;
		Holder<String> relationId3 = new Holder<>(null);
		XmlWriter xmlWriterClr = appendFormattedElement(context, PackageOptions.partName(22, context.getCompliance() == 2), "application/vnd.openxmlformats-officedocument.drawingml.diagramColors+xml", "/word/diagrams/colors{0}.xml", relationId3);
		String dgmRelIdCs = relationId3.value;
		context.writerStack.push(context.writer);
		context.writer = xmlWriterClr;
		xmlWriterClr.declaration.setStandalone("\"yes\"");
		xmlWriterClr.startElement("dgm:colorsDef");
		xmlWriterClr.writeAttribute("xmlns:dgm", NumberUtils.namespace(8, context.getCompliance() == 2));
		xmlWriterClr.writeAttribute("xmlns:a", NumberUtils.namespace(6, context.getCompliance() == 2));
		xmlWriterClr.writeAttributeUnlessDefault("uniqueId", colorsDefinition.id, "");
		xmlWriterClr.writeAttributeUnlessDefault("minVer", colorsDefinition.minVer, "");
		writeLanguageValues("dgm:title", colorsDefinition.titles, context);
		writeLanguageValues("dgm:desc", colorsDefinition.descriptions, context);
		writeCategoryList(colorsDefinition.refs, context);
		SlotConfig[] slotConfigs = colorsDefinition.entries4;
		XmlWriter styleSlotWriter = context.writer;
		for (SlotConfig styleSlot3 : slotConfigs) {
			styleSlotWriter.startElement("dgm:styleLbl");
			styleSlotWriter.writeAttribute("name", styleSlot3.label);
			DrawingMLWriter.writeColorList("dgm:fillClrLst", styleSlot3.primary, context);
			DrawingMLWriter.writeColorList("dgm:linClrLst", styleSlot3.secondary, context);
			DrawingMLWriter.writeColorList("dgm:effectClrLst", styleSlot3.tertiary, context);
			DrawingMLWriter.writeColorList("dgm:txLinClrLst", styleSlot3.quaternary, context);
			DrawingMLWriter.writeColorList("dgm:txFillClrLst", styleSlot3.quinary, context);
			DrawingMLWriter.writeColorList("dgm:txEffectClrLst", styleSlot3.senary, context);
			ExtLstWriter.writePrefixed("dgm", null, styleSlot3.entries, context);
			styleSlotWriter.endElement(false);
		}
		ExtLstWriter.writePrefixed("dgm", null, colorsDefinition.entries, context);
		xmlWriterClr.close();
		context.finishPart();
		// Relationship ids exist only after each part is created, so r:dm, r:lo, r:qs and r:cs are
		// added to the still-open relIds start tag once all parts are done. Nothing is written to
		// xmlWriter in between.
		xmlWriter.writeAttribute("r:dm", dgmRelId);
		xmlWriter.writeAttribute("r:lo", diagramLayoutRelId);
		xmlWriter.writeAttribute("r:qs", dgmRelIdData);
		xmlWriter.writeAttribute("r:cs", dgmRelIdCs);
		xmlWriter.endElement(false);
	}
	public static void writeOffset(String elementName, int offsetX, int offsetY, PropertySink writer)
	{
		writer.startElement(elementName);
		writer.writeIntAttr("x", offsetX);
		writer.writeIntAttr("y", offsetY);
		writer.endElement(false);
	}
	/**
	 * A null settings object or an empty resolved text falls back to the numeric reference i.
	 */
	public static FontReference resolveText(CloneableSettings cloneableSettings, int i, DocumentStyles writeOptions)
	{
		String value = "";
		if (cloneableSettings != null) {
			value = TextResolver.resolve(cloneableSettings.getText(), writeOptions);
		}
		return StringUtil.isNotEmpty(value) ? new FontReference(value) : new FontReference(i);
	}
	/**
	 * ucsFlag picks headEnd over tailEnd. schemaFlag switches the element and attribute names to
	 * the w14 prefix; otherwise the element uses "a" and the attributes have no prefix.
	 */
	public static void writeArrowEnds(BorderSpec border, PropertySink writer, boolean ucsFlag, boolean schemaFlag)
	{
		writer.startElement(MessageFormatter.format(ucsFlag ? "{0}:headEnd" : "{0}:tailEnd", schemaFlag ? "w14" : "a"));
		String attr1 = schemaFlag ? "w14:type" : "type";
		String val1 = EnumValues.arrowTypes.getOrDefault(border.type, "");
		// none for type and med for width and length are passed as the default values.
		writer.writeIfDifferent(attr1, val1, "none");
		String attr2 = schemaFlag ? "w14:w" : "w";
		String val2 = EnumValues.arrowWidths.getOrDefault(border.edgeMode, "");
		writer.writeIfDifferent(attr2, val2, "med");
		String attr3 = schemaFlag ? "w14:len" : "len";
		String val3 = EnumValues.arrowLengths.getOrDefault(border.sizeMode, "");
		writer.writeIfDifferent(attr3, val3, "med");
		writer.endElement(false);
	}
	// Writes a length-prefixed UTF-16 string, zero-padded to fieldSize bytes.
	public static void writeFixedString(String s, DataWriter w, int fieldSize)
	{
		// Two bytes of the field hold the length prefix, so at most fieldSize / 2 - 1 UTF-16 units
		// fit. With fieldSize 64 that is 31, so a 40-char string is cut to 31.
		int maxChars = fieldSize / 2 - 1;
		int len = Math.min(s.length(), maxChars);
		w.writeShort((short)len);
		byte[] bytes = CodePageEncoding.getUnicode().getBytes(s);
		// Only the first len characters' bytes are copied from the full encoding, which drops the
		// truncated tail.
		w.output.write(bytes, 0, len * 2);
		// Pads so exactly fieldSize bytes are written. "abc" in a 64-byte field gives 2 + 6 data
		// bytes and 56 zero bytes. An empty string writes a zero length, then fieldSize - 2 zeros.
		int padLen = fieldSize - len * 2 - 2;
		w.output.write(new byte[padLen], 0, padLen);
	}
	
	public static boolean isNonEmptyField(DrawingWriterBase writerBase)
	{
		// The kind is checked first, so the cast to the matrix element GraphProperties only runs for kind 19.
		return writerBase.getKind() == 19 && ((GraphProperties)writerBase).options.getCount() != 0;
	}
	
	public static PointPath shiftSequence(PointPath data, final int offset, boolean movingRight)
	{
		// A zero offset returns the same instance, not a new path.
		if (offset == 0)
			return data;
		// direction codes: 'r', 'l', 'b', 't'
		int direction;
		if (movingRight)
			direction = offset >= 0 ? 114 : 108;
		else
			direction = offset >= 0 ? 98 : 116;
		
		// The path is treated as closed, because the modulo pairs the last point with the first.
		// An empty path yields an empty result without reaching the modulo.
		long[] dataCopy = data.toArray();
		LongList arrayBuilder = new LongList();
		for (int i = 0; i < dataCopy.length; i++)
		{
			long pt = dataCopy[i];
			long next = dataCopy[(i + 1) % dataCopy.length];
			boolean flag;
			// flag marks segments copied unchanged. For 'r' and 'l' it compares the high halves of
			// the two packed points, and for 'b' and 't' the low halves.
			switch (direction)
			{
			case 114:
				flag = (int)(next >> 32) <= (int)(pt >> 32);
				break;
			case 108:
				flag = (int)(next >> 32) >= (int)(pt >> 32);
				break;
			case 98:
				flag = (int)next >= (int)pt;
				break;
			case 116:
				flag = (int)next <= (int)pt;
				break;
			default:
				throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: direction");
			}
			// Every segment emits both endpoints, so the result holds two points per input point;
			// 4 points give 8. Each emitted point is rebuilt through pack from its low and high
			// halves.
			if (flag)
			{
				arrayBuilder.add(GeometryUtil.pack((int)pt, (int)(pt >> 32)));
				pt = GeometryUtil.pack((int)next, (int)(next >> 32));
			}
			else if (movingRight)
			{
				if ((int)(pt >> 32) == (int)(next >> 32))
					continue;
				// Moving right shifts the low half by offset and keeps the high half. An offset of
				// 5 turns a low half of 10 into 15.
				arrayBuilder.add(GeometryUtil.pack((int)pt + offset, (int)(pt >> 32)));
				pt = GeometryUtil.pack((int)next + offset, (int)(next >> 32));
			}
			else
			{
				if ((int)pt == (int)next)
					continue;
				// Otherwise the high half is shifted and the low half kept.
				arrayBuilder.add(GeometryUtil.pack((int)pt, (int)(pt >> 32) + offset));
				pt =  GeometryUtil.pack((int)next, (int)(next >> 32) + offset);
			}
			arrayBuilder.add(pt);
		}
		
		return new PointPath(arrayBuilder, true);
	}
	public static void writeAxisAttrs(GlyphRenderer glyphRenderer, XmlWriter xmlWriter)
	{
		Object raw;
		{
			// Each array is joined with spaces and then trimmed, so two entries give "x y" with no
			// trailing space. An empty array gives an empty string.
			int[] values = glyphRenderer.axes;
			StringBuilder sb = new StringBuilder();
			for (int value : values) {
				sb.append(DiagramEnums.AXIS_TYPES.getOrDefault(value, ""));
				sb.append(' ');
			}
			raw = MessageFormatter.trim(sb.toString());
		}
		xmlWriter.writeAttributeUnlessDefault("axis", (String)raw, "none");
		
		{
			int[] values = glyphRenderer.pointTypes;
			StringBuilder sb = new StringBuilder();
			for (int value : values) {
				sb.append(DiagramEnums.pointTypeName(value));
				sb.append(' ');
			}
			raw = MessageFormatter.trim(sb.toString());
		}
		xmlWriter.writeAttributeUnlessDefault("ptType", (String)raw, "all");
		
		{
			boolean[] values = glyphRenderer.hideLastTransition;
			StringBuilder sb = new StringBuilder();
			for (boolean value : values) {
				sb.append(value ? "true" : "false");
				sb.append(' ');
			}
			raw = MessageFormatter.trim(sb.toString());
		}
		xmlWriter.writeAttributeUnlessDefault("hideLastTrans", (String)raw, "true");
		
		raw = DiagramEnums.formatNumber(glyphRenderer.start);
		xmlWriter.writeAttributeUnlessDefault("st", (String)raw, "1");
		
		raw = DiagramEnums.formatNumber(glyphRenderer.count);
		xmlWriter.writeAttributeUnlessDefault("cnt", (String)raw, "0");
		
		raw = DiagramEnums.formatNumber(glyphRenderer.step);
		xmlWriter.writeAttributeUnlessDefault("step", (String)raw, "1");
	}
	


    public static void writeNonVisualProperties(String name, WriteContext context, Frame frame) {
        LineBase properties = frame.nonVisualProps.properties;
        switch (properties.getShapeKind()) {
            case 4:
                {
                    FlagNode shape = (FlagNode) properties;
                    XmlWriter writer = context.writer;

                    writer.startElement(app.codec.StringUtil.format("{0}:cNvSpPr", name));

                    writer.writeBooleanAttr("txBox", shape.forceSplit);

                    writeShapeLocks(shape, context);

                    ExtLstWriter.write(shape.extLst, context);

                    writer.endElement(false);
                }
                break;

            case 3:
                {
                    PictureProperties picture = (PictureProperties) properties;

                    MarkupWriter writer = context.writer;
                    writer.startElement(app.codec.StringUtil.format("{0}:cNvPicPr", name));

                    writeShapeLocks(picture, context);
                    ExtLstWriter.write(picture.extLst, context);
                    writer.endElement(false);
                }
                break;

            case 2:
                {
                    GroupProperties group = (GroupProperties) properties;
                    MarkupWriter writer = context.writer;
                    writer.startElement(app.codec.StringUtil.format("{0}:cNvGrpSpPr", name));

                    writeShapeLocks(group, context);
                    ExtLstWriter.write(group.extLst, context);
                    writer.endElement(false);
                }
                break;

            case 1:
                {
                    // Frames of kind 12 that are not nested are written as cNvFrPr; all other
                    // graphic frames are written as cNvGraphicFramePr.
                    final boolean is_nested = frame.getKind() == 12 && !((Group) frame).isNested((Group) frame);
                    String ext = is_nested ? "cNvFrPr" : "cNvGraphicFramePr";
                    PlainLine props = (PlainLine) properties;
                    MarkupWriter writer = context.writer;
                    writer.startElement(app.codec.StringUtil.format("{0}:{1}", name, ext));

                    writeShapeLocks(props, context);
                    ExtLstWriter.write(props.extLst, context);
                    writer.endElement(false);
                }
                break;

            case 0:
                {
                    ConnectorProperties connector = (ConnectorProperties) properties;

                    XmlWriter writer = context.writer;
                    final boolean alt = context.getCompliance() == 2;
                    // The "wps" prefix always gets cNvCnPr. Other prefixes get cNvCnPr only in
                    // mode 2 and cNvCxnSpPr otherwise.
                    writer.startElement("wps".equals(name)
                        ? "wps:cNvCnPr" : app.codec.StringUtil.format("{0}:{1}", name, (alt) ? "cNvCnPr" : "cNvCxnSpPr"));

                    writeShapeLocks(connector, context);
                    ExtLstWriter.write(connector.extLst, context);
                    ConnectorSiteRef ids = connector.startRef;
                    // The matching end tag is written only when writeElementIfPresent reports that
                    // it opened the element, so the start and end tags stay balanced.
                    if (ids != null && writer.writeAttributes(
                        "a:stCxn", "id", ids.first, "idx", connector.startRef.second))
                        writer.endElement(false);
                    ids = connector.endRef;
                    if (ids != null && writer.writeAttributes(
                        "a:endCxn", "id", ids.first, "idx", connector.endRef.second))
                        writer.endElement(false);
                    writer.endElement(false);
                }
                break;

            case 5:
                {
                    ContentPartProperties props = (ContentPartProperties) properties;
                    MarkupWriter writer = context.writer;
                    writer.startElement(app.codec.StringUtil.format("{0}:cNvContentPartPr", name));

                    writeShapeLocks(props, context);
                    // isComment is written only when the flag is off. When the flag is on, the
                    // attribute is left out.
                    boolean is_comment = props.comment;
                    if (!is_comment)
                        writer.writeAttribute("isComment", is_comment ? "1" : "0");

                    writer.endElement(false);
                }
                break;

            default:
                throw new IllegalArgumentException("Unexpected non-visual properties holder.");
        }
    }

    public static int computeFitMode(LayoutBox frame, int space, boolean is_abs)
    {
        boolean is_visible = !frame.getStyle().isHidden();

        // A frame that can merge with its parent returns 6 at once, unless it is an absolute
        // block-level frame.
        boolean to_fit = (!is_abs || !frame.isBlockLevel()) && frame.canMergeWith(
            frame.getParent());
        if (to_fit)
            return 6;
        // Mode 1 means the whole frame fits in the given space, so no further checks are needed.
        if (frame.getHeight() <= space)
            return 1;

        boolean is_fit = !((ThemeRef) ((TableRowNode) frame.frame).settings).isEnabled() &&
            !frame.isChainHead();
        if (is_visible)
            is_fit = is_fit | frame.getContainer().getContainerType() == 3;

        is_fit = is_fit | (frame.getContentHeight() > space && (!frame.isBlockLevel() || !is_abs));

        to_fit = (frame.getContentWidth() > space);
        if (to_fit && (is_visible || !is_abs)) is_fit = true;

        // If the content is too wide and no fit mode has been chosen yet, the child offset is
        // looked up against the content width instead of the given space.
        space = ((to_fit && !is_fit) ? frame.getContentWidth() : space);

        int result = 0;
        if (!is_fit)
        {
            int offset = LayoutCalc.getChildOffset(frame, space);
            frame.getContentWidth();
            // A non-negative child offset gives mode 3. A negative one falls through to the fit
            // branch below.
            if (offset >= 0)
                result = 3;
            else
                is_fit = true;
        }

        if (is_fit)
        {
            if (!frame.isBlockLevel())
                result = 5;
            else if (is_abs || !to_fit && ((ThemeRef) ((TableRowNode) frame.frame).settings).mode == 0)
                result = 3;
            else
                result = 6;
        }

        // Adjust the mode taking the floating frame into account.
        if (is_visible && result == 3)
        {
            RenderObject info = frame.getRenderInfo();
            Frameable floating = info instanceof Frameable ? (Frameable) info : null;
            // A visible frame in mode 3 whose render info is a floating frame with a following
            // block, and which cannot be placed inline, is promoted to mode 8.
            if (floating != null && floating.getNextBlock() && !LayoutUtil.isInlineEligible(floating))
                result = 8;
        }

        return result;
    }

    public static byte[] renderPreviewBytes(DocumentSource node, app.codec.ColorPalette factory)
    {
        ImageSaveOptions params = new ImageSaveOptions(103);
        ByteAccumulator stream = new ByteAccumulator(0);
        try
        {
            // The preview is rendered at a fixed 192.75 x 96.75 size.
            ImageSaver.saveImage(node, BitmapUtils.createSize(192.75F, 96.75F), stream, params, null, factory);
            // Saving leaves the stream positioned at its end, so it is rewound before the bytes
            // are read back.
            stream.setPosition(0L);
            return CharUtil.readAllBytes(stream);
        }
        finally
        {
            stream.release();
        }
    }

    public static Point2F computeGlyphTransform(
        Span2 stringFormat, float scale, float lscale)
    {
        Frameable parent = (Frameable) stringFormat.getParent();
        // scaleValue is stored in thousandths. For example, 1500 gives a ratio of 1.5.
        float ratio = parent.scaleValue / 1000f;

        Point2F result;
        if (ratio > 0)
        {
            // Only the parent's first span keeps the real ratio. Every other span gets 0.001.
            ratio = (stringFormat == parent.getFirstSpan(true, true)) ? ratio : 0.001f;

            // Locked parents shift the offset by lscale minus ratio. For example, scale 2, lscale
            // 1 and ratio 1.5 give an offset of 1.5.
            float offset = parent.isLocked() ? scale + (lscale - ratio) : scale;
            result = new Point2F(offset, ratio);
        }
        else
            result = Point2F.ZERO;
        return result;
    }

    public static void writeFillExtension(FillTarget target, FillBase fill) {
        // Fills of type code 3 register no extension.
        if (fill.getKind() == 3)
            return;

        ExtensionEntry packageRef = new ExtensionEntry("{909E8E84-426E-40DD-AFC4-6F175D3DCCD1}", null);
        packageRef.value = fill;
        registerRelation((ExtensionTarget) target, packageRef);
    }

    public static void writeTransform(String name, TransformHolder transform, WriteContext context) {
        if (transform == null)
            return;

        XmlWriter writer = context.writer;
        writer.startElement(name);

        // Writes the shape rotation.
        int rotation = app.codec.MathUtil.round(transform.rotation.value);

        // rot is omitted when the rotation is zero.
        if (rotation != 0) writer.writeIntAttr("rot", rotation);
        int flip = transform.mode;
        // flipMode 1 flips horizontally, 2 flips vertically and 3 flips both ways.
        boolean flip_v = flip == 2 || flip == 3;
        writer.writeBooleanAttr("flipH", flip == 1 || flip == 3);
        writer.writeBooleanAttr("flipV", flip_v);

        writeOffset("a:off", app.codec.MathUtil.toEmu(transform.offsetX), app.codec.MathUtil.toEmu(transform.offsetY), writer);

        writeExtent("a:ext", app.codec.MathUtil.toEmu(transform.width), app.codec.MathUtil.toEmu(transform.height), writer);

        // Group shape?
        GroupTransformHolder groupTransform = transform instanceof GroupTransformHolder ? (GroupTransformHolder) transform : null;

        // Group transforms also carry the child coordinate space, written after off/ext as
        // chOff/chExt.
        if (groupTransform != null)
        {
            writeOffset("a:chOff", app.codec.MathUtil.toEmu(groupTransform.localX), app.codec.MathUtil.toEmu(groupTransform.localY), writer);

            writeExtent("a:chExt", app.codec.MathUtil.toEmu(groupTransform.localWidth), app.codec.MathUtil.toEmu(groupTransform.localHeight), writer);
        }

        writer.endElement(false);
    }

    public static byte[] addImageBorder(byte[] data, int bwidth, boolean prop)
    {
        ImageSource source = new BitmapImage(data);

        try
        {
            // The canvas grows by the border width on every side. For example, a 100x50 image with
            // bwidth 5 becomes 110x60, and the source is copied to (5,5).
            int border = bwidth * 2;
            BitmapImage bitmap = new BitmapImage(
                source.getWidth() + border, source.getHeight() + border, 96.0F, 96.0F);
            try
            {
                ImageDrawer.drawRegion(
                    source.bitmap,
                    new IntRect(0, 0, source.getWidth(), source.getHeight()),
                    bitmap.bitmap,
                    new IntRect(bwidth, bwidth, source.getWidth(), source.getHeight()));

                if (prop)
                {
                    // Narrow borders are repeated at double width. bwidth 4 repeats 8, while
                    // bwidth 12 repeats 12.
                    app.doc.layout.LabelUtil.writeRepeated(bitmap, bwidth * ((bwidth < 10) ? 2 : 1));
                    ByteAccumulator baos = new ByteAccumulator(0);
                    try
                    {
                        bitmap.save(baos, 6);
                        return CharUtil.readAllBytes(baos);
                    }
                    finally
                    {
                        baos.release();
                    }
                }
                else
                {
                    // Integer halving applies here, so bwidth 5 repeats 2.
                    app.doc.layout.LabelUtil.writeRepeated(bitmap, bwidth / 2);

                    PngEncoder encoder = new PngEncoder(bitmap);
                    encoder.getTarget().setMatrix(BitArrays.identityMatrix());
                    encoder.prepare();
                    encoder.setBorder(bwidth);
                    return encoder.encode();
                }
            }
            finally
            {
                // The target bitmap is disposed before the source, and both are disposed even if
                // encoding throws.
                bitmap.dispose();
            }
        }
        finally
        {
            source.dispose();
        }
    }

    public static TextFormat buildShapeProperties(ShapeModel src, DocumentStyles styles)
    {
        TextFormat result = new TextFormat();

        // The fill value is truncated before doubling. For example, 10.7 becomes 10 and is stored
        // as 20.
        int size = (int) src.getFill().getValue();
        result.put(190, size * 2);
        result.put(220, (int) ((NumberProperty) src.getValue(8)).getValue() * 2);
        result.put(150, MathUtil.roundToInt(((NumberProperty) src.getValue(15)).getValue()));

        result.put(230, resolveText(src.getLeft(), 131076, styles));
        result.put(270, resolveText((CloneableSettings) src.getValue(25), 131074, styles));
        result.put(235, resolveText((CloneableSettings) src.getValue(23), 131075, styles));
        // When there is no right value, the left one is reused.
        result.put(240, resolveText(src.getRight() == null ? src.getLeft() : src.getRight(), 131076, styles));

        result.put(60, ColorValue2.fromBoolean((Boolean) src.getValue(1)));
        result.put(70, ColorValue2.fromBoolean((Boolean) src.getValue(7)));

        result.put(140, src.getBorderWidth());

        switch (src.getDepth())
        {
            case 1:
                result.put(80, ColorValue2.ON);
                break;

            case 2:
                result.put(300, ColorValue2.ON);
                break;
        }

        switch ((Integer) src.getValue(4))
        {
            case 1:
                result.put(110, ColorValue2.ON);
                break;

            case 2:
                result.put(120, ColorValue2.ON);
                break;
        }

        // A direction entry is written only for a value clearly away from zero: positive maps to 1
        // and negative to 2.
        if (!app.codec.MathUtil.nearlyEqual(src.getDoubleValue(), 0.0))
        {
            result.put(210, !(src.getDoubleValue() < 0.0) ? 1 : 2);
        }

        if (src.getTextProps() != null)
        {
                if (src.getTextProps().getKind() == 5)
                    result.put(160, ((SolidColorFill) src.getTextProps()).getImpl().resolve(styles, null));

                result.put(830, ShapeUtil.preparePaint(src.getTextProps()));
        }

        MarkItem providedGeometry = ShapeUtil.clearRecordAndSetFontFamily((MarkItem) src.getValue(20), false);
        // A geometry with near-zero extent is given an extent of 9525 so that it is never stored
        // as zero.
        if (app.codec.MathUtil.isNearZero(providedGeometry.getExtent()))
            providedGeometry.setExtent(9525.0);
        result.put(825, providedGeometry);

        ShapeDictionary extensions = src.extensions;
        if (extensions != null)
        {
            // Walk the extension dictionary, failing if it is changed meanwhile.
            LruCache dict = extensions.stages;
            // The dictionary version is captured once. Any change to the dictionary during the
            // walk ends the loop and throws below.
            int version = dict.version;
            int index = -1;
            while (version == dict.version)
            {
                boolean found;
                while (true)
                {
                    index++;
                    if (index >= dict.count)
                    {
                        index = -1;
                        found = false;
                        break;
                    }
                    // Negative slots mark free entries and are skipped.
                    if (dict.slotStates[index] >= 0)
                    {
                        found = true;
                        break;
                    }
                }

                // When the entries run out, the order entry is added last and the result is
                // returned. This mirrors the path used when there are no extensions.
                if (!found)
                {
                    int order = src.getOrder();
                    result.put((LayoutUtil.isPlainOrder(order))
                        ? 340
                        : (LayoutUtil.isSpecialOrder(order)) ? 390 : 380, src.getOrder());
                    return result;
                }

                if (index == -1)
                    throw new IllegalStateException("An enumeration should be started before accessing current key or value.");

                DictEntry current = (DictEntry) dict.values.get(index);
                DictEntry value = current;
                int difference = current.getKind();
                int key;
                // Kinds 5 and 6 are post-processed in place before being stored under 810 and 815.
                // Kind 7 is stored under 820 as it is.
                if (difference == 5)
                {
                    DictEntryTypeFive glow = (DictEntryTypeFive) value;
                    value = glow;
                    glow.region = ShapeUtil.prepareColor(glow.region);
                    key = 810;
                }
                else if (difference == 6)
                {
                    GeometryTransform fill = (GeometryTransform) value;
                    value = fill;
                    fill.paint = ShapeUtil.prepareColor(fill.paint);
                    key = 815;
                }
                else if (difference == 7)
                    key = 820;
                else
                    continue;

                result.put(key, value);
            }
            // This is reached only after the version changed mid-walk.
            throw new IllegalStateException("The dictionary has been changed, the enumeration can not proceed.");
        }

        int order = src.getOrder();
        // Plain orders are stored under 340, special orders under 390 and all others under 380.
        result.put((LayoutUtil.isPlainOrder(order))
            ? 340
            : (LayoutUtil.isSpecialOrder(order)) ? 390 : 380, src.getOrder());
        return result;
    }

    public static void writeFillProperties(
        FillBase content, WriteContext context, boolean svg_loaded)
    {
        if (content == null)
            return;

        switch (content.getKind())
        {
            case 0:
                writeBlipFill("a", (PictureElement) content, context);
                break;

            case 1:
                {
                    GradientFill grad = (GradientFill) content;

                    XmlWriter writer = context.writer;
                    // svg_loaded switches every prefix in this fill from "a" to "w14".
                    writer.startElement(svg_loaded ? "w14:gradFill" : "a:gradFill");
                    int flip = grad.mode;
                    writer.writeIfDifferent("flip", ShapeLogger.FLIP_MODES.getOrDefault(flip, ""), "none");
                    writer.writeAttribute("rotWithShape", grad.graphicFlag ? "1" : "0");

                    ArrayList<ModelPoint> stops = grad.getStops();
                    MarkupWriter writer2 = context.writer;
                    writer2.startElement(svg_loaded ? "w14:gsLst" : "a:gsLst");

                    for (ModelPoint current : stops)
                    {
                        // In mode 2 each stop's distance is rounded to 5 digits and written back
                        // into the stop itself, so the model changes as a side effect of writing.
                        boolean isAlt = context.getCompliance() == 2;

                        XmlWriter writer3 = context.writer;
                        String c_prefix = svg_loaded ? "w14" : "a";
                        writer3.startElement(svg_loaded ? "w14:gs" : "a:gs");
                        if (isAlt)
                        {
                            double distance = current.distance;
                            current.distance = MathUtil2.round(distance, 5);
                        }

                        writer3.writeIfNotEmpty(svg_loaded ? "w14:pos" : "pos", ColorStopUtil.formatPercent(current.distance, isAlt));
                        writeColor(c_prefix, current.getOrCreateModel(), context);
                        writer3.endElement(false);
                    }

                    writer2.endElement(false);

                    // The fallback is written after the stop list and before tileRect, keeping the
                    // child order of gradFill.
                    grad.getFallback().writeAttributes(writer, svg_loaded);

                    writer.writeEmptyElement(grad.getTransform(),
                        svg_loaded ? "w14" : "a", "tileRect", false);
                    writer.endElement(false);
                }
                break;

            case 2:
                // The group fill always uses the "a" prefix, whatever svg_loaded is.
                context.writer.writeElementValue("a:grpFill", null);
                break;

            case 3:
                context.writer.writeElementValue(svg_loaded ? "w14:noFill" : "a:noFill", null);
                break;

            case 4:
                {
                    PatternFill fill = (PatternFill) content;
                    XmlWriter writer = context.writer;
                    writer.startElement("a:pattFill");

                    int p_type = fill.blendMode;
                    writer.writeIfNotEmpty("prst", ShapeLogger.PATTERN_PRESETS.getOrDefault(p_type, ""));
                    writer.startElement("a:fgClr");
                    writeColor("a", fill.getStrokeBrush(), context);
                    writer.endElement(false);
                    writer.startElement("a:bgClr");
                    writeColor("a", fill.getFillBrush(), context);
                    writer.endElement(false);
                    writer.endElement(false);
                }
                break;

            case 5:
                {
                    SolidColorFill solid = (SolidColorFill) content;
                    MarkupWriter writer2 = context.writer;
                    String name = app.codec.StringUtil.format("{0}:solidFill", svg_loaded ? "w14" : "a");

                    // Automatic colours are replaced with Point.DEFAULT, except those of kind 3.
                    Point color = solid.getImpl().isAuto() && solid.getImpl().getKind() != 3 ? Point.DEFAULT : solid.getImpl();

                    writer2.startElement(name);
                    writeColor(svg_loaded ? "w14" : "a", color, context);
                    writer2.endElement(false);
                }
                break;

            case 6:
                // Type 6 writes nothing at all, unlike type 3, which writes an explicit noFill.
                break; // no fill

            default:
                throw new IllegalArgumentException("Unexpected Dml fill type.");
        }
    }

    public static void writeShapeStyle(String name, ShapeStyleBase style, WriteContext context) {
        if (style == null || style.isEmpty())
            return;

        MarkupWriter writer = context.writer;
        // The child elements must appear in the order lnRef, fillRef, effectRef, fontRef, as the
        // DrawingML style element requires.
        writer.startElement(app.codec.StringUtil.format("{0}:style", name));

        LineReference line = style.getLineRef();
        XmlWriter writer2 = context.writer;
        writer2.startElement("a:lnRef");
        Integer value = line.index;
        // A missing index is written as 0.
        writer2.writeAttribute("idx", (value == null) ? Integer.valueOf(0) : value);
        writeColor("a", line.color, context);
        writer2.endElement(false);

        FillReference fill = style.getFillRef();
        XmlWriter writer3 = context.writer;
        writer3.startElement("a:fillRef");
        Integer fill_idx = fill.index;
        writer3.writeAttribute("idx", (fill_idx == null) ? Integer.valueOf(0) : fill_idx);
        writeColor("a", fill.color, context);
        writer3.endElement(false);

        EffectReference effect = style.getEffectRef();
        XmlWriter writer4 = context.writer;
        writer4.startElement("a:effectRef");
        Integer effect_idx = effect.index;
        writer4.writeAttribute("idx", (effect_idx == null) ? Integer.valueOf(0) : effect_idx);
        writeColor("a", effect.color, context);
        writer4.endElement(false);

        FontRefStyle font = style.getFontRef();
        XmlWriter writer5 = context.writer;
        writer5.startElement("a:fontRef");
        int font_idx = font.index;
        // The font index is written by name. An index with no name gives an empty string.
        writer5.writeAttribute("idx", ShapeLogger.FONT_REF.getOrDefault(font_idx, ""));
        writeColor("a", font.color, context);
        writer5.endElement(false);

        writer.endElement(false);
    }

    public static NodeLocation locateTextTarget(
        DocumentNode t_form, boolean hide_empty)
    {
        WrapperNode instruction = t_form instanceof WrapperNode ? (WrapperNode) t_form : null;
        NodeLocation location = null;
        // Anything that is not a wrapper resolves to itself.
        if (instruction == null)
            return new NodeLocation(t_form, false, null, null);

        // Marker 1 searches forward, other non-zero markers resolve to the node itself, and marker
        // 0 searches backward.
        int marker = instruction.getMarkerType();
        if (marker != 0)
        {
            if (marker != 1)
                return new NodeLocation(t_form, false, null, null);

            boolean is_next_begin = false;
            DocumentNode next = t_form.getSibling(true);
            ContentControl field = next instanceof ContentControl ? (ContentControl) next : null;
            boolean in_revision;
            // When the next sibling is not a field, a parent of node type 28 is used instead. Only
            // that case sets in_revision.
            if (field == null && t_form.getParentNode() != null && t_form.getParentNode().getNodeType() == 28)
            {
                ParentNode parent = t_form.getParentNode();
                field = parent instanceof ContentControl ? (ContentControl) parent : null;
                in_revision = field != null;
            }
            else
                in_revision = false;

            search:
            {
                if (field == null)
                {
                    // Look forward for a field, a named container or a text node.
                    Scanner scanner = Scanner.create(t_form);
                    DocumentNode current;
                    do
                    {
                        // If the scan ends without finding a field, container or text node, the
                        // search is left with field still null, and null is returned.
                        if (!scanner.moveNext(t_form.getParentNode(), false, true, false, false, false))
                            break search;
                        current = scanner.node;
                        if (current.getNodeType() == 28)
                        {
                            field = (ContentControl) current;
                            break search;
                        }

                        ParentNode container = current instanceof ParentNode ? (ParentNode) current : null;
                        // The first named container wins. Its inner node is returned with
                        // !hide_empty, and the container itself is returned with hide_empty.
                        if (container != null && !app.codec.StringUtil.equal(container.getName(), ""))
                        {
                            DocumentNode text_node = container.innerNode;
                            if (text_node != null)
                                return new NodeLocation(text_node, !hide_empty, null, null);
                            return new NodeLocation(container, hide_empty, null, null);
                        }
                    } while (!(current instanceof TextNode));

                    // When the scan stops on a text node, a single-character text sets the flag
                    // only with hide_empty, and longer text sets it only without hide_empty.
                    boolean is_single = current.getText().length() == 1;

                    if (hide_empty)
                        is_next_begin = is_single;
                    else if (!is_single)
                        is_next_begin = true;

                    return new NodeLocation(current, is_next_begin, null, null);
                }
            }

            if (field != null)
                location = findNeighbor(field, hide_empty, in_revision, t_form);
            return location;
        }

        boolean in_revision = false;
        DocumentNode previous = t_form.getSibling(false);
        ContentControl field = previous instanceof ContentControl ? (ContentControl) previous : null;
        // Node type 28 identifies a content control, as the casts show. in_revision is set when
        // the previous sibling is a field, or when no ancestor field exists. A found ancestor
        // leaves it false.
        if (field != null || (field = (ContentControl) t_form.getAncestor(28)) == null)
            in_revision = true;

        if (field == null)
        {
            // Look backward for the field.
            Scanner scanner = Scanner.create(t_form);
            do
            {
                if (!scanner.moveNext(t_form.getParentNode(), true, true, false, false, false))
                    return field != null ? findNeighbor(field, hide_empty, in_revision, t_form) : location;
            } while (scanner.node.getNodeType() != 28);
            field = (ContentControl) scanner.node;
        }

        return field != null ? findNeighbor(field, hide_empty, in_revision, t_form) : location;
    }


    /**
     * Writes one diagram layout item selected by item type 0 to 8, recursing into the children of
     * choose branches, forEach and layout nodes. Any other type throws.
     */
    public static void writeDiagramNode(app.layout.Drawable drawable, WriteContext context) {

        XmlWriter w = context.writer;

        switch (drawable.measure()) {
            case 0: {
                Algorithm alg = (Algorithm) drawable;

                w.startElement("dgm:alg");
                w.writeIfNotEmpty("type", DiagramEnums.ALGORITHM_TYPES.getOrDefault(alg.type, ""));
                if (alg.revision != 0) {
                    w.writeIntAttr("rev", alg.revision);
                }

                for (Map.Entry<String, String> p : alg.params.entrySet()) {
                    if (w.writeAttributes
                            ("dgm:param",
                             "type", p.getKey(), "val", p.getValue())) {
                        w.endElement(false);
                    }
                }

                ExtLstWriter.writePrefixed("dgm", null, alg.entries, context);

                w.endElement(false);

            }
            break;
            case 1: {
                ChooseBlock choose = (ChooseBlock) drawable;
                w.startElement("dgm:choose");
                w.writeIfNotEmpty("name", choose.name);
                for (IfBlock ifElement : choose.branches) {
                    w.startElement("dgm:if");
                    w.writeIfNotEmpty("name", ifElement.name);
                    writeAxisAttrs(ifElement.axisParams, w);
                    w.writeIfNotEmpty("func", DiagramEnums.FUNCTIONS.getOrDefault(ifElement.function, ""));
                    w.writeIfNotEmpty("arg", DiagramEnums.FUNCTION_ARGS.getOrDefault(ifElement.argument, ""));
                    w.writeIfNotEmpty("op", DiagramEnums.FUNCTION_OPERATORS.getOrDefault(ifElement.operator, ""));
                    w.writeIfNotEmpty("val", ifElement.value);

                    for (app.layout.Drawable child : ifElement.children) {
                        writeDiagramNode(child, context);
                    }
                    ExtLstWriter.writePrefixed("dgm", null, ifElement.entries, context);
                    w.endElement(false);
                }

                ContentNode elseElement = choose.otherwise;
                // The else element is always written, even when the choose has no if branches.
                w.startElement("dgm:else");
                w.writeIfNotEmpty("name", elseElement.label);

                for (app.layout.Drawable child : elseElement.children) {
                    writeDiagramNode(child, context);

                }
                ExtLstWriter.writePrefixed("dgm", null, elseElement.entries, context);
                w.endElement(false);


                w.endElement(false);

            }
            break;
            case 2: {
                TemplateContainer tc = (TemplateContainer) drawable;
                w.startElement("dgm:constrLst");
                for (DiagramConstraint constr : tc.entries2) {
                    w.startElement("dgm:constr");
                    writeConnectionAttributes(constr.lowBound, w);
                    BoundValue refType = constr.highBound;
                    w.writeAttributeUnlessDefault("refType", DiagramEnums.constraintTypeName(refType.type), "none");
                    w.writeAttributeUnlessDefault("refFor", DiagramEnums.relationshipName(refType.relation), "self");
                    w.writeIfNotEmpty("refForName", refType.relationName);
                    w.writeAttributeUnlessDefault("refPtType", DiagramEnums.pointTypeName(refType.pointType), "all");
                    w.writeAttributeUnlessDefault("op", DiagramEnums.OPERATORS.getOrDefault(constr.count, ""), "none");
                    // val and fact are left out at their defaults 0 and 1, compared with a
                    // tolerance rather than exactly.
                    if (!MathUtil.nearlyEqual(constr.offset, 0.0)) {
                        w.writeIfNotEmpty("val", app.doc.layout.LabelUtil.formatNumber(constr.offset));
                    }
                    if (!MathUtil.nearlyEqual(constr.scale, 1.0)) {
                        w.writeIfNotEmpty("fact", app.doc.layout.LabelUtil.formatNumber(constr.scale));
                    }
                    w.endElement(false);
                }
                w.endElement(false);
            }
            break;
            case 3:
                writeLayoutNode((DiagramLayoutNode) drawable, context);
                break;
            case 4: {
                FrameProps ss = (FrameProps) drawable;
                w.startElement("dgm:shape");
                // Conformance 2 selects the strict namespace for the r prefix.
                boolean strict = context.getCompliance() == 2;
                w.writeDoubleValue("rot", ss.frame.value);
                w.writeAttributeUnlessDefault("type", ss.fontName, "none");
                w.writeIfNotEmpty("xmlns:r", NumberUtils.namespace(0, strict));

                w.writeAttribute("r:blip", ss.altText);
                if (ss.fontSize != 0)
                    w.writeIntAttr("zOrderOff", ss.fontSize);
                w.writeBooleanAttr("hideGeom", ss.bold);
                w.writeBooleanAttr("lkTxEntry", ss.italic);
                w.writeBooleanAttr("blipPhldr", ss.underline);
                // adjLst is written only when the list exists, and an empty list still yields an
                // empty adjLst.
                if (ss.tabStops != null) {
                    w.startElement("dgm:adjLst");
                    for (AdjustValue adj : ss.tabStops) {
                        if (w.writeAttributes("dgm:adj",
                                 "idx", adj.index,
                                 "val", adj.value)) {
                            w.endElement(false);
                        }
                    }
                    w.endElement(false);
                }

                ExtLstWriter.writePrefixed("dgm", null, ss.entries, context);

                w.endElement(false);
            }
            break;
            case 5: {
                ForEachBlock containerElement = (ForEachBlock) drawable;
                w.startElement("dgm:forEach");
                w.writeIfNotEmpty("name", containerElement.label);
                w.writeIfNotEmpty("ref", containerElement.name);

                writeAxisAttrs(containerElement.properties, w);

                for (app.layout.Drawable child : containerElement.children) {
                    writeDiagramNode(child, context);
                }

                ExtLstWriter.writePrefixed("dgm", null, containerElement.entries, context);

                w.endElement(false);
            }
            break;
            case 6: {
                writeVariableList("dgm:varLst", (VariableList) drawable, context);
            }
            break;
            case 7: {
                DiagramRuleList rc = (DiagramRuleList) drawable;
                w.startElement("dgm:ruleLst");
                for (RuleEntry rule : rc.items) {
                    w.startElement("dgm:rule");
                    writeConnectionAttributes(rule.ref, w);
                    w.writeIfNotEmpty("val", app.doc.layout.LabelUtil.formatNumber(rule.value));
                    w.writeIfNotEmpty("fact", app.doc.layout.LabelUtil.formatNumber(rule.factor));
                    w.writeIfNotEmpty("max", app.doc.layout.LabelUtil.formatNumber(rule.max));
                    w.endElement(false);
                }
                w.endElement(false);
            }
            break;
            case 8: {
                PresentationOf pf = (PresentationOf) drawable;
                w.startElement("dgm:presOf");
                writeAxisAttrs(pf.axisParams, w);
                w.endElement(false);
            }
            break;
            default:
                throw new IllegalArgumentException("Unexpected Diagram Layout Node Content Item Type");

        }

    }

    /**
     * Writes a line-properties element under tag, and a null or empty item writes nothing at all.
     * For w14:textOutline every attribute and child name carries the w14 prefix.
     */
    public static void writeLineProperties(String tag, MarkItem data, WriteContext wc) {
        if (data == null || data.size() <= 0) return;

        XmlWriter w = wc.writer;
        boolean w14 = "w14:textOutline".equals(tag);

        w.startElement(tag);

        // The a14 prefix is bound on this element itself, since nothing else in this method
        // declares it.
        if ("a14:hiddenLine".equals(tag)) {
            w.writeIfNotEmpty("xmlns:a14", "http://schemas.microsoft.com/office/drawing/2010/main");
        }

        Object width = data.getProperty(0);
        if (width != null) {
            w.writeDoubleValue(w14 ? "w14:w" : "w",
                    (Double) width);
        }

        Object cap = data.getProperty(3);
        // Cap, compound and alignment values equal to their defaults flat, sng and ctr are
        // omitted.
        if (cap != null) {
            w.writeAttributeUnlessDefault(w14 ? "w14:cap" : "cap",
                ShapeLogger.LINE_CAPS.getOrDefault((Integer) cap, ""),
                    "flat");
        }

        Object compound = data.getProperty(2);
        if (compound != null) {
            w.writeAttributeUnlessDefault(w14 ? "w14:cmpd" : "cmpd",
                    ShapeLogger.COMPOUND_LINES.getOrDefault((Integer) compound, ""),
                    "sng");
        }

        Object alignment = data.getProperty(4);
        if (alignment != null) {
            // true maps to "in"; false maps to "ctr", which equals the default and is therefore
            // left out.
            w.writeAttributeUnlessDefault(w14 ? "w14:algn" : "algn",
                    (Boolean) alignment ? "in" : "ctr",
                    "ctr");
        }


        // All attributes precede the first child. Children follow the schema sequence for line
        // properties: fill, dash, join, head end, tail end, extLst. Reordering them gives markup
        // that fails validation.
        Object fill = data.getProperty(9);
        if (fill != null) {
            writeFillProperties((FillBase) fill, wc, w14);
        }


        boolean strict = wc.getCompliance() == 2;

        Object dash = data.getProperty(5);
        if (dash != null) {
            LineProperty fs = (LineProperty) dash;
            // Kind 1 is a preset dash and kind 0 a list of dash and space stops; any other kind
            // throws.
            switch (fs.getType()) {
                case 1:
                    DashStyle ds = (DashStyle) fs;
                    String dsName = w14 ?
                            "w14:prstDash" :
                            "a:prstDash";
                    String dsValName = w14 ?
                            "w14:val" :
                            "val";
                    if (w.writeAttributes(dsName, dsValName, ShapeLogger.DASH_PRESETS.getOrDefault(ds.dashStyle, ""))) {
                        w.endElement(false);
                    }
                    break;
                case 0:
                    CustomDash cs = (CustomDash) fs;
                    w.startElement(w14 ?
                            "w14:custDash" :
                            "a:custDash");
                    for (DashStop dash1 : cs.getStops()) {
                        if (w.writeAttributes(w14 ?
                                        "w14:ds" :
                                        "a:ds",
                                w14 ?
                                        "w14:d" :
                                        "d",
                                ColorStopUtil.formatPercent(dash1.dash, strict),
                                w14 ?
                                        "w14:sp" :
                                        "sp",
                                ColorStopUtil.formatPercent(dash1.space, strict))) {
                            w.endElement(false);
                        }
                    }
                    w.endElement(false);
                    break;
                default:
                    throw new IllegalArgumentException("Unexpected Dml dash type.");
            }
        }

        Object joinStyle = data.getProperty(6);
        if (joinStyle != null) {
            // Join values other than 0, 1 and 2 write no join element.
            switch ((Integer) joinStyle) {
                case 1:
                    // The w14 form writes the limit scaled by 100000 directly, so 8.0 becomes
                    // 800000. The DrawingML form goes through toPercent, whose output depends on
                    // strict conformance.
                    if (w14) {
                        if (w.writeAttributes("w14:miter",
                                "w14:lim",
                                data.getMiterLimit() * 100000.0)) {
                            w.endElement(false);
                        }
                    } else {
                        if (w.writeAttributes("a:miter",
                                "lim",
                                ColorStopUtil.formatPercent(data.getMiterLimit(), strict))) {
                            w.endElement(false);
                        }
                    }
                    break;
                case 0:
                    TextMathUtils.applyStringsToSink(w, (w14 ? "w14:bevel" : "a:bevel"), null, false);
                    break;
                case 2:
                    TextMathUtils.applyStringsToSink(w, (w14 ? "w14:round" : "a:round"), null, false);
                    break;
            }
        }

        Object headEnd = data.getProperty(7);
        if (headEnd != null)
            writeArrowEnds((BorderSpec) headEnd, w, true, w14);

        Object tailEnd = data.getProperty(8);
        if (tailEnd != null)
            writeArrowEnds((BorderSpec) tailEnd, w, false, w14);


        Object extLst = data.getProperty(10);
        if (extLst != null) {
            ExtLstWriter.write((NameTree) extLst, wc);
        }

        w.endElement(false);

    }

    /**
     * Returns the first node's start plus its greatest extent. In kind-2 boxes this is corrected
     * for an anchored kind-32 first child; for kinds 0x100 and 0x200 the box's own extent is
     * added. Null gives 0, and an empty box starts from 0 before those additions.
     */
    public static int computeStartOffset(LayoutBox3 ld, boolean includeTabs) {
        int adjust = 0;
        if (ld == null) return 0;

        Part node;
        int off;
        if (!ld.isEmpty() && (node = ld.getFirstNode(null)) != null) {
            off = node.getStart() + app.doc.layout.LabelUtil.getMaxExtent((ParagraphPart) node, includeTabs);
        } else {
            off = 0;
        }

        switch (ld.getKind()) {
            case 2:
                LayoutNode4 lt = (LayoutNode4) ld;
                if (!lt.isEmpty()) {
                    Part first = (ParagraphPart) lt.firstChild;
                    if (first != lt.endSentinel && first.getKind() == 32) {
                        FrameSlot slot = (FrameSlot) first;
                        if (slot.isAnchored()) {
                            node = lt.findFollowing(slot);

                            int rxOffset = slot.position +
                                           app.doc.layout.LabelUtil.getMaxExtent(slot, includeTabs);
                            // Without a following node, the slot can only be pulled back. adjust
                            // is min(0, dx - rxOffset), so dx 500 and rxOffset 600 give -100,
                            // while dx 700 gives 0, and the offset is never pushed right.
                            if (node == null || slot.getProperties().isEmpty()) {
                                // no following node: fall back to the space left in the parent
                                int dx = ((Section) lt.getParent()).getBottom(false) -
                                         lt.offset;
                                BaseLayoutNode decoration = lt.startDecoration;
                                if (decoration != null) {
                                    // The start decoration's width is taken off the free space,
                                    // clamped so dx never drops below 0.
                                    dx = Math.max(0, dx - decoration.getWidth());
                                }
                                adjust = Math.min(0, dx - rxOffset);
                            } else {
                                // With a following node, adjust is that node's end minus the
                                // slot's end, and it may be positive or negative.
                                adjust = node.getStart() +
                                         app.doc.layout.LabelUtil.getMaxExtent((ParagraphPart) node, includeTabs) - rxOffset;
                            }
                        }
                    }
                }
                off += adjust;
                break;
            case 0x100:
            case 0x200:
                off += ((BaseLayoutNode) ld).getExtent();
        }
        return off;
    }

    /**
     * Walks down from start through first children, or last children with toEnd, and stops at a
     * boundary of the innermost container reached. Children of node type 6 are never entered. A
     * childless container without boundaries becomes the target itself.
     */
    public static CaretPosition resolveBoundary(CaretContainer start, boolean atStart, boolean toEnd, DocNode reference) {
        CaretContainer container = start;
        DocNode target = container;
        // descend through nested containers towards the first or last child, then take a boundary
        while (true) {
            DocNode child;
            if (toEnd) {
                child = container.getLastChild();
            } else {
                child = container.getFirstChild();
            }
            if (child == null) {
                if (!container.hasBoundaries()) {
                    break;
                }
                // An empty container with boundaries yields its end boundary when toEnd and
                // otherwise falls through to its start boundary.
                if (toEnd) {
                    target = container.endBoundary;
                    break;
                }
            } else {
                if (child.isContainer() && child.getNodeType() != 6) {
                    container = (CaretContainer) child;
                    target = container;
                    continue;
                }
                if (toEnd) {
                    target = container.endBoundary;
                    break;
                }
            }
            target = container.startBoundary;
            break;
        }
        // An inline target at the reference's level is replaced by the reference when their start
        // offsets match (atStart) or their end offsets match (otherwise).
        if (NodeChecks.isInline(target) && target.getLevel() == reference.getLevel()
                && (atStart ? target.getStartOffset() == reference.getStartOffset()
                            : target.getEndOffset() == reference.getEndOffset())) {
            target = reference;
        }
        // The flag is always false when the target is the reference. Otherwise, with atStart it is
        // true for toEnd or a container target; without atStart it is true only for a
        // non-container target when not toEnd.
        return new CaretPosition(target,
                target != reference && (atStart ? toEnd || target.isContainer() : !toEnd && !target.isContainer()),
                start, reference);
    }

    public static void writeLayoutNode(DiagramLayoutNode ln, WriteContext context) {

        XmlWriter w = context.writer;

        w.startElement("dgm:layoutNode");
        w.writeIfNotEmpty("name", ln.title);
        w.writeIfNotEmpty("styleLbl", ln.label);
        if (ln.depth != 0)
            w.writeIfNotEmpty("chOrder", DiagramEnums.CHILD_ORDERS.getOrDefault(ln.depth, ""));

        w.writeIfNotEmpty("moveWith", ln.description);

        for (app.layout.Drawable child : ln.children) {
            writeDiagramNode(child, context);
        }

        ExtLstWriter.writePrefixed("dgm", null, ln.entries, context);
        w.endElement(false);

    }

    /**
     * A null props writes nothing. The element name takes the caller's prefix, so "p" gives
     * p:cNvPr, and id is always written in decimal.
     */
    public static void writeNonVisualDrawingProps(String prefix, DrawingProps props, WriteContext context) {
        if (props == null) return;

        XmlWriter w = context.writer;

        w.startElement(MessageFormatter.format("{0}:cNvPr", prefix));
        w.writeAttribute("id", Integer.toString(props.code));
        w.writeAttribute("name", props.label);
        w.writeIfNotEmpty("descr", props.fontFamily);
        w.writeBooleanAttr("hidden", props.isVisible);

        // hlinkClick must precede extLst inside cNvPr.
        HyperlinkInfo hlinkClk = props.hyperlinkClick;
        if (hlinkClk != null) {
            writeHyperlink("a:hlinkClick",
                    hlinkClk.relationship,
                    hlinkClk.targetFrame,
                    hlinkClk.tooltip,
                    hlinkClk.extensions,
                    context);
        }

        ExtLstWriter.write(props.extList, context);

        w.endElement(false);
    }

    /**
     * Returns bounds only when the section qualifies and the built properties are valid, otherwise
     * null. startY 0 always qualifies, 1 only for the section that owns the span data, and 2 only
     * for sections that do not.
     */
    public static ShapeBoundsParams computeShapeBounds(Section at) {
        SpanData spanData = (SpanData) at.data;
        ChartProperties specData = (ChartProperties) spanData.spec;

        boolean transform = specData.startY == 0 ||
                            (specData.startY == 1 &&
                                    spanData.owner == at) ||
                            (specData.startY == 2 &&
                                    spanData.owner != at);

        // Each index maps to itself; the array only fixes the insertion order 1, 3, 2, 0.
        int[] indexMapping = {1, 3, 2, 0};
        CompoundItem<Integer, Integer> axesMapping =
                new CompoundItem<Integer, Integer>();
        for (int i = 0; i < indexMapping.length; ++i) {
            axesMapping.put(indexMapping[i], indexMapping[i]);
        }

        SpecDefinition specDef = new SpecDefinition(specData, axesMapping);
        BoxProperties list = new BoxProperties(specDef);

        ShapeBoundsParams parms = new ShapeBoundsParams(list);

        if (transform && list.isSet()) {
            parms.reversed = specData.reversed;
            // With startX set, the stored inset values are used as coordinates, and titleY and
            // plotX are divided by 1000 before the far insets are subtracted.
            if (specData.startX != 0) {
                float minX = specData.getInsets().sides[1].value;
                float maxX = specData.titleY / 1000f - specData.getInsets().sides[2].value;

                float minY = specData.getInsets().sides[3].value;
                float maxY = specData.plotX / 1000f - specData.getInsets().sides[0].value;

                // Rectangle takes width and height, so the far edges are turned into extents: maxX
                // 540 and minX 72 give width 468.
                maxY -= minY;
                maxX -= minX;
                parms.bounds = new Rectangle(minX, minY, maxX, maxY);
            } else {
                // Otherwise the section's edges are widened by the converted insets and then
                // divided by 1000.
                float minX =
                        (at.getLeft() -
                                specData.getInsets().sides[1].toUnits()) / 1000f;
                float maxX =
                        (at.getRightEdge() +
                                specData.getInsets().sides[2].toUnits()) / 1000f;

                // An enabled header that exists replaces the section top with its bottom; an
                // enabled, existing footer likewise replaces the section bottom with its top.
                float minY =
                        (((spanData.getSettings().headerEnabled &&
                                at.headerPart != null) ? at.headerPart.getBottom() :
                                at.getTop(false)) - specData.getInsets().sides[3].toUnits()) / 1000f;
                float maxY =
                        (((spanData.getSettings().footerEnabled &&
                                at.footerPart != null) ?
                                at.footerPart.getTopOffset() :
                                at.getBottom(false)) +
                                        specData.getInsets().sides[0].toUnits()) / 1000f;

                maxX -= minX;
                maxY -= minY;
                parms.bounds = new Rectangle(minX, minY, maxX, maxY);
            }

            return parms;
        }
        return null;
    }

    /**
     * Writes constraint target attributes, leaving out for and ptType at their defaults self and
     * all.
     */
    public static void writeConnectionAttributes(BoundValue ct,
                                                 XmlWriter w) {
        w.writeIfNotEmpty("type", DiagramEnums.constraintTypeName(ct.type));
        w.writeAttributeUnlessDefault("for", DiagramEnums.relationshipName(ct.relation), "self");
        w.writeIfNotEmpty("forName", ct.relationName);
        w.writeAttributeUnlessDefault("ptType", DiagramEnums.pointTypeName(ct.pointType), "all");

    }

    public static void writeNonVisualProps(String prefix, Frame ds, WriteContext context) {

        if (ds.nonVisualProps == null) return;
        // The wpg, wpc, wps and wp prefixes get no holder element. For them cNvPr is written only
        // for a placeholder of type 17, followed directly by the remaining properties.
        if (!"wpg".equals(prefix) &&
                !"wpc".equals(prefix) &&
                !"wps".equals(prefix) &&
                !"wp".equals(prefix)) {

            String holderTag;
            // An unknown holder type throws before any element is started, so no unclosed tag is
            // left behind.
            switch (ds.nonVisualProps.getHolderType()) {
                case 0:
                    holderTag = "nvCxnSpPr";
                    break;
                case 1:
                    holderTag = "nvGraphicFramePr";
                    break;
                case 2:
                    holderTag = "nvGrpSpPr";
                    break;
                case 3:
                    holderTag = "nvPicPr";
                    break;
                case 4:
                    holderTag = "nvSpPr";
                    break;
                case 5:
                    holderTag = "nvContentPartPr";
                    break;
                default:
                    throw new IllegalArgumentException("Unexpected non-visual properties holder.");
            }
            String tagName = MessageFormatter.format("{0}:{1}", prefix, holderTag);

            MarkupWriter w = context.writer;

            w.startElement(tagName);

            // Holder type 5 (nvContentPartPr) carries no cNvPr child.
            if (ds.nonVisualProps.getHolderType() != 5) {
                writeNonVisualDrawingProps(prefix, ds.nonVisualProps.drawingProps, context);
            }

            writeNonVisualProperties(prefix, context, ds);

            w.endElement(false);

            return;
        }

        if (ds.getPlaceholder() != null && ds.getPlaceholder().getPlaceholderType() == 17) {
            writeNonVisualDrawingProps(prefix, ds.nonVisualProps.drawingProps, context);
        }
        writeNonVisualProperties(prefix, context, ds);

    }

    public static SolidColorFill createSolidFillHolder(ShapeSource fillShape, boolean isMarginFilling) {

        SolidColorFill ret = new SolidColorFill();

        // Margin fills read their colour and companion value from slots 448 and 449 instead of 385
        // and 386.
        int colorSlot = !isMarginFilling ? 385 : 448;
        int transSlot = !isMarginFilling ? 386 : 449;

        Color2 fc = (Color2)
                fillShape.getShape().getEffectiveProperty(colorSlot);
        // The companion slot holds a 16.16 fixed-point Integer, so 65536 becomes 1.0 and 32768
        // becomes 0.5.
        ret.impl =
                ColorBase.create(
                        ((Integer)
                                fillShape.getShape().getEffectiveProperty(transSlot)).intValue() /
                                65536.0,
                        fc.getRed(),
                        fc.getGreen(),
                        fc.getBlue());

        return ret;
    }

    /**
     * The parent's back sheet, when present, is added first. A kind-0x40 span with non-empty span
     * settings contributes only those settings, and its frames are skipped. Otherwise each frame
     * of type 16 or 32 with non-empty settings adds one entry in frame order, and other frames add
     * nothing.
     */
    public static TextRenderContext collectPathSet(Part ld, Reference basePath) {

        TextRenderContext ret =
                new TextRenderContext(basePath,
                        ld.getDocument().getLocation());
        if (ld.getParent() instanceof TransformedAxis) {
            LayoutSettings backSheet =
                    ((TransformedAxis) ld.getParent()).
                            sheet;
            if (backSheet != null) {
                ret.styleStack.push(backSheet);
            }
        }

        boolean visit = true;

        switch (ld.getKind()) {
            case 0x40: {
                Span2 place = (Span2) ld;
                if (place.style.getMetrics().hasShading()) {
                    LayoutSettings s = fromProperties(place.style.getMetrics());
                    ret.styleStack.push(s);
                    visit = false;
                }
            }
            break;
        }

        if (visit) {
            for (FrameNode item = ld.getFirstFrame();
                 item != null;
                 item = item.next) {

                LayoutSettings myProps;
                switch (item.getFrameType()) {
                    case 16:
                        PictureFrame us = (PictureFrame) item;
                        FrameSettings dss = (FrameSettings)
                                us.payload;
                        // Frames without a payload or with empty layout settings contribute
                        // nothing.
                        if (dss == null) continue;

                        if (!dss.getLayoutSettings().hasShading()) continue;

                        myProps = ((FrameSettings)
                                us.payload).getLayoutSettings();

                        break;
                    case 32:
                        LayoutFrame lt = (LayoutFrame) item;
                        if ((
                                (MathFrame)
                                        lt.payload).getMathSettings().isEmpty()) continue;
                        myProps = ((MathFrame)
                                lt.payload).getMathSettings();
                        break;
                    default:
                        continue;

                }

                LayoutSettings s = fromProperties(myProps);
                ret.styleStack.push(s);
            }
        }
        return ret;
    }

    public static void writeShapeLocks(LineBase sp, WriteContext context) {
        // With no lock flags set, no lock element is written at all.
        if (sp.locks.props.getCount() == 0) return;
        XmlWriter w = context.writer;

        String lockTag;
        switch (sp.getShapeKind()) {
            case 0:
                lockTag = "cxnSpLocks";
                break;
            case 1:
                lockTag = "graphicFrameLocks";
                break;
            case 2:
                lockTag = "grpSpLocks";
                break;
            case 3:
                lockTag = "picLocks";
                break;
            case 4:
                lockTag = "spLocks";
                break;
            case 5:
                lockTag = "cpLocks";
                break;
            default:
                throw new IllegalArgumentException("Unexpected non-visual properties holder.");
        }
        String tagName = MessageFormatter.format("{0}:{1}", "a", lockTag);

        w.startElement(tagName);

        // Lock attributes 0 to 13 are written in this fixed order, before extLst.
        writeLockAttribute(0, sp.locks, w);
        writeLockAttribute(1, sp.locks, w);
        writeLockAttribute(2, sp.locks, w);
        writeLockAttribute(3, sp.locks, w);
        writeLockAttribute(4, sp.locks, w);
        writeLockAttribute(5, sp.locks, w);
        writeLockAttribute(6, sp.locks, w);
        writeLockAttribute(7, sp.locks, w);
        writeLockAttribute(8, sp.locks, w);
        writeLockAttribute(9, sp.locks, w);
        writeLockAttribute(10, sp.locks, w);
        writeLockAttribute(11, sp.locks, w);
        writeLockAttribute(12, sp.locks, w);
        writeLockAttribute(13, sp.locks, w);

        ExtLstWriter.writePrefixed("a", null, sp.locks.extList, context);

        w.endElement(false);
    }

    public static void writeVariableList(String tagName, VariableList vl, WriteContext context) {
        if (vl == null) return;

        XmlWriter w = context.writer;
        // Children share the list's prefix, so "dgm:varLst" gives "dgm".
        String prefix = MessageFormatter.split(tagName, ':')[0];

        w.startElement(tagName);

        // Options 0 to 8 are written in this fixed order.
        writeChartOption(0, vl, w, prefix);
        writeChartOption(1, vl, w, prefix);
        writeChartOption(2, vl, w, prefix);
        writeChartOption(3, vl, w, prefix);
        writeChartOption(4, vl, w, prefix);
        writeChartOption(5, vl, w, prefix);
        writeChartOption(6, vl, w, prefix);
        writeChartOption(7, vl, w, prefix);
        writeChartOption(8, vl, w, prefix);

        w.endElement(false);
    }

    /** Adds the rectangle to the path as a figure of its own (the dash, dot, picture and square markers). */
    public static void addEllipse(Rectangle bounds, Flag path) {
        path.addShape(Label.fromRect(bounds));
    }

    /**
     * Adds the rectangle's two diagonals as segments: top-left to bottom-right, and bottom-left to
     * top-right.
     */
    public static void addRectOutline(Rectangle rect, Flag ps) {

        long p1 = GeometryUtil.pack(rect.left, rect.top);
        long p2 = GeometryUtil.pack(rect.left + rect.width, rect.top + rect.height);
        long p3 = GeometryUtil.pack(rect.left, rect.top + rect.height);
        long p4 = GeometryUtil.pack(rect.left + rect.width, rect.top);

        ps.add(Label.segment(p1, p2));
        ps.add(Label.segment(p3, p4));
    }

    /**
     * Reads a length-prefixed string. With unicode the prefix is an unsigned 16-bit character
     * count doubled into bytes, so 5 gives 10 bytes; otherwise it is an unsigned byte count from 0
     * to 255.
     */
    public static String readString(BinaryInput inputStream, boolean unicode, boolean alwaysNullTerm) {

        String ret = null;
        byte[] data;

        if (unicode) {
            // The mask keeps counts above 32767 from turning negative.
            int length = (inputStream.readShort() & 0xFFFF) * 2;
            // When fewer bytes remain than the prefix claims, nothing is read and an empty buffer
            // is decoded, leaving the stream just past the prefix.
            data = inputStream.readBytes(CharUtil.hasRemaining(inputStream, length) ? length : 0);
        } else {
            int length = inputStream.readByte() & 0xFF;
            data = inputStream.readBytes(length);
        }
        ret = (unicode ? CodePageEncoding.getUnicode() : CodePageEncoding.forCodePage(1252)).decodeOrNull(data);
        // The terminator is consumed without checking its value: two bytes wide for unicode, one
        // byte otherwise.
        if (alwaysNullTerm) {
            if (unicode) {
                inputStream.readShort();
            } else {
                inputStream.readByte();
            }
        }
        return ret;
    }

  public static LruCache<ShapeTypeInfo> shapeTypeCache;
  
  /**
   * Fewer than two range values does nothing. Slot 18 must hold a LabelStyle before apply is
   * called, because the cast would otherwise pass null.
   */
  public static void applyRanges(DataLabel label, long... ranges) {
    if (ranges.length < 2)
      return; 
    Flag flag = Flag.fromRanges(ranges, false, false);
    LabelConfig labelConfig = label.labelConfig;
    // slot 18 holds the label style; create it on first use
    if (labelConfig.properties.get(18) == null)
      labelConfig.properties.set(18, new LabelStyle()); 
    TextFactory.apply(flag, (LabelStyle)labelConfig.properties.get(18), null, label.context.frame.defaults.get(), label.labelConfig.resolve());
    // The same flag is also stored on frame slot 21, after the style has been updated.
    label.context.frame.getSlot(21).append(flag);
  }
  
  public static void writeBlipFill(String prefix, PictureElement picture, WriteContext context) {
    XmlWriter xmlWriter = context.writer;
    xmlWriter.startElement(StringUtil.format("{0}:blipFill", prefix));
    // The dpi is read as an unsigned 32-bit value, so an int of -1 becomes 4294967295 and is still
    // written. Only 0 leaves the attribute out.
    long dpi = picture.rotation & 0xFFFFFFFFL;
    if (dpi > 0L) {
      ThreadLocal<LocaleContext> localeHolder = AlignmentUtil.localeHolder;
      xmlWriter.writeAttribute("dpi", Long.toString(dpi));
    } 
    // Any fill mode that is not a BlipEffect writes rotWithShape only when it is false. A true
    // value is left to the default.
    if (picture.getRenderer() instanceof BlipEffect || !picture.showBorder)
      xmlWriter.writeAttribute("rotWithShape", picture.showBorder ? "1" : "0"); 
    // The children follow the blipFill order: blip, then srcRect, then the fill mode element.
    // Reordering these calls changes the output order.
    writeChartPart(picture.getData(), context, "a:blip");
    xmlWriter.writeEmptyElement(picture.getTransform(), "a", "srcRect", false);
    picture.getRenderer().write(xmlWriter);
    xmlWriter.endElement(false);
  }
  
  /**
   * Writes one colour of an extended-chart value colour scale (cx:minColor, cx:midColor,
   * cx:maxColor) holding the DrawingML colour. An unset colour writes nothing.
   */
  public static void writeValueColor(String name, ColorBase color, WriteContext context) {
    if (color == null)
      return; 
    XmlWriter xmlWriter = context.writer;
    xmlWriter.startElement(ChildNode.qualifiedName(name, true));
    writeColor("a", color, context);
    xmlWriter.endElement(false);
  }

  /**
   * A null color writes nothing. The color type picks the element name, and an unknown type throws
   * IllegalArgumentException. Every branch writes its transforms as children before closing the
   * element.
   */
  public static void writeColor(String prefix, Point color, WriteContext context) {
    if (color == null)
      return; 
    boolean strict = true;
    switch (color.getTypeCode()) {
      case 0: {
        SrgbColor srgbColor = (SrgbColor)color;
        String name = StringUtil.format("{0}:srgbClr", prefix);
        XmlWriter xmlWriter = context.writer;
        xmlWriter.startElement(name);
        xmlWriter.writeIfNotEmpty(DrawingNamespaces.qualify(prefix, "val"), srgbColor.hex);
        // The a14 attribute is written together with its namespace and an mc:Ignorable entry.
        // Readers that do not know a14 can then skip it instead of rejecting the element.
        if (srgbColor.legacyIndex != null) {
          PropertySink propertySink = context.writer;
          String str = StringUtil.format("{0}:legacySpreadsheetColorIndex", "a14");
          String str1 = NumberUtils.namespace(14, context.getCompliance() != 2 ? false : strict);
          propertySink.writeIfNotEmpty(str, srgbColor.legacyIndex);
          propertySink.writeIfNotEmpty("mc:Ignorable", "a14");
          propertySink.writeIfNotEmpty("xmlns:a14", "http://schemas.microsoft.com/office/drawing/2010/main");
          propertySink.writeIfNotEmpty("xmlns:mc", str1);
        } 
        writeEachEntry(prefix, srgbColor.getTransforms(), context);
        xmlWriter.endElement(false);
        return;
      }
      case 1: {
        HslColor hslColor = (HslColor)color;
        String name = StringUtil.format("{0}:hslClr", prefix);
        XmlWriter xmlWriter = context.writer;
        // Percentages use strict formatting only when conformance is 2.
        if (context.getCompliance() != 2)
          strict = false; 
        xmlWriter.startElement(name);
        xmlWriter.writeDoubleValue(DrawingNamespaces.qualify(prefix, "hue"), hslColor.hue.value);
        xmlWriter.writeIfNotEmpty(DrawingNamespaces.qualify(prefix, "sat"), ColorStopUtil.formatPercent(hslColor.saturation, strict));
        xmlWriter.writeIfNotEmpty(DrawingNamespaces.qualify(prefix, "lum"), ColorStopUtil.formatPercent(hslColor.lightness, strict));
        writeEachEntry(prefix, hslColor.getTransforms(), context);
        xmlWriter.endElement(false);
        return;
      }
      case 2: {
        ScrgbColor scrgbColor = (ScrgbColor)color;
        String name = StringUtil.format("{0}:scrgbClr", prefix);
        MarkupWriter xmlWriter = context.writer;
        xmlWriter.startElement(name);
        writeDoubleAttr(context, prefix, "r", scrgbColor.red);
        writeDoubleAttr(context, prefix, "g", scrgbColor.green);
        writeDoubleAttr(context, prefix, "b", scrgbColor.blue);
        writeEachEntry(prefix, scrgbColor.getTransforms(), context);
        xmlWriter.endElement(false);
        return;
      }
      case 3: {
        ColorBase placeholderColor = (SchemeColorRef)color;
        String name = StringUtil.format("{0}:schemeClr", prefix);
        XmlWriter xmlWriter = context.writer;
        xmlWriter.startElement(name);
        // Type 3 always writes the placeholder value "phClr". Only the transforms come from the
        // color object.
        xmlWriter.writeIfNotEmpty(DrawingNamespaces.qualify(prefix, "val"), "phClr");
        writeEachEntry(prefix, placeholderColor.getTransforms(), context);
        xmlWriter.endElement(false);
        return;
      }
      case 4: {
        PresetColor presetColor = (PresetColor)color;
        String name = StringUtil.format("{0}:prstClr", prefix);
        XmlWriter xmlWriter = context.writer;
        xmlWriter.startElement(name);
        xmlWriter.writeIfNotEmpty(DrawingNamespaces.qualify(prefix, "val"), presetColor.name);
        writeEachEntry(prefix, presetColor.getTransforms(), context);
        xmlWriter.endElement(false);
        return;
      }
      case 5: {
        ThemeColor themeColor = (ThemeColor)color;
        // Type 5 also writes schemeClr, but its val is the scheme name mapped from the theme
        // index.
        String name = StringUtil.format("{0}:schemeClr", prefix);
        XmlWriter xmlWriter = context.writer;
        xmlWriter.startElement(name);
        xmlWriter.writeIfNotEmpty(DrawingNamespaces.qualify(prefix, "val"), ThemeColorMapper.schemeColorName(themeColor.themeIndex));
        writeEachEntry(prefix, themeColor.getTransforms(), context);
        xmlWriter.endElement(false);
        return;
      }
      case 6: {
        SysColor sysColor = (SysColor)color;
        String name = StringUtil.format("{0}:sysClr", prefix);
        XmlWriter xmlWriter = context.writer;
        xmlWriter.startElement(name);
        xmlWriter.writeIfNotEmpty(DrawingNamespaces.qualify(prefix, "val"), sysColor.name);
        // lastClr is left out when it equals the empty string.
        xmlWriter.writeAttributeUnlessDefault(DrawingNamespaces.qualify(prefix, "lastClr"), sysColor.getLastColor(), "");
        writeEachEntry(prefix, sysColor.getTransforms(), context);
        xmlWriter.endElement(false);
        return;
      }
      default:
        throw new IllegalArgumentException("Unexpected Dml color type.");
    } 
  }
  
  /**
   * The series are the group's series list (getSeriesList). A null or empty list writes nothing.
   * Each chart type writes a different set of child elements, in its own order. An unknown chart
   * type throws IllegalArgumentException.
   */
  public static void writeChartSeries(AxisOptions operator, WriteContext context) {
    ArrayList<Series> seriesList = operator.getSeriesList();
    if (seriesList == null || seriesList.size() == 0)
      return; 
    switch (operator.getChartType()) {
      case 0:
      case 1: {
        XmlWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          xmlWriter.startElement(ChildNode.qualifiedName("ser", false));
          DrawingWriter2.writeSortKeys(series, context, false);
          ChildNode.writePictureOptions(series.getPointFormat().getPictureInfo(), xmlWriter, false);
          ChildNode.writeDataPoints(series, context, false);
          if (series.labelSettings != null)
            ChildNode.writeDataLabels(series.getLabelSettings(), context, false); 
          ChildNode.writeTrendlines(series.items, context);
          ChildNode.writeErrorBars(series.trendline, context);
          ChildNode.writeErrorBars(series.errorBars, context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("cat", false), series.getCategoryRange(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("val", false), series.getValueRange(), context);
          writeSeriesList(series, context, false);
        } 
        break;
      }
      case 2:
      case 3:
      case 4: {
        XmlWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          xmlWriter.startElement(ChildNode.qualifiedName("ser", false));
          DrawingWriter2.writeSortKeys(series, context, false);
          ChildNode.writeMarker(series.getPointFormat().getMarker(), context, false);
          ChildNode.writeDataPoints(series, context, false);
          if (series.labelSettings != null)
            ChildNode.writeDataLabels(series.getLabelSettings(), context, false); 
          ChildNode.writeTrendlines(series.items, context);
          ChildNode.writeErrorBars(series.trendline, context);
          ChildNode.writeErrorBars(series.errorBars, context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("cat", false), series.getCategoryRange(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("val", false), series.getValueRange(), context);
          xmlWriter.writeElementWith(ChildNode.qualifiedName("smooth", false), "val", series.smoothed);
          writeSeriesList(series, context, false);
        } 
        return;
      }
      case 5: {
        MarkupWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          xmlWriter.startElement(ChildNode.qualifiedName("ser", false));
          DrawingWriter2.writeSortKeys(series, context, false);
          ChildNode.writeMarker(series.getPointFormat().getMarker(), context, false);
          ChildNode.writeDataPoints(series, context, false);
          if (series.labelSettings != null)
            ChildNode.writeDataLabels(series.getLabelSettings(), context, false); 
          ChildNode.writeDataSource(ChildNode.qualifiedName("cat", false), series.getCategoryRange(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("val", false), series.getValueRange(), context);
          writeSeriesList(series, context, false);
        } 
        return;
      }
      case 6: {
        XmlWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          xmlWriter.startElement(ChildNode.qualifiedName("ser", false));
          DrawingWriter2.writeSortKeys(series, context, false);
          ChildNode.writeMarker(series.getPointFormat().getMarker(), context, false);
          ChildNode.writeDataPoints(series, context, false);
          if (series.labelSettings != null)
            ChildNode.writeDataLabels(series.getLabelSettings(), context, false); 
          ChildNode.writeTrendlines(series.items, context);
          ChildNode.writeErrorBars(series.trendline, context);
          ChildNode.writeErrorBars(series.errorBars, context);
          // For this chart type, categories are written as xVal and values as yVal.
          ChildNode.writeDataSource(ChildNode.qualifiedName("xVal", false), series.getCategoryRange(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("yVal", false), series.getValueRange(), context);
          xmlWriter.writeElementWith(ChildNode.qualifiedName("smooth", false), "val", series.smoothed);
          writeSeriesList(series, context, false);
        } 
        return;
      }
      case 7:
      case 8:
      case 9:
      case 12: {
        XmlWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          xmlWriter.startElement(ChildNode.qualifiedName("ser", false));
          DrawingWriter2.writeSortKeys(series, context, false);
          // An explosion of -1 means unset, and no element is written.
          if (series.getPointFormat().getExplosion() != -1)
            xmlWriter.writeElementWith(ChildNode.qualifiedName("explosion", false), "val", series.getPointFormat().getExplosion()); 
          ChildNode.writeDataPoints(series, context, false);
          if (series.labelSettings != null)
            ChildNode.writeDataLabels(series.getLabelSettings(), context, false); 
          ChildNode.writeDataSource(ChildNode.qualifiedName("cat", false), series.getCategoryRange(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("val", false), series.getValueRange(), context);
          writeSeriesList(series, context, false);
        } 
        return;
      }
      case 10:
      case 11: {
        XmlWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          xmlWriter.startElement(ChildNode.qualifiedName("ser", false));
          DrawingWriter2.writeSortKeys(series, context, false);
          // Slot 2 of the format must hold a Boolean. A null value throws NullPointerException
          // when unboxed.
          xmlWriter.writeElementWith(ChildNode.qualifiedName("invertIfNegative", false), "val", ((Boolean)series.getPointFormat().properties.get(2)).booleanValue());
          ChildNode.writePictureOptions(series.getPointFormat().getPictureInfo(), xmlWriter, false);
          ChildNode.writeDataPoints(series, context, false);
          if (series.labelSettings != null)
            ChildNode.writeDataLabels(series.getLabelSettings(), context, false); 
          ChildNode.writeTrendlines(series.items, context);
          ChildNode.writeErrorBars(series.trendline, context);
          ChildNode.writeErrorBars(series.errorBars, context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("cat", false), series.getCategoryRange(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("val", false), series.getValueRange(), context);
          int shape = series.displayMode;
          // Shape is written only when it is not 6 and differs from the chart group's value in
          // slot 16. A series that matches its group writes nothing. Slot 16 must hold an Integer,
          // because unboxing null throws NullPointerException.
          if (shape != 6 && shape != ((Integer)series.chart.properties.get(16)).intValue()) {
            String str = ChildNode.qualifiedName("shape", false);
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = "val";
            int shapeValue = series.displayMode;
            arrayOfObject[1] = EnumNames.SHAPE_TYPES.nameOf(shapeValue, "");
            xmlWriter.writeElementWith(str, arrayOfObject);
          } 
          writeSeriesList(series, context, false);
        } 
        return;
      }
      case 13:
      case 14: {
        MarkupWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          xmlWriter.startElement(ChildNode.qualifiedName("ser", false));
          DrawingWriter2.writeSortKeys(series, context, false);
          ChildNode.writeDataSource(ChildNode.qualifiedName("cat", false), series.getCategoryRange(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("val", false), series.getValueRange(), context);
          writeSeriesList(series, context, false);
        } 
        return;
      }
      case 15: {
        XmlWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          xmlWriter.startElement(ChildNode.qualifiedName("ser", false));
          DrawingWriter2.writeSortKeys(series, context, false);
          xmlWriter.writeElementWith(ChildNode.qualifiedName("invertIfNegative", false), "val", ((Boolean)series.getPointFormat().properties.get(2)).booleanValue());
          ChildNode.writeDataPoints(series, context, false);
          if (series.labelSettings != null)
            ChildNode.writeDataLabels(series.getLabelSettings(), context, false); 
          ChildNode.writeTrendlines(series.items, context);
          ChildNode.writeErrorBars(series.trendline, context);
          ChildNode.writeErrorBars(series.errorBars, context);
          // Bubble series write x, y and size sources, with categories as xVal.
          ChildNode.writeDataSource(ChildNode.qualifiedName("xVal", false), series.getCategoryRange(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("yVal", false), series.getValueRange(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("bubbleSize", false), series.getBubbleRange(), context);
          // Slot 3 must hold a Boolean for the same reason as slot 2 above.
          xmlWriter.writeElementWith(ChildNode.qualifiedName("bubble3D", false), "val", ((Boolean)series.getPointFormat().properties.get(3)).booleanValue());
          writeSeriesList(series, context, false);
        } 
        return;
      }
      case 16: {
        XmlWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          // This chart type passes true to qualifiedName and the helpers, where every other type
          // passes false.
          xmlWriter.startElement(ChildNode.qualifiedName("series", true));
          int layoutId = series.axisGroup;
          xmlWriter.writeIfNotEmpty("layoutId", EnumNames.LAYOUT_IDS.nameOf(layoutId, ""));
          boolean hidden = series.hidden;
          // The attribute is written only when hidden is true, so it is always "1". A visible
          // series relies on the default.
          if (hidden)
            xmlWriter.writeAttribute("hidden", hidden ? "1" : "0"); 
          Series owner = series.linkedSeries;
          if (owner != null) {
            // The owner is written as its position in this same list. An owner that is not in the
            // list writes no ownerIdx.
            int ownerIndex = seriesList.indexOf(owner);
            if (ownerIndex >= 0)
              xmlWriter.writeIntAttr("ownerIdx", ownerIndex); 
          } 
          xmlWriter.writeIfNotEmpty("uniqueId", series.identifier);
          int formatIndex = series.formatIndex;
          // A negative formatIndex means unset and writes nothing. dataId and axisId below follow
          // the same rule.
          if (formatIndex >= 0)
            xmlWriter.writeIntAttr("formatIdx", formatIndex); 
          DrawingWriter2.writeSortKeys(series, context, true);
          ValueColors valueColors = series.valueColors;
          // valueColors is written only when at least one of the min, mid and max colors is set.
          if (valueColors != null && !(valueColors.minColor == null && valueColors.midColor == null && valueColors.maxColor == null)) {
            MarkupWriter colorWriter = context.writer;
            colorWriter.startElement(ChildNode.qualifiedName("valueColors", true));
            writeValueColor("minColor", valueColors.minColor, context);
            writeValueColor("midColor", valueColors.midColor, context);
            writeValueColor("maxColor", valueColors.maxColor, context);
            ChildNode.qualifiedName("valueColors", true);
            colorWriter.endElement(false);
          } 
          ChildNode.writeDataPoints(series, context, true);
          if (series.labelSettings != null)
            ChildNode.writeDataLabels(series.getLabelSettings(), context, true); 
          if (series.pointIndex >= 0)
            xmlWriter.writeElementWith(ChildNode.qualifiedName("dataId", true), "val", series.pointIndex); 
          StyleSheet layoutProperties = series.getValueFormat();
          // layoutPr is written only when the layout property store has entries.
          if (((StyleStore)layoutProperties.table).size() != 0) {
            XmlWriter layoutWriter = context.writer;
            layoutWriter.startElement(ChildNode.qualifiedName("layoutPr", true));
            Object parentLayout = layoutProperties.getOption(0);
            if (parentLayout != null) {
              String str = ChildNode.qualifiedName("parentLabelLayout", true);
              Object[] arrayOfObject = new Object[2];
              arrayOfObject[0] = "val";
              int intValue = (Integer)parentLayout;
              arrayOfObject[1] = EnumNames.PARENT_LABEL_LAYOUTS.nameOf(intValue, "");
              layoutWriter.writeElementWith(str, arrayOfObject);
            } 
            Object regionLayout = layoutProperties.getOption(1);
            if (regionLayout != null) {
              String str = ChildNode.qualifiedName("regionLabelLayout", true);
              Object[] arrayOfObject = new Object[2];
              arrayOfObject[0] = "val";
              int intValue = (Integer)regionLayout;
              arrayOfObject[1] = EnumNames.REGION_LABEL_LAYOUTS.nameOf(intValue, "");
              layoutWriter.writeElementWith(str, arrayOfObject);
            } 
            // The five visibility flags from slots 2 to 6 are written as attributes on one
            // element.
            layoutWriter.writeElementWith(ChildNode.qualifiedName("visibility", true), "connectorLines", layoutProperties.getOption(2), "meanLine", layoutProperties.getOption(3), 
                "meanMarker", layoutProperties.getOption(4), "nonoutliers", layoutProperties.getOption(5), "outliers", layoutProperties.getOption(6));
            // Only the presence of slot 7 matters; its value is not written, and the element is
            // always empty.
            if (layoutProperties.getOption(7) != null)
              layoutWriter.writeElementValue(ChildNode.qualifiedName("aggregation", true), null); 
            ValueTable valueTable = (ValueTable)layoutProperties.getOption(8);
            if (valueTable != null && ((StyleStore)valueTable.store).size() != 0) {
              XmlWriter binningWriter = context.writer;
              binningWriter.startElement(ChildNode.qualifiedName("binning", true));
              Object intervalClosed = valueTable.getValue(2);
              if (intervalClosed != null) {
                int intValue = (Integer)intervalClosed;
                binningWriter.writeIfNotEmpty("intervalClosed", EnumNames.INTERVAL_CLOSED.nameOf(intValue, ""));
              } 
              ChildNode.writeBinBoundary("underflow", (NumericValue2)valueTable.getValue(3), binningWriter);
              ChildNode.writeBinBoundary("overflow", (NumericValue2)valueTable.getValue(4), binningWriter);
              Object binSize = valueTable.getValue(0);
              // When both are set, binSize wins and binCount is not written.
              if (binSize != null) {
                binningWriter.writeElementWith(ChildNode.qualifiedName("binSize", true), "val", binSize);
              } else {
                Object binCount = valueTable.getValue(1);
                if (binCount != null)
                  binningWriter.writeElementWith(ChildNode.qualifiedName("binCount", true), "val", binCount); 
              } 
              ChildNode.qualifiedName("binning", true);
              binningWriter.endElement(false);
            } 
            Object quartileMethod = layoutProperties.getOption(10);
            if (quartileMethod != null) {
              String str = ChildNode.qualifiedName("statistics", true);
              Object[] arrayOfObject = new Object[2];
              arrayOfObject[0] = "quartileMethod";
              int intValue = (Integer)quartileMethod;
              arrayOfObject[1] = EnumNames.QUARTILE_METHODS.nameOf(intValue, "");
              layoutWriter.writeElementWith(str, arrayOfObject);
            } 
            ArrayList<Integer> subtotals = (ArrayList<Integer>)layoutProperties.getOption(11);
            if (subtotals != null && subtotals.size() != 0) {
              layoutWriter.startElement(ChildNode.qualifiedName("subtotals", true));
              // Each subtotal index becomes its own idx element, in list order. A null entry
              // throws when unboxed.
              for (Integer index : subtotals) {
                int intValue = index;
                layoutWriter.writeElementWith(ChildNode.qualifiedName("idx", true), "val", intValue);
              } 
              ChildNode.qualifiedName("subtotals", true);
              layoutWriter.endElement(false);
            } 
            // Extension handlers run last, so their output closes the layoutPr content.
            TextMathUtils.invokeMixedHandlers(ChildNode.extensionHandlers(true), null, (NameTree)layoutProperties.getOption(12), context, "layoutPr", true, layoutWriter, 
                false);
          } 
          if (series.axisId >= 0)
            xmlWriter.writeElementWith(ChildNode.qualifiedName("axisId", true), "val", series.axisId); 
          writeSeriesList(series, context, true);
        } 
        return;
      }
      default:
        throw new IllegalArgumentException("Unexpected Dml chart type");
    } 
  }
  
  /**
   * Nothing is written unless the value is a BorderLine with a type other than 0. The width is
   * multiplied by 8, so a width of 0.75 is written as the value 6.
   */
  public static void writeLineStyle(String name, Object value, PropertySink propertySink) {
    if (value instanceof BorderLine) {
      BorderLine borderLine = (BorderLine)value;
      if (borderLine.getKind() != 0) {
        propertySink.startElement(name);
        int type = borderLine.getKind();
        propertySink.writeIfNotEmpty("type", AttrValues.lineTypes.getOrDefault(type, ""));
        propertySink.writeIfNotEmpty("width", AlignmentUtil.formatNumber(borderLine.getWidth() * 8.0D));
        propertySink.writeIfNotEmpty("shadow", ValueFormatter.formatBoolean(borderLine.isShadowed(), false));
        propertySink.endElement(false);
      } 
    } 
  }
  
  /**
   * Turns measures into layer effects keyed by kind. A null or empty list returns a new empty
   * ArrayList. A null effect or one of kind 0 is dropped. For measures A (kind 3), B (kind 3, type 5)
   * and C (kind 3, type 11), B is ignored and C replaces A, so only C is returned.
   */
  public static Collection<LayerEffect> collectEffects(ArrayList<PictureEffect> measures, ResolveContext resolveContext) {
    if (measures != null && measures.size() != 0) {
      CompoundItem effects = new CompoundItem<>();
      for (PictureEffect measure : measures) {
        LayerEffect layerEffect = DrawingWriter2.createEffect(measure, resolveContext);
        if (layerEffect != null && layerEffect.getKind() != 0) {
          // an effect of a kind already present is only replaced by a type 11 measure
          if (effects.containsKey(layerEffect.getKind())) {
            if (measure.size() != 11)
              continue; 
            effects.remove(layerEffect.getKind());
          } 
          effects.put(layerEffect.getKind(), layerEffect);
        } 
      } 
      return new ArrayList<>(effects.values());
    } 
    return new ArrayList<>();
  }
  
  /**
   * The attribute is skipped when the value equals the empty string.
   */
  public static void writeStringIfPresent(String name, String value, TagWriter tagWriter) {
    if (!StringUtil.equal(value, ""))
      tagWriter.writeTag(name, value, 0); 
  }
  
  /**
   * Uses the layout's own packed size only when useOwnSize is true and that size is specified.
   * Otherwise it uses the size of the shape's box. The rectangle always starts at 0, 0.
   */
  public static Rectangle readBounds(ShapeLayoutInfo layoutInfo, boolean useOwnSize) {
    long size;
    if (useOwnSize && !GeometryUtil.isUnspecified(layoutInfo.packedSize)) {
      size = layoutInfo.getPackedSize();
    } else {
      size = layoutInfo.shape.getBounds().getSize();
    } 
    // the packed size holds the width in its low 32 bits and the height in its high 32 bits
    float width = Float.intBitsToFloat((int)size);
    float height = GeometryUtil.highFloat(size);
    return new Rectangle(0.0F, 0.0F, width, height);
  }
  
  /**
   * Nothing is written when the flag for lockType is unset, and that check comes before the
   * switch. An unknown lockType throws IllegalArgumentException only when a value is present for
   * it; otherwise it returns silently. Types 0 to 13 each map to one attribute name.
   */
  public static void writeLockAttribute(int lockType, LockFlags lockFlags, XmlWriter xmlWriter) {
    Object o = lockFlags.props.get(lockType);
    if (o == null)
      return; 
    String str;
    switch (lockType) {
      case 0:
        str = "noGrp";
        break;
      case 1:
        str = "noSelect";
        break;
      case 2:
        str = "noRot";
        break;
      case 3:
        str = "noChangeAspect";
        break;
      case 4:
        str = "noMove";
        break;
      case 5:
        str = "noResize";
        break;
      case 6:
        str = "noEditPoints";
        break;
      case 7:
        str = "noAdjustHandles";
        break;
      case 8:
        str = "noChangeArrowheads";
        break;
      case 9:
        str = "noChangeShapeType";
        break;
      case 10:
        str = "noDrilldown";
        break;
      case 11:
        str = "noUngrp";
        break;
      case 12:
        str = "noCrop";
        break;
      case 13:
        str = "noTextEdit";
        break;
      default:
        throw new IllegalArgumentException("Unexpected lock type.");
    } 
    xmlWriter.writeAttribute(str, o);
  }
  
  /**
   * r:embed is written only when image data is present, and r:link only when the link target has
   * text. Both can be written on the same element.
   */
  public static void writeRelationships(PictureData chartPartRef, WriteContext context) {
    PropertySink propertySink = context.writer;
    if (ArrayUtil.isNonEmpty(chartPartRef.bytes))
      propertySink.writeIfNotEmpty("r:embed", context.resolveRelId(chartPartRef.bytes)); 
    if (StringUtil.hasText(chartPartRef.linkTarget))
      propertySink.writeIfNotEmpty("r:link", context.getLinkRelId(chartPartRef.linkTarget)); 
  }
  
  /**
   * A null target writes nothing. A target without text still writes the element, with an empty
   * r:id. The namespace URIs use strict form only when conformance is 2.
   */
  public static void writeHyperlink(String elementName, String target, String targetFrame, String tooltip, NameTree<ExtensionEntry> extensions, WriteContext context) {
    if (target == null)
      return; 
    boolean bool = true;
    if (context.getCompliance() != 2)
      bool = false; 
    XmlWriter xmlWriter = context.writer;
    xmlWriter.startElement(elementName);
    xmlWriter.writeIfNotEmpty("xmlns:a", NumberUtils.namespace(6, bool));
    String relationshipId = "";
    if (StringUtil.hasText(target)) {
      relationshipId = context.getHyperlinkRelId(target);
    } else {
      relationshipId = "";
    } 
    xmlWriter.writeAttribute("r:id", relationshipId);
    xmlWriter.writeIfNotEmpty("xmlns:r", NumberUtils.namespace(0, bool));
    xmlWriter.writeIfNotEmpty("tgtFrame", targetFrame);
    xmlWriter.writeIfNotEmpty("tooltip", tooltip);
    ExtLstWriter.write(extensions, context);
    xmlWriter.endElement(false);
  }
  
  /**
   * Each packed long is split with its low 32 bits as the first value and its high 32 bits as the
   * second. For example, 0x0000000500000002 gives the pair (2, 5). Pairs are added in the order
   * the source returns them.
   */
  public static PointBuffer toRangeSet(PointRing rangeSource) {
    PointBuffer rangeSet = new PointBuffer();
    for (long packed : rangeSource.toLongArray()) {
      LongPair rangePair = new LongPair((int)packed, (int)(packed >> 32L));
      rangeSet.items.add(rangePair);
    } 
    return rangeSet;
  }


    /**
     * Writes nothing when the option has no stored value or is outside 0 to 8. Options 1 and 2
     * expect a ParseConfig, and 4 to 8 expect an Integer that is mapped to its name with "" as the
     * fallback. Options 0 and 3 are written as stored.
     */
    public static void writeChartOption(int option, StyleHolder holder, XmlWriter writer, String ns) {
        StyleStore store = (StyleStore) holder.store;
        Object value = store.values.get(option);
        if (value == null) return;

        switch (option) {
            case 0:
                writer.writeElementWith(MessageFormatter.format("{0}:orgChart", ns), "val", value);
                break;

            case 1:
                writer.writeElementWith(MessageFormatter.format("{0}:chMax", ns), "val", ((ParseConfig) value).value);
                break;

            case 2:
                writer.writeElementWith(MessageFormatter.format("{0}:chPref", ns), "val", ((ParseConfig) value).value);
                break;

            case 3:
                writer.writeElementWith(MessageFormatter.format("{0}:bulletEnabled", ns), "val", value);
                break;

            case 4: {
                int stackMode = (Integer) value;
                String dirVal = OptionValues.DIRECTION.formatValue(stackMode, "");
                writer.writeElementWith(MessageFormatter.format("{0}:dir", ns), "val", dirVal);
                break;
            }

            case 5:
                int stackBehavior = (Integer) value;
                String hierBranchVal = OptionValues.HIER_BRANCH.formatValue(stackBehavior, "");
                writer.writeElementWith(MessageFormatter.format("{0}:hierBranch", ns), "val", hierBranchVal);
                break;

            case 6:
                int layoutMode = (Integer) value;
                String animOneVal = OptionValues.ANIM_ONE.formatValue(layoutMode, "");
                writer.writeElementWith(MessageFormatter.format("{0}:animOne", ns), "val", animOneVal);
                break;

            case 7:
                int interaction = (Integer) value;
                String animLvlVal = OptionValues.ANIM_LEVEL.formatValue(interaction, "");
                writer.writeElementWith(MessageFormatter.format("{0}:animLvl", ns), "val", animLvlVal);
                break;

            case 8:
                int handleMode = (Integer) value;
                String resizeHandlesVal = OptionValues.RESIZE_HANDLES.formatValue(handleMode, "");
                writer.writeElementWith(MessageFormatter.format("{0}:resizeHandles", ns), "val", resizeHandlesVal);
                break;
        }
    }

    public static void writeChartPart(PictureData chart, WriteContext ctx, String elementName) {
        XmlWriter writer = ctx.writer;
        // Mode 2 selects the strict namespace for xmlns:r.
        boolean isStrict = ctx.getCompliance() == 2;

        writer.startElement(elementName);

        writeRelationships(chart, ctx);

        int state = chart.chartState;
        // A zero state writes no cstate attribute.
        if (state != 0) {
            writer.writeAttribute("cstate", ShapeLogger.STATE_VALUES.getOrDefault(state, ""));
        }

        writer.writeAttribute("xmlns:r", NumberUtils.namespace(0, isStrict));

        app.layout.MathUtil.writeChildren(chart.getNodes(), ctx);
        ExtLstWriter.write(chart.extensionList, ctx);

        writer.endElement(false);
    }

    public static void writeEachEntry(String format, ArrayList<? extends EditContext> contexts, WriteContext ctx) {
        for (EditContext s : contexts) {
            s.setProperty(format, ctx.writer);
        }
    }

    /**
     * Builds a picture from the shape's effective properties. isLegacy selects a different
     * image-bytes property and always shows the border.
     */
    public static PictureElement readChartModel(ShapeSource shape, boolean isLegacy) {
        PictureElement pic = new PictureElement();
        PictureData chart = pic.getData();
        Shape attrs = shape.getShape();

        chart.bytes = (byte[]) attrs.getEffectiveProperty(isLegacy ? 4102 : 4110);
        chart.linkTarget = (String) attrs.getEffectiveProperty(4104);

        pic.showBorder = isLegacy || (Boolean) attrs.getEffectiveProperty(442);

        AffineMatrix matrix = new AffineMatrix();
        // These properties are 16.16 fixed point: 65536 becomes 1.0 and 32768 becomes 0.5.
        matrix.scaleX = ((Integer) attrs.getEffectiveProperty(258)).intValue() / 65536.0d;
        matrix.scaleY = ((Integer) attrs.getEffectiveProperty(256)).intValue() / 65536.0d;
        matrix.skewX = ((Integer) attrs.getEffectiveProperty(259)).intValue() / 65536.0d;
        matrix.skewY = ((Integer) attrs.getEffectiveProperty(257)).intValue() / 65536.0d;
        pic.transform = matrix;

        if ((Boolean) attrs.getEffectiveProperty(317)) {
            TypeCodeRecord extChild = new TypeCodeRecord();
            chart.getNodes().add(extChild);
        }

        if ((Boolean) attrs.getEffectiveProperty(318)) {
            ThresholdSource soft = new ThresholdSource();
            soft.level = 0.5d;
            chart.getNodes().add(soft);
        }

        int cropLeft = ((Integer) attrs.getEffectiveProperty(265)).intValue();
        int cropTop = ((Integer) attrs.getEffectiveProperty(264)).intValue();
        // A crop child is added only when the values differ from left 0 and top fixed-point 1.0.
        if (cropLeft != 0 || cropTop != GeometryUtil.fixedPointOf(1.0d)) {
            NormalizedPoint cropPart = new NormalizedPoint();
            double left = ShapeImageData.toUnitX(cropLeft / 65536.0d);
            double top = ShapeImageData.toUnitY(cropTop / 65536.0d);
            cropPart.setX(left);
            cropPart.setY(top);
            chart.getNodes().add(cropPart);
        }

        Color2 bgColor = (Color2) attrs.getEffectiveProperty(263);
        // No fill child is added for Color2.NONE. The second point is the normalized copy, with an
        // alpha modifier at offset 0.
        if (!Color2.isSameColor(bgColor, Color2.NONE)) {
            SpanPair bgChild = new SpanPair();
            Point fill = ColorBase.fromColor(bgColor);
            bgChild.first = fill;
            Point normalized = fill.normalize();

            BaseTransform modifier = new AlphaModifier();
            modifier.value = 0.0d;
            BitmapUtils.addTo(normalized.getModifiers(), modifier);

            bgChild.second = normalized;
            bgChild.flagSet = true;
            chart.getNodes().add(bgChild);
        }

        return pic;
    }

    public static void addVisibleElement(long shapeId, AttributeHolder shape, int colorSlot, LayoutState ctx, Reference outList) {
        // Shapes not rendered in ctx, and shapes whose geometry comes back null, add nothing.
        if (!ctx.isRendered(shapeId)) return;

        Flag flag = createShapeGeometry(shapeId, shape, colorSlot, 0.0F, ctx);
        if (flag != null) {
            outList.add(flag);
        }
    }

    /**
     * Appends four entries in the order cgenInit, dkThrush, cgenInit, dkThrush.
     */
    public static void appendDataPairs(DecorationSet dec, Color2 cgenInit, Color2 dkThrush) {
        ColorValue forward = new ColorValue(cgenInit);
        BitmapUtils.addTo(dec.entries, forward);
        dec.entries.size();

        ColorValue mirror = new ColorValue(dkThrush);
        BitmapUtils.addTo(dec.entries, mirror);
        dec.entries.size();

        ColorValue forward2 = new ColorValue(cgenInit);
        BitmapUtils.addTo(dec.entries, forward2);
        dec.entries.size();

        ColorValue mirror2 = new ColorValue(dkThrush);
        BitmapUtils.addTo(dec.entries, mirror2);
        dec.entries.size();
    }

    public static void writeLanguageValues(String name, ObjectShape[] arr, WriteContext ctx) {
        // A null or empty array writes nothing.
        if (arr == null || arr.length == 0) return;
        XmlWriter writer = ctx.writer;
        for (ObjectShape area : arr) {
            writer.startElement(name);
            writer.writeAttribute("lang", area.language);
            writer.writeAttribute("val", area.value);
            writer.endElement(false);
        }
    }

    /**
     * Only the left-side result is returned; the neutral result is collected and dropped.
     */
    public static TableCell resolveTarget(TableCell cell, boolean left) {
        Holder<TableCell> leftHolder = new Holder<>(null);
        Holder<TableCell> neutral = new Holder<>(null);
        collectAncestorPaths(cell, left, leftHolder, neutral);
        return leftHolder.value;
    }

    public static void applyDefinition(BorderLine border, DocumentStyles options) {
        // A null options, border or resolved color leaves the border unchanged.
        if (options == null || border == null) return;
        Color2 newColor = LayoutUtil.resolveColor(border.tag, border.caption, border.note, options);
        if (newColor != null) {
            border.resolveInheritance();
            border.style = newColor;
        }
    }

    public static void applyTextDirection(CssRuleSet styleRules, CellNode box) {
        int writingModeValue = box.owner.getDocument().getWritingModeCode();
        styleRules.setProperty("writing-mode", BreakStyles.writingMode(writingModeValue));
        // Writing-mode codes 1, 3 and 5 also clip overflow.
        if (writingModeValue == 1 || writingModeValue == 3 || writingModeValue == 5) {
            styleRules.setProperty("overflow", "hidden");
        }
        styleRules.putNumber("height", box.getSize().getHeightValue().toDouble(), 4);
    }

    public static void writeGuideList(ArrayList<ReferenceEntry> guides, XmlWriter writer, String tag) {
        writer.startElement(tag);
        for (ReferenceEntry ref : guides) {
            // Hidden guides are skipped. The enclosing element is still written when the list is
            // empty or every guide is hidden.
            if (ref.hidden) continue;
            // The end tag is written only when writeNamedElement returns true.
            if (writer.writeAttributes("a:gd", "name", ref.name, "fmla", ref.target.label)) {
                writer.endElement(false);
            }
        }
        writer.endElement(false);
    }

    /**
     * Keeps only the first line, with trailing whitespace trimmed, and fits it into 182.25 width
     * units. Text that already fits, including exactly 182.25, is returned without "...".
     */
    public static String truncateToWidth(String text, FontMetricsCache fontMetrics) {
        int newlineIdx = MessageFormatter.indexOfAny(text, new char[]{'\r', '\n'}, 0, text.length() - 0);
        if (newlineIdx >= 0) {
            text = MessageFormatter.trimTrailing(text.substring(0, newlineIdx + 0));
        }
        float maxWidth = fontMetrics.measureString(text);
        if (maxWidth <= 182.25f) {
            return text;
        }
        // Room for "..." is reserved first. For example, a 40-character line measuring 300 with a
        // 12-wide "..." gives a target of 170.25 and a first guess of round(40 * 170.25 / 300) =
        // 23 characters.
        float targetWidth = 182.25f - fontMetrics.measureString("...");
        int len = app.codec.MathUtil.roundToInt(text.length() * targetWidth / maxWidth);
        float slicedWidth = fontMetrics.measureString(text.substring(0, len + 0));
        int direction = MathUtil2.unitStep(slicedWidth - targetWidth);
        if (direction != 0) {
            // Move the cut point one character at a time until the width crosses the target.
            while (direction == MathUtil2.unitStep(slicedWidth - targetWidth)) {
                len -= direction;
                slicedWidth = fontMetrics.measureString(text.substring(0, len + 0));
            }
            // If the loop stopped on the first length wider than the target, it was growing from
            // below, so one character is dropped to keep the prefix within targetWidth.
            if (slicedWidth > targetWidth) {
                --len;
            }
        }
        return text.substring(0, len + 0) + "...";
    }

    public static void writeDataStore(StoreItem store, MarkupWriter writer, boolean isStrict) {
        writer.writeDeclarationStart("ds:datastoreItem");
        writer.writeAttribute("ds:itemID", store.itemId);
        writer.writeAttribute("xmlns:ds", NumberUtils.namespace(4, isStrict));
        writer.startElement("ds:schemaRefs");
        for (String ref : store.schemaRefs) {
            writer.startElement("ds:schemaRef");
            writer.writeAttribute("ds:uri", ref);
            writer.endElement(false);
        }
        writer.endElement(false);
        // Closes the writer, so nothing can be written after the datastore item.
        writer.close();
    }

    /**
     * Acts only when line-height is declared and its payload is 1; otherwise blockStyle is left as
     * it was.
     */
    public static void applyLineHeight(DeclarationBlock styleRule, ParagraphStyle2 blockStyle) {
        CssDeclaration prop = styleRule.declarations.getEntry("line-height");
        if (prop == null || prop.value.getCount() != 1) {
            return;
        }
        ValueAttribute sp = ValueAttribute.class.isInstance(prop) ? (ValueAttribute) prop : null;
        boolean usesPercentage = sp != null && sp.holder.resolve().kind == 5;

        // A percentage scales a base of 12 under rule 2, so 150% gives 18.
        if (usesPercentage) {
            CssValue raw = sp.holder.resolve();
            blockStyle.setLineSpacingRule(2);
            blockStyle.setLineSpacing(((PercentValue) raw).percentValue / 100.0d * 12.0d);
        } else {
            CssValue val = prop.value.getFirst();
            int valId = val.kind;
            // Kind 3 is a multiplier of font-size, or of 12 when no font-size is declared. For
            // example, 1.5 with a 16-pixel font gives 24 under rule 0. Zero or negative
            // multipliers change nothing.
            if (valId != 3) {
                // A kind 5 value that did not come through a ValueAttribute sets nothing.
                if (valId != 5) {
                    double dVal = CssUtil.toDouble(val);
                    // A value equal to -Double.MAX_VALUE is not applied.
                    if (!app.codec.MathUtil.approxEquals(dVal, -1.7976931348623157E308d)) {
                        blockStyle.setLineSpacingRule(0);
                        blockStyle.setLineSpacing(dVal);
                    }
                }
            } else {
                double multiplier = ((NumberValue) val).value;
                if (multiplier > 0.0d) {
                    CssDeclaration fontProp = styleRule.declarations.getEntry("font-size");
                    double refSize = fontProp != null ? CssUtil.fontSizePixels(fontProp.value) : 12.0d;
                    if (!app.codec.MathUtil.approxEquals(refSize, -1.7976931348623157E308d)) {
                        blockStyle.setLineSpacingRule(0);
                        blockStyle.setLineSpacing(refSize * multiplier);
                    }
                }
            }
        }
    }

    public static void collectNodes(ArrayList<DocumentStream2> result, ParentPart root) {
        for (Part child = root.firstChild; child != null; child = child.getNextSibling()) {
            // Children without properties are skipped. Results are appended to whatever result
            // already holds.
            if (child.getProperties() == null) continue;
            result.add(child.getProperties());
            result.size();
        }
    }

    public static void writeSeriesList(Series series, WriteContext ctx, boolean isTrendline) {
        NameTree<ExtensionEntry> exts = series.extensions;
        if (exts != null) {
            ExtLstWriter.writePrefixed(isTrendline ? "cx" : "c", null, exts, ctx);
        }
        MarkupWriter writer = ctx.writer;
        ChildNode.qualifiedName(isTrendline ? "series" : "ser", isTrendline);
        writer.endElement(false);
    }

    public static void addCellStyle(DeclarationBlock styleRules, ContainerShape target, int startIdx, int endIdx) {
        // Reads the edge at startIdx and stores it at endIdx. An absent edge leaves that slot as
        // it was.
        BorderEdge ruleSide = BorderEdge.fromStyle(styleRules, startIdx);
        if (ruleSide.isDefined()) {
            BorderLine cellSide = new BorderLine();
            ruleSide.applyTo(cellSide);
            target.borderSlots.setBorderAt(endIdx, cellSide);
        }
    }

    public static void writeCategoryList(FontFace[] categories, WriteContext ctx) {
        // Unlike writeGuideList, no dgm:catLst wrapper is written for a null or empty array.
        if (categories == null || categories.length == 0) return;
        XmlWriter writer = ctx.writer;
        writer.startElement("dgm:catLst");
        for (FontFace cat : categories) {
            if (writer.writeAttributes("dgm:cat", "type", cat.type, "pri", cat.priority)) {
                writer.endElement(false);
            }
        }
        writer.endElement(false);
    }


    public static void fitLinesToWidth(TableCell node, int maxExtent, int offset) {
        if (!node.isLaidOut()) {
            ((RenderSettings) ((ShapeHost) ((ShapeContext) ((FrameItem) node.frame).parentFrame).parentFrame).settings).update();
        }
        node.inLayout = true;
        node.layoutIndex = 0;
        TableCell tail = new TableCell();
        FrameNode frame = (FrameItem) node.frame;
        AnchoredObject pending = null;
        frame.insertPart(node, null, tail, true);
        int limit;
        // In layout mode 1 the limit is the bottom of the last line, shifted by the node's offset
        // and the parent's top padding.
        if (((FrameItem) node.frame).getLayoutMode() == 1) {
            int paddingTop = ((LayoutBox) node.getParent()).getPaddingTop();
            int top = node.getOffset() + paddingTop;
            limit = ChildNode.lastLine(node).getExtent() + top;
        } else {
            limit = ChildNode.computeExtent(node);
        }
        // Trimming runs only for an unlocked, non-empty node whose current extent exceeds
        // maxExtent. Otherwise the node is only split into tail and the flags reset.
        if (!node.isLocked() && !node.isEmpty() && maxExtent < limit) {
            Part part = node.firstChild;
            // Frame trimming applies only to horizontal text, and only when the enclosing context
            // enables trimFrames.
            int trimFrames = !node.getStyle().isVertical() && ((ShapeContext) ((FrameItem) node.frame).parentFrame).trimFrames ? 1 : 0;
            node.overflow = 0;
            outer: while (true) {
                int overflow = 0;
                while (true) {
                    if (part != null) {
                        AnchoredObject floating;
                        if (part.getKind() == 8 && (floating = ((LayoutBox) part).paragraphProps) != null) {
                            FloatingBlockLayout block = (FloatingBlockLayout) floating;
                            if (block.getBounds(false).getBottom() <= maxExtent) {
                                part = block.anchor.getNextPart();
                                // A floating block whose bottom already fits is skipped: this
                                // break leaves only the inner loop, so the outer loop resets
                                // overflow to 0 and scanning resumes at the part after its anchor.
                                break;
                            }
                            AnchorSettings wrap = block.wrap;
                            int behindText = wrap.wrapType == 2 && wrap.zOrder < 0 && block.isBehindText() ? 1 : 0;
                            int room = maxExtent - block.getBounds(false).start.position;
                            // Behind-text blocks are never shifted. A shifted block keeps its
                            // section, position and column, and takes a new offset of anchor
                            // bottom minus host top.
                            if (behindText == 0 && block.canShift() && !block.isPinned(block.getBounds(false).start.position) && block.fitsWithin(room)) {
                                if (block.hasPosition()) {
                                    block.setPosition(new AnchorPosition(block.getPosition().start.section, block.getPosition().start.position, block.getPosition().start.column, block.anchor.getBottom() - block.host.getTopOffset()));
                                }
                                part = block.anchor.getNextPart();
                            } else if (!block.host.isComplete()) {
                                part = block.host;
                            } else {
                                part = block.anchor.getNextPart();
                            }
                            overflow = 0;
                        } else {
                            int trim;
                            // Only kind 32 parts, and only when trimFrames is set, may hang past
                            // maxExtent by frameExtent - frameTrim and still count as fitting.
                            if (trimFrames != 0 && part.getKind() == 32) {
                                Frameable frameable = (Frameable) part;
                                trim = frameable.frameExtent - frameable.frameTrim;
                            } else {
                                trim = 0;
                            }
                            int end = part.getBottom() + offset;
                            if (end - trim <= maxExtent) {
                                // This is negative when the part ends above maxExtent, and
                                // positive only when the frame trim let it fit. Example: bottom
                                // 120, offset 10, trim 15, maxExtent 118 gives 130 - 15 = 115,
                                // which fits, and overflow = 12.
                                overflow = end - maxExtent;
                                part = part.getNextPart();
                                continue;
                            }
                            int available = maxExtent - offset;
                            LayoutBox box = (LayoutBox) (LayoutBox.class.isInstance(part) ? part : null);
                            Part candidate;
                            // A box is split by lines only when wrapping is off or its minimum
                            // height fits in the room left after its inset.
                            if (box != null && (!((ThemeRef) ((TableRowNode) box.frame).settings).isWrapEnabled() || box.getMinHeight() <= available - box.inset)) {
                                if (box.getMaxHeight() <= available - box.inset || part.isComplete()) {
                                    if (ChildNode.fitLines(box, available - box.inset) > 0) {
                                        box.nextPart();
                                        part = (LayoutBox) box.next;
                                    } else if (box.isComplete()) {
                                        part = part.getNextPart();
                                    }
                                } else if (part.getStyle().isVertical()) {
                                    Class<LayoutBox> boxClass = LayoutBox.class;
                                    Part boxTail = box.getTail();
                                    candidate = (LayoutBox) (!boxClass.isInstance(boxTail) ? null : boxTail);
                                    if (candidate != null && ((TableRowNode) ((LayoutBox) candidate).frame).isFlowEnabled() && !candidate.isComplete()) {
                                        part = candidate;
                                    }
                                }
                            } else if (part.isComplete() && (((FrameItem) part.getParent().frame).getLayoutMode() == 1 && part.getStyle().isVertical() ? 1 : 0) == 0) {
                                candidate = part.getNextPart();
                                part = candidate;
                            }
                        }
                    }
                    // Only a positive overflow is recorded, so node.overflow stays 0 unless the
                    // last fitting part hangs past maxExtent by its frame trim.
                    if (overflow > 0) {
                        node.overflow = overflow;
                    }
                    if (part != null) {
                        // When every part fit, part is null and no split is made here.
                        node.splitAt(part, tail);
                    }
                    AnchorCollection ownAnchors = node.getOwnAnchors(false);
                    if (ownAnchors != null) {
                        ParentPart anchorOwner = (TableCell) ownAnchors.owner;
                        AnchoredObject moved = null;
                        // At most one anchor is moved per call: the loop stops after the first
                        // whose kind-16 ancestor is not the collection owner.
                        for (AnchoredObject anchored : ownAnchors.items()) {
                            if (moved != null) {
                                break;
                            }
                            if (anchored.host.findAncestor(16) != anchorOwner) {
                                ownAnchors.owner.getParent().inLayout = true;
                                anchorOwner.attach(anchored);
                                moved = anchored;
                            }
                        }
                        int movedAny;
                        if (moved != null) {
                            movedAny = 1;
                        } else {
                            movedAny = 0;
                        }
                        if (movedAny != 0) {
                            ownAnchors.remove(moved.id);
                        }
                        if (movedAny != 0) {
                            // The layout is matched again against the same maxExtent, but only
                            // after an anchor changed owner.
                            new MatchState().start(node, maxExtent, true, false);
                        }
                    }
                    AnchorCollection rootAnchors = node.getRoot().getAnchors(false);
                    // Root anchors are only redistributed when tail's grandparent is a kind 2 node
                    // that allows floating.
                    if (rootAnchors != null && tail.getParent().getParent().getKind() == 2) {
                        LayoutNode4 column = (LayoutNode4) tail.getParent().getParent();
                        if (column.allowsFloating()) {
                            int changed = 0;
                            // Anchors whose host lies inside tail are marked placed and updated.
                            // The first one found already placed is kept in pending, which is
                            // declared outside all loops.
                            for (AnchoredObject anchored : rootAnchors.items()) {
                                Part ancestor = anchored.host;
                                // Walks up from the anchor's host to see whether it lies inside the tail
                                while (true) {
                                    int insideTail;
                                    if (ancestor != null) {
                                        if (ancestor != tail) {
                                            ancestor = ancestor.getParent();
                                            continue;
                                        }
                                        insideTail = 1;
                                    } else {
                                        insideTail = 0;
                                    }
                                    if (insideTail != 0) {
                                        if (anchored.placed) {
                                            if (pending == null) {
                                                pending = anchored;
                                            }
                                            break;
                                        }
                                        anchored.placed = true;
                                        rootAnchors.update(anchored, true);
                                        changed = 1;
                                    }
                                    break;
                                }
                            }
                            // If any anchor was newly placed, the column height follows the last
                            // paragraph. Otherwise the first already-placed anchor in tail moves
                            // to tail's source and leaves the root collection.
                            if (changed != 0) {
                                ParagraphPart lastParagraph = ((LayoutBox) tail.getParent()).getLastParagraph();
                                if (lastParagraph != null) {
                                    column.adjustHeight(lastParagraph.extent);
                                }
                            } else if (pending != null) {
                                ((TableCell) tail.source).attach(pending);
                                rootAnchors.remove(pending.id);
                            }
                        }
                    }
                    // The outer loop always runs to this point once, unless the floating-block
                    // skip above restarted the scan.
                    LayoutUtil.invalidate(node, true);
                    break outer;
                }
            }
        }
        node.inLayout = false;
    }

    public static byte[] toBytes(MathTreeNode content, boolean convert) {
        EditRange document = new EditRange(true);
        document.getFirstSection().getBody().appendChild(content);
        ByteAccumulator output = new ByteAccumulator(0);
        SettingsWriter writer = new SettingsWriter();
        // The content is exported as a standalone document holding only this content in its first
        // section.
        writer.standalone = true;
        writer.write(new ExportRequest(document, output, "", SaveOptionsBase.create(31)));
        if (convert) {
            CodePageEncoding contentEncoding = content.encoding;
            CodePageEncoding encoding = contentEncoding;
            if (contentEncoding == null) {
                // Content without its own encoding is treated as code page 1251 before conversion
                // to the default encoding.
                encoding = CodePageEncoding.forCodePage(1251);
            }

            return CodePageEncoding.convert(encoding, CodePageEncoding.getDefault(), output.toByteArray());
        } else {
            return output.toByteArray();
        }
    }

    public static int writeLimitedString(String text, int maxLength, DataWriter writer, boolean wide, boolean terminate) {
        int start = (int) writer.output.position();
        String value = text;
        if (text == null) {
            value = "";
        }

        text = value;
        // Null is written as empty, and text is cut to maxLength characters before its length is
        // written.
        if (value.length() > maxLength) {
            text = value.substring(0, maxLength + 0);
        }

        int length = text.length();
        int count;
        if (wide) {
            // The wide form writes the character count, not the byte count, as a 16-bit prefix.
            writer.writeShort((short) length);
            writer.writeBytes(CodePageEncoding.getUnicode().encode(text));
            if (terminate) {
                writer.writeShort((short) 0);
            }
        } else {
            // The narrow form caps the count at 255, so a 300-character string writes count 255
            // and only its first 255 encoded bytes.
            count = (byte) Math.min(length, 255) & 255;
            writer.writeByte((byte) count);
            byte[] bytes = CodePageEncoding.forCodePage(1252).encode(text);
            writer.output.write(bytes, 0, count);
            if (terminate) {
                writer.writeByte((byte) 0);
            }
        }

        // Returns the bytes written, measured from the stream position, including prefix and
        // terminator.
        return (int) writer.output.position() - start;
    }

    public static void resolveFonts(LayoutSettings style, DocumentStyles options) {
        // Each color is replaced only when it resolves to non-null; the style is then marked
        // modified.
        Color2 color = LayoutUtil.resolveColor(style.backgroundTheme, style.themeFillTint, style.themeFillShade, options);
        if (color != null) {
            style.checkMutable();
            style.fillColor = color;
        }

        color = LayoutUtil.resolveColor(style.foregroundTheme, style.themeTint, style.themeShade, options);
        if (color != null) {
            style.checkMutable();
            style.patternColor = color;
        }

    }

    public static void collectAncestorPaths(TableCell node, boolean rebuild, Holder<TableCell> currentHolder, Holder<TableCell> siblingHolder) {
        FrameNode frame = node.frame;
        FrameNode parentFrame = ((LayoutBox) node.getParent()).frame;
        node.isEmpty();
        ArrayList<TableCell> path = new ArrayList<>();
        ArrayList<TableCell> siblingPath = new ArrayList<>();
        TableCell current = (TableCell) ((FrameItem) node.frame).getFirstNode();
        TableCell sibling = current;
        outer: while (current != null || sibling != null) {
            // Keeps the plain chain in the same box as the sibling chain whenever their parents
            // differ.
            if (current != null && sibling != null && (LayoutBox) current.getParent() != (LayoutBox) sibling.getParent()) {
                current.setParentLink(sibling.getParent());
            }
            if (current != null) {
                path.add(current);
                path.size();
            }
            if (sibling != null) {
                siblingPath.add(sibling);
                siblingPath.size();
            }
            if (node == current || node == sibling) {
                break;
            }
            if (current != null) {
                current = (TableCell) current.next;
            }
            if (sibling == null) {
                continue;
            }
            Part siblingParent = (LayoutBox) sibling.getParent();
            // Within one grandparent, siblings are skipped until node is reached; a change of
            // grandparent or the end adds the next sibling to siblingPath.
            do {
                sibling = app.layout.engine.LabelUtil.findNextSibling(sibling);
                if (sibling == null || siblingParent.getParent() != sibling.getParent().getParent()) {
                    continue outer;
                }
            } while (node != sibling);
            break;
        }
        // Equal lengths mean no continuation nodes are needed, and both holders are set without
        // rebuilding.
        if (path.size() == siblingPath.size()) {
            currentHolder.value = (TableCell) TextMathUtils.getElementAtBackwardOffset(path, 1);
            siblingHolder.value = (TableCell) TextMathUtils.getElementAtBackwardOffset(siblingPath, 1);
            return;
        }
        path.size();
        siblingPath.size();
        // Here siblingPath cannot be empty, since the paths only differ once at least one node was
        // added.
        siblingHolder.value = siblingPath.get(siblingPath.size() - 1);
        currentHolder.value = null;
        if (!rebuild) {
            return;
        }
        // Runs only when siblingPath is longer. Each extra node is reset and refit, and
        // currentHolder ends on the last continuation.
        for (int index = path.size(); index < siblingPath.size(); index++) {
            TableCell pathNode = siblingPath.get(index);
            pathNode.reset();
            TableCell lastNode = (TableCell) ((FrameItem) pathNode.frame).getLastNode();
            LayoutBox lastParent = (LayoutBox) lastNode.getParent();
            // The fit extent is the smaller of the container height less its inset and the
            // measured width.
            int extent = Math.min(lastParent.getParent().getHeight() - lastParent.inset, ChildNode.measureWidth(lastNode));
            ParentPart frameBox = (LayoutBox) ((FrameItem) lastNode.frame).findTarget(lastNode);
            frameBox.inLayout = true;
            LayoutBox outerBox = (LayoutBox) ((LayoutBox) pathNode.getParent()).getContainer().privateField;
            fitLinesToWidth(lastNode, extent, outerBox.getAvailableHeight());
            TableCell continuation = (TableCell) lastNode.next;
            continuation.getParent();
            outerBox.getParent();
            ((LayoutBox) pathNode.getParent()).getParent();
            frameBox.inLayout = false;
            // The parent's tail is updated before layoutBlock while the continuation is still last
            // in its parent.
            if (continuation.isLastChild()) {
                continuation.getParent().tail = continuation.getTail();
            }
            layoutBlock(continuation, false);
            continuation.setParentLink((LayoutBox) pathNode.getParent());
            continuation.getParent();
            outerBox.recompute();
            continuation.isLaidOut();
            currentHolder.value = continuation;
        }
    }

    public static boolean needsWrapCheck(SymbolMap symbols, FrameProperties style) {
        boolean result = true;
        // No camera means no check. Any colour or bevel on the 3D properties means a check.
        if (symbols == null || symbols.borders == null) {
            result = false;
        } else if (style == null
                || style.fill == null
                && style.outline == null
                && style.border == null
                && style.shading == null) {
            boolean hasFonts;
            if (symbols.getBorders().n0 != null
                    && (symbols.getBorders().n0.start.value != 0
                    || symbols.getBorders().n0.end.value != 0
                    || symbols.getBorders().n0.diagonal.value != 0)) {
                hasFonts = true;
            } else {
                hasFonts = false;
            }

            // Blank 3D properties still need a check when the camera is rotated or its preset is
            // not 18, 47 or 13.
            if ((hasFonts || symbols.getBorders().presetType != 18 && symbols.getBorders().presetType != 47 && symbols.getBorders().presetType != 13)) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    // Expands the knots into a knot/control-point sequence for cubic Bezier segments
    public static long[] smoothCurveKnots(long[] knots, boolean useSpline) {
        // Points are packed in a long: the low 32 bits hold x as float bits, and y comes from
        // GeometryUtil.unpackY. Arrays with fewer than 2 knots are returned as the same instance.
        Objects.requireNonNull(knots, "knots");
        if (knots.length < 2) {
            return knots;
        }
        int index = 0;
        if (useSpline) {
            int segments = knots.length - 1;
            long[] firstControls = new long[segments];
            if (segments != 1) {
                // Right-hand side of the system for first control points: interior rows are 4*K[i]
                // + 2*K[i+1], row 0 is K[0] + 2*K[1], and the last row combines 8*K[last] with the
                // end knot.
                int count = knots.length - 1;
                long[] rhs = new long[count];
                int i = 1;
                int last;
                while (true) {
                    last = count - 1;
                    if (i >= last) {
                        break;
                    }
                    float x = Float.intBitsToFloat((int) knots[i]) * 4.0F;
                    int next = i + 1;
                    float sumX = Float.intBitsToFloat((int) knots[next]) * 2.0F + x;
                    float y = GeometryUtil.unpackY(knots[i]) * 4.0F;
                    rhs[i] = GeometryUtil.packPoint(sumX, GeometryUtil.unpackY(knots[next]) * 2.0F + y);
                    i = next;
                }
                float firstX = Float.intBitsToFloat((int) knots[0]);
                float sumX = Float.intBitsToFloat((int) knots[1]) * 2.0F + firstX;
                float firstY = GeometryUtil.unpackY(knots[0]);
                rhs[0] = GeometryUtil.packPoint(sumX, GeometryUtil.unpackY(knots[1]) * 2.0F + firstY);
                float lastX = Float.intBitsToFloat((int) knots[last]) * 8.0F;
                float endX = TextMathUtils.computeFloatBitsFormula((int) knots[count], lastX, 2.0F);
                float lastY = GeometryUtil.unpackY(knots[last]) * 8.0F;
                rhs[last] = TextMathUtils.computeLongScaled(knots[count], lastY, 2.0F, endX);
                float[] xs = new float[count];
                float[] ys = new float[count];
                for (int j = 0; j < count; j++) {
                    xs[j] = Float.intBitsToFloat((int) rhs[j]);
                    ys[j] = GeometryUtil.unpackY(rhs[j]);
                }
                float[] solvedX = app.doc.layout.LabelUtil.solveSpline(xs);
                float[] solvedY = app.doc.layout.LabelUtil.solveSpline(ys);
                for (int j = 0; j < segments; j++) {
                    firstControls[j] = GeometryUtil.packPoint(solvedX[j], solvedY[j]);
                }
            } else {
                float x = Float.intBitsToFloat((int) knots[0]) * 2.0F;
                float endX = TextMathUtils.computeFloatBitsFormula((int) knots[1], x, 3.0F);
                float y = GeometryUtil.unpackY(knots[0]) * 2.0F;
                firstControls[0] = TextMathUtils.computeLongScaled(knots[1], y, 3.0F, endX);
            }
            long[] secondControls = new long[segments];
            if (segments == 1) {
                // With one segment the second control x is 2*P1.x - K[0].x.
                float x = Float.intBitsToFloat((int) firstControls[0]) * 2.0F - Float.intBitsToFloat((int) knots[0]);
                float y = GeometryUtil.unpackY(firstControls[0]) * 2.0F;
                secondControls[0] = TextMathUtils.computeLongDifference(knots[0], y, x);
            } else {
                for (int j = 0; j < segments; j++) {
                    int lastSegment = segments - 1;
                    long control;
                    if (j < lastSegment) {
                        int next = j + 1;
                        // Second control of segment j mirrors the next first control about the
                        // next knot: x = 2*K[j+1].x - P1[j+1].x.
                        float x = Float.intBitsToFloat((int) knots[next]) * 2.0F - Float.intBitsToFloat((int) firstControls[next]);
                        float y = GeometryUtil.unpackY(knots[next]) * 2.0F;
                        control = TextMathUtils.computeLongDifference(firstControls[next], y, x);
                    } else {
                        float endX = Float.intBitsToFloat((int) knots[segments]);
                        float midX = TextMathUtils.computeFloatBitsFormula((int) firstControls[lastSegment], endX, 2.0F);
                        float endY = GeometryUtil.unpackY(knots[segments]);
                        control = TextMathUtils.computeLongScaled(firstControls[lastSegment], endY, 2.0F, midX);
                    }
                    secondControls[j] = control;
                }
            }
            // The output is knot, control, control, knot, and so on, so n knots give 3n - 2
            // entries; for example, 3 knots give 7. The last knot has no controls after it.
            int total = knots.length * 3 - 2;
            long[] result = new long[total];
            for (; index < knots.length; index++) {
                int position = index * 3;
                result[position] = knots[index];
                int controlPosition = position + 1;
                if (controlPosition < total) {
                    result[controlPosition] = firstControls[index];
                    position += 2;
                    result[position] = secondControls[index];
                }
            }
            return result;
        }
        long[] result = new long[knots.length * 3 - 2];
        for (int i = 0; i < knots.length; i++) {
            long previous = app.doc.layout.LabelUtil.interpolatePrev(knots, i);
            long current = knots[i];
            long next = app.doc.layout.LabelUtil.interpolateNext(knots, i);
            int currentX = (int) current;
            float x = Float.intBitsToFloat(currentX);
            int previousX = (int) previous;
            double dxBefore = Math.pow(x - Float.intBitsToFloat(previousX), 2.0);
            double before = TextMathUtils.sqrtPowPlus(GeometryUtil.unpackY(current) - GeometryUtil.unpackY(previous), 2.0, dxBefore);
            int nextX = (int) next;
            double dxAfter = Math.pow(Float.intBitsToFloat(nextX) - Float.intBitsToFloat(currentX), 2.0);
            double after = TextMathUtils.sqrtPowPlus(GeometryUtil.unpackY(next) - GeometryUtil.unpackY(current), 2.0, dxAfter);
            double length = before + after;
            // A tension of 0.35 is split by each side's share of the neighbour distances. For
            // example, before 3 and after 1 give scales 0.2625 and 0.0875.
            double beforeScale = before * 0.35 / length;
            double afterScale = after * 0.35 / length;
            float inX = (float) (Float.intBitsToFloat(currentX) - (Float.intBitsToFloat(nextX) - Float.intBitsToFloat(previousX)) * beforeScale);
            double currentY = GeometryUtil.unpackY(current);
            float dy = GeometryUtil.unpackY(next) - GeometryUtil.unpackY(previous);
            double currentXValue = Float.intBitsToFloat(currentX);
            float outX = (float) ((Float.intBitsToFloat(nextX) - Float.intBitsToFloat(previousX)) * afterScale + currentXValue);
            double currentYValue = GeometryUtil.unpackY(current);
            float outY = (float) (afterScale * (GeometryUtil.unpackY(next) - GeometryUtil.unpackY(previous)) + currentYValue);
            long[] controls = {GeometryUtil.packPoint(inX, (float) (currentY - beforeScale * dy)), GeometryUtil.packPoint(outX, outY)};
            // End knots receive only the control on their inner side; interior knots get one
            // before and one after.
            if (i == 0) {
                result[i] = current;
                result[i + 1] = controls[1];
            } else if (i == knots.length - 1) {
                int position = i * 3;
                result[position - 1] = controls[0];
                result[position] = current;
            } else {
                int position = i * 3;
                result[position - 1] = controls[0];
                result[position] = current;
                result[position + 1] = controls[1];
            }
        }
        return result;
    }

    public static int writeUtf16String(String text, DataWriter writer) {
        CodePageEncoding encoding = CodePageEncoding.getDefault();
        // One extra character's worth of bytes stays zero and is written as a terminator; "ab"
        // writes 6 bytes. text must not be null.
        int length = (text.length() + 1) * 2;
        byte[] buffer = new byte[length];
        CodePageEncoding.getUnicode().encodeInto(text, text.length(), buffer, 0);
        writer.output.write(buffer, 0, length);
        return length;
    }

    public static void writeCellKey(LayoutSettings style, DataWriter writer) {
        // Foreground index, background index shifted by 5 and pattern shifted by 10 share one
        // 16-bit key. Pattern 65535 writes 65535 alone.
        writer.writeShort((short) (style.getShadingPattern() != 65535 ? ColorIndexer.toIndex(style.getForegroundColor()) | 0 | ColorIndexer.toIndex(style.getBackgroundColor()) << 5 | style.getShadingPattern() << 10 : 65535));
    }


    /**
     * Writes w:docPr in a fixed element order, so moving a call moves its element in the output.
     * Values equal to the constant they are compared with produce no element.
     */
    public static void writeSettings(WriteContext ctx) {
        BaseDocument editCtx = ctx.getDocument();
        DocumentSettings settings = editCtx.settings;
        PropertySink rule = ctx.writer;

        rule.startElement("w:docPr");

        // View settings
        int viewMode = editCtx.settings.viewSettings.viewMode;
        // View modes 3, 4 and 5 have their own names; every other value is written as print.
        String viewVal =
                viewMode == 3 ? "master-pages" :
                        viewMode == 4 ? "normal" :
                                viewMode == 5 ? "web" : "print";
        rule.writeValAttr("w:view", viewVal);

        ViewSettings view = editCtx.settings.viewSettings;
        rule.startElement("w:zoom");
        int zoomValue = view.zoom;
        // w:val is left out for zoom 0, but w:percent is always written.
        if (zoomValue != 0) {
            rule.writeAttribute("w:val", Fill.zoomTypes.getOrDefault(zoomValue, "none"));
        }
        rule.writeIntAttr("w:percent", view.percent);
        rule.endElement(false);

        rule.writeFlag("w:hideSpellingErrors", settings.hideSpellingErrors);
        rule.writeFlag("w:hideGrammaticalErrors", settings.hideGrammaticalErrors);
        rule.writeFlag("w:removePersonalInformation", settings.removePersonalInformation);
        rule.writeFlag("w:dontDisplayPageBoundaries", editCtx.settings.viewSettings.dontDisplayPageBoundaries);
        rule.writeFlag("w:displayBackgroundShape", editCtx.settings.viewSettings.displayBackgroundShape);
        rule.writeFlag("w:printFormsData", settings.printFormsData);
        rule.writeFlag("w:embedTrueTypeFonts", settings.embedTrueTypeFonts);
        rule.writeFlag("w:saveSubsetFonts", settings.saveSubsetFonts);
        rule.writeFlag("w:saveFormsData", settings.saveFormsData);
        rule.writeFlag("w:mirrorMargins", settings.bookFoldMode == 1);
        rule.writeFlag("w:alignBordersAndEdges", settings.alignBordersAndEdges);
        rule.writeFlag("w:bordersDontSurroundHeader", settings.bordersDontSurroundHeader);
        rule.writeFlag("w:bordersDontSurroundFooter", settings.bordersDontSurroundFooter);
        rule.writeFlag("w:gutterAtTop", settings.gutterAtTop);

        // Only the clean state is written; any other state passes an empty value. The closing tag
        // is written only when writeAttributes reports that it opened the element.
        boolean spellingNotClean = settings.proofStateSpelling != 1;
        boolean grammarNotClean = settings.proofStateGrammar != 1;
        if (rule.writeAttributes("w:proofState", "w:spelling", spellingNotClean ? "" : "clean",
                "w:grammar", grammarNotClean ? "" : "clean")) {
            rule.endElement(false);
        }

        rule.writeFlag("w:formsDesign", editCtx.settings.viewSettings.formsDesign);
        rule.writeValAttr("w:attachedTemplate", settings.attachedTemplate);

        int docTypeCode = settings.documentTypeCode;
        rule.writeValAttr("w:documentType", Fill.documentTypes.getOrDefault(docTypeCode, ""));

        int stylePaneFilter = settings.stylePane.filter;
        if (stylePaneFilter != 0x5024) {
            rule.writeValAttr("w:stylePaneFormatFilter", AlignmentUtil.formatFilter(stylePaneFilter));
        }

        MergeSourceWriter fieldWriter = new MergeSourceWriter();
        MailMergeSettings fieldGroup = settings.fieldGroup;
        fieldWriter.writer = ctx.writer;
        fieldWriter.writeFields(fieldGroup, ctx);

        rule.writeFlag("w:trackRevisions", settings.trackRevisions);

        CryptoContext protection = settings.protection;
        // A protection value of -1 writes no w:documentProtection element at all.
        if (protection.value != -1) {
            rule.startElement("w:documentProtection");
            int protectionValue = protection.value;
            rule.writeAttribute("w:edit", Fill.protectionTypes.getOrDefault(protectionValue, "none"));
            rule.writeBoolAttr("w:formatting", protection.enabled);
            rule.writeBoolAttr("w:enforcement", protection.hasValue);
            int keyIndex = protection.keyIndex;
            rule.writeAttribute("w:unprotectPassword",
                    AlignmentUtil.encodePassword(keyIndex));
            rule.endElement(false);
        }

        rule.writeIntVal("w:defaultTabStop", settings.defaultTabStop);

        int clickStyleId = settings.clickAndTypeStyleId;
        // The name is written only when the id is non-zero and the style still exists, so no name
        // is looked up for a missing style.
        if (clickStyleId != 0 && editCtx.styles.findStyle(clickStyleId, false) != null) {
            rule.writeValAttr("w:clickAndTypeStyle", ctx.styleNames.nameOf(clickStyleId));
        }

        int tableStyleId = settings.defaultTableStyleId;
        // An id of 0xFFF is skipped in the same way as a style that cannot be found.
        if (tableStyleId != 0xFFF && editCtx.styles.findStyle(tableStyleId, false) != null) {
            rule.writeValAttr("w:defaultTableStyle", ctx.styleNames.nameOf(tableStyleId));
        }

        HyphenationSettings hyphenation = settings.hyphenation;
        rule.writeFlag("w:autoHyphenation", hyphenation.autoHyphenation);
        rule.writePositiveVal("w:consecutiveHyphenLimit", hyphenation.consecutiveHyphenLimit);

        int hyphenationZoneTwips = hyphenation.hyphenationZone;
        if (hyphenationZoneTwips != 360) {
            rule.writeIntVal("w:hyphenationZone", hyphenationZoneTwips);
        }

        // Several flags are stored with the opposite sense of their element and are negated here,
        // as with doNotHyphenateCaps.
        rule.writeFlag("w:doNotHyphenateCaps", !hyphenation.hyphenateCaps);
        rule.writeFlag("w:evenAndOddHeaders", settings.evenAndOddHeaders);

        int hSpacing = settings.hGridSpacing;
        if (hSpacing != 180) {
            rule.writeIntVal("w:drawingGridHorizontalSpacing", hSpacing);
        }

        int vSpacing = settings.vGridSpacing;
        if (vSpacing != 180) {
            rule.writeIntVal("w:drawingGridVerticalSpacing", vSpacing);
        }

        int hEvery = settings.hGridEvery;
        if (hEvery != 1) {
            rule.writeIntVal("w:displayHorizontalDrawingGridEvery", hEvery);
        }

        int vEvery = settings.vGridEvery;
        if (vEvery != 1) {
            rule.writeIntVal("w:displayVerticalDrawingGridEvery", vEvery);
        }

        rule.writeFlag("w:useMarginsForDrawingGridOrigin", !settings.gridOriginAbsolute);

        // The origin is written only for margin-relative grids. An absolute grid writes neither
        // coordinate, and 1800 and 1440 are left out as well.
        if (!settings.gridOriginAbsolute) {
            int hOrigin = settings.hGridOrigin;
            if (hOrigin != 1800) {
                rule.writeIntVal("w:drawingGridHorizontalOrigin", hOrigin);
            }
            int vOrigin = settings.vGridOrigin;
            if (vOrigin != 1440) {
                rule.writeIntVal("w:drawingGridVerticalOrigin", vOrigin);
            }
        }

        rule.writeFlag("w:doNotShadeFormData", settings.doNotShadeFormData);
        rule.writeFlag("w:punctuationKerning", settings.punctuationKerning);

        int charSpacing = settings.characterSpacingControl;
        rule.writeValAttr("w:characterSpacingControl", Fill.characterSpacingTypes.getOrDefault(charSpacing, "DontCompress"));

        // bookFoldMode drives four outputs: 1 sets mirrorMargins, 2 sets printTwoOnOne, and 3 and
        // 4 set the fold printing flags below. Any other value sets none of them.
        rule.writeFlag("w:printTwoOnOne", settings.bookFoldMode == 2);
        rule.writeFlag("w:strictFirstAndLastChars", settings.strictFirstAndLastChars);

        LocaleInfo localeInfo = LocaleTable.lookup(settings.localeCode, false);
        SettingsElementWriter.writeLanguage(settings, rule, localeInfo);
        SettingsElementWriter.writeExtraParts(rule, ctx.extraParts, true);

        ParagraphFormat paragraphFormat = settings.paragraphFormat;
        // The same paragraph format is written twice, once by FootnoteElement kind 0 and once by
        // kind 1.
        FootnoteElement writer0 = new FootnoteElement(0, ctx);
        writer0.writeFormat(paragraphFormat, true);
        FootnoteElement writer1 = new FootnoteElement(1, ctx);
        writer1.writeFormat(paragraphFormat, true);

        rule.writeFlag("w:doNotEmbedSystemFonts", !settings.embedSystemFonts);
        rule.writeFlag("w:showEnvelope", settings.showEnvelope);
        rule.writeToggle("w:validateAgainstSchema", settings.validateAgainstSchema);
        rule.writeFlag("w:saveInvalidXML", settings.saveInvalidXml);
        rule.writeFlag("w:ignoreMixedContent", settings.ignoreMixedContent);
        rule.writeFlag("w:useXSLTWhenSaving", settings.useXsltWhenSaving);

        if (StringUtil.hasText(settings.xsltPath)) {
            rule.startElement("w:saveThroughXSLT");
            rule.writeStringValue("w:xslt", settings.xsltPath);
            rule.endElement(false);
        }

        rule.writeFlag("w:optimizeForBrowser", settings.optimizeForBrowser);
        rule.writeFlag("w:relyOnVML", settings.relyOnVml);
        rule.writeFlag("w:allowPNG", settings.allowPng);
        rule.writeFlag("w:doNotRelyOnCSS", settings.doNotRelyOnCss);
        rule.writeFlag("w:doNotSaveWebPagesAsSingleFile", settings.doNotSaveWebPagesAsSingleFile);
        rule.writeFlag("w:doNotOrganizeInFolder", settings.doNotOrganizeInFolder);
        rule.writeFlag("w:doNotUseLongFileNames", settings.doNotUseLongFileNames);

        int ppi = settings.pixelsPerInch;
        if (ppi != 96) {
            rule.writeIntVal("w:pixelsPerInch", ppi);
        }

        int screenSize = settings.targetScreenSz;
        if (screenSize != 3) {
            rule.writeValAttr("w:targetScreenSz", PositionMapper.screenSizes.getOrDefault(screenSize, ""));
        }

        rule.writeFlag("w:alwaysMergeEmptyNamespace", settings.alwaysMergeEmptyNamespace);
        rule.writeFlag("w:alwaysShowPlaceholderText", settings.alwaysShowPlaceholderText);
        rule.writeFlag("w:autoFormatOverride", settings.protection.locked);

        // bookFoldMode: 1=mirrorMargins, 2=twoOnOne, 3=bookFoldPrinting, 4=bookFoldRevPrinting
        int bookFold = settings.bookFoldMode;
        boolean foldPrinting = bookFold == 3;
        boolean foldRevPrinting = bookFold == 4;

        rule.writeFlag("w:bookFoldPrinting", foldPrinting);
        rule.writeFlag("w:bookFoldRevPrinting", foldRevPrinting);

        // The sheet count is written only together with fold printing and is dropped otherwise.
        if (foldPrinting || foldRevPrinting) {
            rule.writeIntVal("w:bookFoldPrintingSheets", settings.bookFoldPrintingSheets);
        }

        rule.writeFlag("w:doNotUnderlineInvalidXML", settings.doNotUnderlineInvalidXml);
        rule.writeFlag("w:linkStyles", settings.linkStyles);
        rule.writeFlag("w:printFractionalCharacterWidth", settings.printFractionalCharacterWidth);
        rule.writeFlag("w:printPostScriptOverText", settings.printPostScriptOverText);

        CompatibilitySettings compat = settings.compatibility;
        rule.startElement("w:compat");

        rule.writeFlag("w:origWordTableRules", compat.isOrigWordTableRules());
        rule.writeFlag("w:wpJustification", compat.isWpJustification());
        rule.writeFlag("w:noTabHangInd", compat.noTabHangInd());
        rule.writeFlag("w:noLeading", compat.noLeading());
        rule.writeFlag("w:spaceForUL", compat.isSpaceForUL());
        rule.writeFlag("w:noColumnBalance", compat.isNoColumnBalance());
        rule.writeFlag("w:balanceSingleByteDoubleByteWidth", compat.isBalanceSingleByteDoubleByteWidth());
        rule.writeFlag("w:transparentMetafiles", compat.isTransparentMetafiles());
        rule.writeFlag("w:noExtraLineSpacing", compat.isNoExtraLineSpacing());
        rule.writeFlag("w:doNotLeaveBackslashAlone", compat.doNotLeaveBackslashAlone());
        rule.writeFlag("w:ulTrailSpace", compat.isUlTrailSpace());
        rule.writeFlag("w:doNotExpandShiftReturn", compat.doNotExpandShiftReturn());
        rule.writeFlag("w:spacingInWholePoints", compat.isSpacingInWholePoints());
        rule.writeFlag("w:lineWrapLikeWord6", compat.lineWrapLikeWord6());
        rule.writeFlag("w:printBodyTextBeforeHeader", compat.isPrintBodyTextBeforeHeader());
        rule.writeFlag("w:printColBlack", compat.isPrintColBlack());
        rule.writeFlag("w:wpSpaceWidth", compat.isWpSpaceWidth());
        rule.writeFlag("w:showBreaksInFrames", compat.showBreaksInFrames());
        rule.writeFlag("w:subFontBySize", compat.isSubFontBySize());
        rule.writeFlag("w:suppressBottomSpacing", compat.suppressBottomSpacing());
        rule.writeFlag("w:suppressTopSpacing", compat.suppressTopSpacing());
        rule.writeFlag("w:suppressTopSpacingMac5", compat.isSuppressTopSpacingMac5());
        rule.writeFlag("w:suppressTopSpacingWP", compat.isSuppressTopSpacingWP());
        rule.writeFlag("w:suppressSpBfAfterPgBrk", compat.suppressSpBfAfterPgBrk());
        rule.writeFlag("w:swapBordersFacingPages", compat.isSwapBordersFacingPages());
        rule.writeFlag("w:convMailMergeEsc", compat.isConvMailMergeEsc());
        rule.writeFlag("w:truncateFontHeight", compat.isTruncateFontHeight());
        rule.writeFlag("w:mwSmallCaps", compat.isMwSmallCaps());
        rule.writeFlag("w:usePrinterMetrics", compat.isUsePrinterMetrics());
        rule.writeFlag("w:ww6BorderRules", compat.isWw6BorderRules());
        rule.writeFlag("w:wrapTrailSpaces", compat.wrapTrailSpaces());
        rule.writeFlag("w:footnoteLayoutLikeWW8", compat.footnoteLayoutLikeWW8());
        rule.writeFlag("w:shapeLayoutLikeWW8", compat.isShapeLayoutLikeWW8());
        rule.writeFlag("w:alignTablesRowByRow", compat.isAlignTablesRowByRow());
        rule.writeFlag("w:forgetLastTabAlignment", compat.forgetLastTabAlignment());
        rule.writeFlag("w:adjustLineHeightInTable", compat.isAdjustLineHeightInTable());
        rule.writeFlag("w:autoSpaceLikeWord95", compat.isAutoSpaceLikeWord95());
        rule.writeFlag("w:noSpaceRaiseLower", compat.noSpaceRaiseLower());
        rule.writeFlag("w:doNotUseHTMLParagraphAutoSpacing", compat.isDoNotUseHTMLParagraph());
        rule.writeFlag("w:layoutRawTableWidth", compat.layoutRawTableWidth());
        rule.writeFlag("w:layoutTableRowsApart", compat.isLayoutTableRowsApart());
        rule.writeFlag("w:useWord97LineBreakingRules", compat.useWord97LineBreakRules());

        rule.writeToggle("w:breakWrappedTables", !compat.isDoNotBreakWrappedTables());
        rule.writeFlag("w:snapToGridInCell", !compat.doNotSnapToGridInCell());
        rule.writeFlag("w:dontAllowFieldEndSelect", compat.isDontAllowFieldEndSelect());
        rule.writeFlag("w:applyBreakingRules", compat.isApplyBreakingRules());
        rule.writeFlag("w:wrapTextWithPunct", !compat.doNotWrapTextWithPunct());
        rule.writeFlag("w:useAsianBreakRules", !compat.isDoNotUseEastAsianBreak());
        rule.writeFlag("w:useWord2002TableStyleRules", compat.useWord2002TableStyleRules());
        rule.writeFlag("w:dontGrowAutofit", !compat.isGrowAutofit());

        rule.endElement(false);

        // Throws NullPointerException before the section flags are written if the style name
        // snapshot is null.
        Objects.requireNonNull(ctx.styleNames.snapshot());

        SettingsElementWriter.writeSectionFlags(settings, rule, 31);

        DocVarTable docVars = editCtx.docVars;
        // An empty table writes no w:docVars wrapper. Each variable is closed only if
        // writeAttributes opened it.
        if (docVars.entries.count > 0) {
            rule.startElement("w:docVars");
            for (Map.Entry<String, String> entry : docVars) {
                if (rule.writeAttributes("w:docVar", "w:name", entry.getKey(),
                        "w:val", entry.getValue())) {
                    rule.endElement(false);
                }
            }
            rule.endElement(false);
        }

        // Closes the w:docPr element opened at the top.
        rule.endElement(false);
    }

    public static byte[] writeToBytes(SelectionHandles handles, PlotState plot) {
        ImageSaveOptions geometry = new ImageSaveOptions(101);
        geometry.autoSize = false;
        SaveOptionsBase seriesElement = plot.element;
        geometry.dataSource = seriesElement.dataSource;

        // Only a ChartData element supplies a resolution; other elements keep whatever
        // ImageSaveOptions starts with.
        ChartData data = ChartData.class.isInstance(seriesElement) ? (ChartData) seriesElement : null;
        if (data != null) {
            geometry.setResolution(data.options.resolution);
        }

        ByteAccumulator accumulator = new ByteAccumulator(0);
        try {
            handles.writeTo(accumulator, geometry);
            // Rewinds to the start so the copy begins at the first byte written.
            accumulator.seek(0L);
            return CharUtil.toByteArray(accumulator);
        } finally {
            accumulator.close();
        }
    }

    public static LayoutTransform computeBounds(DocumentNode node) {
        // Climb out of grouped-shape wrappers
        while (node.getNodeType() == 18
                && node.getParentNode() != null) {
            node = node.getParentNode();
        }

        // Only a node of type 17 counts as a group. Anything else, including a type 18 node with
        // no parent, yields an identity placement.
        GroupShape group = node.getNodeType() == 17
                ? (GroupShape) node : null;
        if (group == null) {
            return new LayoutTransform();
        }

        // The enclosing group's frame is computed first, so this group's matrices and rotation are
        // composed onto it. Recursion goes as deep as the group nesting, and a top-level group
        // combines with an identity placement.
        DocumentNode parentNode = group.getParentNode();
        LayoutTransform parentPlacement = new LayoutTransform();
        if (parentNode != null
                && parentNode.getNodeType() == 17) {
            parentPlacement = computeBounds(parentNode);
        }

        long packedBounds = group.getPackedBounds();
        Matrix2 unscaled = ShapeTransform.createGroupTransform(group, packedBounds, false);
        unscaled.multiply(parentPlacement.transform, 1);
        Matrix2 scaled = ShapeTransform.createGroupTransform(group, packedBounds, true);
        scaled.multiply(parentPlacement.transform, 1);

        long center = ShapeTransform.computeScale(group,
                parentPlacement.scaleX, parentPlacement.scaleY);
        // The packed long keeps the x float's bits in its low 32 bits. The y value comes from the
        // other half via unpackFloat.
        float centerX = Float.intBitsToFloat((int) center);
        float centerY = BitmapUtils.unpackFloat(center);
        // The packed size is divided by the child extent. A child width or height of zero gives an
        // infinite or NaN scale rather than an exception.
        float scaleX = Float.intBitsToFloat((int) packedBounds) / group.getChildWidth();
        float scaleY = BitmapUtils.unpackFloat(packedBounds) / group.getChildHeight();

        float baseX = centerX * scaleX;
        float baseY = centerY * scaleY;
        // Rotation accumulates: a group at 30 inside a parent whose rotation is 15 gets 45.
        float rotation = (float) (group.getPosition() + parentPlacement.offset);

        return new LayoutTransform(unscaled, baseX, baseY, rotation);
    }

    /**
     * Width and height are returned packed by makeSize. Only '\n' breaks lines, so a trailing
     * newline adds an empty line, and empty text measures as one line of zero width.
     */
    public static long measureText(String text, FontMetricsCache fontCache, boolean monospace) {
        float maxWidth = 0.0f;
        float currentWidth = 0.0f;
        int lineCount = 1;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                lineCount++;
                currentWidth = 0.0f;
            } else {
                currentWidth += monospace ? fontCache.size : fontCache.advanceOf(c);
                if (maxWidth < currentWidth) {
                    maxWidth = currentWidth;
                }
            }
        }

        float lineHeight = fontCache.getTotalHeight();
        float width = maxWidth;
        // Example: monospace with size 10 and total height 12 measures "ab\ncde" as width 30 and
        // height 2 * (12 + 10) = 44.
        float height = lineCount * (monospace ? lineHeight + fontCache.size : lineHeight);
        return BitmapUtils.makeSize(width, height);
    }

    /**
     * Does nothing for a null or inactive style. Fill types 0 and 65535 use the back color and
     * type 1 uses the fill color. Any other type blends fill over back by a scale derived from the
     * type, with a transparent back color replaced by NO_COLOR first.
     */
    public static void applyBackground(LayoutSettings borders, CssRuleSet css) {
        if (borders == null || !borders.hasShading()) {
            return;
        }

        Color2 color;
        int fillType = borders.getShadingPattern();
        if (fillType == 0) {
            color = borders.getBackgroundColor();
        } else if (fillType == 1) {
            color = borders.getForegroundColor();
        } else if (fillType != 65535) {
            double scale = ShadingPatterns.getShadingRatio(borders.getShadingPattern());
            Color2 backColor = borders.getBackgroundColor().isTransparent()
                    ? Color2.NO_COLOR : borders.getBackgroundColor();
            color = BitArrays.lerpColor(backColor, borders.getForegroundColor(), (float) scale);
        } else {
            color = borders.getBackgroundColor();
        }

        css.setRawProperty("background-color", color);
    }

    public static void copyNodeTree(LayoutNode src, LayoutNode dst) {
        Map<Span2, Span2> nodeCorrespondence = new HashMap<>();
        List<Span2> clonedChildren = new ArrayList<>();

        // Copying takes two passes over the same children. All clones exist before any links are
        // copied, so copyLinks can map a reference to a sibling that appears later in the list.
        IntrusiveList sourceChildren = src.getChildren();
        IntrusiveList iter = new IntrusiveList(sourceChildren);
        iter.reset();

        while (iter.moveNext()) {
            Span2 child = (Span2) iter.normalize();
            Span2 clone = child.duplicate();
            clonedChildren.add(clone);
            clonedChildren.size();
            BitmapUtils.putMapping(nodeCorrespondence, child, clone);
        }

        LinkBuilder linkBuilder = new LinkBuilder(dst);
        iter.reset();

        Span2 prevClone = null;
        int childIndex = 0;
        int depthCounter = 0;

        while (iter.moveNext()) {
            Span2 child = (Span2) iter.normalize();
            // Each clone is found by position. This relies on the reset iterator yielding the
            // children in the same order as the first pass.
            Span2 clone = clonedChildren.get(childIndex++);
            linkBuilder.link(prevClone, clone);
            clone.copyLinks(nodeCorrespondence, child);

            if (child instanceof ImageRun) {
                String key = ((ImageRun) child).getName();
                Span2 existing = child.getOwner().getBookmarks().lookup(key);
                // The clone takes over the bookmark name unless another node already holds that
                // name and has a text box.
                boolean registerClone = existing == null
                        || existing == child
                        || !existing.hasTextBox();
                if (registerClone) {
                    child.getOwner().getBookmarks().register(key, clone, false);
                }
            }

            SpanComment comment = SpanComment.class.isInstance(clone) ? (SpanComment) clone : null;
            if (comment != null) {
                // Comment clones are numbered 1, 2, 3 in child order within this copy, whatever
                // depth their sources had.
                comment.depth = ++depthCounter;
            }

            prevClone = clone;
        }

        // finish is called once, after every clone has been linked to its predecessor.
        linkBuilder.finish();
    }

    public static byte[] padImage(byte[] imageBytes, int pad, boolean emphasised) {
        ImageSource source = new BitmapImage(imageBytes);
        try {
            // The canvas grows by pad on every side. A 100x50 source with pad 4 gives a 108x58
            // image at 96 dpi, with the source drawn at (4,4).
            BitmapImage padded = new BitmapImage(
                    source.getWidth() + pad * 2,
                    source.getHeight() + pad * 2,
                    96.0f, 96.0f);
            // The nested try blocks dispose padded, then source, on every exit, including the
            // early return below and any exception.
            try {
                IntRect sourceRegion = new IntRect(0, 0, source.getWidth(), source.getHeight());
                IntRect destRegion = new IntRect(pad, pad, source.getWidth(), source.getHeight());
                ImageDrawer.drawRegion(source.bitmap, sourceRegion, padded.bitmap, destRegion);

                // The emphasised path returns from inside this block, so only the plain path
                // reaches the PngEncoder.
                if (emphasised) {
                    PixelBuffer pixels = padded.wrapPixels();
                    for (int i = 0; i < pixels.pixels.length; i++) {
                        // Every pixel is overwritten with -1 in the first slot, its old alpha in
                        // the second and zero in the last two.
                        pixels.setPixel(i, -1, pixels.getAlpha(i), 0, 0);
                    }
                    // The buffer is released before writeRepeated works on the image, and a fresh
                    // one is wrapped afterwards so the shift below sees writeRepeated's output.
                    pixels.release();
                    app.doc.layout.LabelUtil.writeRepeated(padded, pad);

                    // Move each pixel's last channel one pixel forward, wrapping the last into the first
                    pixels = padded.wrapPixels();
                    // The last pixel's alpha is saved first because the loop below overwrites it
                    // before pixel 0 gets the wrapped value.
                    byte wrappedAlpha = pixels.getAlpha(pixels.pixels.length - 1);
                    // The loop walks backwards so that pixel i-1 still holds its own alpha when
                    // pixel i copies it. A forward walk would smear the first alpha across the
                    // whole image.
                    for (int i = pixels.pixels.length - 1; i > 0; i--) {
                        pixels.setPixel(i, pixels.getRed(i), pixels.getGreen(i),
                                pixels.getBlue(i), pixels.getAlpha(i - 1));
                    }
                    pixels.setPixel(0, pixels.getRed(0), pixels.getGreen(0),
                            pixels.getBlue(0), wrappedAlpha);
                    pixels.release();

                    ByteAccumulator out = new ByteAccumulator(0);
                    try {
                        padded.save(out, 6);
                        return CharUtil.toByteArray(out);
                    } finally {
                        out.close();
                    }
                }

                PngEncoder encoder = new PngEncoder(padded);
                encoder.setMargin(pad);
                return encoder.encode();
            } finally {
                padded.dispose();
            }
        } finally {
            source.dispose();
        }
    }

    /**
     * The walk is post-order: a node's descendants are handled before the node itself.
     */
    public static void visitTree(DocumentNode node) {
        if (node.isComposite()) {
            ParentNode parent = (ParentNode) node;
            ChildList children = parent.childNodes();
            ElementIterator iter = new ElementIterator(children);
            while (iter.hasNext()) {
                DocumentNode child = iter.next();
                visitTree(child);
            }
        }
        if (node instanceof ChannelPort) {
            ChannelPort tail = (ChannelPort) node;
            // The root document of every ChannelPort must be an EditRange, or the cast throws
            // ClassCastException.
            EditRange range = (EditRange) node.getRootDocument();
            DrawingWriter2.addRange(tail, range.wordChannel);
        }
    }

    /**
     * A null paragraph yields a default BorderLine. resolveInheritance is called before each field
     * assignment, so each write lands on resolved options.
     */
    public static BorderLine toLayoutOptions(BorderValue para) {
        BorderLine opts = new BorderLine();
        if (para != null) {
            Color2 color = para.color;
            opts.resolveInheritance();
            opts.style = color;

            opts.setTextDistance(para.spacing, true);

            boolean italic = para.italic;
            opts.resolveInheritance();
            opts.hidden = italic;

            boolean bold = para.bold;
            opts.resolveInheritance();
            opts.shadowed = bold;

            opts.setKind(para.alignment);
            // Line width is applied only for a non-zero alignment; with alignment 0 the width is
            // left as it was.
            if (para.alignment != 0) {
                opts.setLineWidth(para.fontSize, true);
            }
        }
        return opts;
    }

    public static void setColorIndex(LayoutSettings borders, RtfControlToken token) {
        int idx = token.getParam();
        // Scale the value (0..10000) into one of 40 buckets
        int bucketIndex = (int) (idx / 10000.0 * 40.0);

        int index = switch (bucketIndex) {
            case 0 -> 0;
            case 1 -> 35;
            case 2 -> 2;
            case 3 -> 36;
            case 4 -> 3;
            case 5 -> 37;
            case 6 -> 38;
            case 7 -> 39;
            case 8 -> 4;
            case 9 -> 40;
            case 10 -> 5;
            case 11 -> 41;
            case 12 -> 6;
            case 13 -> 42;
            case 14 -> 43;
            case 15 -> 44;
            case 16 -> 7;
            case 17 -> 45;
            case 18 -> 46;
            case 19 -> 47;
            case 20 -> 8;
            case 21 -> 48;
            case 22 -> 49;
            case 23 -> 50;
            case 24 -> 9;
            case 25 -> 51;
            case 26 -> 52;
            case 27 -> 53;
            case 28 -> 10;
            case 29 -> 54;
            case 30 -> 11;
            case 31 -> 55;
            case 32 -> 12;
            case 33 -> 56;
            case 34 -> 57;
            case 35 -> 58;
            case 36 -> 13;
            case 37 -> 59;
            case 38 -> 60;
            case 39 -> 61;
            // Buckets outside 0..39 take index 1. That includes exactly 10000, which lands in
            // bucket 40.
            default -> 1;
        };
        // The shading is checked for change before the index is stored.
        borders.checkMutable();
        borders.pattern = index;
    }

    // Only replaces the stored color when one channel differs by more than 3.
    public static void snapToPoint(ByteBuffer2 p, DocumentStyles zf) {
        Object source = p.get(500);
        if (source == null) {
            return;
        }
        Color2 resolved = LayoutUtil.resolveColor(source, p.get(520), p.get(510), zf);
        if (resolved == null) {
            return;
        }
        // A null or empty resolution leaves the stored color untouched.
        if (resolved.isEmpty()) {
            return;
        }
        Color2 current = p.getParagraphStyle();
        int n = Math.abs(current.getRed() - resolved.getRed());
        int n2 = Math.abs(current.getGreen() - resolved.getGreen());
        int n3 = Math.abs(current.getBlue() - resolved.getBlue());
        // Current (10, 20, 30) against resolved (14, 20, 30) differs by 4, so it is replaced. A
        // difference of exactly 3 keeps the current color.
        if (Math.max(Math.max(n, n2), n3) > 3) {
            p.set(160, resolved);
        }
    }

    public static byte[] encodePacked(byte[] bArr, Color2 c2) {
        BitmapImage bitmapImage = new BitmapImage(bArr);
        try {
            ColorFilter filter = new ColorFilter();
            filter.setColor(BitArrays.toArgb(c2));
            if (filter != null) {
                bitmapImage.applyFilter(filter);
            }
            ByteAccumulator os = new ByteAccumulator(0);
            try {
                // The byte array is taken before the accumulator is disposed. The finally blocks
                // release the accumulator first, then the image.
                bitmapImage.save(os, 6);
                return CharUtil.toByteArray(os);
            }
            finally {
                os.release();
            }
        }
        finally {
            bitmapImage.dispose();
        }
    }

    // Builds the preset table on first use; unknown types get an empty entry.
    public static ShapeTypeInfo getShapeTypeInfo(int type) {
        if (cache == null) {
            (cache = new LruCache<>(62)).put(0, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(1, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(2, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(3, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(4, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(5, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(6, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(7, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(8, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(9, createQuad(600000.0, -600000.0, 0.0, 3.9E06), true);
            cache.put(10, createQuad(600000.0, 0.0, 0.0, 3.9E06), true);
            cache.put(11, createQuad(600000.0, 600000.0, 0.0, 3.9E06), true);
            cache.put(12, createQuad(0.0, -600000.0, 0.0, 3.9E06), true);
            cache.put(13, createQuad(0.0, 0.0, 0.0, 3.9E06), true);
            cache.put(14, createQuad(0.0, 600000.0, 0.0, 3.9E06), true);
            cache.put(15, createQuad(-600000.0, -600000.0, 0.0, 3.9E06), true);
            cache.put(16, createQuad(-600000.0, 0.0, 0.0, 3.9E06), true);
            cache.put(17, createQuad(-600000.0, 600000.0, 0.0, 3.9E06), true);
            cache.put(18, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(19, createQuad(1.9476E07, 1.8882E07, 3.612E06, 0.0), true);
            cache.put(20, createQuad(1.9476E07, 2.718E06, 1.7988E07, 0.0), true);
            cache.put(21, createQuad(2.124E06, 2.718E06, 3.612E06, 0.0), true);
            cache.put(22, createQuad(2.124E06, 1.8882E07, 1.7988E07, 0.0), true);
            cache.put(23, createQuad(1.95E07, 2.7E06, 0.0, 0.0), true);
            cache.put(24, createQuad(2.1E06, 2.7E06, 0.0, 0.0), true);
            cache.put(25, createQuad(2.1E06, 1.89E07, 0.0, 0.0), true);
            cache.put(26, createQuad(1.95E07, 1.89E07, 0.0, 0.0), true);
            cache.put(27, createQuad(1.08E06, 3.84E06, 0.0, 0.0), true);
            cache.put(28, createQuad(1.08E06, 2.004E07, 0.0, 0.0), true);
            cache.put(29, createQuad(1.8078E07, 1.839E07, 3.456E06, 0.0), true);
            cache.put(30, createQuad(1.08E06, 1.56E06, 0.0, 0.0), true);
            cache.put(31, createQuad(1.08E06, 1.776E07, 0.0, 0.0), true);
            cache.put(32, createQuad(1.8078E07, 3.21E06, 1.8144E07, 0.0), true);
            cache.put(33, createQuad(2.052E07, 3.84E06, 0.0, 0.0), true);
            cache.put(34, createQuad(2.052E07, 2.004E07, 0.0, 0.0), true);
            cache.put(35, createQuad(3.522E06, 1.839E07, 1.8144E07, 0.0), true);
            cache.put(36, createQuad(2.052E07, 1.56E06, 0.0, 0.0), true);
            cache.put(37, createQuad(2.052E07, 1.776E07, 0.0, 0.0), true);
            cache.put(38, createQuad(3.522E06, 3.21E06, 3.456E06, 0.0), true);
            cache.put(39, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(40, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(41, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(42, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(43, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(44, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(45, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(46, createQuad(0.0, 0.0, 0.0, 0.0), true);
            cache.put(47, createQuad(0.0, 0.0, 0.0, 2.7E06), true);
            cache.put(48, createQuad(0.0, 1.2E06, 0.0, 2.7E06), true);
            cache.put(49, createQuad(0.0, 2.04E07, 0.0, 2.7E06), true);
            cache.put(50, createQuad(2.04E07, 0.0, 0.0, 2.7E06), true);
            cache.put(51, createQuad(1.2E06, 0.0, 0.0, 2.7E06), true);
            cache.put(52, createQuad(2.358E06, 858000.0, 2.0466E07, 2.7E06), true);
            cache.put(53, createQuad(2.358E06, 2.0742E07, 1.134E06, 2.7E06), true);
            cache.put(54, createQuad(624000.0, 2.634E06, 2.1384E07, 2.7E06), true);
            cache.put(55, createQuad(624000.0, 1.8966E07, 216000.0, 2.7E06), true);
            cache.put(56, createQuad(2.094E07, 858000.0, 156000.0, 2.7E06), true);
            cache.put(57, createQuad(2.094E07, 2.0742E07, 2.1444E07, 2.7E06), true);
            cache.put(58, createQuad(486000.0, 2.124E06, 2.1426E07, 4.8E06), true);
            cache.put(59, createQuad(486000.0, 1.953E07, 174000.0, 4.8E06), true);
            cache.put(60, createQuad(1.8576E07, 0.0, 0.0, 2.7E06), true);
            cache.put(61, createQuad(1.9488E07, 0.0, 0.0, 2.7E06), true);
        }
        // Types outside 0-61 get a fresh all-zero quad on each call, and it is not added to the
        // cache.
        if (cache.indexOfKey(type) >= 0) {
            return cache.get(type);
        }
        return createQuad(0.0, 0.0, 0.0, 0.0);
    }

    public static TextFormat getRunFormat(DocumentNode node) {
        // Returns null for any other node type, including null.
        return node instanceof TextChunk ? ((TextChunk) node).getFormat()
                : node instanceof BlockFinder ? ((BlockFinder) node).format
                : node instanceof FieldSeparator ? ((FieldSeparator) node).format
                : node instanceof FieldEnd ? ((FieldEnd) node).format
                : node instanceof Child ? ((Child) node).format
                : node instanceof ContentControl ? ((ContentControl) node).contentRunFormat : null;
    }

    // Presets 6-17 map onto pattern indices 2-13; 4, 28, 29, 46, 49, 51 and 20-25 leave the colors unset.
    public static LayoutSettings buildFenceLayout(int preset, Color2 startColor, Color2 endColor) {
        LayoutSettings style = new LayoutSettings(null);
        int position = 4;
        // These presets return a style with no pattern or colors set.
        if (preset != 4 && preset != 46 && preset != 49 && preset != 51 && preset != 28 && preset != 29) {
            switch (preset) {
                case 6: case 7: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17:
                    switch (preset) {
                        case 6: position = 2; break;
                        case 7: position = 3; break;
                        // Preset 8 keeps the initial value 4.
                        case 8: break;
                        case 9: position = 5; break;
                        case 10: position = 6; break;
                        case 11: position = 7; break;
                        case 12: position = 8; break;
                        case 13: position = 9; break;
                        case 14: position = 10; break;
                        case 15: position = 11; break;
                        case 16: position = 12; break;
                        case 17: position = 13; break;
                        default: position = 0; break;
                    }
                    // checkMutable precedes every field write on a style in this class, and new
                    // field writes should keep that pairing.
                    style.checkMutable();
                    style.pattern = position;
                    style.checkMutable();
                    style.patternColor = startColor;
                    break;
                case 20: case 21: case 22: case 23: case 24: case 25:
                    return style;
                // Presets outside 6-17 and 20-25 get only the back color.
                default:
                    break;
            }
            style.checkMutable();
            style.fillColor = endColor;
        }
        return style;
    }

    public static void applyGradientStops(ContainerShape element, app.codec.PatternPaint fill) {
        ColorStop[] gradientStopArray;
        if (element.getGradient().getShadeColors() == null || element.getGradient().getShadeColors().length == 0) {
            FillFormat ls = element.getGradient();
            Color2 color = ls.getForeColor();
            Color2 color2 = LayoutUtil.resolveThemeColor(ls.getBackColor(), element);
            Color2 startColor = app.doc.layout.LabelUtil.applyAlpha(color, ls.getOpacity());
            Color2 endColor = app.doc.layout.LabelUtil.applyAlpha(color2, ls.getBackOpacity());
            // Six evenly spaced stops, 0.2 apart, interpolated between the two opacity-adjusted
            // colors.
            gradientStopArray = new ColorStop[6];
            gradientStopArray[0] = new ColorStop(startColor, 0.0f);
            gradientStopArray[1] = new ColorStop(BitArrays.lerpColor(startColor, endColor, 0.2f), 0.2f);
            gradientStopArray[2] = new ColorStop(BitArrays.lerpColor(startColor, endColor, 0.4f), 0.4f);
            gradientStopArray[3] = new ColorStop(BitArrays.lerpColor(startColor, endColor, 0.6f), 0.6f);
            gradientStopArray[4] = new ColorStop(BitArrays.lerpColor(startColor, endColor, 0.8f), 0.8f);
            gradientStopArray[5] = new ColorStop(endColor, 1.0f);
            fill.stops = LabelUtil.rotateGradientStops(gradientStopArray, ls);
            return;
        }
        FillFormat ls = element.getGradient();
        StyleSlot[] slots = ls.getShadeColors();
        int n = slots.length;
        gradientStopArray = new ColorStop[n];
        int i = 0;
        while (i < n) {
            // Slot positions are in 1/65536 units, so 32768 becomes 0.5. The float cast keeps e at
            // the precision stored in the stop.
            double e = (double) ((float) ((double) slots[i].count / 65536.0));
            double h = ls.getBackOpacity();
            double a = ls.getOpacity();
            // Opacity is interpolated across position: e = 0 gets the end opacity, e = 1 the start
            // opacity. With start 1.0 and end 0.5, a stop at 0.5 gets 0.75.
            Color2 color = app.doc.layout.LabelUtil.applyAlpha(slots[i].target, (a - h) * e + h);
            gradientStopArray[i] = new ColorStop(color, (float) e);
            ++i;
        }
        // Pad the stops so that they always span 0..1.
        i = n;
        // At least one slot is expected, because the first and last stops are read without a
        // length check.
        if (gradientStopArray[0].position > 0.0f) {
            ++i;
        }
        if (gradientStopArray[n - 1].position < 1.0f) {
            ++i;
        }
        if (i > n) {
            ColorStop[] gradientStopArray2 = new ColorStop[i];
            int offset = 0;
            if (gradientStopArray[0].position > 0.0f) {
                // The leading pad repeats the first color at 0, and the trailing pad repeats the
                // last color at 1. Stops at 0.25 and 0.75 become 0, 0.25, 0.75 and 1.
                gradientStopArray2[0] = new ColorStop(gradientStopArray[0].color, 0.0f);
                offset = 1;
            }
            BitArrays.copyArray(gradientStopArray, 0, gradientStopArray2, offset, n);
            if (gradientStopArray[n - 1].position < 1.0f) {
                gradientStopArray2[i - 1] = new ColorStop(gradientStopArray[n - 1].color, 1.0f);
            }
            gradientStopArray = gradientStopArray2;
        }
        fill.stops = LabelUtil.rotateGradientStops(gradientStopArray, ls);
    }

    // Writes the math control properties group only when there is something in it.
    public static void writeCtrlProps(TextFormat map, Disposable context) {
        // An empty map writes nothing, not even an empty group.
        if ((map.getCount() != 0) == false) {
            return;
        }
        TagWriter writer = context.tagWriter;
        writer.beginGroup();
        writer.writeControl("\\mctrlPr");
        context.runWriter.writeFormat(map, true);
        writer.endGroup();
    }

    public static LayoutSettings readMathChar(BinaryInput charset, LayoutSettings si) {
        if (si == null) {
            si = new LayoutSettings(null);
        }
        Color2 foreColor = ColorIndexer.lookup(charset.readByte());
        si.checkMutable();
        si.patternColor = foreColor;
        Color2 backColor = ColorIndexer.lookup(charset.readByte());
        si.checkMutable();
        si.fillColor = backColor;
        // Masked to unsigned, so an all-ones short reads as 0xFFFF rather than -1.
        int n = charset.readShort() & 0xFFFF;
        // Unknown patterns fall back to 0; 0xFFFF means automatic.
        if (n != 0xFFFF) {
            switch (n) {
                // Patterns 26-34 and those above 61, other than 0xFFFF, become 0.
                case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25:
                    break;
                case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42: case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52: case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61:
                    break;
                default:
                    n = 0;
                    break;
            }
        }
        si.checkMutable();
        si.pattern = n;
        // An automatic pattern clears both colors just read, so it overrides the two color bytes.
        if (si.getShadingPattern() == 0xFFFF) {
            Color2 emptyBack = Color2.EMPTY;
            si.checkMutable();
            si.fillColor = emptyBack;
            Color2 emptyFore = Color2.EMPTY;
            si.checkMutable();
            si.patternColor = emptyFore;
        }
        return si;
    }

    // Packed layout: bits 0-4 fore color, bits 5-9 back color, bits 10-15 pattern.
    public static LayoutSettings readMathAlign(BinaryInput i, LayoutSettings si) {
        if (si == null) {
            si = new LayoutSettings(null);
        }
        int n = i.readShort() & 0xFFFF;
        Color2 foreColor = ColorIndexer.lookupPacked(n & 31);
        si.checkMutable();
        si.patternColor = foreColor;
        // 992 is 0x3E0, which selects bits 5-9.
        Color2 backColor = ColorIndexer.lookupPacked((n & 992) >> 5);
        si.checkMutable();
        si.fillColor = backColor;
        si.checkMutable();
        // The top six bits give the pattern, 0-63. Example: 0x0421 yields fore index 1, back index
        // 1 and pattern 1.
        si.pattern = (n & 64512) >> 10;
        return si;
    }

    public static void adjustLineBreak(ContainerShape ge, PropertyContainer pPr) {
        int n = pPr.getType();
        if (n != 0) {
            // Type 2 with a subtype other than 2 splits the container. Its index advances by one,
            // and a shallow clone with that new index as its start and index 0 is appended at the
            // end of the body. Other non-zero types do nothing.
            if (n == 2) {
                if (pPr.getSubType() != 2) {
                    int n2 = ge.getIndex() + 1;
                    ge.setIndex(ge.getIndex() + 1);
                    ContainerShape split = (ContainerShape) ge.cloneNode(false);
                    split.setStartIndex(n2);
                    split.setIndex(0);
                    ChildList children = ((EditRange) ge.getDocument()).getRoot().getBody().getChildren();
                    children.insertAfter(split, children.item(-1), true);
                }
            }
        } else {
            // Type 0 only flags a break on the owner's format.
            ge.getParentContext().owner.getFormat().setBreak(true);
        }
    }

    public static long[] computeTickPoints(long p1, DataLabel dLbl) {
        RichText richText;
        float f;
        if (dLbl.textBody.getRichText() != null && (richText = dLbl.textBody.getRichText()).getParagraphProperties() != null && richText.getParagraphProperties().getSizeProperty().isSpecified) {
            f = (float) richText.getParagraphProperties().getSizeProperty().getMeasure().toPoints().doubleValue();
        } else {
            f = Float.NaN;
        }
        if (Float.isNaN(f)) {
            f = TextFactory.measureFontHeight(dLbl.textBody.getRunProperties(), dLbl.axis.format);
        }
        Rectangle bounds = dLbl.bounds;
        // The segment's y is the label top plus the font height.
        f += bounds.y;
        float f2 = dLbl.axis.format.line.width / 2.0f;
        long l = GeometryUtil.pack(bounds.x - f2, f);
        long l1 = GeometryUtil.pack(dLbl.bounds.getRight() + f2, f);
        // n is 1 only when the left end is strictly nearer p1; on a tie the right end is used.
        int n = GeometryUtil.distance(p1, l) < GeometryUtil.distance(p1, l1) ? 1 : 0;
        float x = Float.intBitsToFloat(n != 0 ? (int) l : (int) l1);
        // start sits one full line width outside the chosen edge and l2 on the edge itself.
        // Example: left edge 100, line width 2 gives x 99, start 98, l2 100.
        long start = GeometryUtil.pack((n != 0 ? -f2 : f2) + x, GeometryUtil.unpackY(l));
        long l2 = GeometryUtil.pack(x + (n != 0 ? f2 : -f2), GeometryUtil.unpackY(l));
        // Angle at start between the ray to p1 and the ray to l2, in degrees (57.2957... is
        // 180/π). Points are packed longs: the low 32 bits hold x as float bits, and unpackY gives
        // y.
        double d = MathUtil.normalizeDegrees((Math.atan2((double) (GeometryUtil.unpackY(p1) - GeometryUtil.unpackY(start)), (double) (Float.intBitsToFloat((int) p1) - Float.intBitsToFloat((int) start))) - Math.atan2((double) (GeometryUtil.unpackY(l2) - GeometryUtil.unpackY(start)), (double) (Float.intBitsToFloat((int) l2) - Float.intBitsToFloat((int) start)))) * 57.29577951308232);
        // Folds the angle so d is unsigned, 0 to 180; for example 270 becomes 90.
        d = d > 180.0 ? 360.0 - d : d;
        if (d < 90.0) {
            n = 1;
        } else {
            n = 0;
        }
        if (n == 0) {
            return new long[]{p1, start, l2};
        }
        // Sharp angle: point to the nearer of the top and bottom centers instead.
        Rectangle rect = dLbl.bounds;
        long top = GeometryUtil.pack(rect.width / 2.0f + rect.x, rect.y);
        Rectangle rect2 = dLbl.bounds;
        long bottom = GeometryUtil.pack(rect2.width / 2.0f + rect2.x, rect2.getBottom());
        // On equal distances the top center is returned.
        return new long[]{p1, GeometryUtil.distance(p1, top) > GeometryUtil.distance(p1, bottom) ? bottom : top};
    }

    public static void updateCharStyle(ContentControl sdtPr) {
        SdtProperties checkbox = sdtPr.checkboxProperties;
        // Missing font names are replaced with the defaults before the glyph is chosen, so the
        // char code never comes from a state with no font name.
        if (!StringUtil.hasText(checkbox.checkedState.fontName)) {
            checkbox.checkedState = CheckboxGlyph.CHECKED;
        }
        if (!StringUtil.hasText(checkbox.uncheckedState.fontName)) {
            checkbox.uncheckedState = CheckboxGlyph.UNCHECKED;
        }
        TextChunk chunk = (TextChunk) sdtPr.findChild(21, 0, true);
        CheckboxGlyph glyph = checkbox.checked ? checkbox.checkedState : checkbox.uncheckedState;
        String text = Character.toString((char) glyph.charCode);
        // An existing chunk only gets its text replaced. The fonts below are set only on a newly
        // created chunk.
        if (chunk != null) {
            chunk.setText(text);
            return;
        }
        TextChunk node = new TextChunk(sdtPr.getDocument(), text);
        ByteBuffer2 props = node.format;
        props.setPrimaryFont("MS Gothic");
        props.setSecondaryFont("MS Gothic");
        props.setEastAsiaFont("MS Gothic");
        props.setComplexFont("MS Gothic");
        props.set(400, 1);
        DrawingWriter2.insertContent(sdtPr, node);
    }

    /**
     * The input is converted by kind. Groups recurse into their children. The method returns null
     * for a childless group and for unhandled kinds, so callers must accept null. convertPictures
     * only affects kind 2.
     */
    public static Shape convertShape(Shape shape, PlotState plotState, boolean convertPictures) {
        byte flags = shape.shapeKind;
        int kind = shape.parentFrame.getKind();
        // For kinds 0, 2 and 8 this phase writes into the input shape's own property map. The
        // second phase then builds its result from those updated properties.
        if (kind == 0 || kind == 2 || kind == 8) {
            ShapeContext shapeContext = new ShapeContext(shape);
            ShapePropertyMap drawingProperties = shape.propertyMap;
            // An empty property map receives entry 4099 before anything else is written.
            if (drawingProperties.getCount() == 0) {
                drawingProperties.set(4099, Boolean.TRUE);
            }
            BaseShapeProperties baseShapeProperties = (BaseShapeProperties) shapeContext.shapeData;
            switch (shapeContext.shape.parentFrame.getKind()) {
                case 0:
                case 8:
                    TextFrame chartContext = (TextFrame) baseShapeProperties;
                    StyleReference styleReference = chartContext.styleReference;
                    if (styleReference != null) {
                        PropertyContainer resolved = styleReference.getStyleEntry().getProperties();
                        if (drawingProperties.peek(138) == null) {
                            drawingProperties.put(133, resolved.getColor());
                        } else {
                            drawingProperties.set(133, resolved.getColor());
                        }
                        drawingProperties.set(135, ShapeConstants.toDashCode(resolved.getDashStyle()));
                        drawingProperties.put(136, ShapeConstants.toLineWidth(resolved.getLineWidth(), chartContext.hasOutline));
                        // This must follow the put on line 44 so that the value 4 replaces the
                        // computed line width.
                        if (baseShapeProperties.hasOutline) {
                            drawingProperties.set(136, 4);
                        }
                        TransformedShapeHolder margins = resolved.getMargins();
                        drawingProperties.put(129, margins.marginLeft);
                        drawingProperties.put(130, margins.marginTop);
                        drawingProperties.put(131, margins.marginRight);
                        drawingProperties.put(132, margins.marginBottom);
                        if (resolved.getShapeDefinition() instanceof ShapeBase) {
                            drawingProperties.set(190, Boolean.TRUE);
                        }
                    }
                    if (baseShapeProperties.hasEffects()) {
                        LruCache entries = baseShapeProperties.getPathStyle().stages;
                        // The version is captured once and rechecked on every step, so the effect
                        // dictionary must not be changed while this loop runs.
                        Objects.requireNonNull(entries);
                        int version = entries.version;
                        int index = -1;
                        // Walks the effect dictionary; it must not change while being walked.
                        while (true) {
                            if (version != entries.version) {
                                throw new IllegalStateException("The dictionary has been changed, the enumeration can not proceed.");
                            }
                            boolean hasNext = false;
                            while (true) {
                                index++;
                                if (index >= entries.count) {
                                    index = -1;
                                    break;
                                }
                                // Slots with a negative hash are empty and are skipped.
                                if (entries.hashCodes[index] >= 0) {
                                    hasNext = true;
                                    break;
                                }
                            }
                            if (!hasNext) {
                                break;
                            }
                            if (index == -1) {
                                throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
                            }
                            DictEntry entry = (DictEntry) entries.values.get(index);
                            // Only type-6 effect entries produce shadow properties; all other
                            // types are skipped.
                            if (entry.getKind() != 6) {
                                continue;
                            }
                            GeometryTransform entryTypeSix = (GeometryTransform) entry;
                            drawingProperties.put(574, Boolean.TRUE);
                            drawingProperties.put(512, 2);
                            Color2 shadowColor = entryTypeSix.paint.resolve(shapeContext.shape.getDocument().getTheme(), null);
                            // Alpha is scaled to 0..1 before the fixed conversion; for example,
                            // 128 gives about 0.502. The colour written on the next line is
                            // rebuilt with 255 as its first argument.
                            drawingProperties.put(516, GeometryUtil.toFixed(shadowColor.getAlpha() / 255.0d));
                            drawingProperties.put(513, new Color2(255, shadowColor));
                            // This converts the polar shadow offset to x/y. For example, direction
                            // 90 degrees and distance 100 give x 0 (the cosine is truncated by the
                            // int cast) and y 100.
                            drawingProperties.put(517, (int) (Math.cos(entryTypeSix.startLength.getRadians()) * entryTypeSix.yOffset));
                            drawingProperties.put(518, (int) (Math.sin(entryTypeSix.startLength.getRadians()) * entryTypeSix.yOffset));
                            drawingProperties.put(521, GeometryUtil.toFixed(entryTypeSix.scaleX));
                            drawingProperties.put(524, GeometryUtil.toFixed(entryTypeSix.scaleY));
                            // Skew angles are stored as their tangent, so 45 degrees becomes 1.0.
                            drawingProperties.put(522, GeometryUtil.toFixed(Math.tan(entryTypeSix.endLength.getRadians())));
                            drawingProperties.put(523, GeometryUtil.toFixed(Math.tan(entryTypeSix.trailLength.getRadians())));
                            // The low 32 bits of the packed offset hold the x float bits; y is
                            // read with unpackY.
                            long offset = ShapeConstants.toPackedOffset(entryTypeSix.flags);
                            drawingProperties.put(528, GeometryUtil.toFixed(Float.intBitsToFloat((int) offset)));
                            drawingProperties.put(529, GeometryUtil.toFixed(GeometryUtil.unpackY(offset)));
                            drawingProperties.put(525, 0);
                            drawingProperties.put(526, 0);
                        }
                    }
                    break;
                case 2:
                    drawingProperties.set(4155, 75);
                    PictureElement pictureElement = ((PictureShapeProperties) shapeContext.shapeData).imageData;
                    if (pictureElement != null) {
                        shapeContext.applyOutline(drawingProperties, pictureElement, true);
                    }
                    break;
                default:
                    break;
            }
            // Opacity is stored only when it differs from 255.
            int opacity = baseShapeProperties.alpha;
            if (opacity != 255) {
                drawingProperties.put(772, opacity);
            }
            // The style fill is applied first and the shape's own non-empty fill after it. An
            // empty style fill writes 508 as false, which the fills below or line 147 may still
            // change.
            if (shapeContext.style != null) {
                DrawingFill fill = shapeContext.style.getFillFor(shapeContext.fillContext);
                if (fill.size() > 0) {
                    shapeContext.applyFill(drawingProperties, fill);
                } else {
                    drawingProperties.put(508, Boolean.FALSE);
                }
            }
            if (baseShapeProperties.getFill().size() > 0) {
                shapeContext.applyFill(drawingProperties, baseShapeProperties.getFill());
            }
            TransformHolder transform = baseShapeProperties.getTransform();
            drawingProperties.put(4096, transform.mode);
            RotationSpec rotationSpec = transform.rotation;
            // The stored angle is in 60000ths of a degree and is turned into 16.16 fixed point.
            // For example, 5400000 is 90 degrees, which becomes 90 * 65536 = 5898240.
            int rotation = (int) ((rotationSpec.value / 60000.0d) * 65536.0d);
            // Mode 1 mirrors the angle as 360 minus degrees before the fixed-point conversion, and
            // fractional degrees are truncated. For example, 30 degrees becomes 330 * 65536 before
            // normalizing.
            if (transform.mode == 1) {
                rotation = MathUtil.normalizeFixedAngle(((int) MathUtil.normalizeDegrees(360.0d - rotationSpec.getDegrees())) * 65536);
            }
            drawingProperties.put(4, rotation);
            drawingProperties.put(260, transform.stretchX);
            drawingProperties.put(261, transform.stretchY);
            shapeContext.applyOutline(drawingProperties, baseShapeProperties.getLineFormat(), false);
        }
        AttributeMap attributeMap = shape.propertyMap;
        // This runs after the fill step, so any of 4106 to 4109 forces 508 to true even when line
        // 128 wrote false.
        if (attributeMap.contains(4106) || attributeMap.contains(4108) || attributeMap.contains(4109) || attributeMap.contains(4107)) {
            shape.propertyMap.set(508, Boolean.TRUE);
        }
        // Kind is read again here; kind 1 reaches this switch without the property phase above.
        switch (shape.parentFrame.getKind()) {
            case 0:
            case 1:
            case 8: {
                TextBuilder textBuilder = new TextBuilder();
                ContainerShape containerShape2 = (ContainerShape) shape;
                ShapePropertyMap propertyMap = (ShapePropertyMap) containerShape2.propertyMap.deepCopy();
                ContainerShape containerShape = new ContainerShape(containerShape2.getDocument());
                textBuilder.result = containerShape;
                containerShape.propertyMap = propertyMap;
                containerShape.textFormat = containerShape2.textFormat.copy();
                ElementLink editLink = textBuilder.result.textFormat.getFrameStyle();
                if (editLink != null) {
                    ParentNode parentNode = (ParentNode) editLink.target;
                    if (parentNode != null) {
                        DocumentNode documentNode = parentNode.parentNode;
                        // Entry 781 is taken from the linked node's parent only when that parent
                        // has node type 18, which the cast treats as a ContainerShape.
                        if (documentNode != null && documentNode.getNodeType() == 18) {
                            ((ContainerShape) documentNode).propertyMap.copyEntryTo(propertyMap, 781);
                        }
                    }
                }
                TextFrame textFrame = (TextFrame) containerShape2.data;
                ContextAccessor contextAccessor = new ContextAccessor(containerShape2.getDocument(), new ColorMap());
                ShapeStyleBase shapeStyleBase = textFrame.getThemeRef();
                // A missing shape style is replaced by an empty one so that StyleContext always
                // receives one.
                if (shapeStyleBase == null) {
                    shapeStyleBase = new ShapeStyleBase();
                }
                StyleContext styleContext = new StyleContext(textFrame, contextAccessor, shapeStyleBase);
                // When the shape uses the alternate preset, preset id 1 is remapped to 202.
                int f2 = ShapeLogger.presetId(textFrame.getGeometry().getPresetName());
                if (containerShape2.usesAlternatePreset() && f2 == 1) {
                    f2 = 202;
                }
                // Ids that are not presets get custom geometry. Ids 0 and 100 always use a square
                // defaultSize space. Otherwise the larger side is scaled by the width/height ratio
                // and the other side is kept at defaultSize.
                if (!ShapeLogger.isPreset(f2)) {
                    double size = TextBuilder.defaultSize;
                    double ratioX;
                    double ratioY;
                    if (f2 == 0 || f2 == 100) {
                        ratioX = size;
                        ratioY = size;
                    } else {
                        double ratio = TextBuilder.ratio(textFrame.getWidthRatio(), textFrame.getHeightRatio());
                        if (MathUtil.nearlyEqual(ratio, TextBuilder.defaultSize)) {
                            ratioX = size;
                            ratioY = size;
                        } else if (ratio > TextBuilder.defaultSize) {
                            ratioX = ratio;
                            ratioY = size;
                        } else {
                            ratioY = TextBuilder.ratio(textFrame.getHeightRatio(), textFrame.getWidthRatio());
                            ratioX = size;
                        }
                    }
                    GeometrySpec geometrySpec = new GeometrySpec(ratioX, ratioY, textFrame.getFill(), textFrame.getOutline(), styleContext, textFrame.getGeometry().guides);
                    GeometryBuilder geometryBuilder = new GeometryBuilder(containerShape2, geometrySpec);
                    textBuilder.result.propertyMap.set(326, geometryBuilder.segments);
                    textBuilder.result.propertyMap.set(325, geometryBuilder.vertices);
                    textBuilder.result.propertyMap.set(4127, Integer.valueOf((int) MathUtil2.round(ratioX)));
                    textBuilder.result.propertyMap.set(4128, Integer.valueOf((int) MathUtil2.round(ratioY)));
                } else {
                    textBuilder.result.setShapeType(f2);
                    GuideList guides = textFrame.getGeometry().guides;
                    // Presets without adjust defaults get no entries from 327 upward.
                    int[] defaults = TextBuilder.presets.getAdjustDefaults(f2);
                    if (defaults != null) {
                        if (f2 != 66 && f2 != 67 && f2 != 69) {
                            switch (f2) {
                                case 102:
                                case 103:
                                case 104:
                                case 105: {
                                    boolean wide = textBuilder.result.getWidth() > textBuilder.result.getHeight();
                                    boolean isType102 = textBuilder.result.getShapeType() == 102;
                                    boolean isType103 = textBuilder.result.getShapeType() == 103;
                                    boolean isType104 = textBuilder.result.getShapeType() == 104;
                                    boolean isType105 = textBuilder.result.getShapeType() == 105;
                                    Shape shape2 = textBuilder.result;
                                    // ratio is the short side over the long side, so it is at most
                                    // 1. For example, 200 x 100 gives ratio 0.5 and inverseRatio
                                    // 0.5.
                                    double ratio = wide ? shape2.getHeight() / shape2.getWidth() : shape2.getWidth() / shape2.getHeight();
                                    double inverseRatio = 1.0d - ratio;
                                    int length = defaults.length;
                                    int[] adjusts;
                                    // Guide adjust values are used only when the list holds
                                    // exactly twice as many entries as there are defaults, and
                                    // they are read from its second half. Missing guides leave 0
                                    // in their slot. Any other count falls back to the defaults
                                    // below.
                                    if (guides.adjustValues.size() == length * 2) {
                                        adjusts = new int[length];
                                        for (int i3 = 0; i3 < length; i3++) {
                                            int guideIndex = length + i3;
                                            if (guideIndex > guides.adjustValues.size()) {
                                                break;
                                            }
                                            GuideValue guideValue = guides.adjustValues.get(guideIndex);
                                            if (!guideValue.missing) {
                                                adjusts[i3] = (int) guideValue.expression.evaluate(guides);
                                            }
                                        }
                                    } else {
                                        adjusts = new int[0];
                                    }
                                    boolean useAdjusts = adjusts.length == defaults.length;
                                    for (int i4 = 0; i4 < defaults.length; i4++) {
                                        double d3;
                                        if (useAdjusts) {
                                            double d5 = TextBuilder.defaultSize;
                                            // Adjust values are in 100000ths of defaultSize. For
                                            // example, adjusts[1] = 25000 with unscaled set gives index
                                            // 0 a value of defaultSize * 0.75.
                                            double unit = d5 / 100000.0d;
                                            // unscaled is true for 102/103 when wider than high, and for
                                            // 104/105 when not. Indexes 0 and 1 use the adjust
                                            // unscaled when it is set and scale it by ratio
                                            // otherwise; index 2 does the opposite.
                                            boolean unscaled = !(((!isType102 && !isType103) || !wide) && ((!isType104 && !isType105) || wide));
                                            if (i4 == 0) {
                                                d3 = adjusts[1] * unit * (unscaled ? 1.0d : ratio);
                                                d5 -= d3;
                                                d3 = d5;
                                            } else if (i4 == 1) {
                                                d5 = unit / 2.0d * (adjusts[0] - adjusts[1]) * (unscaled ? 1.0d : ratio) + d5;
                                                d3 = d5;
                                            } else if (i4 == 2) {
                                                d3 = adjusts[2] * (!unscaled ? 1.0d : ratio) * unit;
                                                if (isType102 || isType105) {
                                                    d5 -= d3;
                                                    d3 = d5;
                                                }
                                            } else {
                                                d3 = d5;
                                            }
                                        } else {
                                            // Without usable guides, each default is blended with
                                            // a weight chosen by index and orientation; the weight
                                            // is 0 when no case matches.
                                            double d4 = defaults[i4];
                                            boolean scaled = (wide && (isType104 || isType105)) || (!wide && (isType102 || isType103));
                                            boolean growThirdAdjust = (isType102 && wide) || (isType105 && !wide);
                                            boolean shrinkThirdAdjust = (isType103 && wide) || (isType104 && !wide);
                                            double weight;
                                            if (i4 == 0 && scaled) {
                                                weight = 1.0d;
                                            } else {
                                                weight = i4 == 1 && scaled ? 0.14285714285714285d
                                                        : i4 == 2 && growThirdAdjust ? 0.3333333333333333d
                                                        : i4 == 2 && shrinkThirdAdjust ? -1.0d : 0.0d;
                                            }
                                            d3 = TextMathUtils.multiplyAddConstant(weight, inverseRatio, d4, d4);
                                        }
                                        // Adjust entries take consecutive ids starting at 327, one
                                        // per default.
                                        textBuilder.result.propertyMap.set(327 + i4, Integer.valueOf((int) MathUtil2.round(d3)));
                                    }
                                    break;
                                }
                                default:
                                    // Zero defaults are skipped and leave their entry unset. l22
                                    // is the truncated height/width ratio: when it is exactly 1 (a
                                    // ratio in [1, 2)) the default is used as is; otherwise the
                                    // value is defaultSize minus the ratio times the default. For
                                    // example, at ratio 0.5 with default 10800 the value is
                                    // defaultSize - 5400.
                                    for (int i5 = 0; i5 < defaults.length; i5++) {
                                        if (defaults[i5] != 0) {
                                            int l22 = (int) (textBuilder.result.getHeight() / textBuilder.result.getWidth());
                                            int value = l22 != 1
                                                    ? (int) (TextBuilder.defaultSize - textBuilder.result.getHeight() / textBuilder.result.getWidth() * (double) defaults[i5])
                                                    : l22 * defaults[i5];
                                            textBuilder.result.propertyMap.set(327 + i5, Integer.valueOf(value));
                                        }
                                    }
                                    break;
                            }
                        } else {
                            // 66 and 69 keep the default unchanged when the shape is not wider
                            // than high; 67 keeps it when the shape is wider. In the other
                            // orientation the value is reduced by factor * default, with factor =
                            // 1 - short/long. For example, for 67 at 100 x 200 with default 5400,
                            // adjust is negated to -5400, delta is -2700 and the value is 8100. At
                            // 200 x 100, 66 or 69 gives 5400 - 2700 = 2700. Equal sides give delta
                            // 0.
                            boolean invert = f2 != 67;
                            for (int i6 = 0; i6 < defaults.length; i6++) {
                                boolean keepDefault = textBuilder.result.getWidth() > textBuilder.result.getHeight();
                                if (invert) {
                                    keepDefault = !keepDefault;
                                }
                                int value;
                                if (keepDefault) {
                                    value = defaults[i6];
                                } else {
                                    int original = defaults[i6];
                                    double width = textBuilder.result.getWidth();
                                    double height = textBuilder.result.getHeight();
                                    int adjust = defaults[i6];
                                    int delta;
                                    if (MathUtil.nearlyEqual(width, height)) {
                                        delta = 0;
                                    } else {
                                        double factor;
                                        if (width > height) {
                                            factor = 1.0d - height / width;
                                        } else {
                                            factor = 1.0d - width / height;
                                            adjust = -adjust;
                                        }
                                        delta = (int) MathUtil2.round(factor * adjust);
                                    }
                                    value = original - delta;
                                }
                                textBuilder.result.propertyMap.set(327 + i6, Integer.valueOf(value));
                            }
                        }
                    }
                    if (f2 == 85 || f2 == 86 || f2 == 87 || f2 == 88 || f2 == 185 || f2 == 186) {
                        textBuilder.result.propertyMap.set(443, Boolean.TRUE);
                    }
                }
                if (textFrame.getFill() != null) {
                    ResolvedFill resolvedFill = textFrame.getFill().resolveFill(styleContext, false);
                    if (resolvedFill != null) {
                        textBuilder.result.propertyMap.set(459, Integer.valueOf((int) resolvedFill.transparency));
                        // Only a BrushValue paint supplies 385; other paints leave it unset.
                        if (resolvedFill.paint instanceof BrushValue) {
                            textBuilder.result.propertyMap.set(385, ((BrushValue) resolvedFill.paint).brushColor);
                        }
                    }
                }
                if (textFrame.getOutline() != null) {
                    textBuilder.result.propertyMap.set(448, textFrame.getOutline().getLineColor(styleContext));
                }
                ElementIterator it = new ElementIterator<>(containerShape2.childNodes());
                while (it.hasNext()) {
                    textBuilder.result.appendChild(it.next().cloneNode(true));
                }
                textBuilder.result.setShapeText(new ShapeText());
                if (containerShape2.getImageData().getBytes() != null) {
                    // Picture data is stored under 4102 and other image data under 4110.
                    int i7 = containerShape2.data instanceof PictureShapeProperties ? 4102 : 4110;
                    textBuilder.result.propertyMap.set(i7, containerShape2.getImageData().getBytes());
                }
                return textBuilder.result;
            }
            case 2: {
                if (convertPictures) {
                    LinkedShapeData linkedData = (LinkedShapeData) shape.parentFrame;
                    // A picture with a hyperlink or an action skips this path and goes to
                    // copyPage, as it does when convertPictures is false.
                    if (linkedData.getHyperlink() == null && linkedData.getAction() == null) {
                        ContainerShape source = (ContainerShape) shape;
                        PictureShapeProperties pictureProperties = (PictureShapeProperties) source.data;
                        int format = plotState.element.getSaveFormat();
                        boolean convertAsDefault;
                        // For formats 50 to 52, a picture with effects or picture content items is
                        // handed to copyPage. All other formats use the direct copy.
                        if (format == 50 || format == 51 || format == 52) {
                            boolean hasEffects = pictureProperties.getPathStyle() != null && pictureProperties.getPathStyle().getCount() > 0;
                            PictureElement picture = pictureProperties.imageData;
                            boolean hasPictureItems = picture != null && picture.getData().getNodes().size() > 0;
                            convertAsDefault = hasEffects || hasPictureItems;
                        } else {
                            convertAsDefault = false;
                        }
                        ContainerShape result;
                        if (convertAsDefault) {
                            result = (ContainerShape) copyPage(source, plotState);
                        } else {
                            ShapePropertyMap copiedProperties = (ShapePropertyMap) source.propertyMap.deepCopy();
                            result = new ContainerShape(source.getDocument());
                            result.propertyMap = copiedProperties;
                            result.setShapeType(75);
                            result.textFormat = source.textFormat.copy();
                            // Crop sizing keeps the side with the larger scale factor and shrinks
                            // the other by the ratio of factors. For example, width 100, height
                            // 80, scaleX 2 and scaleY 1 give 4131 = 100 and 4132 = 40.
                            if ((Boolean) result.propertyMap.get(446)) {
                                AttributeMap cropProperties = result.propertyMap;
                                int cropBottom = (Integer) cropProperties.get(404);
                                int cropLeft = (Integer) cropProperties.get(401);
                                int cropRight = (Integer) cropProperties.get(403);
                                int cropTop = (Integer) cropProperties.get(402);
                                double stretchX = (Double) cropProperties.get(260);
                                double stretchY = (Double) cropProperties.get(261);
                                double width = result.getWidth();
                                double height = result.getHeight();
                                double scaleX = CropUtil.scaleFactor(width, stretchX, cropLeft, cropRight);
                                double scaleY = CropUtil.scaleFactor(height, stretchY, cropTop, cropBottom);
                                if (scaleX > scaleY) {
                                    height *= scaleY / scaleX;
                                } else {
                                    width *= scaleX / scaleY;
                                }
                                cropProperties.set(4131, width);
                                cropProperties.set(4132, height);
                            }
                            // A failed conversion is swallowed and replaced by placeholder bytes,
                            // so the result still carries image data.
                            if (source.getImageData().needsConversion()) {
                                try {
                                    ShapeImageData imageData = result.getImageData();
                                    byte[] converted = source.getImageData().store.transcode(source.getImageData().getBytes(), null);
                                    imageData.store.setBytes(converted);
                                } catch (Exception e) {
                                    ShapeImageData imageData = result.getImageData();
                                    byte[] placeholder = ImageResources.getPlaceholder();
                                    imageData.store.setBytes(placeholder);
                                }
                            }
                            // Bytes loaded from a link replace any set above; null leaves them
                            // unchanged. A failure to store them is reported through the warning
                            // callback and not thrown.
                            if (result.getImageData().isLinked()) {
                                byte[] linkedBytes = result.getImageData().loadLinkedBytes();
                                DocumentLogger warningCallback = plotState.context.warningCallback;
                                if (linkedBytes != null) {
                                    try {
                                        result.getImageData().store.setBytes(linkedBytes);
                                    } catch (Exception e) {
                                        app.doc.layout.LabelUtil.logFormatted(warningCallback, 65536, 2,
                                                "Some of DrawingML shape can not set image data loaded from specified link. {0}: {1}",
                                                        "Detail message", e.getMessage());
                                    }
                                }
                            }
                        }
                        return result;
                    }
                }
                return copyPage(shape, plotState);
            }
            // A childless group returns null and so disappears from its parent. Kind 10 also sets
            // 1280 to 0 and the options to 896.
            case 3:
            case 9:
            case 10: {
                if (!shape.hasChildren()) {
                    return null;
                }
                GroupShape groupShape = new GroupShape(shape.getDocument());
                shape.propertyMap.copyInto(groupShape.propertyMap, false);
                boolean kind10Parent = shape.parentFrame.getKind() == 10;
                if (kind10Parent) {
                    groupShape.propertyMap.set(1280, 0);
                    groupShape.setOptions(896);
                }
                groupShape.setName(shape.getName());
                // The group's coordinate space defaults to 21600 on both axes. The code below may
                // replace either value.
                groupShape.propertyMap.set(4127, 21600);
                groupShape.propertyMap.set(4128, 21600);
                groupShape.setChildWidth(shape.getGroupTransform().getChildWidth());
                groupShape.setChildHeight(shape.getGroupTransform().getChildHeight());
                groupShape.normalize();
                // These thresholds are derived from the normalized child extent. They decide
                // whether the coordinate size is kept or rescaled.
                int round = (int) MathUtil2.round(Math.abs(groupShape.getChildWidth()) * 1.0058283810530921E-5d);
                int round2 = (int) MathUtil2.round(Math.abs(groupShape.getChildHeight()) * 1.0058283810530921E-5d);
                double scaleX;
                // Three cases apply. A positive coordinate width up to the threshold from line 455
                // is kept as 4127 with scale 1. A larger one is mapped onto 21600; for example,
                // 43200 gives 0.5. Without a coordinate width the shape's extent in EMU is used,
                // and zero width gives scale 1 to avoid dividing by zero.
                if (shape.getPropertyBag().getCoordWidth() > 0) {
                    if (shape.getPropertyBag().getCoordWidth() <= round) {
                        groupShape.propertyMap.set(4127, Integer.valueOf(shape.getPropertyBag().getCoordWidth()));
                        scaleX = 1.0d;
                    } else {
                        scaleX = 21600.0d / shape.getPropertyBag().getCoordWidth();
                    }
                } else if (MathUtil.nearlyEqual(shape.getWidth(), 0.0d)) {
                    scaleX = 1.0d;
                } else {
                    scaleX = 21600.0d / GeometryUtil.toEmu(Float.intBitsToFloat((int) shape.getSizePackedFloat()));
                }
                double scaleY;
                if (shape.getPropertyBag().getCoordHeight() > 0) {
                    if (shape.getPropertyBag().getCoordHeight() <= round2) {
                        groupShape.propertyMap.set(4128, Integer.valueOf(shape.getPropertyBag().getCoordHeight()));
                        scaleY = 1.0d;
                    } else {
                        scaleY = 21600.0d / shape.getPropertyBag().getCoordHeight();
                    }
                } else if (MathUtil.nearlyEqual(shape.getHeight(), 0.0d)) {
                    scaleY = 1.0d;
                } else {
                    scaleY = 21600.0d / GeometryUtil.toEmu(BitmapUtils.unpackHeight(shape.getSizePackedFloat()));
                }
                // Child extents are scaled by the same factors and truncated to int.
                groupShape.setChildWidth((int) (groupShape.getChildWidth() * scaleX));
                groupShape.setChildHeight((int) (groupShape.getChildHeight() * scaleY));
                ElementIterator children = new ElementIterator<>(shape.childNodes());
                while (children.hasNext()) {
                    Shape shape3 = (Shape) children.next();
                    // In kind-10 groups, each placeholder child is preceded by an extra full-size
                    // shape of type 75. That shape is inserted before the converted child.
                    if (shape3.isPlaceholderShape() && kind10Parent) {
                        Shape containerShape3 = new ContainerShape(groupShape.getDocument(), 75);
                        Double fullSize = 21600.0d;
                        containerShape3.propertyMap.set(4131, fullSize);
                        containerShape3.propertyMap.set(4132, fullSize);
                        containerShape3.propertyMap.set(447, Boolean.TRUE);
                        groupShape.insertChildAt(containerShape3, groupShape.lastChild, true);
                    }
                    // This recursion handles nested groups. A null result, such as a childless
                    // group or an unhandled kind, is dropped instead of inserted.
                    Shape convertShape = convertShape(shape3, plotState, convertPictures);
                    if (convertShape != null) {
                        convertShape.setLeft(convertShape.getLeft() * scaleX);
                        convertShape.setTop(convertShape.getTop() * scaleY);
                        convertShape.setWidth(convertShape.getWidth() * scaleX);
                        convertShape.setHeight(convertShape.getHeight() * scaleY);
                        double t2 = convertShape.getRotation();
                        // A rotation in [45, 135) or [225, 315) counts as a quarter turn. A turned
                        // child's width runs along the group's y axis, so the plain rescale above
                        // applied the wrong factor to each side; the next lines redo it.
                        if ((t2 >= 45.0d && t2 < 135.0d) || (t2 >= 225.0d && t2 < 315.0d)) {
                            // Quarter-turned children keep their centre while width and height are rescaled.
                            long centerBefore = TextMathUtils.computeLongFromFloats((float) convertShape.getHeight(), 2.0f, (float) convertShape.getTop(), ((float) convertShape.getWidth()) / 2.0f + (float) convertShape.getLeft());
                            // This divides out the factor already applied and multiplies by the
                            // other one. For example, with scaleX 0.5, scaleY 2 and a scaled width
                            // of 50, the width becomes 50 / 0.5 * 2 = 200.
                            convertShape.setWidth((convertShape.getWidth() / scaleX) * scaleY);
                            convertShape.setHeight((convertShape.getHeight() / scaleY) * scaleX);
                            long centerAfter = TextMathUtils.computeLongFromFloats((float) convertShape.getHeight(), 2.0f, (float) convertShape.getTop(), ((float) convertShape.getWidth()) / 2.0f + (float) convertShape.getLeft());
                            // The centre is packed before and after resizing, and the x and y
                            // differences are added to left and top. This moves the child back so
                            // its centre sits where it was before the swap.
                            double centerXShift = Float.intBitsToFloat((int) centerBefore) - Float.intBitsToFloat((int) centerAfter);
                            double centerYBefore = GeometryUtil.unpackY(centerBefore);
                            double centerYAfter = GeometryUtil.unpackY(centerAfter);
                            convertShape.setLeft(convertShape.getLeft() + centerXShift);
                            convertShape.setTop(convertShape.getTop() + (centerYBefore - centerYAfter));
                        }
                        groupShape.insertChildAt(convertShape, groupShape.lastChild, true);
                    }
                }
                return groupShape;
            }
            case 5:
            case 6:
            case 7:
            case 12:
                return copyPage(shape, plotState);
            case 11:
                // The fallback shape is returned as is, without conversion, and may be null.
                return shape.getParentShape();
            case 13:
                // The fallback is used only for alternate content whose fallback is a DrawingML
                // object (shapeKind 0). Otherwise the shape itself goes to copyPage.
                if (ShapeChecks.isAlternateContent(shape) && shape.getParentShape() != null && shape.getParentShape().shapeKind == 0) {
                    return copyPage(shape.getParentShape(), plotState);
                }
                return copyPage(shape, plotState);
            default:
                // Kind 4 and any other unlisted kind produce no shape.
                return null;
        }
    }

    /** Conversion and serialization helpers for shapes, runs and document nodes. */
	/**
	 * A new unpooled copy of the shading; null settings give a default shading. Pattern colour, fill
	 * colour and pattern are each set after checkMutable.
	 */
	public static LayoutSettings fromProperties(LayoutSettings settings)
	{
		LayoutSettings k = new LayoutSettings(null);
		if(settings != null)
		{
			k.checkMutable();
			k.patternColor = settings.patternColor;
			k.checkMutable();
			k.fillColor = settings.fillColor;
			k.checkMutable();
			k.pattern = settings.pattern;
		}
		return k;
	}
    
	public static void writeEndpoints(Shape m, AttributeWriter aj)
	{
		double top = m.getTop();
		double left = m.getLeft();
		double width = m.getWidth();
		double height = m.getHeight();
		PathPoint[] points = (PathPoint[])m.getEffectiveProperty(325);
		
		double[] coords;
		// Each endpoint snaps to the left or right edge and to the top or bottom edge by the sign
		// of its point value; points after the second are ignored.
		if(points != null && points.length >= 2)
		{
			coords = new double[4];
			coords[0] = points[0].x.value > 0 ? left + width : left;
			coords[1] = points[0].y.value > 0 ? top + height : top;
			coords[2] = points[1].x.value > 0 ? left + width : left;
			coords[3] = points[1].y.value > 0 ? top + height : top;
		}
		else coords = new double[0];
		
		// With fewer than two path points the line runs from the top-left to the bottom-right
		// corner.
		double fromX = coords.length > 0 ? coords[0] : m.getLeft();
		double fromY = coords.length > 0 ? coords[1] : m.getTop();
		double toX = coords.length > 0
			? coords[2]
			: m.getLeft() + m.getWidth();
		double toY = coords.length > 0
			? coords[3]
			: m.getTop() + m.getHeight();
		
		aj.writeProperty("from", ValueFormatter.formatPair(fromX, fromY, m.isRootLevel()));
		aj.writeProperty("to", ValueFormatter.formatPair(toX, toY, m.isRootLevel()));
	}
	
	public static void writeProtEnd(Disposable context, NumberedSpan j)
	{
		DocumentNode root = j.getDocument();
		int count = j.count;
		ProtectionEndFinder finder = new ProtectionEndFinder(count, true);
		// Nothing is written when no edit context matches the span's count.
		root.acceptVisitor(finder);
		TagEntry c = finder.result;

		TagWriter writer = context.tagWriter;
		if(c != null)
		{
			writer.beginGroup();
			writer.writeControl("\\*\\protend");
			writer.writeLiteral(DrawingWriter2.buildColorTag(context, c), 0);
			writer.endGroup();
		}
	}
	
	public static long[] computeIds(ValueSource[] sources)
	{
		int length = sources.length;
		long[] ls = new long[length];
		for(int i1 = 0; i1 < length; i1++)
		{
			ValueSource source = sources[i1];
			byte mode = source.getMode();
			// Every source is cast to a container shape, so any other source throws here.
			Shape m = (ContainerShape)source;
			long id;
			if(mode == 0)
			{
				Frame frame = m.parentFrame;
				TextFrame textFrame = TextFrame.class.isInstance(frame) ? (TextFrame)frame : null;
				// Mode 0 keys by the parent text frame, and a parent that is not a text frame
				// gives 0.
				id = textFrame == null ? 0L : new PieLabelLayout(textFrame, false).getBoundsKey();
			}
			else
			{
				LayoutTransform bounds = computeBounds(m);
				id = new SeriesRenderer(new ShapeLayoutInfo(m), bounds, null).layout.bounds.toKey();
			}
			ls[i1] = id;
		}
		
		return ls;
	}

	/** Resolves backslash escapes; hex escapes of up to six digits are decoded with {@link #toXmlChar(String)}. */
	public static String unescapeRtf(String s, boolean skipLineBreaks)
	{
		if(!StringUtil.hasText(s)) return s;
		if(s.indexOf('\\') < 0) return s;
		final int search0 = 0;
		final int search1 = 1;
		final int xmlchar = 3;
		final int crlf = 2;
		int search = search0;
		StringBuilder builder = new StringBuilder();
		StringBuilder hexDigits = new StringBuilder();
		for(int i2 = 0; i2 < s.length(); i2++)
		{
			char charAt = s.charAt(i2);
			if(search == search0)
			{
				if(charAt == '\\') search = search1;
				else builder.append(charAt);
			}
			else if(search == search1)
			{
				if(StringUtil.isHexDigit(charAt))
				{
					hexDigits.append(charAt);
					search = xmlchar;
				}
				else if(charAt == '\r' && skipLineBreaks) search = crlf;
				else
				if((charAt == '\n' || charAt == '\f') && skipLineBreaks)
				{
					search = search0;
				}
				else
				{
					// A backslash before any other character keeps that character literally, so a
					// doubled backslash gives one backslash.
					builder.append(charAt);
					search = search0;
				}
			}
			else if(search == crlf)
			{
				if(charAt == '\\') search = search1;
				else
				if(charAt == '\n')
				{
				}
				else
				{
					builder.append(charAt);
					search = search0;
				}
			}
			else if(search == xmlchar)
			{
				// At most six hex digits form one escape, so "\1234567" decodes "123456" and keeps
				// "7" as a literal character.
				if(hexDigits.length() < 6 && StringUtil.isHexDigit(charAt)) hexDigits.append(charAt);
				else
				{
					builder.append(toXmlChar(hexDigits.toString()));
					hexDigits.setLength(0);
					// One whitespace character after a hex escape only ends the escape and is
					// dropped, so "\41 B" yields the decoded char followed by "B" with no space.
					if(charAt == '\t' || charAt == '\n' || charAt == '\f'
						|| charAt == '\r' || charAt == ' ') search = search0;
					else if(charAt == '\\') search = search1;
					else
					{
						builder.append(charAt);
						search = search0;
					}
				}
			}
		}
		
		// A hex escape at the very end of the text is still flushed; a lone trailing backslash is
		// dropped.
		if(hexDigits.length() > 0) builder.append(toXmlChar(hexDigits.toString()));
		return builder.toString();
	}

	public static Shape createColumns(SourceTextShape layout, app.codec.Rectangle bounds, BaseDocument c)
	{
		PropertyContainer props = layout.getTextBody().getBodyProperties();
		int intValue = (Integer)props.getProperty(3);
		// A column count of 1 or less gives a single page shape instead of a group.
		if(intValue > 1)
		{
			GroupShape group = new GroupShape(c);
			group.setWidth(bounds.width / 12700.0);
			group.setHeight(bounds.height / 12700.0);
			double d = bounds.width / intValue;
			double d2 = 0;
			ContainerShape[] ls = new ContainerShape[intValue];
			for(int i1 = 0; i1 < intValue; i1++)
			{
				// Each column width is scaled into the group's local coordinate width; for example
				// 3 columns over width 381000 give 127000, which is a third of the local width. A
				// zero group width gives every column the whole local width.
				double d3 = app.codec.MathUtil.isZero(group.getWidth())
					? (int)group.getCachedLocalSize()
					: (d / 12700.0) / group.getWidth() * (int)group.getCachedLocalSize();
				// the upper 32 bits of the cached size hold the height
				double d4 = (int)(group.getCachedLocalSize() >>> 32);
				ls[i1] = buildPage(layout, c, d3, d4, d2, i1 == 0);
				// The spacing from property 10 is split evenly between the two sides of each
				// column; the outer sides of the first and last column are overwritten after the
				// loop.
				ls[i1].getMargins().setRight(((Integer)props.getProperty(10)).intValue() / 12700.0 / 2);
				ls[i1].getMargins().setLeft( ((Integer)props.getProperty(10)).intValue() / 12700.0 / 2);
				ls[i1].setTextAnchor(i1+1);
				if(intValue > ls[i1].getTextRotation()) ls[i1].setRotation(ls[i1].getTextRotation()+1);
				group.appendChild(ls[i1]);
				// d2 carries the running offset, so each column starts where the previous one
				// ended.
				d2 += d3;
			}
			
			ls[0].getMargins().setLeft(props.getCellProperties().y / 12700.0);
			ls[intValue - 1].getMargins().setRight(props.getCellProperties().endSpacing / 12700.0);
			// Only the last column gets the line-break adjustment.
			adjustLineBreak(ls[intValue - 1], props);
			return group;
		}
		
		ContainerShape l = buildPage(layout, c, bounds.width / 12700.0,
			bounds.height / 12700.0, 0, true);
		adjustLineBreak(l, props);
		return l;
	}

	public static LayoutSettings createSection(StyleSlot[] slots, Color2 color1, Color2 color2, boolean useSlots)
	{
		// Without slots this falls back to a plain shading of color1; with slots it is a 50% pattern
		// of color1 over color2.
		if(!useSlots || slots == null) return createShadingStyle(color1);
		LayoutSettings k = new LayoutSettings(null);
		k.checkMutable();
		k.pattern = 8;
		k.checkMutable();
		k.patternColor = color1;
		k.checkMutable();
		k.fillColor = color2;
		return k;
	}

	/** A plain shading: no pattern, the colour as its fill. */
	public static LayoutSettings createShadingStyle(Color2 color)
	{
		LayoutSettings k = new LayoutSettings(null);
		k.checkMutable();
		k.fillColor = color;
		return k;
	}

	/** An anchor value the wrap element takes: margin, page, text, char or line. */
	public static boolean isKnownAnchor(String anchor)
	{
		return "margin".equals(anchor) || "page".equals(anchor) || "text".equals(anchor)
				|| "char".equals(anchor) || "line".equals(anchor);
	}
	
	public static void writeFrameWrap(Shape m, PropertySink jd)
	{
		AttributeMap props = m.propertyMap;
		
		String animType = "";
		// The wrap type is looked up only when property 4097 is set; otherwise it stays empty.
		if(props.contains(4097)) animType = AttrValues.WRAP_TYPES.getOrDefault(m.getLayoutMode(), "");
		
		if(m.propertyMap.contains(4097))
		{
			AttributeWriter aj = new AttributeWriter(jd);
			String animDir = PositionMapper.toHorizontalAnchor(m.getAnimationType());
			// An anchor of "text" counts as no anchor and is not written.
			if("text".equals(animDir)) animDir = "";
			String animDir2 = PositionMapper.toVerticalAnchor(m.getAnimationDirection());
			if("text".equals(animDir2)) animDir2 = "";
			
			String mirrored = "";
			if(props.contains(4098)) mirrored = AttrValues.WRAP_SIDES.getOrDefault(m.getTabStop(), "");
			
			if(m.isInline())
			{
				// Inline shapes get a wrap element only when anchored to char and line.
				if("char".equals(animDir) && "line".equals(animDir2))
				{
					jd.startElement("w10:wrap");
					aj.writeProperty("type", animType);
					jd.endElement(false);
				}
			}
			else if(StringUtil.hasText(animType))
			{
				jd.startElement("w10:wrap");
				aj.writeProperty("type", animType);
				aj.writeProperty("side", mirrored);

				jd.endElement(false);
			}
			else if(StringUtil.hasText(animDir) || StringUtil.hasText(animDir2))
			{
				boolean v3 = StringUtil.hasText(mirrored);
				boolean anchorX = isKnownAnchor(animDir);
				boolean anchorY = isKnownAnchor(animDir2);
				if(v3 || anchorX || anchorY)
				{
					jd.startElement("w10:wrap");
					aj.writeProperty("side", mirrored);
					
					if(anchorX) aj.writeProperty("anchorx", animDir);
					if(anchorY) aj.writeProperty("anchory", animDir2);
					
					jd.endElement(false);
				}
			}
		}
		
		// The anchor lock is written for visible shapes whether or not property 4097 is set.
		if(m.isVisible())
		{
			TextMathUtils.applyStringsToSink(jd, "w10:anchorlock", null, false);
		}
	}
	
	public static void writeProtStart(Disposable context, TagEntry k)
	{
		TagWriter writer = context.tagWriter;
		writer.beginGroup();
		writer.writeControl("\\*\\protstart");
		writer.writeLiteral(DrawingWriter2.buildColorTag(context, k), 0);
		if(k.isColumnRange())
		{
			// The first column is the low 7 bits of the foreground value, for example 0x85 gives
			// 5; the last column is written one-based.
			writer.writeControlInt("\\bkmkcolf", k.foreground & 0x7f);
			writer.writeControlInt("\\bkmkcoll", k.getLastColumn() + 1);
		}
		
		writer.endGroup();
	}
	
	public static DocumentNode[] convertRuns(ShapeItem run, BaseDocument c)
	{
		SourceTextRun textRun = (SourceTextRun.class.isInstance(run) ? (SourceTextRun)run : null);
		if(textRun != null)
		{
			TextFormat uu = buildShapeProperties(textRun.getRunProperties(), c.getTheme());
			// Vertical tabs become line breaks before the text is split.
			String s = textRun.getText().replace(CharUtil.VERTICAL_TAB, Constants.LINE_BREAK);
			
			boolean hasBidi = false;
			for(int i1 = 0; i1 < s.length(); i1++)
			{
				if(BidiChars.isBidiChar(s.charAt(i1)))
				{
					hasBidi = true;
					break;
				}
			}
			// Without any bidi character the whole text becomes one node that uses the built
			// format directly.
			if(!hasBidi) return new DocumentNode[] { new FormatState(c, s, uu) };
			
			ArrayList<app.codec.TextRun> list = new BidiResolver(s, -1, null).computeRuns((Boolean)textRun.owner.getProperties().getValue(10));
			DocumentNode[] ls = new DocumentNode[list.size()];
			
			for(int i1 = 0; i1 < list.size(); i1++)
			{
				app.codec.TextRun match = list.get(i1);
				// Each segment gets its own copy of the format so the right-to-left changes below
				// stay in that segment.
				FormatState drun = new FormatState(c, match.text, uu.copy());
				if(match.isRightToLeft())
				{
					drun.format.set(265, ColorValue2.ENABLED);
					drun.format.setPaddingLeft(drun.format.getIndent());
					drun.format.set(250, drun.format.getBold());
					drun.format.set(260, drun.format.getItalic());
				}
				
				ls[i1] = drun;
			}
			
			return ls;
		}
		
		LongUtils breakRun = (LongUtils.class.isInstance(run) ? (LongUtils)run : null);
		if(breakRun != null)
		{
			FormatState drun = new FormatState(c, Constants.LINE_BREAK);
			buildShapeProperties(breakRun.getRunProperties(), c.getTheme()).applyTo(drun.format, null);
			return new DocumentNode[] { drun };
		}
		
		ShapeGroup group = (ShapeGroup.class.isInstance(run) ? (ShapeGroup)run : null);
		if(group != null)
		{
			MathTreeNode d = new MathTreeNode(c, group.owner);
			buildShapeProperties(group.getRunProperties(), c.getTheme()).applyTo(d.runProps, null);
			for(ShapeItem child : group.children)
			{
				DocumentNode[] ts = convertRuns(child, c);
				for(DocumentNode node : ts) d.appendChild(node);
			}
			
			return new DocumentNode[] { d };
		}
		
		SourcePlainRun plainRun = (!SourcePlainRun.class.isInstance(run) ? null : (SourcePlainRun)run);
		if(plainRun != null)
		{
			TextFormat uu = buildShapeProperties(plainRun.getRunProperties(), c.getTheme());
			return new DocumentNode[] { new FormatState(c, plainRun.getText(), uu) };
		}
		
		// Run kinds not handled above produce no nodes.
		return new DocumentNode[0];
	}

	public static LogEntry describeNode(String s, Object o)
	{
		Object[] os = new Object[2];
		os[0] = s;
		String format = "";
		if(o instanceof DocumentNode)
		{
			DocumentNode start = (DocumentNode)o;
			if(start != null)
			{
				StringBuilder builder = new StringBuilder();
				// Builds the path from the node outward through its ancestors; body nodes are
				// skipped and the walk stops before the document or glossary document.
				for(DocumentNode node = start; node != null; node = node.getParentNode())
				{
					if(node.getNodeType() == 3) continue;
					if(node.getNodeType() == 1) break;
					if(node.getNodeType() == 29) break;
					if(node != start) builder.append(", ");
					Object[] parts = new Object[2];
					String typeName;
					switch(node.getNodeType())
					{
						case 0: typeName =  "Any"; break;
						case 1: typeName =   "Document"; break;
						case 2: typeName =   "Section"; break;
						case 3: typeName =      "Body"; break;
						case 4: 
						{
							switch(((ListItemNode)node).getKind())
							{
								case 0: typeName =  "Even Page Header"; break;
								case 1: typeName =  "Primary Header"; break;
								case 2: typeName =  "Even Page Footer"; break;
								case 3: typeName =  "Primary Footer"; break;
								case 4: typeName =  "First Page Header"; break;
								case 5: typeName =  "First Page Footer"; break;
								default: typeName = "Undefined"; break;
							}
							break;
						}
						case 5: typeName =     "Table"; break;
						case 6: typeName =       "Row"; break;
						case 7: typeName =      "Cell"; break;
						case 8: typeName = "Paragraph"; break;
						case 9: typeName = "Bookmark Start"; break;
						case 10: typeName =  "Bookmark End"; break;
						case 17: typeName =  "Group Shape"; break;
						case 18: typeName =  ((ContainerShape)node).shapeKind == 1 ? "Shape" : "DrawingML Object"; break;
						case 19: case 31: case 32: typeName =  "Comment"; break;
						case 20: typeName =  ((NoteNode)node).noteType == 0 ? "Footnote" : "Endnote"; break;
						case 21: typeName =  "Run"; break;
						case 22: case 23: case 24: typeName =  "Field"; break;
						case 25: typeName = "Form Field"; break;
						case 26: typeName =  "Special Character"; break;
						case 27: typeName =  "Smart Tag"; break;
						case 28: typeName =  "Structured Document Tag"; break;
						case 29: typeName =  "Glossary Document"; break;
						case 30: typeName =  "Building Block"; break;
						case 33: typeName =  "OfficeMath Object"; break;
						case 35: typeName =  "System"; break;
						case 36: typeName =  "Null"; break;
						default: typeName =  "Undefined";
					}
					parts[0] = typeName;
					
					switch(node.getNodeType())
					{
						case 9: parts[1] = MessageFormatter.format(" '{0}'", ((BookmarkStart)node).name);
							break;
						case 10: parts[1] = MessageFormatter.format(" '{0}'", ((BookmarkEnd)node).name);
							break;
						case 17:
						case 18:
						{
							Shape m = (Shape)node;
							parts[1] = m.shapeKind == 1
								? MessageFormatter.format(" Id:{0} '{1}'", m.getTextRotation(), m.getName())
								: MessageFormatter.format(" {0}x{1}", m.getWidth(), m.getHeight());
							break;
						}
						case 19:
						{
							Annotation annotation = (Annotation)node;
							parts[1] = MessageFormatter.format(" Id:{0} '{1}'", annotation.revision, StringUtil.truncate(annotation.getText()));
							break;
						}
						case 21:
						{
							parts[1] = MessageFormatter.format(" '{0}'", StringUtil.truncate(node.getText()));
							break;
						}
						case 26:
						{
							String text = ((Child)node).text;
							Object[] v = new Object[1];
							byte[] buffer = new byte[2];
							// The first character is written as four hex digits, high byte first.
							buffer[1] = (byte)(text.charAt(0) & 0xFF);
							buffer[0] = (byte)((text.charAt(0) >> 8) & 0xFF);
							v[0] = StringUtil.toHex(buffer, 0, 2, false);
							parts[1] = MessageFormatter.format(" '\\x{0}'", v);
							break;
						}
						case 31: parts[1] = MessageFormatter.format(" Id:{0}", ((CommentRangeStart)node).id);
							break;
						case 32: parts[1] = MessageFormatter.format(" Id:{0}", ((CommentRangeEnd)node).id);
							break;
						case 2: case 5: case 6: case 7: case 8:
						{
							// 1-based position among the siblings of the same node type
							Object[] v = new Object[1];
							NodeUtil.requireNode(node);
							
							int count = 1;
							DocumentNode sibling = node.getParentNode().getFirstChild();
							while(sibling != null && sibling != node)
							{
								if(sibling.getNodeType() == node.getNodeType()) count++;
								sibling = sibling.nextInOrder();
							}
							v[0] = Integer.toString(count);
							parts[1] = MessageFormatter.format(" {0}", v);
							break;
						}
						default: parts[1] = "";
					}
					
					String concat = MessageFormatter.format("{0}{1}", parts);
					if(concat != null) builder.append(concat);
				}
				
				format = builder.toString();
			}
		}
		
		// When no path was built, the message is only the given text.
		os[1] = StringUtil.hasText(format) ? TextMathUtils.concatTwoStrings("\r\n\tAt ", format) : format;
		String s2 = MessageFormatter.format("{0}{1}", os);
		return new LogEntry(65536, 1, s2);
	}

    /**
     * Helpers that build text frames and picture copies of shapes and write fill values.
     */
    /** Builds a text-box frame (shape type 202) from the source text body. When {@code includeContent}
     *  is set, each source paragraph becomes a cell carrying its runs, spacing, indents, tab stop and
     *  bullet. */
    public static ContainerShape buildPage(
        SourceTextShape labels,
        BaseDocument ctx,
        double pageWidthMm,
        double pageHeightMm,
        double marginMm,
        boolean includeContent) {

        PropertyContainer info = labels.getTextBody().getBodyProperties();
        ContainerShape page = new ContainerShape(ctx, 202);
        page.setWidth(pageWidthMm);
        page.setHeight(pageHeightMm);
        page.setFilled(false);
        page.setStroked(false);

        // Insets are given in 1/12700 units.
        page.getTextFrame().setX(info.getInsets().left / 12700.0);
        page.getTextFrame().setY(info.getInsets().top / 12700.0);
        page.getTextFrame().setWidth(info.getInsets().right / 12700.0);
        page.getTextFrame().setHeight(info.getInsets().bottom / 12700.0);
        TextFrameInfo anchorFrame = page.getTextFrame();
        int anchor = ShapeConstants.anchorCode(info.getAnchor());
        anchorFrame.owner.getShapeProperties().setAnchorMode(anchor);
        TextFrameInfo flowFrame = page.getTextFrame();
        int flow = ShapeConstants.flowCode(info.getTextDirection(), false);
        flowFrame.owner.getShapeProperties().setTextFlow(flow);
        page.getTextFrame().setWrapStyle(info.getWrapStyle());
        TextFrameInfo fitFrame = page.getTextFrame();
        // The text fits the shape only when the autofit value is a ShapeBase instance. Null or any
        // other kind gives false.
        boolean fitShape = info.getAutofit() instanceof ShapeBase;
        fitFrame.owner.getShapeProperties().setFitShapeToText(fitShape);

        Double pt = marginMm;
        page.propertyMap.set(4129, pt);

        if (includeContent) {
            // Shared across paragraphs so that identical bullets reuse one list style.
            app.codec.StringIntMap cache = new app.codec.StringIntMap();

            for (SourceParagraph label : labels.getTextBody().getParagraphs()) {
                BaseDocument cellCtx = page.getDocument();
                ElementContext cell = new ElementContext(cellCtx);

                // Largest run font size, used when converting the paragraph's spacing values.
                double largestFs = 0.0;
                for (SourceRun seg : label.runs) {
                    largestFs = Math.max(largestFs, seg.getProperties().getFontSize().getPoints());
                    DocumentNode[] runs = convertRuns(seg, cellCtx);
                    for (DocumentNode r : runs) cell.appendChild(r);
                }

                cell.paragraphFormat.set(1470, Boolean.FALSE);
                buildShapeProperties(label.getRunProperties(), cell.getContext().getTheme())
                        .copyTo(cell.markFormat, null);

                cell.paragraphFormat.set(1200, DrawingWriter2.toLength(largestFs, (SpacingValue) label.getProperties().getValue(14)));
                cell.paragraphFormat.set(1220, DrawingWriter2.toLength(largestFs, (SpacingValue) label.getProperties().getValue(13)));

                // Spacing record: fixed length (1), scaled from 12 pt (2), or none (0).
                {
                    IntPair spcRec;
                    SpacingValue rawSpacingProp = (SpacingValue) label.getProperties().getValue(12);
                    if (rawSpacingProp instanceof FixedSpacing) {
                        FixedSpacing fixedSpacing = (FixedSpacing) rawSpacingProp;
                        spcRec = new IntPair(app.codec.GeometryUtil.pointsToUnits(fixedSpacing.length.toPoints()), 1);
                    } else if (rawSpacingProp instanceof PercentSpacing) {
                        PercentSpacing percentSpacing = (PercentSpacing) rawSpacingProp;
                        // The cast truncates toward zero. A percent of 1.5 gives 1.5 times the
                        // unit count for 12 pt.
                        spcRec = new IntPair((int) (percentSpacing.percent * app.codec.GeometryUtil.pointsToUnits(12.0)), 2);
                    } else {
                        spcRec = new IntPair(0, 0);
                    }
                    cell.paragraphFormat.set(1650, spcRec);
                }

                cell.paragraphFormat.set(1020, label.getProperties().getStartValue());

                // Maps the source alignment code to the cell's alignment code.
                int align;
                // Source 0→4, 1→0, 2→1 and 4→3; every other code, 3 included, maps to 2. A missing
                // attribute throws NullPointerException on unboxing.
                switch ((Integer) label.getProperties().getValue(4)) {
                    case 0: align = 4; break;
                    case 1: align = 0; break;
                    case 2: align = 1; break;
                    case 4: align = 3; break;
                    default: align = 2; break;
                }
                cell.paragraphFormat.set(1510, align);

                // The attributes read here are unboxed, so a missing one throws
                // NullPointerException.
                int firstMm = app.codec.GeometryUtil.emuToUnits((Integer) label.getProperties().getValue(6));
                int plainMm = app.codec.GeometryUtil.emuToUnits((Integer) label.getProperties().getValue(8));
                // With no bullet, a negative first-line indent is replaced by the negated plain
                // indent. For example, first -5 and plain 10 store -10.
                int hanging = (firstMm < 0 && !label.getProperties().hasNonZeroLevel()) ? -plainMm : firstMm;
                cell.paragraphFormat.set(1170, hanging);
                cell.paragraphFormat.set(1160, plainMm);
                cell.paragraphFormat.set(1150, app.codec.GeometryUtil.emuToUnits((Integer) label.getProperties().getValue(9)));
                cell.paragraphFormat.set(1560, ((Boolean) label.getProperties().getValue(10)).booleanValue());

                TabStopList tabs = new TabStopList();
                // The position is in 1/12700 units, so 127000 gives a stop at 10.0.
                TabStop ta = new TabStop((Integer) label.getProperties().getValue(2) / 12700.0, 0, 0);
                // The list ends up holding exactly this one stop.
                tabs.clear();
                tabs.tabStops.put(ta.position, ta);
                cell.paragraphFormat.set(1140, tabs);
                // Each paragraph with a positive first tab overwrites the document's default tab
                // size, so the last such paragraph wins. The cell's context must be a EditRange,
                // or the cast throws.
                if (tabs.getTabStop(0).getPositionPoints() > 0.0) {
                    EditRange doc = (EditRange) cell.getContext();
                    double tabSize = tabs.getTabStop(0).getPositionPoints();
                    if (tabSize <= 0.0) {
                        throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
                    }
                    doc.settings.defaultTabStop = app.codec.GeometryUtil.pointsToUnits(tabSize);
                }

                ParagraphProperties rec = label.getProperties();
                // This writes a bullet into the source paragraph's properties, so later calls see
                // the bullet that was added here.
                if (rec.getBulletMode() > 0 && rec.getSpacingRule() == null) {
                    // No bullet definition given: fall back to a plain bullet character.
                    rec.setRaw(15, new FontSpec());
                    rec.getSpacingRule().setFontName("\u2022");
                }
                if (rec.hasNonZeroLevel()) {
                    BaseDocument colCtx = cell.getContext();
                    String cacheKey = app.codec.MessageFormatter.format(
                        "type={0};start={1};char='{2}';img={3}",
                        rec.getSpacingRule().state,
                        rec.getSpacingRule().rank,
                        rec.getSpacingRule().fontName,
                        (rec.getSpacingRule().hasImage() ? rec.getSpacingRule().fontData.bytes.hashCode() : 0));
                    // Only the first paragraph with a given key creates a list style. Later
                    // paragraphs with the same key reuse its index through the cache.
                    if (!cache.containsKey(cacheKey)) {
                        FontSpec src = label.getProperties().getSpacingRule();
                        ShapeState listItemStyle;
                        if (src.state == 1) {
                            // Picture bullet: the image goes into a picture frame registered with the list styles.
                            ContainerShape pictFrame = new ContainerShape(colCtx, 75);
                            pictFrame.getImageData().store.setBytes(src.fontData.bytes);
                            pictFrame.setScaleMode(0);
                            ImageSize size = pictFrame.getImageData().getSize();
                            pictFrame.setSize(size.getWidth(), size.getHeight());
                            int idx = colCtx.lists.addPictureBullet(pictFrame);
                            listItemStyle = app.layout.MathUtil.createGroup(colCtx.lists, 0);
                            listItemStyle.getStyle().levelAt(0).setPictureBulletId(idx);
                        } else {
                            // Character bullet (2) or a numbered kind mapped to a number format and a text pattern.
                            listItemStyle = app.layout.MathUtil.createGroup(colCtx.lists, 6);
                            LevelProperties level = listItemStyle.getStyle().levelAt(0);
                            // States not listed, such as 0 or anything above 43, keep the level
                            // exactly as createStyle made it, with only the start value set below.
                            switch (src.state) {
                                case 2:
                                    level.setText(
                                        Character.toString(src.fontName.charAt(0)));
                                    break;
                                case 3: level.setNumberFormat(4); level.setText("(\0)"); break;
                                case 4: level.setNumberFormat(3); level.setText("(\0)"); break;
                                case 5: level.setNumberFormat(4); level.setText("\0)"); break;
                                case 6: level.setNumberFormat(3); level.setText("\0)"); break;
                                case 7: level.setNumberFormat(4); level.setText("\0."); break;
                                case 8: level.setNumberFormat(3); level.setText("\0."); break;
                                case 9: level.setNumberFormat(0); level.setText("(\0)"); break;
                                case 10: level.setNumberFormat(0); level.setText("\0)"); break;
                                case 11:
                                case 22: level.setNumberFormat(0); level.setText("\0."); break;
                                case 12: level.setNumberFormat(0); level.setText("\0"); break;
                                case 13: level.setNumberFormat(2); level.setText("(\0)"); break;
                                case 14: level.setNumberFormat(1); level.setText("(\0)"); break;
                                case 15: level.setNumberFormat(2); level.setText("\0)"); break;
                                case 16: level.setNumberFormat(1); level.setText("\0)"); break;
                                case 17: level.setNumberFormat(2); level.setText("\0."); break;
                                case 18: level.setNumberFormat(1); level.setText("\0."); break;
                                case 19:
                                case 20:
                                case 21: level.setNumberFormat(18); level.setText("\0"); break;
                                case 23: level.setNumberFormat(0); level.setText("\0"); break;
                                case 24: level.setNumberFormat(39); level.setText("\0."); break;
                                case 25: level.setNumberFormat(39); level.setText("\0"); break;
                                case 26: level.setNumberFormat(35); level.setText("\0."); break;
                                case 27: level.setNumberFormat(35); level.setText("\0"); break;
                                case 28: level.setNumberFormat(10); level.setText("\0."); break;
                                case 29: level.setNumberFormat(42); level.setText("\0"); break;
                                case 30: level.setNumberFormat(42); level.setText("\0."); break;
                                case 31: level.setNumberFormat(46); level.setText("\0-"); break;
                                case 32: level.setNumberFormat(48); level.setText("\0-"); break;
                                case 33: level.setNumberFormat(45); level.setText("\0-"); break;
                                case 34: level.setNumberFormat(55); level.setText("\0."); break;
                                case 35: level.setNumberFormat(55); level.setText("\0)"); break;
                                case 36: level.setNumberFormat(55); level.setText("(\0)"); break;
                                case 37: level.setNumberFormat(54); level.setText("\0."); break;
                                case 38: level.setNumberFormat(54); level.setText("\0)"); break;
                                case 39: level.setNumberFormat(54); level.setText("(\0)"); break;
                                case 40: level.setNumberFormat(52); level.setText("\0."); break;
                                case 41: level.setNumberFormat(51); level.setText("\0."); break;
                                case 42: level.setNumberFormat(51); level.setText("\0)"); break;
                                case 43: level.setNumberFormat(49); level.setText("\0."); break;
                            }
                        }
                        // Every list style created here starts numbering at 1.
                        listItemStyle.getStyle().levelAt(0).setStartIndex(1);
                        cache.put(cacheKey, listItemStyle.index, true);
                    }

                    int tabID = cache.get(cacheKey);
                    cell.paragraphFormat.set(1120, tabID);

                    // Values the source leaves unset are taken from the cell's base properties.
                    int list = 1;
                    if (rec.getPosition() != null && rec.getPosition().color != null) list = 0;
                    int shading = 1;
                    if (rec.getShading() != null && rec.getShading().font != null) shading = 0;
                    int frameMode = 1;
                    if (rec.getFrame() != null && rec.getFrame().type != 0) frameMode = 0;

                    // Unset bullet values come from the base style's run properties when a base
                    // style exists. Otherwise they come from the cell's own mark format,
                    // filled from the paragraph's run properties above.
                    ByteBuffer2 pool = (cell.getBaseStyle() != null) ? cell.getBaseStyle().runProperties : cell.markFormat;

                    ColorValue fxItem = null;
                    if (list != 0) fxItem = (ColorValue) ShapeConstants.toColorValue(pool.get(830));
                    else fxItem = new ColorAdapter(rec.getPosition().color);

                    FontReference refItem = null;
                    if (shading != 0) refItem = (FontReference) pool.get(230);
                    else {
                        BulletFont font = rec.getShading().font;
                        ThemeFonts themeFonts = cell.getContext().getThemeFonts();
                        String refText = (font != null)
                                ? FontResolver.resolve(font.getTypeface(), themeFonts)
                                : "";
                        // When the font is null or its typeface resolves to an empty name, a fixed
                        // numeric font reference is used instead.
                        refItem = (app.codec.StringUtil.isNotEmpty(refText)) ? new FontReference(refText)
                                                            : new FontReference(0x00020001);
                    }

                    int pageSeq = 0;
                    if (frameMode != 0) {
                        pageSeq = pool.getIndent();
                    } else {
                        FrameSpec bulletSize = rec.getFrame();
                        switch (bulletSize.type) {
                            // value / 100, doubled: 1150 gives 23.
                            case 1: pageSeq = (int) ((bulletSize.value / 100.0) * 2.0); break;
                            // Scales the font size by value / 100000; for example, value 75000
                            // with font size 24 gives 18.
                            case 2: pageSeq = (int) ((bulletSize.value / 100000.0) * pool.getIndent()); break;
                            default: pageSeq = pool.getIndent(); break;
                        }
                    }

                    // Color and font are written only when they resolve to non-null. The size is
                    // always written, even if it is 0.
                    if (fxItem != null) cell.markFormat.set(830, fxItem);
                    if (refItem != null) cell.markFormat.set(230, refItem);
                    cell.markFormat.set(190, pageSeq);
                }

                // If the paragraph has no run properties, the cell takes the last run's DataNode
                // properties. These replace all of markFormat, including the values copied at
                // the start and the bullet values written above.
                DocumentNode lastRec = cell.lastChild;
                DataNode shapeProps =
                        (lastRec instanceof DataNode) ? (DataNode) lastRec : null;
                if (label.getRunProperties().isDefault() && shapeProps != null) {
                    cell.markFormat = shapeProps.getExtraProperties();
                }

                // Each cell goes after the current last child, so the cells keep the source
                // paragraph order.
                page.insertChildAt(cell, page.lastChild, true);
            }
        }

        // Only leading and trailing blank cells are removed; blank cells in between stay. A cell
        // marked as kept stops the trimming at its end. If every cell is blank and none is kept,
        // the frame ends up with no cells.
        while (page.getFirstCell() != null && !page.getFirstCell().isKept() && page.getFirstCell().isBlank()) {
            page.getFirstCell().remove();
        }
        while (page.getLastCell() != null && !page.getLastCell().isKept() && page.getLastCell().isBlank()) {
            page.getLastCell().remove();
        }

        // This runs after trimming, so the spacing is zeroed on the first and last cells that
        // remain. The value is unboxed, so a missing entry throws NullPointerException.
        boolean pageOnly = (Boolean) info.getProperty(2);
        if (!pageOnly) {
            ElementContext firstCell = page.getFirstCell();
            if (firstCell != null) firstCell.getParagraphStyle().setSpaceBefore(0.0);
            ElementContext lastCell = page.getLastCell();
            if (lastCell != null) lastCell.getParagraphStyle().setSpaceAfter(0.0);
        }

        return page;
    }

    /** Adds an opacity measure with value / 65536 when property 386 of the shape is below 65536.
     *
     * @param shape shape to inspect.
     * @param pdes target measure-item list that receives the new opacity entry.
     */
    public static void addOpacityItem(Shape shape, ArrayList<PictureEffect> pdes) {
        int opacity = (Integer) shape.getEffectiveProperty(386);
        // For example, 32768 adds an opacity of 0.5. A value of 65536 or more adds nothing. A
        // missing property throws NullPointerException on unboxing.
        if (opacity < 65536) {
            OpacityMeasure de = new OpacityMeasure();
            de.value = opacity / 65536.0;
            pdes.add(de);
        }
    }

    /** Writes the style's values under the given names; the written names and values depend on the
     *  style's kind, and kind 65535 writes nothing. */
    public static void setBorderStyle(
            Disposable exporter,
            LayoutSettings style,
            String linePropName,
            String lineColorPropName,
            String lineWidthPropName,
            String sideName) {

        TagWriter writer = exporter.tagWriter;

        switch (style.getShadingPattern()) {
            case 0:
                writer.writeIntAttr(
                        lineWidthPropName,
                        exporter.colorIndex(style.getBackgroundColor()),
                        0,
                        false);
                writer.writeControlInt(
                        lineColorPropName,
                        exporter.colorIndex(style.getForegroundColor()));
                break;

            case 65535:
                break;

            // Here the color goes out as an attribute and the width as a plain int, the reverse of
            // kind 0.
            case 1:
                writer.writeControlInt(linePropName, 10000);
                writer.writeIntAttr(
                        lineColorPropName,
                        exporter.colorIndex(style.getForegroundColor()),
                        0,
                        false);
                writer.writeControlInt(
                        lineWidthPropName,
                        exporter.colorIndex(style.getBackgroundColor()));
                break;

            default:
                // The cast below truncates, so a ratio of 0.33335 writes 3333.
                double lineWidthMm = ShadingPatterns.getShadingRatio(style.getShadingPattern()) * 10000.0;
                // When a side name is given, the raw side name is written in place of the line
                // value.
                if (sideName == null) {
                    writer.writeControlInt(linePropName, (int) lineWidthMm);
                } else {
                    writer.writeRaw(sideName);
                }
                writer.writeControlInt(lineColorPropName, exporter.colorIndex(style.getForegroundColor()));
                writer.writeControlInt(lineWidthPropName, exporter.colorIndex(style.getBackgroundColor()));
                break;
        }
    }

    /** Rearranges gradient stops according to the fill's focus.
     *
     * <p>A focus of 0 keeps the stops, 100 mirrors them, and any other value returns a doubled list
     * with the stops scaled toward both ends. */
    public static app.codec.ColorStop[] rotateGradientStops(app.codec.ColorStop[] stops, FillFormat fill) {
        float rotate = fill.getFocus();

        // For these gradient types at these angles the focus is shifted by 100.
        int kind = fill.getFillType();
        boolean nudge = false;
        if (kind == 4 || kind == 7 || kind == 8) {
            // The cast truncates, so an angle of -90.5 counts as -90, while -91 does not match.
            int angle = (int) fill.getAngle();
            nudge = angle == -135 || angle == -90 || angle == -45;
        }
        if (nudge) {
            // A nudged focus of 0 becomes 100 and so mirrors the stops. Otherwise 50 becomes -50
            // and -30 becomes 70.
            rotate = (rotate > 0) ? (rotate - 100f) : (rotate + 100f);
        }

        if (rotate == 0) return stops;

        int srcLen = stops.length;

        // Only exact 0 and 100 take the short paths. A focus of -100 goes through the general path
        // with shift 0, so the whole second half sits at 1.0.
        if (rotate == 100) {
            app.codec.ColorStop[] flipped = new app.codec.ColorStop[stops.length];
            for (int i = 0; i < srcLen; i++) {
                int oi = srcLen - 1 - i;
                flipped[oi] = new app.codec.ColorStop(stops[i].color, 1.0f - stops[i].position);
            }
            return flipped;
        }

        // The output is twice as long. With focus 50, stretch and shift are both 0.5: a stop at 0
        // lands at 0 and 1, and a stop at 1 lands at 0.5 twice, in the middle. A negative focus
        // walks the stops in reverse and uses 1 - position.
        float r = rotate * 0.01f;
        boolean gtZero = (r > 0);
        float stretch = gtZero ? (1.0f - r) : -r;
        float shift = gtZero ? r : r + 1.0f;

        int dstLen = srcLen * 2;
        app.codec.ColorStop[] rotated = new app.codec.ColorStop[dstLen];
        for (int i = 0; i < srcLen; i++) {
            int src = gtZero ? i : srcLen - 1 - i;
            app.codec.ColorStop s = stops[src];
            float offset = gtZero ? s.position : 1.0f - s.position;

            rotated[i] = new app.codec.ColorStop(s.color, offset * stretch);
            rotated[dstLen - 1 - i] = new app.codec.ColorStop(s.color, 1.0f - (offset * shift));
        }
        return rotated;
    }

    public static Shape copyPage(Shape copied, PlotState cust) {
        ContainerShape page = new ContainerShape(copied.getDocument());
        // The property map is copied before the margins and spacing are applied, so those values
        // come from the copy and not from the source shape.
        page.propertyMap = copied.propertyMap.copy();
        applyMarginsAndSpacing(page);

        page.extraProperties = copied.extraProperties.copy();

        page.setShapeType(75);

        if (copied.parentFrame.getKind() == 12) {
            page.setName(app.codec.StringUtil.isNotEmpty(copied.getName()) ? copied.getName() : page.getName());

            String descr = copied.getDescription();
            // A null description throws NullPointerException with the message "value".
            Objects.requireNonNull(descr, "value");
            page.getShapeProperties().setDescription(descr);

            page.setFixedAspect(copied.hasFixedAspect());
        }

        if (page.isFilled()) {
            page.setFilled(false);
        }

        // Properties that are not carried over to the picture copy.
        page.propertyMap.remove(508);
        page.propertyMap.remove(459);
        page.propertyMap.remove(462);
        page.propertyMap.remove(461);
        page.propertyMap.remove(505);
        page.propertyMap.remove(471);
        page.propertyMap.remove(470);
        page.propertyMap.remove(464);
        page.propertyMap.remove(467);
        page.propertyMap.remove(466);
        page.propertyMap.remove(465);
        page.propertyMap.remove(469);
        page.propertyMap.remove(468);
        page.propertyMap.remove(460);
        page.propertyMap.remove(452);
        page.propertyMap.remove(448);
        page.propertyMap.remove(449);
        page.propertyMap.remove(4107);
        page.propertyMap.remove(4109);
        page.propertyMap.remove(4106);
        page.propertyMap.remove(4108);
        page.propertyMap.remove(257);
        page.propertyMap.remove(258);
        page.propertyMap.remove(259);
        page.propertyMap.remove(256);
        page.propertyMap.remove(4);
        page.propertyMap.remove(265);
        page.propertyMap.remove(264);
        // These three properties are removed only for a page of kind 0.
        if (page.shapeKind == 0)
        {
            page.propertyMap.remove(4160);
            page.propertyMap.remove(4161);
            page.propertyMap.remove(4156);
        }

        SelectionHandles handles = new SelectionHandles(copied);
        ShapeImageData imageData = page.getImageData();
        // The picture content is rendered from the source shape's handles together with the given
        // plot state.
        byte[] bytes = writeToBytes(handles, cust);
        imageData.store.setBytes(bytes);

        // A rotated or flipped source takes the bounds reported for the rendered image.
        Frame fr = copied.parentFrame;
        boolean transformed = fr != null && (
            fr.getRotation() != 0
            || fr.isFlipHorizontal()
            || fr.isFlipVertical());
        if (transformed) {
            // An unrotated, unflipped source keeps the position and size taken from its copied
            // properties.
            app.codec.Rectangle ir = handles.getBounds();
            page.setLeft(ir.left);
            page.setTop(ir.top);
            page.setWidthValue(ir.width, false);
            page.setHeightValue(ir.height, false);
        }

        return page;
    }

    // Writes VML markup for shapes.
    public static LruCache<CachedEntry> cachedEntries;

    /**
     * Routes each shape property to a per-feature writer or to a local map keyed by property id,
     * then opens the VML element and writes its attributes, style and child elements in a fixed
     * order. The shape element opened below is never closed here, so the caller must close it.
     * With isBackground the tag is v:background, and style, stroke head, o:oleicon and OLE data
     * are skipped.
     */
    public static void writeShape(Shape shape, boolean isBackground, PropertySink propertySink, WriteContext renderContext2) {
        int shapeType = shape.getShapeType();
        String elementName;
        boolean needsTemplate;
        String format;
        // Preset types carry a type reference, "#_x0000_t" plus the number: type 5 gives
        // "#_x0000_t5", and -2 always gives "#_x0000_t75". These set needsTemplate so the shared
        // template is emitted once. The listed primitive types get their own element and no type
        // reference.
        switch (shapeType) {
            case -2:
                format = MessageFormatter.format("#_x0000_t{0}", 75);
                needsTemplate = true;
                elementName = "v:shape";
                break;
            case -1:
                elementName = "v:group";
                format = null;
                needsTemplate = false;
                break;
            case 0:
                elementName = "v:shape";
                format = null;
                needsTemplate = false;
                break;
            case 1:
                elementName = "v:rect";
                format = null;
                needsTemplate = false;
                break;
            case 2:
                elementName = "v:roundrect";
                format = null;
                needsTemplate = false;
                break;
            case 3:
                elementName = "v:oval";
                format = null;
                needsTemplate = false;
                break;
            case 20:
                elementName = "v:line";
                format = null;
                needsTemplate = false;
                break;
            default:
                format = MessageFormatter.format("#_x0000_t{0}", shape.getShapeType());
                needsTemplate = true;
                elementName = "v:shape";
                break;
        }
        // The background tag replaces only the element name; format and needsTemplate still follow
        // the shape type.
        String tagName = isBackground ? "v:background" : elementName;
        FillWriter fillWriter = new FillWriter(shape, propertySink, renderContext2);
        StrokeWriter strokeWriter = new StrokeWriter(propertySink, renderContext2);
        ImageData imageData = new ImageData(shape, propertySink, renderContext2);
        ShadowEffectWriter shadowEffectWriter = new ShadowEffectWriter(propertySink);
        TransformProps transformProps = new TransformProps(propertySink);
        ShapeLayoutWriter shapeLayoutWriter = new ShapeLayoutWriter(shape, propertySink);
        FontProps fontProps = new FontProps(propertySink);
        OleDataWriter oleDataWriter = new OleDataWriter(propertySink);
        EditAsProps editAsProps = new EditAsProps(renderContext2, propertySink);
        ShadowWriter shadowWriter = new ShadowWriter(propertySink);
        // Collects properties that no writer claims, keyed by raw property id, and also holds
        // derived strings. Later code reads them back by the same ids, so changing a stored type
        // here breaks the casts further down.
        LruCache<Object> lruCache = new LruCache<>(0);
        ShapePropertyMap shapeTypeInfo = shape.propertyMap;
        int calloutCount = 0;
        String dgmLayout = null;
        String dgmNodeKind = null;
        String calloutType = null;
        String calloutGap = null;
        String calloutAngle = null;
        String calloutDrop = null;
        String calloutDistance = null;
        String calloutLength = null;
        String calloutOn = null;
        String calloutAccentBar = null;
        String calloutTextBorder = null;
        String calloutMinusX = null;
        String calloutMinusY = null;
        String calloutDropAuto = null;
        String calloutLengthSpecified = null;
        // Each case casts value to the type its key expects (Integer, Boolean, String, Color2), so
        // a value of another type throws ClassCastException. For a duplicate key, the later entry
        // overwrites a writer field.
        for (int i5 = 0; i5 < shapeTypeInfo.getCount(); i5++) {
            int key = shapeTypeInfo.getKey(i5);
            Object value = shapeTypeInfo.getValue(i5);
            // Property keys are grouped in blocks of 64.
            switch (key & ~0x3f) {
                case 64:
                    oleDataWriter.storeProperty(key, value);
                    continue;
                case 192:
                    // Counts every key in the block, including 192 and keys no case handles.
                    fontProps.propertyCount++;
                    // Key 192 is the text itself and falls through to the line-ending
                    // normalisation below.
                    if (key != 192) {
                        switch (key) {
                            case 194:
                                fontProps.alignment = FocusElementInfo.ALIGN_GROUPS.getOrDefault(((Integer) value).intValue(), "");
                                continue;
                            case 195:
                                fontProps.fontSize = ValueFormatter.formatNumber(((Integer) value).intValue()) + "pt";
                                continue;
                            case 196:
                                fontProps.spacing = ValueFormatter.formatNumber(((Integer) value).intValue());
                                continue;
                            case 197:
                                fontProps.fontFamily = (String) value;
                                continue;
                            case 240:
                                fontProps.reverseRows = ValueFormatter.formatBool(value);
                                continue;
                            case 241:
                                fontProps.on = ValueFormatter.formatBool(value);
                                continue;
                            case 242:
                                fontProps.rotateLetters = ValueFormatter.formatBool(value);
                                continue;
                            case 243:
                                fontProps.kern = ValueFormatter.formatBool(value);
                                continue;
                            case 244:
                                // These flags only set a value when true; false leaves the field
                                // as it was.
                                if ((Boolean) value) {
                                    fontProps.tightening = "tightening";
                                }
                                continue;
                            case 245:
                                fontProps.stretch = ValueFormatter.formatBool(value);
                                continue;
                            case 246:
                                fontProps.shrink = ValueFormatter.formatBool(value);
                                continue;
                            case 247:
                                fontProps.bestFit = ValueFormatter.formatBool(value);
                                continue;
                            case 248:
                                fontProps.vertical = ValueFormatter.formatBool(value);
                                continue;
                            case 249:
                                fontProps.normalize = ValueFormatter.formatBool(value);
                                continue;
                            case 250:
                                if ((Boolean) value) {
                                    fontProps.fontWeight = "bold";
                                }
                                continue;
                            case 251:
                                if ((Boolean) value) {
                                    fontProps.fontStyle = "italic";
                                }
                                continue;
                            case 252:
                                // Keys 252 and 255 both write textDecoration, so when both are
                                // true the later entry wins.
                                if ((Boolean) value) {
                                    fontProps.textDecoration = "underline";
                                }
                                continue;
                            case 253:
                                if ((Boolean) value) {
                                    fontProps.lineHeight = "auto";
                                }
                                continue;
                            case 254:
                                if ((Boolean) value) {
                                    fontProps.fontVariant = "small-caps";
                                }
                                continue;
                            case 255:
                                if ((Boolean) value) {
                                    fontProps.textDecoration = "line-through";
                                }
                                continue;
                            default:
                                continue;
                        }
                    }
                    // Turns "a\r\nb" into "a\nb"; a lone "\r" is left as it is.
                    fontProps.text = ((String) value).replace("\r\n", "\n");
                    continue;
                case 256:
                    imageData.setProperty(key, value);
                    continue;
                case 320:
                    // Block 320 goes to the layout writer only.
                    break;
                case 384:
                    fillWriter.applyProperty(key, value);
                    continue;
                case 448:
                    // 507 falls inside the stroke block but is sent to the layout writer instead.
                    if (key == 507) {
                        break;
                    }
                    strokeWriter.applyProperty(key, value);
                    continue;
                case 512:
                    // A non-Boolean value always counts, and a Boolean counts only when true. Key
                    // 512 is then read as an Integer.
                    if (!(value instanceof Boolean) || (Boolean) value) {
                        shadowEffectWriter.enabled++;
                    }
                    switch (key) {
                        case 512:
                            shadowEffectWriter.type = FocusElementInfo.FLAGS_GROUPS.getOrDefault(((Integer) value).intValue(), "");
                            continue;
                        case 513:
                            shadowEffectWriter.color = AllocationBuffer.formatColor((Color2) value);
                            continue;
                        case 514:
                            shadowEffectWriter.color2 = AllocationBuffer.formatColor((Color2) value);
                            continue;
                        case 516:
                            shadowEffectWriter.opacity = ValueFormatter.formatInteger(value);
                            continue;
                        case 517:
                            shadowEffectWriter.offsetX = ValueFormatter.formatEmuAsPoints(((Integer) value).intValue());
                            continue;
                        case 518:
                            shadowEffectWriter.offsetY = ValueFormatter.formatEmuAsPoints(((Integer) value).intValue());
                            continue;
                        case 519:
                            shadowEffectWriter.offset2X = ValueFormatter.formatEmuAsPoints(((Integer) value).intValue());
                            continue;
                        case 520:
                            shadowEffectWriter.offset2Y = ValueFormatter.formatEmuAsPoints(((Integer) value).intValue());
                            continue;
                        case 521:
                            shadowEffectWriter.matrix0 = ValueFormatter.formatInteger(value);
                            continue;
                        case 522:
                            shadowEffectWriter.matrix1 = ValueFormatter.formatInteger(value);
                            continue;
                        case 523:
                            shadowEffectWriter.matrix2 = ValueFormatter.formatInteger(value);
                            continue;
                        case 524:
                            shadowEffectWriter.matrix3 = ValueFormatter.formatInteger(value);
                            continue;
                        case 525:
                            shadowEffectWriter.matrix4 = ValueFormatter.formatScaled(((Integer) value).intValue());
                            continue;
                        case 526:
                            shadowEffectWriter.matrix5 = ValueFormatter.formatScaled(((Integer) value).intValue());
                            continue;
                        case 528:
                            shadowEffectWriter.originX = ValueFormatter.formatInteger(value);
                            continue;
                        case 529:
                            shadowEffectWriter.originY = ValueFormatter.formatInteger(value);
                            continue;
                        case 574:
                            shadowEffectWriter.on = ValueFormatter.formatBoolean(value, false);
                            continue;
                        case 575:
                            shadowEffectWriter.obscured = ValueFormatter.formatBoolean(value, false);
                            continue;
                        default:
                            continue;
                    }
                case 640:
                case 704:
                    // Keys 703, 763, 765 and 766 count when false, because they are formatted with
                    // a default of true. Every other Boolean counts when true, and non-Booleans
                    // always count. Blocks 640 and 704 share one switch, covering keys 640 to 767.
                    if (!(value instanceof Boolean) || (key != 703 && key != 763 && key != 765 && key != 766
                            ? ((Boolean) value).booleanValue() : !((Boolean) value).booleanValue())) {
                        transformProps.count++;
                    }
                    switch (key) {
                        case 640:
                            transformProps.left = ValueFormatter.formatInteger(value);
                            continue;
                        case 641:
                            transformProps.top = ValueFormatter.formatInteger(value);
                            continue;
                        case 642:
                            transformProps.rotationText = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 643:
                            transformProps.scaleWidth = ValueFormatter.formatEmuAsPoints(((Integer) value).intValue());
                            continue;
                        case 644:
                            transformProps.scaleHeight = ValueFormatter.formatEmuAsPoints(((Integer) value).intValue());
                            continue;
                        case 645:
                            transformProps.skewX = ValueFormatter.formatEmuAsPoints(((Integer) value).intValue());
                            continue;
                        case 646:
                            transformProps.skewY = FocusElementInfo.CONTEXT_GROUPS.getOrDefault(((Integer) value).intValue(), "");
                            continue;
                        case 647:
                            transformProps.tint = AllocationBuffer.formatColor((Color2) value);
                            continue;
                        case 700:
                            transformProps.flipX = ValueFormatter.formatBoolean(value, false);
                            continue;
                        case 701:
                            transformProps.flipY = ValueFormatter.formatBoolean(value, false);
                            continue;
                        case 703:
                            transformProps.rotateEnabled = ValueFormatter.formatBoolean(value, true);
                            continue;
                        case 704:
                            transformProps.zoom = ValueFormatter.formatInteger(value);
                            continue;
                        case 705:
                            transformProps.zoomY = ValueFormatter.formatInteger(value);
                            continue;
                        case 706:
                            transformProps.perspectiveX = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 707:
                            transformProps.perspectiveY = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 708:
                            transformProps.perspectiveZ = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 709:
                            transformProps.offsetX = ValueFormatter.formatInteger(value);
                            continue;
                        case 710:
                            transformProps.offsetY = ValueFormatter.formatInteger(value);
                            continue;
                        case 711:
                            transformProps.offsetZ = ValueFormatter.formatInteger(value);
                            continue;
                        case 712:
                            transformProps.depth = ValueFormatter.formatFraction(((Integer) value).intValue());
                            continue;
                        case 713:
                            transformProps.depthUnit = FocusElementInfo.ACCESSIBILITY_STATUS_GROUPS.getOrDefault(((Integer) value).intValue(), "");
                            continue;
                        case 714:
                            transformProps.originX = ValueFormatter.formatInteger(value);
                            continue;
                        case 715:
                            transformProps.originY = ValueFormatter.formatFraction(((Integer) value).intValue());
                            continue;
                        case 716:
                            transformProps.originZ = ValueFormatter.formatFraction(((Integer) value).intValue());
                            continue;
                        case 717:
                            transformProps.rotationX = ValueFormatter.formatFraction(((Integer) value).intValue());
                            continue;
                        case 718:
                            transformProps.rotationY = ValueFormatter.formatInteger(value);
                            continue;
                        case 719:
                            transformProps.rotationZ = ValueFormatter.formatInteger(value);
                            continue;
                        case 720:
                            transformProps.skewOffset = ValueFormatter.formatInteger(value);
                            continue;
                        case 721:
                            transformProps.lightLevel = ValueFormatter.formatPercent(((Integer) value).intValue());
                            continue;
                        case 722:
                            transformProps.lightAngle = ValueFormatter.formatInteger(value);
                            continue;
                        case 723:
                            transformProps.shiftX = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 724:
                            transformProps.shiftY = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 725:
                            transformProps.shiftZ = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 726:
                            transformProps.shiftTo = ValueFormatter.formatInteger(value);
                            continue;
                        case 727:
                            transformProps.shiftAngle = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 728:
                            transformProps.clipTop = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 729:
                            transformProps.clipBottom = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 730:
                            transformProps.clipLeft = ValueFormatter.formatInteger(value);
                            continue;
                        case 763:
                            transformProps.clipRight = ValueFormatter.formatBoolean(value, true);
                            continue;
                        case 764:
                            transformProps.clipX = ValueFormatter.formatBoolean(value, false);
                            continue;
                        case 765:
                            // Only false sets the projection; true leaves it unset.
                            if (!((Boolean) value).booleanValue()) {
                                transformProps.projection = "perspective";
                            }
                            continue;
                        case 766:
                            transformProps.projectionY = ValueFormatter.formatBoolean(value, true);
                            continue;
                        case 767:
                            transformProps.projectionZ = ValueFormatter.formatBoolean(value, false);
                            continue;
                        default:
                            continue;
                    }
                case 832:
                    if (!(value instanceof Boolean)
                            || (key != 889 && key != 891 ? ((Boolean) value).booleanValue() : !((Boolean) value).booleanValue())) {
                        calloutCount++;
                    }
                    switch (key) {
                        case 832:
                            calloutType = FocusElementInfo.AUDIT_GD_GROUPS.getOrDefault(((Integer) value).intValue(), "");
                            continue;
                        case 833:
                            calloutGap = ValueFormatter.formatEmuAsPoints(((Integer) value).intValue());
                            continue;
                        case 834:
                            calloutAngle = FocusElementInfo.AUDIT_KLOC_GROUPS.getOrDefault(((Integer) value).intValue(), "");
                            continue;
                        case 835:
                            calloutDrop = FocusElementInfo.AUDIT_DX_GROUPS.getOrDefault(((Integer) value).intValue(), "");
                            continue;
                        case 836:
                            calloutDistance = ValueFormatter.formatEmuAsPoints(((Integer) value).intValue());
                            continue;
                        case 837:
                            calloutLength = ValueFormatter.formatFraction(((Integer) value).intValue());
                            continue;
                        case 889:
                            calloutOn = ValueFormatter.formatBoolean(value, true);
                            continue;
                        case 890:
                            calloutAccentBar = ValueFormatter.formatBoolean(value, false);
                            continue;
                        case 891:
                            calloutTextBorder = ValueFormatter.formatBoolean(value, true);
                            continue;
                        case 892:
                            calloutMinusX = ValueFormatter.formatBoolean(value, false);
                            continue;
                        case 893:
                            calloutMinusY = ValueFormatter.formatBoolean(value, false);
                            continue;
                        case 894:
                            calloutDropAuto = ValueFormatter.formatBoolean(value, false);
                            continue;
                        case 895:
                            calloutLengthSpecified = ValueFormatter.formatBoolean(value, false);
                            continue;
                        default:
                            continue;
                    }
                case 1280:
                    editAsProps.applyProperty(key, value);
                    continue;
                // Keys from the remaining blocks are matched one by one. Any key not listed is
                // stored raw under its own id.
                default:
                    switch (key) {
                        case 133:
                            lruCache.put(key, FocusElementInfo.WRAP_GROUPS.getOrDefault(((Integer) value).intValue(), ""), false);
                            continue;
                        case 135:
                            lruCache.put(key, FocusElementInfo.ANCHOR_GROUPS.getOrDefault(((Integer) value).intValue(), ""), false);
                            continue;
                        case 190:
                            if ((Boolean) value) {
                                lruCache.put(key, "t");
                            }
                            continue;
                        case 828:
                            oleDataWriter.storeProperty(key, value);
                            continue;
                        case 916:
                            // Zero is not stored, so o:hralign is then left out.
                            if (((Integer) value).intValue() != 0) {
                                lruCache.put(key, FocusElementInfo.formatHrAlign(((Integer) value).intValue()));
                            }
                            continue;
                        case 4096:
                            lruCache.put(key, FocusElementInfo.lookupDefault(((Integer) value).intValue()));
                            continue;
                        case 777:
                            dgmLayout = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 778:
                            dgmNodeKind = AlignmentUtil.formatNodeKind(((Integer) value).intValue());
                            continue;
                        case 4110:
                            fillWriter.applyProperty(key, value);
                            continue;
                        case 4111:
                            strokeWriter.applyProperty(key, value);
                            continue;
                        case 771:
                            lruCache.put(key, FocusElementInfo.CONNECTOR_GROUPS.getOrDefault(((Integer) value).intValue(), ""), false);
                            continue;
                        case 772:
                        case 773:
                        case 774:
                            lruCache.put(key, FocusElementInfo.BW_GROUPS.getOrDefault(((Integer) value).intValue(), ""), false);
                            continue;
                        case 900:
                        case 901:
                        case 902:
                        case 903:
                            // Stored as a Double: 25400 gives 2.0. It is read back for the
                            // mso-wrap-distance-* style entries.
                            lruCache.put(key, ((Integer) value).intValue() / 12700.0);
                            continue;
                        case 911:
                            if (((Integer) value).intValue() != 0) {
                                lruCache.put(key, PositionMapper.horizontalPosition(((Integer) value).intValue()));
                            }
                            continue;
                        case 912:
                            // A value of 2 is not stored, so the matching relative-position style
                            // entry is left out. The same rule applies to 914 below, and zero is
                            // skipped for 911 and 913.
                            if (((Integer) value).intValue() != 2) {
                                lruCache.put(key, PositionMapper.horizontalRelative(((Integer) value).intValue()));
                            }
                            continue;
                        case 913:
                            if (((Integer) value).intValue() != 0) {
                                lruCache.put(key, PositionMapper.verticalPosition(((Integer) value).intValue()));
                            }
                            continue;
                        case 914:
                            if (((Integer) value).intValue() != 2) {
                                lruCache.put(key, PositionMapper.verticalRelative(((Integer) value).intValue()));
                            }
                            continue;
                        case 1921:
                        case 1922:
                        case 1923:
                        case 1924:
                        case 1925:
                        case 1926:
                        case 1927:
                        case 1928:
                        case 1980:
                        case 1981:
                        case 1982:
                        case 1983:
                            shadowWriter.applyProperty(key, value);
                            continue;
                        case 1984:
                        case 1985:
                        case 1986:
                        case 1987:
                            lruCache.put(key, AlignmentUtil.formatPercent(((Integer) value).intValue()));
                            continue;
                        case 1988:
                            lruCache.put(key, PositionMapper.widthRelative(((Integer) value).intValue()));
                            continue;
                        case 1989:
                            lruCache.put(key, PositionMapper.heightRelative(((Integer) value).intValue()));
                            continue;
                        case 4102:
                        case 4103:
                        case 4104:
                            imageData.setProperty(key, value);
                            continue;
                        default:
                            lruCache.put(key, value);
                            continue;
                    }
            }
            shapeLayoutWriter.applyLayoutProperty(key, value);
        }
        // In non-legacy output, a true 952 writes a w:scriptAnchor and returns. Because of that
        // early return, no template is registered, no relation is resolved and no shape element is
        // written. The language comes from 922 when present, otherwise from 920.
        if (!renderContext2.isLegacy() && lruCache.get(952) != null && (Boolean) lruCache.get(952)) {
            String language = lruCache.get(922) != null ? ObjectUtil.castAs(lruCache.get(922), String.class) : FocusElementInfo.formatScriptLanguage(lruCache.get(920));
            propertySink.startElement("w:scriptAnchor");
            propertySink.writeElement("w:language", language);
            propertySink.writeElement("w:args", ObjectUtil.castAs(lruCache.get(919), String.class));
            propertySink.writeElement("w:scriptText", ObjectUtil.castAs(lruCache.get(910), String.class));
            return;
        }
        // The format is recorded before building, so a type whose template is empty is still not
        // tried again in this context.
        if (needsTemplate && !renderContext2.getSeenTemplates().contains(format)) {
            renderContext2.getSeenTemplates().add(format);
            String buildTemplate = TemplateBuilder.buildTemplate(shape.getShapeType());
            if (StringUtil.hasText(buildTemplate)) {
                propertySink.writeText("\r\n");
                propertySink.writeText(buildTemplate);
                propertySink.writeText("\r\n");
            }
        }
        // Embedded bytes take precedence for the relation id. The source name is resolved as its
        // own target only when it differs from that id.
        if (imageData.imageBytes != null) {
            imageData.setRelId(renderContext2.resolveRelId(imageData.getImageBytes()));
            if (StringUtil.hasText(imageData.getSourceName()) && !MessageFormatter.sameValue(imageData.getSourceName(), imageData.getRelId())) {
                imageData.setSourceName(renderContext2.getLinkRelId(imageData.getSourceName()));
            }
        } else if (StringUtil.hasText(imageData.getSourceName())) {
            imageData.setRelId(renderContext2.getLinkRelId(imageData.getSourceName()));
        }
        // Fill and stroke sources are resolved before any writing, so the write calls below see
        // the resolved ids.
        if (fillWriter.getSourceKey() != null) {
            fillWriter.setResolved(renderContext2.resolveRelId(fillWriter.getSourceKey()));
        }
        if (strokeWriter.getSourceKey() != null) {
            strokeWriter.setResolved(renderContext2.resolveRelId(strokeWriter.getSourceKey()));
        }
        AttributeWriter attributeWriter = new AttributeWriter(propertySink);
        propertySink.startElement(tagName);
        // Type 100 takes its id from the name (896) when present and moves the generated id to
        // o:spid. It has no "type" attribute; o:spt="100" is written further down. Its join
        // defaults to "miter", and its coordsize defaults to the local size.
        if (shape.getShapeType() == 100) {
            String shapeName = (String) lruCache.get(896);
            if (StringUtil.hasText(shapeName)) {
                attributeWriter.writeProperty("id", shapeName);
                attributeWriter.writeProperty("o:spid", ShapeIdUtil.formatId(shape));
            } else {
                attributeWriter.writeProperty("id", ShapeIdUtil.formatId(shape));
            }
            if (strokeWriter.getJoin() == null) {
                strokeWriter.setJoin("miter");
            }
            if (lruCache.get(4127) == null) {
                lruCache.put(4127, shape.getLocalWidth());
            }
            if (lruCache.get(4128) == null) {
                lruCache.put(4128, shape.getLocalHeight());
            }
        } else {
            // A name becomes the id only when it is present, locked (a repeated name) is off and the shape is
            // not an OLE object. Otherwise the generated id is used.
            if (!StringUtil.hasText((String) lruCache.get(896)) || renderContext2.getDocumentInfo().locked || shape.isOleObject()) {
                attributeWriter.writeProperty("id", ShapeIdUtil.formatId(shape));
            } else {
                attributeWriter.writeProperty("id", lruCache.get(896));
                attributeWriter.writeProperty("o:spid", ShapeIdUtil.formatId(shape));
            }
            attributeWriter.writeProperty("type", format);
        }
        if (StringUtil.hasText(editAsProps.getEditAs())) {
            attributeWriter.writeProperty("editas", editAsProps.getEditAs());
        }
        // When only one coordsize part (4127, 4128) is set, the other is filled from the local
        // size. When neither is set, both stay unset.
        if (lruCache.get(4127) != null || lruCache.get(4128) == null) {
            if (lruCache.get(4127) != null && lruCache.get(4128) == null) {
                lruCache.put(4128, shape.getLocalHeight());
            }
        } else {
            lruCache.put(4127, shape.getLocalWidth());
        }
        // Alt text is built from 4157 and 897 whatever the branch below decides.
        String formatTitleDescription = Shape.formatTitleDescription((String) lruCache.get(4157), (String) lruCache.get(897));
        // Inline text boxes get no href, target or title.
        if (!shape.isInline() || !shape.isTextBox()) {
            attributeWriter.writeProperty("href", lruCache.get(898));
            attributeWriter.writeProperty("target", lruCache.get(4120));
            attributeWriter.writeProperty("title", lruCache.get(909));
        }
        if (StringUtil.hasText(formatTitleDescription)) {
            attributeWriter.writeProperty("alt", formatTitleDescription);
        }
        if (!isBackground) {
            StyleBuilder styleBuilder = new StyleBuilder();
            // Grouped shapes get only width and height.
            if (shape.isGrouped()) {
                styleBuilder.set("width", ValueFormatter.formatNumber(shape.getWidth(), shape.isRootLevel()));
                styleBuilder.set("height", ValueFormatter.formatNumber(shape.getHeight(), shape.isRootLevel()));
            } else {
                if (!shape.isInline()) {
                    styleBuilder.set("position", "absolute");
                }
                // Root-level shapes use margin-left and margin-top; nested shapes use left and
                // top.
                String marginPrefix = shape.isRootLevel() ? "margin-" : "";
                // Lines (type 20) get no box position or size here; writeEndpoints writes them
                // instead.
                if (shape.getShapeType() != 20) {
                    if (!shape.isInline()) {
                        // For nested shapes, an offset of zero is left out; root-level shapes
                        // always write it.
                        if (shape.isRootLevel() || shape.getLeft() != 0.0d) {
                            styleBuilder.set(TextMathUtils.joinTwoStrings(marginPrefix, "left"), ValueFormatter.formatNumber(shape.getLeft(), shape.isRootLevel()));
                        }
                        if (shape.isRootLevel() || shape.getTop() != 0.0d) {
                            styleBuilder.set(TextMathUtils.joinTwoStrings(marginPrefix, "top"), ValueFormatter.formatNumber(shape.getTop(), shape.isRootLevel()));
                        }
                    }
                    styleBuilder.set("width", ValueFormatter.formatNumber(shape.getWidth(), shape.isRootLevel()));
                    styleBuilder.set("height", ValueFormatter.formatNumber(shape.getHeight(), shape.isRootLevel()));
                }
                Object obj3 = lruCache.get(4);
                if (obj3 != null) {
                    int intValue2 = ((Integer) obj3).intValue();
                    // A missing rotation, or a rotation of zero, writes nothing.
                    if (intValue2 != 0) {
                        styleBuilder.set("rotation", ValueFormatter.formatFixed16(intValue2));
                    }
                }
                if (StringUtil.hasText((String) lruCache.get(4096))) {
                    styleBuilder.set("flip", (String) lruCache.get(4096));
                }
                if (shape.isRootLevel() && !shape.isInline()) {
                    styleBuilder.setNumeric("z-index", renderContext2.getDocumentInfo().getPosition(shape));
                }
                if (lruCache.get(958) != null) {
                    // A true 958 means hidden.
                    styleBuilder.set("visibility", ((Boolean) lruCache.get(958)).booleanValue() ? "hidden" : "visible");
                }
                if (lruCache.get(953) != null) {
                    // True writes an empty value and false writes "f".
                    styleBuilder.set("mso-wrap-edited", ((Boolean) lruCache.get(953)).booleanValue() ? "" : "f");
                }
                styleBuilder.set("mso-wrap-distance-left", ValueFormatter.formatObject(lruCache.get(900), shape.isRootLevel()));
                styleBuilder.set("mso-wrap-distance-top", ValueFormatter.formatObject(lruCache.get(901), shape.isRootLevel()));
                styleBuilder.set("mso-wrap-distance-right", ValueFormatter.formatObject(lruCache.get(902), shape.isRootLevel()));
                styleBuilder.set("mso-wrap-distance-bottom", ValueFormatter.formatObject(lruCache.get(903), shape.isRootLevel()));
                styleBuilder.set("mso-position-horizontal", (String) lruCache.get(911));
                styleBuilder.set("mso-position-horizontal-relative", (String) lruCache.get(912));
                styleBuilder.set("mso-position-vertical", (String) lruCache.get(913));
                styleBuilder.set("mso-position-vertical-relative", (String) lruCache.get(914));
                // Percentage and relative size entries are written only in legacy output.
                if (renderContext2.isLegacy()) {
                    styleBuilder.set("mso-left-percent", (String) lruCache.get(1986));
                    styleBuilder.set("mso-top-percent", (String) lruCache.get(1987));
                    styleBuilder.set("mso-width-percent", (String) lruCache.get(1984));
                    styleBuilder.set("mso-height-percent", (String) lruCache.get(1985));
                    styleBuilder.set("mso-width-relative", (String) lruCache.get(1988));
                    styleBuilder.set("mso-height-relative", (String) lruCache.get(1989));
                }
                styleBuilder.set("mso-wrap-style", (String) lruCache.get(133));
                styleBuilder.set("v-text-anchor", (String) lruCache.get(135));
            }
            propertySink.writeElement("style", styleBuilder.build());
        }
        if (lruCache.get(780) != null) {
            // The equation is stored as UTF-8 bytes.
            propertySink.writeElement("equationxml", CodePageEncoding.getUtf8().decodeOrNull((byte[]) lruCache.get(780)));
        }
        propertySink.writeAttribute("w:themeColor", lruCache.get(4147));
        propertySink.writeAttribute("w:themeShade", lruCache.get(4148));
        propertySink.writeAttribute("w:themeTint", lruCache.get(4149));
        propertySink.writeAttribute("o:bwmode", lruCache.get(772));
        propertySink.writeAttribute("o:bwpure", lruCache.get(773));
        propertySink.writeAttribute("o:bwnormal", lruCache.get(774));
        if (!isBackground) {
            attributeWriter.writeProperty("o:oleicon", lruCache.get(826));
        }
        if (shape.isInline() && shape.isSpecialType()) {
            propertySink.writeAttributeRaw("o:ole", "");
        }
        // Border colours are written for inline shapes only; the w10 border elements below are
        // written for every shape.
        if (shape.isInline()) {
            propertySink.writeElement("o:bordertopcolor", ValueFormatter.formatBorderColor((BorderLine) lruCache.get(4106)));
            propertySink.writeElement("o:borderleftcolor", ValueFormatter.formatBorderColor((BorderLine) lruCache.get(4107)));
            propertySink.writeElement("o:borderbottomcolor", ValueFormatter.formatBorderColor((BorderLine) lruCache.get(4108)));
            propertySink.writeElement("o:borderrightcolor", ValueFormatter.formatBorderColor((BorderLine) lruCache.get(4109)));
        }
        if (shape.getShapeType() == 20) {
            writeEndpoints(shape, attributeWriter);
        }
        if (shape.getShapeType() == 2) {
            // Only roundrect (type 2) gets arcsize.
            attributeWriter.writeProperty("arcsize", ValueFormatter.formatNumber(app.doc.layout.LabelUtil.getRowSpacing(shape)));
        }
        writeRangeValue(propertySink, lruCache, 4125, 4126, "coordorigin");
        writeRangeValue(propertySink, lruCache, 4127, 4128, "coordsize");
        // Written only when the value differs from true.
        attributeWriter.writePropertyIfChanged("o:allowincell", lruCache.get(944), Boolean.TRUE);
        attributeWriter.writePropertyIfChanged("o:allowoverlap", lruCache.get(950), Boolean.TRUE);
        if (shape.getShapeType() == 100) {
            attributeWriter.writeProperty("o:spt", "100");
        }
        if (dgmLayout != null) {
            propertySink.writeElement("o:dgmlayout", dgmLayout);
        }
        if (dgmNodeKind != null) {
            propertySink.writeElement("o:dgmnodekind", dgmNodeKind);
        }
        attributeWriter.writeProperty("o:connectortype", lruCache.get(771));
        shapeLayoutWriter.writeLayoutOpen();
        shapeLayoutWriter.writeLayoutAttrs();
        attributeWriter.writeProperty("o:preferrelative", lruCache.get(827));
        attributeWriter.writeProperty("o:button", lruCache.get(956));
        attributeWriter.writeProperty("o:hrpct", lruCache.get(915));
        attributeWriter.writeProperty("o:hralign", lruCache.get(916));
        attributeWriter.writeProperty("o:hrstd", lruCache.get(946));
        attributeWriter.writeProperty("o:hrnoshade", lruCache.get(947));
        attributeWriter.writeProperty("o:hr", lruCache.get(948));
        attributeWriter.writeProperty("o:bullet", lruCache.get(945));
        DrawingWriter2.writeWrapCoordinates(propertySink, (PathPoint[]) lruCache.get(899));
        // The fill head comes before the stroke head, and both come before the tails. Background
        // omits the stroke head but still writes the stroke tail.
        fillWriter.writeFillHead();
        if (!isBackground) {
            strokeWriter.writeStrokeHead();
        }
        fillWriter.writeFillTail();
        strokeWriter.writeStrokeTail();
        imageData.writeImageElement();
        shadowEffectWriter.writeShadow();
        transformProps.writeTransform();
        // Text and font output applies only to v:shape and v:rect, so a background never writes
        // it.
        if ("v:shape".equals(tagName) || "v:rect".equals(tagName)) {
            shapeLayoutWriter.writeLayoutClose1();
            shapeLayoutWriter.writeLayoutClose2();
            fontProps.writeFontProps();
            shapeLayoutWriter.writeLayoutEnd();
        }
        if (!isBackground) {
            oleDataWriter.write();
        }
        if (shape.getPictureData() != null) {
            propertySink.startElement("o:ink");
            propertySink.writeBytes("i", shape.getPictureData());
            attributeWriter.writeProperty("annotation", shape.getAnnotation());
            propertySink.closeElement();
        }
        shadowWriter.writeShadowEnd();
        editAsProps.writeEditAsTail();
        // Written only when at least one callout property counted above.
        if (calloutCount > 0) {
            propertySink.startElement("o:callout");
            propertySink.writeElement("v:ext", "edit");
            propertySink.writeElement("type", calloutType);
            propertySink.writeElement("gap", calloutGap);
            propertySink.writeElement("angle", calloutAngle);
            propertySink.writeElement("drop", calloutDrop);
            propertySink.writeElement("distance", calloutDistance);
            propertySink.writeElement("length", calloutLength);
            propertySink.writeElement("on", calloutOn);
            propertySink.writeElement("accentbar", calloutAccentBar);
            propertySink.writeElement("textborder", calloutTextBorder);
            propertySink.writeElement("minusx", calloutMinusX);
            propertySink.writeElement("minusy", calloutMinusY);
            propertySink.writeElement("dropauto", calloutDropAuto);
            propertySink.writeElement("lengthspecified", calloutLengthSpecified);
            propertySink.endElement(false);
        }
        writeLineStyle("w10:bordertop", lruCache.get(4106), propertySink);
        writeLineStyle("w10:borderleft", lruCache.get(4107), propertySink);
        writeLineStyle("w10:borderbottom", lruCache.get(4108), propertySink);
        writeLineStyle("w10:borderright", lruCache.get(4109), propertySink);
        // A v:textbox is opened when the shape has children or its text rotation is in indexList,
        // but never for an unknown type.
        boolean contains = renderContext2.getDocumentInfo().indexList.contains(shape.getTextRotation());
        if (!shape.isUnknownType() && (shape.hasChildren() || contains)) {
            propertySink.startElement("v:textbox");
            StyleBuilder styleBuilder2 = new StyleBuilder();
            // Key 136 equal to 2 writes vertical flow with the bottom-to-top alternate; any other
            // value goes through formatLayoutFlow.
            if (lruCache.containsKey(136)) {
                int intValue3 = ((Integer) lruCache.get(136)).intValue();
                if (intValue3 == 2) {
                    styleBuilder2.set("layout-flow", "vertical");
                    styleBuilder2.set("mso-layout-flow-alt", "bottom-to-top");
                } else {
                    styleBuilder2.set("layout-flow", FocusElementInfo.formatLayoutFlow(intValue3));
                }
            }
            // A non-zero rotation is used as a key into textboxes and must be present there. The
            // link is "#name" unless locked is set or the name is empty, in which case the
            // generated id is used.
            int rotation = shape.getRotation();
            if (rotation != 0) {
                Shape shape2 = renderContext2.getDocumentInfo().nodeQueue.get(rotation);
                styleBuilder2.set("mso-next-textbox",
                        StringUtil.hasText(shape2.getName()) && !renderContext2.getDocumentInfo().locked ? MessageFormatter.format("#{0}", shape2.getName())
                        : MessageFormatter.format("#{0}", ShapeIdUtil.formatId(shape2)));
            }
            styleBuilder2.set("mso-fit-shape-to-text", (String) lruCache.get(190));
            attributeWriter.writeProperty("style", styleBuilder2.build());
            attributeWriter.writeProperty("inset", ValueFormatter.formatInsets(lruCache));
            propertySink.startElement("w:txbxContent");
            // Without children the text box is closed at once, leaving it empty. With children,
            // w:txbxContent and v:textbox stay open for the caller to fill and close.
            if (!shape.hasChildren() && contains) {
                propertySink.endElement(false);
                propertySink.endElement(false);
            }
        }
    }

    public static void writeOleObject(Disposable context, ContainerShape shape) {
        shape.refresh();
        OleObjectInfo oleInfo = shape.getOleInfo();
        TagWriter writer = context.tagWriter;
        writer.beginGroup();
        writer.writeControl("\\object");
        // OCX takes precedence over linking. A linked object is auto-updating or manual, and
        // anything not linked is embedded.
        writer.writeControl(shape.isOcx() ? "\\objocx" : oleInfo.isLinked() ? oleInfo.isAutoUpdate() ? "\\objautlink" : "\\objlink" : "\\objemb");
        if (oleInfo.isLinked()) {
            app.doc.layout.LabelUtil.writeBlipType(writer, oleInfo.getUpdateMode());
        }
        writer.writeKeywordValue("\\objw", GeometryUtil.toTwipString(shape.getWidth()));
        writer.writeKeywordValue("\\objh", GeometryUtil.toTwipString(shape.getHeight()));
        writer.writeTag("\\*\\objclass", oleInfo.getProgId(), 0);
        // Package data is written only when a package exists and the shape is not picture-only.
        // Otherwise, linked objects get their data from the OLE info.
        if (oleInfo.getPackage() != null && !shape.isPictureOnly()) {
            StoragePart part = context.document.parts.getPart(oleInfo.getPackage().getId());
            DrawingWriter2.writeEmbeddedObject(writer, new ObjectDataWriter(oleInfo.getProgId(), part, DrawingWriter2.extractImageBytes(shape)));
        } else if (oleInfo.isLinked()) {
            DrawingWriter2.writeEmbeddedObject(writer, new EmbeddedDataWriter(oleInfo, DrawingWriter2.extractImageBytes(shape)));
        }
        // The \result group holds the rendered fallback. The three endGroup calls close the inner
        // group, \result and \object, in that order.
        writer.beginGroup();
        writer.writeControl("\\result");
        writer.beginGroup();
        context.runWriter.writeFormat(FormatResolver.resolve(shape, 0), true);
        new ObjectWriter(context, shape).write(true, false, 255);
        writer.endGroup();
        writer.endGroup();
        writer.endGroup();
    }

    /**
     * Runs one edge sweep over both regions, the first tagged 0 and the second 1, and turns each
     * ring it produces into a PointRing. Returns null rather than an empty array when no ring
     * survives, and also when the sweep is already busy, since the list then stays empty.
     */
    public static PointRing[] combineRegions(PointRing first, PointRing second) {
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
                        ListNode ring = sweep.edges.get(i).ring;
                        if (ring != null) {
                            // Counting starts at ring.prev and the copy below follows prev
                            // links, so points come out in the reverse of next-link order.
                            ListNode start = ring.prev;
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
                                    LongPair point = start.point;
                                    polygon.items.add(point);
                                    start = start.prev;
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
        PointRing[] regions = new PointRing[size];
        for (int i = 0; i < size; i++) {
            PointList polygon = (PointBuffer) list.get(i);
            int count = polygon.getCount();
            long[] points = new long[count];
            for (int j = 0; j < count; j++) {
                // Coordinates are cast to int before packing, so any fraction is dropped.
                points[j] = GeometryUtil.packPoint((int) ((LongPair) polygon.get(j)).first, (int) ((LongPair) polygon.get(j)).second);
            }
            regions[i] = new PointRing(points);
        }
        return regions;
    }

    public static Flag newPathPoint(long start, long end, StrokeStyle style) {
        Flag path = Flag.line(start, end);
        path.strokeStyle = style;
        return path;
    }

    public static Rectangle rotatedBounds(Rectangle bounds, Rectangle textBounds, Shape shape) {
        // Sideways text is rotated 90 degrees before the union, so its width and height swap.
        boolean sideways = shape.isRotatedQuarter();
        if (sideways) {
            textBounds = GeometryUtil.getBounds(null, GeometryUtil.rotate(textBounds, 90.0F));
        }
        Rectangle union = Rectangle.union(bounds, textBounds);
        BaseDocument owner = shape.getDocument();
        EditRange document = owner instanceof EditRange ? (EditRange) owner : null;
        if (sideways && shape.getLayoutMode() == 0 && shape.getTabStop() != 0 && document != null
                && !document.settings.compatibility.usesLegacyCompatOption()) {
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
                parent.insertChildAt(cell, parent.lastChild, true);
                parent = cell;
            }
            parent.insertChildAt(node, parent.lastChild, true);
            return;
        }
        if (!NodeUtil.isInline(node)) {
            throw new IllegalStateException(MessageFormatter.format("Can not insert such node at {0} level", rowLevel ? "Row" : "Cell"));
        }
        DrawingWriter2.insertInline(node, control);
    }

    public static void writeBookmarkFormField(Disposable context, MoveRangeStart bookmark, int direction) {
        TagWriter writer = context.tagWriter;
        // Nothing is written when the bookmark has no name.
        if (StringUtil.isNotEmpty(bookmark.name)) {
            writer.beginGroup();
            writer.writeControl(direction == 1 ? "\\*\\mvtof" : "\\*\\mvfmf");
            int columns = bookmark.columnInfo;
            // Bit 15 marks column info as present. The low 7 bits hold the first column and bits 8
            // to 14 the last, so 0x8302 writes first 2 and last 3.
            if ((columns & 0x8000) == 32768) {
                writer.writeControlInt("\\bkmkcolf", columns & 0x7f);
                writer.writeControlInt("\\bkmkcoll", (bookmark.columnInfo & 0x7f00) >> 8);
            }
            writer.writeLiteral(bookmark.name, 0);
            writer.writeDelimiter();
            // Six bytes, least significant first: two for the author index (cut to a short), then
            // four for the date code. An author index of 0x0102 gives bytes 02 01.
            short author = (short) context.authorIndex.getIndex(bookmark.author);
            int date = app.doc.layout.LabelUtil.packDate(bookmark.date);
            byte[] bytes = new byte[6];
            for (int i = 0; i < 2; i++) {
                bytes[i] = (byte) author;
                author >>= 8;
            }
            for (int i = 0; i < 4; i++) {
                bytes[i + 2] = (byte) date;
                date >>= 8;
            }
            writer.writeLiteral(StringUtil.toHex(bytes, 0, 6, false), 0);
            writer.endGroup();
        }
    }

    /**
     * Only edges not already set take the style margin. Index 0 is top, 1 right, 2 bottom and 3
     * left.
     */
    public static void applyDefaultMargins(DeclarationBlock block, ParagraphStyle2 style) {
        MarginEdge right = MarginEdge.forIndex(block, 1);
        if (!right.isSet) {
            right.setValue(style.getMargins().getRight());
        }
        MarginEdge bottom = MarginEdge.forIndex(block, 2);
        if (!bottom.isSet) {
            bottom.setValue(style.getMargins().getBottom());
        }
        MarginEdge left = MarginEdge.forIndex(block, 3);
        if (!left.isSet) {
            left.setValue(style.getMargins().getLeft());
        }
        MarginEdge top = MarginEdge.forIndex(block, 0);
        if (!top.isSet) {
            top.setValue(style.getMargins().getTop());
        }
    }

    /**
     * Unpacks bit fields: bits 20 to 28 are years after 1900, 16 to 19 the month, 11 to 15 the
     * day, 6 to 10 the hour and 0 to 5 the minute. A low field of 0x1E gives minute 30. Zero means
     * no date and returns JsonFormattable.defaultValue.
     */
    public static JsonFormattable decodeDate(int value) {
        if (value == 0) {
            return JsonFormattable.defaultValue;
        }
        return DateTimes.createOrDefault(((value & 0x1ff00000) >> 20) + 1900, (0xf0000 & value) >> 16, (0xf800 & value) >> 11,
                (value & 0x7c0) >> 6, value & 0x3f, 0, 0L);
    }

    /**
     * Returns null when the marker type draws nothing. A marker index of 0 picks a default type by
     * series, repeating every nine series.
     */
    public static Flag createShapeGeometry(long center, AttributeHolder marker, int seriesIndex, float size, LayoutState state) {
        int markerType;
        if (marker.getIndex() == 0) {
            markerType = TextFactoryTable.defaultTypes[seriesIndex % 9];
        } else {
            markerType = marker.getIndex();
        }
        FillBase fillFormat = marker.getChildFormat().getFormat();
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
        float diameter = GeometryUtil.toPixels(MathUtil.isInvalid(size) ? (float) ((Integer) marker.attributes.get(1)).intValue() : size);
        float half = diameter / 2.0F;
        // The low 32 bits of center hold the x float bits. A diameter of 10 around (50, 20) gives
        // bounds (45, 15, 10, 10).
        Rectangle bounds = new Rectangle(Float.intBitsToFloat((int) center) - half, GeometryUtil.unpackY(center) - half, diameter, diameter);
        Flag path = new Flag();
        switch (markerType) {
            case 1:
                {
                    Label figure = new Label();
                    figure.add(new RayCast(bounds, 0.0, 360.0));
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
                    points[0] = GeometryUtil.pack(bounds.width / 2.0F + bounds.x, bounds.y);
                    points[1] = TextMathUtils.computeLongFromFloats(bounds.height, 2.0F, bounds.y, bounds.x + bounds.width);
                    points[2] = GeometryUtil.pack(bounds.width / 2.0F + bounds.x, bounds.y + bounds.height);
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
                    long top = GeometryUtil.pack(bounds.width / 2.0F + bounds.x, bounds.y);
                    long bottom = GeometryUtil.pack(bounds.width / 2.0F + bounds.x, bounds.y + bounds.height);
                    long left = TextMathUtils.computeLongFromFloats(bounds.height, 2.0F, bounds.y, bounds.x);
                    long right = TextMathUtils.computeLongFromFloats(bounds.height, 2.0F, bounds.y, bounds.x + bounds.width);
                    path.addShape(Label.line(top, bottom));
                    path.addShape(Label.line(left, right));
                    break;
                }
            case 9:
                {
                    addRectOutline(bounds, path);
                    long top = GeometryUtil.pack(bounds.width / 2.0F + bounds.x, bounds.y);
                    path.addShape(Label.line(top, GeometryUtil.pack(bounds.width / 2.0F + bounds.x, bounds.y + bounds.height)));
                    break;
                }
            case 10:
                {
                    long[] points = new long[3];
                    points[0] = GeometryUtil.pack(bounds.width / 2.0F + bounds.x, bounds.y);
                    points[1] = GeometryUtil.pack(bounds.x + bounds.width, bounds.y + bounds.height);
                    points[2] = GeometryUtil.pack(bounds.x, bounds.y + bounds.height);
                    path.addShape(Label.fromPoints(points, false, true));
                    break;
                }
            case 11:
                addRectOutline(bounds, path);
                break;
            // An unknown type leaves the path empty but still gives it stroke and fill.
            default:
                break;
        }
        LabelStyle shapeFormat = marker.getChildFormat();
        RenderContext shapeContext = state.renderContext;
        // The marker table is created on first use and kept on the render context for later
        // markers.
        if (shapeContext.markerTable == null) {
            shapeContext.markerTable = new TextFactoryTable(shapeContext.document);
        }
        Drawable fill = TextFactory.createShape(shapeFormat, shapeContext.markerTable, seriesIndex, path);
        LabelStyle strokeFormat = marker.getChildFormat();
        RenderContext strokeContext = state.renderContext;
        if (strokeContext.markerTable == null) {
            strokeContext.markerTable = new TextFactoryTable(strokeContext.document);
        }
        path.strokeStyle = TextFactory.createFillPaint(strokeFormat, strokeContext.markerTable, seriesIndex);
        // Types 7, 9 and 11 are drawn as lines or outlines only, so the fill is left off.
        if (markerType != 7 && markerType != 11 && markerType != 9) {
            path.fill = fill;
        }
        return path;
    }

    /**
     * The part itself or its nearest ancestor of kind 1 or 2048 (mask 2049) decides the width: a
     * section uses its titleY, and an axis uses the larger of the part length and the axis height.
     * x is the negative of the measured offset.
     */
    public static IntRect readBounds(Part part, int height) {
        Part child = part.findAncestor(2049);
        if (child.getKind() != 2048) {
            int titleY = ((ChartProperties) ((SectionFormat) ((Section) child).sectionFormat).properties).titleY;
            int offset = (int) Part.measureOffset(part, 1, false, false);
            return new IntRect(-offset, 0, titleY, height);
        }
        TransformedAxis axis = (TransformedAxis) child;
        int offset = (int) Part.measureOffset(part, 2048, false, false);
        return new IntRect(-offset, 0, Math.max(part.getLength(), axis.height), height);
    }

    /**
     * A placeholder wins: a deep clone of its content is inserted, leaving the placeholder
     * unchanged. Types 14 and 15 do nothing, and other types throw unless ignoreUnknown is set.
     */
    public static void applySdtContent(ContentControl control, boolean ignoreUnknown) {
        ParentNode placeholder = control.getPlaceholderEntry();
        if (placeholder != null) {
            DrawingWriter2.insertContent(control, ((ShapeDef) placeholder.findChild(2, 0, false)).getContent().cloneNode(true));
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
        BaseDocument document = control.getDocument();
        ContainerShape image;
        try {
            // The stream is closed even if loading fails, and any failure is rethrown unchecked.
            app.codec.OutputSink stream = ResourceLoader.loadResource("Aspose.Words.Resources.SdtImageDefaultContent.docx", EditRange.class);
            DocumentNode imageNode;
            try {
                StyleSettings options = new StyleSettings();
                options.format = 20;
                imageNode = new EditRange(stream, options, false).getChild(18, 0, true);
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
        DrawingWriter2.insertContent(control, paragraph);
    }

    public static void writeMoveToField(Disposable context, MoveRangeNode element, int direction) {
        DocumentNode document = element.getDocument();
        int id = element.id;
        BookmarkFinder finder = new BookmarkFinder(id, true);
        document.acceptVisitor(finder);
        String name = finder.found.name;
        TagWriter writer = context.tagWriter;
        // Nothing is written when the bookmark name is empty.
        if (StringUtil.isNotEmpty(name)) {
            writer.beginGroup();
            writer.writeControl(direction == 1 ? "\\*\\mvtol" : "\\*\\mvfml");
            writer.writeLiteral(name, 0);
            writer.endGroup();
        }
    }

    // Stand-in: whether a text warp with its parameters changes the text (PieLabelLayout warps label text only then); no file shows a warp, so none is active.
    public static boolean isWarpActive(Object warp, Object warpParams) {
        return false;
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
                && BitmapCodec.isSupported(BitmapCodec.detectFormat(shape.getImageData().getImageBytes()));
    }

    public static void drawPage(Shape shape, WriteContext context) {
        XmlWriter writer = context.writer;
        // For markup language 1 the element is closed here after writing the shape; other shapes
        // are closed by NodeUtil.
        if (shape.shapeKind == 1) {
            writeShape(shape, true, writer, context);
            writer.endElement(false);
            return;
        }
        NodeUtil.writeShapeBody(shape, context);
        NodeUtil.writeShapeClose(shape, context);
    }

    public static app.layout.core.NodeWrapper wrapNode(DocumentNode node, Map map) {
        // Null maps to null, and a wrapper already in the map is reused.
        return node == null ? null : map.containsKey(node) ? (app.layout.core.NodeWrapper) map.get(node) : new NodeWrapperImpl(node, map);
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
    public static void processNodeTree(Run run, DocumentStyles options) {
        TableStyleRun container = run instanceof TableStyleRun ? (TableStyleRun) run : null;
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
            applyDefinition((BorderLine) attributes.get(iterator.next().getValue()), options);
        }
    }

    public static void writeIfPresent(Disposable context, String keyword, BorderLine border) {
        // The keyword is written only when the border has a value.
        if (border.isSet()) {
            context.tagWriter.writeControl(keyword);
            if (border.isSet()) {
                writeBorderRtf(context, border);
            }
        }
    }

    /**
     * alternate switches to the second set of keys for all three properties: 4111, 448 and 450
     * instead of 4110, 385 and 387.
     */
    public static PatternFill readPictureProps(ShapeSource source, boolean alternate) {
        PatternFill style = new PatternFill();
        Shape shape = source.getShape();
        int key = alternate ? 4111 : 4110;
        style.blendMode = AttrValues.decode((byte[]) shape.propertyMap.get(key));
        style.strokeBrush = ColorBase.fromColor((Color2) shape.getEffectiveProperty(alternate ? 448 : 385));
        style.fillBrush = ColorBase.fromColor((Color2) shape.getEffectiveProperty(alternate ? 450 : 387));
        return style;
    }

    /**
     * The shading kept under the key (3170 for a cell), created and stored on first use, so later
     * calls return the same one (as DrawingWriter2.getOrCreateStyle does for an attribute map).
     */
    public static LayoutSettings getOrCreateStyle(CellProperties props, int key) {
        LayoutSettings result = (LayoutSettings) props.get(key);
        if (result == null) {
            props.set(key, result = new LayoutSettings(null));
        }
        return result;
    }

    /** True for an ideographic (CJK, Han) character. */
    public static boolean isIdeographChar(char c) {
        return Character.isIdeographic(c);
    }

    // Stand-in: which characters open a nested run (TextLineWrapper) no file shows.
    public static boolean isNestingChar(char c) { return false; }

    // Stand-in: the picture-border test of a container (ShapeLayoutBuilder) is not written.
    public static boolean hasPictureBorder(ContainerShape container) { return false; }

    // Stand-in: whether a group's first child stays a child (GroupShapeWriter) is not written.
    public static boolean isKeptAsChild(Shape child) { return false; }

    // Stand-in: the box's outline graphic (LayoutBox) is not written.
    public static PathGraphic buildShape(LayoutBox box, boolean flag) { return null; }

    // Stand-in: applying the copied margins and spacing to a page (copyPage) is not written.
    public static void applyMarginsAndSpacing(ContainerShape page) { }

    // Stand-in: the neighbouring location of a content control (the node-location search) is not written.
    public static NodeLocation findNeighbor(ContentControl field, boolean hideEmpty, boolean inRevision, DocumentNode form) { return null; }

    // Stand-in: the canvas fill from the group's first frame (GroupShapeWriter) is not written.
    public static FillBase createFill(FrameShapeWriter frameWriter, GroupShape group) { return null; }

    // Stand-in: the canvas line style from the group's first frame (GroupShapeWriter) is not built: the hub's
    // createStyle(ShapeSource, Shape) reads a ShapeSourceRow, which FrameShapeWriter is not. It gives the style that
    // createStyle starts from, a line format whose line fill (item 9) is the no-fill item, so the canvas gets no line.
    public static MarkItem createStyle(FrameShapeWriter frameWriter, GroupShape group) {
        MarkItem style = new MarkItem();
        style.setProperty(9, new EmptyItem());
        return style;
    }

    /**
     * Gives the canvas of the group the line style, as the branch without a background frame hands its line format
     * to setParentNode.
     */
    // Stand-in: the writer's part (applyBackgroundFill, the same three-argument form, moves the style into the parent's
    // extension for a background shape and needs a ShapeSource, which GroupShapeWriter is not) is not done.
    public static void applyStyle(MarkItem style, GroupShape group, GroupShapeWriter writer) {
        setParentNode(style, group);
    }


    /**
     * The shape's path fill over the figure group, centred on the packed point: DrawingWriter2.createFill,
     * as SeriesRenderer's kind 6 fill hands it the shape, its path and a packed centre.
     */
    public static Drawable createFillOrBlock(ContainerShape shape, Flag group, long packedPoint) {
        return DrawingWriter2.createFill(shape, group, packedPoint);
    }

    // Stand-in: offsetting a rasterized bitmap for the hollow form of a text effect (TextWrapRenderer; the amount in
    // pixels, and whether the text is filled) is not written: padImage (ImageFilter's hollow path)
    // and addImageBorder (called by no file) both take (byte[], int, boolean), and no file shows which one is meant.
    // The bytes come back as they are.
    public static byte[] applyOffset(byte[] bitmap, int offset, boolean filled) { return bitmap; }

    // Stand-in: scaling a width to the font height (TextLineRenderer shifts a substitute bullet's baseline by it) is not written.
    public static float scaleToFont(int width, int fontHeight) { return 0f; }

    // Stand-in: picking the references that lie in a container (PictureRenderer links placeholders from them) is not written; nothing is picked.
    public static ArrayList<NodeBase> select(ArrayList<NodeBase> refs, Object container) { return new ArrayList<>(); }
}
