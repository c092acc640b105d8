/*
 * Takes frames out of their places in a document tree and regroups them, sorted, under layer
 * elements that are direct children of a root. As a visitor, matches claims each tagged element at
 * level 33554432 whose tag is a FrameContext and files it in one of six buckets in layerBuckets,
 * keyed by layer level. When the visit reaches the root itself, regroupLayers walks the root's
 * children. For each tagged child whose level has a non-empty bucket, it detaches the bucketed
 * frames' content and makes that content the child's new children. matches must fill the buckets
 * before the root is regrouped, since regroupLayers only reads them.
 */
package app.layout;

import app.codec.BaseNode;
import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.Flag;
import app.codec.Matrix2;
import app.codec.PackedPoint;
import app.codec.Reference;
import app.codec.TaggedElement;
import app.codec.Status;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Collects frames into layer buckets and regroups them under the root.
 */
public final class LayerSorter extends BaseNode {
    public Reference root;
    public HashMap<Integer, ArrayList<FrameContext>> layerBuckets;

    /**
     * Returns false when the element was taken into a layer bucket.
     */
    @Override
    public final boolean matches(TaggedElement item) {
        // Any other level is left alone; returning true tells the caller the element was not
        // taken.
        if (item.level != 33554432) {
            return true;
        }

        FrameContext frame = FrameContext.class.isInstance(item.tag) ? (FrameContext) item.tag : null;
        boolean added = false;
        // A frame whose paragraph node is a PageBreakSection, or whose layout is a
        // NumericCellValue, is not bucketed, and the element stays where it is.
        if (frame != null && !(frame.getParagraph().getNode() instanceof PageBreakSection)) {
            NodeKind v1 = frame.getLayout();
            Objects.requireNonNull(v1);
            if (!(v1 instanceof NumericCellValue)) {
                Object owner = frame.owner.getCurrentShape();
                Objects.requireNonNull(owner);
                int v3;
                // The bucket depends first on whether the owner's current shape is a ContainerNode
                // (the three larger keys) or not (the three smaller ones), then on whether the
                // sort key is negative, the frame is at a line start, or neither. Example: a
                // non-container owner with sort key 0 that is not at a line start goes to 2097152.
                if (owner instanceof ContainerNode) {
                    if (frame.getSortKey() < 0) {
                        v3 = 4194304;
                    } else if (frame.isLineStart()) {
                        v3 = 8388608;
                    } else {
                        v3 = 16777216;
                    }
                } else {
                    if (frame.getSortKey() < 0) {
                        v3 = 524288;
                    } else if (frame.isLineStart()) {
                        v3 = 1048576;
                    } else {
                        v3 = 2097152;
                    }
                }

                // get cannot return null here, because the constructor creates a list under each
                // of the six values v3 can take.
                BitmapUtils.addItem(layerBuckets.get(v3), frame);
                added = true;
            }
        }

        return !added;
    }

    /**
     * Combines the transforms of all ancestors of itm below the root.
     */
    public final Matrix2 combineTransforms(DocumentStream2 itm) {
        // The recursion ends at root, which contributes nothing. itm must lie under root, since
        // the walk up through parent stops only there.
        if (itm == root) {
            return null;
        }

        // Ancestors are combined first, so the result is the outermost transform concatenated with
        // each inner one in turn, ending with itm's own.
        Matrix2 transforms = combineTransforms(itm.parent);

        Status transform_itm = null;
        if (Status.class.isInstance(itm)) {
            transform_itm = (Status) itm;
        }

        if (transform_itm == null) {
            // A node that is not a Status, or has no transform, passes the ancestors' result
            // through; null means there is no transform anywhere on the path.
            return transforms;
        }

        Matrix2 boundings = transform_itm.getTransform();
        if (boundings == null) {
            return transforms;
        }
        if (transforms == null) {
            return boundings;
        }

        // concat works in place, so the ancestors' matrix is copied first to keep the Matrix2 a
        // Status returned from being changed.
        Matrix2 transforms1 = transforms.copy();
        transforms1.concat(boundings);
        return transforms1;
    }

    public final void regroupLayers(Reference itm) {
        for (int i = 0; i < itm.size(); i++) {
            DocumentStream2 child = itm.childAt(i);
            TaggedElement tagged = null;
            if (TaggedElement.class.isInstance(child)) {
                tagged = (TaggedElement) child;
            }

            if (tagged != null) {
                // Only direct children of itm are examined. A tagged child's level is the bucket
                // key, and a level with no bucket or an empty one is skipped.
                ArrayList<FrameContext> group = layerBuckets.containsKey(tagged.level) ? layerBuckets.get(tagged.level) : null;

                if (group != null && group.size() > 0) {
                    // The bucket is sorted before its frames are moved, so the tagged element
                    // receives them in ListOrder's order.
                    ListOrder.sort(group);

                    ArrayList<DocumentStream2> regrouped = new ArrayList<DocumentStream2>();

                    for (FrameContext frame : group) {
                        frame.style.size();
                        // The frame's content is the first child of frame.style; that content, not
                        // frame.style itself, ends up under the layer.
                        DocumentStream2 content = frame.style.childAt(0);

                        if (frame.getLayout().isPresent()) {
                            // Combines the transforms from below the root down to
                            // frame.parent.parent; the transform of frame.parent itself is not
                            // included.
                            Matrix2 boundings = combineTransforms(frame.parent.parent);

                            // Wrap the content in the transform of its former ancestors
                            if ((boundings != null && !boundings.isIdentity()) || frame.children != null) {
                                DocumentSource wrapper = new DocumentSource();
                                // A frame that has children gets a wrapper even with no ancestor
                                // transform, and an identity Matrix2 is used in that case.
                                wrapper.transform = boundings != null ? boundings : new Matrix2();
                                wrapper.addChild(content);

                                if (frame.children != null) {
                                    if (!frame.inverted) {
                                        // A non-inverted frame's children sit beside the content,
                                        // inside the same wrapper.
                                        wrapper.addAll(frame.children);
                                    } else {
                                        // Inverted frames put their children in an
                                        // identity-transformed inner group, flagged with
                                        // frame.offset mapped through the frame node's transform.
                                        // frame.parent must be a Status (a drawn node) with a transform, or
                                        // this throws.
                                        DocumentSource inner = new DocumentSource();
                                        inner.transform = new Matrix2();

                                        Status transform_itm = null;
                                        if (Status.class.isInstance(frame.parent)) {
                                            transform_itm = (Status) frame.parent;
                                        }

                                        inner.flag = Flag.fromRect(transform_itm.getTransform().transform(frame.reference));
                                        inner.addAll(frame.children);
                                        wrapper.addChild(inner);
                                    }
                                }

                                content = wrapper;
                            }
                        }

                        // Detach the frame's content from its parent
                        Reference itmParent = frame.style.parent;
                        int loc = itmParent.children.indexOf(frame.style);
                        // frame.style is removed by index and its parent link is cleared, so
                        // frame.style must still have a parent when its frame is processed.
                        itmParent.removeChildAt(loc);
                        frame.style.parent = null;

                        regrouped.add(content);
                        regrouped.size();
                    }

                    // The tagged element's existing children are replaced by the regrouped
                    // contents, in bucket order.
                    tagged.replaceChildren(regrouped);
                }
            }
        }
    }

    /**
     * Creates an empty list under each of the six keys matches can produce, so every later get for
     * those keys finds a list.
     */
    public LayerSorter(Reference itm) {
        this.root = itm;
        this.layerBuckets = new HashMap<Integer, ArrayList<FrameContext>>();

        BitmapUtils.putEntry(this.layerBuckets, 524288, new ArrayList<FrameContext>());
        BitmapUtils.putEntry(this.layerBuckets, 1048576, new ArrayList<FrameContext>());
        BitmapUtils.putEntry(this.layerBuckets, 2097152, new ArrayList<FrameContext>());
        BitmapUtils.putEntry(this.layerBuckets, 4194304, new ArrayList<FrameContext>());
        BitmapUtils.putEntry(this.layerBuckets, 8388608, new ArrayList<FrameContext>());
        BitmapUtils.putEntry(this.layerBuckets, 16777216, new ArrayList<FrameContext>());
    }

    @Override
    public final void visitGroup(DocumentSource src) {
        // Regrouping runs only when the visited group is the root itself; other groups are
        // ignored.
        if (src == root) {
            regroupLayers(src);
        }
    }

    @Override
    public final void visitRootGroup(PackedPoint src) {
        // Does the same as visitGroup when the root is a PackedPoint.
        if (src == root) {
            regroupLayers(src);
        }
    }
}
