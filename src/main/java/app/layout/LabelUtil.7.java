package app.layout;
import app.util.BitmapUtils;

import java.util.ArrayList;
import app.codec.Color2;
import app.codec.DocumentStream2;
import app.codec.Flag;
import app.codec.FontMetricsCache;
import app.codec.GeometryUtil;
import app.codec.MarkupWriter;
import app.codec.MessageFormatter;
import app.codec.MathUtil2;
import app.codec.NameTree;
import app.codec.Reference;
import app.layout.holders.Holder;
import core.util.common.BitmapUtils;

public final class LabelUtil {

    /**
     * Writes nothing when the option has no stored value or is outside 0 to 8. Options 1 and 2
     * expect a ParseConfig, and 4 to 8 expect an Integer that is mapped to its name with "" as the
     * fallback. Options 0 and 3 are written as stored.
     */
    public static void writeChartOption(int option, StyleHolder holder, XmlWriter writer, String ns) {
        StyleStore store = (StyleStore) holder.store;
        Object value = store.entries.getValue(option);
        if (value == null) return;

        switch (option) {
            case 0:
                writer.writeElementValue(MessageFormatter.format("{0}:orgChart", ns), "val", value);
                break;

            case 1:
                writer.writeElementValue(MessageFormatter.format("{0}:chMax", ns), "val", ((ParseConfig) value).value);
                break;

            case 2:
                writer.writeElementValue(MessageFormatter.format("{0}:chPref", ns), "val", ((ParseConfig) value).value);
                break;

            case 3:
                writer.writeElementValue(MessageFormatter.format("{0}:bulletEnabled", ns), "val", value);
                break;

            case 4: {
                int stackMode = (Integer) value;
                String dirVal = OptionValues.DIRECTION.formatValue(stackMode, "");
                writer.writeElementValue(MessageFormatter.format("{0}:dir", ns), "val", dirVal);
                break;
            }

            case 5:
                int stackBehavior = (Integer) value;
                String hierBranchVal = OptionValues.HIER_BRANCH.formatValue(stackBehavior, "");
                writer.writeElementValue(MessageFormatter.format("{0}:hierBranch", ns), "val", hierBranchVal);
                break;

            case 6:
                int layoutMode = (Integer) value;
                String animOneVal = OptionValues.ANIM_ONE.formatValue(layoutMode, "");
                writer.writeElementValue(MessageFormatter.format("{0}:animOne", ns), "val", animOneVal);
                break;

            case 7:
                int interaction = (Integer) value;
                String animLvlVal = OptionValues.ANIM_LEVEL.formatValue(interaction, "");
                writer.writeElementValue(MessageFormatter.format("{0}:animLvl", ns), "val", animLvlVal);
                break;

            case 8:
                int handleMode = (Integer) value;
                String resizeHandlesVal = OptionValues.RESIZE_HANDLES.formatValue(handleMode, "");
                writer.writeElementValue(MessageFormatter.format("{0}:resizeHandles", ns), "val", resizeHandlesVal);
                break;
        }
    }

    public static void writeChartPart(ChartPartModel chart, WriteContext ctx, String elementName) {
        XmlWriter writer = ctx.writer;
        // Mode 2 selects the strict namespace for xmlns:r.
        boolean isStrict = ctx.getMode() == 2;

        writer.startElement(elementName);

        writeRelationships(chart, ctx);

        int state = chart.chartState;
        // A zero state writes no cstate attribute.
        if (state != 0) {
            writer.writeAttributeValue("cstate", ShapeLogger.STATE_NAMES.nameOf(state, ""));
        }

        writer.writeAttributeValue("xmlns:r", NumberUtils.namespaceFor(0, isStrict));

        MathUtil.writeChildren(chart.getChildren(), ctx);
        ExtLstWriter.writeExtensions(chart.extensionList, ctx);

        writer.endElement(false);
    }

    public static void writeEachEntry(String format, ArrayList<EditContext> contexts, WriteContext ctx) {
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
        ChartPartModel chart = pic.getData();
        Shape attrs = shape.getShape();

        chart.imageBytes = (byte[]) attrs.getEffectiveProperty(isLegacy ? 4102 : 4110);
        chart.imageName = (String) attrs.getEffectiveProperty(4104);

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
            chart.getChildren().add(extChild);
        }

        if ((Boolean) attrs.getEffectiveProperty(318)) {
            SoftEdge soft = new SoftEdge();
            soft.ratio = 0.5d;
            chart.getChildren().add(soft);
        }

        int cropLeft = ((Integer) attrs.getEffectiveProperty(265)).intValue();
        int cropTop = ((Integer) attrs.getEffectiveProperty(264)).intValue();
        // A crop child is added only when the values differ from left 0 and top fixed-point 1.0.
        if (cropLeft != 0 || cropTop != GeometryUtil.fixedPointOf(1.0d)) {
            NormalizedPoint cropPart = new NormalizedPoint();
            double left = ImageData3.toUnitX(cropLeft / 65536.0d);
            double top = ImageData3.toUnitY(cropTop / 65536.0d);
            cropPart.setX(left);
            cropPart.setY(top);
            chart.getChildren().add(cropPart);
        }

        Color2 bgColor = (Color2) attrs.getEffectiveProperty(263);
        // No fill child is added for Color2.NONE. The second point is the normalized copy, with an
        // alpha modifier at offset 0.
        if (!Color2.isSameColor(bgColor, Color2.NONE)) {
            SpanPair bgChild = new SpanPair();
            Point fill = Point.fromColor(bgColor);
            bgChild.first = fill;
            Point normalized = fill.normalize();

            ColorModifier modifier = new AlphaModifier();
            modifier.offset = 0.0d;
            BitmapUtils.addTo(normalized.getStops(), modifier);

            bgChild.second = normalized;
            bgChild.flagSet = true;
            chart.getChildren().add(bgChild);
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
            writer.writeAttributeValue("lang", area.language);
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

    public static void applyDefinition(CellBorder border, DocumentStyles options) {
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
        styleRules.putProperty("writing-mode", BreakStyles.writingMode(writingModeValue));
        // Writing-mode codes 1, 3 and 5 also clip overflow.
        if (writingModeValue == 1 || writingModeValue == 3 || writingModeValue == 5) {
            styleRules.putProperty("overflow", "hidden");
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
            if (writer.writeNamedElement("a:gd", "name", ref.name, "fmla", ref.target.formula)) {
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
        writer.writeAttribute("xmlns:ds", NumberUtils.namespaceFor(4, isStrict));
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
        Attribute2 prop = styleRule.declarations.getDeclaration("line-height");
        if (prop == null || prop.value.getPayload() != 1) {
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
            CssValue val = prop.value.getNumericValue();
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
                    Attribute2 fontProp = styleRule.declarations.getDeclaration("font-size");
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
        NameTree<DrawingShape> exts = series.extensions;
        if (exts != null) {
            ExtLstWriter.writeExtensionsTagged(MathUtil.pickTagName(isTrendline), null, exts, ctx);
        }
        MarkupWriter writer = ctx.writer;
        MathUtil.writeStartTag(isTrendline ? "series" : "ser", isTrendline);
        writer.endElement(false);
    }

    public static void addCellStyle(DeclarationBlock styleRules, ContainerShape target, int startIdx, int endIdx) {
        // Reads the edge at startIdx and stores it at endIdx. An absent edge leaves that slot as
        // it was.
        BorderEdge ruleSide = BorderEdge.of(styleRules, startIdx);
        if (!ruleSide.absent) {
            CellBorder cellSide = new CellBorder();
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
            if (writer.writeNamedElement("dgm:cat", "type", cat.type, "pri", cat.priority)) {
                writer.endElement(false);
            }
        }
        writer.endElement(false);
    }

}
