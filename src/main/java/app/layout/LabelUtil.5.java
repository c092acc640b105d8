package app.layout;

import java.util.Map;
import app.codec.BinaryInput;
import app.codec.Color2;
import app.codec.CompoundItem;
import app.codec.CharUtil;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.Label;
import app.codec.MarkupWriter;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.NameTree;
import app.codec.Rectangle;
import app.codec.Reference;
import app.util.calc.TextMathUtils;

public final class LabelUtil {

    /**
     * Writes one diagram layout item selected by item type 0 to 8, recursing into the children of
     * choose branches, forEach and layout nodes. Any other type throws.
     */
    public static void writeDiagramNode(Drawable drawable, WriteContext context) {

        XmlWriter w = context.writer;

        switch (drawable.getItemType()) {
            case 0: {
                LayoutAlgorithm alg = (LayoutAlgorithm) drawable;

                w.startElement("dgm:alg");
                w.optionalAttribute("type", DiagramTokens.ALGORITHM_TYPES.nameOf(alg.type, ""));
                if (alg.revision != 0) {
                    w.intAttribute("rev", alg.revision);
                }

                for (Map.Entry<String, String> p : alg.parameters) {
                    if (w.openElement
                            ("dgm:param",
                             "type", p.getKey(), "val", p.getValue())) {
                        w.endElement(false);
                    }
                }

                ExtLstWriter.writePrefixed("dgm", null, alg.extList, context);

                w.endElement(false);

            }
            break;
            case 1: {
                LayoutChoose choose = (LayoutChoose) drawable;
                w.startElement("dgm:choose");
                w.optionalAttribute("name", choose.name);
                for (LayoutIf ifElement : (Iterable<LayoutIf>) choose.branches) {
                    w.startElement("dgm:if");
                    w.optionalAttribute("name", ifElement.name);
                    writeAxisAttrs(ifElement.axis, w);
                    w.optionalAttribute("func", DiagramTokens.FUNCTION_TYPES.nameOf(ifElement.function, ""));
                    w.optionalAttribute("arg", DiagramTokens.ARGUMENT_TYPES.nameOf(ifElement.argument, ""));
                    w.optionalAttribute("op", DiagramTokens.OPERATOR_TYPES.nameOf(ifElement.operator, ""));
                    w.optionalAttribute("val", ifElement.value);

                    for (Drawable child : ifElement.children) {
                        writeDiagramNode(child, context);
                    }
                    ExtLstWriter.writePrefixed("dgm", null, ifElement.extList, context);
                    w.endElement(false);
                }

                ContentNode elseElement = choose.otherwise;
                // The else element is always written, even when the choose has no if branches.
                w.startElement("dgm:else");
                w.optionalAttribute("name", elseElement.label);

                for (Drawable child : elseElement.children) {
                    writeDiagramNode(child, context);

                }
                ExtLstWriter.writePrefixed("dgm", null, elseElement.extList, context);
                w.endElement(false);


                w.endElement(false);

            }
            break;
            case 2: {
                TemplateContainer tc = (TemplateContainer) drawable;
                w.startElement("dgm:constrLst");
                for (Bounds2 constr : tc.entries2) {
                    w.startElement("dgm:constr");
                    writeConnectionAttributes(constr.lowBound, w);
                    ConstraintTarget refType = constr.highBound;
                    w.attributeUnlessDefault("refType", DiagramTokens.constraintTypeName(refType.type), "none");
                    w.attributeUnlessDefault("refFor", DiagramTokens.relationshipName(refType.relationship), "self");
                    w.optionalAttribute("refForName", refType.targetName);
                    w.attributeUnlessDefault("refPtType", DiagramTokens.pointTypeName(refType.pointType), "all");
                    w.attributeUnlessDefault("op", DiagramTokens.CONSTRAINT_OPERATORS.nameOf(constr.operator, ""), "none");
                    // val and fact are left out at their defaults 0 and 1, compared with a
                    // tolerance rather than exactly.
                    if (!MathUtil.nearlyEqual(constr.offset, 0.0)) {
                        w.optionalAttribute("val", formatNumber(constr.offset));
                    }
                    if (!MathUtil.nearlyEqual(constr.scale, 1.0)) {
                        w.optionalAttribute("fact", formatNumber(constr.scale));
                    }
                    w.endElement(false);
                }
                w.endElement(false);
            }
            break;
            case 3:
                writeLayoutNode((GroupShape2) drawable, context);
                break;
            case 4: {
                FrameProps ss = (FrameProps) drawable;
                w.startElement("dgm:shape");
                // Conformance 2 selects the strict namespace for the r prefix.
                boolean strict = context.getConformance() == 2;
                w.angleAttribute("rot", ss.frame.getDegrees());
                w.attributeUnlessDefault("type", ss.fontName, "none");
                w.optionalAttribute("xmlns:r", NumberUtils.namespaceUri(0, strict));

                w.attribute("r:blip", ss.altText);
                if (ss.fontSize != 0)
                    w.intAttribute("zOrderOff", ss.fontSize);
                w.booleanAttribute("hideGeom", ss.bold);
                w.booleanAttribute("lkTxEntry", ss.italic);
                w.booleanAttribute("blipPhldr", ss.underline);
                // adjLst is written only when the list exists, and an empty list still yields an
                // empty adjLst.
                if (ss.tabStops != null) {
                    w.startElement("dgm:adjLst");
                    for (AdjustValue adj : ss.tabStops) {
                        if (w.openElement("dgm:adj",
                                 "idx", adj.index,
                                 "val", adj.value)) {
                            w.endElement(false);
                        }
                    }
                    w.endElement(false);
                }

                ExtLstWriter.writePrefixed("dgm", null, ss.extList, context);

                w.endElement(false);
            }
            break;
            case 5: {
                ShapeGroup2 containerElement = (ShapeGroup2) drawable;
                w.startElement("dgm:forEach");
                w.optionalAttribute("name", containerElement.name);
                w.optionalAttribute("ref", containerElement.label);

                writeAxisAttrs(containerElement.properties, w);

                for (Drawable child : containerElement.children) {
                    writeDiagramNode(child, context);
                }

                ExtLstWriter.writePrefixed("dgm", null, containerElement.extList, context);

                w.endElement(false);
            }
            break;
            case 6: {
                writeVariableList("dgm:varLst", (VariableList) drawable, context);
            }
            break;
            case 7: {
                ElementList3 rc = (ElementList3) drawable;
                w.startElement("dgm:ruleLst");
                for (LayoutRule rule : rc.items) {
                    w.startElement("dgm:rule");
                    writeConnectionAttributes(rule.target, w);
                    w.optionalAttribute("val", formatNumber(rule.value));
                    w.optionalAttribute("fact", formatNumber(rule.factor));
                    w.optionalAttribute("max", formatNumber(rule.max));
                    w.endElement(false);
                }
                w.endElement(false);
            }
            break;
            case 8: {
                PresentationOf pf = (PresentationOf) drawable;
                w.startElement("dgm:presOf");
                writeAxisAttrs(pf.axis, w);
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
            w.optionalAttribute("xmlns:a14", "http://schemas.microsoft.com/office/drawing/2010/main");
        }

        Object width = data.getProperty(0);
        if (width != null) {
            w.doubleAttribute(w14 ? "w14:w" : "w",
                    (Double) width);
        }

        Object cap = data.getProperty(3);
        // Cap, compound and alignment values equal to their defaults flat, sng and ctr are
        // omitted.
        if (cap != null) {
            w.attributeUnlessDefault(w14 ? "w14:cap" : "cap",
                ShapeLogger.LINE_CAPS.nameOf((Integer) cap, ""),
                    "flat");
        }

        Object compound = data.getProperty(2);
        if (compound != null) {
            w.attributeUnlessDefault(w14 ? "w14:cmpd" : "cmpd",
                    ShapeLogger.COMPOUND_LINES.nameOf((Integer) compound, ""),
                    "sng");
        }

        Object alignment = data.getProperty(4);
        if (alignment != null) {
            // true maps to "in"; false maps to "ctr", which equals the default and is therefore
            // left out.
            w.attributeUnlessDefault(w14 ? "w14:algn" : "algn",
                    (Boolean) alignment ? "in" : "ctr",
                    "ctr");
        }


        // All attributes precede the first child. Children follow the schema sequence for line
        // properties: fill, dash, join, head end, tail end, extLst. Reordering them gives markup
        // that fails validation.
        Object fill = data.getProperty(9);
        if (fill != null) {
            writeFillProperties((Element2) fill, wc, w14);
        }


        boolean strict = wc.getConformance() == 2;

        Object dash = data.getProperty(5);
        if (dash != null) {
            DashSpec fs = (DashSpec) dash;
            // Kind 1 is a preset dash and kind 0 a list of dash and space stops; any other kind
            // throws.
            switch (fs.getDashKind()) {
                case 1:
                    DashStyle ds = (DashStyle) fs;
                    String dsName = w14 ?
                            "w14:prstDash" :
                            "a:prstDash";
                    String dsValName = w14 ?
                            "w14:val" :
                            "val";
                    if (w.openElement(dsName, dsValName, ShapeLogger.DASH_PRESETS.nameOf(ds.dashStyle, ""))) {
                        w.endElement(false);
                    }
                    break;
                case 0:
                    CustomDash cs = (CustomDash) fs;
                    w.startElement(w14 ?
                            "w14:custDash" :
                            "a:custDash");
                    for (DashStop dash1 : cs.getStops()) {
                        if (w.openElement(w14 ?
                                        "w14:ds" :
                                        "a:ds",
                                w14 ?
                                        "w14:d" :
                                        "d",
                                ColorStopUtil.toPercent(dash1.dash, strict),
                                w14 ?
                                        "w14:sp" :
                                        "sp",
                                ColorStopUtil.toPercent(dash1.space, strict))) {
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
                        if (w.openElement("w14:miter",
                                "w14:lim",
                                data.getMiterLimit() * 100000.0)) {
                            w.endElement(false);
                        }
                    } else {
                        if (w.openElement("a:miter",
                                "lim",
                                ColorStopUtil.toPercent(data.getMiterLimit(), strict))) {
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

        LayoutNode2 node;
        int off;
        if (!ld.isEmpty() && (node = ld.getFirstNode(null)) != null) {
            off = node.getStart() + getMaxExtent((ParagraphPart) node, includeTabs);
        } else {
            off = 0;
        }

        switch (ld.getKind()) {
            case 2:
                LayoutNode4 lt = (LayoutNode4) ld;
                if (!lt.isEmpty()) {
                    LayoutNode2 first = (ParagraphPart) lt.firstChild;
                    if (first != lt.endSentinel && first.getKind() == 32) {
                        FrameSlot lt1 = (FrameSlot) first;
                        if (lt1.isAnchored()) {
                            node = lt.findFollowing(lt1);

                            int rxOffset = lt1.position +
                                           getMaxExtent(lt1, includeTabs);
                            // Without a following node, the slot can only be pulled back. adjust
                            // is min(0, dx - rxOffset), so dx 500 and rxOffset 600 give -100,
                            // while dx 700 gives 0, and the offset is never pushed right.
                            if (node == null || lt1.getProperties().isEmpty()) {
                                // no following node: fall back to the space left in the parent
                                int dx = ((Section) lt.getParent()).getBottom(false) -
                                         lt.offset;
                                BaseLayoutNode lt2 = lt.startDecoration;
                                if (lt2 != null) {
                                    // The start decoration's width is taken off the free space,
                                    // clamped so dx never drops below 0.
                                    dx = Math.max(0, dx - lt2.getWidth());
                                }
                                adjust = Math.min(0, dx - rxOffset);
                            } else {
                                // With a following node, adjust is that node's end minus the
                                // slot's end, and it may be positive or negative.
                                adjust = node.getStart() +
                                         getMaxExtent((ParagraphPart) node, includeTabs) - rxOffset;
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
    public static CaretPosition resolveBoundary(TextNode start, boolean atStart, boolean toEnd, DocNode reference) {
        ContainerNode container = start;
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
                    container = (ContainerNode) child;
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

    public static void writeLayoutNode(GroupShape2 ln, WriteContext context) {

        XmlWriter w = context.writer;

        w.startElement("dgm:layoutNode");
        w.optionalAttribute("name", ln.title);
        w.optionalAttribute("styleLbl", ln.label);
        if (ln.depth != 0)
            w.optionalAttribute("chOrder", DiagramTokens.CHILD_ORDERS.nameOf(ln.depth, ""));

        w.optionalAttribute("moveWith", ln.description);

        for (Drawable child : ln.children) {
            writeDiagramNode(child, context);
        }

        ExtLstWriter.writePrefixed("dgm", null, ln.extList, context);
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
        w.attribute("id", Integer.toString(props.code));
        w.attribute("name", props.label);
        w.optionalAttribute("descr", props.fontFamily);
        w.booleanAttribute("hidden", props.isVisible);

        // hlinkClick must precede extLst inside cNvPr.
        Hyperlink hlinkClk = props.hyperlinkClick;
        if (hlinkClk != null) {
            writeHyperlink("a:hlinkClick",
                    hlinkClk.relationshipId,
                    hlinkClk.tooltip,
                    hlinkClk.action,
                    hlinkClk.extList,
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

        if (transform && list.isValid()) {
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
                        (at.getRight() +
                                specData.getInsets().sides[2].toUnits()) / 1000f;

                // An enabled header that exists replaces the section top with its bottom; an
                // enabled, existing footer likewise replaces the section bottom with its top.
                float minY =
                        (((spanData.getSettings().headerEnabled &&
                                at.header != null) ? at.header.bottom :
                                at.getTop(false)) - specData.getInsets().sides[3].toUnits()) / 1000f;
                float maxY =
                        (((spanData.getSettings().footerEnabled &&
                                at.footer != null) ?
                                at.footer.getTop() :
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
    public static void writeConnectionAttributes(ConstraintTarget ct,
                                                 XmlWriter w) {
        w.optionalAttribute("type", DiagramTokens.constraintTypeName(ct.type));
        w.attributeUnlessDefault("for", DiagramTokens.relationshipName(ct.relationship), "self");
        w.optionalAttribute("forName", ct.targetName);
        w.attributeUnlessDefault("ptType", DiagramTokens.pointTypeName(ct.pointType), "all");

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

    public static PropertyHolder2 createSolidFillHolder(FillShape fillShape, boolean isMarginFilling) {

        PropertyHolder2 ret = new PropertyHolder2();

        // Margin fills read their colour and companion value from slots 448 and 449 instead of 385
        // and 386.
        int colorSlot = !isMarginFilling ? 385 : 448;
        int transSlot = !isMarginFilling ? 386 : 449;

        Color2 fc = (Color2)
                fillShape.getProperties().getProperty(colorSlot);
        // The companion slot holds a 16.16 fixed-point Integer, so 65536 becomes 1.0 and 32768
        // becomes 0.5.
        ret.impl =
                ColorBase.create(
                        ((Integer)
                                fillShape.getProperties().getProperty(transSlot)).intValue() /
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
    public static ResourceLoader3 collectPathSet(LayoutNode2 ld, Reference basePath) {

        ResourceLoader3 ret =
                new ResourceLoader3(basePath,
                        ld.getDocument().getLocation());
        if (ld.getParent() instanceof TransformedAxis) {
            BorderSet2 backSheet =
                    ((TransformedAxis) ld.getParent()).
                            sheet;
            if (backSheet != null) {
                ret.borders.add(backSheet);
            }
        }

        boolean visit = true;

        switch (ld.getKind()) {
            case 0x40: {
                Span2 place = (Span2) ld;
                if (!place.style.getSpanSettings().isEmpty()) {
                    BorderSet2 s = fromProperties(place.style.getSpanSettings());
                    ret.borders.add(s);
                    visit = false;
                }
            }
            break;
        }

        if (visit) {
            for (Frame2 item = ld.getFirstFrame();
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

                        if (dss.getLayoutSettings().isEmpty()) continue;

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

                BorderSet2 s = fromProperties(myProps);
                ret.borders.add(s);
            }
        }
        return ret;
    }

    public static void writeShapeLocks(LineBase sp, WriteContext context) {
        // With no lock flags set, no lock element is written at all.
        if (sp.locks.flags.count() == 0) return;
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
            data = inputStream.readBytes(CharUtil.canRead(inputStream, length) ? length : 0);
        } else {
            int length = inputStream.readByte() & 0xFF;
            data = inputStream.readBytes(length);
        }
        ret = TextDecoders.forUnicode(unicode).decode(data);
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

}
