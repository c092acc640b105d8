/*
 * Builds annotation nodes that describe the formatting of each style source in the document's
 * current field set, and files them under the node each one belongs to. The constructor walks the
 * style sources, keeps those the display mode admits, and fills a new Annotation either with
 * cloned content (copyContent) or with one block holding a text summary; for paragraph sources
 * that summary spells out style name, character, paragraph and frame attributes. Each annotation
 * is then recorded twice: mapped back to its source entry, and appended to the list of the
 * resolved target node. copyContent clones runs, strips them through clearFormatting, and regroups
 * them into paragraph blocks.
 */
package app.layout;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.calc.TextMathUtils;
import app.docs.layout.text.AppContext;
import app.codec.Color2;
import app.codec.MessageFormatter;
import app.codec.ResourceLoader;
import app.codec.StringUtil;
import common.util.collections.ListUtils;

public final class FormattingDescriber {
    /**
     * Target node to the annotations attached to it, in the order the style sources were walked; a
     * node hit by several sources gets several entries.
     */
    public HashMap<DocumentNode, ArrayList<DocumentNode>> annotationsByNode = new HashMap<>();
    /**
     * Reverse index from each built annotation to the style source entry it was made from.
     */
    public HashMap<Annotation, RevisionEntry> sourcesByAnnotation = new HashMap<>();
    public EditRange document;
    public DisplayOptions properties;

    /**
     * All work happens here, so both maps are complete once construction returns; the document
     * must expose a current field set whose styleSources list is walked in index order.
     */
    public FormattingDescriber(EditRange document2, DisplayOptions shapeProperties) {
        this.document = document2;
        this.properties = shapeProperties;
        for (int i = 0; i < this.document.getFields().current().styleSources.size(); i++) {
            RevisionEntry styleSource = this.document.getFields().current().styleSources.get(i);
            int mode = this.properties.mode;
            // Mode 1 admits only paragraph sources; mode 2 also admits list sources and table
            // sources whose table kind is 1; any other mode admits nothing, so annotation stays
            // null and the source is skipped.
            boolean matches = mode == 1 ? styleSource.paragraph() != null : mode == 2 && (styleSource.paragraph() != null || styleSource.list() != null || (styleSource.table() != null && styleSource.table().kind == 1));
            Annotation annotation = null;
            if (matches) {
                annotation = new Annotation(this.document);
                // Tables, and lists of any kind other than 1, get their content cloned; kind-1
                // lists get one empty block; everything else gets one block with a text summary.
                if (styleSource.table() != null) {
                    copyContent(styleSource, annotation);
                } else if (styleSource.list() != null) {
                    if (styleSource.list().kind == 1) {
                        annotation.insertChildAt(new ElementContext(this.document), annotation.lastChild, true);
                    } else {
                        copyContent(styleSource, annotation);
                    }
                } else {
                    styleSource.paragraph();
                    annotation.insertChildAt(new ElementContext(this.document), annotation.lastChild, true);
                    // The block just inserted at the end is where the summary text lands after all
                    // branches below have chosen str.
                    ParentNode block = annotation.getFirstContainerChild();
                    String str;
                    // A source made of exactly one node of type 5 is summarised by the fixed word
                    // instead of its attributes.
                    if (styleSource.nodes.size() == 1 && styleSource.nodes.get(0).getNodeType() == 5) {
                        str = "Table";
                    } else if (styleSource.paragraph() != null) {
                        ParagraphCopy paragraph = styleSource.paragraph();
                        // Style names, theme fonts and list definitions are looked up in the
                        // document that owns the source node, not in this.document.
                        BaseDocument sourceDocument = styleSource.source().getDocument();
                        HashMap<Color2, String> hashMap = FormatDescriptions.colorNames;
                        StringBuilder sb = new StringBuilder();
                        AttributeMap attributess = paragraph.attributes;
                        // Description order is fixed: style name first, then character formatting
                        // (sb2), then paragraph formatting (sb5), then position and size (sb13),
                        // each appended to sb as one piece.
                        if (attributess.has(1000)) {
                            FormatDescriptions.append(sb, sourceDocument.styles.findById((Integer) attributess.get(1000), false).name);
                        }
                        StringBuilder sb2 = new StringBuilder();
                        StringBuilder sb3 = new StringBuilder();
                        if (attributess.has(230)) {
                            // Attribute 230 must hold a FontReference; any other type fails the cast.
                            FontReference fontRef = (FontReference) attributess.get(230);
                            String fontName = FontReference.fontNameOrDefault(fontRef, sourceDocument.getTheme());
                            if (fontRef.isIdDefined()) {
                                // The mask keeps the third byte of the id: an id of 0x010002 masks
                                // to 0x010000, which equals 65536, so it reads "+Headings"; any
                                // other third byte reads "+Body".
                                fontName = MessageFormatter.format((fontRef.getFontId() & 0xff0000) == 65536 ? "+Headings ({0})" : "+Body ({0})", fontName);
                            }
                            // When attribute 270 is also present the main font is marked as the
                            // default, and 270 itself is described again further down as the
                            // complex script font.
                            if (attributess.has(270)) {
                                fontName = MessageFormatter.format("(Default) {0}", fontName);
                            }
                            FormatDescriptions.append(sb3, fontName);
                        }
                        if (attributess.has(190)) {
                            // The stored size is passed to formatDivided with divisor 2 before
                            // being shown in points.
                            FormatDescriptions.append(sb3, MessageFormatter.format("{0} pt", TextMathUtils.formatDivided((Integer) attributess.get(190), 2)));
                        }
                        FormatDescriptions.appendFlag(sb3, attributess, 60, "Bold");
                        FormatDescriptions.appendFlag(sb3, attributess, 70, "Italic");
                        if (sb3.length() > 0) {
                            FormatDescriptions.append(sb2, MessageFormatter.format("Font: {0}", sb3));
                        }
                        if (attributess.has(140)) {
                            int intValue = (Integer) attributess.get(140);
                            // Codes map as 1 Underline, 43 Wave double, 3 Double, 4 Dotted, 6
                            // Thick, 7 Dashed, 9 Dot-dash, 10 Dot-dot-dash, 11 Wave; any other
                            // code appends an empty string.
                            FormatDescriptions.append(sb2, intValue != 1 ? intValue != 43 ? intValue != 3 ? intValue != 4 ? intValue != 6 ? intValue != 7 ? intValue != 9 ? intValue != 10 ? intValue != 11 ? "" : "Wave underline" : "Dot-dot-dash underline" : "Dot-dash underline" : "Dashed underline" : "Thick underline" : "Dotted underline" : "Double underline" : "Wave double underline" : "Underline");
                        }
                        if (attributess.has(450)) {
                            // The color is described from the color attribute together with a
                            // companion attribute, 521 here and 500 for the font color below.
                            FormatDescriptions.append(sb2, MessageFormatter.format("Underline color: {0}", FormatDescriptions.describeColor(attributess.get(450), attributess.get(521))));
                        }
                        if (attributess.has(160)) {
                            FormatDescriptions.append(sb2, MessageFormatter.format("Font color: {0}", FormatDescriptions.describeColor(attributess.get(160), attributess.get(500))));
                        }
                        // sb3 is cleared so the complex script font group starts empty and does
                        // not repeat the main font text.
                        sb3.setLength(0);
                        if (attributess.has(270)) {
                            FontReference fontRef2 = (FontReference) attributess.get(270);
                            String fontName2 = FontReference.fontNameOrDefault(fontRef2, sourceDocument.getTheme());
                            if (fontRef2.isIdDefined()) {
                                fontName2 = MessageFormatter.format((fontRef2.getFontId() & 0xff0000) == 65536 ? "+Headings ({0})" : "+Body ({0})", fontName2);
                            }
                            FormatDescriptions.append(sb3, fontName2);
                        }
                        if (attributess.has(350)) {
                            FormatDescriptions.append(sb3, MessageFormatter.format("{0} pt", TextMathUtils.formatDivided((Integer) attributess.get(350), 2)));
                        }
                        FormatDescriptions.appendFlag(sb3, attributess, 250, "Bold");
                        FormatDescriptions.appendFlag(sb3, attributess, 260, "Italic");
                        if (sb3.length() > 0) {
                            FormatDescriptions.append(sb2, MessageFormatter.format("Complex Script Font: {0}", sb3));
                        }
                        FormatDescriptions.appendFlag(sb2, attributess, 80, "Strikethrough");
                        FormatDescriptions.appendFlag(sb2, attributess, 300, "Double strikethrough");
                        if (attributess.has(210)) {
                            int intValue2 = (Integer) attributess.get(210);
                            // 0 reads Baseline, 1 Superscript, 2 Subscript; any other value
                            // appends an empty string.
                            FormatDescriptions.append(sb2, intValue2 != 0 ? intValue2 != 1 ? intValue2 != 2 ? "" : "Subscript" : "Superscript" : "Baseline");
                        }
                        FormatDescriptions.appendFlag(sb2, attributess, 110, "Small caps");
                        if (attributess.has(290)) {
                            FormatDescriptions.append(sb2, MessageFormatter.format("Character scale: {0}%", (Integer) attributess.get(290)));
                        }
                        if (attributess.has(150)) {
                            // Spacing uses divisor 20, unlike the size, raise and kern values,
                            // which use divisor 2.
                            FormatDescriptions.append(sb2, MessageFormatter.format("Expanded by {0} pt", TextMathUtils.formatDivided((Integer) attributess.get(150), 20)));
                        }
                        if (attributess.has(200)) {
                            FormatDescriptions.append(sb2, MessageFormatter.format("Raised by {0} pt", TextMathUtils.formatDivided((Integer) attributess.get(200), 2)));
                        }
                        if (attributess.has(220)) {
                            FormatDescriptions.append(sb2, MessageFormatter.format("Kern at {0} pt", TextMathUtils.formatDivided((Integer) attributess.get(220), 2)));
                        }
                        if (attributess.has(360)) {
                            FormatDescriptions.append(sb2, MessageFormatter.format("Border: {0}", FormatDescriptions.describeBorder("", (BorderLine) attributess.get(360))));
                        }
                        if (attributess.has(20)) {
                            FormatDescriptions.append(sb2, "Highlight");
                        }
                        // Text effect flags 825, 810, 820, 830 and 840 are gathered into one "Text
                        // ..." entry, appended only if at least one is present.
                        StringBuilder sb4 = new StringBuilder();
                        if (attributess.has(825)) {
                            FormatDescriptions.append(sb4, "Outline");
                        }
                        if (attributess.has(810)) {
                            FormatDescriptions.append(sb4, "Glow");
                        }
                        if (attributess.has(820)) {
                            FormatDescriptions.append(sb4, "Reflection");
                        }
                        if (attributess.has(830)) {
                            FormatDescriptions.append(sb4, "Fill");
                        }
                        if (attributess.has(840)) {
                            FormatDescriptions.append(sb4, "Bevel");
                        }
                        if (sb4.length() > 0) {
                            FormatDescriptions.append(sb2, MessageFormatter.format("Text {0}", sb4));
                        }
                        // The whole character group goes in as one piece, so an empty sb2 is what
                        // reaches sb when no character attribute is set.
                        FormatDescriptions.append(sb, sb2.toString());
                        StringBuilder sb5 = new StringBuilder();
                        if (attributess.has(1020)) {
                            int intValue3 = (Integer) attributess.get(1020);
                            // 0 Left, 1 Centered, 2 Right; any other alignment code shows "?".
                            FormatDescriptions.append(sb5, intValue3 != 0 ? intValue3 != 1 ? intValue3 != 2 ? "?" : "Right" : "Centered" : "Left");
                        }
                        StringBuilder sb6 = new StringBuilder();
                        if (attributess.has(1160)) {
                            int leftIndent = (Integer) attributess.get(1160);
                            // The shown left indent adds the first line offset, read through
                            // resolve without a has check: left 720 with first line -360 passes
                            // 360 to formatCm.
                            FormatDescriptions.append(sb6, MessageFormatter.format("Left: {0} cm", FormatDescriptions.formatCm(((Integer) attributess.resolve(1170)).intValue() + leftIndent)));
                        }
                        if (attributess.has(1150)) {
                            FormatDescriptions.append(sb6, MessageFormatter.format("Right: {0} cm", TextMathUtils.toCentimeters((Integer) attributess.get(1150))));
                        }
                        if (attributess.has(1170)) {
                            int firstLine = (Integer) attributess.get(1170);
                            // A zero first line offset is omitted; positive reads "First Line",
                            // negative reads "Hanging" with the sign dropped, so -360 shows as
                            // Hanging at formatCm(360).
                            if (firstLine != 0) {
                                Object[] firstLineArgs = new Object[2];
                                firstLineArgs[0] = firstLine > 0 ? "First Line" : "Hanging";
                                firstLineArgs[1] = FormatDescriptions.formatCm(Math.abs(firstLine));
                                FormatDescriptions.append(sb6, MessageFormatter.format("{0}: {1} cm", firstLineArgs));
                            }
                        }
                        String sb7 = sb6.toString();
                        // The Indent group is added only when at least one of the three indent
                        // parts produced text.
                        if (StringUtil.hasText(sb7)) {
                            FormatDescriptions.append(sb5, MessageFormatter.format("Indent: {0}", sb7));
                        }
                        if (attributess.has(1120)) {
                            String numbering = "No bullets or numbering";
                            int intValue4 = (Integer) attributess.get(1120);
                            // The level is resolved rather than read directly and is shown
                            // one-based, so level 0 prints as "Level: 1".
                            int intValue5 = (Integer) attributess.resolve(1110);
                            // A list id of 0 keeps the "No bullets or numbering" text; any other
                            // id looks up the list and the definition of that level.
                            if (intValue4 != 0) {
                                LevelProperties level = sourceDocument.lists.getListForId(intValue4).getDefinition().getBorders().levelAt(intValue5);
                                int intValue6 = (Integer) level.getParagraphAttributes().resolve(1160);
                                // Aligned at is the level's left indent plus its first line
                                // offset, both resolved from the level's paragraph attributes: 720
                                // plus -360 gives 360.
                                int alignedAt = ((Integer) level.getParagraphAttributes().resolve(1170)).intValue() + intValue6;
                                StringBuilder sb8 = new StringBuilder();
                                String part = MessageFormatter.format("Numbered + Level: {0} + ", Integer.valueOf(intValue5 + 1));
                                if (part != null) {
                                    sb8.append(part);
                                }
                                Object[] styleArgs = new Object[1];
                                int format = level.getNumberFormat();
                                // Format 0 reads "1, 2, 3, ...", 1 reads "I, II, III, ...", 23
                                // reads Bullet; other formats leave the style text empty.
                                styleArgs[0] = format != 0 ? format != 1 ? format != 23 ? "" : "Bullet" : "I, II, III, ..." : "1, 2, 3, ...";
                                String part2 = MessageFormatter.format("Numbering Style: {0} + ", styleArgs);
                                if (part2 != null) {
                                    sb8.append(part2);
                                }
                                String part3 = MessageFormatter.format("Aligned at: {0} cm + ", FormatDescriptions.formatCm(alignedAt));
                                if (part3 != null) {
                                    sb8.append(part3);
                                }
                                // "Tab after" is written only when the level defines exactly one
                                // tab stop; none or several leave it out.
                                if (level.getParagraphAttributes().getTabStops() != null && level.getParagraphAttributes().getTabStops().tabStops.count == 1) {
                                    String part4 = MessageFormatter.format("Tab after: {0} cm + ", FormatDescriptions.formatCm(level.getParagraphAttributes().getTabStops().getTabStop(0).position));
                                    if (part4 != null) {
                                        sb8.append(part4);
                                    }
                                }
                                // Unlike Aligned at, Indent at uses the level's left indent alone,
                                // without the first line offset.
                                String part5 = MessageFormatter.format("Indent at: {0} cm", TextMathUtils.toCentimeters((Integer) level.getParagraphAttributes().resolve(1160)));
                                if (part5 != null) {
                                    sb8.append(part5);
                                }
                                numbering = sb8.toString();
                            }
                            FormatDescriptions.append(sb5, numbering);
                        }
                        StringBuilder sb9 = new StringBuilder();
                        if (attributess.has(1140)) {
                            TabStopList tabStopList = (TabStopList) attributess.get(1140);
                            for (int i4 = 0; i4 < tabStopList.tabStops.count; i4++) {
                                TabStop tabStop = tabStopList.getTabStop(i4);
                                String tabText;
                                // A cleared stop reads "Not at"; otherwise alignment 2 reads
                                // Right, 6 reads List, and every other alignment reads Left.
                                if (tabStop.isCleared()) {
                                    tabText = MessageFormatter.format("Not at {0} cm", FormatDescriptions.formatCm(tabStop.position));
                                } else {
                                    Object[] tabArgs = new Object[2];
                                    tabArgs[0] = FormatDescriptions.formatCm(tabStop.position);
                                    if (tabStop.alignment != 2) {
                                        tabArgs[1] = tabStop.alignment != 6 ? "Left" : "List";
                                    } else {
                                        tabArgs[1] = "Right";
                                    }
                                    tabText = MessageFormatter.format("{0} cm, {1}", tabArgs);
                                }
                                FormatDescriptions.append(sb9, tabText);
                            }
                            if (sb9.length() > 0) {
                                FormatDescriptions.append(sb5, MessageFormatter.format("Tab stops: {0}", sb9));
                            }
                        }
                        // sb9 is reused for spacing and later for borders, so each reuse starts by
                        // clearing it; skipping this would copy tab text into the next group.
                        sb9.setLength(0);
                        if (attributess.has(1200)) {
                            // Before and after spacing both use divisor 20.
                            FormatDescriptions.append(sb9, MessageFormatter.format("Before: {0} pt", TextMathUtils.formatDivided((Integer) attributess.get(1200), 20)));
                        }
                        if (attributess.has(1220)) {
                            FormatDescriptions.append(sb9, MessageFormatter.format("After: {0} pt", TextMathUtils.formatDivided((Integer) attributess.get(1220), 20)));
                        }
                        if (sb9.length() > 0) {
                            FormatDescriptions.append(sb5, MessageFormatter.format("Space {0}", sb9));
                        }
                        if (attributess.has(1650)) {
                            Object[] spacingArgs = new Object[1];
                            LineSpacing lineSpacing = (LineSpacing) attributess.get(1650);
                            int rule = lineSpacing.rule;
                            // Rule 2 is a multiple of single spacing measured in 240ths: 240 reads
                            // Single, 480 Double, 360 gives 1.5 lines. Rule 1 reads Exactly and
                            // any other rule At least, both with value/20 points, so 240 gives
                            // 12.0.
                            if (rule != 2) {
                                String ruleName;
                                if (rule == 1) {
                                    ruleName = "Exactly";
                                } else {
                                    ruleName = "At least";
                                }
                                spacingArgs[0] = MessageFormatter.format("{0} {1} pt", ruleName, Double.valueOf(((double) lineSpacing.value) / 20.0d));
                            } else {
                                int value = lineSpacing.value;
                                spacingArgs[0] = value == 240 ? "Single" : value == 480 ? "Double" : MessageFormatter.format("{0} lines", Double.valueOf(((double) value) / 240.0d));
                            }
                            FormatDescriptions.append(sb5, MessageFormatter.format("Line spacing: {0}", spacingArgs));
                        }
                        // Each toggle names an attribute id with the text for its on and off
                        // states; appendToggle decides which text, if any, is added.
                        FormatDescriptions.appendToggle(sb5, attributess, 1270, "Automatically adjust right indent when grid is defined", "Don't automatically adjust right indent when grid is defined");
                        FormatDescriptions.appendToggle(sb5, attributess, 1022, "Don't add space between paragraphs of the same style", "Add space between paragraphs of the same style");
                        FormatDescriptions.appendToggle(sb5, attributess, 1470, "Widow/orphan control", "No widow/orphan control");
                        FormatDescriptions.appendToggle(sb5, attributess, 1060, "Page break before", "No page break before");
                        FormatDescriptions.appendToggle(sb5, attributess, 1050, "Keep with next", "Don't keep with next");
                        FormatDescriptions.appendToggle(sb5, attributess, 1040, "Keep lines together", "Don't keep lines together");
                        FormatDescriptions.appendToggle(sb5, attributess, 1130, "Suppress line numbers", "Don't suppress line numbers");
                        FormatDescriptions.appendToggle(sb5, attributess, 1410, "Don't hyphenate", "Hyphenate");
                        FormatDescriptions.appendToggle(sb5, attributess, 1070, "Use Asian rules to control first and last character", "Don't use Asian rules to control first and last character");
                        FormatDescriptions.appendToggle(sb5, attributess, 1080, "Don't allow text to wrap in the middle of a word", "Allow text to wrap in the middle of a word");
                        FormatDescriptions.appendToggle(sb5, attributess, 1090, "Allow hanging punctuation", "Don't allow hanging punctuation");
                        FormatDescriptions.appendToggle(sb5, attributess, 1240, "Adjust space between Latin and Asian text", "Don't adjust space between Latin and Asian text");
                        FormatDescriptions.appendToggle(sb5, attributess, 1250, "Adjust space between Asian text and numbers", "Don't adjust space between Asian text and numbers");
                        FormatDescriptions.appendToggle(sb5, attributess, 1260, "Snap to grid", "Don't snap to grid");
                        FormatDescriptions.appendToggle(sb5, attributess, 1145, "Don't swap indents on facing pages", "Not Don't swap indents on facing pages");
                        FormatDescriptions.appendToggle(sb5, attributess, 1100, "Compress initial punctuation", "Don't compress initial punctuation");
                        sb9.setLength(0);
                        // The border group is built if any of the six border attributes exists;
                        // the ones not set come back from get and are still passed to
                        // describeBorder.
                        if (attributess.has(1360) || attributess.has(1380) || attributess.has(1350) || attributess.has(1400) || attributess.has(1390) || attributess.has(1370)) {
                            StringBuilder sb11 = new StringBuilder();
                            BorderLine cellBorder = (BorderLine) attributess.get(1390);
                            BorderLine cellBorder2 = (BorderLine) attributess.get(1400);
                            // Between and Bar borders are always written before the side borders.
                            FormatDescriptions.append(sb11, FormatDescriptions.describeBorder("Between", cellBorder));
                            FormatDescriptions.append(sb11, FormatDescriptions.describeBorder("Bar", cellBorder2));
                            BorderLine cellBorder3 = (BorderLine) attributess.get(1360);
                            BorderLine cellBorder4 = (BorderLine) attributess.get(1380);
                            BorderLine cellBorder5 = (BorderLine) attributess.get(1350);
                            BorderLine cellBorder6 = (BorderLine) attributess.get(1370);
                            String borderText;
                            // all four sides equal are described as a single box
                            if (cellBorder3 != null && FormatDescriptions.sameBorder(cellBorder3, cellBorder4) && FormatDescriptions.sameBorder(cellBorder3, cellBorder5) && FormatDescriptions.sameBorder(cellBorder3, cellBorder6)) {
                                borderText = FormatDescriptions.describeBorder("Box", cellBorder3);
                            } else {
                                FormatDescriptions.append(sb11, FormatDescriptions.describeBorder("Top", cellBorder5));
                                FormatDescriptions.append(sb11, FormatDescriptions.describeBorder("Bottom", cellBorder6));
                                FormatDescriptions.append(sb11, FormatDescriptions.describeBorder("Left", cellBorder3));
                                borderText = FormatDescriptions.describeBorder("Right", cellBorder4);
                            }
                            FormatDescriptions.append(sb11, borderText);
                            FormatDescriptions.append(sb9, sb11.toString());
                        }
                        if (sb9.length() > 0) {
                            FormatDescriptions.append(sb5, MessageFormatter.format("Border: {0}", sb9));
                        }
                        if (attributess.has(1460)) {
                            LayoutSettings cellStyle = (LayoutSettings) attributess.get(1460);
                            StringBuilder sb12 = new StringBuilder();
                            // Pattern 1 shows only the foreground color, pattern 0 only the
                            // background color, and any other pattern shows both with their theme
                            // values.
                            FormatDescriptions.append(sb12, cellStyle.getShadingPattern() == 1
                                    ? MessageFormatter.format("Pattern: {0} ({1})", FormatDescriptions.describePattern(cellStyle.getShadingPattern()), FormatDescriptions.describeColor(cellStyle.getForegroundColor(), cellStyle.foregroundTheme))
                                    : cellStyle.getShadingPattern() == 0
                                    ? MessageFormatter.format("Pattern: {0} ({1})", FormatDescriptions.describePattern(cellStyle.getShadingPattern()), FormatDescriptions.describeColor(cellStyle.getBackgroundColor(), cellStyle.backgroundTheme))
                                    : MessageFormatter.format("Pattern: {0} ({1} Foreground, {2} Background)", FormatDescriptions.describePattern(cellStyle.getShadingPattern()), FormatDescriptions.describeColor(cellStyle.getForegroundColor(), cellStyle.foregroundTheme), FormatDescriptions.describeColor(cellStyle.getBackgroundColor(), cellStyle.backgroundTheme)));
                            FormatDescriptions.append(sb5, sb12.toString());
                        }
                        FormatDescriptions.append(sb, sb5.toString());
                        // Left, right, top, bottom, width and height attributes form the last
                        // group, each converted with toCentimeters.
                        StringBuilder sb13 = new StringBuilder();
                        if (attributess.has(2280)) {
                            FormatDescriptions.append(sb13, MessageFormatter.format("Left: {0} cm", TextMathUtils.toCentimeters((Integer) attributess.get(2280))));
                        }
                        if (attributess.has(2290)) {
                            FormatDescriptions.append(sb13, MessageFormatter.format("Right: {0} cm", TextMathUtils.toCentimeters((Integer) attributess.get(2290))));
                        }
                        if (attributess.has(2300)) {
                            FormatDescriptions.append(sb13, MessageFormatter.format("Top: {0} cm", TextMathUtils.toCentimeters((Integer) attributess.get(2300))));
                        }
                        if (attributess.has(2310)) {
                            FormatDescriptions.append(sb13, MessageFormatter.format("Bottom: {0} cm", TextMathUtils.toCentimeters((Integer) attributess.get(2310))));
                        }
                        if (attributess.has(2260)) {
                            FormatDescriptions.append(sb13, MessageFormatter.format("Width: {0} cm", TextMathUtils.toCentimeters((Integer) attributess.get(2260))));
                        }
                        if (attributess.has(2270)) {
                            FormatDescriptions.append(sb13, MessageFormatter.format("Height: {0} cm", TextMathUtils.toCentimeters((Integer) attributess.get(2270))));
                        }
                        FormatDescriptions.append(sb, sb13.toString());
                        str = sb.toString();
                    } else {
                        // Sources that are neither a lone type-5 node nor a paragraph are
                        // summarised by concatenating the text of their children; children
                        // returning null text add nothing.
                        StringBuilder sb14 = new StringBuilder();
                        for (DocumentNode child : styleSource.children()) {
                            String text;
                            if (child.isComposite()) {
                                text = ((ParentNode) child).getText();
                            } else {
                                text = child.getText();
                            }
                            if (text != null) {
                                sb14.append(text);
                            }
                        }
                        str = sb14.toString();
                    }
                    // The chosen text is appended as the last child of the block created for this
                    // source.
                    block.insertChildAt(new TextChunk(this.document, str), block.lastChild, true);
                }
            }
            if (annotation != null) {
                // Recorded before the target is resolved, so every built annotation has a source
                // entry even if its target node is shared with others.
                this.sourcesByAnnotation.put(annotation, styleSource);
                // attach the annotation to the node the style applies to
                DocumentNode source = styleSource.source();
                // Node type 1 resolves to the first child of the body's last block, type 2 to the
                // first child of the shape's last block, and type 8 to its linked node only when
                // the entry is flagged and a link exists; every other type keeps the source node
                // itself.
                switch (source.getNodeType()) {
                    case 1:
                        source = ((EditRange) source).getBody().lastBlock().firstChild;
                        break;
                    case 2:
                        source = ((ShapeContainer) source).lastBlock().firstChild;
                        break;
                    case 8:
                        if (styleSource.isFlagged()) {
                            DocumentNode linked = ((ElementContext) source).getLinkedNode();
                            if (linked != null) {
                                source = linked;
                            }
                        }
                        break;
                }
                // The first annotation for a node starts a new list; later ones are appended,
                // keeping walk order.
                if (!this.annotationsByNode.containsKey(source)) {
                    ArrayList<DocumentNode> arrayList = new ArrayList<>();
                    arrayList.add(annotation);
                    arrayList.size();
                    this.annotationsByNode.put(source, arrayList);
                } else {
                    ListUtils.add(this.annotationsByNode.get(source), annotation);
                }
            }
        }
    }

    /**
     * Clones the source's children into the annotation, grouping runs under paragraph blocks; runs
     * with no block yet are held in a pending container until a paragraph node or the end of the
     * walk gives them one.
     */
    public final void copyContent(RevisionEntry styleSource, Annotation annotation) {
        ParentNode target = annotation.getLastContainerChild();
        // collects runs that have no block to go into yet
        ParentNode cellNode = new ElementContext(document);
        for (DocumentNode next : styleSource.children()) {
            // Position kind 6 nodes are handled as runs: they go into the current target, or into
            // the pending container when there is none.
            if (next.getPositionKind() == 6) {
                if (target == null) {
                    target = cellNode;
                }
                // A type-18 shape that cannot be displayed is replaced by a text chunk carrying
                // the localised object label, or "<object>" when no label is found.
                if (next.getNodeType() == 18 && !((ContainerShape) next).isDisplayable()) {
                    String label = ResourceLoader.getString(StringKeys.objectLabel, AppContext.getContext());
                    next = new TextChunk(next.getRootDocument(), label == null ? "<object>" : label);
                }
                DocumentNode copy = next.cloneNode(true);
                // The clone is cast to RunNode to strip its attributes, so every node reaching
                // this point must clone to a RunNode.
                clearFormatting(((RunNode) copy).getAttributes());
                target.appendChild(copy);
                continue;
            }
            if (next.getNodeType() == 8) {
                // A shallow clone keeps the paragraph node's own settings without its children;
                // the pending runs before it are moved in next.
                ElementContext cellNode2 = (ElementContext) ((ElementContext) next).cloneNode(false);
                clearFormatting(cellNode2.paragraphFormat);
                annotation.insertChildAt(cellNode2, annotation.lastChild, true);
                while (cellNode.hasChildren()) {
                    cellNode2.appendChild(cellNode.firstChild);
                }
                // Clearing target sends the runs that follow into the pending container, to be
                // claimed by the next paragraph node or by the final block.
                target = null;
                continue;
            }
            next.getNodeType();
        }
        // Runs left pending after the last paragraph node get a fresh block at the end of the
        // annotation, so none are dropped.
        if (cellNode.hasChildren()) {
            annotation.insertChildAt(new ElementContext(document), annotation.lastChild, true);
            while (cellNode.hasChildren()) {
                annotation.getLastContainerChild().appendChild(cellNode.firstChild);
            }
        }
    }

    /**
     * Removes five fixed attribute ids from the given map; used on cloned runs and paragraph
     * formats so the copies lose those settings.
     */
    public static void clearFormatting(AttributeMap attributes) {
        attributes.remove(12);
        attributes.remove(10010);
        attributes.remove(14);
        attributes.remove(15);
        attributes.remove(13);
    }
}
