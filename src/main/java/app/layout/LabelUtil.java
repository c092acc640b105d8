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
import app.codec.Rect2;
import app.codec.Rectangle;
import app.codec.Shape2;
import app.codec.TabAlignments;
import app.layout.support.Holder;
import app.util.BitmapUtils;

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
            qe.addNode(bookmarkEnd);
            // Removing the id makes a later end with the same id a no-op. Ends whose id has no
            // recorded start are dropped.
            BitmapUtils.removeKey(qe.idNames, props.id);
        }
    }

    /**
     * Builds a shape sized from the packed width and height in {@code l1}, scaled by the frame
     * and rotated when the frame is rotated.
     */
    public static Drawable createAnchorShape(Frame2 l, long l1) {
        PageSize m = l.getPageSize();
        Flag eh1 = new Flag();
        Label ug = new Label();
        ug.visible = true;
        eh1.add(ug);
        // The low 32 bits of l1 hold the width's float bits. The height comes from the same packed
        // value.
        Rectangle rect = new Rectangle(0.0f, 0.0f,
                Float.intBitsToFloat((int) l1),
                BitmapUtils.unpackFloat(l1));
        long f;
        // When rotated, the packed point comes from the unscaled rectangle rotated by the
        // scale-derived value, while the label gets the scaled rectangle. Otherwise both use the
        // scaled rectangle after the union.
        if (l.isRotated()) {
            long s1 = GeometryUtil.packPoint((float) m.getWidth(), (float) m.getHeight(), rect);
            long l2 = GeometryUtil.packRect(rect);
            float f1 = (float) l.getScale();
            Matrix2 wp1 = new Matrix2();
            wp1.setRotation(f1, l2);
            f = wp1.transform(s1);
            ug.setGeometry(GeometryUtil.scaleRect(rect, (float) l.getScale()), false);
        } else {
            Rectangle rect1 = GeometryUtil.unionRect(null, GeometryUtil.scaleRect(rect, (float) l.getScale()));
            f = GeometryUtil.packPoint((float) m.getWidth(), (float) m.getHeight(), rect1);
            ug.setRect(rect1);
        }
        return createFillOrBlock(l, eh1, f);
    }

    public static void writeTypeName(JsonFormattable t1, DataWriter yu) {
        JsonFormattable m01 = JsonFormattable.DEFAULT_VALUE;
        // The default value goes through writeDate. Any other value is written as a packed int.
        if (JsonFormattable.equalsValue(t1, m01)) {
            writeDate(m01, yu);
        } else {
            yu.writeInt(packDate(t1.getValue()));
        }
    }

    public static void writeDoubleAttr(WriteContext nc1, String s, String s1, double d) {
        // NaN is written as 0. Mode 2 selects the formatter's alternate output.
        String s2 = ColorStopUtil.formatValue(app.codec.MathUtil.isNaN(d) ? 0.0 : d, nc1.getMode() == 2);
        nc1.writer.writeString(DrawingNamespaces.qualify(s, s1), s2);
    }

    public static void writeRangeValue(XmlElementWriter jd, LruCache<Object> values, int i1, int i2, String s) {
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
            s2 = ColorConverter.toHex((Color2) (Object) s1);
        } else {
            jd.writeAttribute(s, s1);
            return;
        }
        jd.writeIfNotEmpty(s, s2);
    }

    public static void applyListStyle(CellNode q_) {
        WriteOptions ka1 = q_.getDocument().getWriteOptions();
        // Without write options, the cell is left unchanged.
        if (ka1 == null) {
            return;
        }
        CellProperties q0 = q_.cellProps;
        if (q0.hasProperty(3170)) {
            resolveFonts(q0.getCellStyle(), ka1);
        }
        int[] ids = CellProperties.PROPERTY_IDS;
        // Every listed property is cast to CellBorder, so each one must hold a CellBorder or null.
        for (int i1 : ids) {
            applyDefinition((CellBorder) q0.getProperty(i1), ka1);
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
        String s = StringCodec.getInstance(true).decode(bs);
        zu.stream.seek(start + i1);
        return s;
    }

    public static void applySoftEdge(BitmapImage yw1, int i1) {
        ImageSource wi1 = new BitmapImage(
                yw1.getWidth(), yw1.getHeight(), 96.0f, 96.0f);
        try {
            Rect2 srcRect = new Rect2(0, 0, yw1.getWidth(), yw1.getHeight());
            Rect2 dstRect = new Rect2(0, 0, yw1.getWidth(), yw1.getHeight());
            ImageDrawer.draw(yw1.bitmap, srcRect, wi1.bitmap, dstRect);
            ImageEffect eq1 = new ImageEffect();
            eq1.setMatrix(BitArrays.createAlphaMatrix(50));
            wi1.bitmap = BitmapUtils.applyEffect(wi1.bitmap, eq1);
            // Draw nine offset copies back onto the source, starting at slot i1 (mod 9).
            Rect2 r3 = new Rect2(0, 0, yw1.getWidth(), yw1.getHeight());
            int i3;
            // i3 is assigned inside the second element, and Java evaluates array initializers left
            // to right, so every later use of i3 sees -i1. i1 is both the pixel offset of the
            // copies and the starting slot.
            Rect2[] rects = {
                    new Rect2(i1, i1, yw1.getWidth(), yw1.getHeight()),
                    new Rect2((i3 = -i1), i3, yw1.getWidth(), yw1.getHeight()),
                    new Rect2(i1, i3, yw1.getWidth(), yw1.getHeight()),
                    new Rect2(i3, i1, yw1.getWidth(), yw1.getHeight()),
                    new Rect2(0, 0, yw1.getWidth(), yw1.getHeight()),
                    new Rect2(0, i3, yw1.getWidth(), yw1.getHeight()),
                    new Rect2(0, i1, yw1.getWidth(), yw1.getHeight()),
                    new Rect2(i3, 0, yw1.getWidth(), yw1.getHeight()),
                    new Rect2(i1, 0, yw1.getWidth(), yw1.getHeight())
            };
            for (int index = 0; index < 9; index++) {
                // Slots wrap modulo 9. With i1 = 2 the order is 2..8, then 0 and 1. i1 must not be
                // negative, because the first slot would then index before the array.
                int slot = i1 + index;
                if (slot >= 9) slot %= 9;
                Rect2 r5 = rects[slot];
                ImageDrawer.draw(wi1.bitmap, r3, yw1.bitmap, r5);
            }
        } finally {
            // The temporary image is released even when a draw or the effect throws.
            wi1.release();
        }
    }

    public static Drawable createPatternFill(byte[] bs, byte[] bs1, Color2 kq1, Color2 kq2, float p0) {
        // bs1 takes precedence over bs. When both are null, a solid brush of kq1 at full alpha is
        // returned instead of a pattern.
        if (bs1 != null) bs = bs1;
        if (bs == null) return new BrushValue(applyAlpha(kq1, 1.0));
        Shape2 shape = new Shape2(bs, 0);
        shape.tiled = true;
        shape.colors = new Color2[]{Color2.WHITE, kq1, Color2.BLACK, kq2};
        shape.angle = p0;
        // The pattern tile is drawn at three quarters of its size in both directions.
        shape.getMatrix().scale(3.0f / 4.0f, 3.0f / 4.0f, 0);
        return shape;
    }

    public static void writeReflectionEffect(ShapeAttributes bh1, WriteContext nc1, boolean z) {
        // Mode z selects the w14 namespace for both the element and its attributes. Otherwise the
        // a namespace is used.
        String s = z ? "w14" : "a";
        String s1 = MessageFormatter.format("{0}:reflection", s);
        boolean z1 = nc1.getMode() == 2;
        XmlWriter l = nc1.writer;
        l.startElement(s1);
        l.writeNumber(DrawingNamespaces.qualify(s, "blurRad"), bh1.y);
        l.writeString(DrawingNamespaces.qualify(s, "stA"), ColorStopUtil.formatValue(bh1.v0, z1));
        l.writeString(DrawingNamespaces.qualify(s, "stPos"), ColorStopUtil.formatValue(bh1.x0, z1));
        l.writeString(DrawingNamespaces.qualify(s, "endA"), ColorStopUtil.formatValue(bh1.u0, z1));
        l.writeString(DrawingNamespaces.qualify(s, "endPos"), ColorStopUtil.formatValue(bh1.w0, z1));
        l.writeNumber(DrawingNamespaces.qualify(s, "dist"), bh1.n0);
        l.writeNumber(DrawingNamespaces.qualify(s, "dir"), bh1.m0.x);
        l.writeNumber(DrawingNamespaces.qualify(s, "fadeDir"), bh1.y0.x);
        l.writeString(DrawingNamespaces.qualify(s, "sx"), ColorStopUtil.formatValue(bh1.r0, z1));
        l.writeString(DrawingNamespaces.qualify(s, "sy"), ColorStopUtil.formatValue(bh1.s0, z1));
        l.writeNumber(DrawingNamespaces.qualify(s, "kx"), bh1.p0.x);
        l.writeNumber(DrawingNamespaces.qualify(s, "ky"), bh1.q0.x);
        l.writeString(DrawingNamespaces.qualify(s, "algn"), EnumValues.toXmlName(bh1.o0));
        // rotWithShape is written only when false.
        if (!bh1.t0) {
            l.writeBool(
                    DrawingNamespaces.qualify(s, "rotWithShape"), bh1.t0);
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
        qe.addNode(bookmark);
    }

    public static void addGradientStops(GradientFill e, Color2 kq1, Color2 kq2) {
        // The stops run kq1, kq2, kq1, so the gradient starts and ends on the same color.
        ColorValue d = new ColorValue(kq1);
        BitmapUtils.addStop(e.stops, d);
        e.stops.size();
        ColorValue d2 = new ColorValue(kq2);
        BitmapUtils.addStop(e.stops, d2);
        e.stops.size();
        ColorValue d3 = new ColorValue(kq1);
        BitmapUtils.addStop(e.stops, d3);
        e.stops.size();
    }

    public static Flag createBorder(Rectangle q_, CellStyle k) {
        // An empty rectangle or an invisible style yields null rather than an empty flag.
        if (q_.isEmpty() || !k.isVisible()) return null;
        Flag eh1 = Flag.forRect(q_);
        Color2 kq1 = k.getColor();
        Color2 defaultColor = ColorTable.DEFAULT_COLOR;
        if (kq1.isTransparent()) kq1 = ColorTable.DEFAULT_COLOR;
        Color2 kq2 = k.getSecondaryColor();
        if (kq2.isTransparent()) kq2 = Color2.BLACK;
        int c = k.getPatternCode();
        Drawable lq1;
        if (kq1.isTransparent() && (c == 65535 ||
                c == 0)) {
            // With no fill, the flag is returned with a null drawable.
            lq1 = null;
        } else {
            long[] patterns = PatternTable.PATTERNS;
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
            // Pattern codes 14 through 25 each map to a fixed byte-pattern index. Every other code
            // becomes a gradient whose angle comes from the code.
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
                lq1 = new ByteSource(i1, kq2, kq1);
            } else {
                double m = PatternTable.getFillAngle(k.getPatternCode());
                lq1 = new BrushValue(PatternTable.createGradient(kq2, kq1, m));
            }
        }
        eh1.drawable = lq1;
        return eh1;
    }

    public static void writeOuterShadow(GeometryTransform jh1, WriteContext nc1, boolean z) {
        String s = z ? "w14" : "a";
        String s1 = (z
                ? "w14:shadow"
                : "a:outerShdw");
        boolean z1 = nc1.getMode() == 2;
        XmlWriter l = nc1.writer;
        l.startElement(s1);
        l.writeNumber(DrawingNamespaces.qualify(s, "blurRad"), jh1.m0);
        l.writeNumber(DrawingNamespaces.qualify(s, "dist"), jh1.o0);
        // Direction and skew values are converted to angles before writing. The color is written
        // inside the element, before it is closed.
        l.writeNumber(DrawingNamespaces.qualify(s, "dir"),
                MathUtil2.toAngle(jh1.n0.x, 0));
        l.writeString(DrawingNamespaces.qualify(s, "sx"), ColorStopUtil.formatValue(jh1.s0, z1));
        l.writeString(DrawingNamespaces.qualify(s, "sy"), ColorStopUtil.formatValue(jh1.t0, z1));
        l.writeNumber(DrawingNamespaces.qualify(s, "kx"),
                MathUtil2.toAngle(jh1.q0.x, 0));
        l.writeNumber(DrawingNamespaces.qualify(s, "ky"),
                MathUtil2.toAngle(jh1.r0.x, 0));
        l.writeString(DrawingNamespaces.qualify(s, "algn"), EnumValues.toXmlName(jh1.p0));
        if (!jh1.u0) {
            l.writeBool(DrawingNamespaces.qualify(s, "rotWithShape"), jh1.u0);
        }
        writeColor(s, jh1.y, nc1);
        l.endElement(false);
    }

    /**
     * True when the root document is a {@link Document2} whose mode is 10, 11, 12 or 30.
     */
    public static boolean isAnchorable(EditNode t1) {
        Document2 b2 = null;
        Class<Document2> clazz = Document2.class;
        Document3 c3 = t1.getRootDocument();
        // Roots that are not Document2 are never anchorable.
        if (clazz.isInstance(c3)) {
            b2 = (Document2) c3;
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
    public static double toDoubleOrZero(StyleProperty k) {
        if (k == null) return 0.0;
        double j = NumberParser.toDouble(k.value);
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
                    ((LayoutBox2) ((LayoutParent) ee.owner).context).startNode)
                    .totalWidth - ee.getRightEdge();
        }
        processNestedFrames(ee);
        ee.finishLayout();
        // MatchState runs only when finishLayout left the cell not laid out. layoutDone is set
        // either way.
        if (!ee.isLaidOut()) {
            new MatchState().start(ee, 1073741823, true, false);
        }
        ee.layoutDone = true;
        Part.requestUpdateA(ee);
    }

    public static XmlWriter appendFormattedElement(WriteContext nc1, String s, String s1, String s2, Holder<String> a_) {
        // s2 is a pattern whose {0} is replaced by the namespace registered for prefix s.
        String s3 = MessageFormatter.format(s2, nc1.getNamespace(s));
        return nc1.startFormattedElement(nc1.writer.namespacePrefix, s3, s1,
                s, a_);
    }

    public static void writeGlowEffect(GlowAttributes oh1, WriteContext nc1, boolean z) {
        String s = z ? "w14" : "a";
        String s1 = MessageFormatter.format("{0}:glow", s);
        XmlWriter l = nc1.writer;
        l.startElement(s1);
        l.writeNumber(DrawingNamespaces.qualify(s, "rad"), oh1.m0);
        writeColor(s, oh1.y, nc1);
        l.endElement(false);
    }

    public static ShapeTypeInfo createQuad(double d, double d2, double d3, double d4) {
        ShapeTypeInfo vw1 = new ShapeTypeInfo();
        EffectSet si1 = new EffectSet();
        // The first three values go into the effect set and the fourth onto the info itself.
        vw1.n0 = si1;
        si1.x = new RotationSpec(d);
        si1.y = new RotationSpec(d2);
        si1.m0 = new RotationSpec(d3);
        vw1.x = new RotationSpec(d4);
        return vw1;
    }

    public static void writeBorderRtf(Disposable av1, CellBorder l_) {
        TagWriter writer = av1.writer;
        int i1;
        if (l_.isThick()) {
            int j = l_.getKind();
            TabAlignments alignments = TabAlignmentTable.alignments;
            // Thick borders are written as art borders with the kind shifted down by 63. Other
            // borders use a named style and a width in twips.
            writer.writeAttr("\\brdrart", j - 63);
            // The factor equals 79/31, and the cast truncates. For example, a width of 3.1 gives
            // 7.9, which is written as 7.
            i1 = (int) (l_.getWidth() * 2.5483870967741935);
        } else {
            int j = l_.getKind();
            writer.writeTag(BorderStyleNames.INSTANCE.nameFor(j));
            i1 = GeometryUtil.toTwips(l_.getWidth());
        }
        writer.writeAttr("\\brdrw", i1);
        writer.writeAttr("\\brdrcf", av1.colorIndex(l_.getStyle()));
        writer.writeAttr("\\brsp",
                GeometryUtil.toTwips(l_.getTextDistance()));
        if (l_.isHidden()) writer.writeTag("\\brdrframe");
        if (l_.isShadowed()) writer.writeTag("\\brdrsh");
    }
}
