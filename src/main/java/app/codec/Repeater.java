/*
 * Produces repeated copies of a drawing subtree. layoutChildren builds baseTransform and
 * contentTransform around a pivot taken from the container box and config. It then visits the
 * container with this instance and returns the collected outputNodes. During the visit a stack of
 * transforms follows nested group and shape transforms; mapPosition maps points through it, and
 * offsetForCopy shifts each point by a per-copy step. config.mode 1 gives two copies, and each
 * copy index takes its brush from config.brushes.
 */
package app.codec;
import app.util.BitmapUtils;

import app.layout.ChildCollector;
import app.layout.ContainerConfig;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Collection;

public final class Repeater extends BaseNode {
    public ObjectList<Matrix2> transformStack = new ObjectList<>();
    /**
     * Set by applyContentTransform and applied last in mapPosition; this field is distinct from
     * the currentTransform() method, which returns the stack top.
     */
    public Matrix2 currentTransform;
    public Matrix2 contentTransform;
    public Matrix2 overrideTransform;
    public Matrix2 baseTransform;
    public ArrayList<Label> copies;
    public ArrayList<Flag> childNodes;
    public ArrayList<Flag> outputNodes;
    public LayoutConfig config;
    public boolean hasAnchor;
    public boolean useFixedOffset;

    public Repeater(LayoutConfig config) {
        super();
        this.config = config;
    }

    @Override
    public final void setupCopies(Label parentLabel) {
        copies = new ArrayList<>();
        // A copy is made when no anchor was found or the parent label is itself repeated; mode 1
        // then duplicates it, so the list ends with 0, 1 or 2 labels.
        if (!hasAnchor || parentLabel.repeated) {
            Label item = new Label();
            item.repeated = parentLabel.repeated;
            BitmapUtils.addItem(copies, item);
        }
        if (config.mode == 1 && copies.size() > 0) {
            Label item = copies.get(0).copy();
            BitmapUtils.addItem(copies, item);
        }
    }

    @Override
    public final void applyToCopies(Label label) {
        if (copies.size() == 0) {
            return;
        }

        // Relies on childNodes matching copies by index: beginNode creates two nodes in mode 1 and
        // one otherwise, the same counts setupCopies yields when it yields any.
        for (int i = 0; i < copies.size(); i++) {
            childNodes.get(i).setLabel(copies.get(i));
        }
    }

    @Override
    public final void detectAnchors(DocumentSource group) {
        // Pushed here and removed in popTransform.
        pushTransform(group.transform);

        hasAnchor = false;
        // An anchor needs at least two children, one of them a Flag with a drawable.
        if (group.childCount() > 1) {
            for (int i = 0; i < group.childCount(); i++) {
                DrawingNode child = group.childAt(i);
                Flag shape = child instanceof Flag ? (Flag) child : null;
                if (shape != null && shape.drawable != null) {
                    hasAnchor = true;
                    break;
                }
            }
        }
    }

    @Override
    public final void beginNode(Flag shape) {
        // Pushed here and popped at the start of collectChildren.
        pushTransform(shape.transform);

        childNodes = new ArrayList<>();
        BitmapUtils.addItem(childNodes, new Flag(shape.style));

        if (config.mode == 1) {
            BitmapUtils.addItem(childNodes, new Flag(shape.style));
        }

        applyContentTransform(shape);
    }

    @Override
    public final void collectChildren(Flag shape) {
        transformStack.pop();

        if (childNodes.size() == 0) {
            return;
        }

        // With a ContainerConfig, shapes that have neither a non-empty drawable nor a non-empty
        // brush produce no output.
        if (config instanceof ContainerConfig) {
            if (shape.drawable == null || shape.drawable.isEmpty()) {
                if (shape.style == null ||
                        shape.style.brush == null ||
                        shape.style.brush.isEmpty()) {
                    return;
                }
            }
        }

        // Walks in reverse, so the last copy's node reaches outputNodes first; only nodes whose
        // kind() is non-zero produce output.
        for (int i = childNodes.size() - 1; i >= 0; i--) {
            if (childNodes.get(i).kind() != 0) {
                Flag node;
                // Parsed as drawable == null || (!useFixedOffset && drawable.isEmpty()); then the
                // copy keeps a copied style with its brush replaced, otherwise createOutputNode
                // swaps the style for a drawable.
                if (shape.drawable == null ||
                        !useFixedOffset && shape.drawable.isEmpty()) {
                    Flag source = childNodes.get(i);
                    if (source.style == null) {
                        node = new Flag();
                    } else {
                        node = source.copy();
                        node.drawable = null;
                        node.style = source.style.copy();
                        // config.brushes needs an entry for each copy index.
                        node.style.brush = new BrushValue(config.brushes.get(i));
                    }
                } else {
                    node = createOutputNode(i);
                }

                BitmapUtils.addItem(outputNodes, node);
            }
        }
    }

    @Override
    public final void transformBounds(BezierCurve item) {
        if (copies.size() == 0) {
            return;
        }

        // The four control points are mapped once and then shifted by each copy's step.
        long p0 = mapPosition(item.start);
        long p1 = mapPosition(item.control1);
        long p2 = mapPosition(item.control2);
        long p3 = mapPosition(item.end);

        for (int i = 0; i < copies.size(); i++) {
            BezierCurve curve = new BezierCurve(
                offsetForCopy(p0, i),
                offsetForCopy(p1, i),
                offsetForCopy(p2, i),
                offsetForCopy(p3, i));
            copies.get(i).setGeometry(curve);
        }
    }

    @Override
    public final void fanOutInput(PathOutline outline) {
        if (copies.size() == 0) {
            return;
        }

        // This local array shadows the copies field, which the loops below reach as this.copies.
        PathOutline[] copies = new PathOutline[this.copies.size()];
        for (int i = 0; i < this.copies.size(); i++) {
            copies[i] = new PathOutline();
        }

        for (int ptIndex = 0; ptIndex < outline.points.size; ptIndex++) {
            long pos = mapPosition(outline.points.get(ptIndex));
            for (int i = 0; i < this.copies.size(); i++) {
                copies[i].points.add(offsetForCopy(pos, i));
            }
        }

        for (int i = 0; i < this.copies.size(); i++) {
            this.copies.get(i).setGeometry(copies[i]);
        }
    }

    public final Collection<Flag> layoutChildren(DocumentSource anchorContainer, boolean ignoreContent) {
        // Only the linear part of the container transform is kept; the translation terms are
        // zeroed.
        if (anchorContainer.transform != null) {
            overrideTransform = new Matrix2(
                anchorContainer.transform.m11,
                anchorContainer.transform.m12,
                anchorContainer.transform.m21,
                anchorContainer.transform.m22,
                0f,
                0f);
        }

        useFixedOffset = ignoreContent;
        outputNodes = new ArrayList<>();
        Rectangle box = TextMathUtils.createRequestFromId(anchorContainer);

        Flag firstNode = null;
        if (anchorContainer.childCount() > 0) {
            DrawingNode child = anchorContainer.childAt(0);
            if (child instanceof Flag) {
                firstNode = (Flag) child;
            }
        }
        float strokeW = firstNode != null && firstNode.style != null ? firstNode.style.strokeWidth : 0;
        // Insets the box by half the first child's stroke width on each side, so it follows the
        // stroke's centre line.
        float l = box.left + strokeW / 2;
        float t = box.top + strokeW / 2;
        float w = box.width - strokeW;
        float h = box.height - strokeW;

        baseTransform = new Matrix2();
        // The pivot is l + dx, t + dy: with w 18 and config.columns 1, dx is 18 × 1.5 = 27;
        // baseTransform translates by its negative and contentTransform pairs the config matrix
        // with the opposite translation.
        float dx = w * ((float) config.columns + 0.5f);
        float dy = h * ((float) config.rows + 0.5f);
        baseTransform.translate(-l - dx, -t - dy, 1);

        contentTransform = new Matrix2(
            (float)config.m00, (float)config.m01,
            (float)config.m10, (float)config.m11,
            0, 0);
        contentTransform.translate(l + dx, t + dy, 1);

        // Visits the container with this instance; the overridden callbacks fill outputNodes.
        anchorContainer.accept(this);

        return outputNodes;
    }

    // Maps a packed point through the stacked, base and current transforms with a depth divide.
    public final long mapPosition(long pt) {
        // Uses the stack top, whereas the final mapping below uses the currentTransform field.
        long mapped = currentTransform().mapPoint(pt);
        long base = baseTransform.mapPoint(mapped);
        // A packed point's x is the float in its low 32 bits and y comes from
        // GeometryUtil.unpackY; q is built from the scaled coordinates, config.margin and
        // config.scale, and it divides both.
        double f = Float.intBitsToFloat((int) base) * 10.0F * config.scale;
        float q = (float) TextMathUtils.multiplyAddAddDouble(GeometryUtil.unpackY(base) * 10.0F, config.margin, f, 1.0);
        long scaled = GeometryUtil.packPoint(
            Float.intBitsToFloat((int) base) / q,
            GeometryUtil.unpackY(base) / q);
        return currentTransform.mapPoint(scaled);
    }

    public final long offsetForCopy(long pos, int index) {
        // Shifts a packed point by the steps that config.stepX and config.stepY give for this copy
        // index.
        return GeometryUtil.packPoint(
            Float.intBitsToFloat((int)pos) + (float)config.stepX.valueAt(index),
            GeometryUtil.unpackY(pos) + (float)config.stepY.valueAt(index));
    }

    public final Flag createOutputNode(int index) {
        Flag node = childNodes.get(index).copy();
        // Replaces the copied node's style with a drawable built from this index's brush.
        node.style = null;
        node.drawable = new BrushValue(config.brushes.get(index));
        return node;
    }

    public final Matrix2 currentTransform() {
        if (transformStack.size() == 0) {
            // Seeds an identity matrix so peek never runs on an empty stack; if a later pop
            // empties the stack, the next call seeds it again.
            transformStack.push(new Matrix2());
        }
        return transformStack.peek();
    }

    public final void pushTransform(Matrix2 tx) {
        Matrix2 combined = currentTransform().copy();
        // A null transform counts as identity, so each push still leaves an entry for the matching
        // pop.
        combined.concat(tx == null ? new Matrix2() : tx, 0);
        transformStack.push(combined);
    }

    @Override
    public final void popTransform(DocumentSource group) {
        transformStack.pop();
    }

    public final void applyContentTransform(Flag shape) {
        // With no shape, no style or drawable, or a stroke of at most 1, the plain content
        // transform is used, with the override transform concatenated when one is present.
        if (shape == null ||
                shape.style == null ||
                shape.drawable == null ||
                shape.style.strokeWidth <= 1) {
            // A copy, so the concat below leaves contentTransform as it is for the next shape.
            currentTransform = contentTransform.copy();
            if (overrideTransform != null) {
                currentTransform.concat(overrideTransform, 1);
            }
            return;
        }

        ShapeBuilder builder = new ShapeBuilder();
        Rectangle bounds = builder.measure(shape);
        bounds = currentTransform().mapRect(bounds);

        long pt2 = TextMathUtils.computeLongFromFloats(
            bounds.height,
            2.0F,
            bounds.top,
            bounds.width / 2 + bounds.left);
        float w = shape.style.strokeWidth;
        float width, height;
        if (bounds.width <= w) {
            width = 1f;
        } else {
            // Width 20 and stroke 4 give 1 + 4/16 = 1.25; a size at or below the stroke width
            // leaves that axis at 1.
            width = 1f + w / (bounds.width - w);
        }

        if (bounds.height <= w) {
            height = 1f;
        } else {
            height = 1f + w / (bounds.height - w);
        }

        // Scales about pt2 by translating to it, scaling and translating back, then concatenates
        // contentTransform; overrideTransform is not applied in this branch.
        currentTransform = new Matrix2();
        currentTransform.translate(
            -Float.intBitsToFloat((int)pt2),
            -GeometryUtil.unpackY(pt2),
            1);
        currentTransform.scale(width, height, 1);
        currentTransform.translate(
            Float.intBitsToFloat((int)pt2),
            GeometryUtil.unpackY(pt2),
            1);
        currentTransform.concat(contentTransform, 0);
    }

    @Override
    public final boolean isChildValid(DrawingTreeElement item) {
        // Items at level 32768 are always rejected.
        if (item.level == 32768) {
            return false;
        }

        return !((Object) this instanceof ChildCollector);
    }

    @Override
    public final void layoutCopies(TextBlock block) {
        // Resets currentTransform to the content transform, since null takes the plain branch.
        applyContentTransform(null);

        // Mode 1 yields two copies, and any other mode yields one.
        int copies = config.mode == 1 ? 2 : 1;
        Rectangle box = block.getBounds();
        if (block.insets != null) {
            box = block.insets.apply(box);
        }

        long pos0 = GeometryUtil.packPoint(box.left, box.top);
        long pos1 = GeometryUtil.packPoint(box.right(), box.top);
        long pos2 = GeometryUtil.packPoint(box.right(), box.bottom());
        long pos3 = GeometryUtil.packPoint(box.left, box.bottom());
        pos0 = mapPosition(pos0);
        pos1 = mapPosition(pos1);
        pos2 = mapPosition(pos2);
        pos3 = mapPosition(pos3);

        childNodes = new ArrayList<>();
        for (int index = 0; index < copies; index++) {
            PathOutline outline = new PathOutline();
            outline.points.add(offsetForCopy(pos0, index));
            outline.points.add(offsetForCopy(pos1, index));
            outline.points.add(offsetForCopy(pos2, index));
            outline.points.add(offsetForCopy(pos3, index));

            Label label = new Label();
            label.setGeometry(outline);
            // Each copy gets its own outline of the four shifted corners, marked repeated.
            label.repeated = true;
            Flag node = new Flag();
            node.setLabel(label);
            BitmapUtils.addItem(childNodes, node);
        }

        for (int i = childNodes.size() - 1; i >= 0; i--) {
            if (childNodes.get(i).kind() != 0) {
                // Needs the outputNodes list that layoutChildren sets up; nodes are added last
                // copy first.
                BitmapUtils.addItem(outputNodes, createOutputNode(i));
            }
        }
    }
}
