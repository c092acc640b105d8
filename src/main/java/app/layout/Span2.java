package app.layout;
import app.util.BitmapUtils;

import app.codec.BitArrays;
import app.codec.FontMetricsCache;
import app.codec.GeometryUtil;
import app.codec.MathUtil;
import app.codec.IntRect;
import app.util.BitmapUtils;
import java.util.Map;
import java.util.Objects;

public abstract class Span2 extends Part implements LinkedNode {

    public int index;

    public SpanStyle style;
    public short extraFlags;
    // Bits 7-9 hold the content kind, bits 13-15 the list level (7 means the level is kept in extra).
    public short flags;
    public LayoutCursor extra;

    // Stand-in: the run's format id (SplitPartMerger tests it with TextDataCodec.isChangeMark); no id is held here.
    public Object getFormatId() {
        return null;
    }
    public int cachedExtent;
    public LinkedNode prevLink;
    public LinkedNode nextLink;
    public int order;

    public Span2() {
        index = Integer.MIN_VALUE;
        cachedExtent = Integer.MIN_VALUE;
    }

    public final boolean canMergeWith(int requiredType) {
        if (isFirstChild()) {
            return false;
        }
        if (getType() != 5121 && getType() != requiredType) {
            return false;
        }
        if (isReadOnly()) {
            return false;
        }
        if (((Span2) next).getNodeType() != getNodeType()) {
            return false;
        }
        if ((next instanceof DashRun)
            || (next instanceof PageNumberField)
            || (next instanceof PageNode)) {
            return false;
        }
        if (getType() != ((Span2) next).getType()) {
            return false;
        }
        if (!BitArrays.isSameRef(style, ((Span2) next).style) && !style.equals(((Span2) next).style)) {
            return false;
        }
        if (getContentWidth() != 0 || ((Span2) next).getContentWidth() != 0) {
            return false;
        } else {
            if (((Span2) next).isReadOnly() != isReadOnly()) {
                return false;
            }
            if (getText() != null && ((Span2) next).getText() != null
                && ((Span2) next).getText().length() + getText().length() > 16382) {
                return false;
            }
            if (Integer.MAX_VALUE - getExtent() < ((Span2) next).getExtent()) {
                return false;
            }
            if ((this instanceof TextNode5 ? (TextNode5) this : null) != null && ((TextNode5) this).computeExtraWidth() != 0) {
                return false;
            }
            if ((next instanceof TextNode5 ? (TextNode5) next : null) != null && ((TextNode5) next).computeExtraWidth() != 0) {
                return false;
            }
            if (getKind2() != ((Span2) next).getKind2()
                && (isGroupKind()
                || ((Span2) next).isGroupKind()
                || isInlineKind()
                || ((Span2) next).isInlineKind())) {
                return false;
            }
            if (getParent().isBidi() && (hasFlag((short) 2) || ((Span2) next).hasFlag((short) 2))) {
                return false;
            }
            if (isPlainText() != ((Span2) next).isPlainText()) {
                return false;
            }
            if (getNodeType() == 9217) {
                if ((isPlainText() || getParent().isBidi())
                    && Character.isDigit(getText().charAt(0)) != Character.isDigit(((Span2) next).getText().charAt(0))) {
                    return false;
                }
                if (getText().charAt(0) == '\u0000' != (((Span2) next).getText().charAt(0) == '\u0000')) {
                    return false;
                }
            }
            return isSuppressed() == ((Span2) next).isSuppressed()
                && hasFlag((short) 1) == ((Span2) next).hasFlag((short) 1);
        }
    }

    public final boolean isLocked() {
        return getParent() != null && ((Frameable) getParent()).locked || hasFlag((short) 16);
    }

    public final void setListLevel(int level) {
        if (level >= 0 && level <= 6) {
            setBitsField(57344, 13, level);
        } else {
            setBitsField(57344, 13, 7);
            ensureExtra();
            extra.flags = level;
        }
    }

    public final void setSpacing(int spacing) {
        if (!isTableCellNode()) {
            return;
        }
        if (spacing == 0 && !hasExtra()) {
            return;
        }
        ensureExtra();
        extra.tabIndex = spacing;
        cachedExtent = Integer.MIN_VALUE;
    }

    @Override
    public int getTopOffset() {
        return ((Frameable) getParent()).baseline
            - (((Frameable) getParent()).getLineBox()).x;
    }

    public final int getOuterLeft() {
        return leftOffset + getTopPadding();
    }

    public final void absorbNext() {
        cachedExtent = Integer.MIN_VALUE;
        IntrusiveList root = getRoot().getChildren();
        IntrusiveList sink = new IntrusiveList(root);
        sink.moveTo((Span2) next);
        sink.removeCurrent();
        sink.movePrevious();
        setFlag((short) 8, ((Span2) next).hasFlag((short) 8));
        if (((Span2) next).isFirstChild()) {
            ((Frameable) ((Span2) next).getParent()).firstChild =
                this;
        }
        if (((Span2) next).differsFromNext()) {
            ((Span2) next).getTextBox().lastSpan = this;
        }
        ((Span2) next).setFlag((short) 64, true);
        next.setParentLink(null);
        next.setOwner(null);
        next.clearOwner(null);
        next = next.next;
        if (next != null) {
            next.parent = this;
        }
    }

    public final int computeSpacing(int measured, int childSpan) {
        int lineSize = getLineSize();
        int contentWidth = getContentWidth();
        int spacingPx = 0;
        if (measured != 0) {
            spacingPx = app.doc.layout.LabelUtil.scaleToPercent(measured, lineSize) + contentWidth * childSpan;
            spacingPx = Math.max(0, spacingPx);
        }

        return spacingPx;
    }

    public final Span2 getEndNode() {
        return hasExtra() ? extra.anchor : null;
    }

    public final void setBorder(TextStyleDefaults glyphRun) {
        ensureExtra();
        if (BitArrays.isSameRef(glyphRun, extra.glyphRun)) {
            return;
        }
        extra.glyphRun = glyphRun;
        getParent();
    }

    public final TextStyleDefaults getBorder() {
        return hasExtra() ? extra.glyphRun : null;
    }

    /** The letter spacing of the span's style. */
    public final int getLetterSpacing() {
        return style.letterSpacing;
    }

    public final Span2 getPreviousInLine() {
        if (!hasExtraLinks()) {
            return (Span2) getPrevSibling();
        } else {
            getTextBox();
            getParent();
            return getStopNode() != null && (Frameable) getStopNode()
                .getParent() == (Frameable) getParent() ? getStopNode() : null;
        }
    }

    public final int getLeftGap() {
        if (isVirtual()) {
            return getOuterTop();
        } else if (((Frameable) getParent()).getSettings().ignoreVerticalOffset) {
            return getOuterTop() + getLeadingPadding();
        }
        return Math.max(0, getOuterTop() + getLeadingPadding() - style.baselineOffset);
    }

    public final Span2 getNextInLine() {
        if (!hasExtraLinks()) {
            return (Span2) getNextSibling();
        } else {
            getTextBox();
            getParent();
            return getStartNode() != null && (Frameable) getStartNode()
                .getParent() == (Frameable) getParent() ? getStartNode() : null;
        }
    }

    public final BorderBox getBorderBox() {
        return (Frameable) getParent() != null && isTableCell()
            ? (((LayoutFrame) ((Frameable) getParent())
            .owner)
            .getBorders())
            : BorderBoxDefaults.NONE;
    }

    public final LayoutFrame getTextBox() {
        return owner instanceof LayoutFrame ? (LayoutFrame) owner : null;
    }

    public final Span2 getStartNode() {
        return hasExtraLinks() ? extra.tail : (Span2) next;
    }

    public final Span2 getStopNode() {
        return hasExtraLinks() ? extra.parent : (Span2) parent;
    }

    public final void syncFromNodes() {
        if (!hasExtraLinks()) {
            extra.tail = (Span2) next;
            extra.parent = (Span2) parent;
        }
    }

    /** The options the span is laid out with: its layout context's (FieldConverter keeps them as its ShapeStyle2). */
    public final ShapeStyle2 getSettings() {
        return getLayoutContext().getOptions();
    }

    /** The layout options under the name hasVisibleBorder reads their display options by. */
    public final ShapeStyle2 getShapeContext() {
        return getSettings();
    }

    public final boolean hasVisibleBorder() {
        DisplayOptions shapeProps = getShapeContext().shapeProperties;
        boolean thick = shapeProps.thick;
        boolean thickDashed = thick && shapeProps.dashed;
        boolean thickSolid = thick && !shapeProps.dashed;
        boolean thin = shapeProps.lineMode == 2 && !thick && style.isEditable();
        return (style.isEditable() || (style.flags & 16) != 0)
            && thickSolid
            || ((style.flags & 8) != 0 || (style.flags & 32) != 0)
            && thickDashed
            || thin;
    }

    public final Span2 getParent2() {
        return !hasExtra() ? null : extra.head;
    }

    public final boolean isPassThrough() {
        switch (getNodeType()) {
            case 10768:
            case 10770:
            case 10754:
            case 10782:
            case 10783:
                return true;
            case 10769:
                Span2 hyperAncestor =
                    getParent2();
                boolean ancestorHyperlink;
                while (true) {
                    if (hyperAncestor == null) {
                        ancestorHyperlink = false;
                        break;
                    }

                    Box layoutHyper =
                        (Box) (hyperAncestor instanceof Box ? hyperAncestor : null);
                    if (layoutHyper != null) {
                        // Only the nearest box ancestor decides.
                        ancestorHyperlink = layoutHyper.getBoxType() == 70;
                        break;
                    } else {
                        hyperAncestor = hyperAncestor.getParent2();
                    }
                }

                return !ancestorHyperlink;
            default:
                return false;
        }
    }

    public final void resetType() {
        ensureExtra();
        extra.spanLength = 5121;
    }

    public int getType() {
        return hasExtra() && extra.spanLength != 0 ? extra.spanLength : getNodeType() & 0x1c00;
    }

    public void finishLayout() {
        DrawingWriter2.finishPendingBlock(this);
        if (getParent() != null && getParent().parent != null && (getParent().parent.isAttached2()
            && !getParent().inLayout)) {
            getParent().parent.relayout();
        }

        if (getTextBox() != null && getTextBox().owner.getStatus() == 16) {
            getTextBox().refreshLayout();
        }
    }

    public final Box findTypedAncestor(boolean includeParent, int... types) {
        Span2 current = includeParent ? getParent2() : this;
        while (true) {
            if (current == null) {
                return null;
            }

            Box candidate = (Box) (current instanceof Box ? current : null);
            if (candidate != null
                && (types.length == 0 || BitArrays.indexOfInRange(types, candidate.getBoxType(), 0, types.length) >= 0)) {
                return candidate;
            }
            current = current.getParent2();
        }
    }

    public final boolean isAutoLayout() {
        return style.getRun().font.autoLayout;
    }

    public final NodeSiblingIterable getBoxInfo() {
        return hasExtra() ? extra.font : null;
    }

    @Override
    public final Part getPrevSibling() {
        getTextBox();
        getParent();
        return (Span2) parent != null && (Frameable) ((Span2) parent).getParent() == (Frameable) getParent() ? (Span2) parent : null;
    }

    public final boolean hasCustomAlign() {
        return !StyleComparer.same(style.fontOverride, StyleComparer.DEFAULT);
    }

    public final boolean isInFitTextCell() {
        if (getParent() == null) {
            throw new IllegalStateException("Span.IsInCellMarkedAsFitText, container is null");
        } else {
            return ((Frameable) getParent()).isFitText();
        }
    }

    @Override
    public final Part getNextSibling() {
        getTextBox();
        getParent();
        return (Span2) next != null && (Frameable) ((Span2) next).getParent() == (Frameable) getParent() ? (Span2) next : null;
    }

    public final boolean isEmptyPlaceholder() {
        return getNodeType() == 25604 && getBorder().getContent().isEmpty();
    }

    public IntRect getContentRect() {
        int top = getTopOffset();
        int height = ((Frameable) getParent()).getBlockHeight();
        if (((SeriesLayout) ((LayoutFrame) ((Frameable) getParent()).owner)
            .parent).orientation == 1) {
            top = ((Frameable) getParent()).getLineBox().contentTop;
            height = ((Frameable) getParent()).getLineBox().contentHeight();
        }

        int outline = style.getOutline().measure();
        return new IntRect(getOuterLeft(), top + outline, getExtent(),
            height - 2 * outline);
    }

    public final ShapeUtil getTextMeasurement() {
        if (!style.getLayout().isEnabled()) {
            return null;
        } else {
            SpanStyle key = this.style;
            EffectsKey query = new EffectsKey(key);
            ShapeUtil result = (ShapeUtil) BitArrays.getIfPresent(key.source.effectMap, query);
            if (result == null) {
                FontMetricsCache metrics = style.getRun();
                DocumentLayouter layoutContext =
                    getLayoutContext();
                if (layoutContext.contextCache == null) {
                    EditRange owner = layoutContext.document;
                    ContextOptions contextOptions = new ContextOptions();
                    byte mode;
                    switch (layoutContext.shapeStyle.renderMode) {
                        case 1:
                            mode = 1;
                            break;
                        case 2:
                            mode = 2;
                            break;
                        default:
                            mode = 0;
                    }

                    contextOptions.mode = mode;
                    contextOptions.errorListener = new ErrorListener(layoutContext.document.warningCallback);

                    layoutContext.contextCache = new ContextAccessor(owner, contextOptions);
                }

                Marker marker = layoutContext.contextCache;
                BitSetBase layout = style.getLayout();
                ShapeDictionary builder = new ShapeDictionary();
                MarkItem geometry = ShapeUtil.clearRecordAndSetFontFamily(layout.geometry, true);
                FillBase path = ShapeUtil.preparePaint(layout.path);
                if (layout.innerShadow != null && !layout.innerShadow.isDefault()) {
                    builder.add(ShapeUtil.convertGlow(layout.innerShadow,
                        metrics, true));
                }

                if (layout.shadow != null && !MathUtil.isZero(layout.shadow.tolerance)) {
                    builder.add(ShapeUtil.convertShadow(layout.shadow, metrics, true));
                }

                if (layout.stroke != null && !layout.stroke.isDefault()) {
                    builder.add(ShapeUtil.convertReflection(layout.stroke, metrics, true));
                }

                TextFrame chartContext = new TextFrame(0);
                ShapeStyleBase styleBase = new ShapeStyleBase();
                ShapeEffectContext styleVisitor =
                    new ShapeEffectContext(chartContext, marker, styleBase);
                SymbolMap textEffects = layout.symbols;
                boolean alignWithShape = layout.alignWithShape;
                result = new ShapeUtil(metrics, geometry, path, builder, textEffects,
                    marker, styleVisitor, alignWithShape);
                BitmapUtils.put(style.source.effectMap, query, result);
            }

            return result;
        }
    }

    @Override
    public final void clearOwner(TextNode node) {
        owner = null;
    }

    public final int getExtraSpacing() {
        if (!isTableCellNode()) {
            return 0;
        } else {
            return !hasExtra() ? 0 : extra.tabIndex;
        }
    }

    public final int getListLevel() {
        int level = getMaskedBits(57344, 13);
        return level > 6 ? extra.flags : level;
    }

    @Override
    public final void setOwner(FrameNode frame) {
        if (frame == null && owner != null) {
            frame = owner.getRoot();
        }

        owner = frame;
    }

    public final boolean isSuppressed() {
        return !hasExtra() ? false : extra.hasFlag;
    }

    public final void insertAfter(Span2 other) {
        IntrusiveList cursor = getRoot().getChildren();
        cursor.moveTo(this);
        cursor.insertAfter(other);
        other.setStyle(style);
        other.setParentNode(getParent2());
        other.setListLevel(getListLevel());
        other.setReadOnly(isReadOnly());
        other.leftOffset = leftOffset;
        other.topOffset = getTopOffset();
        other.setFlag((short) 4, hasFlag((short) 4));
        other.setFlag((short) 8, hasFlag((short) 8));
        other.owner = getRoot();
        cachedExtent = Integer.MIN_VALUE;
        if (!hasTextBox()) {
            return;
        }
        getTextBox();
        boolean wasFirst = differsFromPrevious();
        other.setOwner(getTextBox());
        other.next = this;
        other.parent = parent;
        if (other.parent != null) {
            ((Span2) other.parent).next =
                other;
        }

        parent = other;
        if (wasFirst) {
            getTextBox().firstSpan = other;
        }

        ((Frameable) getParent()).registerSpan(other);
        other.getParent();
        differsFromNext();
    }

    public final void setEndNode(Span2 node) {
        ensureExtra();
        extra.anchor = node;
    }

    public final int getDocGridSpacing() {
        if ((style.flags & 4096) == 0) {
            return 0;
        } else if (getParent() == null) {
            throw new IllegalStateException("Span.DocGridSpacing, container is null");
        } else {
            ChartProperties gridProps = null;
            Frameable frame = (Frameable) getParent();
            if (frame != null) {
                LayoutNode4 section =
                    (LayoutNode4) ((Frameable) getParent()).findAncestor(2);
                if (section != null) {
                    ChartOwner part = (ChartOwner) section.owner;
                    gridProps = part.chartProps;
                }
            }

            return gridProps != null && gridProps.gapWidth == 1 ? GeometryUtil.roundToInt(gridProps.linePitch / 4096.0D) : 0;
        }
    }

    public final void setStartNode(Span2 node) {
        ensureExtra();
        syncFromNodes();
        extra.tail = node;
    }

    public final boolean hasBoxInfoDepth() {
        return getBoxInfo() != null && getBoxInfo().depthLevel != Integer.MIN_VALUE;
    }

    public final void setParentNode(Span2 node) {
        if (node != null) {
            ensureExtra();
        }

        if (hasExtra()) {
            extra.head = node;
        }
    }

    public int getOuterHeight() {
        int shift = 0;
        int lineOffset = isNonEmpty() ? ((Frameable) getParent()).getLineBox()
            .offsetOf(this) : 0;
        if (style != null) {
            if (2 == style.decoration) {
                shift = (int) (style.getSize() * 0.15F);
            } else if (1 == style.decoration) {
                shift = (int) (style.getSize() * -0.303F);
            }

            shift += style.baselineOffset;
        }

        return ((Frameable) getParent()).baseline + shift - lineOffset;
    }

    public int getContentWidth() {
        int width;
        if (getBoxInfo() != null) {
            if (getBoxInfo().last == this) {
                width = getBoxInfo().rowIndex;
            } else {
                width = getBoxInfo().columnIndex;
            }
        } else {
            int letterSpacing = style.letterSpacing * (isRightAligned() ? 2 : 1);
            int spacing = getDocGridSpacing() * (isVerticalMode() ? 2 : 1) + letterSpacing;
            width = getExtraSpacing() + spacing;
        }

        if (width != 0 && style.isPointBased()) {
            Objects.requireNonNull(style.getPaintCache());
            width = GeometryUtil.convertUnits(width, 96.0F);
        }

        return width;
    }

    public final void copyStateTo(Span2 dest) {
        dest.setStyle(style);
        dest.setContentKind(getContentKind());
        if (hasExtra()
            && (extra.glyphRun != null || extra.anchor != null)) {
            dest.extra = new LayoutCursor(dest);
            dest.extra.glyphRun =
                extra.glyphRun;
            dest.extra.anchor =
                extra.anchor;
        }
        dest.setListLevel(getListLevel());
    }

    public final int getBlockHeight2() {
        if (isHidden()) {
            return 0;
        } else if (isVirtual()) {
            return getBlockSpacing();
        } else if (((Frameable) getParent()).getSettings().ignoreVerticalOffset) {
            return getBlockSpacing() + getLeadingPadding();
        } else {
            return Math.max(0, getBlockSpacing()
                + getLeadingPadding() + style.baselineOffset);
        }
    }

    public int getLineSize() {
        return !hasBoxInfoDepth() ? style.widthScale : getBoxInfo().depthLevel;
    }

    public final int getOuterMarginY() {
        int descent = style.getRun().getDescentPixels();
        ShapeUtil renderer =
            getTextMeasurement();
        int effectShift;
        if (renderer == null) {
            effectShift = 0;
        } else {
            double lineHeight = style.getRun().getLineHeight();
            if (Double.isNaN(renderer.verticalShift)) {
                renderer.measureShifts();
            }

            effectShift = (int) (lineHeight * renderer.verticalShift);
        }

        return descent + effectShift;
    }

    public final int getInsetTop() {
        boolean tight = (getRoot() == null ? ((Frameable) getParent()).getSettings()
            : getSettings()).tightLeading;
        int effectShift = 0;
        int leadingGap;
        if (tight) {
            leadingGap = 0;
        } else {
            FontMetricsCache metrics = style.getRun();
            leadingGap = metrics.getEmPixels() - metrics.getLineHeight();
        }
        int ascent = style.getRun().getAscentPixels();
        ShapeUtil renderer = getTextMeasurement();
        if (renderer != null) {
            double lineHeight = style.getRun().getLineHeight();
            if (Double.isNaN(renderer.horizontalShift)) {
                renderer.measureShifts();
            }
            effectShift = (int) (lineHeight * renderer.horizontalShift);
        }
        return ascent + leadingGap + effectShift;
    }

    public static boolean matchesFilter(Span2 node, int mask) {
        if (node == null) {
            return false;
        } else if ((mask & 1) > 0 && node.getNodeType() == 10754) {
            return true;
        } else if ((mask & 2) > 0 && node.isGroupKind()) {
            return true;
        } else if ((mask & 4) > 0 && node.getNodeType() == 25604) {
            return true;
        } else if ((mask & 8) > 0 && node instanceof PageNumberField) {
            return true;
        } else {
            return (mask & 16) > 0 && node.hasCustomAlign();
        }
    }

    @Override
    public int getHeight() {
        getParent();
        return getParent().getBlockHeight();
    }

    public int getOuterTop() {
        return isHidden() ? 0 : getInsetTop();
    }

    public Span2 getEmbeddedNode() {
        return null;
    }

    public final void setContentKind(int kind) {
        setBitsField(896, 7, kind);
    }

    public void onUnlink() {

    }

    public final int getIndentBefore(int index) {
        int total = 0;
        if (index == 0) {
            total += getTopPadding();
        }

        if (index >= getChildSpan() - 1) {
            total += getBottomPadding();
        }

        return total;
    }

    public int getPaddingLeft() {
        return 0;
    }

    @Override
    public int getWidth() {
        return getExtent() + getTopPadding() + getBottomPadding();
    }

    public final int getFlagOffset(boolean flag) {
        return flag && !isHidden() ? style.getOutline().measure() : 0;
    }

    public final void setHidden(boolean hidden) {
        if (hidden != isHidden()) {
            setContentKind(hidden ? getContentKind() | 1 : getContentKind()
                & -2);
            invalidateStage(3);
        }
    }

    public final boolean isAbsolute() {
        return hasFlag((short) 8);
    }

    public final void setReadOnly(boolean readOnly) {
        setContentKind(readOnly ? getContentKind() | 2 : getContentKind()
            & -3);
    }

    public final int getLeadingPadding() {
        boolean padded = getNodeType() == 9216
            || getNodeType() == 9217
            || getNodeType() == 9238
            || getNodeType() == 25604
            || getNodeType() == 11284
            || getNodeType() == 11285;
        return padded ? style.getOutline().measure() : 0;
    }

    public char getCharAt(int position) {
        return getText().charAt(position);
    }

    /** The number of characters the span holds (CharPosition.childCount: one for a span without text). */
    public int getLength() {
        return CharPosition.childCount(this);
    }

    public LayoutNode createAdapter(boolean enabled) {
        throw new IllegalStateException();
    }

    public final int getBottomPadding() {
        return getFlagOffset(hasFlag((short) 8));
    }

    public Span2 getChildAt(int index) {
        throw new IllegalStateException();
    }

    public int getOffsetOf(int index) {
        return getExtent() + getIndentBefore(index);
    }

    @Override
    public void detach() {
        finishLayout();
        super.detach();
    }

    public final void setStyle(SpanStyle newStyle) {
        if (BitArrays.isSameRef(newStyle, style)) {
            return;
        }
        style = newStyle;
        cachedExtent = Integer.MIN_VALUE;
        if (getParent() != null) {
            getParent().invalidateStage(3);
        }
    }

    public final int getTopPadding() {
        return getFlagOffset(hasFlag((short) 4));
    }

    @Override
    public final void setWidth(int width) {

    }

    public void setEventHandler(EventHandler handler) {

    }

    @Override
    public final void setHeight(int height) {

    }

    public final int getMaskedBits(int mask, int shift) {
        return (flags & '\uffff' & mask) >> shift;
    }

    public boolean isHidden() {
        return (getContentKind() & 1) != 0;
    }

    public ContentBorder getBorderStyle() {
        return null;
    }

    @Override
    public final boolean invalidateStage(int stage) {
        applyStyle(null);
        if ((stage & 2) != 0) {
            if (getParent() != null) {
                getParent().invalidateStage(stage);
            }

            if (getRoot() != null) {
                getRoot().isFirstChild();
            }
        }

        return false;
    }

    public boolean isTableCell() {
        return this instanceof TextNode5;
    }

    public final boolean hasOwner() {
        return getRoot() != null;
    }

    public final boolean hasTextBox() {
        return getTextBox() != null;
    }

    public final boolean isSpecialNode() {
        return StyleUtil.isSpecialType(getNodeType()) || isEmptyLeaf();
    }

    public final boolean isEmptyLeaf() {
        return getNodeType() == 25604 && !getBorder().getContent().isEmpty();
    }

    public final boolean isReadOnly() {
        return (getContentKind() & 2) != 0;
    }

    public abstract Span2 duplicate();

    public final boolean hasFollowingBreak() {
        Part sibling = getNextSibling();
        while (true) {
            Span2 candidate = Cursor2.findNext((Span2) sibling);
            if (candidate == null) {
                return false;
            }
            if (candidate.getNodeType() == 9747) {
                return true;
            }
            if (!candidate.isPassThrough()) {
                break;
            }

            sibling = candidate.getNextSibling();
        }
        return false;
    }

    public final boolean hasPrecedingBreak() {
        Part sibling = getPrevSibling();
        while (true) {
            Span2 candidate = Cursor2.findPrevious((Span2) sibling);
            if (candidate == null) {
                return false;
            }
            else if (candidate.getNodeType() == 9747) {
                return true;
            }
            else if (!candidate.isPassThrough()) {
                break;
            }
            else {
                sibling = candidate.getPrevSibling();
            }
        }
        return false;
    }

    public final boolean hasAdjacentBreak() {
        return hasPrecedingBreak() || hasFollowingBreak();
    }

    public boolean isInlineKindDefault() {
        return this instanceof TextNode5;
    }

    public final boolean hasExtra() {
        return extra != null;
    }

    public int getKind2() {
        return 0;
    }

    public final void ensureExtra() {
        if (!hasExtra()) {
            extra = new LayoutCursor(this);
        }
    }

    public final void mark() {
        if (true != isHidden()) {
            setContentKind(getContentKind() | 4);
            if (getParent() != null) {
                getParent();
            }
        }
    }

    @Override
    public final void setIndex(int index) {
        this.index = index;
    }

    public final int getContentKind() {
        return getMaskedBits(896, 7);
    }

    public final boolean isMarked() {
        return (getContentKind() & 4) != 0;
    }

    @Override
    public final void setPrev(LinkedNode node) {
        prevLink =
            node;
    }

    public boolean isVerticalMode() {
        return false;
    }

    @Override
    public final void resetIndex() {
        index = Integer.MIN_VALUE;
    }

    public boolean isRightAligned() {
        return false;
    }

    @Override
    public final void setNext(LinkedNode node) {
        nextLink =
            node;
    }

    public final Span2 getFollowingBullet() {
        Span2 bullet = Cursor2.findNext((Span2) getNextSibling());
        return bullet != null && bullet.getNodeType() == 9217 ? bullet : null;
    }

    public void copyLinks(Map<Span2, Span2> joinTargetCache, Span2 source) {
        if (source.getParent2() != null) {
            setParentNode(BitArrays.getIfPresent(joinTargetCache, source.getParent2()));
        }

        if (source.getEmbeddedNode() != null) {
            Span2 counterpart = BitArrays.getIfPresent(joinTargetCache, source.getEmbeddedNode());
            if (counterpart != null) {
                onAttach(counterpart);
                counterpart.onAttach(this);
            }
        }

    }

    @Override
    public final LinkedNode getNext() {
        return nextLink;
    }

    public final boolean isInlineKind() {
        return getKind2() == 3;
    }

    public final void setFlag(short flag, boolean enabled) {
        flags =
            (short) (!enabled ? ~(flag & '\uffff') & flags
                & '\uffff' : flag & '\uffff' | flags
                & '\uffff');
    }

    @Override
    public final void setPosition(int order) {
        this.order = order;
    }

    public boolean isSplittable() {
        return false;
    }

    @Override
    public final int getIndex() {
        return index;
    }

    public String getText() {
        return null;
    }

    @Override
    public final LinkedNode getPrev() {
        return prevLink;
    }

    public final boolean isGroupKind() {
        return getKind2() == 2;
    }

    public int getSignature() {
        return 1517976186;
    }

    @Override
    public final boolean isIndexUnset() {
        return index == Integer.MIN_VALUE;
    }

    public final boolean hasExtraLinks() {
        return !hasExtra() ? false : !(extra.tail == null && extra.parent == null);
    }

    @Override
    public final int getPosition() {
        return order;
    }

    public final boolean isNonEmpty() {
        return getNodeType() == 0 ? false : !isEmptyPlaceholder();
    }

    @Override
    public final int getKind() {
        return 64;
    }

    public boolean isTableCellNode() {
        return this instanceof TextNode5;
    }

    public boolean isVirtual() {
        return false;
    }

    public boolean isPlainText() {
        return style.hasPlainText();
    }

    @Override
    public final void setHoverState2(boolean hovered) {
    }

    public int getBaseSize() {
        return 0;
    }

    public int measureText() {
        return style.getRun().measureStringPixels(getText());
    }

    public void onAttach(Span2 span) {

    }

    @Override
    public final FrameNode getBox() {
        return getTextBox();
    }

    public int getChildSpan() {
        return 0;
    }

    public final int getTotalMargin() {
        if (isHidden()) {
            return 0;
        } else if (!isLayoutable()) {
            return 0;
        } else {
            return getInsetTop() + getOuterMarginY() + 2 * getLeadingPadding();
        }
    }

    public boolean isSkippable() {
        return false;
    }

    /** The link target of the span; only an inline object (LayoutNode5) gives one. */
    public String getTarget() {
        return null;
    }

    /** Drops what the span caches for drawing; a span that caches nothing has nothing to drop. */
    public void clearCache(app.codec.DocumentStream2 stream) {
    }

    /** An inline picture (LayoutNode5, type 5121); plain spans are not. */
    public boolean isImageType() {
        return false;
    }

    /** Brings the span up to date with its source; a plain span has nothing of its own to update. */
    public void update() {
    }

    public boolean isLayoutable() {
        return !isVirtual();
    }

    public final void setBitsField(int mask, int shift, int value) {
        flags = (short) (mask & value << shift | flags
            & '\uffff' & ~mask);
    }

    public abstract int getNodeType();

    @Override
    public final boolean isAttached2() {
        return true;
    }

    public int getExtent() {
        if (isHidden()) {
            return 0;
        } else {
            if (Integer.MIN_VALUE == cachedExtent) {
                cachedExtent = computeSpacing(measureText(), getChildSpan());
            }

            return cachedExtent;
        }
    }

    public int getBaseLevel() {
        return 0;
    }

    // Stand-in: a span's own layout time, block width and depth class; only LayoutNode5 gives its own (its getLayoutTime falls back to this one without a border), no file the base values.
    public long getLayoutTime() {
        return 0L;
    }

    public int getBlockWidth() {
        return 0;
    }

    public int getDepthClass() {
        return 0;
    }

    public final boolean hasFlag(short flag) {
        return (flags & '\uffff' & flag
            & '\uffff') == (flag & '\uffff');
    }

    public EventHandler getEventHandler() {
        return null;
    }

    public boolean isDirty() {
        return false;
    }

    @Override
    public int getBlockHeight() {
        if (isHidden()) {
            return 0;
        } else {
            return style.getRun().getLineHeight();
        }
    }

    public int getBlockSpacing() {
        if (isHidden()) {
            return 0;
        } else {
            return isVirtual() ? 0 : getOuterMarginY();
        }
    }

    public int getIndentLevel() {
        return 0;
    }

    public final boolean matchesAncestorFlag(int mask) {
        if (matchesFilter(Cursor2.findPrevious((Span2) getPrevSibling()), mask)) {
            return true;
        }
        return matchesFilter(Cursor2.findNext((Span2) getNextSibling()), mask);
    }

    // Stand-in: the span's locale id is not kept by this class yet.
    public short localeId;

    // Stand-in: image references are not kept on a span yet.
    public void addReference(ImageRun reference) {
    }

    // Stand-in: no padding is kept on a span yet.
    public void clearPadding() {
    }

    // Stand-in: no padding is kept on a span yet.
    public int getEmptyPadding() {
        return 0;
    }

    // Stand-in: the font height is not computed here yet.
    public int getFontHeight() {
        return 0;
    }

    // Stand-in: the first paragraph of the story this span heads is not found here yet (FieldConverter walks stories by type).
    public Span2 getFirstParagraph() {
        return null;
    }

    // Stand-in: the language id is not kept by this class yet.
    public int getLanguage() {
        return 0;
    }

    // Stand-in: the line index is not kept by this class yet.
    public int getLine() {
        return 0;
    }

    // Stand-in: the minimum width is not computed here yet.
    public int getMinWidth() {
        return 0;
    }

    // Stand-in: the start position is not kept by this class yet.
    public int getStart() {
        return 0;
    }

    // Stand-in: the story type is not kept by this class yet.
    public int getStoryType() {
        return 0;
    }

    // Stand-in: the tab leader is not kept by this class yet.
    public int getTabLeader() {
        return 0;
    }

    // Stand-in: border state is not tracked on a span yet.
    public boolean isBordered() {
        return false;
    }

    // Stand-in: inset permission is not tracked on a span yet.
    public boolean isInsetAllowed() {
        return false;
    }

    // Stand-in: border state is not tracked on a span yet.
    public boolean isLastInBorder() {
        return false;
    }

    // Stand-in: marker state is not tracked on a span yet.
    public boolean isMarker() {
        return false;
    }

    // Stand-in: shaping state is not tracked on a span yet.
    public boolean isShaped() {
        return false;
    }

    // Stand-in: soft-break state is not tracked on a span yet.
    public boolean isSoft() {
        return false;
    }

    // Stand-in: layout state is not tracked on a span yet.
    public boolean needsLayout() {
        return false;
    }

    // Stand-in: block starts are not tracked on a span yet.
    public boolean startsBlock() {
        return false;
    }

    // Stand-in: span layout is done elsewhere.
    public void layout() {
    }

    // Stand-in: span layout is done elsewhere.
    public void prepareChildren() {
    }

    // Stand-in: span layout is done elsewhere.
    public void prepareLayout() {
    }

    // Stand-in: margins are not kept on a span yet.
    public void updateMargins() {
    }

    // Stand-in: span validation is done elsewhere.
    public void validate() {
    }

    // Stand-in: measuring is done elsewhere.
    public int measure(int start) {
        return 0;
    }

    // Stand-in: transforms are not kept on a span yet.
    public void setTransform(RunTransform transform) {
    }

    // Stand-in: the run's shaping info (TextLineRenderer checks it for null); none is kept on a span.
    public SpanRunInfo getRunInfo() { return null; }

    // Stand-in: the shaper of a shaped run (TextLineRenderer asks it for the run's glyphs); none is kept on a span, and isShaped() is false.
    public ShaperBase getShaper() { return null; }
    // The span's attributes (LineBreakRules reads includePassThrough).
    public SpanAttributes spanAttributes = new SpanAttributes();
    public SpanAttributes getAttributes() { return this.spanAttributes; }
    // The span's style properties (BoxLayout reads wrapped) and its border (FrameContext reads width).
    public SpanStyleProps styleProps = new SpanStyleProps();
    public SpanStyleProps getStyleProps() { return this.styleProps; }
    public SpanBorderInfo borderInfo = new SpanBorderInfo();
    public SpanBorderInfo getBorderInfo() { return this.borderInfo; }
    // Stand-in: the run's format (DrawingWriter2 skips a math run's borders by it); no file sets it, so a fresh one.
    public SpanFormat format = new SpanFormat();
    // Stand-in: the run's metrics (DrawingWriter2 reads their frame as a MathFrame); none are kept on a span, so a fresh empty one.
    public SpanMetrics getMetrics() { return new SpanMetrics(); }
    // The span's child list (FieldConverter sets its last child after prepareChildren).
    public SpanChildren children = new SpanChildren();
    // Stand-in: the run's frame (RunLayoutNode invalidates it after setTransform); none is kept on a span, so a fresh one.
    public SpanFrame getFrame() { return new SpanFrame(); }
    // Stand-in: the paragraph the span lies in (ShapeRunNode reads its format); not linked here, so a fresh one.
    public SpanParagraph getParagraph() { return new SpanParagraph(); }
    // Stand-in: the run's path style (TextLineRenderer hands it to the text element it emits); none is kept on a span.
    public ShapeDictionary getPathStyle() { return null; }
    // The default BorderBox of spans outside table cells (getBorderBox), which TextNode5 measures, splits, merges and reads every run through.
    public static final class BorderBoxDefaults {
        // Stand-in: no file shows how a span outside a table cell is measured, split, merged or read, so NONE does nothing and gives 0.
        public static final BorderBox NONE = new BorderBox() {
            @Override
            public void split(TextNode5 run, TextNode5 newRun, int index) {
            }

            @Override
            public int measure(TextNode5 run) {
                return 0;
            }

            @Override
            public int getLength(TextNode5 run) {
                return 0;
            }

            @Override
            public void merge(TextNode5 run, TextNode5 next) {
            }

            @Override
            public char getChar(TextNode5 run, int offset) {
                return 0;
            }

            @Override
            public int mapOffset(TextNode5 run, int offset) {
                return 0;
            }
        };

        private BorderBoxDefaults() {
        }
    }
}
