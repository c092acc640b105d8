package app.layout;

import app.codec.BinaryInput;
import app.codec.BitArrays;
import app.codec.BitmapImage;
import app.codec.ByteAccumulator;
import app.codec.CharUtil;
import app.codec.Color2;
import app.codec.ColorFilter;
import app.codec.GeometryUtil;
import app.codec.GradientFill;
import app.codec.GradientStop;
import app.codec.LruCache;
import app.codec.MathUtil;
import app.codec.Rectangle;
import app.codec.StringUtil;

public final class LabelUtil {
    public static LruCache<ShapeTypeInfo> cache;

    // Only replaces the stored color when one channel differs by more than 3.
    public static void snapToPoint(ByteBuffer2 p, WriteOptions zf) {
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
        Color2 current = p.getColor();
        int n = Math.abs(current.red() - resolved.red());
        int n2 = Math.abs(current.green() - resolved.green());
        int n3 = Math.abs(current.blue() - resolved.blue());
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
                os.dispose();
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

    public static RunFormat getRunFormat(DocumentNode node) {
        // Returns null for any other node type, including null.
        return node instanceof FormattedRun ? ((FormattedRun) node).getFormat()
                : node instanceof FieldStart ? ((FieldStart) node).format
                : node instanceof FieldSeparator ? ((FieldSeparator) node).format
                : node instanceof FieldEnd ? ((FieldEnd) node).format
                : node instanceof SpecialChar ? ((SpecialChar) node).format
                : node instanceof ContentControl ? ((ContentControl) node).format : null;
    }

    // Presets 6-17 map onto pattern indices 2-13; 4, 28, 29, 46, 49, 51 and 20-25 leave the colors unset.
    public static CellStyle buildFenceLayout(int preset, Color2 startColor, Color2 endColor) {
        CellStyle style = new CellStyle();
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
                    // ensureWritable precedes every field write on a style in this class, and new
                    // field writes should keep that pairing.
                    style.ensureWritable();
                    style.pattern = position;
                    style.ensureWritable();
                    style.foreColor = startColor;
                    break;
                case 20: case 21: case 22: case 23: case 24: case 25:
                    return style;
                // Presets outside 6-17 and 20-25 get only the back color.
                default:
                    break;
            }
            style.ensureWritable();
            style.backColor = endColor;
        }
        return style;
    }

    public static void applyGradientStops(ContainerShape element, GradientFill fill) {
        GradientStop[] gradientStopArray;
        if (hasNoData(element.getGradient())) {
            GradientSpec ls = element.getGradient();
            Color2 color = ls.getStartColor();
            Color2 color2 = LayoutUtil.resolveThemeColor(ls.getEndColorSpec(), element);
            Color2 startColor = applyAlpha(color, ls.getStartOpacity());
            Color2 endColor = applyAlpha(color2, ls.getEndOpacity());
            // Six evenly spaced stops, 0.2 apart, interpolated between the two opacity-adjusted
            // colors.
            gradientStopArray = new GradientStop[6];
            gradientStopArray[0] = new GradientStop(startColor, 0.0f);
            gradientStopArray[1] = new GradientStop(BitArrays.lerpColor(startColor, endColor, 0.2f), 0.2f);
            gradientStopArray[2] = new GradientStop(BitArrays.lerpColor(startColor, endColor, 0.4f), 0.4f);
            gradientStopArray[3] = new GradientStop(BitArrays.lerpColor(startColor, endColor, 0.6f), 0.6f);
            gradientStopArray[4] = new GradientStop(BitArrays.lerpColor(startColor, endColor, 0.8f), 0.8f);
            gradientStopArray[5] = new GradientStop(endColor, 1.0f);
            fill.stops = LabelUtil.rotateGradientStops(gradientStopArray, ls);
            return;
        }
        GradientSpec ls = element.getGradient();
        StyleSlot[] slots = ls.getStops();
        int n = slots.length;
        gradientStopArray = new GradientStop[n];
        int i = 0;
        while (i < n) {
            // Slot positions are in 1/65536 units, so 32768 becomes 0.5. The float cast keeps e at
            // the precision stored in the stop.
            double e = (double) ((float) ((double) slots[i].position / 65536.0));
            double h = (double) ls.getEndOpacity();
            double a = (double) ls.getStartOpacity();
            // Opacity is interpolated across position: e = 0 gets the end opacity, e = 1 the start
            // opacity. With start 1.0 and end 0.5, a stop at 0.5 gets 0.75.
            Color2 color = applyAlpha(slots[i].color, (a - h) * e + h);
            gradientStopArray[i] = new GradientStop(color, (float) e);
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
            GradientStop[] gradientStopArray2 = new GradientStop[i];
            int offset = 0;
            if (gradientStopArray[0].position > 0.0f) {
                // The leading pad repeats the first color at 0, and the trailing pad repeats the
                // last color at 1. Stops at 0.25 and 0.75 become 0, 0.25, 0.75 and 1.
                gradientStopArray2[0] = new GradientStop(gradientStopArray[0].color, 0.0f);
                offset = 1;
            }
            BitArrays.copyArray(gradientStopArray, 0, gradientStopArray2, offset, n);
            if (gradientStopArray[n - 1].position < 1.0f) {
                gradientStopArray2[i - 1] = new GradientStop(gradientStopArray[n - 1].color, 1.0f);
            }
            gradientStopArray = gradientStopArray2;
        }
        fill.stops = LabelUtil.rotateGradientStops(gradientStopArray, ls);
    }

    // Writes the math control properties group only when there is something in it.
    public static void writeCtrlProps(ByteBuffer2 map, Disposable context) {
        // An empty map writes nothing, not even an empty group.
        if ((map.getCount() != 0) == false) {
            return;
        }
        TagWriter writer = context.writer;
        writer.openGroup();
        writer.writeControlWord("\\mctrlPr");
        context.propertyWriter.write(map);
        writer.closeGroup();
    }

    public static CellStyle readMathChar(BinaryInput charset, CellStyle si) {
        if (si == null) {
            si = new CellStyle();
        }
        Color2 foreColor = ColorIndexer.lookup(charset.readByte());
        si.ensureWritable();
        si.foreColor = foreColor;
        Color2 backColor = ColorIndexer.lookup(charset.readByte());
        si.ensureWritable();
        si.backColor = backColor;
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
        si.ensureWritable();
        si.pattern = n;
        // An automatic pattern clears both colors just read, so it overrides the two color bytes.
        if (si.getPattern() == 0xFFFF) {
            Color2 emptyBack = Color2.EMPTY;
            si.ensureWritable();
            si.backColor = emptyBack;
            Color2 emptyFore = Color2.EMPTY;
            si.ensureWritable();
            si.foreColor = emptyFore;
        }
        return si;
    }

    // Packed layout: bits 0-4 fore color, bits 5-9 back color, bits 10-15 pattern.
    public static CellStyle readMathAlign(BinaryInput i, CellStyle si) {
        if (si == null) {
            si = new CellStyle();
        }
        int n = i.readShort() & 0xFFFF;
        Color2 foreColor = ColorIndexer.lookupPacked(n & 31);
        si.ensureWritable();
        si.foreColor = foreColor;
        // 992 is 0x3E0, which selects bits 5-9.
        Color2 backColor = ColorIndexer.lookupPacked((n & 992) >> 5);
        si.ensureWritable();
        si.backColor = backColor;
        si.ensureWritable();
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
                    ShapeNode ge2 = (ContainerShape) ge.cloneNode(false);
                    ge2.setStartIndex(n2);
                    ge2.setIndex(0);
                    ChildList children = ((Document2) ge.getDocument()).getRoot().getBody().getChildren();
                    children.insertAfter(ge2, children.tail, true);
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
        SdtProperties fx2 = (SdtProperties) sdtPr.properties;
        // Missing font names are replaced with the defaults before the glyph is chosen, so the
        // char code never comes from a state with no font name.
        if (!StringUtil.hasText(fx2.checkedState.font)) {
            fx2.checkedState = CheckboxGlyph.DEFAULT_CHECKED;
        }
        if (!StringUtil.hasText(fx2.uncheckedState.font)) {
            fx2.uncheckedState = CheckboxGlyph.DEFAULT_UNCHECKED;
        }
        TextChunk chunk = (TextChunk) sdtPr.findChild(21, 0, true);
        CheckboxGlyph glyph = fx2.checked ? fx2.checkedState : fx2.uncheckedState;
        String text = Character.toString((char) glyph.charCode);
        // An existing chunk only gets its text replaced. The fonts below are set only on a newly
        // created chunk.
        if (chunk != null) {
            chunk.setText(text);
            return;
        }
        TextNode node = new TextChunk(sdtPr.getDocument(), text);
        ByteBuffer2 props = node.properties;
        props.setAsciiFont("MS Gothic");
        props.setHighAnsiFont("MS Gothic");
        props.setEastAsianFont("MS Gothic");
        props.setComplexScriptFont("MS Gothic");
        props.set(400, 1);
        LabelUtil.insertContent(sdtPr, node);
    }
}
