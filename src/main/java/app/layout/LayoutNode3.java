/*
 * Lays out one node of a math formula tree. Each node owns child nodes, a bounds rectangle, a
 * vertical centre offset and a DocumentSource of drawing items. layout runs arrangeChildren, which
 * lays out children recursively through layoutChildren, grows this node's height so all children
 * share one centre line, and places them left to right by advancing a running x. Then the
 * beforeLayout and afterChildrenLayout hooks run, a stroke is added for element kinds 3 and 4, and
 * a background fill is added. Font names, fonts and metric boxes are resolved lazily from the
 * RunContext and cached in fields, so they reflect props as first read.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

public class LayoutNode3 implements app.layout.BoundedItem {
    public LayoutNode3 parent;
    /**
     * Position in parent.children, set by addChild. The value -1 means not attached, and
     * canMoveSibling then reports no movable sibling.
     */
    public int index;
    public ArrayList<LayoutNode3> children;
    public MathTreeNode element;
    public app.codec.Rectangle bounds;
    public app.codec.DocumentSource graphics;
    /**
     * Running x used by arrangeChildren; it starts from its current value and ends as the summed
     * child widths, which become the bounds width.
     */
    public float advance;
    public app.layout.TextFormat props;
    public String cachedFontName;
    public app.layout.RunContext context;
    public boolean visible;
    /**
     * A negative value, -1 at the start, means not yet measured for measureWidth; layoutChildren
     * may already raise it to the widest child.
     */
    public float cachedWidth;
    public app.layout.codec.cffGlyphProcessor cachedFont;
    /**
     * Distance from the top of bounds to the line that children are centred on. It is NaN until
     * alignWithChild sets it or getCenterOffset defaults it to half the height.
     */
    public float centerOffset;
    /**
     * Cleared at the end of layout so that later calls return at once; addSpacer clears it on
     * creation.
     */
    public boolean needsLayout;
    public app.layout.TextFormat cachedProps;
    public app.codec.FontMetricsCache cachedBox;
    /**
     * The x within this node of the first alignment point found among the children, or NaN when
     * there is none.
     */
    public float alignPoint;
    /**
     * When false, a layout that ends with empty bounds is given the size of the font's sample
     * text.
     */
    public boolean autoSized;
    public float gapWidth;

    public LayoutNode3(app.layout.RunContext context, MathTreeNode element) {
        // Builds an auto-sized node whose format comes from LayoutUtil.resolveFormat with argument
        // 1.
        this(context, element, LayoutUtil.resolveFormat(element, 1), true);
    }

    public LayoutNode3(app.layout.RunContext context, MathTreeNode element, byte marker) {
        // The marker argument is not read; it only selects this overload, which builds a node that
        // is not auto-sized.
        this(context, element, LayoutUtil.resolveFormat(element, 1), false);
    }

    public LayoutNode3(app.layout.RunContext context, MathTreeNode element, app.layout.TextFormat props, boolean autoSized) {
        super();
        this.children = new ArrayList<>();
        this.bounds = new app.codec.Rectangle();
        this.graphics = new app.codec.DocumentSource();
        this.cachedWidth = -1f;
        this.centerOffset = Float.NaN;
        this.needsLayout = true;
        this.alignPoint = Float.NaN;
        this.autoSized = true;
        this.gapWidth = Float.NaN;
        this.context = context;
        this.element = element;
        this.props = props;
        // This assignment replaces the true set a few lines above, so the argument decides
        // autoSized.
        this.autoSized = autoSized;
        this.index = -1;
    }

    public void addChild(LayoutNode3 child) {
        // The index is the list size after appending minus one; for example, the third child added
        // gets index 2.
        app.util.BitmapUtils.append(this.children, child);
        child.parent = this;
        child.index = this.children.size() - 1;
    }

    public static boolean containsType(int type, int[] types) {
        // A linear scan; an empty types array gives false.
        for (int candidate : types) {
            if (type == candidate) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a zero-width node of the given height to target with a preset centre offset.
     * needsLayout is cleared so that layout leaves those preset bounds alone.
     */
    public final void addSpacer(LayoutNode3 target, float height, float centerOffset) {
        LayoutNode3 spacer = new LayoutNode3(this.context, this.element);
        spacer.bounds = new app.codec.Rectangle(0f, 0f, 0f, height);
        spacer.centerOffset = centerOffset;
        target.addChild(spacer);
        spacer.needsLayout = false;
    }

    public final boolean isEmptyElement() {
        return app.layout.MathUtil.isEmptyNode(this.element);
    }

    /**
     * If any child is a LineBreakMarker, the children are split into lines at each marker and the
     * markers are dropped. The lines go into a single VerticalStack. Children are then laid out
     * and placed side by side, centres aligned, starting at the current advance.
     */
    public void arrangeChildren() {
        boolean hasLineBreak;
        // One breaker serves every line, so all lines are broken with the same gap width.
        LineBreaker breaker = new LineBreaker(this.gapWidth);
        Iterator<LayoutNode3> iterator = this.children.iterator();
        // This loop only tests whether any marker exists; the split into lines happens below.
        while (true) {
            if (!iterator.hasNext()) {
                hasLineBreak = false;
                break;
            }

            if (iterator.next() instanceof app.layout.LineBreakMarker) {
                hasLineBreak = true;
                break;
            }
        }

        if (hasLineBreak) {
            MathTreeNode element = this.element;
            app.layout.RunContext context = this.context;
            app.layout.VerticalStack stack = new app.layout.VerticalStack(context, element);
            // Each line is a new node sharing this node's context and element, and each is added
            // to the stack with 0.
            LayoutNode3 line = new LayoutNode3(context, element);
            stack.addItem(line, 0);
            for (LayoutNode3 child : this.children) {
                if (child instanceof app.layout.LineBreakMarker) {
                    breaker.breakLine(line);
                    line = new LayoutNode3(context, element);
                    stack.addItem(line, 0);
                    continue;
                }

                line.addChild(child);
            }

            // The last line has no marker after it, so it needs its own breakLine call here.
            breaker.breakLine(line);
            // This node's children are replaced by the single stack, so the stack is the only
            // child laid out and placed below.
            this.children.clear();
            this.children.add(stack);
        }
        else {
            breaker.breakLine(this);
        }

        this.layoutChildren();
        for (LayoutNode3 child : this.children) {
            // Each child's graphics are wrapped in a new group so that the translation set here
            // moves that child alone.
            app.codec.DocumentSource childGraphics = new app.codec.DocumentSource();
            childGraphics.add(child.graphics);
            this.graphics.add(childGraphics);
            // Vertical shift that puts the child's centre line on this node's centre line; for
            // example, a parent centred at 10 and a child centred at 4 give an offset of 6.
            float offset = this.getCenterOffset() - child.getCenterOffset();
            if (childGraphics.matrix == null) {
                childGraphics.matrix = new app.codec.Matrix2();
            }

            childGraphics.matrix.translate(this.advance, offset, 1);
            // Only the first child that supplies a point sets alignPoint: a child flagged by
            // attribute 750 gives its own left x, and otherwise a child's own alignPoint is
            // shifted by the current x.
            if (Float.isNaN(this.alignPoint)) {
                if ((Boolean) child.props.getAttr(750)) {
                    this.alignPoint = this.advance;
                }
                else if (!Float.isNaN(child.alignPoint)) {
                    this.alignPoint = this.advance + child.alignPoint;
                }
            }

            // Example: children of widths 3 and 5, starting from advance 0, are placed at x 0 and
            // x 3 and leave advance at 8.
            this.advance = this.advance + child.bounds.width;
        }

        this.bounds = new app.codec.Rectangle(this.bounds.left, this.bounds.top, this.advance, this.bounds.height);
        // A node that is not auto-sized and lays out empty still takes space: the width of the
        // font's sample text and the box's total height.
        if (this.bounds.isEmpty() && !this.autoSized) {
            app.codec.FontMetricsCache box = this.getLayoutBox();
            long size = app.util.BitmapUtils.withHeight(box.measureStringTicks(app.codec.CharUtil.toText(this.getLayoutBox().font.stats.sample.text)), box.getTotalHeight());
            // withHeight packs the width and height into one long; the width comes back from the
            // low 32 bits through intBitsToFloat.
            this.bounds = new app.codec.Rectangle(0f, 0f, Float.intBitsToFloat((int) size), app.util.BitmapUtils.heightOf(size));
        }
    }

    /**
     * Lays out each child, folds its height into this node's around a shared centre, and raises
     * cachedWidth to the largest child measurement.
     */
    public void layoutChildren() {
        for (LayoutNode3 child : this.children) {
            child.layout();
            this.alignWithChild(child);
            this.cachedWidth = Math.max(this.cachedWidth, child.measureWidth());
        }
    }

    public boolean isBoxed() {
        // False only for UnboxedNode instances, subclasses included.
        return !(this instanceof app.layout.UnboxedNode);
    }

    /**
     * Hook for subclasses, run after the children are arranged; it does nothing here.
     */
    public void beforeLayout() {
    }

    /**
     * A second hook, run right after beforeLayout; it does nothing here.
     */
    public void afterChildrenLayout() {
    }

    public static boolean isInlineOnly(app.layout.TextFormat format) {
        // A format with direct attribute 235 equal to FontReference(131075) and direct attribute
        // 400 set is never inline-only; any other format is inline-only when it has any of the
        // headingKeys attributes.
        if (format.hasDirectAttr(235)
                && app.codec.BitArrays.equalsNullSafe((app.layout.FontReference) format.getDirectAttr(235), new app.layout.FontReference(131075))
                && format.hasDirectAttr(400)) {
            return false;
        }

        return format.hasAnyAttr(app.layout.TextFormat.headingKeys);
    }

    @Override
    public final app.codec.Rectangle getBounds() {
        return this.bounds;
    }

    public final int getDepth() {
        MathTreeNode element = this.element;
        // Falls back to the parent's element when this node has none, so a node with neither an
        // element nor a parent cannot answer.
        return (element == null ? this.parent.element : element).getLayoutType();
    }

    public app.codec.Rectangle getLayoutBounds() {
        return this.bounds;
    }

    public final float measureWidth() {
        float width = this.cachedWidth;
        // Measured only while the cache is negative, as the glyph offset of the primary or
        // alternate glyph's advance at the box size. The max against the negative sentinel keeps
        // the measured value.
        if (width < 0f) {
            app.codec.FontInfo font = this.getLayoutBox().font;
            this.cachedWidth = Math.max(width, font.glyphOffset((font.useAlternate ? font.alternate : font.primary).advance, this.getLayoutBox().size));
        }

        return this.cachedWidth;
    }

    public final int computeFontFlags() {
        // The math font always gets 0. Otherwise bold adds 1, italic adds 2, and a nonzero
        // attribute 140 adds 4; for example, bold and italic with attribute 140 at zero give 3.
        if ("Cambria Math".equals(this.resolveFontName())) {
            return 0;
        }

        int flags = this.props.getBold().getValue() ? 1 : 0;
        if (this.props.getItalic().getValue()) {
            flags |= 2;
        }

        return ((Integer) this.props.getAttr(140)).intValue() != 0 ? flags | 4 : flags;
    }

    /**
     * True only when the adjacent sibling is a text element (MathTextElement) whose facing character is an operator
     * or a non-word character. charAt throws on an empty run text.
     */
    public final boolean canMoveSibling(boolean backward) {
        int index = this.index;
        if (index < 0) {
            return false;
        }

        // The first child has nothing before it and the last child has nothing after it.
        if (backward && index == 0 || !backward && index == this.parent.children.size() - 1) {
            return false;
        }

        int siblingIndex = backward ? this.index - 1 : this.index + 1;
        Object sibling = this.parent.children.get(siblingIndex);
        MathTextElement run = MathTextElement.class.isInstance(sibling) ? (MathTextElement) sibling : null;
        if (run == null) {
            return false;
        }

        // Backward looks at the sibling's last character and forward at its first, so the
        // character next to this node decides.
        int charIndex = backward ? run.text.length() - 1 : 0;
        char ch = run.text.charAt(charIndex);
        return BaseAnalysisDataManager.isOperator(ch) || !app.codec.StringUtil.isWordChar(ch);
    }

    public final boolean hasNoAncestorOfType(int... types) {
        // True when no owner of the given types is found, or when that owner has no further
        // matching ancestor above it.
        MathTreeNode owner = this.findOwnerElement(types);
        if (owner == null) {
            return true;
        }

        return LayoutNode3.findAncestor(owner, types) == null;
    }

    public static MathTreeNode findAncestor(MathTreeNode node, int... types) {
        // Climbs only while the parent's node type is 33 and returns the first ancestor whose
        // layout kind is listed; the starting node itself is never tested.
        while (node.getParentNode() != null && node.getParentNode().getNodeType() == 33) {
            node = (MathTreeNode) node.getParentNode();
            if (containsType(node.layoutNode.getKind(), types)) {
                return node;
            }
        }

        return null;
    }

    public final void alignWithChild(LayoutNode3 child) {
        // Reads the raw centerOffset, so while it is still NaN both comparisons fall to the
        // child's values and the first child sets the centre and height directly. Example: height
        // 10 centred at 5 with a child of height 8 centred at 6 gives centre 6, below max(5, 2) =
        // 5, height 11.
        float below = this.bounds.height - this.centerOffset;
        float childBelow = child.bounds.height - child.getCenterOffset();
        float offset = this.centerOffset > child.getCenterOffset() ? this.centerOffset : child.getCenterOffset();
        this.centerOffset = offset;
        float height = offset + (below > childBelow ? below : childBelow);
        if (this.bounds.height <= height) {
            this.bounds = new app.codec.Rectangle(this.bounds.left, this.bounds.top, this.bounds.width, height);
        }
    }

    public final float getCenterOffset() {
        // Defaults to half the current height on first read and keeps that value even if the
        // height later changes.
        if (Float.isNaN(this.centerOffset)) {
            this.centerOffset = this.bounds.height / 2f;
        }

        return this.centerOffset;
    }

    public final float roundToPixel(float value) {
        // Scales by the font size, rounds with MathUtil2.round and scales back, so results fall on
        // multiples of one over the font size.
        float size = this.props.getFontSize();
        return ((float) app.codec.MathUtil2.round(value * size)) / size;
    }

    public final app.codec.ShapeBuilder getStyleContext() {
        return this.context.getCache();
    }

    public final String resolveFontName() {
        // The name is computed once and reused for as long as cachedFontName has text.
        if (!app.codec.StringUtil.hasText(this.cachedFontName)) {
            boolean useMathFont = false;
            MathTreeNode current = this.element;
            while (true) {
                if (current == null) {
                    // Reaching the top of the tree without finding a stopping node picks the math
                    // font, unless this node's own props are inline-only.
                    if (!LayoutNode3.isInlineOnly(this.props)) {
                        useMathFont = true;
                    }

                    break;
                }

                // A standalone element, or one whose run props are inline-only, ends the walk with
                // the theme font chosen.
                if (current.standalone || LayoutNode3.isInlineOnly(current.runProps)) {
                    break;
                }

                Object parentNode = current.getParentNode();
                current = app.layout.MathTreeNode.class.isInstance(parentNode) ? (MathTreeNode) parentNode : null;
            }

            String name;
            if (useMathFont) {
                name = "Cambria Math";
            }
            else {
                app.layout.DocumentStyles styles = null;
                BaseDocument document = this.context.parent;
                if (document != null) {
                    styles = document.getTheme();
                }

                // Slot 1 picks the east Asian font, 2 the secondary font, 3 (also used when
                // attribute 400 is absent) the primary font, and any other value the complex font;
                // with no document, no theme styles are passed.
                int slot = this.props.hasAttr(400) ? (Integer) this.props.getAttr(400) : 3;
                name = app.layout.FontReference.fontNameOrDefault(slot != 1 ? slot != 2 ? slot != 3 ? this.props.getComplexFont() : this.props.getPrimaryFont() : this.props.getSecondaryFont() : this.props.getEastAsiaFont(), styles);
            }

            this.cachedFontName = name;
        }

        return this.cachedFontName;
    }

    /** The node's own text format (props), as the delimiter characters BulletedLayoutNode adds take it. */
    public final app.layout.TextFormat getFormat() {
        return this.props;
    }

    public final app.layout.TextFormat resolveFontProps() {
        // With autoFlush the node's own props are returned. Otherwise a deep copy with all four
        // font slots set to the math font is built once and reused, so later changes to props are
        // not seen.
        if (this.context.autoFlush) {
            return this.props;
        }

        if (this.cachedProps == null) {
            app.layout.TextFormat copy = this.props.deepCopy();
            this.cachedProps = copy;
            copy.setPrimaryFont("Cambria Math");
            copy.setSecondaryFont("Cambria Math");
            copy.setEastAsiaFont("Cambria Math");
            copy.setComplexFont("Cambria Math");
        }

        return this.cachedProps;
    }

    public final app.layout.codec.cffGlyphProcessor getFont() {
        if (this.cachedFont == null) {
            // Builds a decoder once from the math font's metrics at half the font size, using this
            // node's font flags.
            this.cachedFont = this.context.fetchFontMetrics().getFont("Cambria Math", (float) (this.props.getFontSize() / 2.0), this.computeFontFlags()).font.createDecoder(false);
        }

        return this.cachedFont;
    }

    public final app.codec.FontMetricsCache getLayoutBox() {
        if (this.cachedBox == null) {
            // Looks up the metric box once for the resolved font name at half the font size; later
            // changes to props do not refresh it.
            this.cachedBox = this.context.fetchFontMetrics().getFont(this.resolveFontName(), (float) (this.props.getFontSize() / 2.0), this.computeFontFlags());
        }

        return this.cachedBox;
    }

    public final void drawBackground() {
        // A node with no character style, no border colour and at least one child passes the
        // search to its first child when its element kind is 0 or 1. Otherwise the character style
        // is used if set, else the border colour.
        LayoutNode3 node = this;
        app.codec.Color2 color;
        while (true) {
            app.layout.TextFormat format;
            if (node.props.getCharacterStyle().isEmpty() && node.props.getBorders().color.isEmpty() && node.children.size() != 0) {
                int kind = node.element.layoutNode.getKind();
                if (kind == 1 || kind == 0) {
                    node = node.children.get(0);
                    continue;
                }

                format = node.props;
            }
            else {
                boolean noBackground = node.props.getCharacterStyle().isEmpty();
                format = node.props;
                if (noBackground) {
                    color = format.getBorders().color;
                    break;
                }
            }

            color = format.getCharacterStyle();
            break;
        }

        // The fill always uses this node's layout bounds, even when the colour came from a
        // descendant. Inserting it at index 0 draws it beneath the node's content.
        if (!color.isEmpty() && !app.util.BitmapUtils.isZeroSize(this.bounds.sizeBits())) {
            app.codec.Flag fill = app.codec.Flag.fillRect(this.getLayoutBounds());
            fill.fill = new app.codec.BrushValue(color);
            this.graphics.insert(0, fill);
        }
    }

    public final app.codec.Color2 getTextColor() {
        // An AUTO colour is reported as Color2.DEFAULT.
        if (app.codec.Color2.areEqual(this.props.getColor(), app.codec.Color2.AUTO)) {
            return app.codec.Color2.DEFAULT;
        }

        return this.props.getColor();
    }

    public final void translate(float scaleX, float scaleY) {
        // Scales the graphics matrix rather than moving it, then maps bounds through the whole
        // matrix and scales centerOffset by scaleY.
        if (this.graphics.matrix == null) {
            this.graphics.matrix = new app.codec.Matrix2();
        }

        this.graphics.matrix.scale(scaleX, scaleY, 1);
        this.bounds = this.graphics.matrix.transform(this.bounds);
        this.centerOffset = this.centerOffset * scaleY;
    }

    public final MathTreeNode findOwnerElement(int... types) {
        // With an element, only its ancestors are searched. Without one, the parent's element is
        // tested itself before its ancestors. With neither an element nor a parent, the result is
        // null.
        if (this.element != null) {
            return LayoutNode3.findAncestor(this.element, types);
        }

        if (this.parent != null) {
            if (LayoutNode3.containsType(this.parent.element.layoutNode.getKind(), types)) {
                return this.parent.element;
            }

            return LayoutNode3.findAncestor(this.parent.element, types);
        }

        return null;
    }

    public final void layout() {
        if (!this.needsLayout) {
            return;
        }

        // Children are arranged before the hooks, so the hooks see final child positions and
        // bounds.
        this.arrangeChildren();
        this.beforeLayout();
        this.afterChildrenLayout();
        // The stroke width is one thirtieth of the box size, for example 0.8 for size 24. Kind 4
        // outlines the whole bounds and kind 3 draws a horizontal bar across the full width.
        if (this.element != null && (this.element.layoutNode.getKind() == 4 || this.element.layoutNode.getKind() == 3)) {
            float width = this.getLayoutBox().size / 30f;
            app.codec.Flag stroke = new app.codec.Flag();
            stroke.strokeStyle = new app.codec.StrokeStyle(new app.codec.BrushValue(this.getTextColor()), width);
            app.codec.Label path;
            if (this.element.layoutNode.getKind() == 4) {
                path = app.codec.Label.fromRect(this.bounds);
            }
            else {
                // attribute 15030 selects whether the bar is drawn along the top or the bottom edge
                float y;
                if (((Integer) ((app.layout.BarDescriptor) this.element.layoutNode).getAttribute(15030)).intValue() == 0) {
                    y = this.bounds.top;
                }
                else {
                    y = this.bounds.bottom();
                }

                path = app.codec.Label.fromLine(app.codec.GeometryUtil.packPoint(this.bounds.left, y), app.codec.GeometryUtil.packPoint(this.bounds.right(), y));
            }

            stroke.setPath(path);
            this.graphics.add(stroke);
        }

        // The background is added after the stroke but inserted at index 0, so it still lies
        // beneath everything else.
        this.drawBackground();
        // Cleared last, so a layout that throws leaves the node marked for another attempt.
        this.needsLayout = false;
    }

    public final app.layout.DocumentLogger getRenderSettings() {
        // Requires context.parent to be set.
        return this.context.parent.warningCallback;
    }

    // Stand-in: whether the node is laid out compactly is not held here.
    public boolean isCompactLayout() {
        return false;
    }
}
