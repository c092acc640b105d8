package app.layout;

import app.codec.BitArrays;
import app.codec.Color2;
import app.codec.DocumentSource;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.IContentWriter;
import app.codec.LruCache;
import app.codec.Matrix2;
import app.codec.MessageFormatter;
import app.codec.Rectangle;
import app.codec.StrokeStyle;
import app.layout.common.Holder;
import java.util.ArrayList;

public final class DrawingWriter2
{
    public static LruCache<ShapeTypeInfo> cache;

    ///
    /// Inserts a node into the content control according to its markup level.
    ///
    public static void insertContent(ContentControl control, DocumentNode node)
    {
        if (node.getNodeType() == 1)
        {
            Document2 doc = (Document2)node;
            if (doc.getContainers().getCount() > 1)
                return;

            DocumentNode element;
            Document3 parentContext = control.getDocument();
            switch (control.markupLevel)
            {
                case 1:
                {
                    element = new FormatState(parentContext, "");
                    control.getChildren().clear();
                    control.insertChild(element, control.firstChild, true);
                    break;
                }
                case 2:
                {
                    ElementContext el = control.lastChild instanceof ElementContext ? (ElementContext)control.lastChild : null;
                    if (el != null && el.paragraphFormat != null)
                    {
                        ParagraphState pr = (ParagraphState)el.paragraphFormat.deepClone();
                        element = new ElementContext(parentContext);
                        control.getChildren().clear();
                        control.insertChild(element, control.firstChild, true);
                        ((ElementContext)element).paragraphFormat = pr;
                    }
                    else
                    {
                        element = new ElementContext(parentContext);
                        control.getChildren().clear();
                        control.insertChild(element, control.firstChild, true);
                    }
                    break;
                }
                case 4:
                {
                    CellNode cell = (CellNode)control.getChild(7, 0, false);
                    if (cell != null)
                    {
                        ElementContext paragraph = cell.getFirstParagraph();
                        element = paragraph;
                        if (element != null)
                            paragraph.getChildren().clear();
                    }
                    else
                        element = null;
                    break;
                }
                default:
                {
                    throw new IllegalStateException("Unknown markup level.");
                }
            }
            if (element == null)
                return;
            // For levels 2 and 4 the placeholder paragraph's format is cloned before the document
            // is inserted, so it can be put back on the resulting paragraph afterwards. Level 1
            // keeps no format.
            ParagraphState pr = control.markupLevel == 4 || control.markupLevel == 2 ? (ParagraphState)((ElementContext)element).paragraphFormat.deepClone() : null;

            DocumentWriter writer = new DocumentWriter(control.getOwnerDocument());
            writer.moveTo(element);
            InsertState state = new InsertState();
            RunConverter conv = new RunConverter(writer);
            boolean canBeCombinedWithParentText = true;
            if (doc.getContainers().getCount() != 1)
            {
                int kind = conv.builder.getCurrentParagraph().getParentNode().getNodeType();
                switch (kind)
                {
                    case 7:
                    case 18:
                    case 4:
                    case 20:
                    case 19:
                    {
                        canBeCombinedWithParentText = false;
                    }
                    break;
                }
            }
            if (!canBeCombinedWithParentText)
                throw new IllegalStateException("You cannot insert document with this content into this location.");

            conv.state = state;
            // In a story of kind 6 the containers' bodies are inserted as runs at the cursor.
            // Otherwise whole sections are copied and the current paragraph is split around them.
            if (conv.builder.getCurrentNode() != null && conv.builder.getCurrentNode().getParentNode().getStoryKind() == 6)
            {
                DocumentNode firstElement = conv.builder.getCurrentNode().nextSibling;

                // run inserter
                DocumentNode remainingNode = doc.getFirstContainer().getBody().getLastDescendant();

                // A last descendant of type 28 takes no format from an ancestor. If no format is
                // found, the runs get an empty TextFormat.
                FormatState state2 = (remainingNode.getNodeType() != 28) ? (FormatState)MathUtil.getAncestor(remainingNode, 21) : null;
                TextFormat format = state2 != null ? LayoutUtil.getRunFormat(state2, 0) : null;

                if (format == null)
                    format = new TextFormat();
                for (ShapeContainer shapeContainer : doc.getContainers())
                {
                    // The cursor is split before every container that does not continue the
                    // previous one.
                    if (!shapeContainer.isContinuation())
                        RunConverter.splitAt(conv.builder.getCurrentNode());

                    conv.insertRuns(shapeContainer.getBody(), conv.builder.getCurrentNode().getParentNode(), conv.builder.getCurrentNode(), 0, format);
                }

                if (firstElement == null)
                    firstElement = conv.builder.getCurrentNode().getParentNode().lastChild;
            }
            else
            {
                // copy others
                conv.copyContext = new CopyContext(doc, conv.builder.document, 0, conv.state);
                CopyContext ctx = conv.copyContext;
                NodeCopier copier = new NodeCopier(doc, conv.builder.document, ctx);

                ShapeContainer primalSection = conv.builder.getCurrentParagraph().getContainer();
                boolean firstSection = primalSection.getParentNode().firstChild == primalSection && primalSection.getBody().isBlank();

                conv.targetParagraph = conv.builder.getCurrentParagraph();
                // The cursor climbs out of nodes of type 9 and 10, so that the current child and
                // paragraph used for the split belong to the paragraph itself.
                while (conv.builder.getCurrentNode() != null && conv.builder.getCurrentNode().parentNode != null &&
                        (conv.builder.getCurrentNode().getNodeType() == 9 || conv.builder.getCurrentNode().getNodeType() == 10))
                    conv.builder.moveTo(conv.builder.getCurrentNode().parentNode);

                DocumentWriter cursor = conv.builder;
                DocumentNode child = cursor.getCurrentChild();
                ElementContext container = cursor.getCurrentParagraph();

                FormattedInline textProps;
                // The split-off paragraph takes its run format from the last run at paragraph end,
                // otherwise from the enclosing FormatState. Next it tries the end mark, and
                // finally the paragraph's break format.
                if (cursor.isAtParagraphEnd())
                    textProps = container.getLastRun();
                else
                {
                    textProps = (FormatState)child.getAncestor(21);
                }

                if (textProps == null && BitArrays.matches(child, container.getEndMark()))
                    textProps = container.getEndMark();
                TextFormat props = (TextFormat)(textProps != null ? textProps.runFormat : container.breakFormat).deepClone();
                ElementContext otherContainer = new ElementContext(cursor.document, cursor.getParagraphFormat(), props);

                container.getParentNode().insertChild(otherContainer, container, false);

                Document2 ctx2 = cursor.document;
                // Updates are batched while the runs move into the new paragraph. endUpdate sits
                // in finally, so the batch is closed even if the move throws.
                ctx2.beginUpdate();
                try
                {
                    // At paragraph end the limit is null, so no child bounds the move.
                    DocumentNode limit = cursor.isAtParagraphEnd() ? null : child;
                    otherContainer.moveChildren(container.lastChild, limit, otherContainer.firstChild);
                }
                finally
                {
                    ctx2.endUpdate();
                }
                conv.splitParagraph = otherContainer;
                for (ShapeContainer shapeContainer : doc.getContainers())
                {
                    ShapeContainer note = (ShapeContainer)copier.copy(shapeContainer, true, conv.copyResult);
                    for (ElementContext el : conv.copyResult.getParagraphs())
                    {
                        RtfElement el2 = el.getElement(0);
                        RtfElement sourceElement = null;
                        // Integer.MIN_VALUE means the style id has no mapping. In that case the
                        // source style is looked up by matching the element instead.
                        int idx = ctx.styleIdMap.get(el2.id);
                        if (idx != Integer.MIN_VALUE)
                            sourceElement = ctx.source.styles.getById(idx, false);
                        else
                            sourceElement = ctx.source.styles.find(el2);
                        if (sourceElement == null)
                            continue;

                        // Property 1120 must hold an Integer, because a missing value fails on
                        // unboxing. Zero means no list, and the paragraph is then left unchanged.
                        int listIndex = (Integer)sourceElement.getProperty(1120);
                        if (listIndex == 0)
                            continue;
                        ParagraphState pdata = el.paragraphFormat;
                        // A list is imported only when the paragraph has none, so an existing list
                        // id is kept.
                        if (pdata.getListId() == 0)
                            pdata.setListId(ctx.target.lists.importList(ctx, listIndex));

                        // The style's paragraph format becomes the base and the paragraph's own
                        // settings are copied over it. Direct paragraph formatting therefore wins
                        // over the style.
                        ParagraphState sourceProps = sourceElement.getParagraphFormat(1);
                        pdata.copyTo(sourceProps, null);
                        el.paragraphFormat = sourceProps;
                    }

                    // When a container's content is merged, its body is moved in front of the
                    // target paragraph instead of becoming a section. In a different section that
                    // is also the document's first, blank section, the section format is copied
                    // too. Only unmerged containers reach insertSection.
                    if (conv.copyResult.sameSection)
                    {
                        if (conv.copyResult.mergeContent)
                        {
                            conv.targetParagraph.getParentNode().moveRange(note.getBody().lastChild, null, conv.targetParagraph);
                            continue;
                        }
                    }
                    else if (conv.copyResult.mergeContent)
                    {
                        conv.targetParagraph.getParentNode().moveRange(note.getBody().lastChild, null, conv.targetParagraph);
                        if (firstSection)
                        {
                            conv.builder.document.getLastContainer().sectionFormat = (ColumnList)note.sectionFormat.deepClone();
                        }
                        continue;
                    }
                    conv.insertSection(note);
                }

                conv.splitParagraph.getNextSibling();
                // The inserted content lies between the split paragraph and the target paragraph.
                // The ends are joined only when both neighbours exist.
                DocumentNode first = conv.splitParagraph.getNextSibling();
                DocumentNode last = conv.targetParagraph.getPreviousSibling();
                if (first != null && last != null)
                {
                    ElementContext final_ = null;
                    if (first.getNodeType() == 8)
                        final_ = (ElementContext)first;
                    else
                        final_ = (ElementContext)MathUtil.getAncestor(first, 8);
                    if (final_ != null)
                    {
                        final_.moveRange(conv.splitParagraph.parentNode, first, final_.lastChild);
                        // Leading children of the split paragraph are appended to the paragraph of
                        // the first inserted node, as long as they are movable.
                        while (conv.splitParagraph.firstChild != null && MathUtil.isMovable(conv.splitParagraph.firstChild))
                            final_.appendChild(conv.splitParagraph.firstChild);
                    }
                    if (first.getNodeType() == 8)
                    {
                        if (conv.splitParagraph.hasChildNodes())
                        {
                            ElementContext from = conv.splitParagraph;
                            ElementContext to = (ElementContext)first;
                            Document2 doc2 = conv.copyContext.source instanceof Document2 ? (Document2)conv.copyContext.source : null;
                            if (doc2 != null)
                            {
                                RtfElement el = doc2.getFirstContainer().getBody().getFirstParagraph().getElement(0);

                                el = conv.copyContext.target.styles.find(el);
                                TextFormat localPr = el.getRunFormat(1);
                                ParagraphState pr22 = el.getParagraphFormat(1);

                                // Runs already in the paragraph get the style's run format merged
                                // in only when the style's kind is not 0.
                                if (el.kind != 0)
                                {
                                    for (DocumentNode node22 : to)
                                    {
                                        FormattedInline runProps = node22 instanceof FormattedInline ? (FormattedInline)node22 : null;
                                        if (runProps == null)
                                            continue;
                                        (runProps.runFormat = LayoutUtil.getRunFormat(runProps, 1)).merge(localPr, -1);
                                    }
                                }
                                while (from.firstChild != null)
                                {
                                    // Runs coming from the split paragraph get the style's run
                                    // format merged in unless that paragraph already uses a style
                                    // with the same name.
                                    if (!MessageFormatter.areEqual(from.getElement(0).name, el.name))
                                    {
                                        FormattedInline runProps = from.firstChild instanceof FormattedInline ? (FormattedInline)from.firstChild : null;
                                        if (runProps != null)
                                            (runProps.runFormat = LayoutUtil.getRunFormat(runProps, 1)).merge(localPr, -1);
                                    }
                                    to.appendChild(from.firstChild);
                                }
                                TextFormat breakProps = to.createRunFormat(1);
                                breakProps.merge(localPr, -1);
                                to.breakFormat = breakProps;
                                ParagraphState prs = to.createParagraphFormat(1);
                                prs.merge(pr22, -1);
                                to.paragraphFormat = prs;
                                // Property 1000 records the id of the applied style on the
                                // paragraph format.
                                prs.setValue(1000, el.id);
                            }
                        }
                    }
                    else if (final_ != null && first.getNodeType() != 5)
                        conv.splitParagraph.paragraphFormat = (ParagraphState)final_.paragraphFormat.deepClone();

                    // A split paragraph left without children is removed so that no empty
                    // paragraph remains.
                    if (!conv.splitParagraph.hasChildNodes())
                        conv.splitParagraph.remove();
                }
            }

            if (control.markupLevel == 2)
            {
                ElementContext el = control.lastChild instanceof ElementContext ? (ElementContext)control.lastChild : null;
                if (el != null && pr != null)
                    el.paragraphFormat = pr;
                element = control.getLastNode();
            }
            else if (control.markupLevel == 4)
            {
                CellNode el = (CellNode)control.getChild(7, 0, false);
                if (el != null)
                {
                    if (el.getFirstParagraph() != null && pr != null)
                        el.getFirstParagraph().paragraphFormat = pr;
                    element = el.getLastNode();
                }
            }

            // element is either the level 1 placeholder or the last node found after insertion at
            // levels 2 and 4. It is removed in every case. At level 4 with no cell found
            // afterwards, the placeholder paragraph itself is removed.
            element.remove();
            return;
        }

        // FormatState nodes take the control's content run format, except in controls of type 13.
        if (node.getNodeType() == 21 && control.getControlType() != 13)
        {
            ((FormatState)node).runFormat = (TextFormat)control.contentRunFormat.deepClone();
        }

        // Removes the existing children of the same node type.
        new ChildList<>(control, node.getNodeType(), true).clear();

        // Existing children of the node's type have already been cleared by this point. An empty
        // composite at level 1 therefore leaves the control with none.
        switch (control.markupLevel)
        {
            case 1:
            {
                DocumentNode target;
                if (MathUtil.isBlock(node) && node.isComposite())
                {
                    CompositeNode composite = (CompositeNode)node;
                    if (composite.lastChild == null)
                        return;
                    // Only the composite's children are imported, starting from its last child.
                    target = control.getDocument().importChildren(composite.lastChild, false);
                }
                else
                {
                    if (!MathUtil.isInline(node))
                        throw new IllegalStateException("Can not insert such node at Inline level.");
                    target = control.getDocument().importNode(node, false, 0, null);
                }
                control.addInlineContent(target);
                break;
            }
            case 2:
            {
                DocumentNode target = null;
                // At level 2 the node is imported deeply. Inline results are wrapped in a
                // paragraph through insertInline.
                target = control.getDocument().importNode(node, true, 0, null);
                if (MathUtil.isBlock(target))
                    control.insertChild(target, control.firstChild, true);
                else if (MathUtil.isInline(target))
                    insertInline(target, control);
                else
                    throw new IllegalStateException("Can not insert such node at Block level.");
                break;
            }
            case 3:
            {
                DocumentNode firstRow = control.getDocument().importNode(node, true, 0, null);
                insertRowOrCell(control, firstRow, true);
                break;
            }
            case 4:
            {
                DocumentNode topCell = control.getDocument().importNode(node, true, 0, null);
                insertRowOrCell(control, topCell, false);
                break;
            }
            default:
                throw new IllegalStateException("Unknown markup level.");
        }
    }

    ///
    /// Applies the CSS text-align value of the declaration block to the paragraph alignment.
    ///
    public static void applyTextAlign(DeclarationBlock block, boolean l2r, ParagraphStyle2 style)
    {
        // A missing declaration, inherit, or an unmatched value leaves the alignment unchanged.
        // Start and end follow direction: end gives 2 left-to-right and 0 right-to-left.
        Attribute2 pp = block.declarations.get("text-align");
        if (pp == null)
            return;
        if (pp.value.matches(CssValue.INHERIT))
        {
        }
        else if (pp.value.matches(CssValue.RIGHT) || pp.value.matches(CssValue.END))
            style.setAlignment(l2r ? 2 : 0);
        else if (pp.value.matches(CssValue.LEFT) || pp.value.matches(CssValue.START))
            style.setAlignment(l2r ? 0 : 2);
        else if (pp.value.matches(CssValue.CENTER) || pp.value.matches(CssValue.MIDDLE))
            style.setAlignment(1);
        else if (pp.value.matches(CssValue.JUSTIFY))
            style.setAlignment(3);
    }

    ///
    /// Defines when start and end is at the same node.
    ///
    public static boolean isSameContainer(SpanPair pair)
    {
        // True only for a collapsed span: no data, the same node at both ends, and equal offsets.
        return hasNoData(pair) && pair.getStart().node == pair.getEnd().node && pair.getStartOffset() == pair.getEndOffset();
    }


    ///
    /// Check if the current rule is excluded
    ///
    public static boolean isExcludedProperty(String n)
    {
        // Only "margin" and "text" return true. "page" passes the first test and fails the second.
        return ("margin".equals(n) || "page".equals(n) || "text".equals(n)) && !"page".equals(n);
    }

    public static void addRange(VectorRange range, WidthGap span)
    {
        range.add(new NumberedRun(0, span.start, span.length));
    }

    public static void insertInline(DocumentNode dn, ContentControl control)
    {
        // A node that is inline, or not a block, goes into the control's first paragraph, which is
        // created if the control has none.
        if (!MathUtil.isBlock(dn) || MathUtil.isInline(dn))
        {
            ElementContext el = (ElementContext)control.getChild(8, 0, true);
            if (el == null)
            {
                el = new ElementContext(control.getDocument());
                control.insertChild(el, control.firstChild, true);
            }
            el.insertChild(dn, el.firstChild, true);
        }
        else
            throw new IllegalArgumentException("Only inline content nodes is expected.");
    }

    public static void collectFragments(ParentPart container, Holder<ArrayList<IContentWriter>> primitives, Holder<ArrayList<IContentWriter>> borders)
    {
        // Both output lists are always new. For container kinds other than 2, 16, 1024 and 2048
        // they come back empty.
        primitives.value = new ArrayList<IContentWriter>();
        borders.value = new ArrayList<IContentWriter>();

        int i = container.getKind();
        if (i == 2 || i == 16 || i == 1024 || i == 2048)
        {
            LayoutNode2 b = container.firstPart;

            while (b != null)
            {
                ArrayList<IContentWriter> pos = primitives.value;
                ArrayList<IContentWriter> pos2 = borders.value;
                switch (b.getKind())
                {
                    case 32:
                        BoxBuilder builder = new BoxBuilder(2);
                        boolean stopPos = false;

                        // Consecutive parts of kind 32 share one BoxBuilder. The loop ends at the
                        // first following part of another kind, or at null.
                        do
                        {
                            PartView plo = new PartView(b);

                            if (plo.getBorderStyle().isVisible() && plo.getBorderRects().count > 0)
                            {
                                Span2 span = ((FrameSlot)b).getSpan();
                                int language = span.getLanguage();

                                span.getProperties();

                                // Borders are skipped only for math text in a math script whose
                                // frame origin is 2.
                                boolean hasMathContent = !(span.format.isMath() && StyleUtil.isMathScript(span.getLanguage()) && ((MathFrame)span.getMetrics().frame).origin == 2);

                                // Borders are also skipped only when all three language tests hold
                                // together.
                                boolean processBorders = (!LineBreakRules2.isComplex(language) || (language & 0xE0) != 0x40) || !StyleUtil.isVerticalScript(language);

                                if (b.getParent() instanceof TableCell)
                                    ((TableCell)b.getParent()).prepare();

                                if (processBorders && hasMathContent)
                                {
                                    for (int i3 = 0; i3 < plo.getBorderRects().count; i3++)
                                    {
                                        Flag border = createBorder(plo.getBorderRects().get(i3), plo.getBorderStyle());
                                        if (border != null)
                                        {
                                            pos2.add(border);
                                        }
                                    }
                                }
                            }

                            for (RectInfo strike : plo.getStrikeouts())
                            {
                                // Each strikeout is drawn as a black line one unit wide, from (x,
                                // y) to (x, y + length).
                                Flag line = Flag.line(
                                        GeometryUtil.point(strike.x, strike.y),
                                        GeometryUtil.point(strike.x, strike.y + strike.length));
                                line.stroke = new StrokeStyle(Color2.BLACK, 1.0F);
                                pos.add(line);
                            }

                            boolean continuation;
                            if (plo.hasBackground())
                            {
                                builder.nextSegment();
                                Rectangle bounds = plo.getBounds();
                                BorderLine leftBorder = plo.getLeftBorder();
                                BorderLine topBorder = plo.getTopBorder();
                                BorderLine rightBorder = plo.getRightBorder();
                                BorderLine bottomBorder = plo.getBottomBorder();
                                builder.addBox(bounds, leftBorder, topBorder, rightBorder, bottomBorder);
                                builder.addEdges(topBorder, bottomBorder);

                                // A segment counts as continued only when its owner's format is
                                // not enabled. Parts without a background always count as
                                // continued.
                                continuation = !plo.getOwner().getFormat().isEnabled(true);
                            }
                            else
                                continuation = true;

                            // Move to the next part.
                            b = ((FrameSlot)b).getLastPart().getNext();

                            stopPos = b == null || b.getKind() != 32;

                            // A box is emitted only once the builder is ready, either at a
                            // continuation point or when the run of kind 32 parts ends.
                            if (builder.isReady() && (continuation || stopPos))
                            {
                                pos.add(builder.build());
                            }
                        }
                        while (!stopPos);
                        break;
                    case 8:
                        builder = new BoxBuilder(0);

                        LayoutNode2 inspected = b;
                        do
                        {
                            boolean useRowChildFrames = false;
                            LayoutBox root = (LayoutBox)inspected;
                            for (PartCursor cursor = PartCursor.create(root); cursor.moveNext(); )
                            {
                                TableCell cell = null;
                                if (cursor.isCell() && !cursor.isSkipped())
                                    cell = (TableCell)cursor.current;

                                LineBuilder.addCell(builder, cell, useRowChildFrames);
                            }

                            // Following table parts whose frames share the same chain are drawn as
                            // further segments of one box.
                            inspected = inspected.getNext();
                            if (inspected != null && inspected.getKind() == 8 &&
                                    ((LayoutBox2)((LayoutBox)inspected).frame).chain == ((LayoutBox2)root.frame).chain)
                            {
                                // Continue processing siblings 'cause they have the same frames (chains).
                                builder.nextSegment();
                            }
                            else
                                break;
                        }
                        while (true);
                        DocumentSource cw2 = builder.build();
                        if (cw2 != null)
                        {
                            LayoutBox box = (LayoutBox)b;
                            Matrix2 body = cw2.transform;
                            if (body == null)
                                cw2.transform = body = new Matrix2();

                            // Box offsets are stored at a thousand times the transform's scale.
                            // For example, left 72000 and top 36000 translate by 72 and 36.
                            body.translate(box.left / 1000f, box.top / 1000f, 0);
                            pos.add(cw2);
                        }

                        // Processing resumes at the first part outside the merged chain.
                        b = inspected;
                        break;
                    default:
                        // Any other part kind inside these containers is an error.
                        throw new IllegalStateException("Invalid part '" + b.getClass().getName() + "' in container '" + b.getParent().getClass().getName() + "'.");
                }
            }
        }
    }

    public static boolean needsLineBreak(Shape shape, int textParsingRules_md)
    {
        // Only inline shapes can need a break. Kind 13 always needs one, and parsing rule 2 rules
        // out the other kinds.
        if (!shape.isInline()) return false;

        int relativeKind = shape.character.getKind();
        if (relativeKind == 13) return true;
        if (textParsingRules_md == 2) return false;

        return relativeKind == 8 ||
                relativeKind == 9 ||
                relativeKind == 10 ||
                relativeKind == 11;
    }

    public static int toLength(double d, Measure measure)
    {
        // A fixed measure ignores d. A scaled measure multiplies d by its factor, so factor 0.5
        // with d 40 gives 20. Any other measure, or null, gives 0.
        Measure2 fixed = measure instanceof Measure2 ? (Measure2)measure : null;
        if (fixed != null)
            return GeometryUtil.round(fixed.value.getValue());
        else
        {
            Measure3 unit = measure instanceof Measure3 ? (Measure3)measure : null;
            if (unit != null)
                return GeometryUtil.round((double)(unit.factor * d));
        }
        return 0;
    }

    ///
    /// Writes single math-element.
    ///
    /// The end of the element is written by the caller.
    ///
    public static void writeMathElement(TextNode2 node, Disposable context, String tag)
    {
        TagWriter writer = context.writer;

        // This group is left open on purpose, and the caller writes its end.
        writer.openGroup();
        writer.writeKeyword(tag);

        DrawingWriterBase properties = node.mathProperties;
        TextFormat drop = node.controlFormat;

        // The properties group is written only when math properties, control format or input-field
        // columns are present.
        if (properties.getCount() > 0 || drop.getCount() != 0 || isNonEmptyField(properties))
        {
            String closingTag = tag + "Pr";
            writer.openGroup();
            writer.writeKeyword(closingTag);
            writeMathProps(properties, writer);

            if (isNonEmptyField(properties))
            {
                // When isNonEmptyField holds, mathProperties is expected to be an InputField2.
                InputField2 inputField = (InputField2)node.mathProperties;
                String theTag = "\\mmcs";
                writer.openGroup();
                writer.writeKeyword(theTag);

                ColumnSet columnSet = inputField.columns;
                int i = 0;
                int count = 1;
                while (i < columnSet.getCount())
                {
                    ItemNode2 mathCharacterProperties = columnSet.get(i);
                    i++;
                    ItemNode2 next = null;

                    if (i < columnSet.getCount())
                        next = columnSet.get(i);

                    // Adjacent columns with the same justification are written as one group.
                    if (next != null && mathCharacterProperties.justification == next.justification && count <= 64)
                    {
                        count++;
                        continue;
                    }

                    // One group is written per run of equally justified columns, so left, left,
                    // center gives count 2 and then count 1. count starts at 1 and grows only
                    // while at most 64. A group therefore holds at most 65 columns, and a longer
                    // run continues in a new group.
                    theTag = "\\mmc";
                    writer.openGroup();
                    writer.writeKeyword(theTag);

                    theTag = "\\mmcPr";
                    writer.openGroup();
                    writer.writeKeyword(theTag);

                    theTag = "\\mcount";
                    writer.writeIntKeyword(theTag, count);

                    theTag = "\\mmcJc";
                    writer.writeEnumKeyword(theTag, PositionMapper.mapJustification(mathCharacterProperties.justification), 0);

                    writer.closeGroup();
                    writer.closeGroup();
                    count = 1;
                }

                writer.closeGroup();
            }

            // Control properties are written inside the same properties group, before it is
            // closed.
            writeCtrlProps(drop, context);

            writer.closeGroup();
        }
    }

}
