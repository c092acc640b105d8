package app.layout;
import app.util.BitmapUtils;

import app.common.xml.util.XmlHelper;
import app.codec.BitArrays;
import app.codec.BitmapImage;
import app.codec.ByteAccumulator;
import app.codec.CharUtil;
import app.codec.DocumentSource;
import app.codec.FontFactory;
import app.codec.ImageDrawer;
import app.codec.ImageSource;
import app.codec.LruCache;
import app.codec.MarkupWriter;
import app.layout.core.MathUtil;
import app.layout.core.NumberFormatInfo;
import app.layout.core.NumberUtil;
import app.codec.PngEncoder;
import app.codec.Rect2;
import app.layout.core.Rounding;
import app.layout.core.StringUtil;
import graphics.tools.drawing.BitmapUtils;

import java.util.ArrayList;

public final class LabelUtil {
    public static LruCache<ShapeTypeInfo> cache;

    public static void writeNonVisualProperties(String name, WriteContext context, Frame frame) {
        LineBase properties = frame.drawing.nonVisualProperties;
        switch (properties.getType()) {
            case 4:
                {
                    FlagNode shape = (FlagNode) properties;
                    XmlWriter writer = context.writer;

                    writer.startElement(StringUtil.format("{0}:cNvSpPr", name));

                    writer.writeBooleanAttr("txBox", shape.textBox);

                    writeShapeLocks(shape, context);

                    ExtLstWriter.write(shape.extLst, context);

                    writer.endElement(false);
                }
                break;

            case 3:
                {
                    PictureProperties picture = (PictureProperties) properties;

                    MarkupWriter writer = context.writer;
                    writer.startElement(StringUtil.format("{0}:cNvPicPr", name));

                    writeShapeLocks(picture, context);
                    ExtLstWriter.write(picture.extLst, context);
                    writer.endElement(false);
                }
                break;

            case 2:
                {
                    GroupProperties group = (GroupProperties) properties;
                    MarkupWriter writer = context.writer;
                    writer.startElement(StringUtil.format("{0}:cNvGrpSpPr", name));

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
                    writer.startElement(StringUtil.format("{0}:{1}", name, ext));

                    writeShapeLocks(props, context);
                    ExtLstWriter.write(props.extLst, context);
                    writer.endElement(false);
                }
                break;

            case 0:
                {
                    ConnectorProperties connector = (ConnectorProperties) properties;

                    XmlWriter writer = context.writer;
                    final boolean alt = context.getMode() == 2;
                    // The "wps" prefix always gets cNvCnPr. Other prefixes get cNvCnPr only in
                    // mode 2 and cNvCxnSpPr otherwise.
                    writer.startElement("wps".equals(name)
                        ? "wps:cNvCnPr" : StringUtil.format("{0}:{1}", name, (alt) ? "cNvCnPr" : "cNvCxnSpPr"));

                    writeShapeLocks(connector, context);
                    ExtLstWriter.write(connector.extLst, context);
                    IntPair3 ids = connector.startRef;
                    // The matching end tag is written only when writeElementIfPresent reports that
                    // it opened the element, so the start and end tags stay balanced.
                    if (ids != null && writer.writeElementIfPresent(
                        "a:stCxn", "id", ids.first, "idx", connector.startRef.second))
                        writer.endElement(false);
                    ids = connector.endRef;
                    if (ids != null && writer.writeElementIfPresent(
                        "a:endCxn", "id", ids.first, "idx", connector.endRef.second))
                        writer.endElement(false);
                    writer.endElement(false);
                }
                break;

            case 5:
                {
                    ContentPartProperties props = (ContentPartProperties) properties;
                    MarkupWriter writer = context.writer;
                    writer.startElement(StringUtil.format("{0}:cNvContentPartPr", name));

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

        boolean is_fit = !((ThemeRef) ((LayoutableElement) frame.element).themeRef).isEnabled() &&
            !LayoutBox.isChainHead(frame);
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
            else if (is_abs || !to_fit && ((ThemeRef) ((LayoutableElement) frame.element).themeRef).mode == 0)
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

    public static byte[] renderPreviewBytes(DocumentSource node, FontFactory factory)
    {
        SaveOptions2 params = new SaveOptions2(103);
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
            stream.dispose();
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

    public static void writeFillExtension(FillTarget target, Element2 fill) {
        // Fills of type code 3 register no extension.
        if (fill.getTypeCode() == 3)
            return;

        ExtensionEntry packageRef = new ExtensionEntry("{909E8E84-426E-40DD-AFC4-6F175D3DCCD1}", null);
        packageRef.content = fill;
        registerRelation((RelationOwner) target, packageRef);
    }

    public static void writeTransform(String name, GraphicTransform transform, WriteContext context) {
        if (transform == null)
            return;

        XmlWriter writer = context.writer;
        writer.startElement(name);

        // Writes the shape rotation.
        int rotation = MathUtil.toEmu(transform.rotation.value);

        // rot is omitted when the rotation is zero.
        if (rotation != 0) writer.writeIntAttr("rot", rotation);
        int flip = transform.flipMode;
        // flipMode 1 flips horizontally, 2 flips vertically and 3 flips both ways.
        boolean flip_v = flip == 2 || flip == 3;
        writer.writeBooleanAttr("flipH", flip == 1 || flip == 3);
        writer.writeBooleanAttr("flipV", flip_v);

        writeOffset("a:off", MathUtil.toEmu(transform.offsetX), MathUtil.toEmu(transform.offsetY), writer);

        writeExtent("a:ext", MathUtil.toEmu(transform.width), MathUtil.toEmu(transform.height), writer);

        // Group shape?
        GroupTransformHolder groupTransform = transform instanceof GroupTransformHolder ? (GroupTransformHolder) transform : null;

        // Group transforms also carry the child coordinate space, written after off/ext as
        // chOff/chExt.
        if (groupTransform != null)
        {
            writeOffset("a:chOff", MathUtil.toEmu(groupTransform.chX), MathUtil.toEmu(groupTransform.chY), writer);

            writeExtent("a:chExt", MathUtil.toEmu(groupTransform.chCx), MathUtil.toEmu(groupTransform.chCy), writer);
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
                ImageDrawer.copyRegion(
                    source.raster,
                    new Rect2(0, 0, source.getWidth(), source.getHeight()),
                    bitmap.raster,
                    new Rect2(bwidth, bwidth, source.getWidth(), source.getHeight()));

                if (prop)
                {
                    // Narrow borders are repeated at double width. bwidth 4 repeats 8, while
                    // bwidth 12 repeats 12.
                    writeRepeated(bitmap, bwidth * ((bwidth < 10) ? 2 : 1));
                    ByteAccumulator baos = new ByteAccumulator(0);
                    try
                    {
                        bitmap.save(baos, 6);
                        return CharUtil.readAllBytes(baos);
                    }
                    finally
                    {
                        baos.dispose();
                    }
                }
                else
                {
                    // Integer halving applies here, so bwidth 5 repeats 2.
                    writeRepeated(bitmap, bwidth / 2);

                    PngEncoder encoder = new PngEncoder(bitmap);
                    encoder.getSettings().setTransform(BitArrays.identityMatrix());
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

    public static ShapeProperties buildShapeProperties(ShapeModel src, DocumentStyles styles)
    {
        ShapeProperties result = new ShapeProperties();

        // The fill value is truncated before doubling. For example, 10.7 becomes 10 and is stored
        // as 20.
        int size = (int) src.getFill().getValue();
        result.put(190, size * 2);
        result.put(220, (int) ((MeasureValue) src.getProperty(8)).getValue() * 2);
        result.put(150, NumberUtil.roundToInt(((MeasureValue) src.getProperty(15)).getValue()));

        result.put(230, resolveText(src.getLeft(), 131076, styles));
        result.put(270, resolveText((CloneableSettings) src.getProperty(25), 131074, styles));
        result.put(235, resolveText((CloneableSettings) src.getProperty(23), 131075, styles));
        // When there is no right value, the left one is reused.
        result.put(240, resolveText(src.getRight() == null ? src.getLeft() : src.getRight(), 131076, styles));

        result.put(60, ColorValue2.fromBoolean((Boolean) src.getProperty(1)));
        result.put(70, ColorValue2.fromBoolean((Boolean) src.getProperty(7)));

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

        switch ((Integer) src.getProperty(4))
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
        if (!MathUtil.roughlyEqual(src.getDoubleValue(), 0.0))
        {
            result.put(210, !(src.getDoubleValue() < 0.0) ? 1 : 2);
        }

        if (src.getTextProps() != null)
        {
                if (src.getTextProps().getTypeCode() == 5)
                    result.put(160, ((SolidFillHolder) src.getTextProps()).getImpl().resolve(styles, null));

                result.put(830, TextEffectsRenderer.adjustPath(src.getTextProps()));
        }

        MarkItem providedGeometry = TextEffectsRenderer.adjustGeometry((MarkItem) src.getProperty(20), false);
        // A geometry with near-zero extent is given an extent of 9525 so that it is never stored
        // as zero.
        if (MathUtil.isNearZero(providedGeometry.getExtent()))
            providedGeometry.setExtent(9525.0);
        result.put(825, providedGeometry);

        ExtensionSet extensions = src.extensions;
        if (extensions != null)
        {
            // Walk the extension dictionary, failing if it is changed meanwhile.
            LruCache dict = extensions.dictionary;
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
                    if (dict.slots[index] >= 0)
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

                DictEntry current = (DictEntry) dict.entries.get(index);
                DictEntry value = current.getValue();
                int difference = current.getKind();
                int key;
                // Kinds 5 and 6 are post-processed in place before being stored under 810 and 815.
                // Kind 7 is stored under 820 as it is.
                if (difference == 5)
                {
                    TypeRef glow = (TypeRef) value;
                    value = glow;
                    glow.mode = TextEffectsRenderer.runPostProcessors(glow.mode);
                    key = 810;
                }
                else if (difference == 6)
                {
                    TextEffectsFill fill = (TextEffectsFill) value;
                    value = fill;
                    fill.texture = TextEffectsRenderer.runPostProcessors(fill.texture);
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
        Element2 content, WriteContext context, boolean svg_loaded)
    {
        if (content == null)
            return;

        switch (content.getTypeCode())
        {
            case 0:
                writePictureFill("a", (PictureFill) content, context);
                break;

            case 1:
                {
                    Gradient grad = (Gradient) content;

                    XmlWriter writer = context.writer;
                    // svg_loaded switches every prefix in this fill from "a" to "w14".
                    writer.startElement(svg_loaded ? "w14:gradFill" : "a:gradFill");
                    int flip = grad.flip;
                    writer.writeIfDifferent("flip", ShapeLogger.FLIP.nameOf(flip, ""), "none");
                    writer.writeAttribute("rotWithShape", grad.rotWithShape ? "1" : "0");

                    ArrayList<ModelPoint> stops = grad.getStops();
                    MarkupWriter writer2 = context.writer;
                    writer2.startElement(svg_loaded ? "w14:gsLst" : "a:gsLst");

                    for (ModelPoint current : stops)
                    {
                        // In mode 2 each stop's distance is rounded to 5 digits and written back
                        // into the stop itself, so the model changes as a side effect of writing.
                        boolean isAlt = context.getMode() == 2;

                        XmlWriter writer3 = context.writer;
                        String c_prefix = svg_loaded ? "w14" : "a";
                        writer3.startElement(svg_loaded ? "w14:gs" : "a:gs");
                        if (isAlt)
                        {
                            double distance = current.distance;
                            NumberFormatInfo format = ColorStopUtil.FORMAT;
                            current.distance = Rounding.round(distance, 5, 1);
                        }

                        writer3.writeIfNotEmpty(svg_loaded ? "w14:pos" : "pos", ColorStopUtil.toPosition(current.distance, isAlt));
                        writeColor(c_prefix, current.getColor(), context);
                        writer3.endElement(false);
                    }

                    writer2.endElement(false);

                    // The fallback is written after the stop list and before tileRect, keeping the
                    // child order of gradFill.
                    grad.getFallback().write(writer, svg_loaded);

                    writer.writeRelativeRect(grad.getTransform(),
                        svg_loaded ? "w14" : "a", "tileRect", false);
                    writer.endElement(false);
                }
                break;

            case 2:
                // The group fill always uses the "a" prefix, whatever svg_loaded is.
                XmlHelper.writeEmptyElement(context.writer, "a:grpFill", null, false);
                break;

            case 3:
                XmlHelper.writeEmptyElement(context.writer, svg_loaded ? "w14:noFill" : "a:noFill", null, false);
                break;

            case 4:
                {
                    PatternFill fill = (PatternFill) content;
                    XmlWriter writer = context.writer;
                    writer.startElement("a:pattFill");

                    int p_type = fill.preset;
                    writer.writeIfNotEmpty("prst", ShapeLogger.PATTERN.nameOf(p_type, ""));
                    writer.startElement("a:fgClr");
                    writeColor("a", fill.getFillBrush(), context);
                    writer.endElement(false);
                    writer.startElement("a:bgClr");
                    writeColor("a", fill.getStrokeBrush(), context);
                    writer.endElement(false);
                    writer.endElement(false);
                }
                break;

            case 5:
                {
                    SolidFillHolder solid = (SolidFillHolder) content;
                    MarkupWriter writer2 = context.writer;
                    String name = StringUtil.format("{0}:solidFill", svg_loaded ? "w14" : "a");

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
        writer.startElement(StringUtil.format("{0}:style", name));

        FontReferenceStyle line = style.getLineRef();
        XmlWriter writer2 = context.writer;
        writer2.startElement("a:lnRef");
        Integer value = line.index;
        // A missing index is written as 0.
        writer2.writeAttributeValue("idx", (value == null) ? Integer.valueOf(0) : value);
        writeColor("a", line.color, context);
        writer2.endElement(false);

        FillReferenceStyle fill = style.getFillRef();
        XmlWriter writer3 = context.writer;
        writer3.startElement("a:fillRef");
        Integer fill_idx = fill.index;
        writer3.writeAttributeValue("idx", (fill_idx == null) ? Integer.valueOf(0) : fill_idx);
        writeColor("a", fill.color, context);
        writer3.endElement(false);

        EffectRefStyle effect = style.getEffectRef();
        XmlWriter writer4 = context.writer;
        writer4.startElement("a:effectRef");
        Integer effect_idx = effect.index;
        writer4.writeAttributeValue("idx", (effect_idx == null) ? Integer.valueOf(0) : effect_idx);
        writeColor("a", effect.color, context);
        writer4.endElement(false);

        FontRefStyle font = style.getFontRef();
        XmlWriter writer5 = context.writer;
        writer5.startElement("a:fontRef");
        int font_idx = font.index;
        // The font index is written by name. An index with no name gives an empty string.
        writer5.writeAttributeValue("idx", ShapeLogger.FONT_REF.nameOf(font_idx, ""));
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
            DocumentNode next = t_form.getNextSibling();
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
                    Scanner scanner = new Scanner(t_form);
                    DocumentNode current;
                    do
                    {
                        // If the scan ends without finding a field, container or text node, the
                        // search is left with field still null, and null is returned.
                        if (!scanner.moveNext(t_form.getContainerNode(), false, true, false, false, false))
                            break search;
                        current = scanner.current;
                        if (current.getNodeType() == 28)
                        {
                            field = (ContentControl) current;
                            break search;
                        }

                        ParentNode container = current instanceof ParentNode ? (ParentNode) current : null;
                        // The first named container wins. Its inner node is returned with
                        // !hide_empty, and the container itself is returned with hide_empty.
                        if (container != null && !StringUtil.areEqual(container.getName(), ""))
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
        DocumentNode previous = t_form.getPreviousSibling();
        ContentControl field = previous instanceof ContentControl ? (ContentControl) previous : null;
        // Node type 28 identifies a content control, as the casts show. in_revision is set when
        // the previous sibling is a field, or when no ancestor field exists. A found ancestor
        // leaves it false.
        if (field != null || (field = (ContentControl) t_form.getAncestor(28)) == null)
            in_revision = true;

        if (field == null)
        {
            // Look backward for the field.
            Scanner scanner = new Scanner(t_form);
            do
            {
                if (!scanner.moveNext(t_form.getContainerNode(), true, true, false, false, false))
                    return field != null ? findNeighbor(field, hide_empty, in_revision, t_form) : location;
            } while (scanner.current.getNodeType() != 28);
            field = (ContentControl) scanner.current;
        }

        return field != null ? findNeighbor(field, hide_empty, in_revision, t_form) : location;
    }
}
