package app.layout;

import app.codec.AlignmentUtil;
import app.codec.BitmapImage;
import app.codec.ByteAccumulator;
import app.codec.CharUtil;
import app.codec.Color2;
import app.codec.FontMetricsCache;
import app.codec.ImageDrawer;
import app.codec.ImageSource;
import app.codec.Matrix2;
import app.codec.PixelBuffer;
import app.codec.PngEncoder;
import app.codec.Rect2;
import app.codec.StringUtil;
import app.codec.TabAlignments;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class LabelUtil {

    /**
     * Writes w:docPr in a fixed element order, so moving a call moves its element in the output.
     * Values equal to the constant they are compared with produce no element.
     */
    public static void writeSettings(WriteContext ctx) {
        EditContext editCtx = ctx.editCtx;
        DocumentSettings settings = editCtx.settings;
        Rule rule = ctx.rule;

        rule.startTag("w:docPr");

        // View settings
        int viewMode = editCtx.settings.viewSettings.viewMode;
        TabAlignments tabAlignments = Fill.protectionTypes;
        // View modes 3, 4 and 5 have their own names; every other value is written as print.
        String viewVal =
                viewMode == 3 ? "master-pages" :
                        viewMode == 4 ? "normal" :
                                viewMode == 5 ? "web" : "print";
        rule.writeAttr("w:view", viewVal);

        ViewSettings view = editCtx.settings.viewSettings;
        rule.startTag("w:zoom");
        int zoomValue = view.zoom;
        // w:val is left out for zoom 0, but w:percent is always written.
        if (zoomValue != 0) {
            rule.writeVal("w:val", Fill.zoomTypes.nameFor(zoomValue, "none"));
        }
        rule.writeIntAttr("w:percent", view.percent);
        rule.endTag(false);

        rule.writeBoolAttr("w:hideSpellingErrors", settings.hideSpellingErrors);
        rule.writeBoolAttr("w:hideGrammaticalErrors", settings.hideGrammaticalErrors);
        rule.writeBoolAttr("w:removePersonalInformation", settings.removePersonalInformation);
        rule.writeBoolAttr("w:dontDisplayPageBoundaries", editCtx.settings.viewSettings.dontDisplayPageBoundaries);
        rule.writeBoolAttr("w:displayBackgroundShape", editCtx.settings.viewSettings.displayBackgroundShape);
        rule.writeBoolAttr("w:printFormsData", settings.printFormsData);
        rule.writeBoolAttr("w:embedTrueTypeFonts", settings.embedTrueTypeFonts);
        rule.writeBoolAttr("w:saveSubsetFonts", settings.saveSubsetFonts);
        rule.writeBoolAttr("w:saveFormsData", settings.saveFormsData);
        rule.writeBoolAttr("w:mirrorMargins", settings.bookFoldMode == 1);
        rule.writeBoolAttr("w:alignBordersAndEdges", settings.alignBordersAndEdges);
        rule.writeBoolAttr("w:bordersDontSurroundHeader", settings.bordersDontSurroundHeader);
        rule.writeBoolAttr("w:bordersDontSurroundFooter", settings.bordersDontSurroundFooter);
        rule.writeBoolAttr("w:gutterAtTop", settings.gutterAtTop);

        // Only the clean state is written; any other state passes an empty value. The closing tag
        // is written only when writeOptionalAttrs reports that it opened the element.
        boolean spellingNotClean = settings.proofStateSpelling != 1;
        boolean grammarNotClean = settings.proofStateGrammar != 1;
        if (rule.writeOptionalAttrs("w:proofState", "w:spelling", spellingNotClean ? "" : "clean",
                "w:grammar", grammarNotClean ? "" : "clean")) {
            rule.endTag(false);
        }

        rule.writeBoolAttr("w:formsDesign", editCtx.settings.viewSettings.formsDesign);
        rule.writeRefAttr("w:attachedTemplate", settings.attachedTemplate);

        int docTypeCode = settings.documentTypeCode;
        rule.writeAttr("w:documentType", Fill.documentTypes.nameFor(docTypeCode, ""));

        int stylePaneFilter = settings.stylePane.filter;
        if (stylePaneFilter != 0x5024) {
            rule.writeAttr("w:stylePaneFormatFilter", AlignmentUtil.formatFilter(stylePaneFilter));
        }

        MergeSourceWriter fieldWriter = new MergeSourceWriter();
        FieldGroup fieldGroup = settings.fieldGroup;
        fieldWriter.writer = ctx.rule;
        fieldWriter.writeFields(fieldGroup, ctx);

        rule.writeBoolAttr("w:trackRevisions", settings.trackRevisions);

        CryptoContext protection = settings.protection;
        // A protection value of -1 writes no w:documentProtection element at all.
        if (protection.value != -1) {
            rule.startTag("w:documentProtection");
            int protectionValue = protection.value;
            rule.writeVal("w:edit", Fill.protectionTypes.nameFor(protectionValue, "none"));
            rule.writeEnabledElement("w:formatting", protection.enabled);
            rule.writeEnabledElement("w:enforcement", protection.hasValue);
            int keyIndex = protection.keyIndex;
            char[] passwordChars = CharTable.chars;
            rule.writeVal("w:unprotectPassword",
                    AlignmentUtil.encodePassword(keyIndex));
            rule.endTag(false);
        }

        rule.writeIntElement("w:defaultTabStop", settings.defaultTabStop);

        int clickStyleId = settings.clickAndTypeStyleId;
        // The name is written only when the id is non-zero and the style still exists, so no name
        // is looked up for a missing style.
        if (clickStyleId != 0 && editCtx.styles.findStyle(clickStyleId, false) != null) {
            rule.writeAttr("w:clickAndTypeStyle", ctx.styleNames.nameOf(clickStyleId));
        }

        int tableStyleId = settings.defaultTableStyleId;
        // An id of 0xFFF is skipped in the same way as a style that cannot be found.
        if (tableStyleId != 0xFFF && editCtx.styles.findStyle(tableStyleId, false) != null) {
            rule.writeAttr("w:defaultTableStyle", ctx.styleNames.nameOf(tableStyleId));
        }

        NodeVisitor hyphenation = settings.hyphenation;
        rule.writeBoolAttr("w:autoHyphenation", hyphenation.autoHyphenation);
        rule.writeCountElement("w:consecutiveHyphenLimit", hyphenation.consecutiveHyphenLimit);

        int hyphenationZoneTwips = hyphenation.hyphenationZone;
        if (hyphenationZoneTwips != 360) {
            rule.writeIntElement("w:hyphenationZone", hyphenationZoneTwips);
        }

        // Several flags are stored with the opposite sense of their element and are negated here,
        // as with doNotHyphenateCaps.
        rule.writeBoolAttr("w:doNotHyphenateCaps", !hyphenation.hyphenateCaps);
        rule.writeBoolAttr("w:evenAndOddHeaders", settings.evenAndOddHeaders);

        int hSpacing = settings.hGridSpacing;
        if (hSpacing != 180) {
            rule.writeIntElement("w:drawingGridHorizontalSpacing", hSpacing);
        }

        int vSpacing = settings.vGridSpacing;
        if (vSpacing != 180) {
            rule.writeIntElement("w:drawingGridVerticalSpacing", vSpacing);
        }

        int hEvery = settings.hGridEvery;
        if (hEvery != 1) {
            rule.writeIntElement("w:displayHorizontalDrawingGridEvery", hEvery);
        }

        int vEvery = settings.vGridEvery;
        if (vEvery != 1) {
            rule.writeIntElement("w:displayVerticalDrawingGridEvery", vEvery);
        }

        rule.writeBoolAttr("w:useMarginsForDrawingGridOrigin", !settings.gridOriginAbsolute);

        // The origin is written only for margin-relative grids. An absolute grid writes neither
        // coordinate, and 1800 and 1440 are left out as well.
        if (!settings.gridOriginAbsolute) {
            int hOrigin = settings.hGridOrigin;
            if (hOrigin != 1800) {
                rule.writeIntElement("w:drawingGridHorizontalOrigin", hOrigin);
            }
            int vOrigin = settings.vGridOrigin;
            if (vOrigin != 1440) {
                rule.writeIntElement("w:drawingGridVerticalOrigin", vOrigin);
            }
        }

        rule.writeBoolAttr("w:doNotShadeFormData", settings.doNotShadeFormData);
        rule.writeBoolAttr("w:punctuationKerning", settings.punctuationKerning);

        int charSpacing = settings.characterSpacingControl;
        rule.writeAttr("w:characterSpacingControl", Fill.characterSpacingTypes.nameFor(charSpacing, "DontCompress"));

        // bookFoldMode drives four outputs: 1 sets mirrorMargins, 2 sets printTwoOnOne, and 3 and
        // 4 set the fold printing flags below. Any other value sets none of them.
        rule.writeBoolAttr("w:printTwoOnOne", settings.bookFoldMode == 2);
        rule.writeBoolAttr("w:strictFirstAndLastChars", settings.strictFirstAndLastChars);

        LocaleInfo localeInfo = LocaleTable.lookup(settings.localeCode, false);
        NodeFactory.writeLanguage(settings, rule, localeInfo);
        NodeFactory.writeExtraParts(rule, ctx.extraParts, true);

        ParagraphFormat paragraphFormat = settings.paragraphFormat;
        // The same paragraph format is written twice, once by FootnoteElement kind 0 and once by
        // kind 1.
        FootnoteElement writer0 = new FootnoteElement(0, ctx);
        writer0.writeFormat(paragraphFormat, true);
        FootnoteElement writer1 = new FootnoteElement(1, ctx);
        writer1.writeFormat(paragraphFormat, true);

        rule.writeBoolAttr("w:doNotEmbedSystemFonts", !settings.embedSystemFonts);
        rule.writeBoolAttr("w:showEnvelope", settings.showEnvelope);
        rule.writeBoolElement("w:validateAgainstSchema", settings.validateAgainstSchema);
        rule.writeBoolAttr("w:saveInvalidXML", settings.saveInvalidXml);
        rule.writeBoolAttr("w:ignoreMixedContent", settings.ignoreMixedContent);
        rule.writeBoolAttr("w:useXSLTWhenSaving", settings.useXsltWhenSaving);

        if (StringUtil.hasText(settings.xsltPath)) {
            rule.startTag("w:saveThroughXSLT");
            rule.writeStringElement("w:xslt", settings.xsltPath);
            rule.endTag(false);
        }

        rule.writeBoolAttr("w:optimizeForBrowser", settings.optimizeForBrowser);
        rule.writeBoolAttr("w:relyOnVML", settings.relyOnVml);
        rule.writeBoolAttr("w:allowPNG", settings.allowPng);
        rule.writeBoolAttr("w:doNotRelyOnCSS", settings.doNotRelyOnCss);
        rule.writeBoolAttr("w:doNotSaveWebPagesAsSingleFile", settings.doNotSaveWebPagesAsSingleFile);
        rule.writeBoolAttr("w:doNotOrganizeInFolder", settings.doNotOrganizeInFolder);
        rule.writeBoolAttr("w:doNotUseLongFileNames", settings.doNotUseLongFileNames);

        int ppi = settings.pixelsPerInch;
        if (ppi != 96) {
            rule.writeIntElement("w:pixelsPerInch", ppi);
        }

        int screenSize = settings.targetScreenSz;
        if (screenSize != 3) {
            rule.writeAttr("w:targetScreenSz", PositionMapper.screenSizes.nameFor(screenSize, ""));
        }

        rule.writeBoolAttr("w:alwaysMergeEmptyNamespace", settings.alwaysMergeEmptyNamespace);
        rule.writeBoolAttr("w:alwaysShowPlaceholderText", settings.alwaysShowPlaceholderText);
        rule.writeBoolAttr("w:autoFormatOverride", settings.protection.locked);

        // bookFoldMode: 1=mirrorMargins, 2=twoOnOne, 3=bookFoldPrinting, 4=bookFoldRevPrinting
        int bookFold = settings.bookFoldMode;
        boolean foldPrinting = bookFold == 3;
        boolean foldRevPrinting = bookFold == 4;

        rule.writeBoolAttr("w:bookFoldPrinting", foldPrinting);
        rule.writeBoolAttr("w:bookFoldRevPrinting", foldRevPrinting);

        // The sheet count is written only together with fold printing and is dropped otherwise.
        if (foldPrinting || foldRevPrinting) {
            rule.writeIntElement("w:bookFoldPrintingSheets", settings.bookFoldPrintingSheets);
        }

        rule.writeBoolAttr("w:doNotUnderlineInvalidXML", settings.doNotUnderlineInvalidXml);
        rule.writeBoolAttr("w:linkStyles", settings.linkStyles);
        rule.writeBoolAttr("w:printFractionalCharacterWidth", settings.printFractionalCharacterWidth);
        rule.writeBoolAttr("w:printPostScriptOverText", settings.printPostScriptOverText);

        CompatibilitySettings compat = settings.compatibility;
        rule.startTag("w:compat");

        rule.writeBoolAttr("w:origWordTableRules", compat.isOrigWordTableRules());
        rule.writeBoolAttr("w:wpJustification", compat.isWpJustification());
        rule.writeBoolAttr("w:noTabHangInd", compat.isNoTabHangInd());
        rule.writeBoolAttr("w:noLeading", compat.isNoLeading());
        rule.writeBoolAttr("w:spaceForUL", compat.isSpaceForUL());
        rule.writeBoolAttr("w:noColumnBalance", compat.isNoColumnBalance());
        rule.writeBoolAttr("w:balanceSingleByteDoubleByteWidth", compat.isBalanceSingleByteDoubleByteWidth());
        rule.writeBoolAttr("w:transparentMetafiles", compat.isTransparentMetafiles());
        rule.writeBoolAttr("w:noExtraLineSpacing", compat.isNoExtraLineSpacing());
        rule.writeBoolAttr("w:doNotLeaveBackslashAlone", compat.isDoNotLeaveBackslashAlone());
        rule.writeBoolAttr("w:ulTrailSpace", compat.isUlTrailSpace());
        rule.writeBoolAttr("w:doNotExpandShiftReturn", compat.isDoNotExpandShiftReturn());
        rule.writeBoolAttr("w:spacingInWholePoints", compat.isSpacingInWholePoints());
        rule.writeBoolAttr("w:lineWrapLikeWord6", compat.isLineWrapLikeWord6());
        rule.writeBoolAttr("w:printBodyTextBeforeHeader", compat.isPrintBodyTextBeforeHeader());
        rule.writeBoolAttr("w:printColBlack", compat.isPrintColBlack());
        rule.writeBoolAttr("w:wpSpaceWidth", compat.isWpSpaceWidth());
        rule.writeBoolAttr("w:showBreaksInFrames", compat.isShowBreaksInFrames());
        rule.writeBoolAttr("w:subFontBySize", compat.isSubFontBySize());
        rule.writeBoolAttr("w:suppressBottomSpacing", compat.isSuppressBottomSpacing());
        rule.writeBoolAttr("w:suppressTopSpacing", compat.isSuppressTopSpacing());
        rule.writeBoolAttr("w:suppressTopSpacingMac5", compat.isSuppressTopSpacingMac5());
        rule.writeBoolAttr("w:suppressTopSpacingWP", compat.isSuppressTopSpacingWP());
        rule.writeBoolAttr("w:suppressSpBfAfterPgBrk", compat.isSuppressSpBfAfterPgBrk());
        rule.writeBoolAttr("w:swapBordersFacingPages", compat.isSwapBordersFacingPages());
        rule.writeBoolAttr("w:convMailMergeEsc", compat.isConvMailMergeEsc());
        rule.writeBoolAttr("w:truncateFontHeight", compat.isTruncateFontHeight());
        rule.writeBoolAttr("w:mwSmallCaps", compat.isMwSmallCaps());
        rule.writeBoolAttr("w:usePrinterMetrics", compat.isUsePrinterMetrics());
        rule.writeBoolAttr("w:ww6BorderRules", compat.isWw6BorderRules());
        rule.writeBoolAttr("w:wrapTrailSpaces", compat.isWrapTrailSpaces());
        rule.writeBoolAttr("w:footnoteLayoutLikeWW8", compat.isFootnoteLayoutLikeWW8());
        rule.writeBoolAttr("w:shapeLayoutLikeWW8", compat.isShapeLayoutLikeWW8());
        rule.writeBoolAttr("w:alignTablesRowByRow", compat.isAlignTablesRowByRow());
        rule.writeBoolAttr("w:forgetLastTabAlignment", compat.isForgetLastTabAlignment());
        rule.writeBoolAttr("w:adjustLineHeightInTable", compat.isAdjustLineHeightInTable());
        rule.writeBoolAttr("w:autoSpaceLikeWord95", compat.isAutoSpaceLikeWord95());
        rule.writeBoolAttr("w:noSpaceRaiseLower", compat.isNoSpaceRaiseLower());
        rule.writeBoolAttr("w:doNotUseHTMLParagraphAutoSpacing", compat.isDoNotUseHTMLParagraphAutoSpacing());
        rule.writeBoolAttr("w:layoutRawTableWidth", compat.isLayoutRawTableWidth());
        rule.writeBoolAttr("w:layoutTableRowsApart", compat.isLayoutTableRowsApart());
        rule.writeBoolAttr("w:useWord97LineBreakingRules", compat.isUseWord97LineBreakingRules());

        rule.writeBoolElement("w:breakWrappedTables", !compat.isDoNotBreakWrappedTables());
        rule.writeBoolAttr("w:snapToGridInCell", !compat.isDoNotSnapToGridInCell());
        rule.writeBoolAttr("w:dontAllowFieldEndSelect", compat.isDontAllowFieldEndSelect());
        rule.writeBoolAttr("w:applyBreakingRules", compat.isApplyBreakingRules());
        rule.writeBoolAttr("w:wrapTextWithPunct", !compat.isDoNotWrapTextWithPunct());
        rule.writeBoolAttr("w:useAsianBreakRules", !compat.isDoNotUseAsianBreakRules());
        rule.writeBoolAttr("w:useWord2002TableStyleRules", compat.isUseWord2002TableStyleRules());
        rule.writeBoolAttr("w:dontGrowAutofit", !compat.isGrowAutofit());

        rule.endTag(false);

        // Throws NullPointerException before the section flags are written if the style name
        // snapshot is null.
        Objects.requireNonNull(ctx.styleNames.snapshot());

        NodeFactory.writeSectionFlags(settings, rule, 31);

        DocVarTable docVars = editCtx.docVars;
        // An empty table writes no w:docVars wrapper. Each variable is closed only if
        // writeOptionalAttrs opened it.
        if (docVars.entries.count > 0) {
            rule.startTag("w:docVars");
            for (Map.Entry<String, String> entry : docVars) {
                if (rule.writeOptionalAttrs("w:docVar", "w:name", entry.getKey(),
                        "w:val", entry.getValue())) {
                    rule.endTag(false);
                }
            }
            rule.endTag(false);
        }

        // Closes the w:docPr element opened at the top.
        rule.endTag(false);
    }

    public static byte[] writeToBytes(SelectionHandles handles, PlotState plot) {
        SaveOptions2 geometry = new SaveOptions2(101);
        geometry.autoFit = false;
        ChartElement seriesElement = plot.element;
        geometry.dataSource = seriesElement.dataSource;

        // Only a ChartData element supplies a resolution; other elements keep whatever
        // SaveOptions2 starts with.
        ChartData data = ChartData.class.isInstance(seriesElement) ? (ChartData) seriesElement : null;
        if (data != null) {
            geometry.setResolution(data.options.resolution);
        }

        ByteAccumulator accumulator = new ByteAccumulator(0);
        try {
            handles.writeTo(accumulator, geometry);
            // Rewinds to the start so the copy begins at the first byte written.
            accumulator.seek(0L);
            return CharUtil.toByteArray(accumulator);
        } finally {
            accumulator.close();
        }
    }

    public static GroupFrame computeBounds(EditNode node) {
        // Climb out of grouped-shape wrappers
        while (node.getNodeType() == 18
                && node.getParentNode() != null) {
            node = node.getParentNode();
        }

        // Only a node of type 17 counts as a group. Anything else, including a type 18 node with
        // no parent, yields an empty GroupFrame.
        GroupShape group = node.getNodeType() == 17
                ? (GroupShape) node : null;
        if (group == null) {
            return new GroupFrame();
        }

        // The enclosing group's frame is computed first, so this group's matrices and rotation are
        // composed onto it. Recursion goes as deep as the group nesting, and a top-level group
        // combines with a default GroupFrame.
        EditNode parentNode = group.getParentNode();
        GroupFrame parentPlacement = new GroupFrame();
        if (parentNode != null
                && parentNode.getNodeType() == 17) {
            parentPlacement = computeBounds(parentNode);
        }

        long packedBounds = group.getPackedBounds();
        Matrix2 unscaled = ShapeFlags.buildMatrix(group, packedBounds, false);
        unscaled.multiply(parentPlacement.transform, 1);
        Matrix2 scaled = ShapeFlags.buildMatrix(group, packedBounds, true);
        scaled.multiply(parentPlacement.transform, 1);

        long center = ShapeFlags.computeOffset(group,
                parentPlacement.scaleX, parentPlacement.scaleY);
        // The packed long keeps the x float's bits in its low 32 bits. The y value comes from the
        // other half via unpackFloat.
        float centerX = Float.intBitsToFloat((int) center);
        float centerY = BitmapUtils.unpackFloat(center);
        // The packed size is divided by the child extent. A child width or height of zero gives an
        // infinite or NaN scale rather than an exception.
        float scaleX = Float.intBitsToFloat((int) packedBounds) / group.getChildWidth();
        float scaleY = BitmapUtils.unpackFloat(packedBounds) / group.getChildHeight();

        float baseX = centerX * scaleX;
        float baseY = centerY * scaleY;
        // Rotation accumulates: a group at 30 inside a parent whose extent is 15 gets 45.
        float rotation = (float) (group.getPosition() + parentPlacement.extent);

        return new GroupFrame(unscaled, baseX, baseY, rotation);
    }

    /**
     * Width and height are returned packed by makeSize. Only '\n' breaks lines, so a trailing
     * newline adds an empty line, and empty text measures as one line of zero width.
     */
    public static long measureText(String text, FontMetricsCache fontCache, boolean monospace) {
        float maxWidth = 0.0f;
        float currentWidth = 0.0f;
        int lineCount = 1;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                lineCount++;
                currentWidth = 0.0f;
            } else {
                currentWidth += monospace ? fontCache.size : fontCache.advanceOf(c);
                if (maxWidth < currentWidth) {
                    maxWidth = currentWidth;
                }
            }
        }

        float lineHeight = fontCache.getTotalHeight();
        float width = maxWidth;
        // Example: monospace with size 10 and total height 12 measures "ab\ncde" as width 30 and
        // height 2 * (12 + 10) = 44.
        float height = lineCount * (monospace ? lineHeight + fontCache.size : lineHeight);
        return BitmapUtils.makeSize(width, height);
    }

    /**
     * Does nothing for a null or inactive style. Fill types 0 and 65535 use the back color and
     * type 1 uses the fill color. Any other type blends fill over back by a scale derived from the
     * type, with a transparent back color replaced by NO_COLOR first.
     */
    public static void applyBackground(CellStyle borders, CssRuleSet css) {
        if (borders == null || !borders.isActive()) {
            return;
        }

        Color2 color;
        int fillType = borders.getFillType();
        if (fillType == 0) {
            color = borders.getBackColor();
        } else if (fillType == 1) {
            color = borders.getFillColor();
        } else if (fillType != 65535) {
            double scale = ScaleUtil.toScale(borders.getFillType());
            Color2 backColor = borders.getBackColor().isTransparent()
                    ? Color2.NO_COLOR : borders.getBackColor();
            color = ScaleUtil.blend(borders.getFillColor(), backColor, scale);
        } else {
            color = borders.getBackColor();
        }

        css.setProperty("background-color", color);
    }

    public static void copyNodeTree(LayoutNode src, LayoutNode dst) {
        Map<Span2, Span2> nodeCorrespondence = new HashMap<>();
        List<Span2> clonedChildren = new ArrayList<>();

        // Copying takes two passes over the same children. All clones exist before any links are
        // copied, so copyLinks can map a reference to a sibling that appears later in the list.
        IntrusiveList sourceChildren = src.getChildren();
        IntrusiveList iter = new IntrusiveList(sourceChildren);
        iter.reset();

        while (iter.moveNext()) {
            Span2 child = (Span2) iter.normalize();
            Span2 clone = child.duplicate();
            clonedChildren.add(clone);
            clonedChildren.size();
            BitmapUtils.putMapping(nodeCorrespondence, child, clone);
        }

        LinkBuilder linkBuilder = new LinkBuilder(dst);
        iter.reset();

        Span2 prevClone = null;
        int childIndex = 0;
        int depthCounter = 0;

        while (iter.moveNext()) {
            Span2 child = (Span2) iter.normalize();
            // Each clone is found by position. This relies on the reset iterator yielding the
            // children in the same order as the first pass.
            Span2 clone = clonedChildren.get(childIndex++);
            linkBuilder.link(prevClone, clone);
            clone.copyLinks(nodeCorrespondence, child);

            if (child instanceof ImageRun) {
                String key = ((ImageRun) child).getName();
                Span2 existing = (Span2) child.getOwner().getBookmarks().lookup(key);
                // The clone takes over the bookmark name unless another node already holds that
                // name and has a text box.
                boolean registerClone = existing == null
                        || existing == child
                        || !existing.hasTextBox();
                if (registerClone) {
                    child.getOwner().getBookmarks().register(key, clone, false);
                }
            }

            SpanComment comment = SpanComment.class.isInstance(clone) ? (SpanComment) clone : null;
            if (comment != null) {
                // Comment clones are numbered 1, 2, 3 in child order within this copy, whatever
                // depth their sources had.
                comment.depth = ++depthCounter;
            }

            prevClone = clone;
        }

        // finish is called once, after every clone has been linked to its predecessor.
        linkBuilder.finish();
    }

    public static byte[] padImage(byte[] imageBytes, int pad, boolean emphasised) {
        ImageSource source = new BitmapImage(imageBytes);
        try {
            // The canvas grows by pad on every side. A 100x50 source with pad 4 gives a 108x58
            // image at 96 dpi, with the source drawn at (4,4).
            BitmapImage padded = new BitmapImage(
                    source.getWidth() + pad * 2,
                    source.getHeight() + pad * 2,
                    96.0f, 96.0f);
            // The nested try blocks dispose padded, then source, on every exit, including the
            // early return below and any exception.
            try {
                Rect2 sourceRegion = new Rect2(0, 0, source.getWidth(), source.getHeight());
                Rect2 destRegion = new Rect2(pad, pad, source.getWidth(), source.getHeight());
                ImageDrawer.drawImage(source.surface, sourceRegion, padded.surface, destRegion);

                // The emphasised path returns from inside this block, so only the plain path
                // reaches the PngEncoder.
                if (emphasised) {
                    PixelBuffer pixels = padded.wrapPixels();
                    for (int i = 0; i < pixels.pixels.length; i++) {
                        // Every pixel is overwritten with -1 in the first slot, its old alpha in
                        // the second and zero in the last two.
                        pixels.setPixel(i, -1, pixels.getAlpha(i), 0, 0);
                    }
                    // The buffer is released before writeRepeated works on the image, and a fresh
                    // one is wrapped afterwards so the shift below sees writeRepeated's output.
                    pixels.release();
                    writeRepeated(padded, pad);

                    // Move each pixel's last channel one pixel forward, wrapping the last into the first
                    pixels = padded.wrapPixels();
                    // The last pixel's alpha is saved first because the loop below overwrites it
                    // before pixel 0 gets the wrapped value.
                    byte wrappedAlpha = pixels.getAlpha(pixels.pixels.length - 1);
                    // The loop walks backwards so that pixel i-1 still holds its own alpha when
                    // pixel i copies it. A forward walk would smear the first alpha across the
                    // whole image.
                    for (int i = pixels.pixels.length - 1; i > 0; i--) {
                        pixels.setPixel(i, pixels.getRed(i), pixels.getGreen(i),
                                pixels.getBlue(i), pixels.getAlpha(i - 1));
                    }
                    pixels.setPixel(0, pixels.getRed(0), pixels.getGreen(0),
                            pixels.getBlue(0), wrappedAlpha);
                    pixels.release();

                    ByteAccumulator out = new ByteAccumulator(0);
                    try {
                        padded.save(out, 6);
                        return CharUtil.toByteArray(out);
                    } finally {
                        out.close();
                    }
                }

                PngEncoder encoder = new PngEncoder(padded);
                encoder.setMargin(pad);
                return encoder.encode();
            } finally {
                padded.dispose();
            }
        } finally {
            source.dispose();
        }
    }

    /**
     * The walk is post-order: a node's descendants are handled before the node itself.
     */
    public static void visitTree(EditNode node) {
        if (node.isComposite()) {
            BlockNode parent = (BlockNode) node;
            NodeIterator children = parent.childNodes();
            ElementIterator iter = new ElementIterator(children);
            while (iter.hasNext()) {
                EditNode child = (EditNode) iter.next();
                visitTree(child);
            }
        }
        if (node instanceof ChannelPort) {
            ChannelPort tail = (ChannelPort) node;
            // The root document of every ChannelPort must be an EditRange, or the cast throws
            // ClassCastException.
            EditRange range = (EditRange) node.getRootDocument();
            addRange(tail, range.owner);
        }
    }

    /**
     * A null paragraph yields a default BorderLine. resolveInheritance is called before each field
     * assignment, so each write lands on resolved options.
     */
    public static BorderLine toLayoutOptions(Paragraph2 para) {
        BorderLine opts = new BorderLine();
        if (para != null) {
            Color2 color = para.color;
            opts.resolveInheritance();
            opts.style = color;

            opts.setTextDistance(para.spacing, true);

            boolean italic = para.italic;
            opts.resolveInheritance();
            opts.hidden = italic;

            boolean bold = para.bold;
            opts.resolveInheritance();
            opts.shadowed = bold;

            opts.setKind(para.alignment);
            // Line width is applied only for a non-zero alignment; with alignment 0 the width is
            // left as it was.
            if (para.alignment != 0) {
                opts.setLineWidth(para.fontSize, true);
            }
        }
        return opts;
    }

    public static void setColorIndex(CellStyle borders, RtfControlToken token) {
        int idx = token.getValue();
        // Scale the value (0..10000) into one of 40 buckets
        int bucketIndex = (int) (idx / 10000.0 * 40.0);

        TabAlignments tabs = ColorDefaults.tabs;
        long[] table = ScaleUtil.table;
        int index = switch (bucketIndex) {
            case 0 -> 0;
            case 1 -> 35;
            case 2 -> 2;
            case 3 -> 36;
            case 4 -> 3;
            case 5 -> 37;
            case 6 -> 38;
            case 7 -> 39;
            case 8 -> 4;
            case 9 -> 40;
            case 10 -> 5;
            case 11 -> 41;
            case 12 -> 6;
            case 13 -> 42;
            case 14 -> 43;
            case 15 -> 44;
            case 16 -> 7;
            case 17 -> 45;
            case 18 -> 46;
            case 19 -> 47;
            case 20 -> 8;
            case 21 -> 48;
            case 22 -> 49;
            case 23 -> 50;
            case 24 -> 9;
            case 25 -> 51;
            case 26 -> 52;
            case 27 -> 53;
            case 28 -> 10;
            case 29 -> 54;
            case 30 -> 11;
            case 31 -> 55;
            case 32 -> 12;
            case 33 -> 56;
            case 34 -> 57;
            case 35 -> 58;
            case 36 -> 13;
            case 37 -> 59;
            case 38 -> 60;
            case 39 -> 61;
            // Buckets outside 0..39 take index 1. That includes exactly 10000, which lands in
            // bucket 40.
            default -> 1;
        };
        // Reset runs before the index is stored, so nothing the reset clears can wipe out the new
        // index.
        borders.reset();
        borders.styleIndex = index;
    }
}
