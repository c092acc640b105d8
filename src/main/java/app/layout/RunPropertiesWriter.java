/*
 * Writes a TextFormat's run properties as WordprocessingML-style XML through the view's
 * XmlElementWriter, in a strict form chosen by view.isActive() or in a non-strict form with
 * hyphenated names. writeRunProperties is the core: it reads every key/value pair of the format
 * into locals while counting how many will produce output, then opens w:rPr and emits the values
 * in a fixed order, leaving the element open for its caller. writeRun and writeMathRunProperties
 * wrap it. When the format has revision info, they first write a column-layout-free copy as the
 * outer properties, then a w:rPrChange holding the format itself, before closing. Subclasses
 * decide whether math runs are supported and write extra numbering properties inside m:rPr. The
 * private helpers turn integer codes into attribute names, falling back to "none", "default" or an
 * empty string.
 */
package app.layout;

import app.codec.Color2;
import app.codec.StringUtil;

public abstract class RunPropertiesWriter {
    /**
     * Returns null for a null font or one without an id. Ids 65537 to 65540 give the major names,
     * ids 131073 to 131076 give the minor names, and any other id gives an empty string. Together
     * with fontNameOrNull, each font yields a plain name or a theme name, never both at once.
     */
    public static String themeFontName(FontReference font) {
        if (font != null && font.isIdDefined()) {
            String name;
            int fontId = font.getFontId();
            switch(fontId) {
                case 65537:
                    name = "majorAscii";
                    break;
                case 65538:
                    name = "majorBidi";
                    break;
                case 65539:
                    name = "majorEastAsia";
                    break;
                case 65540:
                    name = "majorHAnsi";
                    break;
                default:
                    switch(fontId) {
                        case 131073:
                            name = "minorAscii";
                            break;
                        case 131074:
                            name = "minorBidi";
                            break;
                        case 131075:
                            name = "minorEastAsia";
                            break;
                        case 131076:
                            name = "minorHAnsi";
                            break;
                        default:
                            name = "";
                    }
            }

            return name;
        } else {
            return null;
        }
    }

    /**
     * Does nothing for a null format. Without revision info the format is written once, and w:rPr
     * is closed only if it was opened. With revision info the copy is written as the outer
     * element, followed by the revision and the format itself written with insideRevision set.
     */
    public static void writeRun(TextFormat format, IndexedStore store, DocumentView view) {
        if (format != null) {
            if (format.getRevisionInfo() != null) {
                TextFormat previous = format.copy();
                previous.setColumnLayout(false);
                // writeEmpty is true, so this call always opens w:rPr, even if the copy has
                // nothing to write. The element stays open so that the revision content written
                // next nests inside it.
                writeRunProperties(previous, store, false, false, true, view, false);
                view.getRange().writeRevision(format.getRevisionInfo(), "w:rPrChange", 0);
                // With insideRevision set, the CellNode change and move marks are not written for
                // the inner element, and keys 12 to 15 do not count.
                if (writeRunProperties(format, store, false, false, false, view, true)) {
                    view.getRange().endElement(false);
                }

                // These two calls balance the revision start and the w:rPr left open by the first
                // call.
                view.getRange().endRunChange();
                view.getRange().endElement(false);
            } else if (writeRunProperties(format, store, false, false, false, view, false)) {
                view.getRange().endElement(false);
            }

        }
    }

    /**
     * Writes an m:rPr block first, when the format has any key from MATH_PROPERTY_KEYS and the
     * subclass accepts math runs for this view. Then it writes the ordinary run properties with
     * the style id enabled. Returns true whenever a w:rPr was written; on the revision path that
     * is always the case.
     */
    public final boolean writeMathRunProperties(TextFormat format, IndexedStore store, boolean inParagraphProperties, DocumentView view) {
        XmlElementWriter writer = view.getRange();
        boolean hasMathProperties = false;
        // Stops at the first math key found; the values themselves are read below through their
        // own getters.
        for (int key : TextFormat.MATH_PROPERTY_KEYS) {
            if (format.findProperty(key) != null) {
                hasMathProperties = true;
                break;
            }
        }

        if (hasMathProperties && this.supportsMathRuns(view)) {
            XmlElementWriter mathWriter = view.getRange();
            if (format.getCount() > 0) {
                mathWriter.startElement("m:rPr");
                // Properties 700 and 750 are cast straight to Boolean, so any other stored type
                // fails with ClassCastException.
                mathWriter.writeFlag("m:lit", (Boolean)format.getProperty(700));
                mathWriter.writeFlag("m:nor", format.isHidden());
                int script = format.getScript();
                // A script of 0 writes no m:scr; a code missing from the table writes an empty
                // value.
                if (script != 0) {
                    mathWriter.writeValue("m:scr", LocaleTables.mathScripts.getOrDefault(script, ""));
                }

                int style = format.getMathStyle();
                // Style 2 writes no m:sty; other styles are looked up the same way, defaulting to
                // an empty string.
                if (style != 2) {
                    mathWriter.writeValue("m:sty", LocaleTables.mathStyles.getOrDefault(style, ""));
                }

                // The numbering goes to the subclass, which writes into the m:rPr element that is
                // still open.
                if (format.getNumbering() != null) {
                    this.writeExtraProperties(format.getNumbering(), mathWriter);
                }

                mathWriter.writeFlag("m:aln", (Boolean)format.getProperty(750));
                mathWriter.endElement(false);
            }
        }

        if (format.getRevisionInfo() != null) {
            TextFormat previous = format.copy();
            previous.setColumnLayout(false);
            // Unlike writeRun, this path passes withStyle and the caller's inParagraphProperties
            // to the outer call, and the revision receives view.getCount() instead of 0.
            writeRunProperties(previous, store, true, inParagraphProperties, true, view, false);
            writer.writeRevision(format.getRevisionInfo(), "w:rPrChange", view.getCount());
            // The inner call passes false for inParagraphProperties, so no w:pPr is opened inside
            // the revision.
            if (writeRunProperties(format, store, true, false, false, view, true)) {
                writer.endElement(false);
            }

            writer.endRunChange();
            writer.endElement(false);
            return true;
        } else if (writeRunProperties(format, store, true, inParagraphProperties, false, view, false)) {
            writer.endElement(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called only from the math block, with the format's numbering, while m:rPr is open.
     */
    public abstract void writeExtraProperties(Numbering properties, XmlElementWriter writer);

    /**
     * Gates only the m:rPr block; the w:rPr part is written whatever this returns.
     */
    public abstract boolean supportsMathRuns(DocumentView view);

    /**
     * The value must be a BoolValues, or the cast throws. Resolution is delegated with the store
     * and the property key.
     */
    public static Object resolveValue(Object value, IndexedStore store, int key) {
        return ((BoolValues)value).resolve(store, key);
    }

    public static String fontNameOrNull(FontReference font) {
        return font != null && !font.isIdDefined() ? font.getName() : null;
    }

    /**
     * In strict mode code 0 becomes "x-none". Every other case, including code 0 in non-strict
     * mode, comes from LocaleTable. Callers drop the property from the count when the result has
     * no text.
     */
    public static String languageCode(int code, boolean strict) {
        return strict && code == 0 ? "x-none" : LocaleTable.languageCode(code, strict);
    }

    /**
     * Returns false only when nothing counts and writeEmpty is false. Otherwise it opens w:rPr,
     * inside a new w:pPr when inParagraphProperties is set, writes the collected values, and
     * returns true with those elements still open for the caller to close. Strict mode selects
     * camelCase names, separate theme attributes and w:oMath. Non-strict mode uses hyphenated
     * names and font names resolved through the document's write options. withStyle controls
     * w:rStyle, and insideRevision suppresses the CellNode marks.
     */
    public static boolean writeRunProperties(TextFormat format, IndexedStore store, boolean withStyle, boolean inParagraphProperties, boolean writeEmpty, DocumentView view, boolean insideRevision) {
        CellStyle cellStyle = null;
        boolean strict = view.isActive();
        // Width becomes a percentage only in strict mode when the view index is 2; otherwise it is
        // written as stored.
        boolean percentWidth = strict && view.getIndex() == 2;
        DocumentStyles options = view.getDocument().getWriteOptions();
        // number of properties that will actually be written
        int count = 0;
        Object width = null;
        Object boldBidi = null;
        Object italicBidi = null;
        String styleId = null;
        FontReference asciiFont = null;
        FontReference eastAsiaFont = null;
        FontReference hAnsiFont = null;
        FontReference bidiFont = null;
        String fontHint = null;
        Object themeShade = null;
        Object bold = null;
        Object italic = null;
        Object imprint = null;
        Object caps = null;
        Object smallCaps = null;
        Object shadow = null;
        Object outline = null;
        Object strike = null;
        Object emboss = null;
        Object webHidden = null;
        Object vanish = null;
        Object color = null;
        Object size = null;
        Object position = null;
        Object snapToGrid = null;
        Object sizeBidi = null;
        Object themeColor = null;
        Object spacing = null;
        Object kern = null;
        String highlight = null;
        String underline = null;
        String underlineColor = null;
        String vertAlign = null;
        String effect = null;
        Object complexScript = null;
        Object rtl = null;
        Object fitText = null;
        String hyphenRule = null;
        Object doubleStrike = null;
        Object noProof = null;
        String eastAsiaLanguage = null;
        String language = null;
        String bidiLanguage = null;
        String emphasisMark = null;
        boolean officeMath = false;
        EastAsianLayout layout = null;
        Object specVanish = null;
        BorderLine border = null;
        Object themeTint = null;

        int index;
        // Each pair first adds one to count, and cases that will produce no output undo that.
        // Example: bold (60) plus style (50) with withStyle false takes count to 2, then back to
        // 1, so w:rPr is written with w:b only.
        for(index = 0; index < format.getCount(); ++index) {
            int key = format.getKeyAt(index);
            Object value = format.getValueAt(index);
            ++count;
            switch(key) {
                case 10:
                    specVanish = resolveValue(value, store, key);
                    break;
                // Keys 12 to 15 stay counted only when the CellNode mark block below will run,
                // that is outside a revision with a CellNode store. In every other case they fall
                // through into the default decrement.
                case 12:
                case 13:
                case 14:
                case 15:
                    if (!insideRevision && store instanceof CellNode) {
                        break;
                    }
                // Key 11 and every key not listed here add nothing to the count.
                case 11:
                default:
                    --count;
                    break;
                case 20:
                    highlight = highlightName((Color2)value, strict);
                    break;
                // Keys 45 and 470 never count.
                case 45:
                case 470:
                    --count;
                    break;
                case 50:
                    // The style id is looked up in the view by its integer value. Without
                    // withStyle the key does not count, and w:rStyle receives null.
                    if (withStyle) {
                        styleId = view.getTextAt((Integer)value);
                    } else {
                        styleId = null;
                        --count;
                    }
                    break;
                case 60:
                    bold = resolveValue(value, store, key);
                    break;
                case 70:
                    italic = resolveValue(value, store, key);
                    break;
                case 80:
                    strike = resolveValue(value, store, key);
                    break;
                case 90:
                    outline = resolveValue(value, store, key);
                    break;
                case 100:
                    shadow = resolveValue(value, store, key);
                    break;
                case 110:
                    smallCaps = resolveValue(value, store, key);
                    break;
                case 120:
                    caps = resolveValue(value, store, key);
                    break;
                case 130:
                    vanish = resolveValue(value, store, key);
                    break;
                case 132:
                    webHidden = resolveValue(value, store, key);
                    break;
                case 140:
                    underline = underlineName((Integer)value, strict);
                    break;
                case 150:
                    spacing = value;
                    break;
                case 160:
                    color = value;
                    break;
                case 170:
                    emboss = resolveValue(value, store, key);
                    break;
                case 180:
                    imprint = resolveValue(value, store, key);
                    break;
                case 190:
                    size = value;
                    break;
                case 200:
                    position = value;
                    break;
                case 210:
                    vertAlign = vertAlignName((Integer)value);
                    break;
                case 220:
                    kern = value;
                    break;
                case 230:
                    // In non-strict mode, a font with an id does not count on its own, but it is
                    // still stored and passed to fontNameOrDefault later. In strict mode it counts
                    // and is written through its theme name. The same rule holds for the other
                    // three fonts below.
                    asciiFont = (FontReference)value;
                    if (!strict && asciiFont.isIdDefined()) {
                        --count;
                    }
                    break;
                case 235:
                    eastAsiaFont = (FontReference)value;
                    if (!strict && eastAsiaFont.isIdDefined()) {
                        --count;
                    }
                    break;
                case 240:
                    hAnsiFont = (FontReference)value;
                    if (!strict && hAnsiFont.isIdDefined()) {
                        --count;
                    }
                    break;
                case 250:
                    boldBidi = resolveValue(value, store, key);
                    break;
                case 260:
                    italicBidi = resolveValue(value, store, key);
                    break;
                case 265:
                    rtl = resolveValue(value, store, key);
                    break;
                case 268:
                    complexScript = resolveValue(value, store, key);
                    break;
                case 270:
                    bidiFont = (FontReference)value;
                    if (!strict && bidiFont.isIdDefined()) {
                        --count;
                    }
                    break;
                case 290:
                    width = value;
                    break;
                case 300:
                    doubleStrike = resolveValue(value, store, key);
                    break;
                case 310:
                    effect = textEffectName((Integer)value, strict);
                    break;
                case 330:
                    snapToGrid = resolveValue(value, store, key);
                    break;
                case 340:
                    bidiLanguage = languageCode((Integer)value, strict);
                    // A language code that maps to no text does not count; the same check applies
                    // to the other two language keys.
                    if (!StringUtil.hasText(bidiLanguage)) {
                        --count;
                    }
                    break;
                case 350:
                    sizeBidi = value;
                    break;
                case 360:
                    // An empty border is stored but does not count, and an empty cell style below
                    // is handled the same way.
                    border = (BorderLine)value;
                    if (border.isEmpty()) {
                        --count;
                    }
                    break;
                case 370:
                    cellStyle = (CellStyle)value;
                    if (cellStyle.isEmpty()) {
                        --count;
                    }
                    break;
                case 380:
                    language = languageCode((Integer)value, strict);
                    if (!StringUtil.hasText(language)) {
                        --count;
                    }
                    break;
                case 390:
                    eastAsiaLanguage = languageCode((Integer)value, strict);
                    if (!StringUtil.hasText(eastAsiaLanguage)) {
                        --count;
                    }
                    break;
                case 400:
                    fontHint = fontHintName((Integer)value, strict);
                    break;
                case 440:
                    noProof = resolveValue(value, store, key);
                    break;
                case 450:
                    underlineColor = WordmlValueFormat.formatColor((Color2)value);
                    break;
                case 460:
                    // The hyphen rule is used only in non-strict output, so strict mode drops it
                    // from the count.
                    if (!strict) {
                        hyphenRule = hyphenRuleName((Integer)value);
                    } else {
                        --count;
                    }
                    break;
                // Theme colour, shade and tint (500, 510, 520) are kept and counted only in strict
                // mode, where they become attributes of w:color.
                case 500:
                    if (!strict) {
                        --count;
                    } else {
                        themeColor = value;
                    }
                    break;
                case 510:
                    if (!strict) {
                        --count;
                    } else {
                        themeShade = value;
                    }
                    break;
                case 520:
                    if (!strict) {
                        --count;
                    } else {
                        themeTint = value;
                    }
                    break;
                case 521:
                case 522:
                case 523:
                    // Keys 521 to 523 count only in strict mode; no local is set from them.
                    if (!strict) {
                        --count;
                    }
                    break;
                case 760:
                    // Only the presence of key 760 matters, not its value, and w:oMath is written
                    // only in strict mode.
                    officeMath = true;
                    break;
                case 770:
                    emphasisMark = emphasisMarkName((Integer)value, strict);
                    break;
                case 780:
                    layout = (EastAsianLayout)value;
                    break;
                // These keys count toward output even though this method sets no local from them.
                case 810:
                case 815:
                case 820:
                case 825:
                case 830:
                case 835:
                case 840:
                case 850:
                case 855:
                case 860:
                case 865:
                case 870:
                case 10010:
                    break;
                case 880:
                    // fitText must hold a FitTextInfo, because it is cast to that type when
                    // written.
                    fitText = value;
            }
        }

        // With writeEmpty set, the element is written even when count is 0; the revision path
        // relies on this for its outer element.
        if (count == 0 && !writeEmpty) {
            return false;
        } else {
            XmlElementWriter writer = view.getRange();
            if (inParagraphProperties) {
                writer.startElement("w:pPr");
            }

            writer.startElement("w:rPr");
            // Change and move marks come first inside w:rPr, only outside a revision and only for
            // a CellNode store. Each mark is written only when the format reports it as present.
            if (!insideRevision && store instanceof CellNode) {
                if (format.hasInsertMark()) {
                    writer.writeChangeMark(format.getInsertMark(), view.getCount());
                }

                if (format.hasDeleteMark()) {
                    writer.writeChangeMark(format.getDeleteMark(), view.getCount());
                }

                if (format.hasMoveFromMark()) {
                    writer.writeMoveMark(format.getMoveFromMark(), view.getCount());
                }

                if (format.hasMoveToMark()) {
                    writer.writeMoveMark(format.getMoveToMark(), view.getCount());
                }
            }

            // From here on, output order is fixed by these statements, not by the order of keys in
            // the format.
            writer.writeValue("w:rStyle", styleId);
            if (strict) {
                writer.writeFlag("w:oMath", officeMath);
                // Only the strict form writes w:oMath and the separate theme attributes. The
                // non-strict branch resolves every font to a name through the theme. The
                // element is closed only when writeAttributes reports it was opened.
                if (writer.writeAttributes("w:rFonts", "w:ascii", fontNameOrNull(asciiFont), "w:eastAsia", fontNameOrNull(eastAsiaFont), "w:hAnsi", fontNameOrNull(hAnsiFont), "w:asciiTheme", themeFontName(asciiFont), "w:eastAsiaTheme", themeFontName(eastAsiaFont), "w:hAnsiTheme", themeFontName(hAnsiFont), "w:cs", fontNameOrNull(bidiFont), "w:cstheme", themeFontName(bidiFont), "w:hint", fontHint)) {
                    writer.endElement(false);
                }
            } else if (writer.writeAttributes("w:rFonts", "w:ascii", FontReference.fontNameOrDefault(asciiFont, options), "w:fareast", FontReference.fontNameOrDefault(eastAsiaFont, options), "w:h-ansi", FontReference.fontNameOrDefault(hAnsiFont, options), "w:cs", FontReference.fontNameOrDefault(bidiFont, options), "w:hint", fontHint)) {
                writer.endElement(false);
            }

            // Each resolved toggle goes to writeProperty; the complex-script bold, italic and size
            // names switch between camelCase and hyphenated forms by mode.
            writer.writeProperty("w:b", bold);
            writer.writeProperty(strict ? "w:bCs" : "w:b-cs", boldBidi);
            writer.writeProperty("w:i", italic);
            writer.writeProperty(strict ? "w:iCs" : "w:i-cs", italicBidi);
            writer.writeProperty("w:caps", caps);
            writer.writeProperty("w:smallCaps", smallCaps);
            writer.writeProperty("w:strike", strike);
            writer.writeProperty("w:dstrike", doubleStrike);
            writer.writeProperty("w:outline", outline);
            writer.writeProperty("w:shadow", shadow);
            writer.writeProperty("w:emboss", emboss);
            writer.writeProperty("w:imprint", imprint);
            writer.writeProperty("w:noProof", noProof);
            writer.writeProperty("w:snapToGrid", snapToGrid);
            writer.writeProperty("w:vanish", vanish);
            writer.writeProperty("w:webHidden", webHidden);
            // Strict colour carries the theme attributes collected from keys 500 to 520;
            // non-strict mode writes the plain colour value only.
            if (strict) {
                if (writer.writeAttributes("w:color", "w:val", color, "w:themeColor", themeColor, "w:themeShade", themeShade, "w:themeTint", themeTint)) {
                    writer.endElement(false);
                }
            } else {
                writer.writeProperty("w:color", color);
            }

            writer.writeProperty("w:spacing", spacing);
            // The cast means a percentage width must be stored as an Integer.
            if (width != null && percentWidth) {
                writer.writeValue("w:w", XmlElementWriter.formatPercent(((Integer)width).intValue()));
            } else {
                writer.writeProperty("w:w", width);
            }

            writer.writeProperty("w:kern", kern);
            writer.writeProperty("w:position", position);
            writer.writeProperty("w:sz", size);
            writer.writeProperty(strict ? "w:szCs" : "w:sz-cs", sizeBidi);
            writer.writeProperty("w:highlight", highlight);
            // Underline type and colour share one w:u element, which is closed only if
            // writeAttributes opened it.
            if (writer.writeAttributes("w:u", "w:val", underline, "w:color", underlineColor)) {
                writer.endElement(false);
            }

            writer.writeValue("w:effect", effect);
            writer.writeBorder("w:bdr", border);
            writer.writeCellStyle(cellStyle);
            if (fitText != null) {
                // Both attributes come from the FitTextInfo, and the element is closed only if it
                // was opened.
                if (writer.writeAttributes("w:fitText", "w:val", ((FitTextInfo)fitText).value, "w:id", ((FitTextInfo)fitText).id)) {
                    writer.endElement(false);
                }
            }

            writer.writeValue("w:vertAlign", vertAlign);
            writer.writeProperty("w:rtl", rtl);
            writer.writeProperty("w:cs", complexScript);

            writer.writeValue("w:em", emphasisMark);
            // The hyphen element is written only in non-strict mode, with a null w:val and the
            // rule name as w:rule.
            if (!strict && writer.writeAttributes("w:hyphen", "w:val", (String)null, "w:rule", hyphenRule)) {
                writer.endElement(false);
            }

            // All three languages share w:lang. The East Asian attribute is w:eastAsia in strict
            // mode and w:fareast otherwise.
            if (writer.writeAttributes("w:lang", "w:val", language, strict ? "w:eastAsia" : "w:fareast", eastAsiaLanguage, "w:bidi", bidiLanguage)) {
                writer.endElement(false);
            }

            if (layout != null) {
                String layoutElement = strict ? "w:eastAsianLayout" : "w:asianLayout";
                String brackets;
                // combineBrackets values 1 to 4 map to round, square, angle and curly; any other
                // value gives an empty string.
                switch(layout.combineBrackets) {
                    case 1:
                        brackets = "round";
                        break;
                    case 2:
                        brackets = "square";
                        break;
                    case 3:
                        brackets = "angle";
                        break;
                    case 4:
                        brackets = "curly";
                        break;
                    default:
                        brackets = "";
                }

                // The element name and the compress and bracket attribute names switch between
                // camelCase and hyphenated forms by mode.
                if (writer.writeAttributes(layoutElement, "w:id", layout.id, "w:vert", layout.vertical, strict ? "w:vertCompress" : "w:vert-compress", layout.verticalCompress, "w:combine", layout.combine, strict ? "w:combineBrackets" : "w:combine-brackets", brackets)) {
                    writer.endElement(false);
                }
            }

            writer.writeProperty("w:specVanish", specVanish);

            view.merge(view, format);
            if (!strict) {
                writer.writeProperty("wx:font", (Object)null);
                if (writer.writeAttributes("wx:sym", "wx:font", (String)null, "wx:char", (String)null)) {
                    writer.endElement(false);
                }
            }

            return true;
        }
    }

    /**
     * Maps ColorIndexer indices 1 to 16 to highlight names, hyphenating compound names outside
     * strict mode. Example: index 9 gives darkBlue in strict mode and dark-blue otherwise. Any
     * other index gives none.
     */
    private static String highlightName(Color2 color, boolean strict) {
        String name;
        switch(ColorIndexer.toIndex(color)) {
            case 1:
                name = "black";
                break;
            case 2:
                name = "blue";
                break;
            case 3:
                name = "cyan";
                break;
            case 4:
                name = "green";
                break;
            case 5:
                name = "magenta";
                break;
            case 6:
                name = "red";
                break;
            case 7:
                name = "yellow";
                break;
            case 8:
                name = "white";
                break;
            case 9:
                name = strict ? "darkBlue" : "dark-blue";
                break;
            case 10:
                name = strict ? "darkCyan" : "dark-cyan";
                break;
            case 11:
                name = strict ? "darkGreen" : "dark-green";
                break;
            case 12:
                name = strict ? "darkMagenta" : "dark-magenta";
                break;
            case 13:
                name = strict ? "darkRed" : "dark-red";
                break;
            case 14:
                name = strict ? "darkYellow" : "dark-yellow";
                break;
            case 15:
                name = strict ? "darkGray" : "dark-gray";
                break;
            case 16:
                name = strict ? "lightGray" : "light-gray";
                break;
            default:
                name = "none";
        }

        return name;
    }

    /**
     * Used only for non-strict output, so the names are always hyphenated; codes outside 1 to 6
     * give none.
     */
    private static String hyphenRuleName(int rule) {
        String name;
        switch(rule) {
            case 1:
                name = "normal";
                break;
            case 2:
                name = "add-before";
                break;
            case 3:
                name = "change-before";
                break;
            case 4:
                name = "delete-before";
                break;
            case 5:
                name = "change-after";
                break;
            case 6:
                name = "delete-and-change";
                break;
            default:
                name = "none";
        }

        return name;
    }

    /**
     * Hint 1 gives eastAsia in strict mode and fareast otherwise, 2 gives cs, and anything else
     * gives default.
     */
    private static String fontHintName(int hint, boolean strict) {
        String name;
        switch(hint) {
            case 1:
                if (strict) {
                    name = "eastAsia";
                } else {
                    name = "fareast";
                }
                break;
            case 2:
                name = "cs";
                break;
            default:
                name = "default";
        }

        return name;
    }

    /**
     * Codes 1 to 4 give dot, comma, circle and the under-dot name (camelCase in strict mode);
     * other codes give an empty string.
     */
    private static String emphasisMarkName(int mark, boolean strict) {
        String name;
        switch(mark) {
            case 1:
                name = "dot";
                break;
            case 2:
                name = "comma";
                break;
            case 3:
                name = "circle";
                break;
            case 4:
                if (strict) {
                    name = "underDot";
                } else {
                    name = "under-dot";
                }
                break;
            default:
                name = "";
        }

        return name;
    }

    /**
     * Codes outside 1 to 6 give none. Compound names are hyphenated outside strict mode, so 4
     * gives antsBlack or ants-black.
     */
    private static String textEffectName(int effect, boolean strict) {
        String name;
        switch(effect) {
            case 1:
                name = "lights";
                break;
            case 2:
                name = strict ? "blinkBackground" : "blink-background";
                break;
            case 3:
                name = "sparkle";
                break;
            case 4:
                name = strict ? "antsBlack" : "ants-black";
                break;
            case 5:
                name = strict ? "antsRed" : "ants-red";
                break;
            case 6:
                name = "shimmer";
                break;
            default:
                name = "none";
        }

        return name;
    }

    /**
     * 1 gives superscript, 2 gives subscript, and every other value gives baseline.
     */
    private static String vertAlignName(int alignment) {
        String name;
        switch(alignment) {
            case 1:
                name = "superscript";
                break;
            case 2:
                name = "subscript";
                break;
            default:
                name = "baseline";
        }

        return name;
    }

    /**
     * The listed cases from 5 to 54 share the default with any unlisted code and give none.
     * Compound names switch style by mode, so 9 gives dotDash in strict mode and dot-dash
     * otherwise.
     */
    private static String underlineName(int type, boolean strict) {
        String name;
        switch(type) {
            case 1:
                name = "single";
                break;
            case 2:
                name = "words";
                break;
            case 3:
                name = "double";
                break;
            case 4:
                name = "dotted";
                break;
            case 5:
            case 8:
            case 15:
            case 18:
            case 19:
            case 21:
            case 22:
            case 24:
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
            case 38:
            case 40:
            case 41:
            case 42:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            default:
                name = "none";
                break;
            case 6:
                name = "thick";
                break;
            case 7:
                name = "dash";
                break;
            case 9:
                name = strict ? "dotDash" : "dot-dash";
                break;
            case 10:
                name = strict ? "dotDotDash" : "dot-dot-dash";
                break;
            case 11:
                name = "wave";
                break;
            case 20:
                name = strict ? "dottedHeavy" : "dotted-heavy";
                break;
            case 23:
                name = strict ? "dashedHeavy" : "dashed-heavy";
                break;
            case 25:
                name = strict ? "dashDotHeavy" : "dash-dot-heavy";
                break;
            case 26:
                name = strict ? "dashDotDotHeavy" : "dash-dot-dot-heavy";
                break;
            case 27:
                name = strict ? "wavyHeavy" : "wavy-heavy";
                break;
            case 39:
                name = strict ? "dashLong" : "dash-long";
                break;
            case 43:
                name = strict ? "wavyDouble" : "wavy-double";
                break;
            // 55 is the last case, so it needs no break.
            case 55:
                name = strict ? "dashLongHeavy" : "dash-long-heavy";
        }

        return name;
    }
}
