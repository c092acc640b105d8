/*
 * Static helpers for laying out, converting and writing documents. They insert nodes or whole
 * documents into content controls, gather border, strikeout, background and table-row shapes from
 * laid-out parts, and build drawing descriptors for pages, bitmaps and header text. They also
 * write values as brace-grouped control words, binary fields or named attributes. insertContent
 * carries most of the logic: it builds a placeholder for the control's markup level, merges the
 * source through a RunConverter and its NodeCursor, then removes the placeholder. collectFragments
 * feeds createPageWithAnnotations, which adds its shapes to a page built by createPageFromBounds
 * and setScale. Writers that call beginGroup close it before returning, except writeMathElement
 * and writeSectionBlock, which leave their outer group open for the caller.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.Color2;
import app.codec.NumberPicture;
import app.codec.DocumentSource;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.LruCache;
import app.codec.Matrix2;
import app.codec.MessageFormatter;
import app.codec.Rectangle;
import app.codec.StrokeStyle;
import app.layout.support.Holder;
import java.util.ArrayList;
import app.codec.BitmapCodec;
import app.codec.BrushValue;
import app.codec.ByteAccumulator;
import app.codec.CodePageEncoding;
import app.codec.DataWriter;
import app.codec.DocumentStream2;
import app.codec.Drawable;
import app.codec.ShadingPaint;
import app.codec.FaxParams;
import app.codec.FontFactory;
import app.codec.FontMetricsCache;
import app.layout.core.JustifyUtil;
import app.codec.MathUtil;
import app.codec.NodeSet;
import app.codec.NodeTypeUtil;
import app.codec.PatternPaint;
import app.codec.ImageShape;
import app.layout.ShapeFill;
import app.codec.StringUtil;
import app.codec.TextBlock;
import app.codec.TextElement;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public final class DrawingWriter2 {
    public static LruCache<ShapeTypeInfo> cache;

    /** The run properties a node carries of its own (a text run, a text container), or null. */
    public static AttributeBase getTextProperties(DocumentNode node)
    {
        return node instanceof RunPropertiesHolder ? ((RunPropertiesHolder) node).getRunProperties() : null;
    }

    ///
    /// Inserts a node into the content control according to its markup level.
    ///
    public static void insertContent(ContentControl control, DocumentNode node)
    {
        // A node of type 1 is handled as a whole document (cast to EditRange). Its content is
        // merged in at a placeholder built for the markup level, and the placeholder is removed at
        // the end. Any other node is imported and placed directly by the code after this block.
        if (node.getNodeType() == 1)
        {
            EditRange doc = (EditRange)node;

            DocumentNode element;
            BaseDocument parentContext = control.getDocument();
            // The placeholder depends on the level. Level 1 clears the control and adds an empty
            // FormatState run. Level 2 clears it and adds a fresh paragraph, carrying a deep copy
            // of the old last paragraph's format when there was one. Level 4 reuses the first
            // paragraph of the first child found with type 7, emptied of its children. Level 3 and
            // any other value throw here, though the non-document path below accepts level 3.
            switch (control.markupLevel)
            {
                case 1:
                {
                    element = new FormatState(parentContext, "");
                    control.childNodes().clear();
                    control.insertChildAt(element, control.firstChild, true);
                    break;
                }
                case 2:
                {
                    ElementContext el = control.lastChild instanceof ElementContext ? (ElementContext)control.lastChild : null;
                    if (el != null && el.paragraphFormat != null)
                    {
                        // The format is cloned before the control is cleared, because clearing
                        // takes el out of the control and its copy is then set on the new
                        // paragraph.
                        Layout pr = el.paragraphFormat.deepClone();
                        element = new ElementContext(parentContext);
                        control.childNodes().clear();
                        control.insertChildAt(element, control.firstChild, true);
                        ((ElementContext)element).paragraphFormat = pr;
                    }
                    else
                    {
                        element = new ElementContext(parentContext);
                        control.childNodes().clear();
                        control.insertChildAt(element, control.firstChild, true);
                    }
                    break;
                }
                case 4:
                {
                    CellNode cell = (CellNode)control.findChild(7, 0, false);
                    if (cell != null)
                    {
                        ElementContext paragraph = cell.getFirstParagraph();
                        element = paragraph;
                        if (element != null)
                            paragraph.childNodes().clear();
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
            // At level 4 with no cell, or a cell without a paragraph, there is nowhere to insert,
            // so the control is left as it is.
            if (element == null)
                return;
            // The placeholder paragraph's format is saved for levels 2 and 4 so it can be put back
            // at the end, after the merged content may have replaced it.
            Layout pr = control.markupLevel == 4 || control.markupLevel == 2 ? ((ElementContext)element).paragraphFormat.deepClone() : null;

            NodeCursor writer = new NodeCursor(control.getOwnerDocument());
            writer.moveToNode(element);
            InsertState state = new InsertState();
            RunConverter conv = new RunConverter(writer);
            boolean canBeCombinedWithParentText = true;
            // The check runs only when the document does not have exactly one section. If the
            // cursor's paragraph sits in a parent of node type 7, 18, 4, 20 or 19, such content
            // cannot be placed there and the insert throws.
            if (doc.getSections().getCount() != 1)
            {
                int kind = conv.builder.getCurrentBlock().getParentNode().getNodeType();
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
            // When the cursor's node has a parent of story kind 6, each section's body is inserted
            // as runs into that parent, and no paragraphs or sections are split.
            if (conv.builder.getCurrentNode() != null && conv.builder.getCurrentNode().getParentNode().getStoryKind() == 6)
            {
                DocumentNode firstElement = conv.builder.getCurrentNode().nextSibling;

                // run inserter
                DocumentNode remainingNode = doc.getFirstSection().getBody().getLastDescendant();

                // The last descendant of the first section's body supplies the run format to
                // insert with. Unless it has node type 28, its nearest ancestor of type 21 gives
                // the format at level 0. With no such run, an empty TextFormat is used.
                FormatState state2 = (remainingNode.getNodeType() != 28) ? (FormatState)(DocumentNode)remainingNode.getAncestorOfType(21) : null;
                TextFormat format = state2 != null ? LayoutUtil.getTextFormat(state2, 0) : null;

                if (format == null)
                    format = new TextFormat();
                for (ShapeContainer shapeContainer : doc.getSections())
                {
                    // A section that is not a continuation first splits the run at the cursor, so
                    // its runs start a new piece. A continuation section's runs follow on at the
                    // same point.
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
                conv.copyContext = new CopyContext(doc, conv.builder.stru, 0, conv.state);
                CopyContext ctx = conv.copyContext;
                FragmentWalker copier = new FragmentWalker(doc, conv.builder.stru, ctx);

                ShapeContainer primalSection = conv.builder.getCurrentBlock().getParentSection();
                // firstSection holds only when the target section is its parent's first child and
                // its body is blank. It later lets a merging section's column attributes replace
                // those of the document's last section.
                boolean firstSection = primalSection.getParentNode().firstChild == primalSection && primalSection.getBody().isBlank();

                conv.targetParagraph = conv.builder.getCurrentBlock();
                // The cursor climbs out of nodes of type 9 or 10 until it stands at another kind
                // of node, or at one without a parent, so the split below starts from that level.
                while (conv.builder.getCurrentNode() != null && conv.builder.getCurrentNode().parentNode != null &&
                        (conv.builder.getCurrentNode().getNodeType() == 9 || conv.builder.getCurrentNode().getNodeType() == 10))
                    conv.builder.moveToNode(conv.builder.getCurrentNode().parentNode);

                NodeCursor cursor = conv.builder;
                DocumentNode child = cursor.insertionPoint();
                ElementContext container = cursor.getCurrentBlock();

                // The run format for the split-off paragraph comes from the paragraph's last run
                // when the cursor is at block level. Otherwise it comes from the run (type 21)
                // that contains the insertion point.
                FormatState textProps;
                if (cursor.isAtBlockLevel())
                    textProps = container.getLastRun();
                else
                {
                    textProps = (FormatState)(DocumentNode)child.getAncestorOfType(21);
                }

                // When no run was found and the insertion point is the end mark itself, the end
                // mark provides the format. With neither, the paragraph's mark format is used.
                if (textProps == null && BitArrays.referenceEquals(child, container.getEndMark()))
                    textProps = container.getEndMark();
                // The format is deep-cloned so the new paragraph does not share a format object
                // with the run it came from.
                TextFormat props = (textProps != null ? textProps.format : container.markFormat).deepClone();
                ElementContext otherContainer = new ElementContext(cursor.stru, cursor.getLayoutState(), props);

                // The new paragraph becomes a sibling of the current one and receives part of its
                // children, bounded by the insertion point. The content inserted later goes
                // between the two paragraphs.
                container.getParentNode().insertChildAt(otherContainer, container, false);

                EditRange ctx2 = cursor.stru;
                ctx2.beginUpdate();
                try
                {
                    // At block level the limit is null, so the move is not cut off at an insertion
                    // point. beginUpdate and endUpdate stay paired through the finally block even
                    // when the move throws.
                    DocumentNode limit = cursor.isAtBlockLevel() ? null : child;
                    otherContainer.moveChildren(container.lastChild, limit, otherContainer.firstChild);
                }
                finally
                {
                    ctx2.endUpdate();
                }
                conv.splitParagraph = otherContainer;
                for (ShapeContainer shapeContainer : doc.getSections())
                {
                    // Each source section is imported through the FragmentWalker. copyResult then
                    // lists the imported paragraphs and reports whether the section is the same
                    // one and whether its content merges.
                    ShapeContainer note = (ShapeContainer)copier.importNode(shapeContainer, true, conv.copyResult);
                    for (ElementContext el : conv.copyResult.getParagraphs())
                    {
                        RtfElement styledElement = el.getElement(0);
                        RtfElement sourceElement = null;
                        // The style map gives the id under which the paragraph's first element is
                        // looked up in the source styles. Integer.MIN_VALUE means there is no
                        // entry, and a matching source style is searched for instead. A paragraph
                        // whose source style cannot be found is left unchanged.
                        int idx = ctx.styleMap.get(styledElement.id);
                        if (idx != Integer.MIN_VALUE)
                            sourceElement = ctx.source.styles.findById(idx, false);
                        else
                            sourceElement = ctx.source.styles.findMatching(styledElement);
                        if (sourceElement == null)
                            continue;

                        // Property 1120 is read as the style's list index, and 0 means no list, so
                        // the paragraph is skipped. A paragraph whose format has no list id gets a
                        // copy of that list made in the target document.
                        int listIndex = (Integer)sourceElement.getProperty(1120);
                        if (listIndex == 0)
                            continue;
                        Layout pdata = el.paragraphFormat;
                        if (pdata.getListId() == 0)
                            pdata.setListId(ctx.target.lists.copyList(ctx, listIndex));

                        // The paragraph's own format is copied onto a copy of the style's
                        // paragraph format, and that copy replaces it. Settings made directly on
                        // the paragraph are therefore layered over the style's.
                        Layout sourceProps = sourceElement.getParagraphFormat(1);
                        pdata.copyTo(sourceProps, null);
                        el.paragraphFormat = sourceProps;
                    }

                    // A merging section has its body's children moved before the target paragraph
                    // and is not added as a section. A merging section that is not the same
                    // section also copies its column attributes to the last section when
                    // firstSection holds. Every other section goes through insertSection.
                    if (conv.copyResult.sameSection)
                    {
                        if (conv.copyResult.mergeContent)
                        {
                            conv.targetParagraph.getParentNode().moveChildRangeBefore(note.getBody().lastChild, null, conv.targetParagraph);
                            continue;
                        }
                    }
                    else if (conv.copyResult.mergeContent)
                    {
                        conv.targetParagraph.getParentNode().moveChildRangeBefore(note.getBody().lastChild, null, conv.targetParagraph);
                        if (firstSection)
                        {
                            conv.builder.stru.getLastSection().attributes = (ColumnList)note.attributes.deepClone();
                        }
                        continue;
                    }
                    conv.insertSection(note);
                }

                conv.splitParagraph.getNextSibling();
                // After insertion, the nodes lying between the split-off paragraph and the target
                // paragraph are joined to their neighbours. Both siblings must exist, otherwise
                // nothing was inserted between them and this step is skipped.
                DocumentNode first = conv.splitParagraph.getNextSibling();
                DocumentNode last = conv.targetParagraph.getPreviousSibling();
                if (first != null && last != null)
                {
                    ElementContext final_ = null;
                    if (first.getNodeType() == 8)
                        final_ = (ElementContext)first;
                    else
                        final_ = (ElementContext)first.getAncestorOfType(8);
                    if (final_ != null)
                    {
                        final_.moveRange(conv.splitParagraph.parentNode, first, final_.lastChild);
                        // Leading children of the split paragraph are appended to final_ while
                        // MathUtil.isMovable holds for each. The first one that fails stops the
                        // loop and stays where it is.
                        while (conv.splitParagraph.firstChild != null && MathUtil.isMovable(conv.splitParagraph.firstChild))
                            final_.appendChild(conv.splitParagraph.firstChild);
                    }
                    // When the first inserted node is itself a paragraph and the split paragraph
                    // still has children, the first paragraph style of the source document,
                    // matched in the target styles, is applied to it. When it is not a paragraph,
                    // is not of type 5 and has a paragraph ancestor, the split paragraph instead
                    // copies that paragraph's format.
                    if (first.getNodeType() == 8)
                    {
                        if (conv.splitParagraph.hasChildNodes())
                        {
                            ElementContext from = conv.splitParagraph;
                            ElementContext to = (ElementContext)first;
                            EditRange doc2 = conv.copyContext.source instanceof EditRange ? (EditRange)conv.copyContext.source : null;
                            if (doc2 != null)
                            {
                                RtfElement el = doc2.getFirstSection().getBody().getFirstParagraph().getElement(0);

                                el = conv.copyContext.target.styles.findMatching(el);
                                TextFormat localPr = el.getRunFormat(1);
                                Layout localLayout = el.getParagraphFormat(1);

                                // A matched style of kind 0 leaves the receiving paragraph's
                                // existing runs as they are. Any other kind merges the style's run
                                // format into each of them.
                                if (el.kind != 0)
                                {
                                    for (DocumentNode node22 : to)
                                    {
                                        FormatState runProps = node22 instanceof FormatState ? (FormatState)node22 : null;
                                        if (runProps == null)
                                            continue;
                                        (runProps.format = LayoutUtil.getTextFormat(runProps, 1)).mergeFrom(localPr, -1);
                                    }
                                }
                                while (from.firstChild != null)
                                {
                                    // Each child moved from the split paragraph takes the style's
                                    // run format too, when it is a run and the split paragraph's
                                    // first element name differs from the style's. The children
                                    // are then appended one by one until the split paragraph is
                                    // empty.
                                    if (!MessageFormatter.areEqual(from.getElement(0).name, el.name))
                                    {
                                        FormatState runProps = from.firstChild instanceof FormatState ? (FormatState)from.firstChild : null;
                                        if (runProps != null)
                                            (runProps.format = LayoutUtil.getTextFormat(runProps, 1)).mergeFrom(localPr, -1);
                                    }
                                    to.appendChild(from.firstChild);
                                }
                                TextFormat breakProps = to.createText(1);
                                breakProps.mergeFrom(localPr, -1);
                                to.markFormat = breakProps;
                                Layout prs = to.createLayout(1);
                                prs.merge(localLayout, -1);
                                to.paragraphFormat = prs;
                                prs.setValue(1000, el.id);
                            }
                        }
                    }
                    else if (final_ != null && first.getNodeType() != 5)
                        conv.splitParagraph.paragraphFormat = final_.paragraphFormat.deepClone();

                    // An emptied split paragraph is removed, so no blank paragraph is left in
                    // front of the inserted content.
                    if (!conv.splitParagraph.hasChildNodes())
                        conv.splitParagraph.remove();
                }
            }

            // The saved paragraph format is put back on the control's last paragraph (level 2) or
            // on the cell's first paragraph (level 4). element is then reset to the control's or
            // the cell's last child, which is the node removed below; with no cell at level 4,
            // element keeps its earlier value.
            if (control.markupLevel == 2)
            {
                ElementContext el = control.lastChild instanceof ElementContext ? (ElementContext)control.lastChild : null;
                if (el != null && pr != null)
                    el.paragraphFormat = pr;
                element = control.getLastChild();
            }
            else if (control.markupLevel == 4)
            {
                CellNode el = (CellNode)control.findChild(7, 0, false);
                if (el != null)
                {
                    if (el.getFirstParagraph() != null && pr != null)
                        el.getFirstParagraph().paragraphFormat = pr;
                    element = el.getLastChild();
                }
            }

            // At level 1, element still points at the placeholder run made at the start, so this
            // removes it.
            element.remove();
            return;
        }

        // A run (node type 21) takes a deep copy of the control's content run format, unless the
        // control's type is 13, in which case the run keeps its own format.
        if (node.getNodeType() == 21 && control.getSdtType() != 13)
        {
            ((FormatState)node).format = control.contentRunFormat.deepClone();
        }

        // Removes the existing children of the same node type.
        new ChildList<>(control, node.getNodeType(), true).clear();

        // Level 1 takes only inline content. A block-level composite contributes its children,
        // imported from its last child, and contributes nothing when it has none. Any other node
        // must be inline, or the call throws.
        switch (control.markupLevel)
        {
            case 1:
            {
                DocumentNode target;
                if (NodeUtil.isBlockLevel(node) && node.isComposite())
                {
                    ParentNode composite = (ParentNode)node;
                    if (composite.lastChild == null)
                        return;
                    target = control.getDocument().importChildren(composite.lastChild, false);
                }
                else
                {
                    if (!NodeUtil.isInline(node))
                        throw new IllegalStateException("Can not insert such node at Inline level.");
                    target = control.getDocument().importNode(node, false, 0, null);
                }
                control.addInlineContent(target);
                break;
            }
            // Level 2 imports the node with its children. A block node is inserted into the
            // control, an inline one goes into the control's paragraph through insertInline, and
            // anything else throws.
            case 2:
            {
                DocumentNode target = null;
                target = control.getDocument().importNode(node, true, 0, null);
                if (NodeUtil.isBlockLevel(target))
                    control.insertChildAt(target, control.firstChild, true);
                else if (NodeUtil.isInline(target))
                    insertInline(target, control);
                else
                    throw new IllegalStateException("Can not insert such node at Block level.");
                break;
            }
            // Levels 3 and 4 import the node deeply and hand it to LabelUtil.insertRowOrCell. The
            // flag is true for a row and false for a cell.
            case 3:
            {
                DocumentNode firstRow = control.getDocument().importNode(node, true, 0, null);
                LabelUtil.insertRowOrCell(control, firstRow, true);
                break;
            }
            case 4:
            {
                DocumentNode topCell = control.getDocument().importNode(node, true, 0, null);
                LabelUtil.insertRowOrCell(control, topCell, false);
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
        // Left and right swap when l2r is false. With l2r true, right and end give alignment 2 and
        // left and start give 0; with l2r false, right and end give 0 and left and start give 2.
        // Center and middle give 1, and justify gives 3.
        CssDeclaration pp = block.declarations.getEntry("text-align");
        if (pp == null)
            return;
        // inherit, and any value not listed below, leaves the style's alignment unchanged. A
        // missing text-align entry returns before this point.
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
        // True only for a collapsed span, where both ends share one node and one offset, and
        // hasNoData also holds for the pair.
        return app.doc.layout.LabelUtil.hasNoData(pair) && pair.getStart().node == pair.getEnd().node && pair.getStartOffset() == pair.getEndOffset();
    }


    ///
    /// Check if the current rule is excluded
    ///
    public static boolean isExcludedProperty(String n)
    {
        return ("margin".equals(n) || "page".equals(n) || "text".equals(n)) && !"page".equals(n);
    }

    public static void addRange(ChannelPort range, WordChannel span)
    {
        // The source run is numbered 0 and takes the channel's name and info; markInvalidNodes
        // sets runs numbered 1 in the same way.
        range.setSource(new NumberedRun(0, span.name, span.info));
    }

    public static void insertInline(DocumentNode dn, ContentControl control)
    {
        // The test accepts any node that is not block-level, and also a block-level node that is
        // inline as well. The node is inserted at the first-child position of the first paragraph
        // found by findChild(8, 0, true), and that paragraph is created in the control first when
        // none exists.
        if (!NodeUtil.isBlockLevel(dn) || NodeUtil.isInline(dn))
        {
            ElementContext el = (ElementContext)control.findChild(8, 0, true);
            if (el == null)
            {
                el = new ElementContext(control.getDocument());
                control.insertChildAt(el, control.firstChild, true);
            }
            el.insertChildAt(dn, el.firstChild, true);
        }
        else
            throw new IllegalArgumentException("Only inline content nodes is expected.");
    }

    /**
     * Only containers of kind 2, 16, 1024 or 2048 are scanned. primitives receives strikeout
     * lines, background boxes and table-row boxes, and borders receives border shapes. A child
     * part of a kind other than 32 or 8 throws.
     */
    public static void collectFragments(ParentPart container, Holder<ArrayList<DocumentStream2>> primitives, Holder<ArrayList<DocumentStream2>> borders)
    {
        // Both holders get new lists before anything else, so a container of another kind returns
        // two empty lists rather than nulls.
        primitives.value = new ArrayList<DocumentStream2>();
        borders.value = new ArrayList<DocumentStream2>();

        int i = container.getKind();
        if (i == 2 || i == 16 || i == 1024 || i == 2048)
        {
            Part b = container.firstChild;

            while (b != null)
            {
                ArrayList<DocumentStream2> pos = primitives.value;
                ArrayList<DocumentStream2> pos2 = borders.value;
                switch (b.getKind())
                {
                    // Consecutive kind-32 parts are handled in one loop, so their backgrounds can
                    // join one box through the builder's segments.
                    case 32:
                        BoxBuilder builder = new BoxBuilder(2);
                        boolean stopPos = false;

                        do
                        {
                            PartView plo = new PartView(b);

                            if (plo.getBorderStyle().isVisible() && plo.getBorderRects().size > 0)
                            {
                                Span2 span = ((Frameable)b).getSpan();
                                int language = span.getLanguage();

                                span.getProperties();

                                // hasMathContent is false only for a span with math format, in a
                                // math script, whose math frame has origin 2. Border shapes are
                                // not added for such a span.
                                boolean hasMathContent = !(span.format.isMath() && StyleUtil.isMathScript(span.getLanguage()) && ((MathFrame)span.getMetrics().frame).origin == 2);

                                // processBorders is false only for a complex language whose bits
                                // under mask 0xE0 equal 0x40 and which is also a vertical script.
                                // For example, language 0x45 masks to 0x40.
                                boolean processBorders = (!LayoutUtil.isComplexLanguage(language) || (language & 0xE0) != 0x40) || !StyleUtil.isVerticalScript(language);

                                // A parent TableCell is prepared before the border shapes below
                                // are created.
                                if (b.getParent() instanceof TableCell)
                                    ((TableCell)b.getParent()).prepare();

                                if (processBorders && hasMathContent)
                                {
                                    // One border shape is made per border rectangle, and only the
                                    // non-null results are added to borders.
                                    for (int i3 = 0; i3 < plo.getBorderRects().size; i3++)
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
                                // Each strikeout becomes a vertical line from (x, y) to (x, y +
                                // length), stroked in black at width 1.
                                Flag line = Flag.line(
                                        GeometryUtil.point(strike.x, strike.y),
                                        GeometryUtil.point(strike.x, strike.y + strike.length));
                                line.stroke = new StrokeStyle(Color2.BLACK, 1.0F);
                                pos.add(line);
                            }

                            boolean continuation;
                            // A part with a background adds its bounds and four borders as a new
                            // builder segment. continuation then holds when the owner's format is
                            // not enabled. Without a background continuation is true, so a ready
                            // box is added at this part.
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

                                continuation = !plo.getOwner().getFormat().isEnabled(true);
                            }
                            else
                                continuation = true;

                            // Move to the next part.
                            b = ((FrameSlot)b).lastPart().getNextPart();

                            // The next part is taken after the last part of this part's frame
                            // slot, so its own chained pieces are not visited twice. The run stops
                            // at the end of the list or at a part that is not kind 32.
                            stopPos = b == null || b.getKind() != 32;

                            // The built box is added once the builder is ready and either the
                            // chain breaks at this part or the run of kind-32 parts ends.
                            if (builder.isReady() && (continuation || stopPos))
                            {
                                pos.add(builder.build());
                            }
                        }
                        while (!stopPos);
                        break;
                    // Consecutive kind-8 parts whose row frames share one owner are gathered into
                    // a single box, one segment per part. Cells that the cursor skips, or that are
                    // not cells, are passed to addCell as null.
                    case 8:
                        builder = new BoxBuilder(0);

                        Part inspected = b;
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

                            inspected = inspected.getNextPart();
                            if (inspected != null && inspected.getKind() == 8 &&
                                    ((TableRowNode)((LayoutBox)inspected).frame).owner == ((TableRowNode)root.frame).owner)
                            {
                                // Continue processing siblings 'cause they have the same frames (chains).
                                builder.nextSegment();
                            }
                            else
                                break;
                        }
                        while (true);
                        // A built result is shifted by the first part's offsets divided by 1000,
                        // so offsets of 2500 and 1200 give 2.5 and 1.2. When the result has no
                        // transform, a new one is created first.
                        DocumentSource source = builder.build();
                        if (source != null)
                        {
                            LayoutBox box = (LayoutBox)b;
                            Matrix2 body = source.transform;
                            if (body == null)
                                source.transform = body = new Matrix2();

                            body.translate(box.getLeftOffset() / 1000f, box.getTopOffset() / 1000f, 0);
                            pos.add(source);
                        }

                        // Scanning resumes at the first part that did not join the chain, or ends
                        // when there is none.
                        b = inspected;
                        break;
                    default:
                        throw new IllegalStateException("Invalid part '" + b.getClass().getName() + "' in container '" + b.getParent().getClass().getName() + "'.");
                }
            }
        }
    }

    public static boolean needsLineBreak(Shape shape, int textParsingRules_md)
    {
        // Only inline shapes can need a break. Parent frame kind 13 always does; otherwise rule 2
        // rules a break out, and kinds 8, 9, 10 and 11 need one.
        if (!shape.isInline()) return false;

        int relativeKind = shape.parentFrame.getKind();
        if (relativeKind == 13) return true;
        if (textParsingRules_md == 2) return false;

        return relativeKind == 8 ||
                relativeKind == 9 ||
                relativeKind == 10 ||
                relativeKind == 11;
    }

    public static int toLength(double d, SpacingValue measure)
    {
        // A fixed measure ignores d and gives its length in points. A scaled measure multiplies d
        // by its factor, so factor 0.5 with d 40 gives 20. Any other measure, or null, gives 0.
        FixedSpacing fixed = measure instanceof FixedSpacing ? (FixedSpacing)measure : null;
        if (fixed != null)
            return GeometryUtil.round(fixed.length.toPoints());
        else
        {
            PercentSpacing unit = measure instanceof PercentSpacing ? (PercentSpacing)measure : null;
            if (unit != null)
                return GeometryUtil.round(unit.percent * d);
        }
        return 0;
    }

    ///
    /// Writes single math-element.
    ///
    /// The end of the element is written by the caller.
    ///
    public static void writeMathElement(MathTreeNode node, Disposable context, String tag)
    {
        // The element's group is opened and its tag written, but the group is not closed here. The
        // properties group that follows is opened and closed within this method.
        TagWriter writer = context.tagWriter;

        writer.beginGroup();
        writer.writeControl(tag);

        DrawingWriterBase properties = node.layoutNode;
        TextFormat drop = node.runProps;

        // The properties group is written only when math properties, control format or matrix
        // columns are present.
        if (properties.getCount() > 0 || drop.getCount() != 0 || LabelUtil.isNonEmptyField(properties))
        {
            // The properties group is named by appending Pr to the tag, so a tag X gives XPr.
            String closingTag = tag + "Pr";
            writer.beginGroup();
            writer.writeControl(closingTag);
            LabelUtil.writeMathProperties(properties, writer);

            if (LabelUtil.isNonEmptyField(properties))
            {
                // When isNonEmptyField holds, mathProperties is the matrix element GraphProperties.
                GraphProperties inputField = (GraphProperties)node.layoutNode;
                String theTag = "\\mmcs";
                writer.beginGroup();
                writer.writeControl(theTag);

                OptionList columnSet = inputField.options;
                // Columns are counted in runs. count starts at 1 and grows while the next column
                // has the same justification, so justifications A, A, B give one \mmc group with
                // count 2 and one with count 1.
                int i = 0;
                int count = 1;
                while (i < columnSet.getCount())
                {
                    AlignmentSpec mathCharacterProperties = columnSet.get(i);
                    i++;
                    AlignmentSpec next = null;

                    if (i < columnSet.getCount())
                        next = columnSet.get(i);

                    // Adjacent columns with the same justification are written as one group.
                    if (next != null && mathCharacterProperties.justification == next.justification && count <= 64)
                    {
                        count++;
                        continue;
                    }

                    theTag = "\\mmc";
                    writer.beginGroup();
                    writer.writeControl(theTag);

                    theTag = "\\mmcPr";
                    writer.beginGroup();
                    writer.writeControl(theTag);

                    theTag = "\\mcount";
                    // \mcount carries the run length, and \mmcJc carries the run's justification
                    // mapped through PositionMapper.horizontalPosition.
                    writer.writeControlInt(theTag, count);

                    theTag = "\\mmcJc";
                    writer.writeTag(theTag, PositionMapper.horizontalPosition(mathCharacterProperties.justification), 0);

                    // These two endGroup calls close \mmcPr and then \mmc. The endGroup after the
                    // loop closes \mmcs.
                    writer.endGroup();
                    writer.endGroup();
                    count = 1;
                }

                writer.endGroup();
            }

            // Control format goes last inside the properties group, just before that group closes.
            LabelUtil.writeCtrlProps(drop, context);

            writer.endGroup();
        }
    }

   public static DocumentSource createDocumentFromBitmap(GlyphHandler placedImage, byte[] imageBytes) {
      FaxParams info = BitmapCodec.readInfo(imageBytes);
      Rectangle bounds = new Rectangle(0.0F, 0.0F, (float)info.getWidth(), (float)info.getHeight());
      Matrix2 matrix = new Matrix2();
      // The bitmap is scaled by the reciprocal of the handler's inverse zoom, then shifted so its
      // centre meets the centre of the handler's bounds. A 100x50 image at inverse zoom 2 scales
      // to 50x25. In a 40x20 box at (10, 10), the shift is 10 - (50 - 40) / 2 = 5 across and 10 -
      // (25 - 20) / 2 = 7.5 down.
      float scale = 1.0F / placedImage.getInverseZoom();
      matrix.scale(scale, scale, 0);
      Rectangle scaled = matrix.transformRect(bounds);
      Rectangle box = placedImage.bounds;
      matrix.translate(box.left - (scaled.width - box.width) / 2.0F, box.top - (scaled.height - box.height) / 2.0F, 1);
      Rectangle placed = matrix.transformRect(bounds);
      // The placed rectangle's position and size are packed into bits for the bitmap element. The
      // descriptor itself gets a new Matrix2 as its transform.
      TextBlock bitmap = new TextBlock(placed.positionBits(), placed.sizeBits(), imageBytes);
      DocumentSource picture = new DocumentSource();
      picture.transform = new Matrix2();
      picture.add(bitmap);
      return picture;
   }

   /**
    * The same picture placed for a render step's state (TextWrapRenderer's hollow text effect): the state's zoom and
    * box are the effect handler's zoom and bounds, the two things the placement reads.
    */
   public static DocumentSource createDocumentFromBitmap(RenderState state, byte[] imageBytes) {
      return createDocumentFromBitmap(new GlyphHandler(null, state.box, state.zoom, null, state.hollow), imageBytes);
   }

   public static void addHeaderText(DocumentSource descriptor, FontFactory resources, String subject, String senderName) {
      FontMetricsCache titleFont = getPreferredFont(resources, 25.0F);
      descriptor.add(new TextElement(titleFont, Color2.DEFAULT_COLOR, Color2.SECONDARY, GeometryUtil.packPoint(6.75F, 51.0F), "X", 0.0F));
      Flag separator = Flag.fromRect(new Rectangle(0.0F, 56.0F, 192.0F, 1.5F));
      separator.fill = new BrushValue(Color2.DEFAULT_COLOR);
      descriptor.add(separator);
      FontMetricsCache textFont = getPreferredFont(resources, 8.25F);
      descriptor.add(new TextElement(textFont, Color2.DEFAULT_COLOR, Color2.SECONDARY, GeometryUtil.packPoint(7.5F, 68.25F), LabelUtil.truncateToWidth(subject, textFont), 0.0F));
      descriptor.add(new TextElement(textFont, Color2.DEFAULT_COLOR, Color2.SECONDARY, GeometryUtil.packPoint(7.5F, 80.25F), LabelUtil.truncateToWidth(senderName, textFont), 0.0F));
   }

   /**
    * The payload is written to an in-memory buffer first. The whole byte array is then emitted as
    * hex after a delimiter, inside one \*\objdata group.
    */
   public static void writeEmbeddedObject(TagWriter writer, EmbeddedWriter payloadWriter) {
      writer.beginGroup();
      writer.writeControl("\\*\\objdata");
      writer.writeDelimiter();
      ByteAccumulator content = new ByteAccumulator(0);
      payloadWriter.write(new DataWriter(content));
      writer.writeHexBytes(content.toByteArray());
      writer.endGroup();
   }

   /**
    * The style is cleared before the pattern colour is set, so the colour is set on a cleared
    * style.
    */
   public static LayoutSettings createCellStyle(Color2 foregroundColor) {
      LayoutSettings style = new LayoutSettings(null);
      style.clear();
      style.patternColor = foregroundColor;
      return style;
   }

   /**
    * Type 6 gives empty text, type 4 its text data and type 10 its attribute value. An element
    * joins its children's text, and any other type gives an empty string.
    */
   public static String extractText(Node n) {
      if (NodeTypeUtil.isType(6, n)) {
         return "";
      } else if (NodeTypeUtil.isType(4, n)) {
         return ((Text)n).getData();
      } else if (NodeTypeUtil.isType(1, n)) {
         Element element = (Element)n;
         StringBuilder builder = new StringBuilder();
         Node previous = null;

         for (int index = 0; index < element.getChildNodes().getLength(); index++) {
            Node child = element.getChildNodes().item(index);
            String text = extractText(child);
            // A child with empty text is skipped entirely, and previous keeps pointing at the last
            // element that did contribute text.
            if (!MessageFormatter.isNullOrEmpty(text)) {
               // Between contributions, an element child is preceded by a space, so text "a"
               // followed by an element holding "b" gives "a b".
               if (previous != null) {
                  if (NodeTypeUtil.isType(1, child)) {
                     builder.append(' ');
                  }

                  // A text child that follows an element gets a space only when the element's
                  // chain of last children, through nested elements, ends at a type-6 node.
                  if (NodeTypeUtil.isType(4, child)) {
                     // Follow the chain of last element children; a separator is needed when it ends in a type-6 node.
                     boolean needsSpace;
                     while (true) {
                        previous = previous.getLastChild();
                        if (previous != null) {
                           if (NodeTypeUtil.isType(6, previous)) {
                              needsSpace = true;
                              break;
                           }

                           if (NodeTypeUtil.isType(1, previous)) {
                              continue;
                           }
                        }

                        needsSpace = false;
                        break;
                     }

                     if (needsSpace) {
                        builder.append(' ');
                     }
                  }
               }

               if (text != null) {
                  builder.append(text);
               }

               // previous becomes null after a text child, so text following text is joined
               // without a space.
               previous = child instanceof Element ? (Element)child : null;
            }
         }

         return builder.toString();
      } else if (NodeTypeUtil.isType(10, n)) {
         return ((Attr)n).getNodeValue();
      } else {
         MessageFormatter.format("Unexpected node type: {0}.", n.getNodeType());
         return "";
      }
   }

   /**
    * The tag has four parts: a prefix, the fixed "0100", the code's high byte then its low byte as
    * hex, and "0000". Code 0x1234 puts its high byte 0x12 before its low byte 0x34.
    */
   public static String buildColorTag(Disposable writer, TagEntry cellArea) {
      short code = (short)cellArea.code;
      String highHex = new String(StringUtil.toHex((byte)(code >> 8)));
      String codeHex = highHex + new String(StringUtil.toHex((byte)(code & 255)));
      if (StringUtil.hasText(cellArea.name)) {
         // With a name, the prefix is the name's 1-based position in the name table as one hex
         // byte, followed by "00". A name missing from the table gives position 0. Without a name,
         // the prefix is the index formatted with the "0000" picture.
         byte position = (byte)(writer.nameTable.indexOf(cellArea.name) + 1);
         String prefix = TextMathUtils.joinTwoStrings(new String(StringUtil.toHex((byte)(position & 255 & 255))), "00");
         return prefix + "0100" + codeHex + "0000";
      } else {
         int index = cellArea.index;
         String prefix = NumberPicture.format(index, "0000", false);
         return prefix + "0100" + codeHex + "0000";
      }
   }

   /**
    * The border list from collectFragments also receives the collected items and then the
    * primitives, and that combined list is added to the page built from the part.
    */
   public static DocumentSource createPageWithAnnotations(ParentPart part, boolean trackChanges) {
      DocumentSource descriptor = createPageFromBounds(part, trackChanges);
      ArrayList<DocumentStream2> commentShapes = app.doc.layout.LabelUtil.collectItems(part);
      Holder<ArrayList<DocumentStream2>> inkShapes = new Holder<ArrayList<DocumentStream2>>(null);
      Holder<ArrayList<DocumentStream2>> ovalShapes = new Holder<ArrayList<DocumentStream2>>(null);
      collectFragments(part, inkShapes, ovalShapes);
      ArrayList<DocumentStream2> rectShapes = inkShapes.value;
      ArrayList<DocumentStream2> ellipseShapes = ovalShapes.value;
      BitmapUtils.addAllItems(ellipseShapes, commentShapes);
      BitmapUtils.addAllItems(ellipseShapes, rectShapes);
      descriptor.addAll(ellipseShapes);
      return descriptor;
   }

   public static void addSignedFooter(DocumentSource descriptor, FontFactory resources, String subject, String senderName, String signedBy, byte[] signatureBitmap) {
      addHeaderText(descriptor, resources, subject, senderName);
      FontMetricsCache textFont = getPreferredFont(resources, 8.25F);
      descriptor.add(new TextElement(textFont, Color2.DEFAULT_COLOR, Color2.SECONDARY, GeometryUtil.packPoint(7.5F, 92.25F), LabelUtil.truncateToWidth(MessageFormatter.format("Signed by: {0}", signedBy), textFont), 0.0F));
      FaxParams bitmapInfo = BitmapCodec.readInfo(signatureBitmap);
      float width = bitmapInfo.width;
      float height = bitmapInfo.height;
      long size;
      // The signature keeps its aspect ratio at a fixed height of 33.75, so a 200x100 bitmap gets
      // scale 0.3375 and width 67.5. A height below 1 gives size 0 and does not divide by it.
      if (height < 1.0F) {
         size = 0L;
      } else {
         float scale = 33.75F / height;
         size = BitmapUtils.packFloats(scale * width, 33.75F);
      }

      descriptor.add(new TextBlock(GeometryUtil.packPoint(30.75F, 18.75F), size, signatureBitmap));
   }

   /**
    * A zero char writes an empty literal, so the group and its tag still appear, holding no text.
    */
   public static void writeTextWithChar(TagWriter writer, String tagName, char argument) {
      String text = "";
      if (argument != 0) {
         text = Character.toString(argument);
      }

      writer.beginGroup();
      writer.writeControl(tagName);
      writer.writeLiteral(text, 0);
      writer.endGroup();
   }

   /**
    * A kind-3 source converts its stored bytes. A kind-2 source builds an image from its
    * image-data pair only when the image frame is enabled and has no source of its own. Any other
    * case, and a source missing or without data, gives null.
    */
   public static byte[] extractImageBytes(ContainerShape shape) {
      ImageSource imageBlipCells = shape.getImageSource();
      if (imageBlipCells != null && imageBlipCells.hasData()) {
         if (imageBlipCells.getKind() == 3) {
            return BitmapCodec.toImageBytes(imageBlipCells.getBytes());
         } else {
            ImageFrame imageFrame = shape.getImageFrame();
            boolean unusable = !imageFrame.isEnabled() || imageFrame.getSource() != null;
            return !unusable && imageBlipCells.getKind() == 2 ? BitmapCodec.createImage(imageBlipCells.getImageData().first, imageBlipCells.getImageData().second) : null;
         }
      } else {
         return null;
      }
   }

   /**
    * The renderer is chosen by the parent frame's kind. Kinds 0, 1 and 8 share PieLabelLayout, and
    * a kind with no case, such as 11, gets UnsupportedRenderer.
    */
   public static Renderer createRenderer(Shape shape) {
      Frame frame = shape.parentFrame;
      switch (frame.getKind()) {
         case 0:
         case 1:
         case 8:
            return new PieLabelLayout((TextFrame)frame, false);
         case 2:
            return new PictureRenderer((PictureShapeProperties)frame);
         case 3:
         case 4:
         case 5:
         case 9:
         case 10:
            return new NodeConverter(shape);
         case 6:
         case 13:
            return new ChartPlotter(shape);
         case 7:
            return new PageRenderer((NodeWrapper)frame);
         case 12:
            return new ImageShapeOp(shape);
         default:
            return new UnsupportedRenderer(frame);
      }
   }

   /**
    * The idx and order elements, carrying the series index and group size, are written only when
    * the series is not outer. The name label and shape properties are written in both cases.
    */
   public static void writeSortKeys(Series series, WriteContext context, boolean outerSeries) {
      PropertySink xmlWriter = context.writer;
      if (!outerSeries) {
         xmlWriter.writeElementWith(ChildNode.qualifiedName("idx", outerSeries), "val", series.index);
         xmlWriter.writeElementWith(ChildNode.qualifiedName("order", outerSeries), "val", series.groupSize);
      }

      ChildNode.writeText(series.nameLabel, context, outerSeries);
      ChildNode.writeShapeProperties(series.getPointFormat().getTextProps(), context, outerSeries, null);
   }

   /** Gives the page's drawing the bounds' scale as its transform (createPageFromBounds). */
   public static void setScale(DocumentSource descriptor, float scaleX, float scaleY) {
      descriptor.transform = new Matrix2(scaleX, 0.0F, 0.0F, scaleY, 0.0F, 0.0F);
   }

   /**
    * With showBorder, the page is clipped to the part's size in thousandths, from origin 0. A
    * width of 210000 gives a clip 210 wide.
    */
   public static DocumentSource createPageFromBounds(ParentPart bounds, boolean showBorder) {
      DocumentSource descriptor = new DocumentSource();
      setScale(descriptor, bounds.getScaleX(), bounds.getScaleY());
      if (showBorder) {
         int width = bounds.getWidth();
         int height = bounds.getHeight();
         float left = 0 / 1000.0F;
         float top = left;
         float scaledWidth = (float)width / 1000.0F;
         float scaledHeight = (float)height / 1000.0F;
         descriptor.clip = Flag.fromRect(new Rectangle(left, top, scaledWidth, scaledHeight));
      }

      return descriptor;
   }

   /**
    * A raster image is first stretched to the frame size when its container has an image or fill
    * type 2 or 3. Every image is then scaled by 72 over its resolution, so a 144 dpi image is
    * halved.
    */
   public static void configureImageFill(ImageShape descriptor, ShapeTransform margins) {
      FaxParams bitmapInfo = BitmapCodec.readInfo(descriptor.imageData);
      if (!BitmapCodec.isVectorFormat(BitmapCodec.detectFormat(descriptor.imageData)) && margins != null && (margins.container.hasImage() || margins.container.getFillInfo().getFillType() == 3 || margins.container.getFillInfo().getFillType() == 2)) {
         // The low 32 bits of sizeBits hold the frame width as float bits, and the high part holds
         // the height. Each is divided by the bitmap's pixel size on that axis.
         float xScale = Float.intBitsToFloat((int)margins.sizeBits) / bitmapInfo.getWidth();
         float yScale = BitmapUtils.highFloat(margins.sizeBits) / bitmapInfo.getHeight();
         descriptor.getTransform().scale(xScale, yScale, 1);
      }

      float dpiScale = (float)(72.0 / bitmapInfo.resolution);
      descriptor.getTransform().scale(dpiScale, dpiScale, 1);
   }

   /**
    * An empty image writes nothing. Otherwise seven hex integers come first: 1, the total size (40
    * plus the header and payload lengths), 1, the flags plus 32768, the type, and the two lengths.
    * Twelve zero bytes, the header and the payload follow. A 10-byte header with a 100-byte
    * payload gives a size of 150.
    */
   public static void writeFontResource(TagWriter writer, String tagName, ImageHeader image) {
      if (!image.isEmpty()) {
         writer.beginGroup();
         writer.writeControl(tagName);
         writer.writeHexInt(1);
         writer.writeHexInt(40 + image.header.length + image.payload.length);
         writer.writeHexInt(1);
         writer.writeHexInt(image.flags + 32768);
         writer.writeHexInt(image.type);
         writer.writeHexInt(image.header.length);
         writer.writeHexInt(image.payload.length);
         writer.writeHexBytes(new byte[12]);
         writer.writeHexBytes(image.header);
         writer.writeHexBytes(image.payload);
         writer.endGroup();
      }
   }

   /**
    * A node that has an ancestor of type 19, or whose parent has type 18, is skipped together with
    * its subtree. A RuleSetChannel whose port name differs from the document's word channel gets a
    * run numbered 1 with that channel's name and info, and all its ancestors are removed from the
    * set. A channel whose port name matches is added to the set.
    */
   public static void markInvalidNodes(DocumentNode currentNode, NodeSet<DocumentNode> iterator) {
      if (currentNode.getAncestorOfType(19) == null) {
         if (currentNode.getParentNode().getNodeType() != 18) {
            RuleSetChannel channel = (RuleSetChannel)(RuleSetChannel.class.isInstance(currentNode) ? currentNode : null);
            if (channel != null) {
               WordChannel wordChannel = currentNode.getDocument().wordChannel;
               SinkPort filtersAttr = channel.getPort();
               boolean filters = filtersAttr != null && MessageFormatter.areEqual(wordChannel.name, filtersAttr.name);
               if (!filters) {
                  channel.setRun(new NumberedRun(1, wordChannel.name, wordChannel.info));
                  DocumentNode ancestor = currentNode;

                  while (ancestor.getParentNode() != null) {
                     ancestor = ancestor.getParentNode();
                     iterator.remove(ancestor);
                  }
               } else {
                  iterator.add(currentNode);
               }
            }

            // Children are visited whether or not the node itself was a channel, so channels
            // nested inside other nodes are reached.
            if (currentNode.hasChildren()) {
               ChildList children = ((ParentNode)currentNode).childNodes();
               ElementIterator childIterator = new ElementIterator<>(children);

               while (childIterator.hasNext()) {
                  DocumentNode child = childIterator.next();
                  markInvalidNodes(child, iterator);
               }
            }
         }
      }
   }

   /**
    * Radians times 180/π (57.2957…) gives the degrees that rotate takes, so π/2 gives 90.
    */
   public static Matrix2 createRotationMatrix(DrawContext angle, long bits) {
      Matrix2 rotation = new Matrix2();
      rotation.rotate((float)(angle.radians * 57.29577951308232), bits);
      return rotation;
   }

   /**
    * Multiples of 90 degrees leave the matrix unchanged. Otherwise the box centre is moved to the
    * origin, each axis is scaled by the box size times √2 over the rotated bounds' size, and the
    * centre is moved back. For a square whose 45-degree bounds are √2 times as wide, each factor
    * is 1.
    */
   public static void applyRotationAroundCenter(Matrix2 rotation, float angleDegrees, Rectangle box) {
      if (angleDegrees % 90.0F != 0.0F) {
         Rectangle rotatedBounds = GeometryUtil.transformRect(GeometryUtil.rotate(box, angleDegrees), null);
         float scale = (float)Math.sqrt(2.0);
         rotation.translate(-box.width / 2.0F, -box.height / 2.0F, 1);
         rotation.scale(box.width * scale / rotatedBounds.width, scale * box.height / rotatedBounds.height, 1);
         rotation.translate(box.width / 2.0F, box.height / 2.0F, 1);
      }
   }

   /**
    * The first side with a border, in left, top, right, bottom order, supplies the brush colour,
    * and sides without one count as width 0. Nothing is written when no side has a border. The
    * widths are passed left, top, right, bottom, and writeDoubleQuad writes them in that order.
    */
   public static void writeBorders(PropertySink writer, BorderLine leftBorder, BorderLine topBorder, BorderLine rightBorder, BorderLine bottomBorder) {
      BorderLine activeBorder = null;
      if (hasBorder(leftBorder)) {
         activeBorder = leftBorder;
      } else if (hasBorder(topBorder)) {
         activeBorder = topBorder;
      } else if (hasBorder(rightBorder)) {
         activeBorder = rightBorder;
      } else if (hasBorder(bottomBorder)) {
         activeBorder = bottomBorder;
      }

      if (activeBorder != null) {
         double leftWidth = hasBorder(leftBorder) ? leftBorder.getWidth() : 0.0;
         double topWidth = hasBorder(topBorder) ? topBorder.getWidth() : 0.0;
         double rightWidth = hasBorder(rightBorder) ? rightBorder.getWidth() : 0.0;
         double bottomWidth = hasBorder(bottomBorder) ? bottomBorder.getWidth() : 0.0;
         writeDoubleQuad(writer, "BorderThickness", leftWidth, topWidth, rightWidth, bottomWidth);
         // An empty style colour falls back to the default colour.
         Color2 borderColor = activeBorder.getStyle().isEmpty() ? Color2.DEFAULT_COLOR : activeBorder.getStyle();
         writer.writeAttribute("BorderBrush", ValueFormats.formatColor(borderColor));
      }
   }

   /**
    * Unless the span's type is 5121, the part four levels up is completed when the span's parent
    * is framed, the ancestor three levels up is pending, and that fourth-level ancestor has a
    * part.
    */
   public static void finishPendingBlock(Span2 pendingState) {
      if (pendingState.getType() != 5121) {
         if (pendingState.getParent() != null
            && ((Frameable)pendingState.getParent()).isFramed()
            && pendingState.getParent().getParent().getParent().isPending()
            && pendingState.getParent().getParent().getParent().getParent().part != null) {
            ((ParentPart)pendingState.getParent().getParent().getParent().getParent().part).complete();
         }
      }
   }

   /**
    * The marker group is opened and the control properties written, but the group is not closed
    * here. A nonzero margin size adds a closed \margPr group holding \margSz.
    */
   public static void writeSectionBlock(Container block, Disposable writer, String markerTag) {
      TagWriter tagWriter = writer.tagWriter;
      tagWriter.beginGroup();
      tagWriter.writeControl(markerTag);
      writeCtrlProps(block.controlProperties, writer);
      int marginSize = ((BlockNodeInfo)block.info).marginSize;
      if (marginSize != 0) {
         tagWriter.beginGroup();
         tagWriter.writeControl("\\margPr");
         tagWriter.writeControlInt("\\margSz", marginSize);
         tagWriter.endGroup();
      }

   }

   /**
    * Segoe UI is asked for first, and Arial is used when the font returned is not named Segoe UI.
    * Both are requested at the same size and style 0.
    */
   public static FontMetricsCache getPreferredFont(FontFactory resources, float sizePt) {
      FontMetricsCache font = resources.getFont("Segoe UI", sizePt, 0);
      if (!MessageFormatter.textEquals(font.font.name, "Segoe UI")) {
         font = resources.getFont("Arial", sizePt, 0);
      }

      return font;
   }

   /**
    * Without a theme nothing changes. Otherwise the shading under key 4330 has its colours
    * resolved against the theme, and each border key in RowProperties.BORDERS is applied to it.
    */
   public static void resolveRowThemeColors(ElementNode currentElement) {
      DocumentStyles styles = currentElement.getDocument().getTheme();
      if (styles != null) {
         AttributeMap attributeMap = currentElement.state;
         if (attributeMap.contains(4330)) {
            LabelUtil.resolveFonts((LayoutSettings)attributeMap.get(4330), styles);
         }

         for (Integer styleId : RowProperties.BORDERS.keys()) {
            LabelUtil.applyDefinition((BorderLine)attributeMap.get(styleId), styles);
         }
      }
   }

   /** The cell's twin of resolveRowThemeColors: its shading and borders take the theme's colours (FragmentWalker, on a cell copied outside format mode 1). */
   public static void resolveCellThemeColors(CellNode cell) {
      DocumentStyles styles = cell.getDocument().getTheme();
      if (styles != null) {
         if (cell.properties.getCellStyle() != null) {
            LabelUtil.resolveFonts(cell.properties.getCellStyle(), styles);
         }

         for (int key : CellProperties.BORDER_KEYS) {
            LabelUtil.applyDefinition((BorderLine)cell.properties.get(key), styles);
         }
      }
   }

   /**
    * A cell's continuation chain is pulled back into the cell. Empty continuations are unlinked
    * and dropped. Cells nested in a row box are processed first, then the continuation's children
    * are moved into this cell.
    */
   public static void processNestedFrames(TableCell parentCell) {
      parentCell.resetLayout();

      // A continuation emptied by the move at the end of a pass is removed on the next pass, once
      // isEmpty reports it, and the loop ends when next is null.
      while (((TableCell)parentCell.next) != null) {
         if (((TableCell)parentCell.next).isEmpty()) {
            parentCell.next.getParent().removeChild(parentCell.next, true);
            parentCell.next.getOwner().removePart(parentCell.next);
            continue;
         }

         if (!parentCell.isEmpty() && parentCell.box.getKind() == 8) {
            LayoutBox layoutBox = (LayoutBox)parentCell.box;
            Part explicitChild = layoutBox.firstChild;

            while (explicitChild != null) {
               TableCell childCell = (TableCell)explicitChild;
               processNestedFrames(childCell);
               explicitChild = childCell.getNextSibling();
            }

            layoutBox.resetCaches();
            PendingBreak pendingBreak = layoutBox.pendingBreak;
            // A pending break of the row box that belongs to this cell is cancelled after the
            // box's caches are reset.
            if (pendingBreak != null && pendingBreak.getCell() == parentCell) {
               layoutBox.pendingBreak.cancel();
            }
         }

         ((TableCell)parentCell.next).resetLayout();

         // Move the continuation's content back into this cell.
         for (Part explicitChild : ((ParentPart)parentCell.next).getChildren(null, null)) {
            ((ParentPart)parentCell.next).removeChild(explicitChild, true);
            parentCell.appendChild(explicitChild);
         }
      }

      // For a flow mode other than 0 or 1, the target cell from resolveTarget is processed the
      // same way. Its row box is marked busy during the work and cleared afterwards, and the cell
      // is laid out again only when it shares a grandparent with this cell.
      if (((FlowStatus)parentCell.flow).getMode() != 0 && ((FlowStatus)parentCell.flow).getMode() != 1) {
         TableCell nextCell = LabelUtil.resolveTarget(parentCell, false);
         if (nextCell != null) {
            ((LayoutBox)nextCell.getParent()).busy = true;
            processNestedFrames(nextCell);
            if (nextCell.getParent().getParent() == parentCell.getParent().getParent()) {
               LabelUtil.layoutBlock(nextCell, false);
            }

            ((LayoutBox)nextCell.getParent()).busy = false;
         }
      }

   }

   /**
    * Pattern 65535 writes the no-shading form: two ints of -1 and a short of -1. Any other pattern
    * writes both colours as colour refs and the pattern as a short.
    */
   public static void writeShading(LayoutSettings borderSet, DataWriter writer) {
      if (borderSet.getShadingPattern() == 65535) {
         writer.writeInt(-1);
         writer.writeInt(-1);
         writer.writeShort((short)-1);
      } else {
         writer.writeInt(ColorIndexer.toColorRef(borderSet.getForegroundColor()));
         writer.writeInt(ColorIndexer.toColorRef(borderSet.getBackgroundColor()));
         writer.writeShort((short)borderSet.getShadingPattern());
      }

   }

   /**
    * The clip is centred on the anchor along one axis. With respectHeight it starts at the
    * anchor's x and is centred vertically, baseFontSize wide and fontSizePt high; otherwise the
    * axes swap. Anchor (10, 20) with font size 8 and respectHeight gives top 16.
    */
   public static void setRectLayout(Flag contentFlag, long anchorBits, float baseFontSize, float fontSizePt, boolean respectHeight) {
      Rectangle rect;
      if (respectHeight) {
         rect = new Rectangle(Float.intBitsToFloat((int)anchorBits), GeometryUtil.unpackY(anchorBits) - fontSizePt / 2.0F, baseFontSize, fontSizePt);
      } else {
         rect = new Rectangle(Float.intBitsToFloat((int)anchorBits) - fontSizePt / 2.0F, GeometryUtil.unpackY(anchorBits), fontSizePt, baseFontSize);
      }

      contentFlag.clip = Flag.fromRect(rect);
   }

   /**
    * Keys 1040 and 1050 are read as the keep-together and keep-with-next flags. Alignment 1 gives
    * Center, 2 gives Right, 3 and 4 give Justify, and any other value gives Left, with Left passed
    * as the default.
    */
   public static void writeParagraphProperties(PropertySink writer, ElementContext currentElement, boolean forDialog) {
      Layout listInfo = currentElement.getParagraphFormat();
      writer.writeAttribute("KeepTogether", (Boolean)listInfo.getValue(1040));
      writer.writeAttribute("KeepWithNext", (Boolean)listInfo.getValue(1050));
      switch (listInfo.getAlignment()) {
         case 1:
            writer.writeAttributeUnlessDefault("TextAlignment", "Center", "Left");
            break;
         case 2:
            writer.writeAttributeUnlessDefault("TextAlignment", "Right", "Left");
            break;
         case 3:
         case 4:
            writer.writeAttributeUnlessDefault("TextAlignment", "Justify", "Left");
            break;
         default:
            writer.writeAttributeUnlessDefault("TextAlignment", "Left", "Left");
      }

      // The regular form writes a positive first-line indent, the four margins and the borders.
      // The dialog form takes its indent from LineMetrics and leaves out margins and borders. Both
      // forms write shading and flow direction.
      if (!forDialog) {
         if (listInfo.getFirstLineIndent() > 0.0) {
            writer.writeAttribute("TextIndent", ValueFormats.formatLength(listInfo.getFirstLineIndent(), "pt"));
         }

         writeDoubleQuad(writer, "Margin", listInfo.getMarginLeft(), listInfo.getMarginTop(), listInfo.getMarginRight(), listInfo.getMarginBottom());
      } else {
         LineMetrics lineMetrics = LineMetrics.fromRecord(currentElement);
         if (lineMetrics.hasIndent) {
            writer.writeAttribute("TextIndent", ValueFormats.formatLength(lineMetrics.start, "pt"));
         }
      }

      writeShadingAttributes(writer, listInfo.getShading());
      if (!forDialog) {
         writeBorders(writer, listInfo.getBorders().getLeft(), listInfo.getBorders().getTop(), listInfo.getBorders().getRight(), listInfo.getBorders().getBottom());
      }

      writeFlowDirection(writer, listInfo.isRightToLeft());
   }

   public static void addRectangle(Rectangle rect, Flag element) {
      element.add(app.codec.Label.fromRect(rect));
   }

   /**
    * The optional short prefix is the character count plus one, so "abc" gives 4, matching the
    * zero byte written after the encoded bytes.
    */
   public static void writeEncodedString(DataWriter writer, String text, int codePage, boolean prefixed) {
      if (prefixed) {
         writer.writeShort((short)(text.length() + 1));
      }

      byte[] encoded = CodePageEncoding.forCodePage(codePage).encode(text);
      writer.writeBytes(encoded);
      writer.writeByte((byte)0);
   }

   /**
    * Null shading writes nothing, and each colour is written only when it is not empty.
    */
   public static void writeShadingAttributes(PropertySink writer, LayoutSettings cell) {
      if (cell != null) {
         if (!cell.getBackgroundColor().isEmpty()) {
            writer.writeAttribute("Background", ValueFormats.formatColor(cell.getBackgroundColor()));
         }

         if (!cell.getForegroundColor().isEmpty()) {
            writer.writeAttribute("Foreground", ValueFormats.formatColor(cell.getForegroundColor()));
         }

      }
   }

   /**
    * Values 0, 1, 4, 5 and 7 map to themselves, and 3 maps to 2. The value 2, 6 and any other
    * value throw.
    */
   public static int mapTextOrientation(int orientation) {
      switch (orientation) {
         case 0:
            return 0;
         case 1:
            return 1;
         case 2:
         default:
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: textOrientation");
         case 3:
            return 2;
         case 4:
            return 4;
         case 5:
            return 5;
         case 7:
            return 7;
      }
   }

   /**
    * A newly made style is stored under the key, so a second call with the same key returns the
    * same object.
    */
   public static LayoutSettings getOrCreateStyle(AttributeMap context, int key) {
      LayoutSettings style = (LayoutSettings)context.get(key);
      if (style == null) {
         style = new LayoutSettings(null);
         context.put(key, style);
      }

      return style;
   }

   /** A solid brush of the colour with the fill opacity as its alpha, unless the colour has one (as createFill's solid case). */
   public static BrushValue createSolidFill(Color2 color, double opacity) {
      return app.doc.layout.LabelUtil.wrapWithAlpha(color, opacity);
   }

   /**
    * A fill without a gradient becomes a solid brush of the fore colour at the fill's opacity.
    * Otherwise a pattern paint anchored to the flag and the frame bounds gets its stops from
    * LabelUtil.
    */
   public static Drawable createFill(ContainerShape shape, Flag anchor, long frameBounds) {
      ShapeFillProperties fillInfo = shape.getFillInfo();
      Drawable fill;
      if (hasNoGradient(fillInfo)) {
         fill = app.doc.layout.LabelUtil.wrapWithAlpha(fillInfo.getForeColor(), fillInfo.getOpacity());
      } else {
         PatternPaint paint = new PatternPaint(anchor, frameBounds);
         LabelUtil.applyGradientStops(shape, paint);
         fill = paint;
      }

      return fill;
   }

   /**
    * Four nearly equal values collapse to a single formatted length, so 2, 2, 2, 2 is written
    * once. Otherwise all four are joined with commas in argument order.
    */
   public static void writeDoubleQuad(PropertySink writer, String tagName, double bottomOrScale, double leftOrValue, double rightOrValue, double topOrValue) {
      String value;
      if (MathUtil.nearlyEqual(bottomOrScale, leftOrValue) && MathUtil.nearlyEqual(bottomOrScale, rightOrValue) && MathUtil.nearlyEqual(bottomOrScale, topOrValue)) {
         value = ValueFormats.formatLength(bottomOrScale, "pt");
      } else {
         value = MessageFormatter.format(
            "{0},{1},{2},{3}",
            ValueFormats.formatLength(bottomOrScale, "pt"),
            ValueFormats.formatLength(leftOrValue, "pt"),
            ValueFormats.formatLength(rightOrValue, "pt"),
            ValueFormats.formatLength(topOrValue, "pt")
         );
      }

      writer.writeAttribute(tagName, value);
   }

   public static void addTextPadding(Shape shape) {
      // Insets are stored in EMUs, 12700 to a point.
      double topPadding = (double)((Integer)shape.getEffectiveProperty(4146)) / 12700.0;
      double bottomPadding = (double)((Integer)shape.getEffectiveProperty(4144)) / 12700.0;
      double leftPadding = (double)((Integer)shape.getEffectiveProperty(4143)) / 12700.0;
      double rightPadding = (double)((Integer)shape.getEffectiveProperty(4145)) / 12700.0;
      double containerTextWidth = shape.getWidth();
      double textWidth = shape.getWidth();
      // Width grows by the left and right insets only when it is positive, so a width of 0 stays
      // 0; height does likewise with top and bottom. A width of 100 with left and right insets of
      // 91440 EMUs (7.2 pt each) gives 114.4.
      if (containerTextWidth > 0.0) {
         textWidth = textWidth + leftPadding + rightPadding;
      }

      shape.setWidth(textWidth);
      if (shape.getHeight() > 0.0) {
         double textHeight = shape.getHeight();
         shape.setHeight(textHeight + topPadding + bottomPadding);
      } else {
         shape.setHeight(shape.getHeight());
      }

   }

   /**
    * Zero writes nothing, and any other value is written by its name from JustifyUtil.toName.
    */
   public static void writeNonZeroAttribute(PropertySink writer, String tagName, int value) {
      if (value != 0) {
         writer.writeAttribute(tagName, JustifyUtil.toName(value));
      }

   }

   public static void writeFlowDirection(PropertySink writer, boolean rightToLeft) {
      if (rightToLeft) {
         writer.writeAttribute("FlowDirection", "RightToLeft");
      }

   }

   /**
    * A border of kind 0 counts as absent, the same as null.
    */
   public static boolean hasBorder(BorderLine border) {
      return border != null && border.getKind() != 0;
   }

   /**
    * A null or empty array writes no attribute. Otherwise the points are joined with spaces.
    */
   public static void writeWrapCoordinates(PropertySink writer, PathPoint[] points) {
      if (points != null && points.length > 0) {
         writer.writeAttribute("wrapcoords", ValueFormatter.joinPairs(points, ' ', ' '));
      }

   }

   /**
    * The effect is chosen by element.size(). Values 0 to 5 share ShapeDataEffect; 6, 10, 12, 14
    * and any value without a case give null; each other case casts the element to its own type.
    */
   public static LayerEffect createEffect(PictureEffect element, RendererContext context) {
      LayerEffect effect = null;
      switch (element.size()) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
            effect = new ShapeDataEffect((ShapeData)element, context);
            break;
         case 6:
         case 10:
         case 12:
         case 14:
         default:
            effect = null;
            break;
         case 7:
            effect = new ThresholdFill((ThresholdSource)element, context);
            break;
         case 8:
            effect = new BitmapRenderer((BlurEffect)element, context);
            break;
         case 9:
            effect = new ShapeFill((SpanPair)element, context);
            break;
         case 11:
            effect = new PathRenderer((DuotoneEffect)element, context);
            break;
         case 13:
            effect = new TransformFilter(context);
            break;
         case 15:
            effect = new PointRenderer((NormalizedPoint)element, context);
      }

      return effect;
   }

   public static String quote(String value) {
      return app.layout.engine.LabelUtil.escapeString(value, '"');
   }

    /** The shading a solid colour fill paints: no pattern, the colour as the fill (as LabelUtil.buildFenceLayout gives a plain back colour). */
    public static LayoutSettings createShadingStyle(Color2 color) {
        LayoutSettings style = new LayoutSettings(null);
        style.checkMutable();
        style.fillColor = color;
        return style;
    }

   /**
    * The gradient blends nothing: no shade colours (407) between its ends, and both ends of one colour and opacity,
    * so createFill paints it as a solid fill of the fore colour (the condition is assumed from createFill's two branches).
    */
   public static boolean hasNoGradient(ShapeFillProperties fill) {
      return fill.getShadeColors() == null && Color2.areEqual(fill.getForeColor(), fill.getBackColor())
            && fill.getOpacity() == fill.getBackOpacity();
   }

    /** Creates the shape a section's frame is drawn by, over the bounds, in the document. */
    // Stand-in: no file shows how the frame's shape is built.
    public static Shape createShape(SectionLayout section, Rectangle bounds, EditRange document) {
        return null;
    }

    /** Lays out a staggered axis label in the box width and limit given. */
    // Stand-in: no file shows the staggered layout.
    public static LegendLayout layoutStaggeredLabel(DataCell cell, float boxWidth, float limit, int fontSize, ChartTextProperties spec, LabelStyle style, LayoutState state) {
        return null;
    }

    /** Sets a gradient shading up for the target shape. */
    // Stand-in: no file shows what the shading takes from the shape.
    public static void setupGradient(ContainerShape target, ShadingPaint shading) {
    }

    /** The border drawn around the rectangle in the style given. */
    // Stand-in: no file shows how the border is built.
    public static Flag createBorder(Rectangle rect, ContentBorder style) {
        return null;
    }

    /** Writes a block's control properties. */
    // Stand-in: no file shows which properties are written.
    public static void writeCtrlProps(ByteBuffer2 properties, Disposable writer) {
    }
}
