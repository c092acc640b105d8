/*
 * Converts the attributes of one style:text-properties element into a TextFormat of numbered
 * properties. convertTextProperties reads font-size first as the base for percent positions, then
 * visits each attribute and dispatches on its position in propertyNames: positions 70 to 83 go to
 * a first switch and all others to a second. Some attributes update the passed style, the
 * document's hyphenation settings or docReader's nestingDepth counter instead of the format.
 * Language, country and underline parts are collected during the loop and combined after it, with
 * setRangeValue building each locale entry.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.BitArrays;
import app.codec.ContentTypeTable;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.codec.XmlPullReader;

public final class TextStyleConverter {
    /**
     * Switch cases use each name's position here, from 0 for hyphenate to 83 for font-relief, so
     * inserting or reordering names changes which branch handles an attribute.
     */
    public static final ContentTypeTable propertyNames = new ContentTypeTable(
            "hyphenate",
            "text-transform",
            "color",
            "text-outline",
            "text-line-through-type",
            "text-line-through-style",
            "text-position",
            "language",
            "country",
            "language-asian",
            "country-asian",
            "language-complex",
            "country-complex",
            "background-color",
            "letter-spacing",
            "display",
            "text-blinking",
            "text-scale",
            "text-shadow",
            "text-underline-width",
            "text-underline-style",
            "text-underline-type",
            "text-underline-mode",
            "text-underline-color",
            "text-rotation-scale",
            "text-rotation-angle",
            "use-window-font-color",
            "letter-kerning",
            "font-size-asian",
            "hyphenation-push-char-count",
            "hyphenation-remain-char-count",
            "script",
            "font-charset",
            "font-charset-asian",
            "font-charset-complex",
            "font-family-asian",
            "font-family-complex",
            "font-family-generic",
            "font-family-generic-asian",
            "font-family-generic-complex",
            "font-pitch",
            "font-pitch-asian",
            "font-pitch-complex",
            "font-size-rel",
            "font-size-rel-asian",
            "font-size-rel-complex",
            "font-style-name",
            "font-style-name-asian",
            "font-style-name-complex",
            "rfc-language-tag",
            "rfc-language-tag-asian",
            "rfc-language-tag-complex",
            "script-asian",
            "script-complex",
            "script-type",
            "text-combine",
            "text-combine-end-char",
            "text-combine-start-char",
            "text-emphasize",
            "text-line-through-color",
            "text-line-through-mode",
            "text-line-through-text",
            "text-line-through-text-style",
            "text-line-through-width",
            "text-overline-color",
            "text-overline-mode",
            "text-overline-style",
            "text-overline-type",
            "text-overline-width",
            "condition",
            "font-variant",
            "font-name",
            "font-name-complex",
            "font-name-asian",
            "font-family",
            "font-size",
            "font-size-complex",
            "font-weight",
            "font-weight-asian",
            "font-weight-complex",
            "font-style",
            "font-style-asian",
            "font-style-complex",
            "font-relief");

    public static TextFormat convertTextProperties(OdfDocumentReader docReader, OdfTextStyle style) {
        XmlPullReader reader = docReader.xmlReader;
        TextFormat textFormat = new TextFormat();
        // font-size is read before the loop so that text-position has its base no matter which
        // attribute comes first.
        String fontSize = reader.getAttributeOr("font-size", "10pt");
        // A percentage font-size cannot serve as the base, so 10pt is converted instead.
        int parentFontSize = LengthUnits.toTwips(!fontSize.endsWith("%") ? fontSize : "10pt");
        EastAsianLayout layoutProp = null;
        reader.resetAttributes();
        String language = "";
        String country = "";
        String languageAsian = "";
        String countryAsian = "";
        String languageComplex = "";
        String countryComplex = "";
        String textTransformation;
        String underlineMode = "";
        String underlineStyle = "";
        String underlineWeight = "";
        String underlineType = "";
        // Marks whether the first switch took the attribute; its default clears the flag so the
        // second switch handles the rest, including names missing from the table.
        boolean gotTextTransform = false;
        while (reader.nextAttribute()) {
            // Holds the text of the current attribute for all cases below.
            textTransformation = reader.getText();
            switch (propertyNames.indexOf(reader.getLocalName())) {
                case 70:
                    // Only small-caps sets key 110; other variants leave it unset but still count
                    // as handled.
                    if ("small-caps".equals(textTransformation)) {
                        textFormat.put(110, ColorValue2.TRUE);
                    }
                    gotTextTransform = true;
                    break;
                case 71:
                    // Font names are looked up in docReader.metaAttributes and applied only when
                    // the result has text; font-name also copies the primary font name to the
                    // complex font.
                    if (StringUtil.hasText(textTransformation = BitArrays.getIfPresent(docReader.metaAttributes, textTransformation))) {
                        textFormat.setPrimaryFont(textTransformation);
                        textFormat.setComplexFont(textFormat.getPrimaryFontName());
                    }
                    gotTextTransform = true;
                    break;
                case 72:
                    if (StringUtil.hasText(textTransformation = BitArrays.getIfPresent(docReader.metaAttributes, textTransformation))) {
                        // font-name-complex sets the secondary font and font-name-asian the East
                        // Asia font, each only when the looked-up name has text.
                        textFormat.setSecondaryFont(textTransformation);
                    }
                    gotTextTransform = true;
                    break;
                case 73:
                    if (StringUtil.hasText(textTransformation = BitArrays.getIfPresent(docReader.metaAttributes, textTransformation))) {
                        textFormat.setEastAsiaFont(textTransformation);
                    }
                    gotTextTransform = true;
                    break;
                case 74:
                    // font-family is unquoted on single quotes rather than looked up, then set
                    // like font-name.
                    if (StringUtil.hasText(textTransformation = MessageFormatter.unquote(textTransformation, '\''))) {
                        textFormat.setPrimaryFont(textTransformation);
                        textFormat.setComplexFont(textFormat.getPrimaryFontName());
                    }
                    gotTextTransform = true;
                    break;
                case 75:
                    // Both sizes are resolved through applyLength with the style, into keys 190
                    // and 350.
                    LengthUnits.applyLength(textTransformation, style, textFormat, 190);
                    gotTextTransform = true;
                    break;
                case 76:
                    LengthUnits.applyLength(textTransformation, style, textFormat, 350);
                    gotTextTransform = true;
                    break;
                case 77:
                    // font-weight and font-weight-complex parse their text with parseColorValue
                    // into keys 60 and 250.
                    textFormat.put(60, ValueParser.parseColorValue(docReader, textTransformation));
                    gotTextTransform = true;
                    break;
                case 78:
                case 81:
                    // font-weight-asian and font-style-asian are only reported as unsupported.
                    docReader.reportUnsupportedElement(256, false, "style:text-properties");
                    gotTextTransform = true;
                    break;
                case 79:
                    textFormat.put(250, ValueParser.parseColorValue(docReader, textTransformation));
                    gotTextTransform = true;
                    break;
                case 80:
                    // oblique is reported but still stored as FALSE, since only italic yields
                    // TRUE.
                    if ("oblique".equals(textTransformation)) {
                        docReader.reportUnsupportedValue("style:text-properties", "fo:font-style", textTransformation);
                    }
                    textFormat.put(70, "italic".equals(textTransformation) ? ColorValue2.TRUE : ColorValue2.FALSE);
                    gotTextTransform = true;
                    break;
                case 82:
                    // font-style-complex gives no warning for oblique and stores TRUE only for
                    // italic.
                    textFormat.put(260, "italic".equals(textTransformation) ? ColorValue2.TRUE : ColorValue2.FALSE);
                    gotTextTransform = true;
                    break;
                case 83:
                    // Values other than engraved or embossed, such as none, store nothing.
                    if ("engraved".equals(textTransformation)) {
                        textFormat.put(180, ColorValue2.TRUE);
                    } else if ("embossed".equals(textTransformation)) {
                        textFormat.put(170, ColorValue2.TRUE);
                    }
                    gotTextTransform = true;
                    break;
                default:
                    gotTextTransform = false;
                    break;
            }
            if (!gotTextTransform) {
                switch (propertyNames.indexOf(reader.getLocalName())) {
                    case 0:
                        DocumentSettings settingsFactory = docReader.documentModel.settings;
                        // hyphenate writes no format key: only a paragraph style without a parent
                        // also sets the document-wide auto hyphenation.
                        boolean hyphenationFlag = "true".equals(textTransformation);
                        if ("paragraph".equals(style.family) && style.parentStyleName == null) {
                            settingsFactory.hyphenation.autoHyphenation = hyphenationFlag;
                        }
                        // Key 1410 gets the inverse flag, and only if the style does not hold it
                        // yet, so an existing value wins.
                        if (style.props.getAt(1410) == null) {
                            style.props.put(1410, !hyphenationFlag);
                        }
                        break;
                    case 1:
                        // Only uppercase is stored; none and capitalize are reported, and any
                        // other value is ignored.
                        if ("uppercase".equals(textTransformation)) {
                            textFormat.put(120, ColorValue2.TRUE);
                        } else if ("none".equals(textTransformation) || "capitalize".equals(textTransformation)) {
                            docReader.reportUnsupportedValue("style:text-properties", "fo:text-transform", reader.getText());
                        }
                        break;
                    case 2:
                        textFormat.put(160, ValueParser.parseColor(textTransformation));
                        break;
                    case 3:
                        // Only true sets the outline flag; false leaves key 90 unset rather than
                        // clearing it.
                        if ("true".equals(textTransformation)) {
                            textFormat.put(90, ColorValue2.TRUE);
                        }
                        break;
                    case 4:
                        // Key 80 is also written by text-line-through-style, so the later of the
                        // two attributes decides it.
                        if ("double".equals(textTransformation)) {
                            textFormat.put(300, ColorValue2.TRUE);
                        }
                        if ("single".equals(textTransformation)) {
                            textFormat.put(80, ColorValue2.TRUE);
                        }
                        break;
                    case 5:
                        if ("solid".equals(textTransformation)) {
                            textFormat.put(80, ColorValue2.TRUE);
                        } else if ("none".equals(textTransformation)) {
                            textFormat.put(80, ColorValue2.FALSE);
                        } else {
                            // Any style besides solid or none leaves key 80 untouched and is
                            // reported.
                            docReader.reportUnsupportedValue("style:text-properties", "style:text-line-through-style", reader.getText());
                        }
                        break;
                    case 6:
                        // When trimNumber yields text, it is parsed into key 210, falling back to
                        // 0.
                        if (StringUtil.hasText(ValueParser.trimNumber(textTransformation))) {
                            int spacing = OdfEnums.numberFormats.parseOrDefault(ValueParser.trimNumber(textTransformation), 0);
                            textFormat.put(210, spacing);
                        }
                        int unitStart = textTransformation.indexOf("%");
                        int newValue = 0;
                        // The percent branch runs only when trimNumber yields nothing and a % is
                        // present: a parsed 33 before the % with a base size of 240 gives round(33
                        // * 240 / 100) = 79. Key 200 is written in every case, as 0 when this
                        // branch is skipped.
                        if (!StringUtil.hasText(ValueParser.trimNumber(textTransformation)) && unitStart != -1) {
                            newValue = MathUtil.roundToInt(MathUtil.roundToInt(AlignmentUtil.parseLength(textTransformation.substring(0, unitStart))) * parentFontSize / 100.0);
                        }
                        textFormat.put(200, newValue);
                        break;
                    case 7:
                        // Language and country parts are kept until after the loop because they
                        // arrive as separate attributes in any order.
                        language = textTransformation;
                        break;
                    case 8:
                        country = textTransformation;
                        break;
                    case 9:
                        languageAsian = textTransformation;
                        break;
                    case 10:
                        countryAsian = textTransformation;
                        break;
                    case 11:
                        languageComplex = textTransformation;
                        break;
                    case 12:
                        countryComplex = textTransformation;
                        break;
                    case 13:
                        // The new shading is built from any value already at key 370.
                        BorderSet2 existing = (BorderSet2) textFormat.getAt(370);
                        textFormat.put(370, ValueParser.parseShading(textTransformation, existing));
                        break;
                    case 14:
                        // normal means zero spacing; other values go through toIntUnits.
                        textFormat.put(150, "normal".equals(textTransformation) ? 0 : LengthUnits.toIntUnits(textTransformation));
                        break;
                    case 15:
                        // none sets key 130 to TRUE and true sets it to FALSE; other values leave
                        // it unset.
                        if ("none".equals(textTransformation)) {
                            textFormat.put(130, ColorValue2.TRUE);
                        }
                        if ("true".equals(textTransformation)) {
                            textFormat.put(130, ColorValue2.FALSE);
                        }
                        break;
                    case 16:
                        if ("true".equals(textTransformation)) {
                            textFormat.put(310, 2);
                        }
                        break;
                    case 17:
                        // The % is stripped before parsing, so 80% stores the parsed 80.
                        textFormat.put(290, AlignmentUtil.parseFloatValue(textTransformation.replace("%", "")));
                        break;
                    case 18:
                        // Any shadow other than none sets the flag, whatever its geometry.
                        if (!"none".equals(textTransformation)) {
                            textFormat.put(100, ColorValue2.TRUE);
                        }
                        break;
                    case 19:
                        // Widths other than bold and thick are reported but still kept for the
                        // underline code built after the loop.
                        if (!"bold".equals(textTransformation) && !"thick".equals(textTransformation)) {
                            docReader.reportUnsupportedValue("style:text-properties", "text-underline-width", textTransformation);
                        }
                        underlineWeight = textTransformation;
                        break;
                    case 20:
                        // Style, type and mode are stored raw and interpreted together after the
                        // loop.
                        underlineStyle = textTransformation;
                        break;
                    case 21:
                        underlineType = textTransformation;
                        break;
                    case 22:
                        underlineMode = textTransformation;
                        break;
                    case 23:
                        // font-color means no separate underline color, so key 450 stays unset.
                        if (!"font-color".equals(textTransformation)) {
                            textFormat.put(450, ValueParser.parseColor(textTransformation));
                        }
                        break;
                    case 24:
                        // Only line-height marks compression; the shared layout object is made on
                        // first need and takes the next id from docReader.nestingDepth, which is
                        // then incremented.
                        if ("line-height".equals(reader.getText())) {
                            if (layoutProp == null) {
                                layoutProp = new EastAsianLayout();
                                int nextChildId = docReader.nestingDepth;
                                layoutProp.id = nextChildId;
                                docReader.nestingDepth = nextChildId + 1;
                            }
                            layoutProp.verticalCompress = true;
                        }
                        break;
                    case 25:
                        // A non-integer such as "90.0" is ignored. The % keeps the sign,
                        // so 90 and -270 mark rotated text but 270 does not.
                        int baseline;
                        try {
                            baseline = Integer.parseInt(textTransformation.trim()) % 360;
                        } catch (NumberFormatException e) {
                            break;
                        }
                        // Angles 45 to 179 and -315 to -181 mark the text vertical, reusing the
                        // layout object from text-rotation-scale if one exists.
                        if (baseline >= 45 && baseline < 180 || baseline >= -315 && baseline < -180) {
                            if (layoutProp == null) {
                                layoutProp = new EastAsianLayout();
                                int nextChildId = docReader.nestingDepth;
                                layoutProp.id = nextChildId;
                                docReader.nestingDepth = nextChildId + 1;
                            }
                            layoutProp.vertical = true;
                        }
                        // With no layout object, the angle becomes style.alignment instead: 0 to
                        // 44 and 315 to 359 give 4, 180 to 314 give 5 (200 gives 5), and negative
                        // angles that are not vertical give 0. The second parse cannot fail
                        // because the same text parsed above. A line-height rotation scale read
                        // earlier suppresses this step.
                        if (layoutProp == null) {
                            String token = reader.getText();
                            int _baseline = Integer.parseInt(token.trim()) % 360;
                            int alignment;
                            if (_baseline >= 315 && _baseline < 360 || _baseline >= 0 && _baseline < 45) {
                                alignment = 4;
                            } else if (_baseline >= 45 && _baseline < 135) {
                                alignment = 3;
                            } else {
                                alignment = _baseline >= 135 && _baseline < 315 ? 5 : 0;
                            }
                            baseline = alignment;

                            style.alignment = baseline;
                        }
                        break;
                    case 26:
                        // use-window-font-color sets the style's flag directly, true only for the
                        // exact text true.
                        style.flag = "true".equals(textTransformation);
                        break;
                    case 27:
                        if ("true".equals(textTransformation)) {
                            // Kerning is recorded only for true, as the value 3.
                            textFormat.put(220, 3);
                        }
                        break;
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
                    case 39:
                    case 40:
                    case 41:
                    case 42:
                    case 43:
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
                    case 55:
                    case 56:
                    case 57:
                    case 58:
                    case 59:
                    case 60:
                    case 61:
                    case 62:
                    case 63:
                    case 64:
                    case 65:
                    case 66:
                    case 67:
                    case 68:
                    case 69:
                        // Names at positions 28 to 69 are all reported as unsupported with the
                        // same code; their values are not examined.
                        docReader.reportUnsupportedElement(256, false, "style:text-properties");
                        break;
                    default:
                        // Reached for names absent from propertyNames.
                        docReader.reportUnexpectedTag("style:text-properties", reader.getLocalName());
                        break;
                }
            }
        }
        // The layout object is stored once, after both rotation attributes have been read.
        if (layoutProp != null) {
            textFormat.put(780, layoutProp);
        }
        // Keys 380, 390 and 340 take the plain, Asian and complex locale pairs; an empty language
        // drops its pair, as setRangeValue shows.
        setRangeValue(textFormat, 380, language, country);
        setRangeValue(textFormat, 390, languageAsian, countryAsian);
        setRangeValue(textFormat, 340, languageComplex, countryComplex);
        // An underline code is written only when a style is given, the mode is skip-white-space or
        // the weight is thick.
        if (StringUtil.hasText(underlineStyle) || ("skip-white-space".equals(underlineMode) || "thick".equals(underlineWeight))) {
            boolean isBold = "bold".equals(underlineWeight);
            int underlineValue = 2;
            // Each named code maps to a plain and a bold value; the default case has its own
            // break, so nothing falls into case 102.
            switch (OdfEnums.styleCodes.lookup(underlineStyle)) {
                case 119:
                    // For code 119, bold wins over a double type: bold gives 27, otherwise double
                    // gives 43, otherwise 11.
                    underlineValue = isBold ? 27 : "double".equals(underlineType) ? 43 : 11;
                    break;
                case 120:
                    underlineValue = isBold ? 23 : 7;
                    break;
                case 121:
                    underlineValue = isBold ? 55 : 39;
                    break;
                case 122:
                    underlineValue = isBold ? 25 : 9;
                    break;
                case 123:
                    underlineValue = isBold ? 26 : 10;
                    break;
                default:
                    // skip-white-space with an unmatched style keeps the initial 2.
                    if ("skip-white-space".equals(underlineMode)) {
                        break;
                    } else {
                        // Thick is checked before the type, so thick with a double type still
                        // gives 6; a solid style or single type gives 1, and anything else gives
                        // 0.
                        underlineValue = "thick".equals(underlineWeight) ? 6 : ("double".equals(underlineType) ? 3 : ("solid".equals(underlineStyle) || "single".equals(underlineType) ? 1 : 0));
                        break;
                    }
                case 102:
                    underlineValue = isBold ? 20 : 4;
                    break;
            }
            // Key 140 receives the code chosen above, which is 2 unless a branch changed it.
            textFormat.put(140, underlineValue);
        }
        return textFormat;
    }

    /**
     * Nothing is written when start is empty, so a country without a language is dropped. Example:
     * "en" and "US" are stored as the language id of "en-US".
     */
    public static void setRangeValue(TextFormat format, int id, String start, String end) {
        if (StringUtil.hasText(start)) {
            if (StringUtil.hasText(end)) {
                format.put(id, LocaleTable.parseLanguage(MessageFormatter.format("{0}-{1}", start, end), false));
            } else {
                format.put(id, LocaleTable.parseLanguage(start, false));
            }
        }
    }
}
