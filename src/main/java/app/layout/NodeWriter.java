/*
 * Writes a layout tree as markup. writeNode recurses depth-first through ParentPart children and
 * emits an element with a rect attribute for each part whose kind nodeTag maps to a tag. Parts
 * without a tag write nothing but still have their children visited. Header and footer rectangles
 * are first recomputed from their Section, then converted to a float rectangle for output.
 */
package app.layout;

import app.codec.GeometryUtil;
import app.codec.MarkupWriter;
import app.codec.MessageFormatter;
import app.codec.IntRect;
import app.codec.Rectangle;

public final class NodeWriter {
    public MarkupWriter writer;
    public DocumentLayouter context;

    public final void writeNode(Part layoutNode) {
        if (layoutNode == null) {
            return;
        }
        // A null tag (an unmapped kind, or kind 64 that is not a LayoutNode5) skips the element
        // but not the recursion below.
        String nodeTag = nodeTag(layoutNode);
        if (nodeTag != null) {
            this.writer.startElement(nodeTag);
            long pageOffset = layoutNode.getPageOffset();
            long packedSize = layoutNode.getPackedSize();
            IntRect rect2 = new IntRect(pageOffset, packedSize);
            HeaderFooter headerFooter = (HeaderFooter) (HeaderFooter.class.isInstance(layoutNode) ? layoutNode : null);
            if (headerFooter != null) {
                Section section = (Section) headerFooter.getParent();
                // A header spans from its own top to the top offset of the section's first child.
                // For example, top 20 and a child top of 90 give height 70.
                if (headerFooter.isHeader()) {
                    int left = rect2.left;
                    int top = rect2.top;
                    int width = rect2.width;
                    int height = ((LayoutNode4) ((Section) headerFooter.getParent()).firstChild).topOffset - rect2.top;
                    rect2 = new IntRect(left, top, width, height);
                } else {
                    // A footer starts at the section height, and its height is the body height
                    // beyond the section (never negative) plus baseOffset. For example, max(0, 800
                    // - 750) + 10 = 60.
                    int left = rect2.left;
                    int top = section.getHeight();
                    int width = rect2.width;
                    int baseOffset = headerFooter.baseOffset;
                    int height = Math.max(0, headerFooter.bodyHeight - section.getHeight()) + baseOffset;
                    rect2 = new IntRect(left, top, width, height);
                }
            }
            Rectangle rect = GeometryUtil.toRectangle(rect2);
            // The attribute is the four float values joined as "left,top,width,height".
            this.writer.writeAttribute("rect", MessageFormatter.format("{0},{1},{2},{3}", Float.valueOf(rect.left), Float.valueOf(rect.top), Float.valueOf(rect.width), Float.valueOf(rect.height)));
            this.writer.endElement(false);
        }
        ParentPart parentPart = (ParentPart) (!ParentPart.class.isInstance(layoutNode) ? null : layoutNode);
        if (parentPart != null) {
            for (Part child = parentPart.firstChild; child != null; child = child.getNextSibling()) {
                writeNode(child);
            }
        }
    }

    public NodeWriter(DocumentLayouter context) {
        this.context = context;
    }

    public static String nodeTag(Part layoutNode) {
        // Kinds 1, 8, 64 and 1024 map to tags. Kind 1024 is cast to HeaderFooter, so any part of
        // that kind must be one.
        switch (layoutNode.getKind()) {
            case 1:
                return "page";
            case 8:
                return "row";
            case 64:
                if (layoutNode instanceof LayoutNode5) {
                    return "shape";
                }
                return null;
            case 1024:
                if (((HeaderFooter) layoutNode).isHeader()) {
                    return "header";
                }
                return "footer";
            default:
                return null;
        }
    }
}
