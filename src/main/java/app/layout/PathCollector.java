/*
 * Walks a document tree and records, per nesting level, the regions of text elements and sources
 * that carry a content reference. Sources visited later cut away the parts of earlier regions they
 * cover. level rises in visit, enterGroup and visitText, and falls in the matching endVisit,
 * exitGroup or the end of visitText, so these calls must come in balanced pairs. Once a source
 * with content is collected, clipLevel marks it, and its descendants skip the cutting step until
 * endVisit leaves that level. computeBounds places every rectangle in the coordinate space of
 * root.
 */
package app.layout;

import app.codec.BaseNode;
import app.codec.CompoundItem;
import app.codec.ContentRef;
import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.Matrix2;
import app.codec.Rectangle;
import app.codec.ShapeBuilder;
import app.codec.Status;
import app.codec.TextElement;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Objects;

public final class PathCollector extends BaseNode {
    /**
     * Ancestor at which computeBounds stops adding parent offsets; the constructor sets it.
     */
    public DocumentSource root;
    /**
     * Regions keyed by nesting level, each list holding RegionEntry values built from a content id
     * and a rectangle. visit() later replaces the rects of these entries with cut pieces.
     */
    public CompoundItem<Integer, ArrayList<RegionEntry>> index;
    /**
     * Level of the collected source whose subtree skips cutting; -1 means no such source is
     * active.
     */
    public int clipLevel = -1;
    /**
     * Current nesting depth, -1 before any node, so the first visited node sits at level 0.
     */
    public int level = -1;

    @Override
    public final void endVisit(DocumentSource source) {
        // Leaving the source that set clipLevel ends the exemption, so siblings after it cut
        // regions again. The check must come before the decrement, because clipLevel holds that
        // source's own level.
        if (this.level == this.clipLevel) {
            this.clipLevel = -1;
        }
        this.level--;
    }

    @Override
    public final void enterGroup(Flag flag) {
        // A group counts as one level, so regions inside it are keyed deeper than its parent;
        // exitGroup must undo this.
        this.level++;
    }

    @Override
    public final void exitGroup(Flag flag) {
        this.level--;
    }

    public final void collect(DocumentStream2 stream, Rectangle rectangle) {
        ArrayList<RegionEntry> f;
        // Finds or creates the list for the current level, so a level can get an empty list even
        // when no entry is added.
        if (this.index.containsKey(this.level)) {
            f = this.index.get(this.level);
        } else {
            f = new ArrayList<>();
            this.index.put(this.level, f);
        }
        ContentRef n;
        // Only text elements and document sources supply a content reference; any other stream
        // adds nothing.
        if (stream instanceof TextElement) {
            n = ((TextElement) stream).contentRef;
        } else if (stream instanceof DocumentSource) {
            n = ((DocumentSource) stream).contentRef;
        } else {
            n = null;
        }
        if (n != null) {
            f.add(new RegionEntry(n.id, rectangle));
        }
    }

    @Override
    public final void visitText(TextElement element) {
        // Text is keyed one level below its parent only while it is collected, then the level is
        // restored. Text never cuts other regions or sets clipLevel.
        this.level++;
        if (element.contentRef != null) {
            collect(element, computeBounds(element, this.root));
        }
        this.level--;
    }

    @Override
    public final void visit(DocumentSource source) {
        boolean z;
        boolean z2 = false;
        this.level++;
        // Bounds are taken relative to root, so they are comparable with every stored rectangle.
        Rectangle computeBounds = computeBounds(source, this.root);
        if (this.clipLevel >= 0) {
            z = true;
        } else {
            z = false;
        }
        // Cutting runs only when no collected ancestor is active.
        if (!z) {
            // Cut the new bounds out of the regions collected at this level or above
            for (int i = 0; i < this.index.size(); i++) {
                int intValue = ((Integer) ((ArrayList) this.index.keys()).get(i)).intValue();
                // Only regions at this depth or shallower are cut; deeper entries stay as they
                // are.
                if (intValue <= this.level) {
                    for (RegionEntry next : this.index.get(intValue)) {
                        Objects.requireNonNull(next);
                        ArrayList<Rectangle> arrayList = new ArrayList<>();
                        ArrayList arrayList2 = new ArrayList();
                        for (Rectangle rectangle : next.rects) {
                            Rectangle[] rectangleArr = null;
                            // Strict comparisons, so rectangles that only share an edge do not
                            // overlap, e.g. left 0 width 10 against left 10 fails since 10 < 10 is
                            // false. Empty rectangles never overlap.
                            boolean z3 = (!LayoutUtil.isEmptyRect(rectangle) && !LayoutUtil.isEmptyRect(computeBounds)) ? (computeBounds.left < rectangle.left + rectangle.width && rectangle.left < computeBounds.left + computeBounds.width && computeBounds.top < rectangle.top + rectangle.height && rectangle.top < computeBounds.top + computeBounds.height) : false;
                            if (z3) {
                                // A rect the new bounds fully cover becomes nothing. A rect that
                                // fully contains the bounds becomes itself minus the bounds. A
                                // partial overlap becomes the rect minus the intersection.
                                if (computeBounds.contains(rectangle)) {
                                    rectangleArr = new Rectangle[0];
                                } else if (rectangle.contains(computeBounds)) {
                                    rectangleArr = LayoutUtil.subtract(rectangle, computeBounds);
                                } else {
                                    rectangleArr = LayoutUtil.subtract(rectangle, Rectangle.intersection(rectangle, computeBounds));
                                }
                            }
                            // Set only for overlapping rects: the original is queued for removal
                            // and its remaining pieces, if any, for addition. Rects that do not
                            // overlap are kept untouched.
                            if (rectangleArr != null) {
                                arrayList.add(rectangle);
                                arrayList.size();
                                if (rectangleArr.length > 0) {
                                    BitmapUtils.addArray(arrayList2, rectangleArr);
                                }
                            }
                        }
                        // Removal and addition run after the loop over next.rects, so that list is
                        // not changed while it is iterated.
                        for (Rectangle rectangle2 : arrayList) {
                            next.rects.remove(rectangle2);
                        }
                        BitmapUtils.addAll(next.rects, arrayList2);
                    }
                }
            }
        }
        // Only sources with a content reference are recorded and start an exemption. The outermost
        // one sets clipLevel, and nested ones leave it unchanged.
        if (source.contentRef != null) {
            collect(source, computeBounds);
            if (this.clipLevel >= 0) {
                z2 = true;
            }
            if (!z2) {
                // Descendants of this source, visited before its endVisit, skip cutting.
                this.clipLevel = this.level;
            }
        }
    }

    // The names NodeVisitor uses for a source's start and end around its children. No @Override: the in-build
    // BaseNode stand-in is no NodeVisitor.
    public final void startNode(DocumentSource source) {
        visit(source);
    }

    public final void endNode(DocumentSource source) {
        endVisit(source);
    }

    // Offsets the stream's own bounds by the transforms of its parents up to stop
    public static Rectangle computeBounds(DocumentStream2 stream, DocumentStream2 stop) {
        // Measures the stream in its own space, then walks up the parents, adding each Status
        // transform's dx and dy to the top-left corner while keeping width and height. stop's own
        // transform is not added. Example: own left 5, parent dx 10, grandparent is stop, so the
        // result has left 15.
        Rectangle bounds = new ShapeBuilder().measure(stream);
        // The origin is packed into one long, and x is read back from its low 32 bits with
        // Float.intBitsToFloat.
        long origin = GeometryUtil.packPoint(bounds.left, bounds.top);
        while (true) {
            stream = stream.parent;
            // If stop is not an ancestor, the walk ends at null after adding every ancestor's
            // offset.
            if (stream == null || stream == stop) {
                return new Rectangle(Float.intBitsToFloat((int) origin), GeometryUtil.unpackY(origin), bounds.width, bounds.height);
            } else if ((stream instanceof Status) && ((Status) stream).getTransform() != null) {
                Matrix2 transform = ((Status) stream).getTransform();
                origin = GeometryUtil.packPoint(Float.intBitsToFloat((int) origin) + transform.dx, GeometryUtil.unpackY(origin) + transform.dy);
            }
        }
    }

    /**
     * Both levels start at -1: no node entered yet and no exemption active.
     */
    public PathCollector(DocumentSource source) {
        this.root = source;
        this.index = new CompoundItem<>();
        this.level = -1;
        this.clipLevel = -1;
    }
}
