/*
 * Holds an encoded picture payload with a packed position, a packed size, optional insets and
 * annotations, and turns it into scene nodes for a visitor. resolve detects the payload format.
 * Two formats are rendered into a group through a cache keyed by the payload bytes and a target
 * pixel size; the group is then copied, clipped to the insets, placed at the position and scaled
 * to the size before the visitor sees it. Other formats either pass through unchanged or come back
 * as a copy with the bytes emptied.
 */
package app.codec;

import app.layout.AnnotationUtils;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public class TextBlock extends DocumentStream2 implements Cloneable {
    public Insets insets;
    /**
     * resolve reads this as the packed size: the low 32 bits are the width's float bits, and the
     * height comes from BitmapUtils.unpackHeight.
     */
    public long offsetY = 0;
    /**
     * resolve reads this as the packed position: the low 32 bits are the x float bits, and the y
     * value comes from GeometryUtil.unpackFlags.
     */
    public long offsetX = 0;
    public byte[] data;
    public Collection<Annotation> annotations;
    /** The image's links to shape slots: PictureRenderer creates the list when it first adds one (one per placeholder) and adds to it. */
    public Collection<ShapeLink> links;

    public boolean dirty;
    /** The image is stretched over its whole bounds (PictureRenderer sets it for a stretched picture fill). */
    public boolean stretched;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitText(this);
    }

    /**
     * Object.clone is shallow, so the copy shares data, insets, annotations and links with this
     * block; cloneAndReset replaces fields instead of editing them.
     */
    @Override
    public final DocumentStream2 copy() {
        try {
            return (DocumentStream2) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public final Rectangle getBounds() {
        return new Rectangle(this.offsetX, this.offsetY);
    }

    public final int getKind() {
        return BitmapCodec.detectFormat(this.data);
    }

    /**
     * The copy keeps position, size and annotations but gets empty bytes and no insets; a null
     * block is rejected.
     */
    public static TextBlock cloneAndReset(TextBlock block) {
        block = (TextBlock) Objects.requireNonNull(block).copy();
        block.data = BitmapCodec.emptyData();
        block.insets = null;
        return block;
    }

    public final TextBlock resolve(NodeVisitor visitor, ClipState context, Matrix2 matrix) {
        int kind = BitmapCodec.detectFormat(this.data);
        // Kind 0 and kinds 5 to 9 return this block unchanged, kinds 2 and 3 are rendered, and any
        // other kind becomes an emptied copy.
        if (kind != 0) {
            if (kind == 2 || kind == 3) {
                Objects.requireNonNull(context);
                HostContext ctx = new HostContext(this.data);
                long baseMetrics = offsetY;
                Insets insetSpec = this.insets;
                boolean onReadback = ctx.mode == 1 || ctx.mode == 2;
                long keyMetrics;
                // A real target size is computed only for modes 1 and 2 on a scalable context with
                // a matrix; otherwise every call shares HostContext.defaultSize as its cache key.
                if (onReadback && context.options.scalable && matrix != null) {
                    float[] mtx = matrix.getElements();
                    float a = mtx[0], d = mtx[3];
                    float rawWidth = Float.intBitsToFloat((int) baseMetrics);
                    float rawHeight = BitmapUtils.unpackHeight(baseMetrics);
                    // Only the scale elements are used: abs(m11) scales the width and abs(m22)
                    // scales the height.
                    float scaledWidth = Math.abs(a) * rawWidth;
                    // Example: width 72 with an m11 of -2 gives 144, and 144 / 72 * 96 gives 192.
                    float scaledHeight = Math.abs(d) * rawHeight;
                    double targetWidth = scaledWidth / 72.0 * (double) 96;
                    double targetHeight = scaledHeight / 72.0 * (double) 96;
                    if (!Insets.isZero(insetSpec)) {
                        // Insets are fractions of the box, so the target grows to cover the part
                        // cut away; left and right insets of 0.1 each turn 192 into 240.
                        targetWidth /= 1.0 - insetSpec.left - insetSpec.right;
                        targetHeight /= 1.0 - insetSpec.top - insetSpec.bottom;
                    }
                    keyMetrics = GeometryUtil.packSize(
                            MathUtil.roundToInt(targetWidth),
                            MathUtil.roundToInt(targetHeight)
                    );
                } else {
                    keyMetrics = HostContext.defaultSize;
                }
                // There is one cache list per payload byte content, with one entry per target size
                // inside it.
                ByteKey encoder = new ByteKey(this.data);
                ArrayList<ClipState.CacheEntry> entries = context.cache.lookup(encoder);
                if (entries == null) {
                    entries = new ArrayList<>();
                    // The new list is stored first, so the append after a miss finds it again
                    // through lookup.
                    context.cache.store(encoder, entries, false);
                }
                ClipState.CacheEntry entry = null;
                Iterator<ClipState.CacheEntry> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    ClipState.CacheEntry candidate = iterator.next();
                    // Keys are compared as packed longs, so a hit needs exactly the same rounded
                    // width and height.
                    if (candidate.key == keyMetrics) {
                        entry = candidate;
                        break;
                    }
                }
                GroupNode rendered;
                if (entry == null) {
                    RenderOptions subOptions = new RenderOptions(
                            context.options.data,
                            context.sizeHint);
                    subOptions.key = keyMetrics;
                    GlyphRenderer renderer = GlyphRenderer.render(ctx, subOptions);
                    // Rendering always uses a 1000 by 1000 space, which the placement transform
                    // below maps onto the real size.
                    long targetSize = BitmapUtils.packSize(1000.0f, 1000.0f);
                    rendered = renderer.renderScaled(targetSize, context.options);
                    if (context.options.flatten && rendered != null) {
                        FlatteningCollector collector = new FlatteningCollector();
                        rendered.accept(collector.visitor);
                        GroupNode flattened = new GroupNode();
                        flattened.setNodes(collector.finish().nodes);
                        rendered = flattened;
                    }
                    if (context.autoShrink && rendered != null) {
                        MeasureVisitor measure = new MeasureVisitor();
                        measure.extentX = 0.0f;
                        measure.extentY = 0.0f;
                        measure.maxExtent = 0.0f;
                        measure.count = 0;
                        measure.groupCount = 0;
                        measure.depth = 0;
                        measure.started = false;
                        rendered.accept(measure);
                        float shrinkFactor;
                        // Example: an extentX of 2000 with a shrinkLimit of 1000 gives 999 / 2000
                        // = 0.4995; a maxExtent of 1500 alone would cap the factor at 0.864, so
                        // 0.4995 stays.
                        if (measure.extentX >= context.shrinkLimit) {
                            shrinkFactor = (context.shrinkLimit - 1.0f) / measure.extentX;
                        } else {
                            shrinkFactor = 1.0f;
                        }
                        if (measure.maxExtent >= 1296.0f) {
                            shrinkFactor = Math.min(shrinkFactor, 1296.0f / measure.maxExtent);
                        } else {
                            shrinkFactor = Math.min(shrinkFactor, 1.0f);
                        }
                        // The scale that ScaleVisitor applies is paired with the inverse scale on
                        // the group transform, for example 0.5 and 2.
                        if (!(shrinkFactor >= 1.0f)) {
                            new ScaleVisitor().applyScale(rendered, shrinkFactor);
                            if (rendered.transform == null) {
                                rendered.transform = new Matrix2();
                            }
                            Matrix2 transform = rendered.transform;
                            transform.scale(1.0f / shrinkFactor, 1.0f / shrinkFactor, 1);
                        }
                    }
                    // A null rendering is cached as well, so the same payload and size are not
                    // rendered again and resolve emits nothing for them.
                    entry = new ClipState.CacheEntry(keyMetrics, rendered);
                    BitmapUtils.addElement(context.cache.lookup(encoder), entry);
                }
                rendered = entry.node;
                GroupNode instance;
                if (rendered == null) {
                    instance = null;
                } else {
                    // The cached group is copied, and only the copy is wrapped, clipped and
                    // transformed.
                    GroupNode clipped = (GroupNode) rendered.copy();
                    GroupNode replacement = new GroupNode();
                    Rectangle defaultRectangle = new Rectangle(0.0f, 0.0f, 1000.0f, 1000.0f);
                    Rectangle insetBox = defaultRectangle;
                    if (!Insets.isZero(this.insets)) {
                        insetBox = this.insets.apply(defaultRectangle);
                    }
                    // With a degenerate inset box the scale would divide by it, so the replacement
                    // group stays empty, with no clip or transform, but it is still visited.
                    if (!MathUtil.isDegenerate(insetBox.width) && !MathUtil.isDegenerate(insetBox.height)) {
                        replacement.addChild(clipped);
                        replacement.clip = Flag.fromRect(insetBox);
                        Matrix2 translate = new Matrix2();
                        replacement.transform = translate;
                        // The three steps place the box: they move it to the position in offsetX,
                        // scale the inset box to the size in offsetY, and shift the box's top-left
                        // corner to the origin.
                        translate.translate(
                                Float.intBitsToFloat((int) offsetX),
                                GeometryUtil.unpackFlags(offsetX),
                                0);
                        Matrix2 scale = replacement.transform;
                        scale.scale(
                                Float.intBitsToFloat((int) offsetY) / insetBox.width,
                                BitmapUtils.unpackHeight(offsetY) / insetBox.height,
                                0);
                        replacement.transform.translate(-insetBox.left, -insetBox.top, 0);
                    }
                    instance = replacement;
                }
                if (instance != null) {
                    GroupNode processed = instance;
                    Collection<Annotation> annotationsList = this.annotations;
                    AnnotationUtils.attachAnnotations(processed, annotationsList);
                    processed.accept(visitor);
                }
                // Rendered output goes only to the visitor; the null return sets this case apart
                // from the pass-through ones.
                return null;
            }
            switch (kind) {
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    break;
                default:
                    return TextBlock.cloneAndReset(this);
            }
        }
        return this;
    }

    /** The picture's bytes (the payload it was made with). */
    public byte[] getImageBytes() {
        return data;
    }

    public TextBlock(long metrics, long origin, byte[] payload) {
        this(metrics, origin, payload, null);
    }

    /**
     * metrics goes to offsetX and origin goes to offsetY, which resolve reads as the position and
     * the size.
     */
    public TextBlock(long metrics, long origin, byte[] payload, Insets footnotes) {
        this.offsetX = metrics;
        this.offsetY = origin;
        this.insets = footnotes;
        this.data = payload;
    }
}
