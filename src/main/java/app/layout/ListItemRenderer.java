/*
 * Writes list paragraphs as nested HTML ol, ul and li elements with matching CSS. itemStack holds
 * one ListLevel per open list. writeItem compares the paragraph's list level and list id with the
 * top entry, closes lists through popItem, opens them through beginItem, and then starts an li.
 * beginItem writes the list element and its attributes, and for multi-level decimal patterns it
 * adds CSS counter rules to cssSheet. writeItemSpacing writes the label text with shading and a
 * spacer span. The paragraph writer's indentStack gains one entry per li in writeItem and loses it
 * in endItem, so the two must stay paired; endAll closes whatever is still open.
 */
package app.layout;

import app.codec.ArrayUtil;
import app.codec.BitArrays;
import app.codec.DoubleList;
import app.codec.FontResolver;
import app.codec.JsonFormattable;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.ObjectList;
import app.codec.StringUtil;
import app.common.text.StringConcat;
import app.util.BitmapUtils;

import java.util.ArrayList;

/**
 * Renders list items into HTML.
 */
public final class ListItemRenderer extends ElementRenderer {
    /**
     * legacyMode is stored as useCssCounters, which controls the extra -aw- font properties and is
     * passed to the shading writer. The stack starts empty, so currentIndent and currentListId
     * report -1 until the first list opens.
     */
    public ListItemRenderer(HtmlSaveOptions options,
                            StyleWriter writer,
                            ElementTree htmlDocument,
                            BorderWriter borderWriter,
                            FontWriter fontWriter,
                            BackgroundWriter backgroundWriter,
                            CssStyleBuilder cssSheet,
                            NodeListener listener,
                            boolean legacyMode) {
        this.options = options;
        this.writer = writer;
        this.htmlDocument = htmlDocument;
        this.borderWriter = borderWriter;
        this.fontWriter = fontWriter;
        this.backgroundWriter = backgroundWriter;
        this.cssSheet = cssSheet;
        this.itemStack = new ObjectList<>();
        this.nodeListener = listener;
        this.useCssCounters = legacyMode;
    }

    /**
     * Placeholder characters are compared as numbers with the running count, so the first must
     * have code 0, the next code 1 and so on; other characters are skipped. A true result needs at
     * least two placeholders on a level whose index is that of the last placeholder. For example,
     * a text of code 0, '.', code 1, '.' on level 1 returns true, while code 0, '.' on level 0
     * returns false.
     */
    public static boolean isNumberingFormat(LevelProperties l) {
        // Only decimal levels whose placeholders appear in ascending order qualify.
        if (l.getNumberStyle() != 0) return false;
        if (MessageFormatter.areEqual(l.getLevelText(), "")) return false;
        // Check that all substitutions preceding this one are in ascending order.
        int expectedDigit = 0;
        for (int i = 0; i < l.getLevelText().length(); i++)
            if (LevelProperties.isPlaceholder(l.getLevelText().charAt(i)))
                if (l.getLevelText().charAt(i) != expectedDigit)
                    return false; // Out-of-order substitution in the pattern.
                else expectedDigit++;
        // expectedDigit should contain the number of substitutions in the pattern.
        return ((expectedDigit > 1) && (l.getLevelIndex() == (expectedDigit - 1)));
    }

    /**
     * Determines if the specified node needs a symbol font.
     */
    @Override
    public final boolean needsSymbolFont(ElementContext k, Layout l) {
        // Hidden paragraphs never get a symbol font.
        if (k.isHidden()) return false;

        boolean paraInList = false;

        // A paragraph counts as inside an open list only when its level is not deeper than the top
        // list and some open list shares its list id. With an empty stack, currentIndent is -1, so
        // this test fails and paraInList stays false.
        if (l.getListLevelNumber() - this.currentIndent() <= 0) {
            int listId = l.getListId();
            for (int i = this.itemStack.size(); !paraInList && i > 0; i--)
                if (this.itemStack.get(i - 1).marker.getListId() == listId)
                    paraInList = true;
        }

        final Layout format = k.paragraphFormat;
        final ListInfo info = ListInfo.of(k);
        final LevelProperties level = info.getLevel();
        final int outlineLevel = format.getOutlineLevel();

        // 0: heading, 1: plain text, 2: symbol font.
        int returnVal;

        // Outline levels 1 to 6 are treated as headings (code 0) and return false. Levels that
        // isSymbolic reports as symbolic return true without further checks.
        if (outlineLevel > 0 && outlineLevel <= 6) returnVal = 0;
        else if (!level.isSymbolic()) {
            // With CSS list styles, a list restarting at a number other than 1 outside an open
            // list of the same id is treated as plain text, unless its number style is 0x17 or
            // 255.
            if (this.options.useCssListStyles && !paraInList &&
                info.getStartNumber() != 1 &&
                level.getNumberStyle() != 0x17 && level.getNumberStyle() != 255)
                 returnVal = 1;
            else {
                boolean isSymbolFont = false;
                String levelText = level.getLevelText();
                if (!MessageFormatter.areEqual(levelText, "")) {
                    // Character property 230 holds the level's font reference; a null or empty
                    // reference leaves ignFontName null.
                    FontReference symbolFontName =
                            (FontReference) level.getCharProps().get(230);
                    String ignFontName = (symbolFontName == null || symbolFontName.isEmpty())
                            ? null : symbolFontName.getName();
                    switch (levelText.length()) {
                        case 1:
                            final char ch = levelText.charAt(0);
                            // Only these three characters reach the font lookup: 0xF0A7 expects
                            // Wingdings, 0xF0B7 Symbol and 0x6F Courier New. The level counts as a
                            // symbol font only when its font name matches the expected one,
                            // ignoring case.
                            if (ch == 0x6F || ch == 0xF0A7 || ch == 0xF0B7) {
                                String desiredFont;
                                switch (levelText.charAt(0)) {
                                    case 0xF076:
                                    case 0xF0A7:
                                    case 0xF0D8:
                                    case 0xF0FC:
                                        desiredFont = "Wingdings";
                                        break;
                                    case 0xF0A8:
                                    case 0xF0B7:
                                        desiredFont = "Symbol";
                                        break;
                                    case 0x6F:
                                        desiredFont = "Courier New";
                                        break;
                                    default:
                                        desiredFont = null;
                                }
                                isSymbolFont = StringUtil.equalsIgnoreCase(desiredFont, ignFontName);
                            }
                            break;
                        // For number styles 0 to 4, a two-character text qualifies when it is this
                        // level's placeholder followed by '.', such as code 0 then '.' on level 0.
                        case 2:
                            switch (level.getNumberStyle()) {
                                case 0x00:
                                case 0x01:
                                case 0x02:
                                case 0x03:
                                case 0x04:
                                    if (levelText.charAt(0) == level.getLevelIndex() &&
                                            levelText.charAt(1) == '.')
                                        isSymbolFont = true;
                            }
                            break;
                        // Longer texts qualify only while a list is open and the pattern passes
                        // isNumberingFormat.
                        default:
                            if (currentItem() != null) {
                                if (isNumberingFormat(level))
                                    isSymbolFont = true;
                            }
                    }
                }
                returnVal = isSymbolFont ? 2 : 1;
            }
        } else returnVal = 2;

        // Only code 2 yields true; code 1 marks plain text and code 0 a heading.
        return returnVal == 2;
    }

    /**
     * Writes a list item.
     */
    @Override
    public final void writeItem(ElementContext k, Layout l, int i) {
        // When the paragraph is not deeper than the top list, deeper lists are closed until the
        // top level is at most the paragraph's. A different list id then closes one more list and
        // opens a new one. For example, open levels 0, 1 and 2 of one list followed by a level-0
        // paragraph pop two lists and reuse level 0.
        if (l.getListLevelNumber() - this.currentIndent() <= 0) {
            while (this.currentIndent() > l.getListLevelNumber())
                this.popItem();
            if (l.getListId() != this.currentListId()) {
                if (this.currentListId() != -1)
                    this.popItem();
                this.beginItem(k, l);
            }
        }
        // A deeper paragraph, or the first one with an empty stack (indent -1), opens exactly one
        // nested list recorded at the paragraph's level, even when levels are skipped.
        if (l.getListLevelNumber() - this.currentIndent() > 0)
            this.beginItem(k, l);
        this.currentItem();

        // Closes the previous li of this list, if the list has written any, before the new li
        // starts. The itemCount increment below then makes the next call close this li.
        this.endItem();

        ((HtmlElementTree) this.htmlDocument).htmlWriter.startElement("li", 2);
        this.currentItem().itemCount++;

        if (this.nodeListener != null)
            this.nodeListener.onNode(k, l);
        this.writer.writeStyle(k, l.isRightToLeft());

        ParagraphStyleWriter s = ((HtmlElementTree) this.htmlDocument).paragraphWriter;
        // A list has a non-empty counter name only when beginItem generated CSS counters for it;
        // otherwise ListSpacing is told it is a bullet list.
        boolean bulletList = MessageFormatter.areEqual(this.currentItem().counterName, "");
        boolean useCounters = this.useCssCounters;

        s.reset(k);

        CssRuleSet t = s.createRuleSet(k, l, i);
        int indent = IndentCalculator.getIndent(k);
        ListSpacing spacing = ListSpacing.of(k, bulletList);
        ((HtmlElementTree) s.document).htmlWriter.currentElement.tabPosition = spacing.tabPosition;
        // Make the start relative to the enclosing list levels.
        DoubleList indents = s.indentStack;
        for (int index = 0; index < indents.size; index++)
            spacing.setStart(spacing.start - indents.get(index));
        indents.add(spacing.start + spacing.offset);
        spacing.applyTo(t, indent, k.getPageSettings().getScale());

        FontSettings fontSettings = s.fontSettings;
        FontResolver fontResolver = s.fontResolver;
        ListInfo info = ListInfo.of(k);
        CssRuleSet fontRules = new CssRuleSet();
        // The label's font declarations are merged into the li rule without the border properties,
        // and any display declaration is then removed from the merged rule.
        CssFontWriter.write(fontRules, info.getLabelFormat(), 3, 0, fontSettings, fontResolver);
        for (String name : BreakStyles.borderPropertyNames)
            fontRules.declarations.remove(name);
        t.declarations.putAll(fontRules.declarations);
        t.declarations.remove("display");
        LevelProperties level = info.getLevel();
        // Levels for which BreakStyles.isSectionEnd holds (the same test that makes beginItem
        // write ul) get a serif family. In useCssCounters mode, the label font name, weight and
        // level text are also kept in -aw- properties.
        if (BreakStyles.isSectionEnd(level)) {
            t.setFontFamily("serif");
            if (useCounters) {
                t.setString("-aw-font-family", k.getLabel().getFont().getName());
                t.setKeyword("-aw-font-weight", k.getLabel().getFont().isBold() ? "bold" : "normal");
                t.setString("-aw-number-format", level.getLevelText());
            }
        }
        double padding = spacing.padding;
        // Written only for positive padding, with unit code 4.
        if (padding > 0.0)
            t.setLength("-aw-list-padding-sml", padding, 4);
        s.write(t);

        // Writes the spacer after the li start with a penalty marker. spacingPending is cleared
        // here and set again by writeItemSpacing.
        this.writeSpacer(k, ListSpacing.of(k, MessageFormatter.areEqual(this.currentItem().counterName, "")).padding, true);

        this.spacingPending = false;
    }

    /**
     * Writes spacing associated with a list item.
     */
    @Override
    public final void writeItemSpacing(ElementContext k, Layout l, int i, boolean penalise) {
        // Borders are written before the label text. Here bulletList means the paragraph has both
        // labels in different fonts, which differs from the counter-name test in writeItem.
        this.borderWriter.writeBorders(k, l, i, penalise);
        double height = 0.0;
        boolean bulletList = false;
        boolean present = false;
        double heightBottom = 0D;

        if (k.hasNumberLabel() && k.hasBulletLabel()) {
            // Check for symbol font.
            String fr = k.getLabel().getNumberFontName();
            String fg = k.getLabel().getBulletFontName();

            bulletList = !MessageFormatter.areEqual(fr, fg);
        }

        // The bullet label is written for mixed labels or for a bullet alone. Shading comes from
        // the bullet's own shading, else the paragraph's shading, else, for mixed labels, an empty
        // shading flagged true.
        if (bulletList || (k.hasBulletLabel() && !k.hasNumberLabel())) {
            // Check for shading against the list bullet.
            TextFormat textFormat = k.getLabel().getTextFormat(true, 1);
            LineFormat lf = new LineFormat(textFormat, k.getDocument());
            if (k.markFormat.hasBulletShading()) {
                this.backgroundWriter.startShading(true, this.useCssCounters,
                        k.markFormat.getBulletShading().color,
                        k.markFormat.getBulletShading().timestamp,
                        false );
                this.backgroundWriter.writeShading(lf, k.markFormat.getBulletShading().color, bulletList);
            }
            else if (k.paragraphFormat.hasShading()) {
                this.backgroundWriter.startShading(true, this.useCssCounters,
                        k.paragraphFormat.getShading().color,
                        k.paragraphFormat.getShading().timestamp,
                        false);
                this.backgroundWriter.writeShading(lf, k.paragraphFormat.getShading().color, false);
            }
            else if (bulletList) {
                this.backgroundWriter.startShading( true,
                        this.useCssCounters,
                        "",
                        JsonFormattable.MIN_VALUE,
                        true);
                this.backgroundWriter.writeShading(lf, "", true);
            }
            this.writeWithFont(k, lf, k.getLabel().getBulletFontName());
            this.backgroundWriter.endShading();

            ListSpacing listBullet = ListSpacing.ofLabel(k, 0);
            // Negative bullet padding counts as 0. The trailing padding is kept to subtract later
            // for mixed labels.
            height = listBullet.padding >= 0 ? listBullet.padding : 0;
            heightBottom = listBullet.trailingPadding;
            present = true;
        }

        // The number label is written for mixed labels or for a number alone, using text format 9
        // instead of 1, and the height becomes the larger of the two paddings.
        if (bulletList || (!k.hasBulletLabel() && k.hasNumberLabel())) {
            // Check for shading against the list number.
            TextFormat textFormat = k.getLabel().getTextFormat(true, 9);
            LineFormat lf = new LineFormat(textFormat, k.getDocument());
            if (k.markFormat.hasNumberShading()) {
                this.backgroundWriter.startNumberShading(true, this.useCssCounters,
                        k.markFormat.getNumberShading().color,
                        k.markFormat.getNumberShading().timestamp,
                        false);
                this.backgroundWriter.writeNumberShading(lf, k.markFormat.getNumberShading().color, false);
            }
            else if (k.paragraphFormat.hasShading()) {
                this.backgroundWriter.startNumberShading(true, this.useCssCounters,
                        k.paragraphFormat.getShading().color,
                        k.paragraphFormat.getShading().timestamp,
                        false);
                this.backgroundWriter.writeNumberShading(lf, k.paragraphFormat.getShading().color, false);
            }
            else if (bulletList) {
                this.backgroundWriter.startNumberShading(true, this.useCssCounters,
                        "",
                        JsonFormattable.MIN_VALUE,
                        true);
                this.backgroundWriter.writeNumberShading(lf, "", true);
            }
            this.writeWithFont(k, lf, k.getLabel().getNumberFontName());
            this.backgroundWriter.endShading();

            ListSpacing listBullet = ListSpacing.ofLabel(k, 1);
            height = Math.max(height, listBullet.padding);
            present = true;
        }

        // Reached when there is no label, or when both labels share one font. In the shared-font
        // case, only the list's label text is written once with its label format.
        if (!present) {
            // Nothing was written above, so write the label text here.
            if (k.hasNumberLabel()) {
                ListInfo listInfo = ListInfo.of(k);
                this.writeWithFont(k, listInfo.getLabelFormat(), listInfo.getLabelText());
            }
            ListSpacing listBullet = ListSpacing.ofLabel(k, 1);
            height = Math.max(height, listBullet.padding);
        }

        // Example: bullet padding 10 with trailing padding 3 and number padding 8 give max(10, 8)
        // - 3 = 7.
        height -= bulletList ? heightBottom : 0;

        // The spacer is written only when penalise is set, and without the penalty marker.
        if (penalise)
            this.writeSpacer(k, height, false);
        this.spacingPending = true;
    }

    /**
     * Writes a list tag.
     */
    public final void beginItem(ElementContext k, Layout l) {
        final ListInfo info = ListInfo.of(k);
        final LevelProperties level = info.getLevel();

        // BreakStyles.isSectionEnd selects ul; other levels get ol, with a start attribute only
        // for a start other than 1 when CSS list styles are off.
        if (BreakStyles.isSectionEnd(level))
            ((HtmlElementTree) this.htmlDocument).htmlWriter.startElement("ul", 0);
        else {
            ((HtmlElementTree) this.htmlDocument).htmlWriter.startElement("ol", 0);
            int startIndex = info.getStartNumber();
            if (startIndex != 1 && !this.options.useCssListStyles)
                ((HtmlElementTree) this.htmlDocument).htmlWriter.writeAttribute("start", Integer.toString(startIndex));
        }

        // The HTML type attribute is written only when the level is not symbolic and neither CSS
        // list styles nor CSS-only output is in use.
        if (!this.options.useCssListStyles && !level.isSymbolic() && !this.options.isCssOnly()) {
            // Add list style.
            ListStyle listStyle = ListStyle.of(level);
            ((HtmlElementTree) this.htmlDocument).htmlWriter.writeAttribute("type", listStyle.htmlType);
        }

        ListItemMarker listItem = k.getListMarker();
        ListLevel listLevel = new ListLevel(listItem, l.getListLevelNumber());
        // Multi-level numbering is written out with CSS counters.
        if (ListItemRenderer.isNumberingFormat(level)) {
            String listClass, listCounter;
            this.listCounter++;
            listClass = this.cssSheet.prefixedText("awlist" + Integer.toString(this.listCounter));

            listCounter = "awlistcounter" + Integer.toString(this.listCounter);

            // Write out reset list counter of this level.
            CssRuleSet csr = new CssRuleSet();
            int listStartValue = info.getStartNumber();
            DecorationSet resetValues = new DecorationSet();
            BitmapUtils.addItem(resetValues.entries, new FontFamilyValue(listCounter));
            resetValues.entries.size();
            // Resetting to start - 1 makes the first increment show the start. For example, start
            // 5 resets to 4. A start of 1 keeps the default reset.
            if (listStartValue != 1) {
                BitmapUtils.addItem(resetValues.entries, new NumberValue(listStartValue - 1));
                resetValues.entries.size();
            }
            resetValues.getCount();
            csr.setRawProperty("counter-reset", new MathArgument(resetValues));

            // Remove the list bullet.
            csr.setKeyword("list-style-type", "none");

            BitmapUtils.addItem(this.cssSheet.rules,
                    new CssRule(new ExtensionCriterion(
                            listClass), csr));

            ((HtmlElementTree) this.htmlDocument).htmlWriter.writeAttribute("class", listClass);
            // Add CSS class to list item.
            csr = new CssRuleSet();
            csr.setKeyword("counter-increment", listCounter);
            String symbolFormat = info.getLevel().getLevelText();
            String listItemText = info.getLabelText();
            // Retrieve the continuation characters from the list symbol.
            String precedingText = "";
            String followingText = "";
            // Walks back from the end, collecting the text after the last placeholder, then the
            // text between it and the previous placeholder. For example, a level text of code 0,
            // '.', code 1, '.' gives following "." and preceding ".".
            int index = symbolFormat.length() - 1;
            int placeholderIndex = -1;
            // Retrieve following continuation characters.
            while (index >= 0 && !LevelProperties.isPlaceholder(symbolFormat.charAt(index))) {
                placeholderIndex = index - 1;
                followingText = symbolFormat.charAt(index) + followingText;
                index = placeholderIndex;
            }
            // Retrieve preceding continuation characters.
            index = placeholderIndex - 1;
            while (index >= 0 && !LevelProperties.isPlaceholder(symbolFormat.charAt(index))) {
                precedingText = symbolFormat.charAt(index--) + precedingText;
            }
            // Removing the following text, one character for this level's number and the preceding
            // text leaves the enclosing levels' numbers. For the label "1.2." that leaves "1", so
            // the content becomes "1." then the counter then ".".
            listItemText = listItemText.substring(
                    0,
                    listItemText.length() -
                            followingText.length() -
                            1 - precedingText.length() );

            // Replace the old method of displaying bullets with CSS counters.
            DecorationSet contentValues = new DecorationSet();
            BitmapUtils.addItem(contentValues.entries,
                    new StringValue(StringConcat.concat(listItemText, precedingText)));
            contentValues.entries.size();
            DecorationSet counterArgs = new DecorationSet();
            BitmapUtils.addAll(counterArgs.entries, new CssValue[] {new FontFamilyValue(listCounter)});
            BitmapUtils.addItem(contentValues.entries, new FunctionValue("counter", counterArgs));
            contentValues.entries.size();
            if (!MessageFormatter.areEqual(followingText, "")) {
                BitmapUtils.addItem(contentValues.entries, new StringValue(followingText));
                contentValues.entries.size();
            }
            contentValues.getCount();
            csr.setRawProperty("content", new MathArgument(contentValues));

            // The counter-increment and content rule applies to li elements under the list class
            // through a "before" part, so each item shows the generated counter text.
            TypeSelector itemSelector = CssSelectors.element("li");
            CombinatorSelector beforeSelector =
                    new CombinatorSelector(itemSelector, new ListPrefix(1, "before"));
            ArrayList<SelectorPart> parts = new ArrayList<>(1);
            parts.add(new DescendantPart(beforeSelector));
            parts.size();

            BitmapUtils.addItem(
                    this.cssSheet.rules,
                    new CssRule(
                            new CompoundSelector(
                                    new ExtensionCriterion(listClass),
                                    parts), csr));
            // A non-empty counterName marks this list as counter-numbered for writeItem.
            listLevel.counterName = listCounter;
        }
        ParagraphStyleWriter s = ((HtmlElementTree) this.htmlDocument).paragraphWriter;

        double fontSize = k.getLabel().getFont().getSize();
        final Shape listBullet = ListInfo.of(k).getLevel().getPictureBullet();
        String imageUrl = null;
        // A picture bullet is scaled by the label font size divided by the image size in points;
        // for example, a 12-point font and a 24-point image give 0.5. No image is exported for a
        // zero font size. The export settings are created once and reused.
        if (listBullet != null && fontSize > 0) {
            ImageExporter exporter = s.imageExporter;
            if (exporter.settings == null)
                (exporter.settings = exporter.settingsFactory.create()).enabled = true;
            exporter.settings.scale = (float) fontSize / BitmapUtils.toPoints(listBullet.getImageData().getSize());
            ExportedImage image = exporter.writer.export(listBullet, exporter.settings);
            if (image != null)
                imageUrl = image.url;
        }

        // Write out spacing.
        final HtmlSaveOptions options = s.options;
        ListInfo levelInfo = ListInfo.of(k);
        levelInfo.resolve();
        // Margins are zeroed and the left spacing is set to 0 before the spacing built from the
        // paragraph indent is written into the rule.
        CssRuleSet t = new CssRuleSet();
        t.setMargins(0.0, 0.0, 0.0, 0.0);
        SpacingBuilder spacing = new SpacingBuilder();
        spacing.setLeft(0.0);
        spacing.build(IndentCalculator.getIndent(k), k.getPageSettings().getScale()).writeTo(t);

        // An exported image URL takes precedence over list-style-type, which is written only in
        // CSS list-style or CSS-only mode.
        if (StringUtil.hasText(imageUrl))
            t.setUrl("list-style-image", imageUrl);
        else if (options.useCssListStyles ||
                 options.isCssOnly()) {
            // Add list style.
            ListStyle listStyle = ListStyle.of(levelInfo.getLevel());
            t.setKeyword("list-style-type", listStyle.cssType);
        }

        s.write(t);
        // Pushed last, so from here on currentItem, currentIndent and currentListId describe the
        // new list.
        this.itemStack.push(listLevel);
    }

    /**
     * Writes out spacing required at the level of an item.
     */
    public final void writeSpacer(ElementContext k, double spacing, boolean writePenalty) {
        // Non-positive spacing writes nothing, not even the span.
        if (spacing <= 0) return;

        // The spacing is clamped to the range 0 to 1584, scaled and rounded to a character count.
        // For example, spacing 7 gives 7 * 0.6857 + 0.5 = 5.3, so 5; the loop below turns that
        // into four non-breaking spaces plus one ordinary space.
        int fontSize = (int) (MathUtil.clamp(spacing, 0.0, 1584.0) * 0.6857142857142856 + 0.5);

        HtmlWriter w = ((HtmlElementTree) this.htmlDocument).htmlWriter;

        w.startElement("span", 0);

        AttributeSnapshotList csa = new AttributeSnapshotList();
        // The span gets a fixed font of size 7 (unit code 4) in Times New Roman instead of the
        // inherited one.
        csa.put(new CssDeclaration("font", new FontShorthand(
                      null,
                      null,
                      null,
                      new Length(7.0, 4),
                      null,
                      new StringValue("Times New Roman"))));

        // The -aw-import marker is written only with round-trip info, and only for penalty spacers
        // or spans with more than one character.
        if (this.options.exportRoundtripInfo && (writePenalty || fontSize > 1)) {
            CssValue value = writePenalty ? CssValue.IGNORE : CssValue.SPACES;
            csa.put(new CssDeclaration("-aw-import", value, (byte) 0));
        }
        w.writeStyle(csa.snapshot());

        // In right-to-left paragraphs, an empty span with dir="rtl" is written inside the padding
        // span before the spaces.
        if (k.paragraphFormat.isRightToLeft()) {
            // Indicate that the span must be read from right-to-left.
            w.startElement("span", 0);
            w.writeAttribute("dir", "rtl");
            MessageFormatter.areEqual(w.currentElement.tagName, "span");
            w.endElement();
        }
        // The pre-decrement appends count - 1 entities, and the final ordinary space makes up the
        // count.
        while (--fontSize > 0) {
            // Pad with non-breaking spaces.
            w.currentElement.children.append(new RawText("&#xa0;", false));
        }
        w.currentElement.children.append(new MarkupText(" "));
        MessageFormatter.areEqual(w.currentElement.tagName, "span");
        w.endElement();
    }

    /**
     * Writes a segment of text with special handling for fonts that may be symbol fonts.
     */
    public final void writeWithFont(ElementContext k, LineFormat p, String currentFont) {
        // Option 265 carries the page scale into the line format. With symbolFontMode 0, the text
        // is written without any wrapping span.
        p.setOption(265, k.getPageSettings().getScale());
        if (this.options.symbolFontMode == 0)
            this.fontWriter.write(currentFont, p);
        else {
            TextFormat cf = k.markFormat;

            // Text formats of kind 10 count as symbol only when some attribute whose key is not in
            // skippedCodes has a non-default value; all other kinds do. The binary search needs
            // skippedCodes to stay sorted.
            boolean isSymbol = true;
            switch (cf.getKind()) {
                case 10:
                    isSymbol = false;
                    int[] a = ListItemRenderer.skippedCodes;
                    int fc = cf.getCount();
                    for (int i = 0; i < fc && !isSymbol; i++) {
                        isSymbol = (ArrayUtil.searchSortedInts(a,
                                        a.length,
                                        cf.getKey(i)) < 0) &&
                                    !Attributes.isDefault(cf.getValue(i));
                    }
                    break;
            }

            HtmlWriter w = ((HtmlElementTree) this.htmlDocument).htmlWriter;
            // Symbol text is wrapped in a span carrying the font from k.getFontInfo(), closed
            // after the fontWriter output.
            if (isSymbol) {
                w.startElement("span", 0);
                ((HtmlElementTree) this.htmlDocument).paragraphWriter.writeFont(k.getFontInfo(),
                        3, 4, null);
            }
            this.fontWriter.write(currentFont, p);
            if (isSymbol) {
                MessageFormatter.areEqual(w.currentElement.tagName, "span");
                w.endElement();
            }
        }
    }

    /**
     * Returns the id of the list at the top of the stack.
     */
    public final int currentListId() {
        // Returns -1 when no list is open, which writeItem checks before popping for a changed
        // list id.
        if (this.currentItem() != null)
            return this.currentItem().marker.getListId();
        else return -1;
    }

    /**
     * Returns the level number of the list at the top of the stack.
     */
    public final int currentIndent() {
        // Returns -1 for an empty stack, so any paragraph level of 0 or more counts as deeper and
        // opens a list.
        if (this.currentItem() != null)
            return this.currentItem().level;
        else return -1;
    }

    /**
     * Closes the current list item.
     */
    public final void endItem() {
        // Does nothing for a list without items, so the first writeItem of a list closes no li.
        // Otherwise the li is ended, the last indentStack entry pushed by writeItem is removed and
        // its slot is zeroed. Because index equals the new size, no elements are shifted.
        if (this.currentItem() != null && this.currentItem().itemCount > 0) {
            HtmlWriter w = ((HtmlElementTree) this.htmlDocument).htmlWriter;
            MessageFormatter.areEqual(w.currentElement.tagName, "li");
            w.endElement();
            DoubleList spacingStack = ((HtmlElementTree) this.htmlDocument).paragraphWriter.indentStack;
            int index = spacingStack.size - 1;
            BitArrays.checkRange(index, 0, index, "index");
            final int previousIndex = --spacingStack.size;
            if (index < previousIndex)
                BitArrays.copyArrayGeneric(spacingStack.values, index + 1, spacingStack.values, index, previousIndex - index);
            spacingStack.values[spacingStack.size] = 0D;
        }
    }

    @Override
    public final void endAll() {
        // Closes lists innermost first until the stack is empty.
        while (this.itemStack.size() > 0)
            this.popItem();
    }

    /**
     * Returns the list item at the top of the stack.
     */
    public final ListLevel currentItem() {
        if (this.itemStack.size() > 0)
            return this.itemStack.peek();
        else return null;
    }

    /**
     * Pops the top list from the stack.
     */
    public final void popItem() {
        this.currentIndent();

        // The open li is ended first, then the ol or ul element, and only then is the stack entry
        // popped.
        this.endItem();
        ((HtmlElementTree) this.htmlDocument).htmlWriter.endElement();
        this.itemStack.pop();
    }

    /**
     * Number of CSS list counters created so far.
     */
    public int listCounter;

    /**
     * Indicates that list item spacing has been written out.
     */
    public boolean spacingPending;

    /**
     * Represents lists that are currently open.
     */
    public ObjectList<ListLevel> itemStack;

    /**
     * Output options.
     */
    public HtmlSaveOptions options;

    /**
     * Used to write out style information.
     */
    public StyleWriter writer;

    /**
     * Used to write out HTML.
     */
    public ElementTree htmlDocument;

    /**
     * Used to write out borders.
     */
    public BorderWriter borderWriter;

    /**
     * Used to write out fonts.
     */
    public FontWriter fontWriter;

    /**
     * Used to write out background properties.
     */
    public BackgroundWriter backgroundWriter;

    /**
     * Used to write out CSS style rules.
     */
    public CssStyleBuilder cssSheet;

    /**
     * Notified for each written list item.
     */
    public NodeListener nodeListener;

    /**
     * Indicates whether additional -aw- properties are written out.
     */
    public boolean useCssCounters;

    /**
     * Sorted keys that are ignored when checking for symbol content.
     */
    public static int[] skippedCodes = new int[] { 0x1E, 0x28, 0x32 };

}
