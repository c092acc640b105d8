package app.layout;

import app.util.BitmapUtils;
import app.codec.BrushValue;
import app.codec.Color2;
import app.codec.GeometryUtil;
import app.layout.core.ImageResources;
import app.codec.LruCache;
import app.codec.MathUtil;
import app.codec.MathUtil2;
import app.layout.core.Messages;
import app.layout.core.ResolvedFill;
import app.layout.core.UnitConverter;
import app.util.calc.TextMathUtils;
import java.util.Objects;

public final class LabelUtil {
    public static LruCache<ShapeTypeInfo> shapeTypeCache;

    /**
     * The input is converted by kind. Groups recurse into their children. The method returns null
     * for a childless group and for unhandled kinds, so callers must accept null. convertPictures
     * only affects kind 2.
     */
    public static Shape convertShape(Shape shape, PlotState plotState, boolean convertPictures) {
        byte flags = shape.flags;
        int kind = shape.data.getKind();
        // For kinds 0, 2 and 8 this phase writes into the input shape's own property map. The
        // second phase then builds its result from those updated properties.
        if (kind == 0 || kind == 2 || kind == 8) {
            ShapeContext shapeContext = new ShapeContext(shape);
            DrawingProperties drawingProperties = shape.properties;
            // An empty property map receives entry 4099 before anything else is written.
            if (drawingProperties.getEntryCount() == 0) {
                drawingProperties.set(4099, Boolean.TRUE);
            }
            BaseShapeProperties baseShapeProperties = (BaseShapeProperties) shapeContext.shapeData;
            switch (shapeContext.shape.data.getKind()) {
                case 0:
                case 8:
                    ChartContext chartContext = (ChartContext) baseShapeProperties;
                    StyleReference styleReference = chartContext.styleReference;
                    if (styleReference != null) {
                        PropertyContainer resolved = styleReference.getStyleEntry().getProperties();
                        if (drawingProperties.getRaw(138) == null) {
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
                        LruCache entries = baseShapeProperties.getEffects().entries;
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
                                if (entries.hashes[index] >= 0) {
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
                            if (entry.getType() != 6) {
                                continue;
                            }
                            DictEntryTypeSix entryTypeSix = (DictEntryTypeSix) entry;
                            drawingProperties.put(574, Boolean.TRUE);
                            drawingProperties.put(512, 2);
                            Color2 shadowColor = entryTypeSix.color.resolve(shapeContext.shape.getDocument().getTheme(), null);
                            // Alpha is scaled to 0..1 before the fixed conversion; for example,
                            // 128 gives about 0.502. The colour written on the next line is
                            // rebuilt with 255 as its first argument.
                            drawingProperties.put(516, GeometryUtil.toFixed(shadowColor.getAlpha() / 255.0d));
                            drawingProperties.put(513, new Color2(255, shadowColor));
                            // This converts the polar shadow offset to x/y. For example, direction
                            // 90 degrees and distance 100 give x 0 (the cosine is truncated by the
                            // int cast) and y 100.
                            drawingProperties.put(517, (int) (Math.cos(entryTypeSix.direction.toRadians()) * entryTypeSix.distance));
                            drawingProperties.put(518, (int) (Math.sin(entryTypeSix.direction.toRadians()) * entryTypeSix.distance));
                            drawingProperties.put(521, GeometryUtil.toFixed(entryTypeSix.scaleX));
                            drawingProperties.put(524, GeometryUtil.toFixed(entryTypeSix.scaleY));
                            // Skew angles are stored as their tangent, so 45 degrees becomes 1.0.
                            // Note that 523 takes skewX and 522 takes skewY.
                            drawingProperties.put(523, GeometryUtil.toFixed(Math.tan(entryTypeSix.skewX.toRadians())));
                            drawingProperties.put(522, GeometryUtil.toFixed(Math.tan(entryTypeSix.skewY.toRadians())));
                            // The low 32 bits of the packed offset hold the x float bits; y is
                            // read with unpackY.
                            long offset = ShapeConstants.toPackedOffset(entryTypeSix.alignment);
                            drawingProperties.put(528, GeometryUtil.toFixed(Float.intBitsToFloat((int) offset)));
                            drawingProperties.put(529, GeometryUtil.toFixed(GeometryUtil.unpackY(offset)));
                            drawingProperties.put(525, 0);
                            drawingProperties.put(526, 0);
                        }
                    }
                    break;
                case 2:
                    drawingProperties.set(4155, 75);
                    PictureElement pictureElement = ((ImageRun2) shapeContext.shapeData).picture;
                    if (pictureElement != null) {
                        shapeContext.applyOutline(drawingProperties, pictureElement, true);
                    }
                    break;
                default:
                    break;
            }
            // Opacity is stored only when it differs from 255.
            int opacity = baseShapeProperties.opacity;
            if (opacity != 255) {
                drawingProperties.put(772, opacity);
            }
            // The style fill is applied first and the shape's own non-empty fill after it. An
            // empty style fill writes 508 as false, which the fills below or line 147 may still
            // change.
            if (shapeContext.style != null) {
                TransformedShape fill = shapeContext.style.getFillFor(shapeContext.fillContext);
                if (fill.size() > 0) {
                    shapeContext.applyFill(drawingProperties, fill);
                } else {
                    drawingProperties.putDirect(508, Boolean.FALSE);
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
            int rotation = (int) ((rotationSpec.angle / 60000.0d) * 65536.0d);
            // Mode 1 mirrors the angle as 360 minus degrees before the fixed-point conversion, and
            // fractional degrees are truncated. For example, 30 degrees becomes 330 * 65536 before
            // normalizing.
            if (transform.mode == 1) {
                rotation = MathUtil.normalizeFixedAngle(((int) MathUtil.normalizeDegrees(360.0d - rotationSpec.getDegrees())) * 65536);
            }
            drawingProperties.put(4, rotation);
            drawingProperties.put(260, transform.stretchX);
            drawingProperties.put(261, transform.stretchY);
            shapeContext.applyOutline(drawingProperties, baseShapeProperties.getOutline(), false);
        }
        AttributeMap attributeMap = shape.properties;
        // This runs after the fill step, so any of 4106 to 4109 forces 508 to true even when line
        // 128 wrote false.
        if (attributeMap.contains(4106) || attributeMap.contains(4108) || attributeMap.contains(4109) || attributeMap.contains(4107)) {
            shape.properties.set(508, Boolean.TRUE);
        }
        // Kind is read again here; kind 1 reaches this switch without the property phase above.
        switch (shape.data.getKind()) {
            case 0:
            case 1:
            case 8: {
                TextBuilder textBuilder = new TextBuilder();
                ContainerShape containerShape2 = (ContainerShape) shape;
                DrawingProperties drawingProperties2 = (DrawingProperties) containerShape2.properties.deepCopy();
                ContainerShape containerShape = new ContainerShape(containerShape2.getDocument());
                textBuilder.result = containerShape;
                containerShape.properties = drawingProperties2;
                containerShape.textFormat = (TextFormat) containerShape2.textFormat.copy();
                EditNodeLink editLink = textBuilder.result.textFormat.getLink();
                if (editLink != null) {
                    ParentNode parentNode = editLink.linkedNode;
                    if (parentNode != null) {
                        DocumentNode documentNode = parentNode.parent;
                        // Entry 781 is taken from the linked node's parent only when that parent
                        // has node type 18, which the cast treats as a ContainerShape.
                        if (documentNode != null && documentNode.getNodeType() == 18) {
                            ((ContainerShape) documentNode).properties.copyEntryTo(drawingProperties2, 781);
                        }
                    }
                }
                ChartContext chartContext2 = (ChartContext) containerShape2.data;
                ContextAccessor contextAccessor = new ContextAccessor(containerShape2.getDocument(), new ColorMap());
                ShapeStyleBase shapeStyleBase = chartContext2.shapeStyle;
                // A missing shape style is replaced by an empty one so that StyleContext always
                // receives one.
                if (shapeStyleBase == null) {
                    shapeStyleBase = new ShapeStyleBase();
                }
                StyleContext styleContext = new StyleContext(chartContext2, contextAccessor, shapeStyleBase);
                // When the shape uses the alternate preset, preset id 1 is remapped to 202.
                int f2 = ShapeLogger.presetId(chartContext2.getGeometry().getPresetName());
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
                        double ratio = TextBuilder.ratio(chartContext2.getWidthRatio(), chartContext2.getHeightRatio());
                        if (MathUtil.nearlyEqual(ratio, TextBuilder.defaultSize)) {
                            ratioX = size;
                            ratioY = size;
                        } else if (ratio > TextBuilder.defaultSize) {
                            ratioX = ratio;
                            ratioY = size;
                        } else {
                            ratioY = TextBuilder.ratio(chartContext2.getHeightRatio(), chartContext2.getWidthRatio());
                            ratioX = size;
                        }
                    }
                    GeometrySpec geometrySpec = new GeometrySpec(ratioX, ratioY, chartContext2.getFill(), chartContext2.getOutline(), styleContext, chartContext2.getGeometry().guides);
                    GeometryBuilder geometryBuilder = new GeometryBuilder(containerShape2, geometrySpec);
                    textBuilder.result.properties.set(326, geometryBuilder.segments);
                    textBuilder.result.properties.set(325, geometryBuilder.vertices);
                    textBuilder.result.properties.set(4127, Integer.valueOf((int) MathUtil2.round(ratioX)));
                    textBuilder.result.properties.set(4128, Integer.valueOf((int) MathUtil2.round(ratioY)));
                } else {
                    textBuilder.result.setShapeType(f2);
                    GuideList guides = chartContext2.getGeometry().guides;
                    // Presets without adjust defaults get no entries from 327 upward.
                    int[] defaults = TextBuilder.presets.getAdjustDefaults(f2);
                    if (defaults != null) {
                        if (f2 != 66 && f2 != 67 && f2 != 69) {
                            switch (f2) {
                                case 102:
                                case 103:
                                case 104:
                                case 105: {
                                    boolean z = textBuilder.result.getWidth() > textBuilder.result.getHeight();
                                    boolean z2 = textBuilder.result.getShapeType() == 102;
                                    boolean z3 = textBuilder.result.getShapeType() == 103;
                                    boolean z4 = textBuilder.result.getShapeType() == 104;
                                    boolean z5 = textBuilder.result.getShapeType() == 105;
                                    Shape shape2 = textBuilder.result;
                                    // ratio is the short side over the long side, so it is at most
                                    // 1. For example, 200 x 100 gives ratio 0.5 and inverseRatio
                                    // 0.5.
                                    double ratio = z ? shape2.getHeight() / shape2.getWidth() : shape2.getWidth() / shape2.getHeight();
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
                                    boolean z6 = adjusts.length == defaults.length;
                                    for (int i4 = 0; i4 < defaults.length; i4++) {
                                        double d3;
                                        if (z6) {
                                            double d5 = TextBuilder.defaultSize;
                                            // Adjust values are in 100000ths of defaultSize. For
                                            // example, adjusts[1] = 25000 with z7 set gives index
                                            // 0 a value of defaultSize * 0.75.
                                            double unit = d5 / 100000.0d;
                                            // z7 is true for 102/103 when wider than high, and for
                                            // 104/105 when not. Indexes 0 and 1 use the adjust
                                            // unscaled when z7 is set and scale it by ratio
                                            // otherwise; index 2 does the opposite.
                                            boolean z7 = !(((!z2 && !z3) || !z) && ((!z4 && !z5) || z));
                                            if (i4 == 0) {
                                                d3 = adjusts[1] * unit * (z7 ? 1.0d : ratio);
                                                d5 -= d3;
                                                d3 = d5;
                                            } else if (i4 == 1) {
                                                d5 = unit / 2.0d * (adjusts[0] - adjusts[1]) * (z7 ? 1.0d : ratio) + d5;
                                                d3 = d5;
                                            } else if (i4 == 2) {
                                                d3 = adjusts[2] * (!z7 ? 1.0d : ratio) * unit;
                                                if (z2 || z5) {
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
                                            boolean z8 = (z && (z4 || z5)) || (!z && (z2 || z3));
                                            boolean z9 = (z2 && z) || (z5 && !z);
                                            boolean z10 = (z3 && z) || (z4 && !z);
                                            double weight;
                                            if (i4 == 0 && z8) {
                                                weight = 1.0d;
                                            } else {
                                                weight = i4 == 1 && z8 ? 0.14285714285714285d
                                                        : i4 == 2 && z9 ? 0.3333333333333333d
                                                        : i4 == 2 && z10 ? -1.0d : 0.0d;
                                            }
                                            d3 = TextMathUtils.blend(weight, inverseRatio, d4, d4);
                                        }
                                        // Adjust entries take consecutive ids starting at 327, one
                                        // per default.
                                        textBuilder.result.properties.set(327 + i4, Integer.valueOf((int) MathUtil2.round(d3)));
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
                                            textBuilder.result.properties.set(327 + i5, Integer.valueOf(value));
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
                                boolean z11 = textBuilder.result.getWidth() > textBuilder.result.getHeight();
                                if (invert) {
                                    z11 = !z11;
                                }
                                int value;
                                if (z11) {
                                    value = defaults[i6];
                                } else {
                                    int original = defaults[i6];
                                    double width = textBuilder.result.getWidth();
                                    double height = textBuilder.result.getHeight();
                                    int adjust = defaults[i6];
                                    UnitConverter units = ShapeConstants.units;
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
                                textBuilder.result.properties.set(327 + i6, Integer.valueOf(value));
                            }
                        }
                    }
                    if (f2 == 85 || f2 == 86 || f2 == 87 || f2 == 88 || f2 == 185 || f2 == 186) {
                        textBuilder.result.properties.set(443, Boolean.TRUE);
                    }
                }
                if (chartContext2.getFill() != null) {
                    ResolvedFill resolvedFill = chartContext2.getFill().resolveFill(styleContext, false);
                    if (resolvedFill != null) {
                        textBuilder.result.properties.set(459, Integer.valueOf((int) resolvedFill.transparency));
                        // Only a BrushValue paint supplies 448; other paints leave it unset.
                        if (resolvedFill.paint instanceof BrushValue) {
                            textBuilder.result.properties.set(448, ((BrushValue) resolvedFill.paint).brushColor);
                        }
                    }
                }
                if (chartContext2.getOutline() != null) {
                    textBuilder.result.properties.set(385, chartContext2.getOutline().getLineColor(styleContext));
                }
                ElementIterator it = new ElementIterator<>(containerShape2.getChildren());
                while (it.hasNext()) {
                    textBuilder.result.appendChild(((DocumentNode) it.next()).deepClone(true));
                }
                textBuilder.result.setShapeText(new ShapeText());
                if (containerShape2.getImageData().getBytes() != null) {
                    // Picture data is stored under 4102 and other image data under 4110.
                    int i7 = containerShape2.data instanceof ImageRun2 ? 4102 : 4110;
                    textBuilder.result.properties.set(i7, containerShape2.getImageData().getBytes());
                }
                return textBuilder.result;
            }
            case 2: {
                ChartExportTarget chartTarget = plotState.target instanceof ChartExportTarget ? (ChartExportTarget) plotState.target : null;
                if (convertPictures) {
                    LinkedShapeData linkedData = (LinkedShapeData) shape.data;
                    // A picture with a hyperlink or an action skips this path and goes to
                    // convertDefault, as it does when convertPictures is false.
                    if (linkedData.getHyperlink() == null && linkedData.getAction() == null) {
                        ContainerShape source = (ContainerShape) shape;
                        ImageRun2 imageRun = (ImageRun2) source.data;
                        int format = plotState.target.getFormat();
                        boolean convertAsDefault;
                        // For formats 50 to 52, a picture with effects or picture content items is
                        // handed to convertDefault. All other formats use the direct copy.
                        if (format == 50 || format == 51 || format == 52) {
                            boolean hasEffects = imageRun.getEffects() != null && imageRun.getEffects().getCount() > 0;
                            PictureElement picture = imageRun.picture;
                            boolean hasPictureItems = picture != null && picture.getContent().getItems().size() > 0;
                            convertAsDefault = hasEffects || hasPictureItems;
                        } else {
                            convertAsDefault = false;
                        }
                        ContainerShape result;
                        if (convertAsDefault) {
                            result = (ContainerShape) convertDefault(source, plotState);
                        } else {
                            DrawingProperties copiedProperties = (DrawingProperties) source.properties.deepCopy();
                            result = new ContainerShape(source.getDocument());
                            result.properties = copiedProperties;
                            result.setShapeType(75);
                            result.textFormat = (TextFormat) source.textFormat.copy();
                            // Crop sizing keeps the side with the larger scale factor and shrinks
                            // the other by the ratio of factors. For example, width 100, height
                            // 80, scaleX 2 and scaleY 1 give 4131 = 100 and 4132 = 40.
                            if ((Boolean) result.properties.get(446)) {
                                AttributeMap cropProperties = result.properties;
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
                                    ImageData imageData = result.getImageData();
                                    byte[] converted = ImageConverter.convert(source.getImageData().getBytes());
                                    imageData.storage.setBytes(converted);
                                } catch (Exception e) {
                                    ImageData imageData = result.getImageData();
                                    byte[] placeholder = ImageResources.getPlaceholder();
                                    imageData.storage.setBytes(placeholder);
                                }
                            }
                            // Bytes loaded from a link replace any set above; null leaves them
                            // unchanged. A failure to store them is reported through the warning
                            // callback and not thrown.
                            if (result.getImageData().isLinked()) {
                                byte[] linkedBytes = result.getImageData().loadLinkedBytes();
                                WarningCallback warningCallback = plotState.context.warningCallback;
                                if (linkedBytes != null) {
                                    try {
                                        result.getImageData().storage.setBytes(linkedBytes);
                                    } catch (Exception e) {
                                        reportWarning(warningCallback, 65536, 2,
                                                Messages.format("Some of DrawingML shape can not set image data loaded from specified link. {0}: {1}",
                                                        "Detail message", e.getMessage()));
                                    }
                                }
                            }
                        }
                        return result;
                    }
                }
                return convertDefault(shape, plotState);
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
                shape.properties.copyTo(groupShape.properties, false);
                boolean z12 = shape.data.getKind() == 10;
                if (z12) {
                    groupShape.properties.set(1280, 0);
                    groupShape.setOptions(896);
                }
                groupShape.setShapeName(shape.getShapeName());
                // The group's coordinate space defaults to 21600 on both axes. The code below may
                // replace either value.
                groupShape.properties.set(4127, 21600);
                groupShape.properties.set(4128, 21600);
                groupShape.setChildWidth(shape.getGroupTransform().getChildWidth());
                groupShape.setChildHeight(shape.getGroupTransform().getChildHeight());
                normalizeGroup(groupShape);
                // These thresholds are derived from the normalized child extent. They decide
                // whether the coordinate size is kept or rescaled.
                int round = (int) MathUtil2.round(Math.abs(groupShape.getGroupTransform().getChildWidth()) * 1.0058283810530921E-5d);
                int round2 = (int) MathUtil2.round(Math.abs(groupShape.getGroupTransform().getChildHeight()) * 1.0058283810530921E-5d);
                double scaleX;
                // Three cases apply. A positive coordinate width up to the threshold from line 455
                // is kept as 4127 with scale 1. A larger one is mapped onto 21600; for example,
                // 43200 gives 0.5. Without a coordinate width the shape's extent in EMU is used,
                // and zero width gives scale 1 to avoid dividing by zero.
                if (shape.getGroupTransform().getCoordWidth() > 0) {
                    if (shape.getGroupTransform().getCoordWidth() <= round) {
                        groupShape.properties.set(4127, Integer.valueOf(shape.getGroupTransform().getCoordWidth()));
                        scaleX = 1.0d;
                    } else {
                        scaleX = 21600.0d / shape.getGroupTransform().getCoordWidth();
                    }
                } else if (MathUtil.nearlyEqual(shape.getWidth(), 0.0d)) {
                    scaleX = 1.0d;
                } else {
                    scaleX = 21600.0d / GeometryUtil.toEmu(Float.intBitsToFloat((int) shape.getExtent().toPacked()));
                }
                double scaleY;
                if (shape.getGroupTransform().getCoordHeight() > 0) {
                    if (shape.getGroupTransform().getCoordHeight() <= round2) {
                        groupShape.properties.set(4128, Integer.valueOf(shape.getGroupTransform().getCoordHeight()));
                        scaleY = 1.0d;
                    } else {
                        scaleY = 21600.0d / shape.getGroupTransform().getCoordHeight();
                    }
                } else if (MathUtil.nearlyEqual(shape.getHeight(), 0.0d)) {
                    scaleY = 1.0d;
                } else {
                    scaleY = 21600.0d / GeometryUtil.toEmu(BitmapUtils.unpackHeight(shape.getExtent().toPacked()));
                }
                // Child extents are scaled by the same factors and truncated to int.
                groupShape.setChildWidth((int) (groupShape.getGroupTransform().getChildWidth() * scaleX));
                groupShape.setChildHeight((int) (groupShape.getGroupTransform().getChildHeight() * scaleY));
                ElementIterator it2 = new ElementIterator<>(shape.getChildren());
                while (it2.hasNext()) {
                    Shape shape3 = (Shape) it2.next();
                    // In kind-10 groups, each placeholder child is preceded by an extra full-size
                    // shape of type 75. That shape is inserted before the converted child.
                    if (shape3.isPlaceholder() && z12) {
                        Shape containerShape3 = new ContainerShape(groupShape.getDocument(), 75);
                        Double fullSize = 21600.0d;
                        containerShape3.properties.set(4131, fullSize);
                        containerShape3.properties.set(4132, fullSize);
                        containerShape3.properties.set(447, Boolean.TRUE);
                        groupShape.insertChild(containerShape3, groupShape.lastChild, true);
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
                            long h0 = TextMathUtils.pack((float) convertShape.getHeight(), 2.0f, (float) convertShape.getTop(), ((float) convertShape.getWidth()) / 2.0f + (float) convertShape.getLeft());
                            // This divides out the factor already applied and multiplies by the
                            // other one. For example, with scaleX 0.5, scaleY 2 and a scaled width
                            // of 50, the width becomes 50 / 0.5 * 2 = 200.
                            convertShape.setWidth((convertShape.getWidth() / scaleX) * scaleY);
                            convertShape.setHeight((convertShape.getHeight() / scaleY) * scaleX);
                            long h02 = TextMathUtils.pack((float) convertShape.getHeight(), 2.0f, (float) convertShape.getTop(), ((float) convertShape.getWidth()) / 2.0f + (float) convertShape.getLeft());
                            // The centre is packed before and after resizing, and the x and y
                            // differences are added to left and top. This moves the child back so
                            // its centre sits where it was before the swap.
                            double intBitsToFloat = Float.intBitsToFloat((int) h0) - Float.intBitsToFloat((int) h02);
                            double b2 = GeometryUtil.unpackY(h0);
                            double b22 = GeometryUtil.unpackY(h02);
                            convertShape.setLeft(convertShape.getLeft() + intBitsToFloat);
                            convertShape.setTop(convertShape.getTop() + (b2 - b22));
                        }
                        groupShape.insertChild(convertShape, groupShape.lastChild, true);
                    }
                }
                return groupShape;
            }
            case 5:
            case 6:
            case 7:
            case 12:
                return convertDefault(shape, plotState);
            case 11:
                // The fallback shape is returned as is, without conversion, and may be null.
                return shape.getFallbackShape();
            case 13:
                // The fallback is used only for alternate content whose fallback has flags 0.
                // Otherwise the shape itself goes to convertDefault.
                if (ShapeChecks.isAlternateContent(shape) && shape.getFallbackShape() != null && shape.getFallbackShape().flags == 0) {
                    return convertDefault(shape.getFallbackShape(), plotState);
                }
                return convertDefault(shape, plotState);
            default:
                // Kind 4 and any other unlisted kind produce no shape.
                return null;
        }
    }

}
