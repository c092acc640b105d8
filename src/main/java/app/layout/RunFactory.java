/*
 * Builds text, paragraph-layout and cell run formats for content copied between the source and
 * target documents held in CopyContext. The constructor prepares two baseline runs, primaryStyle
 * and secondaryStyle, from the target's default style or, failing that, from the source's
 * defaults. Each create method first resolves a format from bit flags and merges one baseline run
 * into it. It then applies the element's current or pre-revision formatting and finally layers the
 * element's imported style through resolveStyle.
 */
package app.layout;

public final class RunFactory {
    public CopyContext context;
    public Run primaryStyle = Run.create(1);
    public Run secondaryStyle = Run.create(1);
    /**
     * These keys are passed to applyTo when the element's paragraph formatting is layered onto a
     * layout in createBorderRun.
     */
    public static int[] primaryIds = {1580, 1610, 1620, 1630, 1640};
    public static int[] secondaryIds = {12, 14, 13, 15, 10010};

    public RunFactory(CopyContext context) {
        this.context = context;
        // When the target has a style with id 0, its attributes at 40/16 and 41/17 seed the two
        // baseline runs, and the source is not consulted.
        Run targetDefault = context.target.styles.getStyleById(0, false);
        if (targetDefault != null) {
            this.primaryStyle.textAttributes = targetDefault.textAttrAt(40);
            this.primaryStyle.paragraphAttributes = targetDefault.paragraphAttrAt(16);
            this.secondaryStyle.textAttributes = targetDefault.textAttrAt(41);
            this.secondaryStyle.paragraphAttributes = targetDefault.paragraphAttrAt(17);
            return;
        }

        // Otherwise the two runs are filled by mergeFrom calls with the source's default run and
        // paragraph formats. The same calls with the source's style 0 follow when that style
        // exists.
        AttributeMap text = this.primaryStyle.textAttributes;
        context.source.styles.defaultRunFormat.mergeFrom(text, true);
        AttributeMap paragraph = this.primaryStyle.paragraphAttributes;
        context.source.styles.defaultParagraphFormat.mergeFrom(paragraph, true);
        context.source.styles.defaultRunFormat.mergeFrom(this.secondaryStyle.textAttributes, true);
        context.source.styles.defaultParagraphFormat.mergeFrom(this.secondaryStyle.paragraphAttributes, true);
        Run sourceDefault = context.source.styles.getStyleById(0, false);
        if (sourceDefault != null) {
            sourceDefault.textAttributes.mergeFrom(this.primaryStyle.textAttributes, false);
            sourceDefault.paragraphAttributes.mergeFrom(this.primaryStyle.paragraphAttributes, false);
            sourceDefault.textAttributes.mergeFrom(this.secondaryStyle.textAttributes, false);
            sourceDefault.paragraphAttributes.mergeFrom(this.secondaryStyle.paragraphAttributes, false);
        }
    }

    public final TextFormat createTextRun(ElementContext element, boolean useSource) {
        // True only when the element has an owner that lies under context.root.
        boolean inRoot = element.getOwner() != null
                && ((DocumentNode) element.getOwner()).hasAncestor(this.context.root);

        // 609 differs from 545 only by bit 64, which is set when the owner is outside the root.
        // Both values have bit 1 set, so the baseline chosen below is always secondaryStyle for
        // text runs.
        int flags;
        if (!inRoot) {
            flags = 609;
        } else {
            flags = 545;
        }

        // Bit 8 is added when the element has no format revision or when useSource asks for the
        // pre-revision formatting.
        if (!element.markFormat.hasFormatRevision() || useSource) {
            flags |= 8;
        }

        TextFormat format = element.createText(flags);
        if (this.context.hasOptions()) {
            DocumentStyles.apply(this.context.source.getTheme(), format);
        }

        Run base = (flags & 1) != 0 ? this.secondaryStyle : this.primaryStyle;
        format.mergeFrom(base.textAttributes, -1);
        // Attribute 50 is removed after the baseline merge, so it does not carry through into the
        // result.
        format.remove(50);
        if (useSource) {
            // With useSource, the revision's oldFormat is read without a check, so callers must
            // only pass true when a format revision exists.
            TextFormat sourceProps = (TextFormat) element.markFormat.getFormatRevision().oldFormat;
            sourceProps.applyTo(format, TextFormat.tabKeys);
        } else {
            element.markFormat.applyTo(format, TextFormat.tabKeys);
        }

        // The element's imported style is layered last, and only for elements under the root.
        if (inRoot) {
            this.applyShading(format, this.resolveStyle(element), useSource);
        }

        return format;
    }

    public final Layout createBorderRun(ElementContext element, boolean useSource) {
        boolean inRoot = element.getOwner() != null
                && ((DocumentNode) element.getOwner()).hasAncestor(this.context.root);

        // Bit 1 is always set, so the baseline is always secondaryStyle. Bit 4 marks elements
        // under the root and later gates the style copy.
        int flags = (inRoot ? 4 : 0) | 1;
        if (!element.paragraphFormat.hasFormatRevision() || useSource) {
            flags |= 16;
        }

        Layout layout = element.createLayout(flags);
        Run base = (flags & 1) != 0 ? this.secondaryStyle : this.primaryStyle;
        layout.mergeFrom(base.paragraphAttributes, -1);
        layout.remove(1000);
        // A paragraph whose parent shape is a ContainerShape loses its indent before the element's
        // own formatting is applied.
        if (element.getParentShape() instanceof ContainerShape) {
            layout.resetIndent();
        }

        if (useSource) {
            Layout sourceProps = (Layout) element.paragraphFormat.getFormatRevision().oldFormat;
            sourceProps.applyTo(layout, primaryIds);
        } else {
            element.paragraphFormat.applyTo(layout, primaryIds);
        }

        // List references are remapped through the copy context after the element formatting is
        // layered and before the style attributes are copied in.
        FragmentWalker.remapList(layout, layout, this.context);
        if ((flags & 4) != 0) {
            Run style = this.resolveStyle(element);
            if (style != null) {
                AttributeMap attrs;
                // For useSource, the style's pre-revision attributes are used when it has a
                // revision. Unlike the element formatting, a missing revision here falls back to
                // the current attributes.
                if (useSource && style.paragraphAttributes.hasFormatRevision()) {
                    attrs = (Layout) style.paragraphAttributes.getFormatRevision().oldFormat;
                } else {
                    attrs = style.paragraphAttributes;
                }

                // For styles that are not native to the target, the work happens on the result of
                // copy(). Attribute 1020 is dropped from that copy when the primary baseline holds
                // 1020 as 0.
                if (!ElementRunStyle.isNative(this.context.target, style)) {
                    attrs = (Layout) attrs.copy();
                    if (this.primaryStyle.paragraphAttributes.contains(1020)
                            && ((Integer) this.primaryStyle.paragraphAttributes.get(1020)).intValue() == 0) {
                        attrs.remove(1020);
                    }
                }

                layout.copyFrom(attrs);
            }
        }

        return layout;
    }

    public final TextFormat createCellRun(DataNode node, boolean useSource) {
        // Starts at 544, or 552 (bit 8 added) when there is no revision or useSource is set. Bit 1
        // (node under the root) or bit 256 (not under it) follows, plus bit 64 when the owner is
        // outside the root. For example, with a revision present, useSource false, the node under
        // the root and the owner outside it: 544 | 1 | 64 = 609.
        int flags = node.getExtraProperties().hasFormatRevision() && !useSource ? 544 : 552;
        ElementContext element = node.getParentContext();
        // A null parent context counts as outside the root, which also makes ownerInRoot false.
        boolean inRoot = element != null && element.hasAncestor(this.context.root);
        flags |= inRoot ? 1 : 256;

        boolean ownerInRoot = inRoot && element.getOwner() != null
                && ((DocumentNode) element.getOwner()).hasAncestor(this.context.root);
        if (!ownerInRoot) {
            flags |= 64;
        }

        TextFormat format = node.resolveFormat(flags);
        CopyContext context = this.context;
        if (context.hasOptions()) {
            // Replace font ids by the names registered for them.
            for (int key : TextFormat.headingKeys) {
                if (format.contains(key)) {
                    FontReference font = (FontReference) format.get(key);
                    if (font.isIdDefined() && context.fonts.hasFont(font.getFontId())) {
                        String fontName = context.fonts.getFontName(font.getFontId());
                        format.put(key, new FontReference(fontName));
                    }
                }
            }
        }

        if (context.useDefaults) {
            // With useDefaults, the format is snapped against the target theme only when attribute
            // 160 is absent, and attribute 500 is always removed.
            if (!format.contains(160)) {
                LabelUtil.snapToPoint(format, context.target.getTheme());
            }

            format.remove(500);
        }

        // Unlike text and border runs, bit 1 varies here: cells under the root take secondaryStyle
        // and all others take primaryStyle.
        Run base = (flags & 1) != 0 ? this.secondaryStyle : this.primaryStyle;
        format.mergeFrom(base.textAttributes, -1);
        format.remove(50);
        TextFormat text = node.getExtraProperties();
        if (useSource) {
            TextFormat sourceProps = (TextFormat) text.getFormatRevision().oldFormat;
            sourceProps.applyTo(format, TextFormat.tabKeys);
        } else {
            text.applyTo(format, TextFormat.tabKeys);
        }

        // The style is layered only when both the node's context and its owner lie under the root.
        if (ownerInRoot) {
            this.applyShading(format, this.resolveStyle(element), useSource);
        }

        return format;
    }

    public final void applyShading(TextFormat format, Run style, boolean useSource) {
        // A null style leaves the format untouched; resolveStyle returns null when an element has
        // no run.
        if (style == null) {
            return;
        }

        AttributeMap attrs;
        if (useSource && style.textAttributes.hasFormatRevision()) {
            attrs = (TextFormat) style.textAttributes.getFormatRevision().oldFormat;
        } else {
            attrs = style.textAttributes;
        }

        // For styles that are not native to the target, attributes 190 and 350 are removed from
        // the copy whenever the primary baseline holds 24 for them.
        if (!ElementRunStyle.isNative(this.context.target, style)) {
            attrs = (TextFormat) attrs.copy();
            if (((Integer) this.primaryStyle.textAttributes.get(190)).intValue() == 24) {
                attrs.remove(190);
            }

            if (((Integer) this.primaryStyle.textAttributes.get(350)).intValue() == 24) {
                attrs.remove(350);
            }
        }

        attrs.copyTo(format, null);
    }

    public final Run resolveStyle(ElementContext element) {
        // Finds the element's run through ElementRunStyle and returns what importStyle yields for
        // it in the target's styles. Returns null when there is no run.
        Run run = ElementRunStyle.getRunFor(element);
        if (run == null) {
            return null;
        }

        CopyContext context = this.context;
        return context.target.styles.importStyle(context, run);
    }

    /** A span of the kind given (TextLineRenderer makes a substitute tab span, kind 12803, for a leader). */
    // Stand-in: no file shows how a bare span is built from these.
    public static Span2 create(int kind, Object text, int offset, Object style) {
        return null;
    }

    /** A chart label's value text for the point at the index. */
    // Stand-in: no file shows the value's format.
    public static String formatValue(app.layout.engine.LabelSource source, int index) {
        return null;
    }

    /** The runs of the text lines given. */
    // Stand-in: no file shows how a run is made from text; an empty list.
    public static RunList fromLines(java.util.ArrayList<String> lines) {
        return new RunList();
    }

    /** The runs of the text given. */
    // Stand-in: no file shows how a run is made from text; an empty list.
    public static RunList fromText(String text) {
        return new RunList();
    }
}
