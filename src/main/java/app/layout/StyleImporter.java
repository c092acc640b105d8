/*
 * Reads one style or default-style element from the shared pull reader and turns it into a typed
 * style object chosen by its family attribute. The element's own attributes are read first, then
 * each properties child is routed to the block for its style type, which fills that style's fields
 * or a numeric-keyed property bag. Every loop reads from the same reader.xmlReader cursor, so each
 * nested loop consumes its part of the element before the outer loop moves on. A finished style is
 * registered with the table context at the end, and families that are not imported return early
 * with a warning.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.ContentTypeTable;
import app.codec.GeometryUtil;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.codec.TabAlignments;
import app.codec.XmlPullReader;

/**
 * Stateless holder for the style import routine and the shared name table whose positions its
 * switch statements depend on.
 */
public final class StyleImporter {
    /**
     * One lookup table serves three switches: indexes 0 to 11 are properties child elements, 12 to
     * 23 are family values and 24 to 34 are attribute names on the style element. Every case label
     * in importStyle is a position in this list, so inserting, removing or reordering an entry
     * silently changes which branch a name reaches.
     */
    public static final ContentTypeTable familyNames = new ContentTypeTable(
            "text-properties",
            "paragraph-properties",
            "section-properties",
            "table-properties",
            "table-column-properties",
            "table-row-properties",
            "table-cell-properties",
            "graphic-properties",
            "chart-properties",
            "ruby-properties",
            "drawing-page-properties",
            "map",
            "text",
            "paragraph",
            "section",
            "table",
            "table-column",
            "table-row",
            "table-cell",
            "graphic",
            "chart",
            "ruby",
            "presentation",
            "drawing-page",
            "family",
            "master-page-name",
            "default-outline-level",
            "parent-style-name",
            "auto-update",
            "class",
            "data-style-name",
            "list-level",
            "list-style-name",
            "next-style-name",
            "percentage-data-style-name"
    );

    /**
     * Reads the style element at the reader's current position, including all of its children, and
     * adds the resulting style to reader.styles with the isDefault flag. An unknown family throws
     * IllegalStateException, and the presentation and drawing-page families only produce a warning
     * and add nothing.
     */
    public static void importStyle(OdfDocumentReader reader, boolean isDefault) {
        XmlPullReader pull = reader.xmlReader;
        // Kept so the child loop below and the unsupported and unexpected reports name the right
        // parent element.
        String familyName = pull.getLocalName(); // style or default-style
        String family = pull.getAttribute("family", null);
        StyleBase style;
        // Only the family values at indexes 12 to 23 are accepted. A value that matches a
        // properties or attribute entry in the same table, such as "map" at index 11, falls to the
        // default branch and throws just like an unknown string.
        switch (familyNames.indexOf(family)) {
            case 12: // "text":
                style = new OdfTextStyle();
                break;
            case 13: // "paragraph":
                style = new ParagraphStyle();
                break;
            case 14: // "section":
                style = new ParagraphRule();
                break;
            case 15: // "table":
                style = new TableStyle();
                break;
            case 16: // "table-column":
                style = new TableColumnStyle();
                break;
            case 17: // "table-row":
                style = new TableRowStyle();
                break;
            case 18: // "table-cell":
                // The table-cell family is modelled by ExtendedItem, which carries the borders,
                // padding and margins that the table-cell-properties branch fills.
                style = new ExtendedItem();
                break;
            case 19: // "graphic":
                style = new GraphicStyle();
                break;
            case 20: // "chart":
                // The chart family is held in a ProcessingContext, which the chart-properties
                // branch below passes to PresentationStyleImporter.
                style = new ProcessingContext();
                break;
            case 21: // "ruby":
                style = new RubyStyle();
                break;

            // Both families fall through to one warning with severity 1, and the null style
            // triggers the early return below, so neither is added to the style collection.
            case 22: // "presentation":
            case 23: // "drawing-page":
                reader.reportWarning(1, MessageFormatter.format("'style:style' and 'style:default-style' elements are not imported when their 'style:family' attribute is equal to: '{0}'.", family));
                style = null;
                break;
            default:
                throw new IllegalStateException(MessageFormatter.format("Unknown style family '{0}'.", family));
        }
        // Only the presentation and drawing-page branches leave style null; every other accepted
        // family has built an object by this point.
        if (null == style)
            return;

        // The same reader object seen through its attribute interface, so the position set by the
        // family lookup above is shared with this loop.
        XmlReader2 attrs = reader.xmlReader;
        // Rewinds the attribute cursor so the loop visits every attribute of the style element,
        // including family, after the getAttribute lookup above.
        attrs.resetAttributes();
        while (attrs.nextAttribute()) {
            // Attributes common to all style kinds are consumed first; only attributes this call
            // does not accept reach the family-specific switch.
            if (OdfDocumentReader.readCommonStyleAttribute(attrs, style))
                continue;
            String value = attrs.getValue();
            switch (familyNames.indexOf(attrs.getLocalName())) {
                case 24: // "family":
                    // Overwrites the value passed to the constructor-chosen type with the raw
                    // attribute string; the object type itself was fixed by the switch above.
                    style.family = value;
                    break;
                case 25: // "master-page-name":
                    style.masterPageName = ValueParser.decodeStyleName(value);
                    break;
                // Outline levels in the document are 1-based and stored 0-based: a value of "3"
                // becomes 2. It is ignored for styles that are not ParagraphStyle and for empty
                // values.
                case 26: {
                    if (style instanceof ParagraphStyle
                            && StringUtil.hasText(value)) ((ParagraphStyle) style).outlineLevel = attrs.getIntValue() - 1;
                    break;
                }
                case 27: // "parent-style-name":
                    style.parentStyleName = ValueParser.decodeStyleName(value);
                    break;
                // These attributes are recognised but not imported; each occurrence is reported as
                // unsupported with code 256 instead of as an unexpected tag.
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                    reader.reportUnsupportedElement(256, false, familyName);
                    break;

                // Any attribute outside indexes 24 to 34, including a properties or family name
                // used as an attribute, is reported as unexpected and otherwise ignored.
                default:
                    reader.reportUnexpectedTag(familyName, attrs.getLocalName());
                    break;
            }
        }
        XmlPullReader content = reader.xmlReader;
        // Visits each child element of the style element in turn; familyName bounds the loop to
        // this element's subtree.
        while (content.nextChild(familyName, 0)) {
            switch (familyNames.indexOf(content.getLocalName())) {
                // Text properties apply only to OdfTextStyle; for other style types the branch
                // does nothing with the child.
                case 0: {
                    OdfTextStyle textStyle = (OdfTextStyle) (OdfTextStyle.class.isInstance(style) ? style : null);
                    if (null != textStyle) {
                        TextFormat format = TextStyleConverter.convertTextProperties(reader, textStyle);
                        // An empty TextFormat is dropped so the style keeps no format object when
                        // no text property was recognised.
                        if (format.getCount() > 0)
                            textStyle.textFormat = format;
                    }
                    break;
                }
                // Paragraph properties are collected into a fresh Layout bag keyed by numeric
                // property ids and merged into the style after all attributes and child elements
                // are read.
                case 1: {
                    ParagraphStyle pStyle = (ParagraphStyle) (ParagraphStyle.class.isInstance(style) ? style : null);
                    if (null != pStyle) {
                        ContentTypeTable attrNames = ParagraphAttributes.NAMES;
                        Layout state = new Layout();
                        XmlReader2 paraAttrs = reader.xmlReader;
                        // Values that depend on more than one attribute are held in these locals
                        // until the attribute loop ends: the shadow flag feeds the side borders,
                        // word and textAlignLast feed alignment, and a and b feed widow control.
                        boolean hasShadow = false;
                        String word = null;
                        String textAlignLast = null;
                        int a = 0;
                        int b = 0;
                        while (paraAttrs.nextAttribute()) {
                            String name = paraAttrs.getLocalName();
                            String value = paraAttrs.getValue();
                            boolean handled = false;
                            // Break attributes are handled by hand before the generic readers so
                            // they never reach the name table switch.
                            if ("break-before".equals(name)) {
                                handled = true;
                                // Only "page" and "auto" set property 1060; other values such as
                                // "column" leave it unset while still updating the style's own
                                // flags.
                                if ("page".equals(value)) {
                                    state.setProperty(1060, Boolean.TRUE);
                                    pStyle.pageBreakBefore = true;
                                }
                                if ("auto".equals(value)) {
                                    state.setProperty(1060, Boolean.FALSE);
                                    pStyle.pageBreakBefore = false;
                                }
                                // Assigned for every break-before value, so a later "page" or
                                // "auto" also resets the column flag to false.
                                pStyle.columnBreakBefore = "column".equals(value);
                            } else if ("break-after".equals(name)) {
                                handled = true;
                                // Both flags are recomputed from the single value, so at most one
                                // of them ends up true.
                                pStyle.pageBreakAfter = "page".equals(value);
                                pStyle.columnBreakAfter = "column".equals(value);
                            }

                            // An attribute goes to the first reader that accepts it: borders, then
                            // padding, then margins, and only then the name table, so a name any
                            // of those readers accepts never reaches the switch below.
                            if (!handled && !OdfDocumentReader.readBorderAttribute(paraAttrs, pStyle.borders) && !OdfDocumentReader.readPaddingAttribute(paraAttrs, pStyle.padding) && !OdfDocumentReader.readMarginAttribute(paraAttrs, pStyle.margins)) {
                                value = paraAttrs.getValue();
                                // Evaluated for every attribute that reaches the switch; only the
                                // line number and the two widow-control cases below use it.
                                int n = paraAttrs.getIntValue();
                                int i = ParagraphAttributes.NAMES.indexOf(paraAttrs.getLocalName());
                                switch (i) {
                                    case 0:
                                        pStyle.numberLines = "true".equals(value);
                                        break;
                                    // Only "justify" is supported; any other value is reported but
                                    // still stored, and after the loop only "justify" has an
                                    // effect.
                                    case 1:
                                        if (!"justify".equals(value))
                                            reader.reportUnsupportedValue("style:paragraph-properties", "fo:text-align-last", value);
                                        textAlignLast = value;
                                        break;
                                    // The value is kept raw and resolved to an alignment code
                                    // after the loop, once the text-align-last value is also
                                    // known.
                                    case 2:
                                        word = value;
                                        break;
                                    // A percentage indent is reported as unsupported but still
                                    // passed to the length converter rather than being skipped.
                                    case 3:
                                        if (value.endsWith("%"))
                                            reader.reportUnsupportedValue("style:paragraph-properties", "fo:text-indent", "percent");
                                        state.setFirstLineIndent(LengthUnits.toIntUnits(value));
                                        break;
                                    // Property 1240 becomes true only for "ideograph-alpha"; every
                                    // other value stores false.
                                    case 4:
                                        state.setProperty(1240, "ideograph-alpha".equals(value));
                                        break;
                                    // "auto" leaves pageNumber untouched; any other value is kept
                                    // as the raw string.
                                    case 5:
                                        if (!"auto".equals(value)) pStyle.pageNumber = value;
                                        break;
                                    case 6:
                                        pStyle.lineNumber = n;
                                        break;
                                    // The stored flag is the inverse of the attribute: "true"
                                    // stores false and any other value stores true.
                                    case 7:
                                        state.setProperty(1130, !"true".equals(value));
                                        break;
                                    // A master page name already set by the style element's own
                                    // attribute wins, because those attributes are read before
                                    // this child element.
                                    case 8:
                                        if (!StringUtil.hasText(pStyle.masterPageName))
                                            pStyle.masterPageName = ValueParser.decodeStyleName(value);
                                        break;
                                    // The tb-rl value sets drawing property 136 to 3 only when the
                                    // style object is a GraphicStyle, creating its
                                    // ShapePropertyMap on first use.
                                    case 9: {
                                        GraphicStyle graphicStyle = (GraphicStyle) (GraphicStyle.class.isInstance(pStyle) ? pStyle : null);
                                        if (null != graphicStyle) {
                                            if ("tb-rl".equals(value)) {
                                                if (null == graphicStyle.drawingProperties)
                                                    graphicStyle.drawingProperties = new ShapePropertyMap();
                                                graphicStyle.drawingProperties.setProperty(136, 3);
                                            }
                                        }
                                        // Property 1560 is set true for right-to-left modes and
                                        // false for left-to-right; other values leave it unset.
                                        if ("rl-tb".equals(value) || "rl".equals(value)) {
                                            state.setProperty(1560, Boolean.TRUE);
                                        }
                                        if ("lr-tb".equals(value) || "lr".equals(value)) {
                                            state.setProperty(1560, Boolean.FALSE);
                                        }
                                        // Vertical and page-relative modes are reported as
                                        // unsupported and store no direction property.
                                        if ("tb".equals(value) || "page".equals(value) || "tb-rl".equals(value) || "tb-lr".equals(value))
                                            reader.reportUnsupportedValue("style:paragraph-properties", "style:writing-mode", value);
                                        break;
                                    }
                                    // "normal" leaves the line spacing unset. An empty value
                                    // stores 12 points converted to units; a percentage scales 12
                                    // points, so "150%" stores pointsToUnits(18.0); any other
                                    // value is a length.
                                    case 10:
                                        if (!"normal".equals(value)) {
                                            char[] chars = ValueParser.RESERVED_CHARS;
                                            state.setLineSpacing(AlignmentUtil.isNullOrEmpty(value)
                                                    ? GeometryUtil.pointsToUnits(12.0)
                                                    : (value.endsWith("%")
                                                    ? GeometryUtil.pointsToUnits(12.0 * (AlignmentUtil.parseDouble(value.replace("%", "")) / 100.0))
                                                    : LengthUnits.toIntUnits(value))
                                            );
                                            // Rule 2 marks the percentage form and rule 1 the
                                            // other forms, including the empty-value case, since
                                            // an empty string does not end with "%".
                                            state.setLineSpacingRule(value.endsWith("%") ? 2 : 1);
                                        }
                                        break;
                                    // This attribute sets an explicit line spacing length with
                                    // rule 0; if both line spacing attributes occur, whichever is
                                    // read last wins.
                                    case 11:
                                        state.setLineSpacingRule(0);
                                        state.setLineSpacing(LengthUnits.toIntUnits(value));
                                        break;
                                    // Only "always" sets the flag; other values leave properties
                                    // 1040 and 1050 unset rather than storing false.
                                    case 12:
                                        if ("always".equals(value))
                                            state.setProperty(1040, Boolean.TRUE);
                                        break;
                                    case 13:
                                        if ("always".equals(value))
                                            state.setProperty(1050, Boolean.TRUE);
                                        break;
                                    // "transparent" stores nothing. Other values are parsed
                                    // together with any shading already stored under 1460, so the
                                    // result builds on the earlier value instead of starting from
                                    // empty.
                                    case 14:
                                        if (!"transparent".equals(value))
                                            state.setProperty(1460, ValueParser.parseShading(value,
                                                    (BorderSet2) state.getProperty(1460)
                                            ));
                                        break;
                                    // Only "simple" stores a value, and it stores false.
                                    case 15:
                                        if ("simple".equals(value))
                                            state.setProperty(1090, Boolean.FALSE);
                                        break;
                                    // The lookup returns 2 when it has nothing else to give, and 2
                                    // is never stored, so the default and that result both leave
                                    // property 1510 unset.
                                    case 16: {
                                        int j = OdfEnums.valueTable.lookup(value, 2);
                                        if (j != 2)
                                            state.setProperty(1510, j);
                                        break;
                                    }
                                    case 17:
                                        if ("true".equals(value))
                                            state.setProperty(1260, Boolean.TRUE);
                                        break;
                                    case 18:
                                        if ("no-limit".equals(value))
                                            state.setProperty(1410, Boolean.TRUE);
                                        break;
                                    // A paragraph style without a name sets the document-wide
                                    // default tab stop, overwriting any earlier value; named
                                    // styles ignore this attribute.
                                    case 19: {
                                        if (pStyle.name == null)
                                            reader.documentModel.settings.defaultTabStop = LengthUnits.toIntUnits(value);
                                        break;
                                    }

                                    // Any value other than "none" counts as a shadow; the flag is
                                    // passed to all four applySide calls below.
                                    case 20:
                                        hasShadow = !"none".equals(value);
                                        break;
                                    // Both counts default to 0 when absent and are checked
                                    // together after the loop to decide widow control.
                                    case 21:
                                        a = n;
                                        break;
                                    case 22:
                                        b = n;
                                        break;
                                    // Recognised paragraph attributes that are not imported; each
                                    // occurrence is reported as unsupported with code 256.
                                    case 23:
                                    case 24:
                                    case 25:
                                    case 26:
                                    case 27:
                                    case 28:
                                    case 29:
                                    case 30:
                                    case 31:
                                    case 32:
                                    case 33:
                                    case 34:
                                    case 35:
                                    case 36:
                                        reader.reportUnsupportedElement(256, false, "style:paragraph-properties");
                                        break;
                                    default:
                                        reader.reportUnexpectedTag("style:paragraph-properties", paraAttrs.getLocalName());
                                        break;
                                }
                            }
                        }
                        // Alignment is applied only when the text-align attribute was present; a
                        // text-align-last of "justify" on its own has no effect.
                        if (null != word) {
                            // "start" is reported as unsupported but is still mapped below, where
                            // it lands on the default code 0 unless it matches one of the listed
                            // indexes.
                            if ("start".equals(word))
                                reader.reportUnsupportedValue("style:paragraph-properties", "fo:text-align", word);
                            // Maps the value's position in OdfEnums.VALUES to an alignment code:
                            // indexes 3 and 124 give 2, 115 gives 1, 125 gives 3 and everything
                            // else gives 0.
                            int k = OdfEnums.VALUES.indexOf(word);
                            switch (k) {
                                case 3:
                                case 124:
                                    k = 2;
                                    break;
                                case 115:
                                    k = 1;
                                    break;
                                case 125:
                                    k = 3;
                                    break;
                                default:
                                    k = 0;
                                    break;
                            }
                            state.setAlignment(k);
                            if ("justify".equals(textAlignLast))
                                state.setProperty(1020, 4);
                        }
                        DocumentSettings docSettings = reader.documentModel.settings;
                        // Widow control counts as on only when both counts are exactly 2; for
                        // example 3 and 2 is not treated as the default.
                        boolean defaultWidowControl = a == 2 && b == 2;

                        String parentName = pStyle.name;
                        // The style's own name decides this branch: a nameless style and the one
                        // named "Standard" change the document setting, while all others change
                        // only their own format.
                        if (null == parentName || "Standard".equals(parentName)) {
                            // For the document-level styles, both counts at 2 turn the setting on,
                            // both at 2 or more with either above 2 leave it unchanged, and either
                            // below 2 turns it off. A style with neither attribute has a = b = 0
                            // and so turns it off.
                            if (a >= 2 && b >= 2) {
                                if (defaultWidowControl)
                                    docSettings.widowControl = defaultWidowControl;
                            } else
                                docSettings.widowControl = false;
                        } else if (defaultWidowControl)
                            state.setProperty(1470, Boolean.TRUE);
                        // Runs after the attribute loop because it reads the padding, margins and
                        // borders that the generic readers filled there. Left and right use the
                        // horizontal border pair, top and bottom the vertical pair, each side with
                        // its own pair of property ids.
                        ParagraphAttributes.applySide(state, 1350, 1200, pStyle.padding.left, pStyle.margins.left, pStyle.borders.horizontal.startBorder(), pStyle.borders.horizontal.startLineWidth(), hasShadow);
                        ParagraphAttributes.applySide(state, 1370, 1220, pStyle.padding.right, pStyle.margins.right, pStyle.borders.horizontal.endBorder(), pStyle.borders.horizontal.endLineWidth(), hasShadow);
                        ParagraphAttributes.applySide(state, 1360, 1160, pStyle.padding.top, pStyle.margins.top, pStyle.borders.vertical.startBorder(), pStyle.borders.vertical.startLineWidth(), hasShadow);
                        ParagraphAttributes.applySide(state, 1380, 1150, pStyle.padding.bottom, pStyle.margins.bottom, pStyle.borders.vertical.endBorder(), pStyle.borders.vertical.endLineWidth(), hasShadow);
                        XmlPullReader paraChildren = reader.xmlReader;
                        // Child elements of paragraph-properties: index 37 holds tab stops, 38 a
                        // drop cap, and anything else is skipped whole.
                        while (paraChildren.nextChild("paragraph-properties", 0)) {
                            switch (ParagraphAttributes.NAMES.indexOf(paraChildren.getLocalName())) {
                                case 37: {
                                    // A new list is built for each tab-stops element and stored
                                    // under 1140 even when it holds no stops.
                                    TabStopList stopList = new TabStopList();
                                    XmlPullReader tabAttrs = reader.xmlReader;
                                    while (tabAttrs.nextChild("tab-stops", 0)) {
                                        if ("tab-stop".equals(tabAttrs.getLocalName())) {
                                            // The origin is computed separately for every tab stop
                                            // and added to its position after rounding: an origin
                                            // of 100.6 with a length that converts to 500 gives a
                                            // stored position of 601.
                                            double d = ParagraphAttributes.getTabOrigin(reader.tableContext, pStyle);
                                            TabStop tabStop = new TabStop();
                                            XmlPullReader attrs3 = reader.xmlReader;
                                            // Empty strings rather than null, so the text checks
                                            // and VALUES lookups below work when an attribute is
                                            // absent.
                                            String style3 = "";
                                            String alignType = "";
                                            String leaderChar = "";

                                            while (attrs3.nextAttribute()) {
                                                String value2 = attrs3.getValue();
                                                switch (ParagraphAttributes.NAMES.indexOf(attrs3.getLocalName())) {
                                                    // Index 39 feeds the stop's alignment, 40 the leader
                                                    // style and 41 the leader character, each resolved
                                                    // after all attributes are read.
                                                    case 39:
                                                        style3 = value2;
                                                        break;
                                                    case 40:
                                                        alignType = value2;
                                                        break;
                                                    case 41:
                                                        leaderChar = value2;
                                                        break;
                                                    case 42:
                                                        int intUnits = LengthUnits.toIntUnits(value2);
                                                        // Without this attribute the stop keeps whatever
                                                        // position a new TabStop starts with.
                                                        tabStop.position = intUnits + GeometryUtil.round(d);
                                                        break;
                                                    case 43:
                                                    case 44:
                                                    case 45:
                                                    case 46:
                                                    case 47:
                                                        reader.reportUnsupportedElement(256, false, "style:tab-stop");
                                                        break;
                                                    default:
                                                        reader.reportUnexpectedTag("style:tab-stop", attrs3.getLocalName());
                                                        break;
                                                }
                                            }
                                            // A leader is set only if a leader style or a leader
                                            // character was given; otherwise the stop keeps its
                                            // initial leader value.
                                            if (StringUtil.hasText(alignType) || StringUtil.hasText(leaderChar)) {
                                                TabAlignments tabAlignments = OdfEnums.ALIGNMENTS;
                                                // the leader character wins over the leader style
                                                int k;
                                                // A recognised leader character overrides the leader
                                                // style: "-" gives 2, "." gives 1, "_" gives 3, and
                                                // only other characters fall back to the style
                                                // mapping.
                                                if ("-".equals(leaderChar))
                                                    k = 2;
                                                else if (!".".equals(leaderChar)) {
                                                    if ("_".equals(leaderChar))
                                                        k = 3;
                                                    else {
                                                        // Leader style mapping by VALUES index: 93 and 119
                                                        // give 3, 102 gives 1, 120 to 123 give 2, and
                                                        // anything else gives 0.
                                                        int l = OdfEnums.VALUES.indexOf(alignType);
                                                        switch (l) {
                                                            case 93:
                                                            case 119:
                                                                k = 3;
                                                                break;
                                                            case 102:
                                                                k = 1;
                                                                break;
                                                            case 120:
                                                            case 121:
                                                            case 122:
                                                            case 123:
                                                                k = 2;
                                                                break;
                                                            default:
                                                                k = 0;
                                                                break;
                                                        }
                                                    }
                                                } else
                                                    k = 1;
                                                tabStop.leader = k;
                                            }
                                            // Alignment mapping by VALUES index: 3 gives 2, 115
                                            // gives 1, 118 gives 3, and anything else, including
                                            // an empty value, gives 0.
                                            int j = OdfEnums.VALUES.indexOf(style3);
                                            switch (j) {
                                                case 3:
                                                    tabStop.alignment = 2;
                                                    break;
                                                case 115:
                                                    tabStop.alignment = 1;
                                                    break;
                                                case 118:
                                                    tabStop.alignment = 3;
                                                    break;
                                                default:
                                                    tabStop.alignment = 0;
                                                    break;
                                            }
                                            // Called before each insert so the tabStops collection
                                            // exists; stops are keyed by their computed position.
                                            stopList.ensureStops();
                                            stopList.tabStops.put(tabStop.position, tabStop);

                                        } else {
                                            // Children other than tab-stop are skipped whole so
                                            // the reader stays inside the tab-stops element.
                                            tabAttrs.skip();
                                        }
                                    }
                                    state.setProperty(1140, stopList);
                                    break;
                                }
                                case 38: {
                                    XmlPullReader dropCapAttrs = reader.xmlReader;
                                    while (dropCapAttrs.nextAttribute()) {
                                        switch (ParagraphAttributes.NAMES.indexOf(dropCapAttrs.getLocalName())) {
                                            // Index 48 is stored as an integer under 1450 and
                                            // index 49 as a converted length under 1500.
                                            case 48:
                                                state.setProperty(1450, dropCapAttrs.getIntValue());
                                                break;
                                            case 49:
                                                state.setProperty(1500, LengthUnits.toIntUnits(dropCapAttrs.getValue()));
                                                break;
                                            // "word" sets the whole-word flag; any other value is
                                            // read as a character count and the flag is left as it
                                            // was.
                                            case 50:
                                                if ("word".equals(dropCapAttrs.getValue()))
                                                    pStyle.dropCapWholeWord = true;
                                                else
                                                    pStyle.dropCapLength = dropCapAttrs.getIntValue();
                                                break;
                                            case 51:
                                                reader.reportUnsupportedElement(256, false, "style:drop-cap");
                                                break;
                                            default:
                                                reader.reportUnexpectedTag("style:drop-cap", dropCapAttrs.getLocalName());
                                                break;
                                        }
                                    }
                                    break;
                                }
                                default:
                                    paraChildren.skip();
                                    break;
                            }
                        }
                        // An empty bag is discarded. Otherwise it becomes the style's format, or
                        // is copied into a format already present on the style, with each property
                        // from this element added to that format.
                        if (state.getCount() > 0) {
                            if (null == pStyle.paragraphFormat)
                                pStyle.paragraphFormat = state;
                            else
                                state.copyTo(pStyle.paragraphFormat, null);
                        }
                    }
                    break;
                }
                // Section properties apply to the ParagraphRule created for the section family;
                // its only imported data are the enabled flag and the column layout.
                case 2: {
                    ParagraphRule paragraphRule = (ParagraphRule) (ParagraphRule.class.isInstance(style) ? style : null);
                    if (null != paragraphRule) {
                        ContentTypeTable sectionNames = SectionAttributeNames.NAMES;
                        ColumnList columnList = new ColumnList();
                        XmlPullReader secAttrs = reader.xmlReader;
                        while (secAttrs.nextAttribute()) {
                            switch (SectionAttributeNames.NAMES.indexOf(secAttrs.getLocalName())) {
                                case 0:
                                    // Only the literal "false" disables the rule; any other value
                                    // leaves enabled as it was.
                                    if ("false".equals(secAttrs.getValue()))
                                        paragraphRule.enabled = false;
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    reader.reportUnsupportedElement(256, false, "style:section-properties");
                                    break;
                                default:
                                    reader.reportUnexpectedTag("style:section-properties", secAttrs.getLocalName());
                                    break;
                            }
                        }
                        XmlPullReader elements2 = reader.xmlReader;
                        while (elements2.nextChild("section-properties", 0)) {
                            switch (SectionAttributeNames.NAMES.indexOf(elements2.getLocalName())) {
                                // Index 7 hands the reader to ColumnImporter, which consumes that
                                // child element and adds to columnList.
                                case 7:
                                    ColumnImporter.importColumns(reader, columnList);
                                    break;
                                // These children are reported as unsupported rather than imported,
                                // with different codes for index 8 and index 9.
                                case 8:
                                    reader.reportUnsupportedElement(1, true, "style:section-properties");
                                    break;
                                case 9:
                                    reader.reportUnsupportedElement(256, true, "style:section-properties");
                                    break;
                                default:
                                    elements2.skip();
                                    break;
                            }
                        }
                        // The column list is attached only when at least one column was read.
                        if (columnList.getCount() > 0)
                            paragraphRule.target = columnList;
                    }
                    break;
                }
                case 3: {
                    TableStyle tableStyle = (TableStyle) (TableStyle.class.isInstance(style) ? style : null);
                    if (null != tableStyle) {
                        ContentTypeTable tableNames = TableAttributes.ATTRIBUTE_NAMES;
                        XmlReader2 tblAttrs = reader.xmlReader;
                        while (tblAttrs.nextAttribute()) {
                            // Border attributes are taken first; every other attribute goes
                            // through the table attribute name list.
                            if (OdfDocumentReader.readBorderAttribute(tblAttrs, tableStyle.borders))
                                continue;
                            String value = tblAttrs.getValue();
                            switch (TableAttributes.ATTRIBUTE_NAMES.indexOf(tblAttrs.getLocalName())) {
                                // Break values are stored as raw strings, unlike paragraph breaks,
                                // which are turned into flags.
                                case 0:
                                    tableStyle.breakBefore = value;
                                    break;
                                case 1:
                                    tableStyle.breakAfter = value;
                                    break;
                                // "margins" sets its own flag and also maps to alignment 0, as
                                // left and any other value do; only "right" gives 2 and "center"
                                // gives 1.
                                case 2: {
                                    tableStyle.alignToMargins = "margins".equals(value);
                                    TabAlignments tabAlignments = OdfEnums.ALIGNMENTS;
                                    tableStyle.alignment = "right".equals(value)
                                            ? 2 : ("center".equals(value)
                                            ? 1 : 0);
                                    break;
                                }
                                // An absolute width never replaces a relative one, so a relative
                                // width wins whichever of the two attributes comes first. This
                                // assumes width already holds an object when the attribute is
                                // read.
                                case 3:
                                    if (!tableStyle.width.isRelative())
                                        tableStyle.width = LengthOrPercent.absolute(LengthUnits.toIntUnits(value));
                                    break;
                                // "75%" stores a relative width of 75.0; a value without "%"
                                // stores a relative width of NaN rather than being rejected.
                                case 4: {
                                    ContentTypeTable units = LengthUnits.unitTable;
                                    tableStyle.width = LengthOrPercent.relative(value.endsWith("%")
                                            ? AlignmentUtil.parseDouble(value.replace("%", ""))
                                            : Double.NaN);
                                    break;
                                }
                                // Every writing mode is kept on the style; modes other than rl-tb
                                // and lr-tb are also reported as unsupported.
                                case 5:
                                    tableStyle.writingMode = value;
                                    if (!"rl-tb".equals(value) && !"lr-tb".equals(value))
                                        reader.reportUnsupportedValue("style:table-properties", "style:writing-mode", tableStyle.writingMode);
                                    break;
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                    reader.reportUnsupportedElement(256, false, "style:table-properties");
                                    break;
                                default:
                                    reader.reportUnexpectedTag("style:table-properties", tblAttrs.getLocalName());
                                    break;
                            }
                        }

                        XmlPullReader elements3 = reader.xmlReader;
                        // Only background-image children are reported; all other children are
                        // skipped whole.
                        while (elements3.nextChild("table-properties", 0)) {
                            if ("background-image".equals(elements3.getLocalName()))
                                reader.reportUnsupportedElement(1, true, "style:table-properties");
                            else
                                elements3.skip();
                        }
                    }
                    break;
                }
                case 4: {
                    TableColumnStyle colStyle = (TableColumnStyle) (TableColumnStyle.class.isInstance(style) ? style : null);
                    if (null != colStyle) {
                        ContentTypeTable colNames = TableAttributes.ATTRIBUTE_NAMES;
                        XmlPullReader colAttrs = reader.xmlReader;
                        while (colAttrs.nextAttribute()) {
                            // Column styles use the same attribute name list as tables; indexes 0
                            // and 1, the break attributes, are reported as unsupported here.
                            switch (TableAttributes.ATTRIBUTE_NAMES.indexOf(colAttrs.getLocalName())) {
                                case 0:
                                case 1:
                                    reader.reportUnsupportedElement(256, false, "style:table-column-properties");
                                    break;
                                case 38:
                                    colStyle.width = LengthUnits.toIntUnits(colAttrs.getValue());
                                    break;
                                // A value such as "3*" stores 3. A value without a trailing "*"
                                // stores Integer.MIN_VALUE, which marks that no relative width was
                                // read.
                                case 39: {
                                    String value2 = colAttrs.getValue();
                                    ContentTypeTable units = LengthUnits.unitTable;
                                    colStyle.relativeWidth = value2.endsWith("*")
                                            ? AlignmentUtil.parseInt(MessageFormatter.trimEnd(value2, '*'))
                                            : Integer.MIN_VALUE;
                                    break;
                                }
                                // True stores 2 and false stores 1.
                                case 40:
                                    colStyle.optimalWidth = colAttrs.getBooleanValue() ? 2 : 1;
                                    break;
                                default:
                                    reader.reportUnexpectedTag("style:table-column-properties", colAttrs.getLocalName());
                                    break;
                            }
                        }
                    }
                    break;
                }
                case 5: {
                    TableRowStyle rowStyle = (TableRowStyle) (TableRowStyle.class.isInstance(style) ? style : null);
                    if (null != rowStyle) {
                        ContentTypeTable rowNames = TableAttributes.ATTRIBUTE_NAMES;
                        // The properties object is attached at once so the attributes below fill
                        // it in place; it is removed again at the end if nothing was set.
                        RowProperties cellProps = new RowProperties();
                        rowStyle.context = cellProps;

                        XmlPullReader rowAttrs = reader.xmlReader;
                        while (rowAttrs.nextAttribute()) {
                            switch (TableAttributes.ATTRIBUTE_NAMES.indexOf(rowAttrs.getLocalName())) {
                                case 0:
                                case 1:
                                case 6:
                                    reader.reportUnsupportedElement(256, false, "style:table-row-properties");
                                    break;
                                // Both cases store the same converted height and differ only in
                                // the rule, 0 for index 13 and 1 for index 14; if both occur, the
                                // later attribute decides.
                                case 13: {
                                    cellProps.setHeight(LengthUnits.toIntUnits(rowAttrs.getValue()));
                                    cellProps.setHeightRule(0);
                                    break;
                                }
                                case 14: {
                                    cellProps.setHeight(LengthUnits.toIntUnits(rowAttrs.getValue()));
                                    cellProps.setHeightRule(1);
                                    break;
                                }
                                // Only "always" stores a value, and it stores false under 4360.
                                case 15:
                                    if ("always".equals(rowAttrs.getValue()))
                                        cellProps.setProperty(4360, Boolean.FALSE);
                                    break;
                                // True stores 2 and false stores 1, the same encoding as a
                                // column's optimal width.
                                case 16:
                                    rowStyle.optimalHeight = rowAttrs.getBooleanValue() ? 2 : 1;
                                    break;
                                default:
                                    reader.reportUnexpectedTag("style:table-row-properties", rowAttrs.getLocalName());
                                    break;
                            }
                        }
                        XmlPullReader elements4 = reader.xmlReader;
                        while (elements4.nextChild("table-row-properties", 0)) {
                            if ("background-image".equals(elements4.getLocalName()))
                                reader.reportUnsupportedElement(1, true, "style:table-row-properties");
                            else
                                elements4.skip();
                        }
                        // Clearing an empty context means a row style without row properties
                        // carries null instead of an empty object.
                        if (rowStyle.context.getCount() == 0)
                            rowStyle.context = null;
                    }
                    break;
                }
                case 6: {
                    ExtendedItem extendedItem = (ExtendedItem) (ExtendedItem.class.isInstance(style) ? style : null);
                    if (null != extendedItem) {
                        ContentTypeTable cellNames = TableAttributes.ATTRIBUTE_NAMES;
                        CellProperties cellProperties = new CellProperties();
                        XmlReader2 cellAttrs = reader.xmlReader;
                        while (cellAttrs.nextAttribute()) {
                            // A non-zero left padding raises the document compatibility version to
                            // 15; a higher version is kept, so this step never lowers it. It runs
                            // before the padding reader below consumes the same attribute.
                            if ("padding-left".equals(cellAttrs.getLocalName())
                                    && !MathUtil.isZero(LengthUnits.toPoints(cellAttrs.getValue()))) {
                                CompatibilitySettings compatSettings = reader.documentModel.settings.compatibility;
                                if (compatSettings.compatVersion < 15) {
                                    compatSettings.compatVersion = 15;
                                }
                            }
                            // Border and padding readers take an attribute first; margins are
                            // tried next, and only the rest reach the switch.
                            if (!OdfDocumentReader.readBorderAttribute(cellAttrs, extendedItem.borders) && !OdfDocumentReader.readPaddingAttribute(cellAttrs, extendedItem.padding)) {
                                String value = cellAttrs.getValue();
                                if (OdfDocumentReader.readMarginAttribute(cellAttrs, extendedItem.margins)) {
                                    continue;
                                }
                                switch (TableAttributes.ATTRIBUTE_NAMES.indexOf(cellAttrs.getLocalName())) {
                                    case 10:
                                    case 20:
                                    case 21:
                                    case 22:
                                    case 23:
                                    case 24:
                                    case 25:
                                    case 26:
                                    case 27:
                                    case 28:
                                    case 29:
                                    case 30:
                                    case 31:
                                    case 32:
                                    case 33:
                                    case 34:
                                    case 35:
                                    case 36:
                                    case 37:
                                        reader.reportUnsupportedElement(256, false, "style:table-cell-properties");
                                        break;
                                    // Only tb-rl and lr pass without a report, yet the code stored
                                    // depends on the VALUES index: 110 gives 1, 111 gives 4, 112
                                    // gives 5, and anything else stores nothing.
                                    case 5: {
                                        String writingMode = reader.xmlReader.getValue();
                                        if (!"tb-rl".equals(writingMode)
                                                && !"lr".equals(writingMode))
                                            reader.reportUnsupportedValue("style:table-cell-properties", "style:writing-mode", writingMode);
                                        int j;
                                        switch (OdfEnums.VALUES.indexOf(writingMode)) {
                                            case 110:
                                                j = 1;
                                                break;
                                            case 111:
                                                j = 4;
                                                break;
                                            case 112:
                                                j = 5;
                                                break;
                                            default:
                                                j = 0;
                                                break;
                                        }
                                        if (j != 0)
                                            cellProperties.setProperty(3050, j);
                                        break;
                                    }
                                    // Shading is parsed on top of any value already stored under
                                    // 3170, as for paragraphs, but here "transparent" is not
                                    // filtered out first.
                                    case 6: {
                                        cellProperties.setProperty(3170, ValueParser.parseShading(value,
                                                (BorderSet2) cellProperties.getProperty(3170)
                                        ));
                                        break;
                                    }
                                    // A value of "0" stores 3 under 3050, the same key the
                                    // writing-mode case uses, so whichever of those attributes is
                                    // read last decides.
                                    case 17: {
                                        if ("0".equals(value))
                                            cellProperties.setProperty(3050, 3);
                                        break;
                                    }
                                    // "middle" stores 1, "bottom" stores 2, and any other value,
                                    // such as "top", stores 0.
                                    case 18: {
                                        TabAlignments tabAlignments = OdfEnums.ALIGNMENTS;
                                        cellProperties.setProperty(3060, "middle".equals(value)
                                                ? 1 : ("bottom".equals(value)
                                                ? 2 : 0));
                                        break;
                                    }
                                    // Stores true only for "wrap" and false for any other value.
                                    case 19: {
                                        cellProperties.setProperty(3180, "wrap".equals(value));
                                        break;
                                    }
                                    default:
                                        reader.reportUnexpectedTag("style:table-cell-properties", cellAttrs.getLocalName());
                                        break;
                                }
                            }
                        }

                        XmlPullReader elements5 = reader.xmlReader;
                        while (elements5.nextChild("table-cell-properties", 0)) {
                            if ("background-image".equals(elements5.getLocalName()))
                                reader.reportUnsupportedElement(1, true, "style:table-cell-properties");
                            else
                                elements5.skip();
                        }

                        // Runs after the attribute and child loops because it reads the padding
                        // and margins they filled, one padding key and one margin key per side.
                        PaddingSet padding = extendedItem.padding;
                        Margins2 margins = extendedItem.margins;
                        TableAttributes.applyOptionalAttributes(cellProperties, padding.left, 3110, margins.left, 3070);
                        TableAttributes.applyOptionalAttributes(cellProperties, padding.right, 3130, margins.right, 3080);
                        TableAttributes.applyOptionalAttributes(cellProperties, padding.top, 3120, margins.top, 3090);
                        TableAttributes.applyOptionalAttributes(cellProperties, padding.bottom, 3140, margins.bottom, 3100);
                        // The cell properties are attached only when something was set, leaving
                        // the style's field untouched otherwise.
                        if (cellProperties.getCount() > 0) {
                            extendedItem.style = cellProperties;
                        }
                    }
                    break;
                }
                // Graphic and chart properties are read entirely by their own importers, which are
                // given the same reader and consume the child element.
                case 7: {
                    GraphicStyle graphicStyle = (GraphicStyle) (GraphicStyle.class.isInstance(style) ? style : null);
                    if (null != graphicStyle) {
                        GraphicStyleImporter.importProperties(reader, graphicStyle);
                    }
                    break;
                }
                case 8: {
                    ProcessingContext processingContext = (ProcessingContext) (ProcessingContext.class.isInstance(style) ? style : null);
                    if (null != processingContext) {
                        PresentationStyleImporter.importProperties(reader, processingContext);
                    }
                    break;
                }
                case 9: {
                    RubyStyle rubyStyle = (RubyStyle) (RubyStyle.class.isInstance(style) ? style : null);
                    if (null != rubyStyle) {
                        // Alignment mapping by VALUES index: 0 to 3 give 1 to 4, and anything else
                        // gives 0.
                        String position = reader.xmlReader.getAttribute("ruby-align", null);
                        int k = OdfEnums.VALUES.indexOf(position);
                        switch (k) {
                            case 0:
                                rubyStyle.alignment = 1;
                                break;
                            case 1:
                                rubyStyle.alignment = 2;
                                break;
                            case 2:
                                rubyStyle.alignment = 3;
                                break;
                            case 3:
                                rubyStyle.alignment = 4;
                                break;
                            default:
                                rubyStyle.alignment = 0;
                                break;
                        }
                        // The ruby position is read but its value is not used.
                        reader.xmlReader.getAttribute("ruby-position", null);
                    }
                    // Reported for every ruby-properties child, even when the style is not a
                    // RubyStyle.
                    reader.reportUnsupportedImport(256, false, "style:ruby-properties", "style:ruby-position");
                    break;
                }
                // Drawing-page properties and map children are reported as unsupported for the
                // parent style element.
                case 10:
                case 11:
                    reader.reportUnsupportedElement(256, true, familyName);
                    break;

                // Any other child element is skipped whole so the loop continues with the next
                // sibling.
                default:
                    content.skip();
                    break;
            }
        }
        // Reached only for a non-null style after all of its children are read; isDefault tells
        // the context whether this came from a default-style element.
        reader.tableContext.addStyle(style, reader.styles, isDefault);
    }
}
