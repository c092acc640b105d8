/*
 * Wraps an EditRange with a DocumentLayouter built from it and answers questions about that
 * layout. It counts body sections, gives the text range of a section, and finds the layout span of
 * a shape or the box mapped to a BlockFinder. Shape lookups use a cache filled on first use from
 * the body, header and footer layouts and each section's own header and footer parts.
 * getShapeLayout checks that the shape belongs to this document before looking it up.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.DocumentStream2;
import app.util.BitmapUtils;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class DocumentLayout {

    public EditRange document;
    public DocumentLayouter layoutView;
    public HashMap<DocumentNode, DocumentNode> replacementMap;
    /**
     * Maps source nodes to their text-box spans; null until findLayoutPart first runs, then reused
     * by later lookups.
     */
    public HashMap<DocumentNode, Span2> shapeCache;
    public int sectionIndex;
    /** The loader's count total, taken after the layout build (EditRange). */
    public int loadTotal;

    public final int getSectionCount() {

        // The body's sections are chained from firstSection through next, as findLayoutPart walks them.
        int count = 0;
        for (Section section = layoutView.getBodyLayout().firstSection; section != null; section = (Section) section.next) {
            count++;
        }
        return count;
    }
       public DocumentLayout(EditRange document, ShapeStyle2 shapeStyle) {
               this.document = document;
               this.layoutView = new DocumentLayouter(document);
               this.layoutView.shapeStyle = shapeStyle;
       }

    public final LayoutNode5 findLayoutPart(Shape shape) {
        if (this.shapeCache == null) {
            this.shapeCache = new HashMap<>();
            IntrusiveList children = this.layoutView.getBodyLayout().getChildren();
            collectShapes(new IntrusiveList(children), this.shapeCache);
            children = this.layoutView.getHeaderLayout().getChildren();
            collectShapes(new IntrusiveList(children), this.shapeCache);
            children = this.layoutView.getFooterLayout().getChildren();
            collectShapes(new IntrusiveList(children), this.shapeCache);

            // Sections are chained through next from the body's firstSection; a header or footer
            // part is scanned only when the section has one.
            for (Section section = this.layoutView.getBodyLayout().firstSection; section != null; section = (Section) section.next) {
                Part part = section.headerPart;
                if (part != null) {
                    collectShapes(part.getRoot().getChildren(), this.shapeCache);
                }

                part = section.footerPart;
                if (part != null) {
                    collectShapes(part.getRoot().getChildren(), this.shapeCache);
                }
            }


        }
        LayoutNode5 pn = (LayoutNode5) BitArrays.getIfPresent(this.shapeCache, shape);


        return pn;
    }

    /**
     * Index 0 is the body's first section itself. Any other index is read from the item cursor of
     * that section's owner's owner, after checkCurrent is called on it.
     */
    public final Range getTextRange(int index) {
        Section section = this.layoutView.getBodyLayout().firstSection;
        if (index != 0) {
            ItemCursor cursor = ((ContainerLayoutNode) section.owner.owner).itemCursor;
            cursor.checkCurrent();
            section = (Section) cursor.items.get(index);
        }
        return new Range(this.document, section);
    }


    /**
     * Resets the list and walks it, treating each item as a Span2. Only spans that have a text
     * box, are not read-only and have node type 25604 are recorded, keyed by their source node.
     */
    public static void collectShapes(IntrusiveList list, Map<DocumentNode, Span2> dict) {
            list.reset();
        while (list.moveNext()) {
            Span2 node = (Span2) list.normalize();
            if (node.hasTextBox() && !node.isReadOnly() && node.getNodeType() == 25604) {
                DocumentNode tn = ((LayoutNode5) node).getSourceNode();
                     // When spans share a source node the first one met keeps the entry, so body
                     // spans win over header and footer spans.
                     if (!dict.containsKey(tn))
                        BitmapUtils.putEntry(dict, tn, node);
            }
    }
        }

       public final Box findLayoutOf(BlockFinder blockFinder) {
        return (Box) BitArrays.getIfPresent(this.layoutView.getBoxMap(), blockFinder);
    }

    /**
     * Rejects a null shape and a shape from another document, then returns the properties of its
     * span, or null when no span was found.
     */
    public final DocumentStream2 getShapeLayout(Shape shape) {
        Objects.requireNonNull(shape, "shape");
        if (shape.getDocument() != this.document) {
            throw new IllegalArgumentException("Shape is not from the document used to build this layout.\r\nParameter name: shape");
        } else {
            LayoutNode5 pn = this.findLayoutPart(shape);
             return pn != null ? pn.getProperties() : null;
        }
    }

    // The provider lookup of the layout (ProviderAdapter: ensureLayoutCurrent().resolver.findProvider(key)).
    public ProviderResolver resolver;
}
