package app.layout;

import app.codec.AlignmentUtil;
import app.codec.BitArrays;
import app.codec.ByteAccumulator;
import app.codec.CharUtil;
import app.codec.CodePageEncoding;
import app.codec.Color2;
import app.codec.DataWriter;
import app.codec.IntMap;
import app.codec.LruCache;
import app.codec.MathUtil;
import app.codec.MathUtil2;
import app.codec.NameTree;
import app.codec.StringUtil;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Objects;

public final class LabelUtil {

    public static FillBase createShapeFill(ShapeSource source, int fillType, boolean isChart) {
        // A suppressed source yields no fill for types 1..3 only. Solid and gradient types ignore
        // suppression.
        if (source.isFillSuppressed() && (fillType == 3 || fillType == 2 || fillType == 1)) {
            return new EmptyItem();
        }
        switch (fillType) {
            case 0:
            case 9:
                return createSolidFill(source, false);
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
                int focus = ((Frame2) shape).getGradientGeometry().getFocus();
                IntMap stopsByPosition = new IntMap();
                int startAlpha = (Integer) shape.getProperty(386);
                int endAlpha = (Integer) shape.getProperty(388);
                boolean legacy = source.getShape().isLegacy();
                GradientFill gradient = new GradientFill();
                Frame2 frame = (Frame2) shape;
                GradientGeometry geometry = frame.getGradientGeometry();
                int radial = (fillType == 5 || fillType == 6) ? 1 : 0;
                boolean rotateWithShape = (Boolean) shape.getProperty(442);
                // Legacy shapes never mirror, whatever the rotate-with-shape property says.
                gradient.mirrored = legacy ? false : rotateWithShape;
                FillStyleBase style;
                // The path style is used for radial types 5 and 6, and for non-legacy shapes, but
                // never for type 7. Legacy linear gradients fall back to the linear style.
                if (fillType != 7 && (radial != 0 || !legacy)) {
                    PathShape pathShape = new PathShape();
                    Object shadeType = shape.propertyMap.get(412);
                    pathShape.mode = (shadeType != null && !ShapeChecks.isSpecialShape(shape) && ((Integer) shadeType).intValue() == 1073741835) | fillType == 5 | legacy ? 2 : 0;
                    pathShape.fillRect = new AffineMatrix(geometry.getFillLeft(), geometry.getFillTop(), 1.0d - geometry.getFillLeft(), 1.0d - geometry.getFillTop());
                    style = pathShape;
                } else {
                    MathLineProps mathLineProps = new MathLineProps();
                    mathLineProps.scaled = fillType == 7;
                    style = mathLineProps;
                }
                gradient.fallback = style;
                gradient.fallbackOverridden = true;
                Color2 otherColor = geometry.getStartColor();
                Color2 endColor = NodeFactory.resolveColor(geometry.getEndColor(), frame);
                GradientGeometry currentGeometry = frame.getGradientGeometry();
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
                StyleSlot[] slots = (StyleSlot[]) shape.getProperty(407);
                Color2 firstColor = reversed != 0 ? endColor : otherColor;
                if (reversed == 0) {
                    otherColor = endColor;
                }
                // With a focus below 100 the gradient is symmetric, so both end stops share the
                // first colour and the focus stop holds the other colour.
                Color2 lastColor = focus < 100 ? firstColor : otherColor;
                stopsByPosition.put(0, new GradientStop(0.0d, ColorBase.fromColor(firstColor)));
                stopsByPosition.put(65536, new GradientStop(1.0d, ColorBase.fromColor(lastColor)));
                int focusPosition;
                if (focus < 100) {
                    double fraction = focus / 100.0d;
                    // Positions are keyed in 1/65536 units. Focus 50 gives a stop at 32768 with
                    // fraction 0.5.
                    focusPosition = MathUtil.round(65536.0d * fraction);
                    stopsByPosition.put(focusPosition, new GradientStop(fraction, ColorBase.fromColor(otherColor)));
                } else {
                    focusPosition = 65536;
                }
                if (slots != null) {
                    double fraction = focus / 100.0d;
                    int focusLimit = (int) MathUtil2.roundHalfUp(65536.0d * fraction);
                    for (StyleSlot slot : slots) {
                        ColorBase color = ColorBase.fromColor(slot.target);
                        int position;
                        GradientStop stop;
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
                            stop = new GradientStop(position / 65536.0d, color);
                            stopsByPosition.put(mirrorPosition, new GradientStop(mirrorPosition / 65536.0d, color.copy()));
                        } else {
                            position = slot.count;
                            if (reversed != 0) {
                                position = 65536 - position;
                            }
                            stop = new GradientStop(position / 65536.0d, color);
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
                ArrayList<GradientStop> stops = new ArrayList<>();
                LruCache cache = new LruCache<>(0);
                double focusFraction = focusPosition / 65536.0d;
                double opacity = (flipped != 0 ? endAlpha : startAlpha) / 65536.0d;
                int lastIndex = -1;
                // Spreads the two alpha values across the stops. Opacity moves linearly from the
                // start-side alpha to the end-side alpha over the span up to the focus. Each stop
                // takes the opacity reached before its own segment is added.
                for (int index = 0; index < stopsByPosition.count; index++) {
                    GradientStop stop = (GradientStop) stopsByPosition.valueAt(index);
                    // Once opacity has already reached the end-side alpha, later stops other than
                    // the focus stop get no new value. They only receive a copy of an alpha
                    // modifier cached for an earlier stop index.
                    if (MathUtil.nearlyEqual(opacity, (flipped != 0 ? startAlpha : endAlpha) / 65536.0d)
                            && !BitArrays.areEqual(stop, stopsByPosition.get(focusPosition)) && endAlpha != startAlpha) {
                        if (--lastIndex >= 0 && cache.indexOfKey(lastIndex) >= 0) {
                            ColorModifier modifier = (AlphaModifier) cache.get(lastIndex);
                            BitmapUtils.addItem(stop.getColor().getModifiers(), modifier.copy());
                        }
                    } else {
                        // Alpha work is skipped only when both ends are exactly 65536, which is
                        // fully opaque in these 1/65536 units.
                        if ((flipped != 0 ? endAlpha : startAlpha) != 65536 || (flipped != 0 ? startAlpha : endAlpha) != 65536) {
                            double span = focusFraction - ((GradientStop) stopsByPosition.get(0)).distance;
                            GradientStop current = (GradientStop) stopsByPosition.valueAt(index);
                            double start = current.distance;
                            double end = index < stopsByPosition.count - 1 ? ((GradientStop) stopsByPosition.valueAt(index + 1)).distance : start;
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
                                ColorModifier modifier = new AlphaModifier();
                                modifier.value = stopOpacity;
                                BitmapUtils.addItem(current.getColor().getModifiers(), modifier);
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
                FillStyleBase fallback = gradient.getFallback();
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

    public static void writeEffectList(EffectList effectList, WriteContext context, boolean force) {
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
            writer.writeAttributeIfNotDefault("type", EnumValues.EFFECT_CONTAINER_TYPES.getName(containerType, "sib"), "sib");
        }
        if (effectList != null) {
            LruCache effects = effectList.effects;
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
                    if (index >= effects.size) {
                        index = -1;
                        found = false;
                        break;
                    }
                    if (effects.hashes[index] >= 0) {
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
                switch (entry.getEffectType()) {
                    case 0:
                        DrawingWriter.writeAttributes(((CopyableAttributes) entry).attrs, context);
                        continue;
                    case 1: {
                        InnerShadowEffect innerShadow = (InnerShadowEffect) entry;
                        XmlWriter shadowWriter = context.writer;
                        shadowWriter.startElement("a:innerShdw");
                        shadowWriter.writeValueAttribute("blurRad", innerShadow.blurRadius);
                        shadowWriter.writeValueAttribute("dist", innerShadow.distance);
                        shadowWriter.writeValueAttribute("dir", innerShadow.direction.degrees);
                        writeColor("a", innerShadow.color, context);
                        shadowWriter.endElement(false);
                        continue;
                    }
                    case 2: {
                        PresetShadowEffect presetShadow = (PresetShadowEffect) entry;
                        XmlWriter shadowWriter = context.writer;
                        shadowWriter.startElement("a:prstShdw");
                        int preset = presetShadow.preset;
                        shadowWriter.writeAttribute("prst", EnumValues.PRESET_SHADOW_TYPES.getName(preset, ""));
                        shadowWriter.writeValueAttribute("dist", presetShadow.distance);
                        shadowWriter.writeValueAttribute("dir", MathUtil2.roundTo(presetShadow.direction.degrees, 0));
                        writeColor("a", presetShadow.color, context);
                        shadowWriter.endElement(false);
                        continue;
                    }
                    case 3: {
                        SoftEdgeEffect softEdge = (SoftEdgeEffect) entry;
                        XmlWriter edgeWriter = context.writer;
                        if (edgeWriter.startElementWithAttribute("a:softEdge", "rad", softEdge.radius)) {
                            edgeWriter.endElement(false);
                        }
                        continue;
                    }
                    case 4:
                        DrawingWriter.writeFillOverlay(((FillOverlayEffect) entry).fill, context);
                        continue;
                    case 5:
                        writeOuterShadow((OuterShadowEffect) entry, context, false);
                        continue;
                    case 6:
                        writeGlow((GlowEffect) entry, context, false);
                        continue;
                    case 7:
                        writeBlur((BlurEffect) entry, context, false);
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
        boolean valid = CharUtil.isValidCodePoint(codePoint);
        int excluded = 1;
        boolean invalid = !valid;
        if (!CharUtil.isSupplementary(codePoint)) {
            char ch = (char) codePoint;
            if (!(CharUtil.isControl(ch) || CharUtil.isNonCharacter(ch))) {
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

    public static void applyColor(MathTextElement element, CellStyle style, RtfControlToken token) {
        Color2 color = element.palette.getColor(token.getParameter());
        // The style is marked as modified before the colour is assigned.
        style.markModified();
        style.color = color;
    }

    public static FillBase buildBackgroundFill(ShapeSource source, Shape shape) {
        FillTarget target = (FillTarget) shape.parentFrame;
        FillBase fill = new EmptyItem();
        ShapeSourceRow row = (ShapeSourceRow) source;
        if (isSpecialOp(row.shape)) {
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
                fill = new SolidFillHolder(ColorBase.fromColor(new Color2(255, 255, 255, 255)));
            }
            writeFillExtension(target, fill);
        } else {
            boolean filled = (Boolean) row.shape.getProperty(443);
            int fillType = (Integer) row.shape.getProperty(384);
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
        int nodeType = properties.getNodeType();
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

    public static void setParentNode(TransformedShape shapeProperties, Shape shape) {
        // Top-level shapes of unknown type attach to the canvas document, and nested ones of
        // unknown type attach nowhere.
        if (shape.isUnknownType() && ((GroupShape) shape).getNestingLevel() == 0) {
            ((CanvasElement) shape.parentFrame).document = shapeProperties;
        }
        if (!shape.isUnknownType()) {
            ((BaseShapeProperties) shape.parentFrame).shapeProperties = shapeProperties;
        }
    }

    public static void writeTabStops(WordFibReader reader, DataWriter writer, ItemRegistry registry) {
        if (registry.items.count == 0) {
            return;
        }
        // Offset and length are only updated when at least one item exists. An empty registry
        // leaves the previous values in place.
        reader.fib.tabStops.offset = (int) writer.stream.getPosition();
        writer.writeShort((short) registry.items.count);
        for (int index = 0; index < registry.items.count; index++) {
            PropertyBag3 item = registry.getItem(index);
            writer.writeInt(item.level);
            writer.writeInt(item.mode);
            writer.writeInt(item.kind);
            // Values are buffered separately because the mask and the byte length must precede
            // them in the output.
            DataWriter valueWriter = new DataWriter(new ByteAccumulator(0));
            ParagraphState state = item.getParagraphState();
            // The bitwise OR does not short-circuit, so all eight values are written in this fixed
            // order. Each present value sets its bit, from 1 for the first id up to 128 for the
            // last.
            int mask = 0 | (writeOptionalValue(valueWriter, state, 1592) ? 1 : 0) | (writeOptionalValue(valueWriter, state, 1593) ? 2 : 0) | (writeOptionalValue(valueWriter, state, 1594) ? 4 : 0) | (writeOptionalValue(valueWriter, state, 1595) ? 8 : 0) | (writeOptionalValue(valueWriter, state, 1360) ? 16 : 0) | (writeOptionalValue(valueWriter, state, 1380) ? 32 : 0) | (writeOptionalValue(valueWriter, state, 1350) ? 64 : 0) | (writeOptionalValue(valueWriter, state, 1370) ? 128 : 0);
            int flags = item.flags;
            if (flags != 0) {
                valueWriter.writeShort((short) flags);
                mask |= 256;
            }
            writer.writeShort((short) mask);
            // An item with nothing set writes only its mask, with no length and no value bytes.
            if (mask != 0) {
                writer.writeShort((short) valueWriter.stream.getLength());
                byte[] bs = ((ByteAccumulator) valueWriter.stream).toByteArray();
                writer.stream.write(bs, 0, bs.length);
            }
        }
        reader.fib.tabStops.length = (int) (writer.stream.getPosition() - reader.fib.tabStops.offset);
    }

    public static void writeNullTerminatedString(String s, DataWriter writer) {
        CodePageEncoding encoding = CodePageRegistry.defaultEncoding;
        // The length prefix counts one extra unit for the terminator.
        writer.writeInt(s.length() + 1);
        writeUtf16String(s, writer);
    }

    public static StreamEntry createGradientShader(DataCell cell, float minWidth, float extent, int index, MetricsSource metrics, LabelStyle style, LayoutState state) {
        // The width used is the larger of minWidth and the measured width of the run at this
        // index.
        return layoutText(cell, Math.max(minWidth, TextFactory.measureWidth(TextFactory.getRun(cell, index), metrics, state)), extent, index, metrics, style, state);
    }

    public static void applyBackgroundFill(TransformedShape shapeProperties, Shape shape, ShapeSource source) {
        // Precedence groups this as (non-native background) or property 508. In that case only
        // chart contexts record their current properties under the extension.
        if (!source.isNative() && source.getShape().isBackground() || (Boolean) source.getShape().getProperty(508)) {
            if (source.isChart()) {
                Class<ChartContext> contextClass = ChartContext.class;
                ShapeWrapper parent = shape.parentFrame;
                BaseShapeProperties chartContext = (ChartContext) (!contextClass.isInstance(parent) ? null : parent);
                if (chartContext != null) {
                    TransformedShape original = chartContext.getShapeProperties();
                    ExtensionEntry entry = new ExtensionEntry("{91240B29-F687-4F45-9708-019B960494DF}", null);
                    entry.value = original;
                    registerRelation(chartContext, entry);
                }
            }
        } else {
            ShapeWrapper parent = shape.parentFrame;
            ExtensionEntry entry = new ExtensionEntry("{91240B29-F687-4F45-9708-019B960494DF}", null);
            entry.value = shapeProperties;
            registerRelation((ExtensionTarget) parent, entry);
            // The original properties move into the parent's extension, and the shape is given
            // fresh properties whose property 9 is empty.
            shapeProperties = new TransformedShape();
            shapeProperties.setProperty(9, new EmptyItem());
        }
        setParentNode(shapeProperties, shape);
    }
}
