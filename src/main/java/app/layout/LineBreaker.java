/*
 * Breaks a line node whose children together are wider than maxWidth into a VerticalStack of
 * lines. breakLine starts a first line indented by 60 and feeds each child to placeItem, which
 * returns the x reached. placeItem keeps two buffers: lines, the committed items with their total
 * lineWidth, and pendingItem, the last visible item, held back with its width in
 * beforeBreakLength. When a child does not fit, flushPending moves the buffers into the current
 * line or a new one, and the pending item can move to the next line together with the child.
 * beforeBreakOpportunity is set after a text matching operatorPattern and cleared on overflow.
 */
package app.layout;

import app.codec.DefaultRange;
import app.util.BitmapUtils;
import java.util.ArrayList;

/**
 * Splits a line whose children are wider than the maximum width into several lines.
 */
public final class LineBreaker {
    // Relation operators after which a line may be broken
    public static DefaultRange operatorPattern = new DefaultRange("[<=>\u2243\u2244\u2247\u2248\u2249\u224a\u2260\u2261\u2262\u2264\u2265\u2266\u2267\u226a\u226b]", 0);

    public LayoutNode3 pendingItem;
    public float beforeBreakLength;
    public float lineWidth;
    public boolean beforeBreakOpportunity;
    /**
     * NaN means no limit; breakLine then leaves every node as it is.
     */
    public float maxWidth = Float.NaN;
    public ArrayList<LayoutNode3> lines = new ArrayList<>();

    public final void breakLine(LayoutNode3 node) {
        boolean realTag = false;

        if (!Float.isNaN(this.maxWidth)) {
            // Only a node with two or more children is broken. Each child is laid out first so its
            // bounds.width is current. Example: with maxWidth 100, widths 40, 30 and 50 sum to
            // 120, so the line is broken; widths 40, 30 and 20 are not.
            if (node.children.size() > 1) {
                float sumOfLength = 0.0f;
                for (LayoutNode3 next : node.children) {
                    next.layout();
                    sumOfLength = sumOfLength + next.bounds.width;
                }
                if (sumOfLength > this.maxWidth) {
                    realTag = true;
                }
            }
        }

        if (!realTag) {
            return;
        }

        MathTreeNode content = node.element;
        RunContext instance = node.context;

        VerticalStack container = new VerticalStack(instance, content);

        // The first line keeps an indent of 60
        LayoutNode3 node5 = new LayoutNode3(instance, content);
        node5.alignPoint = 60.0f;
        container.addItem(node5, 0);

        float maxX = 0.0f;
        for (LayoutNode3 next : node.children) {
            maxX = placeItem(maxX, next, container, true);
        }

        // Whatever is still buffered after the last child, pending item included, goes onto the
        // last line.
        flushPending(container.lastChild(), true);

        // The original children are now inside the stack, so the node keeps the stack as its only
        // child.
        node.children.clear();
        node.children.add(container);
    }

    /**
     * Places a child at position maxX, starting new lines in the container as needed.
     */
    public final float placeItem(float maxX, LayoutNode3 child, VerticalStack quote, boolean allowNewLine) {
        float end = child.bounds.width + maxX;
        float limit = this.maxWidth;
        boolean result = false;
        // The test is !(end < limit), so a boxed child ending exactly at maxWidth also counts as
        // not fitting and is split into its parts.
        if (!(end < limit) && child.isBoxed()) {
            // A boxed child that does not fit is broken up into its own children
            if (maxX > 0.0f && currentWidth() > 0.0f && allowNewLine && this.pendingItem != null) {
                LayoutNode3 line = new LayoutNode3(quote.context, quote.element);
                line.alignPoint = 0.0f;
                quote.addChild(line);
                float indent = quote.children.get(0).children.get(0).alignPoint;
                maxX = flushPending(line, false) + indent;
            }
            // Each part is placed with allowNewLine false, so nested parts never start a line
            // through the branch above.
            for (LayoutNode3 node4 : child.children) {
                maxX = placeItem(maxX, node4, quote, false);
            }
        }
        else {
            RunContext instance = quote.context;
            MathTreeNode content = quote.element;
            // node is the first child of the stack's first child. Its alignPoint is the indent
            // used when a new line starts, and it is set to 0 once a placed child ends past
            // maxWidth.
            LayoutNode3 node = quote.children.get(0).children.get(0);
            LayoutNode3 node0 = quote.lastChild();

            // Overflow case. Example: with maxWidth 100, lineWidth 30, pending width 10, x 40 and
            // a child of width 25, the sum 30 + 10 + 40 + 25 = 105 is over 100, so this branch
            // runs.
            if (currentWidth() + maxX + child.bounds.width > this.maxWidth) {
                // A new line at the indent is started unless the buffered items still fit and
                // there is a pending item that can move with the child.
                if (!(currentWidth() + maxX < this.maxWidth) || this.pendingItem == null) {
                    node0 = new LayoutNode3(instance, content);
                    node0.alignPoint = 0.0f;
                    quote.addChild(node0);
                    maxX = node.alignPoint;
                }
                float width = flushPending(node0, false) + maxX;
                float position;
                // If the pending item plus the child would still overflow after the committed
                // items, the pending item opens another line together with the child.
                if (beforeBreakLength + width + child.bounds.width > this.maxWidth) {
                    node0 = new LayoutNode3(instance, content);
                    node0.alignPoint = 0.0f;
                    quote.addChild(node0);
                    position = flushPending(node0, true) + node.alignPoint;
                } else {
                    position = flushPending(node0, true) + width;
                }
                node0.addChild(child);
                maxX = child.bounds.width + position;
                if (this.maxWidth < maxX) {
                    node.alignPoint = 0.0f;
                }
                // This overflow uses up any break opportunity.
                this.beforeBreakOpportunity = false;
            }
            else if (!child.visible && !this.beforeBreakOpportunity) {
                // An invisible child, with no break opportunity pending, is placed directly after
                // both buffers are flushed.
                float width = flushPending(node0, true) + maxX;
                node0.addChild(child);
                maxX = child.bounds.width + width;
            }
            else {
                LayoutNode3 pending = this.pendingItem;
                // The previous pending item is committed to lines, and a visible child then
                // becomes the new pending item.
                if (pending != null) {
                    BitmapUtils.addItem(this.lines, pending);
                    this.pendingItem = null;
                    this.lineWidth += beforeBreakLength;
                    beforeBreakLength = 0.0f;
                }

                if (child.visible) {
                    this.pendingItem = child;
                    this.beforeBreakLength = child.bounds.width;
                    boolean opportunity = this.beforeBreakOpportunity;
                    MathTextElement element = child instanceof MathTextElement ? (MathTextElement) child : null;
                    if (element != null && operatorPattern.matches(element.text)) {
                        result = true;
                    }
                    // The OR keeps the flag set once an operator text has been seen, until an
                    // overflow clears it.
                    this.beforeBreakOpportunity = result | opportunity;
                }
                else {
                    // Invisible children go straight to lines and never become pending.
                    BitmapUtils.addItem(this.lines, child);
                    this.lineWidth += child.bounds.width;
                }
            }
        }

        return maxX;
    }

    public LineBreaker(float width) {
        this.maxWidth = width;
    }

    public final float currentWidth() {
        // Width that is buffered but not yet placed: committed plus pending. Example: lineWidth 30
        // and beforeBreakLength 10 give 40.
        return this.lineWidth + this.beforeBreakLength;
    }

    /**
     * Moves the buffered items into the node and returns their width.
     */
    public final float flushPending(LayoutNode3 node, boolean inc) {
        // Returns the width of what was moved. Example: committed widths 20 and 15 plus a pending
        // item of 10 return 45 when inc is true; when inc is false they return 35 and the pending
        // item stays buffered.
        float maxX = this.lineWidth;

        for (LayoutNode3 j : this.lines) {
            node.addChild(j);
        }

        // The committed buffer is emptied whatever inc is.
        this.lines.clear();
        this.lineWidth = 0.0f;

        if (inc) {
            LayoutNode3 pending = this.pendingItem;
            if (pending != null) {
                node.addChild(pending);
                this.pendingItem = null;
                maxX += beforeBreakLength;
                this.beforeBreakLength = 0.0f;
            }
        }

        return maxX;
    }
}
