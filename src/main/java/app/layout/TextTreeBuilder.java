/*
 * Visits a text node's tree and builds a matching tree of LayoutNode2 objects. A stack tracks the
 * open node: start events push a child and end events pop back to its parent. Each text run is
 * split into leaf elements of displayed and non-displayed characters, with '&' as its own element,
 * or becomes a marker node. Field events raise and lower a depth count, and runs are only
 * converted when isNested() is false. buildBlock drives the walk, then lays out the root and fixes
 * empty or short bounds.
 */
package app.layout;

import app.codec.DocumentSource;
import app.codec.Matrix2;
import app.codec.MessageFormatter;
import app.codec.ObjectList;
import app.codec.Rectangle;
import java.util.ArrayList;

/// Visitor that builds a tree of layout nodes from a text node.
/// Text runs are split into displayed and other leaf elements.

public final class TextTreeBuilder extends NodeVisitor
{
    /**
     * Replaced at every buildBlock call and shared with every element created during that walk.
     */
    public RunContext context;
    /**
     * Open layout nodes; current always mirrors the top entry.
     */
    public ObjectList<LayoutNode2> stack = new ObjectList<LayoutNode2>();
    public LayoutNode2 current;

    /**
     * Adds the buffered text as one element with the given visibility. It always returns a new
     * empty builder, so callers must store the result or the same text would be emitted twice.
     */
    public final StringBuilder flushBuffer(TextFormat attr, boolean print, StringBuilder sb, ArrayList<MathTextElement> elements)
    {
        if (sb.length() > 0)
        {
            String str = sb.toString();
            MathTextElement lfe = new MathTextElement(context, str, attr);
            lfe.visible = print;
            elements.add(lfe);
        }
        sb = new StringBuilder();
        return sb;
    }

    public final LayoutNode2 buildBlock(MathTreeNode startNode)
    {
        final boolean headingBreak = startNode.getOptions().headingBreak;
        context = new RunContext(startNode.getDocument(), headingBreak);
        // An invalid start node is replaced by an empty node with default TextProperties, so a
        // root node still exists.
        MathTreeNode node2 = startNode.isValid() ? startNode : new MathTreeNode(startNode.getDocument(), new TextProperties());
        current = LayoutUtil.createNode(node2, null, context);
        stack.push(current);
        // Property 2, when present, gives the root's size hint; otherwise the hint is NaN.
        SizeProperty sizeProperty = (SizeProperty) startNode.findProperty(2);
        current.sizeHint = sizeProperty == null ? Float.NaN : sizeProperty.getValue().toFloat();
        // Only the children are visited, which is why the root is created and pushed here by hand.
        startNode.visitChildren(this);
        current.layout();
        if (current.bounds.isEmpty())
        {
            // An empty result becomes a square half the run size across. For example, size 24
            // gives a 12 by 12 box.
            float sz = (float)(startNode.runProps.getSize() / 2.0);
            current.bounds = new Rectangle(0, 0, sz, sz);
        }
        // When the box is shorter than its measured width, it grows upward to that width. For
        // example, height 8 and width 12 give a delta of 4, top moves up by 4 and height becomes
        // 12.
        if (current.bounds.height < current.measureWidth())
        {
            float delta = current.measureWidth() - current.bounds.height;
            current.centerOffset = current.getCenterOffset() + delta;
            Rectangle r = current.bounds;
            current.bounds = new Rectangle(r.left, r.top - delta, r.width, current.measureWidth());
            DocumentSource g = current.graphics;
            if (g.transform == null)
            {
                g.transform = new Matrix2();
            }
            // The drawing is shifted down by the same delta, and centerOffset gains delta, so
            // content keeps its place inside the taller box.
            g.transform.translate(0, delta);
        }
        return current;
    }

    @Override
    public final int visitFieldEnd(final FieldEnd start)
    {
        // A field with a separator already lowered the depth at the separator, so lowering it
        // again here would unbalance the count.
        if (!start.hasSeparator)
        {
            this.decreaseDepth();
        }
        return 0;
    }

    @Override
    public final int visitFormatState(final FormatState format)
    {
        if (!isNested())
        {
            // The marker text becomes a MarkerLayoutNode instead of text elements.
            if (MessageFormatter.areEqual(format.text, Constants.MARKER_TEXT))
            {
                LayoutNode2 layoutNode = this.current;
                // When the run targets its parent and the current node has one, the marker goes to
                // the parent. A root without a parent keeps it.
                if (format.targetsParent())
                {
                    LayoutNode2 layoutParent = layoutNode.parent;
                    if (layoutParent != null)
                    {
                        MarkerLayoutNode npn = new MarkerLayoutNode(context);
                        layoutParent.addChild(npn);
                        return 0;
                    }
                    layoutNode = this.current;
                }
                MarkerLayoutNode np = new MarkerLayoutNode(context);
                layoutNode.addChild(np);
            }
            else
            {
                final String runText = format.text;
                final TextFormat textFormat = LayoutUtil.getTextFormat(format, 1);

                StringBuilder sbVisible = new StringBuilder();
                StringBuilder sbHidden = new StringBuilder();

                ArrayList<MathTextElement> leafNodes = new ArrayList<MathTextElement>();

                // At most one buffer holds text at a time: each displayed character flushes the
                // hidden buffer and each other character flushes the visible one, so run order is
                // kept. For example, displayed V1 V2, hidden H1, '&', V3 gives elements "V1V2",
                // "H1", "&", "V3".
                for (int i = 0; i < runText.length(); i++)
                {
                    char ch = runText.charAt(i);
                    if (ch == '&')
                    {
                        // '&' closes both buffers and is emitted alone, keeping the run's text on
                        // either side in separate elements.
                        sbHidden = flushBuffer(textFormat, false, sbHidden, leafNodes);
                        sbVisible = flushBuffer(textFormat, true, sbVisible, leafNodes);

                        String ampersand = "&";
                        leafNodes.add(new MathTextElement(context, ampersand, textFormat));
                    }
                    else
                    {
                        boolean displayed = CharClassifier.isDisplayed(ch);
                        if (displayed)
                        {
                            sbHidden = flushBuffer(textFormat, false, sbHidden, leafNodes);

                            sbVisible.append(ch);
                        }
                        else
                        {
                            // Flush the visible buffer.
                            sbVisible = flushBuffer(textFormat, true, sbVisible, leafNodes);

                            sbHidden.append(ch);
                        }
                    }
                }
                // Final flush of whatever buffer still holds text; the order of these two calls
                // does not matter because one of them is empty.
                sbHidden = flushBuffer(textFormat, false, sbHidden, leafNodes);

                sbVisible = flushBuffer(textFormat, true, sbVisible, leafNodes);

                // Elements are gathered first and then attached in order to the current node.
                for (MathTextElement textElement : leafNodes)
                {
                    this.current.addChild(textElement);
                }
            }
        }
        return 0;
    }

    @Override
    public final int visitFieldSeparator(final FieldSeparator node)
    {
        // Lowers the depth raised by the matching visitBlockFinder.
        this.decreaseDepth();
        return 0;
    }

    @Override
    public final int visitBlockFinder(BlockFinder t)
    {
        AlignmentHandlerBase f = t.getHandler();
        ReaderContext content = f.getContent();
        if (!f.isSuppressed())
        {
            // The handler's content is traversed only when the handler is not suppressed and the
            // content exists, is not skipped and is not empty. This happens before the depth rises
            // below.
            if (content != null && !content.isSkipped() && !content.isEmpty())
            {
                TokenFilterBase nvf = new TokenFilterBase(content, false);
                content.traverse(this, nvf);
            }
        }
        // Depth rises even when the handler is suppressed. visitFieldSeparator lowers it again, or visitFieldEnd for a field without one.
        this.increaseDepth();
        return 0;
    }

    @Override
    public final int visitTextNodeEnd(final MathTreeNode node)
    {
        // Restores the parent as current; this needs each end event to match an earlier start
        // event.
        this.stack.pop();
        this.current = this.stack.peek();
        return 0;
    }

    @Override
    public final int visitTextNodeStart(final MathTreeNode node)
    {
        // The new node is created under the current node and becomes current until its end event.
        current = LayoutUtil.createNode(node, current, context);
        stack.push(current);
        return 0;
    }
}
