/*
 * Reads the children of a run-properties element into a TextFormat, storing each recognised value
 * under a fixed numeric key. Every element and attribute name is turned into an integer by its
 * position in elementNames, and switches on that position pick the key and parser.
 * readRunProperties walks the children of rPr. In text-only mode it passes on only t and r
 * children; otherwise it handles w14-prefixed effects first and then hands each child to
 * readRunProperty. readRunProperty handles one element, recursing into readRunProperties for a
 * nested rPr, and readFonts handles the attributes of rFonts.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.ObjectUtil;
import app.codec.StringUtil;
import app.codec.XmlPullReader;

/**
 * Parser elements containing run properties.
 */
public final class RunPropertyReader
    extends BaseElementReader
{

    /**
     * Both element and attribute local names are looked up here, and the position of each name is
     * the code every switch in this class tests. Inserting, removing or reordering an entry shifts
     * all later positions and silently sends elements to the wrong case.
     */
    public static final ContentTypeTable elementNames = new ContentTypeTable(
        "glow",
        "shadow",
        "reflection",
        "textOutline",
        "textFill",
        "scene3d",
        "props3d",
        "stylisticSets",
        "rStyle",
        "rFonts",
        "font",
        "b",
        "bCs",
        "i",
        "iCs",
        "caps",
        "smallCaps",
        "strike",
        "dstrike",
        "outline",
        "emboss",
        "imprint",
        "noProof",
        "vanish",
        "snapToGrid",
        "webHidden",
        "color",
        "spacing",
        "w",
        "kern",
        "position",
        "sz",
        "szCs",
        "highlight",
        "u",
        "effect",
        "bdr",
        "shd",
        "fitText",          // 38
        "vertAlign",
        "rtl",
        "cs",               // 41
        "em",
        "lang",
        "specVanish",
        "rPrChange",        // 45
        "ins",              // 46
        "del",              // 47
        "moveFrom",         // 48
        "moveTo",           // 49
        "lit",
        "nor",
        "scr",
        "sty",
        "brk",
        "aln",
        "oMath",
        "eastAsianLayout",  // 57
        "ligatures",        // 58
        "numForm",          // 59
        "numSpacing",       // 60
        "cntxtAlts",        // 61
        "pStyle",           // 62
        "textAlignment",    // 63
        "t",                // 64
        "rPr",              // 65
        "r",                // 66
        "ascii",            // 67
        "hAnsi",            // 68
        "eastAsia",         // 69
        "hint",             // 70
        "asciiTheme",       // 71
        "hAnsiTheme",       // 72
        "eastAsiaTheme",    // 73
        "cstheme",          // 74
        "csTheme",          // 75
        "id",               // 76
        "vert",             // 77
        "vertCompress",     // 78
        "combine",          // 79
        "combineBrackets",  // 80
        "val",              // 81
        "themeColor",       // 82
        "themeShade",       // 83
        "themeTint",        // 84
        "bidi");            // 85

    /**
     * Must be assigned before any rPrChange element is read, because case 45 of readRunProperty
     * calls it without a null check.
     */
    public RPrChangeHandler rPrChangeHandler;

    // --------------------------------------------------------------------------------------------

    @Override
    public final void readRunProperties(ReadContext context, TextFormat format)
    {
        XmlPullReader reader = context.getReader();

        // In text-only mode all formatting children are skipped, so the format gains only what the
        // t and r handlers add.
        if (context.options.isTextOnly()) {
            // Only text and run children are read, all others are skipped
            XmlReader _reader = context.getReader();
            final String NAMESPACE = "rPr";

            while (_reader.nextChild(NAMESPACE, 0)) {
                String qName = _reader.getLocalName();
                // A t or r child goes through readRunProperty, where t reads and flushes text and
                // r reads run attributes; any other child is skipped with its whole subtree.
                if ("t".equals(qName)==true || "r".equals(qName)==true) {
                    readRunProperty(context, format, false);
                }
                else {
                    _reader.skipElement();
                }
            }
        }
        else {
            // Each pass stands on the next child of rPr, and the loop ends when nextChild returns
            // false.
            while (reader.nextChild("rPr", 0)) {
                // Only w14-prefixed children are handled here; every child, w14 or not, still
                // reaches readRunProperty below unless the closing rPr is reached first.
                if ("w14".equals(reader.getPrefix())) {
                    // Cleared before each w14 element so that state left by one effect reader is
                    // not seen by the next.
                    context.valueContext.reset();
                    switch (elementNames.indexOf(((DocumentContext)context).reader.getLocalName())) {
                    case 0:
                        format.set(810, ColorReader.read((DocumentContext)context));
                        break;
                    case 1:
                        format.set(815, ColorReader.read((DocumentContext)context));
                        break;
                    case 2:
                        format.set(820, ColorReader.read((DocumentContext)context));
                        break;
                    case 3:
                        format.set(825, ShadingReader.read((DocumentContext)context));
                        break;
                    case 4:
                        // the last non-null fill wins
                        FillBase _fill = null;
                        while (((DocumentContext)context).reader.nextChild("textFill", 0)) {
                            FillBase nextFill = CmapHandler.readFill((DocumentContext)context);
                            if (nextFill != null) {
                                _fill = nextFill;
                            }
                        }
                        // If textFill has no children or every readFill call returns null, null is
                        // stored under 830.
                        format.set(830, _fill);
                        break;
                    case 5:
                        format.set(835, EffectReader.readScene3d((DocumentContext)context, false, context.valueContext));
                        break;
                    case 6:
                        format.set(840, EffectReader.readProps3d((DocumentContext)context, false, context.valueContext));
                        break;
                    case 7:
                        // stylisticSets is stored just below
                        break;
                    case 58:
                    case 59:
                    case 60:
                    case 61:
                        // ligatures, numForm, numSpacing and cntxtAlts are read by readRunProperty
                        break;
                    default:
                        ((DocumentContext)context).reader.skipUnknown();
                        break;
                    }
                }
                // The ternary yields 865 only for stylisticSets (position 7), so this stores the
                // element's value under key 865 for that element and does nothing for any other
                // name.
                if (("w14".equals(reader.getPrefix())) && 
                        ((elementNames.indexOf(reader.getLocalName()) == 7) ? 865 : 0) != 0) {
                    format.set((elementNames.indexOf(reader.getLocalName()) == 7) ? 
                        865 : 0, reader.getValue());
                }
                // Stops as soon as the reader stands on the closing rPr tag, so no handler below
                // is called for it.
                if (reader.isEndOf("rPr")) {
                    return;
                }

                // Dispatches the current child by name; a w14 element handled above is passed in
                // here as well.
                readRunProperty(context, format, false);
            }
        }
    }

    // --------------------------------------------------------------------------------------------

    public static void putMappedValue(TextFormat format, int ix, String label)
    {
        final boolean additive = true;

        // For example, lang val="x-none" stores 0, while any other label is mapped by
        // parseLanguage with additive set to true.
        int mappedValue = "x-none".equals(label) ? 0 : LocaleTable.parseLanguage(label, additive);

        format.set(ix, mappedValue);
    }

    // --------------------------------------------------------------------------------------------

    @Override
    public final void readRunProperty(ReadContext context, TextFormat format, boolean formattedRun)
    {
        XmlReader reader = context.getReader();
        ValueContext valueContext = context.valueContext;
        int styleIx;

        // Only the current element's local name is used; its prefix plays no part in choosing the
        // case.
        switch (elementNames.indexOf(reader.getLocalName())) {
        case 1:
            // stored unless the element is in the namespace with id 20
            if (!ObjectUtil.areEqual(reader.getNamespaceUri(), Namespaces.uri(20, valueContext.conformance == 2))) {
                // The URI compared against depends on whether valueContext.conformance equals 2,
                // so the same shadow element can be stored or ignored depending on conformance.
                format.set(100, reader.readToggle());
            }
            break;
        case 8:
            // The val attribute may be absent, in which case null is handed to resolveStyle along
            // with the constant 10.
            format.set(50, context.resolveStyle(reader.getAttribute("val", null), 10));
            break;
        case 9:
            // Only the attributes of rFonts are read; see readFonts for which attribute feeds
            // which key.
            readFonts(reader, format);
            break;
        case 10:
            // Because rFonts writes key 230 through its ascii attributes, a font element never
            // overrides it, whichever of the two comes first.
            if (format.has(230) == false) {
                PropertyValues.setFont(format, 230, reader.getAttribute("val", null), false);
            }
            break;
        case 11:
            // A malformed toggle is reported through the reader with code 65536 and category 9
            // instead of being thrown, and key 60 is then left as it was.
            try {
                format.set(60, reader.readToggle());
            }
            catch (IllegalStateException e) {
                reader.report(65536, 9, e.getMessage());
            }
            break;
        // Positions 12 to 25 are all single on/off toggles, each written to its own key with no
        // further checks.
        case 12:
            format.set(250, reader.readToggle());
            break;
        case 13:
            format.set(70, reader.readToggle());
            break;
        case 14:
            format.set(260, reader.readToggle());
            break;
        case 15:
            format.set(120, reader.readToggle());
            break;
        case 16:
            format.set(110, reader.readToggle());
            break;
        case 17:
            format.set(80, reader.readToggle());
            break;
        case 18:
            format.set(300, reader.readToggle());
            break;
        case 19:
            format.set(90, reader.readToggle());
            break;
        case 20:
            format.set(170, reader.readToggle());
            break;
        case 21:
            format.set(180, reader.readToggle());
            break;
        case 22:
            format.set(440, reader.readToggle());
            break;
        case 23:
            format.set(130, reader.readToggle());
            break;
        case 24:
            format.set(330, reader.readToggle());
            break;
        case 25:
            format.set(132, reader.readToggle());
            break;
        case 26:
            // Attribute names are looked up in the same table: val is 81 and themeColor,
            // themeShade and themeTint are 82 to 84; any other attribute is ignored.
            while (reader.nextAttribute()) {
                switch (elementNames.indexOf(reader.getLocalName())) {
                case 81:
                    // Only val is parsed as a colour; the theme attributes are stored as the raw
                    // strings.
                    format.set(160, WordmlValueFormat.parseColor(reader.getAttributeValue()));
                    break;
                case 82:
                    format.set(500, reader.getAttributeValue());
                    break;
                case 83:
                    format.set(510, reader.getAttributeValue());
                    break;
                case 84:
                    format.set(520, reader.getAttributeValue());
                    break;
                }
            }
            break;
        case 27:
            format.set(150, reader.readLength(valueContext));
            break;
        case 28:
            // An absent or empty val leaves key 290 unset instead of storing a parsed default.
            String ival = reader.getAttribute("val", null);
            if (StringUtil.hasContent(ival)) {
                format.set(290, XmlReader.parseScale(ival, valueContext));
            }
            break;
        case 29:
            format.set(220, reader.readSize(valueContext));
            break;
        case 30:
            format.set(200, reader.readSize(valueContext));
            break;
        case 31:
            // When formattedRun is true the size element is read past without storing, so any
            // earlier value under 190 is kept.
            if (!formattedRun) {
                format.set(190, reader.readSize(valueContext));
            }
            break;
        case 32:
            // Same rule as sz: under formattedRun the complex-script size in key 350 is left
            // unchanged.
            if (!formattedRun) {
                format.set(350, reader.readSize(valueContext));
            }
            break;
        case 33:
            format.set(20, LocaleTable.parseHighlight(reader.getAttribute("val", null)));
            break;
        case 34:
            // The underline style comes from val, the theme parts from 82 to 84, and a color
            // attribute (position 26 in the table) fills key 450.
            while (reader.nextAttribute()) {
                switch (elementNames.indexOf(reader.getLocalName())) {
                case 81:
                    format.set(140, LocaleTable.parseUnderline(reader.getAttributeValue()));
                    break;
                case 82:
                    format.set(521, reader.getAttributeValue());
                    break;
                case 83:
                    format.set(522, reader.getAttributeValue());
                    break;
                case 84:
                    format.set(523, reader.getAttributeValue());
                    break;
                case 26:
                    format.set(450, WordmlValueFormat.parseColor(reader.getAttributeValue()));
                    break;
                }
            }
            break;
        case 35:
            format.set(310, LocaleTable.parseTextEffect(reader.getAttribute("val", null)));
            break;
        case 36:
            format.set(360, reader.readBorder());
            break;
        case 37:
            format.set(370, reader.readShading());
            break;
        case 38:
            // id defaults to 0 when absent; the measure comes from the element's length value.
            int fitTextId = reader.getIntAttribute("id", 0);
            int fitTextMeasure = reader.readLength(valueContext);

            // The constructor takes the measure first and the id second.
            FitTextInfo fitTextInfo =
                new FitTextInfo(fitTextMeasure, fitTextId);

            format.set(880, fitTextInfo);
            break;
        case 39:
            format.set(210, LocaleTable.parseVerticalAlignment(reader.getAttribute("val", null)));
            break;
        case 40:
            format.set(265, reader.readToggle());
            break;
        case 41:
            format.set(268, reader.readToggle());
            break;
        case 42:
            format.set(770, LocaleTable.parseEmphasis(reader.getAttribute("val", null)));
            break;
        case 43:
            // Set by any of the val, eastAsia or bidi attributes, not only by val.
            boolean hasWidthAttribute = false;
            while (reader.nextAttribute()) {
                switch (elementNames.indexOf(reader.getLocalName())) {
                case 81:
                    putMappedValue(format, 380, reader.getAttributeValue());
                    hasWidthAttribute = true;
                    break;
                case 69:
                    putMappedValue(format, 390, reader.getAttributeValue());
                    hasWidthAttribute = true;
                    break;
                case 85:
                    putMappedValue(format, 340, reader.getAttributeValue());
                    hasWidthAttribute = true;
                    break;
                }
            }

            // A lang element with none of those three attributes still records 0 under key 380.
            if (!hasWidthAttribute) {
                // no language attribute given
                format.set(380, 0);
            }
            break;
        case 44:
            format.set(10, reader.readToggle());
            break;
        case 45:
            // The handler takes a reader obtained from the context, plus comment properties built
            // from that same reader for the change element.
            XmlReader changeReader = context.getReader();
            rPrChangeHandler.readChange(context, changeReader, "rPrChange", format, new CommentProperties(changeReader));
            break;
        case 46:
            CommentProperties insertion = new CommentProperties(reader);
            // Insertions use kind 0 under key 14 and deletions kind 1 under key 12, each carrying
            // the author and date read from the element's attributes.
            format.set(14, new RevisionMark(0, insertion.author, insertion.date));
            break;
        case 47:
            CommentProperties deletion = new CommentProperties(reader);
            format.set(12, new RevisionMark(1, deletion.author, deletion.date));
            break;
        case 48:
            CommentProperties moveFrom = new CommentProperties(reader);
            // Moves reuse the same pattern with ScaledValue: moveFrom is kind 0 under key 13 and
            // moveTo is kind 1 under key 15.
            format.set(13, new ScaledValue(0, moveFrom.author, moveFrom.date));
            break;
        case 49:
            CommentProperties moveTo = new CommentProperties(reader);
            format.set(15, new ScaledValue(1, moveTo.author, moveTo.date));
            break;
        case 50:
            boolean isBold = reader.readBoolean();
            // The boolean read from the element is passed to setOrClear both as the value and as
            // its third argument.
            format.setOrClear(700, isBold, isBold);
            break;
        case 51:
            format.setHidden(reader.readBoolean());
            break;
        case 52:
            format.setMathScript(LocaleTables.mathScripts.parse(reader.getAttribute("val", null), 0));
            break;
        case 53:
            format.setMathStyle(LocaleTables.mathStyles.parse(reader.getAttribute("val", null), 2));
            break;
        case 54:
            // Unlike the neighbouring cases, the third argument here is always true, whatever
            // value is read.
            format.setOrClear(740, BooleanValueReader.read(reader), true);
            break;
        case 55:
            boolean isComplexBold = reader.readBoolean();
            format.setOrClear(750, isComplexBold, isComplexBold);
            break;
        case 56:
            boolean isComplexItal = reader.readBoolean();
            format.setOrClear(760, isComplexItal, isComplexItal);
            break;
        case 57:
            // Attributes that are absent keep the defaults of a new EastAsianLayout, and the
            // object is stored under 780 even when the element has no attributes.
            EastAsianLayout props = new EastAsianLayout();

            while (reader.nextAttribute()) {
                switch (elementNames.indexOf(reader.getLocalName())) {
                case 76:
                    // Attribute positions 76 to 80 are id, vert, vertCompress, combine and
                    // combineBrackets; other attributes are ignored.
                    props.id = reader.getIntValue();
                    break;
                case 77:
                    props.vertical = reader.getBooleanValue();
                    break;
                case 78:
                    props.verticalCompress = reader.getBooleanValue();
                    break;
                case 79:
                    props.combine = reader.getBooleanValue();
                    break;
                case 80:
                    props.combineBrackets = LocaleTable.parseBrackets(reader.getAttributeValue());
                    break;
                }
            }
            format.set(780, props);
            break;
        case 58:
            reader.getPrefix();
            String ligatureValue = reader.getAttribute("val", null);
            // bit flags: 1 standard, 2 contextual, 4 historical, 8 discretional
            int ligatureFlags = 0;
            // "none" gives 0 and "all" gives 15; any other value is scanned for each keyword, so
            // "standardContextual" gives 1 | 2 = 3 and "historicalDiscretional" gives 4 | 8 = 12.
            if (!"none".equals(ligatureValue)) {
                if ("all".equals(ligatureValue)) {
                    ligatureFlags = 15;
                }
                else {
                    ligatureFlags = StringUtil.contains(ligatureValue, "standard", true) ? 1 : 0;
                    if (StringUtil.contains(ligatureValue, "contextual", true)) {
                        ligatureFlags |= 2;
                    }
                    if (StringUtil.contains(ligatureValue, "historical", true)) {
                        ligatureFlags |= 4;
                    }
                    if (StringUtil.contains(ligatureValue, "discretional", true)) {
                        ligatureFlags |= 8;
                    }
                }
            }
            format.set(850, ligatureFlags);
            break;
        case 59:
            reader.getPrefix();
            styleIx = LocaleTables.numberStyles.indexOf(reader.getAttribute("val", null));
            // Only number-style positions 19 and 20 are recognised, mapped to 1 and 2; any other
            // result of the lookup stores 0.
            format.set(855, styleIx == 19 ? 1 : (styleIx == 20 ? 2 : 0));
            break;
        case 60:
            reader.getPrefix();
            styleIx = LocaleTables.numberStyles.indexOf(reader.getAttribute("val", null));
            // Same scheme with positions 21 and 22 mapped to 1 and 2, and everything else to 0.
            format.set(860, styleIx == 21 ? 1 : (styleIx == 22 ? 2 : 0));
            break;
        case 61:
            reader.getPrefix();
            // The boolean from the element is stored under key 870.
            format.set(870, reader.readBoolean());
            break;
        case 62:
        case 63:
            // pStyle and textAlignment are consumed with their whole subtree and add nothing to
            // the format.
            reader.skipSubtree(true);
            break;
        case 64:
            // Text is read first and the run is then flushed with the format built so far, so
            // properties that come later in the XML do not apply to this text.
            ServiceLocator.evaluator.readText(context, format);
            ContentParser.flushRun(context, format);
            break;
        case 65:
            // A nested rPr recurses into readRunProperties with the same format, so its children
            // add to or overwrite keys already set.
            readRunProperties(context, format);
            break;
        case 66:
            // Only the run's attributes are read here; its child elements are handled elsewhere.
            ServiceLocator.evaluator.readRunAttributes(context, format);
            break;
        default:
            // Names missing from the table, and table names without a case here such as the w14
            // effects, are skipped.
            reader.skipUnknown();
            break;
        }
    }

    // --------------------------------------------------------------------------------------------

    @Override
    public final void readFonts(XmlReader reader, TextFormat format)
    {
        // Each attribute of rFonts is matched against the shared table, so an attribute name that
        // is not in it is ignored.
        while (reader.nextAttribute()) {
            switch (elementNames.indexOf(reader.getLocalName())) {
            case 67:
                // The plain font names write keys 230, 240 and 235 with false as the last
                // argument; the theme names below write the same keys with true.
                PropertyValues.setFont(format, 230, reader.getAttributeValue(), false);
                break;
            case 68:
                PropertyValues.setFont(format, 240, reader.getAttributeValue(), false);
                break;
            case 69:
                PropertyValues.setFont(format, 235, reader.getAttributeValue(), false);
                break;
            case 70:
                format.set(400, LocaleTable.parseFontHint(reader.getAttributeValue()));
                break;
            case 71:
                PropertyValues.setFont(format, 230, reader.getAttributeValue(), true);
                break;
            case 72:
                PropertyValues.setFont(format, 240, reader.getAttributeValue(), true);
                break;
            case 73:
                PropertyValues.setFont(format, 235, reader.getAttributeValue(), true);
                break;
            // Both spellings, cstheme and csTheme, go to key 270 with true; the plain cs attribute
            // below writes the same key with false.
            case 74:
            case 75:
                PropertyValues.setFont(format, 270, reader.getAttributeValue(), true);
                break;
            case 41:
                PropertyValues.setFont(format, 270, reader.getAttributeValue(), false);
                break;
            }
        }
    }

    // --------------------------------------------------------------------------------------------

}
