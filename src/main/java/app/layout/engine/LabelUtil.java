/*
 * Static helpers for the layout engine that turn shape, table, label and font data into drawing
 * groups, line styles and RTF output. The glow path runs from buildGlowEffect, which rescales the
 * shape about its centre and caps the radius, to buildGlowStrokes, which stacks shrinking strokes
 * whose alphas come from alphaStep and combineAlpha, and on to drawImage, which rasterizes the
 * group and applies the final alpha when it is below 255. createStyle maps a shape's numbered
 * properties onto a MarkItem line style, and the other helpers do not call one another. Several
 * methods change their arguments in place: drawImage, buildGlowEffect and offsetGroup alter a
 * transform, decodeCollected empties its collector, and writeFontEntry leaves the writer's
 * encoding set to the font's code page.
 */
package app.layout.engine;
import app.codec.NumberFormatter;
import app.util.BitmapUtils;

import java.util.ArrayList;

import app.util.calc.TextMathUtils;
import app.layout.BorderLine;
import app.layout.BorderSet2;
import app.layout.BorderSpec;
import app.layout.DashStyle;
import app.layout.DefaultBorderSpec;
import app.layout.Dimension2;
import app.layout.FillBase;
import app.layout.EmptyItem;
import app.layout.MarkItem;
import app.layout.ElementContext;
import app.layout.LayoutBox;
import app.layout.LayoutSettings;
import app.layout.LayoutNode2;
import app.layout.DrawingProperties;
import app.layout.ParseContext;
import app.layout.ParagraphStyle;
import app.layout.RtfControlToken;
import app.layout.RtfWriter;
import app.layout.TextStyle;
import app.layout.ColorBase;
import app.layout.SolidColorFill;
import app.layout.RunFactory;
import app.layout.RunList;
import app.layout.ShapeContainer;
import app.layout.Shape;
import app.layout.ShapeSource;
import app.layout.ShapeSourceRow;
import app.layout.ShapeTypeInfo;
import app.layout.SpacerBlock;
import app.layout.TableCell;
import app.codec.BitArrays;
import app.codec.BitmapCodec;
import app.codec.BitmapImage;
import app.codec.ShapeBuilder;
import app.codec.ByteAccumulator;
import app.layout.engine.base.ByteCollector;
import app.codec.CanvasRenderer;
import app.codec.CharUtil;
import app.codec.CodePageEncoding;
import app.codec.CodePages;
import app.codec.Color2;
import app.codec.DocumentSource;
import app.codec.DrawContext;
import app.layout.engine.base.EscapeTable;
import app.codec.FaxParams;
import app.codec.Drawable;
import app.codec.Flag;
import app.codec.FontNames;
import app.codec.GeometryUtil;
import app.codec.ImageEffect;
import app.codec.LruCache;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.Matrix2;
import app.codec.Rectangle;
import app.codec.BrushValue;
import app.codec.StrokeStyle;
import app.codec.TextBlock;
import app.codec.StringUtil;

public final class LabelUtil {
    public static LruCache<ShapeTypeInfo> cache;

    /**
     * Rasterizes the group at 1/i2 scale into a 96-dpi bitmap, applies alpha i to every pixel, and
     * returns a new group holding one TextBlock with the encoded image placed back at the group's
     * original scale. When the scaled bounds round to zero pixels in either direction, nothing is
     * drawn and an empty group is returned. The group's own transform is changed in place by the
     * scale and translate.
     */
    public static DocumentSource drawImage(DocumentSource group, int i, int i2, EditContext editContext) {
        try {
            byte[] encode = null;
            // Example: i2 = 2 gives pixelRatio 0.5, so the drawing is rendered at half size, and
            // f2 = 2 later multiplies the image position and size back to full size.
            float pixelRatio = (float) (1.0D / ((double) i2));
            // The transform is created on demand because scale and translate modify it in place.
            if (group.transform == null) {
                group.transform = new Matrix2();
            }
            group.transform.scale(pixelRatio, pixelRatio, 1);
            float f2 = 1.0F / pixelRatio;
            // The bounds are measured after the scale, so rect is already in the reduced
            // coordinate space.
            Rectangle rect = TextMathUtils.createRequestFromId(group);
            int roundToInt = MathUtil.roundToInt(GeometryUtil.toPixels(rect.width));
            int roundToInt2 = MathUtil.roundToInt(GeometryUtil.toPixels(rect.height));
            // A width or height that rounds to 0 pixels leaves encode null, which selects the
            // empty result below.
            if (roundToInt != 0 && roundToInt2 != 0) {
                if (group.transform == null) {
                    group.transform = new Matrix2();
                }
                // Moves the top-left corner of rect to the bitmap origin so the drawing starts at
                // pixel (0,0).
                group.transform.translate(-rect.left, -rect.top, 1);
                BitmapImage bitmap = new BitmapImage(roundToInt, roundToInt2, 96.0F, 96.0F);

                try {
                    DrawContext graphics = new DrawContext(bitmap);

                    try {
                        CanvasRenderer canvasRenderer = new CanvasRenderer(editContext.getCanvas());

                        // The nested finally blocks release the renderer, then the graphics
                        // context, then dispose the bitmap, so each is freed even when rendering
                        // or saving throws.
                        try {
                            canvasRenderer.renderToGraphics(group, graphics);
                        } finally {
                            canvasRenderer.releaseResources();
                        }
                    } finally {
                        graphics.release();
                    }
                    ImageEffect alphaEffect = new ImageEffect();
                    // The alpha matrix is applied to the finished bitmap, so one alpha value
                    // scales every pixel rather than each drawn element separately.
                    alphaEffect.setMatrix(BitArrays.createAlphaMatrix(i));
                    bitmap.applyEffect(alphaEffect);
                    ByteAccumulator output = new ByteAccumulator(0);
                    try {
                        // The output buffer is closed in finally, after its bytes have been copied
                        // out.
                        bitmap.save(output, 6);
                        encode = CharUtil.toByteArray(output);
                    } finally {
                        output.close();
                    }
                } finally {
                    bitmap.dispose();
                }
            }
            DocumentSource rasterId2;
            if (encode == null) {
                rasterId2 = new DocumentSource();
            } else {
                // The encoded bytes are decoded again only to read the pixel width and height of
                // the saved image.
                FaxParams imageInfo = BitmapCodec.decode(encode);
                long sizeFromDim = BitmapUtils.packSize((float) imageInfo.getWidth(), (float) imageInfo.getHeight());
                rasterId2 = new DocumentSource();

                // The low 32 bits of sizeFromDim carry the width as float bits and unpackHeight
                // gives the height. The image is centred on rect because its rounded pixel size
                // can differ from rect's size. Example: rect.left 10, rect.width 20 and an image
                // width of 21 give left 9.5, which f2 = 2 turns into 19.
                float left = rect.left - ((Float.intBitsToFloat((int) sizeFromDim) - rect.width) / 2.0f);
                float top = rect.top - ((BitmapUtils.unpackHeight(sizeFromDim) - rect.height) / 2.0f);
                float floatValue = left * f2;
                float floatValue2 = top * f2;

                rasterId2.add(new TextBlock(GeometryUtil.makePoint(floatValue, floatValue2), BitmapUtils.packSize(Float.intBitsToFloat((int) sizeFromDim) * f2, BitmapUtils.unpackHeight(sizeFromDim) * f2), encode));
            }
            return rasterId2;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Adds the border built from the rectangle and settings to the collector's target, skipping it
     * when createBorder returns null.
     */
    public static void appendShape(Rectangle rectangle, LayoutSettings border, ShapeCollector loader) {
        Flag lineId = app.layout.LabelUtil.createBorder(rectangle, border);
        if (lineId != null) {
            loader.target.add(lineId);
        }
    }

    public static void applyLookup(ParseContext docHandler, LayoutSettings bs,
                                   RtfControlToken rtfControl) {
        // The control word's numeric parameter selects the entry in the document's colour table.
        Color2 color = docHandler.colorTable.getColor(rtfControl.getParam());
        // The shading is checked for change before the fill colour is assigned.
        bs.checkMutable();
        bs.fillColor = color;
    }

    /**
     * Finds the cell that follows tableCell, switching to a linked merge part when the cell's row
     * differs from the row that owns its merge information or when the following cell belongs to
     * another row. Returns null when the cell is last in its row and nothing is linked.
     */
    public static TableCell findNextSibling(TableCell tableCell) {
        app.layout.Part absCellOrClone;
        TableElement absTableRow = (TableElement) ((LayoutBox) tableCell.getLayoutBox()).node;
        BorderSource absCellMergeInfo = (BorderSource) tableCell.parentRef;
        // The cell's row, taken from its layout box, is not the owner of its merge info, so the
        // linked part is used instead of the next cell.
        if (absTableRow != (TableElement) absCellMergeInfo.owner) {
            absCellOrClone = ((BorderSource) tableCell.parentRef).linked.layoutPart;
        } else if (((TableCell) tableCell.next) == null) {
            if (absCellMergeInfo.linked == null) {
                return null;
            }
            absCellOrClone = absCellMergeInfo.linked.layoutPart;
        } else if (absCellMergeInfo.getSpan() != 1 || (TableElement) ((LayoutBox) ((TableCell) tableCell.next).getLayoutBox()).node == (TableElement) ((BorderSource) tableCell.parentRef).owner) {
            absCellOrClone = tableCell.next;
        } else {
            absCellOrClone = ((BorderSource) tableCell.parentRef).linked.layoutPart;
        }
        return (TableCell) absCellOrClone;
    }

    /**
     * Builds a MarkItem line style from the shape's properties. Line shapes with a border line
     * take width, dash kind, colour and joins from that border line; other shapes read them from
     * numbered shape properties, with fill, arrows, join, miter limit and dash style chosen as
     * below. Property 9 holds the fill in both branches.
     */
    public static MarkItem createStyle(ShapeSource source, Shape shape) {
        FillBase fill;
        MarkItem element;
        ShapeSourceRow context = (ShapeSourceRow) source;
        // Line shapes with a border line take their style from that border line and return here.
        if (context.shape.isLineShape() && context.shape.hasBorderLine()) {
            element = new MarkItem();
            element.setProperty(9, new EmptyItem());
            BorderLine borderLine = (BorderLine) context.shape.getEffectiveProperty(4107);
            // With no border line or a near-zero pattern width, only the empty fill set above is
            // stored.
            if (borderLine != null && !MathUtil.isNearZero(borderLine.getPatternWidth())) {
                // The pattern width is converted to EMU for the stroke width.
                element.setWidth(GeometryUtil.toEmu((double) borderLine.getPatternWidth()));
                int kind = borderLine.getKind();
                // Dash kind mapping: 3 and 21 give 1, 14 gives 3, 15 gives 2, 10 and 16 keep this
                // initial 4, and any other kind gives 0. Example: kind 15 reaches case 15 and
                // stores 2 as property 2.
                int i = 4;
                if (kind != 3) {
                    if (kind != 10) {
                        if (kind != 21) {
                            switch (kind) {
                                case 14:
                                    i = 3;
                                    break;
                                case 15:
                                    i = 2;
                                    break;
                                case 16:
                                    break;
                                default:
                                    i = 0;
                                    break;
                            }
                        } else {
                            i = 1;
                        }
                    }
                } else {
                    i = 1;
                }
                element.setProperty(2, i);
                Color2 color = borderLine.getStyle();
                // Opacity 1.0 with the border colour's red, green and blue; the border colour's
                // own alpha is not used.
                SolidColorFill solidFill = new SolidColorFill(ColorBase.create(1.0d, color.getRed(), color.getGreen(), color.getBlue()));
                element.setProperty(9, solidFill);
                ((FillBase) element.getProperty(9)).owner = shape;
                // Join 1 with a miter limit of 8.0, the same value the other branch uses when
                // property 460 is absent.
                element.setProperty(6, 1);
                element.setMiterLimit(8.0d);
                element.setProperty(7, new SpacerBlock());
                element.setProperty(8, new DefaultBorderSpec());
            }
            return element;
        }
        // Reached by shapes that are not lines and by line shapes without a border line.
        element = new MarkItem();
        FillBase emptyFill = new EmptyItem();
        // Suppressed fill: attribute 700 set, or a suppressed fill with fill kinds 1 to 3. Otherwise kind 0
        // is solid, 1 picture, 2 drawing, 3 chart, and any other kind is an empty holder.
        if (context.forceDetail || !context.shape.isLineShape() || ((Boolean) context.shape.getEffectiveProperty(508)).booleanValue()) {
            int intValue = ((Integer) context.shape.getEffectiveProperty(452)).intValue();
            FillBase noFill = new EmptyItem();
            boolean booleanValue = ((Boolean) context.shape.getEffectiveProperty(700)).booleanValue();
            // z is true for the fill kinds 1, 2 and 3 that suppression affects.
            boolean z = intValue == 3 || intValue == 2 || intValue == 1;
            if (booleanValue || (context.isFillSuppressed() && z)) {
                fill = noFill;
            } else {
                if (intValue != 0) {
                    if (intValue == 1) {
                        fill = app.layout.LabelUtil.readPictureProps(source, true);
                    } else if (intValue == 2) {
                        fill = app.layout.LabelUtil.readDrawing(source);
                    } else if (intValue != 3) {
                        fill = new SolidColorFill();
                    } else {
                        fill = app.layout.LabelUtil.readChartModel(source, true);
                    }
                } else {
                    fill = app.layout.LabelUtil.createSolidFillHolder(source, true);
                }
                // Only fills created in this branch get the owner; the empty noFill gets none.
                fill.owner = shape;
            }
            // Width, property 2, property 4 and property 3 copy shape properties 459, 461, 505 and
            // 471 as they are.
            element.setWidth(((Integer) context.shape.getEffectiveProperty(459)).intValue());
            element.setProperty(2, ((Integer) context.shape.getEffectiveProperty(461)).intValue());
            element.setProperty(4, ((Boolean) context.shape.getEffectiveProperty(505)).booleanValue());
            element.setProperty(3, ((Integer) context.shape.getEffectiveProperty(471)).intValue());
            // Arrow ends are set only when the fill is not suppressed; otherwise properties 7 and
            // 8 stay unset.
            if (!context.isFillSuppressed()) {
                BorderSpec startArrow = new SpacerBlock();
                BorderSpec endArrow = new DefaultBorderSpec();
                Shape shape2 = context.shape;
                // Properties 464, 467 and 466 describe the start arrow and 465, 469 and 468 the
                // end arrow, each as type, size mode and edge mode.
                int intValue2 = ((Integer) shape2.getEffectiveProperty(464)).intValue();
                int intValue3 = ((Integer) shape2.getEffectiveProperty(467)).intValue();
                int intValue4 = ((Integer) shape2.getEffectiveProperty(466)).intValue();
                int intValue5 = ((Integer) shape2.getEffectiveProperty(465)).intValue();
                int intValue6 = ((Integer) shape2.getEffectiveProperty(469)).intValue();
                int intValue7 = ((Integer) shape2.getEffectiveProperty(468)).intValue();
                int w2 = shape2.getShapeType();
                // flipped shapes swap the start and end arrows, except for these shape types
                if (!shape2.isFlipped() || w2 == 178 || w2 == 179 || w2 == 180 || w2 == 181) {
                    startArrow.type = intValue2;
                    startArrow.sizeMode = intValue3;
                    startArrow.edgeMode = intValue4;
                    endArrow.type = intValue5;
                    endArrow.sizeMode = intValue6;
                    endArrow.edgeMode = intValue7;
                } else {
                    startArrow.type = intValue5;
                    startArrow.sizeMode = intValue6;
                    startArrow.edgeMode = intValue7;
                    endArrow.type = intValue2;
                    endArrow.sizeMode = intValue3;
                    endArrow.edgeMode = intValue4;
                }
                element.setProperty(7, startArrow);
                element.setProperty(8, endArrow);
            }

            // Join style comes from property 470, which the next check may replace with 2.
            element.setProperty(6, ((Integer) context.shape.getEffectiveProperty(470)).intValue());
            int w3 = context.shape.getShapeType();
            // Shape types 2, 3 and 20 get join style 2 when no explicit miter limit (460) is present.
            if (!context.shape.propertyMap.hasProperty(460) && (w3 == 2 || w3 == 3 || w3 == 20)) {
                element.setProperty(6, 2);
            }
            // A miter limit is only set for join style 1.
            if ((Integer) element.getProperty(6) == 1) {
                double d2 = 8.0d;
                if (context.shape.propertyMap.hasProperty(460)) {
                    // Property 460 is 16.16 fixed point. Example: 131072 gives a miter limit of 2.0; when
                    // absent the limit defaults to 8.0.
                    d2 = ((Integer) context.shape.propertyMap.getProperty(460)).intValue() / 65536.0;
                }
                element.setMiterLimit(d2);
            }
            // Dash style comes from property 462.
            DashStyle dash = new DashStyle();
            dash.dashStyle = ((Integer) context.shape.getEffectiveProperty(462)).intValue();
            element.setProperty(5, dash);
        } else {
            fill = emptyFill;
        }
        // In every path the chosen fill is stored last as property 9.
        element.setProperty(9, fill);
        return element;
    }

    // Builds strokes of shrinking width whose alpha values add up towards the given color.
    public static DocumentSource buildGlowStrokes(Flag shape, double width, Color2 color) {
        // The strokes are added widest first, each one pixel narrower than the one before.
        DocumentSource group = new DocumentSource();
        float step = GeometryUtil.pixelsToPoints(1);
        // Truncation: a width of 2.5 pixels gives 2 layers, and anything under one pixel is raised
        // to a single layer.
        int count = (int) (width / step);
        if (count == 0) {
            count++;
        }
        // Layer k brings the combined alpha to (k+1)/count of the target. Example: three layers
        // towards 255 use alphas 85, 128 and 255, and the combined alpha goes 85, 170, 255.
        double fraction = 1.0 / count;
        float strokeWidth = (float) width;
        int alpha = alphaStep(fraction, color.getAlpha(), 0);
        int usedAlpha = combineAlpha(0, alpha);
        for (int index = 0; index < count; index++) {
            // A layer with zero alpha is skipped, but the width still shrinks for the next one.
            if (alpha != 0) {
                Flag layer = shape.copy(true);
                // The copies carry only a stroke, so no fill is repeated per layer.
                layer.fill = null;
                StrokeStyle stroke = layer.stroke;
                if (stroke == null) {
                    layer.stroke = new StrokeStyle(new Color2(alpha, color), strokeWidth);
                } else {
                    stroke.brush = new BrushValue(new Color2(alpha, color));
                    StrokeStyle layerStroke = layer.stroke;
                    layerStroke.strokeWidth = strokeWidth;
                    // Dash lengths are multiplied by the source stroke width over this layer's
                    // width, and dash style 5 is set for the scaled array.
                    float ratio = shape.stroke.strokeWidth / strokeWidth;
                    float[] dashes = layerStroke.dashArray;
                    if (dashes != null && dashes.length != 0) {
                        float[] scaled = new float[dashes.length];
                        int k = 0;
                        while (true) {
                            float[] current = layerStroke.dashArray;
                            if (k >= current.length) {
                                break;
                            }
                            scaled[k] = current[k] * ratio;
                            k++;
                        }
                        layerStroke.setDashArray(scaled);
                        layerStroke.setDashStyle(5);
                    }
                }
                // Every added layer gets line join 2.
                layer.stroke.lineJoin = 2;
                group.add(layer);
            }
            strokeWidth -= step;
            // The next alpha is derived from the alpha combined so far, so rounding in earlier
            // layers is made up later.
            alpha = alphaStep((index + 2) * fraction, color.getAlpha(), usedAlpha);
            usedAlpha = combineAlpha(usedAlpha, alpha);
        }
        return group;
    }

    /**
     * Decodes the collected bytes except the last one with the given code page, then clears the
     * collector so it can gather the next string.
     */
    public static String decodeCollected(ByteCollector collector, int codePage) {
        byte[] bytes = collector.toArray(collector.size() - 1);
        collector.clear();
        return CodePageEncoding.forCodePage(codePage).decodeString(bytes, 0, bytes.length);
    }

    /**
     * Lays out a chart label as a TextBox. Type 3 sources lay out their category items as lines,
     * type 4 sources their numeric values each formatted with its own format, and any other type
     * the single value at index. With a near-zero maxWidth the first layout is returned; otherwise
     * the source's text is cut back word by word until it is narrower than maxWidth.
     */
    public static TextBox layoutLabel(LabelSource source, float zoom, float maxWidth, int index, TextStyle textStyle,
                                      ParagraphStyle paragraphStyle, RenderContext renderContext) {
        int type = source.type;
        RunList runs;
        if (type != 3) {
            if (type != 4) {
                runs = RunFactory.fromText(RunFactory.formatValue(source, index));
            } else {
                NumericLabelSource numeric = (NumericLabelSource) source;
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < numeric.values.size(); i++) {
                    // A null value is added as a null entry rather than skipped.
                    list.add(numeric.values.get(i) != null
                            ? NumberFormatter.format(numeric.values.get(i).doubleValue(), 1.0, numeric.getFormat(i))
                            : null);
                    list.size();
                }
                runs = RunFactory.fromLines(list);
            }
        } else {
            TextLabelSource textSource = (CategoryLabelSource) source;
            ArrayList<String> list = new ArrayList<>();
            for (String s : (ArrayList<String>) (ArrayList) textSource.items) {
                list.add(s);
                list.size();
            }
            runs = RunFactory.fromLines(list);
        }
        TextLayoutParams params = new TextLayoutParams(textStyle, paragraphStyle, renderContext.environment.getFont().name,
                renderContext.environment.getFont().size, renderContext.environment.getScale(), zoom);
        TextBox box = TextBox.layout(runs, params, renderContext, false);
        if (MathUtil.isNearZero(maxWidth)) {
            return box;
        }
        String s = source.getText();
        // Type 3 labels are laid out again from the source's single text before truncation.
        if (source.type == 3) {
            box = TextBox.layout(RunFactory.fromText(s), params, renderContext, false);
        }
        // drop trailing words until the text fits
        int spaceIndex = 1;
        // spaceIndex starts at 1 so the loop runs at least once when the text is too wide.
        // Example: "Total sales amount" becomes "Total sales...", then "Total..."; once no space
        // is found past index 0 the loop stops after one more layout, even if the text is still
        // too wide.
        for (; maxWidth <= box.bounds.width && spaceIndex > 0; box = TextBox.layout(RunFactory.fromText(s), params, renderContext, false)) {
            spaceIndex = s.lastIndexOf(32);
            if (spaceIndex > 0) {
                s = MessageFormatter.format("{0}...", s.substring(0, spaceIndex));
            }
        }
        return box;
    }

    /**
     * Builds a glow around shape. A zero radius returns the shape wrapped as it is. Otherwise the
     * radius is limited to 90% of the shape's smaller side when that side does not exceed it, the
     * shape is scaled about its centre by half the radius outward or inward, and shrinking strokes
     * plus an opaque copy of a closed filled shape are gathered in one group. The transform of
     * shape itself is changed.
     */
    public static DocumentSource buildGlowEffect(Flag shape, double radius, Color2 color, int resolution, boolean outward,
                                                 EditContext editContext) {
        if (MathUtil.isZero(radius)) {
            return TextMathUtils.createIdAndBind(shape);
        }
        ShapeBuilder calculator = new ShapeBuilder();
        // Bounds are measured on a stroke-less duplicate so the stroke width does not enlarge
        // them.
        Flag outline = shape.duplicate();
        outline.stroke = null;
        Rectangle bounds = calculator.measure(outline);
        long center = GeometryUtil.getCenter(bounds);
        float min = Math.min(bounds.width, bounds.height);
        double effective;
        // Degenerate bounds skip the scaling and use the full radius.
        if (MathUtil.isNearZero(min)) {
            effective = radius;
        } else {
            double minSize = min;
            if (minSize <= radius) {
                effective = minSize * 0.9;
            } else {
                effective = radius;
            }
            float half = (float) effective / 2.0F;
            float offset = (outward ? 1.0F : -1.0F) * half;
            // Scale factor that moves the edges by half the radius, taking the larger of the two
            // axes. Example: 100 by 50 bounds, radius 10, outward: half 5, factors 5/95+1 and
            // 5/45+1, so the scale is about 1.111; inward the offset is -5 and the scale is about
            // 0.947.
            float max = Math.max(offset / (bounds.width - half) + 1.0F, offset / (bounds.height - half) + 1.0F);
            // scale the shape about its center
            Matrix2 matrix = new Matrix2();
            int packedX = (int) center;
            matrix.translate(-Float.intBitsToFloat(packedX), -GeometryUtil.unpackY(center), 1);
            matrix.scale(max, max, 1);
            matrix.translate(Float.intBitsToFloat(packedX), GeometryUtil.unpackY(center), 1);
            // The centring scale is combined into any existing transform rather than replacing it.
            Matrix2 transform = shape.transform;
            if (transform == null) {
                shape.transform = matrix;
            } else {
                transform.multiply(matrix, 1);
            }
        }
        int alpha = color.getAlpha();
        // A capped radius dims the glow in proportion. Example: smaller side 10, radius 20:
        // effective 9, alpha 255*9/20 = 114.75, truncated to 114.
        if (effective < radius) {
            alpha = (int) (effective / radius * alpha);
        } else {
            effective = radius;
        }
        // Strokes and fill are built fully opaque; the requested alpha is applied once to the
        // raster by drawImage, and at 255 the vector group is returned directly.
        Color2 opaque = new Color2(255, color);
        DocumentSource group = buildGlowStrokes(shape, effective, opaque);
        if (shape.isClosed()) {
            Drawable fill = shape.fill;
            if (fill != null && !fill.isEmpty()) {
                Flag filled = shape.copy(true);
                filled.stroke = null;
                filled.fill = new BrushValue(opaque);
                group.add(filled);
            }
        }
        if (alpha == 255) {
            return group;
        }
        return drawImage(group, alpha, resolution, editContext);
    }

    /**
     * Offsets are given in thousandths: dx = 1500 moves the group by 1.5 units.
     */
    public static void offsetGroup(DocumentSource group, int dx, int dy) {
        if (group.transform == null) {
            group.transform = new Matrix2();
        }
        group.transform.translate(dx / 1000.0F, dy / 1000.0F, 0);
    }

    /**
     * Writes one RTF font table entry: a group holding the indent keyword, \f with the index, the
     * family keyword, charset, pitch, optional panose and embedded font data, an alternate name,
     * and the font name written in the font's code page.
     */
    public static void writeFontEntry(RtfWriter writer, int index, FontInfo font, int indent) {
        writer.writeRaw(writer.newLine);
        writer.openGroup();
        writer.writeKeyword(IndentCache.INSTANCE.indent(indent));
        writer.writeKeywordValue("\\f", index);
        int family = font.family;
        // Family 1 is \froman, 2 \fswiss, 3 \fmodern, 4 \fscript, 5 \fdecor, and anything else
        // \fnil.
        writer.writeKeyword(family != 1
                ? family != 2 ? family != 3 ? family != 4 ? family != 5 ? "\\fnil" : "\\fdecor" : "\\fscript" : "\\fmodern"
                : "\\fswiss" : "\\froman");
        // The code page derived from the charset here is also the encoding used for the font name
        // at the end.
        int codePage = CodePages.mapCodePage(font.getCharset(), 1252);
        // A font without a name gets charset 0 unless its code page is 932.
        int charset = codePage != 932 && MessageFormatter.isNullOrEmpty(font.name) ? 0 : font.getCharset();
        // Charset 2 is written for a font whose charset is already 2 or whose name is a symbol
        // font.
        writer.writeKeywordValue("\\fcharset", font.getCharset() == 2 || FontNames.isSymbolFont(font.name) ? 2 : charset);
        int pitch = font.pitch;
        // Only pitch values 1 and 2 produce a \fprq keyword.
        if (pitch == 1) {
            writer.writeKeyword("\\fprq1");
        } else if (pitch == 2) {
            writer.writeKeyword("\\fprq2");
        }
        if (font.panose != null) {
            writer.openGroup();
            writer.writeKeyword("\\*\\panose");
            writer.writeHex(font.panose);
            writer.closeGroup();
        }
        if (font.hasEmbeddedData()) {
            writer.openGroup();
            writer.writeKeyword("\\*\\fontemb");
            writer.writeKeyword("\\ftruetype");
            for (EmbeddedFont embedded : font.getEmbeddedFonts()) {
                if (embedded != null) {
                    EmbeddedFont resolved = embedded.resolve(font.name);
                    if (resolved != null) {
                        byte[] data = resolved.data;
                        if (data != null) {
                            // Each embedded data block is written in two pieces, split at the
                            // difference of its first two 32-bit integers.
                            int split = BitmapUtils.readInt32(data, 0) - BitmapUtils.readInt32(data, 4);
                            writer.writeBytes(data, 0, split);
                            writer.writeBytes(data, split, data.length);
                        }
                    }
                }
            }
            writer.closeGroup();
        }
        String name = font.name;
        String altName = font.altName;
        // An empty alternate name is replaced by the font name before the hasText check, so a
        // named font writes its own name as \*\falt.
        if (!MessageFormatter.isNullOrEmpty(name) && MessageFormatter.isNullOrEmpty(font.altName)) {
            altName = font.name;
        }
        if (StringUtil.hasText(altName)) {
            writer.writeGroupText("\\*\\falt", altName, 1);
        }
        // The writer keeps this encoding after the method returns.
        writer.encoding = CodePageEncoding.forCodePage(codePage);
        writer.writeText(name, 3);
        writer.endEntry();
        writer.closeGroup();
    }

    /**
     * The first string holds ideographic and fullwidth commas and full stops; the second holds CJK
     * and fullwidth closing brackets and the right single and double quotation marks.
     */
    public static boolean isClosingPunctuation(char c) {
        return "\u3001\u3002\uff0c\uff0e".indexOf(c) >= 0
                || "\u3009\u300b\u300d\u300f\u3011\u3015\uff09\uff3d\uff5d\u2019\u201d".indexOf(c) >= 0;
    }

    // Escapes backslashes, the quote character and line control characters.
    public static String escapeString(String s, char quote) {
        // The builder is created only at the first character that needs escaping, copying the
        // untouched prefix; with no such character the input string itself is returned.
        StringBuilder builder = null;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            // Example: with quote '"', say "hi" becomes say \"hi\".
            boolean needsEscape = ch == '\\' || ch == quote;
            boolean isControl = ch == '\n' || ch == '\r' || ch == '\f';
            if (needsEscape || isControl) {
                if (builder == null) {
                    builder = new StringBuilder();
                    builder.append(s, 0, i);
                }
                // Escaped characters and line controls alike are prefixed with a backslash.
                builder.append('\\');
            }
            if (builder != null) {
                if (isControl) {
                    // A line control is written as its EscapeTable form, followed by a space when
                    // the next character is a word character or a space.
                    builder.append(EscapeTable.escapeFor(ch));
                    char next;
                    if (s.length() - 1 > i) {
                        next = s.charAt(i + 1);
                    } else {
                        next = '\0';
                    }
                    if (StringUtil.isWordChar(next) || next == ' ') {
                        builder.append(' ');
                    }
                } else {
                    builder.append(ch);
                }
            }
        }
        if (builder == null) {
            return s;
        }
        return builder.toString();
    }

    /**
     * Computes the width and height available to a shape from its position to the right and bottom
     * edge of either the content area or the whole page, limited by the narrowest nonzero column
     * width. A shape without a parent section gets an empty Dimension2.
     */
    public static Dimension2 computeAvailableSize(Shape shape, ElementContext holder) {
        ShapeContainer section = holder.getParentSection();
        if (section == null) {
            return new Dimension2();
        }
        DrawingProperties page = section.getPageSetup();
        int horizontalFrom = shape.getAnimationType();
        double left;
        // Horizontal kinds 1, 4 and 6 take the shape's left as absolute; 5 and 7 measure it from
        // the content area's right edge; any other kind from the left margin. Example: left margin
        // 72 and shape left 100 with kind 0 give left 172.
        if (horizontalFrom == 1 || horizontalFrom == 4 || horizontalFrom == 6) {
            left = shape.getLeft();
        } else {
            double offset;
            if (horizontalFrom == 5 || horizontalFrom == 7) {
                double leftMargin = page.getLeftMargin();
                offset = page.getContentWidth() + leftMargin;
            } else {
                offset = page.getLeftMargin();
            }
            left = shape.getLeft() + offset;
        }
        int verticalFrom = shape.getAnimationDirection();
        double top;
        // Vertical position follows the same rule with the top margin and content height.
        if (verticalFrom == 1 || verticalFrom == 4 || verticalFrom == 6) {
            top = shape.getTop();
        } else {
            double offset;
            if (verticalFrom == 5 || verticalFrom == 7) {
                double topMargin = page.getTopMargin();
                offset = page.getContentHeight() + topMargin;
            } else {
                offset = page.getTopMargin();
            }
            top = shape.getTop() + offset;
        }
        // 2.834645669291339 points are one millimetre
        boolean usePage = true;
        double d = page.getLeftMargin() - left;
        // The page edge is used only when the shape starts more than one millimetre left of the
        // left margin or above the top margin; otherwise the content area's edge is used. Example:
        // left margin 72, content width 468 and left 172 give right 540 and width 368.
        if (!(d > 2.834645669291339) && !(page.getTopMargin() - top > 2.834645669291339)) {
            usePage = false;
        }
        double right;
        if (usePage) {
            right = page.getPageWidth();
        } else {
            double leftMargin = page.getLeftMargin();
            right = page.getContentWidth() + leftMargin;
        }
        double width = right - left;
        double bottom;
        if (usePage) {
            bottom = page.getPageHeight();
        } else {
            double topMargin = page.getTopMargin();
            bottom = page.getContentHeight() + topMargin;
        }
        double height = bottom - top;
        // Section attribute 2380 holds the column list; each nonzero column width can narrow the
        // result and zero widths are ignored.
        ColumnList columns = (ColumnList) section.attributes.getProperty(2380);
        if (columns != null) {
            for (int i = 0; i < columns.getCount(); i++) {
                double columnWidth = columns.get(i).getWidth();
                if (!MathUtil.isZero(columnWidth)) {
                    width = Math.min(width, columnWidth);
                }
            }
        }
        return new Dimension2(width, height);
    }

    /**
     * The alpha (0-255) of the next glow layer, so that with the alpha already laid down (used)
     * the layers together reach fraction of the target alpha; 0 when nothing is left to add.
     * Three layers towards 255 give 85, 128 and 255.
     */
    static int alphaStep(double fraction, int target, int used) {
        // Once 255 is used nothing more can be added, which also keeps the division below away
        // from zero.
        if (used >= 255) {
            return 0;
        }
        // Solves combineAlpha(used, a) = fraction * target for a. Example: fraction 2/3, target
        // 255, used 85: (170 - 85) * 255 / 170 = 127.5, rounded to 128.
        long alpha = Math.round((fraction * target - used) * 255.0 / (255 - used));
        // Clamped to 0 to 255, so when the alpha already laid down overshoots the goal the result
        // is 0 rather than negative.
        return (int) Math.max(0, Math.min(255, alpha));
    }

    /** The alpha of a layer of the given alpha laid over the alpha used so far. */
    static int combineAlpha(int used, int alpha) {
        // Source-over alpha compositing. Example: used 85 and alpha 128 add round(128 * 170 / 255)
        // = 85, giving 170.
        return used + Math.round(alpha * (255 - used) / 255.0f);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked at run time, so the original throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
