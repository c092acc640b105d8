/*
 * Writes the ODF style:paragraph-properties element for a paragraph or paragraph style.
 * writeParagraph builds a fresh ParagraphExportProps by running applyProperties over an attribute
 * map, then emits alignment, breaks, spacing, borders, keeps, widows, numbering and grid
 * attributes, followed by merged tab stops and an optional drop cap. applyProperties passes each
 * attribute key through a cascade of switches, translating values into strings on props and
 * keeping props.propCount as a tally of attributes that produce output; a decrement paired with
 * the loop's closing increment cancels a key out. writeTabStop and writeSideSpacing read the props
 * built in the same call, so they rely on writeParagraph having run first.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.GeometryUtil;
import app.codec.MathUtil2;
import app.codec.StringUtil;
import app.codec.MessageFormatter;

public final class ParagraphWriter
{
    /**
     * Shared export state: its writer receives all XML, and it supplies length formatting, border
     * formatting, document settings and the current section.
     */
    public OdtExportContext exporter;
    /**
     * Replaced at the start of every writeParagraph call; writeSideSpacing, writeTabStop and
     * applyProperties all read or fill this instance, so none of them works before writeParagraph
     * has created it.
     */
    public ParagraphExportProps props;
    /**
     * When true, writeParagraph forces fo:break-before to page and applyProperties skips the
     * section page number; this class only reads it after the constructor sets it false.
     */
    public boolean pageBreakBefore;
    /**
     * Turns into a page or column break in writeParagraph, depending on section attribute 2350.
     */
    public boolean columnBreakBefore;

    public ParagraphWriter(OdtExportContext exporter)
    {
        this.exporter = exporter;

        pageBreakBefore = false;
        columnBreakBefore = false;
    }

    /**
     * Writes the padding, border, margin and extra border details for one side name ("top",
     * "bottom", "left" or "right"), which is substituted into each fo: attribute name. Padding
     * comes from the side's text distance only when the border set has any line; the border
     * attribute is written for any non-null side line and becomes "none" when that line is not
     * visible.
     */
    public final void writeSideSpacing(String side)
    {
        if (props.borders.hasAny())
        {
            BorderLine line = props.borders.getSide(side);
            if (line != null)
            {
                String padding = exporter.toLength(GeometryUtil.toTwips(line.textDistance));
                exporter.writer.writeIfNotEmpty(MessageFormatter.format("fo:padding-{0}", side), padding);
            }
        }

        BorderLine line = props.borders.getSide(side);
        if (line != null)
        {
            String border = BorderSet.isVisible(line) ? exporter.formatBorder(line) : "none";
            exporter.writer.writeIfNotEmpty(MessageFormatter.format("fo:border-{0}", side), border);
        }

        OdfXmlWriter xml = exporter.writer;
        String marginName = MessageFormatter.format("fo:margin-{0}", side);
        // The margin is written for every side whether or not a border exists on it.
        int margin = props.getMargin(side);
        xml.writeIfNotEmpty(marginName, exporter.toLength(margin));

        exporter.writeSideBorderDetails(props.borders, side);
    }

    /**
     * Opens style:paragraph-properties only when something will go in it (counted props, a break,
     * orphan/widow control, the default paragraph) or when exporting a style; otherwise
     * writeTabStop or the drop cap branch opens it on demand. needClose tracks whether the element
     * was opened, so a single final endElement closes it.
     */
    public final void writeParagraph(ParagraphAttributeSource node, AttributeMap attrs, boolean style)
    {
        OdfXmlWriter xml = exporter.writer;

        // Properties are rebuilt on every call. With a FormatRevision from key 10010, its
        // attributes are applied over the same props a second time, so later values overwrite and
        // counts accumulate.
        props = new ParagraphExportProps();
        applyProperties(node, attrs, style);
        if (props.tabs != null)
            applyProperties(node, props.tabs.oldFormat, style);

        RtfElement elem = node instanceof RtfElement ? (RtfElement)node : null;
        // With the document's widow control on, the default paragraph (style index 0 or named
        // "Standard") always gets a properties element with orphans and widows of 2.
        boolean needDefault = exporter.context.document.settings.widowControl && elem != null &&
            (elem.id == 0 || "Standard".equals(elem.styleName));

        // Non-short-circuit ORs; propCount is positive only if at least one counted attribute
        // survived the increments and decrements in applyProperties.
        boolean hasProps = (props.propCount > 0 | pageBreakBefore | columnBreakBefore);
        boolean writeProps = (props.orphansWidows | hasProps | needDefault | style);

        if (writeProps)
        {
            xml.startElement("style:paragraph-properties");

            xml.writeIfNotEmpty("style:text-autospace", props.autoSpaceText);
            xml.writeIfNotEmpty("fo:text-align", props.textAlign);
            xml.writeIfNotEmpty("fo:text-align-last", props.textAlignLast);

            Object gridPos = node instanceof ElementContext ? exporter.currentSection.attributes.get(2350) : null;
            // Only ElementContext nodes consult the current section; for other nodes a column
            // break becomes a page break. Example: columnBreakBefore true and attribute 2350 equal
            // to 2 give "column" unless key 1060 already set breakBefore; attribute 2350 absent or
            // 0 gives "page".
            boolean currentColumnBreak = gridPos != null && (Integer)gridPos > 0;

            // A column break becomes a page break unless the current section allows column breaks
            if (pageBreakBefore || (columnBreakBefore && !currentColumnBreak))
                props.breakBefore = "page";
            else if (columnBreakBefore && currentColumnBreak && props.breakBefore == null)
                props.breakBefore = "column";

            xml.writeIfNotEmpty("fo:break-before", props.breakBefore);

            xml.writeIfNotEmpty("fo:background-color", props.backgroundColor);
            xml.writeIfNotEmpty("fo:text-indent", props.textIndent);

            // Line spacing rule 0 writes the height as a minimum; every other rule, including the
            // percentage rule 2, writes fo:line-height.
            String lineHeightName = props.lineSpacingRule == 0 ? "style:line-height-at-least" : "fo:line-height";
            xml.writeIfNotEmpty(lineHeightName, props.lineHeight);

            BorderSet borders = props.borders;
            if (borders.hasAny())
            {
                // A single shorthand fo:padding is taken from the first non-null side in top,
                // bottom, left, right order; writeSideSpacing below then writes per-side padding
                // as well.
                BorderLine[] sides = { borders.top, borders.bottom, borders.left, borders.right };

                for (BorderLine line : sides)
                {
                    if (line != null)
                    {
                        exporter.writer.writeIfNotEmpty("fo:padding", exporter.toLength(GeometryUtil.toTwips(line.textDistance)));
                        break;
                    }
                }
            }

            writeSideSpacing("top");
            writeSideSpacing("bottom");
            writeSideSpacing("left");
            writeSideSpacing("right");

            exporter.writeBorderExtras(borders);

            xml.writeIfNotEmpty("fo:keep-with-next", props.keepWithNext);
            xml.writeIfNotEmpty("fo:keep-together", props.keepTogether);

            // needDefault forces both values to 2 even when key 1470 was absent.
            if (props.orphansWidows || needDefault)
            {
                xml.writeIfNotEmpty("fo:orphans", "2");
                xml.writeIfNotEmpty("fo:widows", "2");
            }

            xml.writeIfNotEmpty("style:writing-mode", props.writingMode);

            xml.writeIfNotEmpty("text:number-lines", props.numberLines);
            xml.writeIfNotEmpty("text:line-number", props.numberLinesText);

            xml.writeIfNotEmpty("style:snap-to-layout-grid", props.snapToGrid);
            xml.writeIfNotEmpty("style:punctuation-wrap", props.punctuationWrap);
            xml.writeIfNotEmpty("fo:hyphenation-ladder-count", props.hyphenLadder);
            xml.writeIfNotEmpty("style:vertical-align", props.verticalAlign);

            int tabStopDist = exporter.context.document.settings.defaultTabStop;
            // Only styles carry the default tab distance, and values of 0 or 1134 are left out.
            if (style && tabStopDist != 0 && tabStopDist != 1134)
                xml.writeIfNotEmpty("style:tab-stop-distance", exporter.toLength(tabStopDist));

            xml.writeIfNotEmpty("style:page-number", props.pageNumber);
        }

        // defaultTabs collects stops built from an ElementContext's tab fields; tabs holds the
        // stops from the first child's defaults, and the two lists are merged in position order
        // below.
        TabStopList defaultTabs = new TabStopList();
        ElementContext tableCell = node instanceof ElementContext ? (ElementContext)node : null;
        TabStopList tabs;
        if (tableCell != null)
        {
            tabs = tableCell.getChild(0).defaults.getTabStops();

            defaultTabs = new TabStopList();
            // Iterates children of kind 26; only TabField children with a non-zero kind produce a
            // stop.
            ChildList tabChildren = new ChildList<>(tableCell, 26, false);
            ElementIterator iterator = new ElementIterator<>(tabChildren);
            while (iterator.hasNext())
            {
                DocumentNode child = iterator.next();
                TabField entry = child instanceof TabField ? (TabField)child : null;
                if (entry == null || entry.kind == 0)
                    continue;

                Layout layout = tableCell.paragraphFormat;

                double x = 0.0;
                double offset;
                // For position 0 the offset comes from the paragraph format: first the left margin
                // beyond the first value of property 1650, then replaced by the absolute right
                // margin beyond that indent when it exceeds it, and for kind 2 the hanging indent
                // is added; each amount is divided by 20. Other positions use no offset.
                if (entry.position == 0)
                {
                    int leftIndent = ((IntPair)layout.getPropValue(1650)).first;
                    if (layout.getLeftMargin() > leftIndent)
                        offset = (layout.getLeftMargin() - leftIndent) / 20.0;
                    else
                        offset = 0.0;

                    if (Math.abs(layout.getRightMargin()) > leftIndent)
                        offset = (Math.abs(layout.getRightMargin()) - leftIndent) / 20.0;

                    if (entry.kind == 2)
                        offset += layout.getHangingIndent() / 20.0;
                }
                else
                {
                    offset = 0.0;
                }

                ShapeContainer section = tableCell.getShapeItem();

                switch (entry.kind)
                {
                    case 0:
                        break;

                    case 1:
                    {
                        double calc;
                        // Kind 1 centres the stop: inside a table the width is the parent cell's
                        // width less its margins, otherwise the width of one column. Example:
                        // content width 600, gap 400 divided by 20 is 20, two columns give (600 -
                        // 20) / 2 = 290, so x = 145 plus the offset.
                        if (tableCell.isInTable() && tableCell.getParentCell() != null)
                        {
                            ShapeSize size = tableCell.getParentCell().getShapeSize();
                            calc = size.getWidth() - size.getLeftMargin() - size.getRightMargin();
                        }
                        else
                        {
                            ColumnList columns = section.attributes;
                            double width = section.getPageSetup().getContentWidth();
                            double gapSize = columns.getGapSize() / 20.0;
                            int columnCount = columns.getColumnCount();
                            calc = (width - (gapSize * (columnCount - 1))) / columnCount;
                        }

                        x = calc / 2.0 + offset;
                        break;
                    }

                    // Right stop, placed at the section's text width (page width less margins) plus the offset.
                    case 2:
                        x = offset + section.getPageSetup().getContentWidth();
                        break;

                    default:
                        throw new IllegalStateException("Unexpected alignment value.");
                }

                // Kinds map one to one onto TabStop alignment values, so 1 and 2 reach
                // writeTabStop unchanged.
                int tabStopKind;
                switch (entry.kind)
                {
                    case 0:
                        tabStopKind = 0;
                        break;

                    case 1:
                        tabStopKind = 1;
                        break;

                    case 2:
                        tabStopKind = 2;
                        break;

                    default:
                        throw new IllegalStateException("Unexpected alignment value.");
                }

                int leaderKind;
                // Maps the field's leader index onto the leader codes read by writeTabStop: 0
                // dotted, 1 dash, 2 the second dotted code 5, 3 none, 4 solid; any other index
                // throws.
                switch (entry.index)
                {
                    case 0:
                        leaderKind = 1;
                        break;

                    case 1:
                        leaderKind = 2;
                        break;

                    case 2:
                        leaderKind = 5;
                        break;

                    case 3:
                        leaderKind = 0;
                        break;

                    case 4:
                        leaderKind = 3;
                        break;

                    default:
                        throw new IllegalStateException("Unexpected leader character value.");
                }

                TabStop tab = new TabStop(x, tabStopKind, leaderKind);

                // prepareModify is called before every insertion into the position-keyed stops.
                defaultTabs.prepareModify();
                defaultTabs.tabStops.put(tab.position, tab);
            }
        }
        else
        {
            tabs = null;
        }

        // With no field-built stops, the stops kept from key 1140 are used instead; these stay
        // null when that key was absent or carried an empty list.
        if (defaultTabs.tabStops.count == 0)
            defaultTabs = props.tabStops;

        boolean tabsWritten = false;

        if (defaultTabs != null && defaultTabs.tabStops.count != 0)
        {
            // boolState stays true until the first stop is written; writeTabStop opens the
            // tab-stops element on that call and returns false afterwards.
            boolean boolState = true;
            int iDefault = 0;

            for (int i = 0; i < defaultTabs.tabStops.count; i++)
            {
                TabStop tab = defaultTabs.getTabStop(i);
                int togglePos = tab.position;

                if (tabs != null)
                {
                    // Write out all the default tab stops until the one before this
                    while (iDefault < tabs.tabStops.count && tabs.getTabStop(iDefault).position <= togglePos)
                    {
                        TabStop def = tabs.getTabStop(iDefault);
                        // A default stop at exactly the paragraph stop's position is dropped in
                        // favour of the paragraph stop, but the index still advances. Example:
                        // defaults 720, 1440, 2160 and a paragraph stop 1440 write 720, then 1440
                        // from the paragraph, then 2160 in the trailing loop.
                        if (def.position < togglePos)
                            boolState = writeTabStop(def, boolState, writeProps);

                        iDefault++;
                    }
                }

                boolState = writeTabStop(tab, boolState, writeProps);
            }

            // Defaults beyond the last paragraph stop are written after it, still in order.
            while (tabs != null && iDefault < tabs.tabStops.count)
            {
                TabStop def = tabs.getTabStop(iDefault);
                boolState = writeTabStop(def, boolState, writeProps);
                iDefault++;
            }

            // False means tab-stops was opened, so it is closed here and the enclosing properties
            // element must be closed too.
            if (!boolState)
            {
                exporter.writer.endElement(false);
                tabsWritten = true;
            }
        }

        String dropCapLength;
        // True when paragraph-properties is already open, either from writeProps or from
        // writeTabStop.
        boolean needClose = tabsWritten || writeProps;

        // Drop cap keys never add to propCount, so this branch opens the properties element itself
        // when nothing else did.
        if (props.dropCapLines != null || props.dropCapDistance != null)
        {
            if (!needClose)
                exporter.writer.startElement("style:paragraph-properties");

            if (node instanceof ElementContext)
            {
                ElementContext cell = (ElementContext)node;
                TextChunkList textNodes = cell.getTextNodes();

                int capLength = 0;
                ElementIterator iterator = new ElementIterator<>(textNodes);
                while (iterator.hasNext())
                {
                    // The length is the total character count of the cell's text chunks, with a
                    // minimum of 1; non-cell nodes leave the length null.
                    capLength += ((FormatState)iterator.next()).text.length();
                }

                dropCapLength = Integer.toString(capLength > 0 ? capLength : 1);
            }
            else
            {
                dropCapLength = null;
            }

            // Lines default to "1" when only a distance was given.
            boolean written = exporter.writer.writeAttributes("style:drop-cap", "style:lines", props.dropCapLines == null ? "1" : props.dropCapLines,
                    "style:distance", props.dropCapDistance,
                    "style:length", dropCapLength);

            if (written)
                exporter.writer.endElement(false);

            // So it shows that properties were written
            needClose = true;
        }

        if (needClose)
            xml.endElement(false);
    }

    /**
     * Writes one style:tab-stop and returns the new open state. A true state means no stop has
     * been written yet: the tab-stops element is opened first, preceded by paragraph-properties
     * when the caller has not opened it. Alignments without a name in the exporter's table are
     * skipped and return the state unchanged, so the caller still knows whether anything was
     * opened.
     */
    public final boolean writeTabStop(TabStop tab, boolean state, boolean insideProps)
    {
        String str;
        int alignment = tab.alignment;

        if (OdfEnums.lookupTabAlign(alignment, exporter.getTabAlignNames()) == null)
            return state;

        OdfXmlWriter w = exporter.writer;

        if (state)
        {
            if (!insideProps)
                w.startElement("style:paragraph-properties");
            w.startElement("style:tab-stops");
        }

        Object[] attrs = new Object[10];

        attrs[0] = "style:type";
        attrs[1] = OdfEnums.lookupTabAlign(alignment, exporter.getTabAlignNames());
        attrs[2] = "style:leader-style";

        int leader = tab.leader;
        // Leader codes 1 and 5 both give dotted with ".", 3 and 4 give solid with "_", 2 gives
        // dash with "-", 0 gives none with no text; unknown codes leave both values null.
        switch (leader)
        {
            case 0:
                str = "none";
                break;

            case 1:
                str = "dotted";
                break;

            case 2:
                str = "dash";
                break;

            case 3:
            case 4:
                str = "solid";
                break;

            case 5:
                str = "dotted";
                break;

            default:
                str = null;
                break;
        }

        attrs[3] = str;
        attrs[4] = "style:leader-text";

        switch (leader)
        {
            case 1:
                str = ".";
                break;

            case 2:
                str = "-";
                break;

            case 3:
            case 4:
                str = "_";
                break;

            case 5:
                str = ".";
                break;

            default:
                str = null;
                break;
        }

        attrs[5] = str;
        attrs[6] = "style:char";
        // Only alignment 3 gets a style:char, set to a comma.
        attrs[7] = alignment == 3 ? "," : null;
        attrs[8] = "style:position";
        // Positions are written relative to the base indent. Example: x 1440 with base indent 360
        // writes toLength(1080).
        attrs[9] = exporter.toLength(tab.position - props.baseIndent);

        // The element is ended only when writeAttributes returns true.
        if (w.writeAttributes("style:tab-stop", attrs))
        {
            w.endElement(false);
        }

        // False is returned whenever a stop was attempted, because the tab-stops element is now
        // open.
        return false;
    }

    /**
     * Fills props from attrs and the node's context. Each non-null value runs through up to four
     * switch levels; a level that does not consume a key resets handled to false so the next level
     * sees it, and a key that stays handled increments propCount once at the end. Branches that
     * decrement before leaving handled true therefore count for nothing. After the loop, section
     * numbering, alignment, widow and keep settings are derived from the node's place in the
     * document.
     */
    public final void applyProperties(ParagraphAttributeSource node, AttributeMap attrs, boolean style)
    {
        // The base indent later offsets every tab position in writeTabStop. A direct value wins;
        // inside an EditRange of node type 60 the first child's value (default 0) is used,
        // otherwise the effective value, and null becomes 0.
        Object baseIndent = node.getDirectAttribute(1160);
        if (baseIndent == null)
        {
            ElementContext tableCell = node instanceof ElementContext ? (ElementContext)node : null;
            Object document = tableCell != null ? tableCell.getDocument() : null;
            if (document instanceof EditRange && ((EditRange)document).nodeType == 60)
            {
                Child firstChild = tableCell.getChild(0);
                baseIndent = firstChild.getOrDefault(1160, 0);
            }
            else
            {
                baseIndent = node.getEffectiveAttribute(1160);
            }

            props.baseIndent = baseIndent != null ? (Integer)baseIndent : 0;
        }
        else
        {
            props.baseIndent = (Integer)baseIndent;
        }

        boolean needCopy = OdtExportContext.needsStyleCopy(node, style);
        // From here the loop reads a new map from the layout cache defaults, filled by copyInto,
        // instead of the caller's map.
        if (needCopy)
        {
            AttributeMap copy = exporter.context.document.layoutCache.defaults.newAttributes();
            attrs.copyInto(copy, null);
            attrs = copy;
        }

        ElementContext tableCell = node instanceof ElementContext ? (ElementContext)node : null;
        RtfElement elem = node instanceof RtfElement ? (RtfElement)node : null;

        ParagraphStyle2 paraStyle = node instanceof ElementContext ? ((ElementContext)node).getParagraphStyle()
            : node instanceof RtfElement ? ((RtfElement)node).getStyle() : null;

        for (int i = 0; i < attrs.getCount(); i++)
        {
            Object o = attrs.valueAt(i);
            if (o == null)
                continue;

            int key = attrs.keyAt(i);

            boolean handled = true;
            switch (key)
            {
                // Key 1020 feeds the alignment switch after the loop; outlineSet records that it
                // was present.
                case 1020:
                    props.outlineSet = true;
                    props.outlineLevel = (Integer)o;
                    break;

                case 1150: // left indent
                case 1160: // first line indent
                    applyIndent(node, o, key);
                    break;

                case 1170: // text indent
                {
                    // Numbered cells with a negative text indent and no non-default style value of
                    // their own write no indent, and the decrement cancels the count.
                    boolean hasOwnValue = tableCell != null && tableCell.paragraphFormat.getProp(1170) != null &&
                        !tableCell.getParagraphStyle().getStyleDefinition().isDefault();
                    if (tableCell != null && (Integer)o < 0 && tableCell.isNumbered() && !hasOwnValue)
                        props.propCount--;
                    else
                        props.textIndent = exporter.toLength((Integer)o);
                    break;
                }

                case 1510: // vertical alignment
                    props.verticalAlign = OdfEnums.verticalAligns.lookup((Integer)o, "");
                    break;

                default:
                    handled = false;
                    break;
            }

            if (!handled)
            {
                // Paragraphs of the style named "Normal" never write keep-together or
                // keep-with-next.
                boolean normalStyle = elem != null && "Normal".equals(elem.styleName);

                handled = true;
                switch (key)
                {
                    case 1040: // keep together
                    {
                        String old = props.keepTogether, value = "always";

                        // False or the Normal style keeps the earlier value and cancels the count.
                        if (!(boolean)o || normalStyle)
                        {
                            value = old;
                            --props.propCount;
                        }

                        props.keepTogether = value;
                        break;
                    }

                    case 1050: // keep with next paragraph
                    {
                        String old = props.keepWithNext, value = "always";

                        if (!(boolean)o || normalStyle)
                        {
                            value = old;
                            --props.propCount;
                        }

                        props.keepWithNext = value;
                        break;
                    }

                    case 1090: // punctuation wrap
                    {
                        // A true value passes on to the later levels; only false sets "simple"
                        // here.
                        if ((boolean)o)
                        {
                            handled = false;
                            break;
                        }

                        props.punctuationWrap = "simple";
                        break;
                    }

                    case 1140: // tab stops
                    {
                        // Tab stops never count: the decrement cancels the loop's increment, and
                        // an empty list leaves props.tabStops as it was.
                        TabStopList list = (TabStopList)o;
                        if (list.tabStops.count != 0)
                            props.tabStops = list;

                        --props.propCount;
                        break;
                    }

                    // Widow lines count; key 1210 only records the flag without counting, and both
                    // are resolved after the loop.
                    case 1200:
                        props.widowLines = (int)o;
                        break;

                    case 1210:
                        props.widowControl = (boolean)o;
                        handled = false;
                        break;

                    case 1220:
                    {
                        // Styles skip this key. For cells, a parent paragraph with direct widow
                        // lines at or above this value makes it redundant and uncounted; the
                        // parent's value is taken as 280 when its 1210 is true. Example: parent
                        // 1200 set directly and 1210 true gives 280, so a value of 200 is dropped.
                        if (style)
                        {
                            handled = false;
                            break;
                        }

                        if (tableCell != null)
                        {
                            DocumentNode parentNode = tableCell.getParentNode();
                            ElementContext parent = parentNode instanceof ElementContext ? (ElementContext)parentNode : null;

                            if (parent != null)
                            {
                                Object parentLines = parent.paragraphFormat.getDirectProp(1200);
                                if (parentLines != null && (boolean)parent.paragraphFormat.getPropValue(1210))
                                    parentLines = 280;

                                if (parentLines != null && (int)parentLines >= (int)o)
                                {
                                    props.propCount--;
                                    break;
                                }
                            }

                            props.keepLinesSpan = (int)o;
                            noteFlag(tableCell);
                            break;
                        }

                        props.keepLinesSpan = (int)o;
                        break;
                    }

                    case 1230:
                        // Recorded for the keep-lines check after the loop, not counted itself.
                        props.keepLines = (boolean)o;
                        handled = false;
                        break;

                    case 1240: // auto space between ideographic and Latin text
                        props.autoSpaceText = (boolean)o ? "ideograph-alpha" : "none";
                        break;

                    case 1410: // hyphenation ladder
                    {
                        if (!(boolean)o)
                        {
                            handled = false;
                            break;
                        }

                        props.hyphenLadder = "no-limit";
                        break;
                    }

                    case 1650: // line spacing
                    {
                        IntPair lineSpacing = (IntPair)o;
                        // The rule is stored even when no height is written, since writeParagraph
                        // picks the attribute name from it.
                        props.lineSpacingRule = lineSpacing.second;

                        boolean graphicBox = tableCell != null && tableCell.paragraphFormat.hasProp(1330);
                        // Heights are written only for cells without property 1330 and for
                        // RtfElement nodes; any other node cancels the count.
                        boolean allowValue = !graphicBox && (tableCell != null || elem != null);

                        if (!allowValue)
                        {
                            props.propCount--;
                            break;
                        }

                        // Rule 2 writes a percentage of 240. Example: first 360 gives 360 / 240 *
                        // 100 = 150, written as "150%"; other rules write a length.
                        props.lineHeight = lineSpacing.second == 2 ?
                            MessageFormatter.format("{0}%", AlignmentUtil.formatNumber(MathUtil2.round(lineSpacing.first / 240.0 * 100.0))) :
                            exporter.toLength(lineSpacing.first);
                        break;
                    }

                    default:
                        handled = false;
                        break;
                }

                if (!handled)
                {
                    // Borders get the first chance at any key not consumed above.
                    if (props.borders.handle(key, o))
                    {
                        handled = true;
                    }
                    else
                    {
                        switch (key)
                        {
                            // Drop cap lines and distance stay uncounted because the next level
                            // resets handled to false for them; shading counts only when it yields
                            // a colour.
                            case 1450: // drop cap lines
                                props.dropCapLines = Integer.toString((int)o);
                                break;

                            case 1460: // shading
                                props.backgroundColor = ValueParser.toColorString((ShadingInfo)o);
                                if (props.backgroundColor != null)
                                    handled = true;
                                break;

                            case 1500: // drop cap distance
                                // The distance is kept only when the same map also carries drop
                                // cap lines.
                                if (attrs.hasKey(1450))
                                    props.dropCapDistance = exporter.toLength((int)o);
                                break;
                        }

                        if (!handled)
                        {
                            handled = true;
                            switch (key)
                            {
                                // These keys are passed to the exporter's handler and are not
                                // counted.
                                case 1022:
                                case 1030:
                                case 1070:
                                case 1080:
                                case 1100:
                                case 1125:
                                case 1145:
                                case 1155:
                                case 1165:
                                case 1175:
                                case 1205:
                                case 1225:
                                case 1250:
                                case 1270:
                                case 1390:
                                case 1400:
                                case 1440:
                                case 1585:
                                case 1590:
                                case 1592:
                                case 1593:
                                case 1594:
                                case 1595:
                                case 1610:
                                case 1620:
                                case 1630:
                                case 1640:
                                    exporter.handleProperty(key, "paragraph", true, false);
                                    handled = false;
                                    break;

                                case 1060: // page break before
                                    // writeParagraph later overrides this value when
                                    // pageBreakBefore is set or a column break becomes a page
                                    // break.
                                    props.breakBefore = (boolean)o ? "page" : "auto";
                                    break;

                                case 1130: // line numbering
                                {
                                    if (!(boolean)o)
                                    {
                                        props.numberLines = "true";
                                        break;
                                    }

                                    Object lineNumbering = exporter.context.document.getFirstSection().attributes.get(2120);
                                    if (lineNumbering != null && (int)lineNumbering != 0)
                                    {
                                        props.numberLines = "false";
                                        break;
                                    }

                                    props.propCount--;
                                    break;
                                }

                                case 1260: // snap to grid
                                {
                                    if ((boolean)o)
                                    {
                                        props.snapToGrid = "true";
                                        break;
                                    }

                                    handled = false;
                                    break;
                                }

                                case 1470: // orphan and widow control
                                {
                                    if ((boolean)o)
                                    {
                                        props.orphansWidows = true;
                                        break;
                                    }

                                    handled = false;
                                    break;
                                }

                                // Right-to-left gives rl-tb, otherwise lr-tb; both count.
                                case 1560: // right-to-left paragraph
                                    props.writingMode = (boolean)o ? "rl-tb" : "lr-tb";
                                    break;

                                case 1580:
                                    // Key 1580 goes to the same handler with the opposite pair of
                                    // flags, and is not counted.
                                    exporter.handleProperty(key, "paragraph", false, true);
                                    handled = false;
                                    break;

                                case 10010:
                                    // Stored for the second applyProperties pass in
                                    // writeParagraph; not counted.
                                    props.tabs = (FormatRevision)o;
                                    handled = false;
                                    break;

                                default:
                                    handled = false;
                                    break;
                            }
                        }
                    }
                }
            }

            if (handled)
                props.propCount++;
        }

        ElementContext cellTable = node instanceof ElementContext ? (ElementContext)node : null;
        // Only for cell-like nodes: the first paragraph of its shape item's section takes line
        // numbering and the section page number.
        if (cellTable != null)
        {
            ShapeContainer section = cellTable.getShapeItem();
            ColumnList wp = section.attributes;

            if (cellTable == section.getFirstParagraph())
            {
                // Check if line numbering is enabled for this section
                Object o1 = wp.get(2180), o2 = wp.get(2110);
                if (o1 != null || o2 != null)
                    props.numberLines = "true";

                // Skipped when a break precedes the paragraph; the page number string comes from
                // getColumnIndex and adds one to the count.
                if (wp.hasFlagA() && !pageBreakBefore && !columnBreakBefore)
                {
                    props.pageNumber = Integer.toString(wp.getColumnIndex());
                    props.propCount++;
                }
            }

            // Any paragraph with line numbering on but no start value gets section attribute 2180,
            // or "1" without it.
            if ("true".equals(props.numberLines) && !StringUtil.hasText(props.numberLinesText))
            {
                Object o1 = wp.get(2180);
                props.numberLinesText = o1 != null ? Integer.toString((int)o1) : "1";

                props.propCount++;
            }
        }

        ElementContext paragraph = node instanceof ElementContext ? (ElementContext)node : null;
        boolean alignmentSet = props.outlineSet;
        int outline = props.outlineLevel;

        int localLineCount, cols;
        // Inside a table the parent cell's text orientation and vertical alignment refine the
        // alignment; elsewhere both are 0.
        if (paragraph != null && paragraph.isInTable())
        {
            localLineCount = paragraph.getParentCell().properties.getTextOrientation();
            cols = paragraph.getParentCell().properties.getVerticalAlignment();
        }
        else
        {
            cols = 0;
            localLineCount = 0;
        }

        // Outline value and the cell decide alignment (the reverse of OdfTextImporter.adjustColumnBreak).
        // Example: value 0 in a cell of text orientation 3 and vertical alignment 2 gives "right".
        String align;
        switch (outline)
        {
            case 0:
            {
                if (localLineCount == 3 && cols == 2)
                    align = "right";
                else if (localLineCount == 3 && cols == 1)
                    align = "center";
                else if (alignmentSet)
                    align = "left";
                else
                    align = null;
                break;
            }

            case 1:
            {
                if (localLineCount != 3)
                    align = "center";
                else if (cols == 2)
                    align = "right";
                else if (cols == 1)
                    align = "center";
                else
                    align = null;
                break;
            }

            case 2:
            {
                if (localLineCount == 3)
                {
                    if (cols == 0)
                        align = null;
                    else if (cols == 1)
                        align = "center";
                    else
                        align = "right";
                }
                else
                {
                    align = "right";
                }
                break;
            }

            case 3:
            case 4:
                align = "justify";
                break;

            default:
                align = null;
                break;
        }

        if (StringUtil.hasText(align))
            props.textAlign = align;

        // Outline value 4 also justifies the last line, but only when a paragraph style is
        // present.
        if (paraStyle != null && outline == 4)
            props.textAlignLast = "justify";

        // Keeps the count in step with whether text-align ends up set: key 1020 was counted in the
        // loop, so no alignment undoes it, and an alignment derived without 1020 adds one.
        if (!StringUtil.hasText(props.textAlign) && alignmentSet)
            props.propCount--;

        if (StringUtil.hasText(props.textAlign) && !alignmentSet)
            props.propCount++;

        ElementContext container = node instanceof ElementContext ? (ElementContext)node : null;
        // A paragraph with no alignment that holds a child of kind 33 is centred, or aligned left
        // or right when its layout node's attribute 15010 is 3 or 4.
        if (!StringUtil.hasText(props.textAlign) && container != null)
        {
            DocumentNode containerNode = container.findChild(33, 0, false);
            if (containerNode != null)
            {
                props.textAlign = "center";
                Object shapeAlignValue = ((MathTreeNode)containerNode).layoutNode.getAttribute(15010);
                if (shapeAlignValue != null)
                {
                    int shapeAlign = (int)shapeAlignValue;
                    if (shapeAlign == 3)
                        props.textAlign = "left";
                    if (shapeAlign == 4)
                        props.textAlign = "right";
                }

                props.propCount++;
            }
        }

        // Integer.MIN_VALUE marks widow lines as unset. With widow control on, a cell outside any
        // list drops the value and its count; other nodes use 280.
        if (props.widowControl && props.widowLines != Integer.MIN_VALUE)
        {
            DocumentNode cell = node instanceof ElementContext ? (ElementContext)node : null;
            if (cell != null && cell.getListNode() == null)
            {
                props.widowLines = Integer.MIN_VALUE;
                props.propCount--;
            }
            else
            {
                props.widowLines = 280;
            }
        }

        // Same pattern for keep lines: a cell with no parent node drops the value and its count,
        // others use 280.
        if (props.keepLines && props.keepLinesSpan != Integer.MIN_VALUE)
        {
            DocumentNode cell = node instanceof ElementContext ? (ElementContext)node : null;
            if (cell != null && cell.getParentNode() == null)
            {
                props.keepLinesSpan = Integer.MIN_VALUE;
                props.propCount--;
            }
            else
            {
                props.keepLinesSpan = 280;
            }
        }

        ElementContext rtfElem = node instanceof ElementContext ? (ElementContext)node : null;
        // Paragraphs inside a shape or frame whose style type is 2 clear both line counts to 0,
        // after the adjustments above.
        if (rtfElem != null && (rtfElem.getOwner() instanceof Shape || OdtExportContext.isInFrame(rtfElem)) &&
            rtfElem.getParagraphStyle() != null && rtfElem.getParagraphStyle().getType() == 2)
        {
            props.widowLines = 0;
            props.keepLinesSpan = 0;
        }
    }

    /**
     * Sets the exporter's cell flag for ElementContext nodes inside a table; it never clears the
     * flag.
     */
    public final void noteFlag(ParagraphAttributeSource node)
    {
        ElementContext tableCell = node instanceof ElementContext ? (ElementContext)node : null;
        if (tableCell == null) return;

        if (tableCell.isInTable())
            exporter.hasCellFlag = true;
    }

    /**
     * Stores a left (1150) or first-line (1160) indent. Any other key throws, so callers pass only
     * those two.
     */
    public final void applyIndent(ParagraphAttributeSource node, Object value, int key)
    {
        ElementContext rtfElem = (node instanceof ElementContext) ? ((ElementContext)node) : null;

        // hasOwnValue means the paragraph format carries the key and its style definition is not
        // the default.
        boolean hasOwnValue = rtfElem != null && rtfElem.paragraphFormat.getProp(key) != null &&
            !rtfElem.getParagraphStyle().getStyleDefinition().isDefault();
        // A numbered paragraph whose list level defines the indent leaves it to the list
        boolean mayWrite = !(rtfElem != null && rtfElem.isNumbered() &&
            rtfElem.getListFormat().getCachedMarker().getAttributes().getProp(key) != null && !hasOwnValue);

        if (mayWrite)
        {
            int intValue = (int)value;

            switch (key)
            {
                case 1150:
                    props.leftIndent = intValue;
                    break;

                case 1160:
                    props.firstLine = intValue;
                    break;

                default:
                    throw new IllegalStateException(MessageFormatter.format("Invalid indent key '{0}'.", key));
            }

            // Any written indent flags the exporter when the node sits in a table.
            noteFlag(node);
        }
        else
        {
            // Cancels the loop's increment, so an indent left to the list adds nothing to the
            // count.
            props.propCount--;
        }
    }
}
