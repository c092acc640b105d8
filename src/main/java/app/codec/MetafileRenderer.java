/*
 * Walks a document tree and rebuilds it into new groups with the transforms applied to the
 * geometry. It keeps two stacks: one of combined matrices and one of target canvases. Groups push
 * onto both stacks and pop from both. Shapes are copied, the current matrix is applied to each
 * copy, and their Bezier and path points are clamped to the signed 16-bit range during the copy's
 * own walk. Elements under a rotated, sheared or otherwise complex transform are drawn to a JPEG
 * bitmap and placed as an image block when context.rasterizeComplex is set; otherwise a warning is
 * logged and they are placed as vectors.
 */
package app.codec;
import app.util.BitmapUtils;

import app.util.BitmapUtils;

public final class MetafileRenderer extends BaseNode {

    public XmlWriter context;
    /**
     * The top entry is where new elements are added. The constructor seeds the stack with a root
     * DocumentSource.
     */
    public ObjectList<Reference> canvasStack = new ObjectList<>();
    /**
     * Each entry is the product of all enclosing transforms, so the top entry maps an element's
     * geometry straight to output space.
     */
    public ObjectList<Matrix2> matrixStack = new ObjectList<>();
    public ClipState clipState;
    /**
     * True while visitShape walks its own copy. During that walk, nested shapes are skipped and
     * curve and path points are clamped instead.
     */
    public boolean insideComplex;


    public static long clampFixedPoint(long point) {
        // The low 32 bits carry x's float bits and unpackY gives y. Each value is clamped and then
        // repacked, so x = 40000.0 becomes 32767.0.
        return GeometryUtil.pack(clampFloat(Float.intBitsToFloat((int) point)), clampFloat(GeometryUtil.unpackY(point)));
    }

    // Keeps a coordinate within the signed 16-bit range.
    public static float clampFloat(float value) {
        // Example: 40000.5 becomes 32767.0 and -50000.0 becomes -32768.0; values in between pass
        // unchanged.
        return value > 32767.0f ? 32767.0f : value < -32768.0f ? -32768.0f : value;
    }

    public MetafileRenderer(XmlWriter context) {
        this.context = context;
        // One entry is seeded in each stack so that peek works before any group has been entered.
        matrixStack.push(new Matrix2());
        canvasStack.push(new DocumentSource());
        clipState = new ClipState(context.resourceContext, null);
    }

    public final Reference currentCanvas() {
        return canvasStack.peek();
    }

    public final Matrix2 currentMatrix() {
        return matrixStack.peek();
    }

    public final void pushMatrix(Matrix2 matrix) {
        // The current matrix is copied before multiplying, so the enclosing entry stays intact for
        // the later pop. A null matrix pushes a plain copy, which keeps pushes and pops balanced.
        Matrix2 combined = currentMatrix().copy();
        if (matrix != null) {
            combined.multiply(matrix, 0);
        }
        matrixStack.push(combined);
    }

    @Override
    public void endGroup(DocumentSource dg) {
        // Pops both stacks, matching the two pushes in beginGroup, so group start and end calls
        // must come in pairs.
        canvasStack.pop();
        matrixStack.pop();
    }

    @Override
    public void beginGroup(DocumentSource dg) {
        pushMatrix(dg.transform);

        DocumentSource child = new DocumentSource();
        Flag style = dg.clip;
        // The clip is copied before the current matrix is applied, so dg.clip itself is left
        // untransformed.
        Flag styleCopy = style == null ? null : style.copy(true);

        if (styleCopy != null) {
            styleCopy.applyMatrix(currentMatrix());
        }

        child.clip = styleCopy;
        // The child is attached to the parent canvas before it becomes the top, so everything
        // visited until endGroup lands inside it.
        currentCanvas().add(child);
        canvasStack.push(child);
    }

    @Override
    public void endShape(Flag flag) {
        // Pairs with the pushMatrix in visitShape, which also does nothing when insideComplex is
        // set.
        if (!insideComplex) {
            matrixStack.pop();
        }
    }

    @Override
    public void visitShape(Flag el) {
        if (insideComplex) {
            return;
        }

        pushMatrix(el.transform);

        boolean handled = false;
        var copy = el.copy(true);
        // The copy's transform is cleared because currentMatrix, which already includes it, is
        // applied to the copy's geometry below.
        copy.transform = null;

        Flag styleChild = copy.clip;
        Flag styleCopy = styleChild == null ? null : styleChild.copy(true);

        if (styleCopy != null) {
            styleCopy.applyMatrix(currentMatrix());
        }

        copy.clip = styleCopy;
        copy.applyMatrix(currentMatrix());
        // With the flag set, the walk over the copy's children clamps every Bezier and path point,
        // and nested shapes return at once.
        insideComplex = true;
        copy.accept(this);
        insideComplex = false;

        // A Transformed fill whose source is not simple is rasterised when enabled. applyMatrix is
        // false because the copy's geometry is already in output space.
        if (copy.fill instanceof Transformed && ((Transformed) copy.fill).getSource() != null && !((Transformed) copy.fill).getSource().isSimple()) {
            if (context.rasterizeComplex) {
                renderRasterImage(copy, new ShapeBuilder().measure(copy), copy.toClip(), false);
                handled = true;
            } else {
                context.getLogger().log(2, 13, "Element with complex transformation has not been rasterized. Rendering may be incorrect.");
            }
        }

        // Shapes that were not rasterised are kept as vector copies on the current canvas.
        if (!handled) {
            currentCanvas().add(copy);
        }
    }

    @Override
    public void visitTextBlock(TextBlock el) {
        // A null result from resolve means the block is dropped without being placed.
        if (el.resolve(this, clipState, currentMatrix()) == null) {
            return;
        }

        // Zero m12 and m21 mean the matrix has no rotation or shear.
        boolean axisAligned = MathUtil.isZero(currentMatrix().m12) && MathUtil.isZero(currentMatrix().m21);

        // The mapped corners give both the bitmap's bounds and a polygon clip. The matrix is
        // applied during rendering because el itself is untransformed.
        if (!axisAligned && context.rasterizeComplex) {
            long[] bounds = currentMatrix().mapCorners(el.getBounds());
            Flag style = Flag.fromPoints(bounds, false, true);
            renderRasterImage(el, GeometryUtil.boundsOf(bounds), style, true);
            return;
        }

        // Without rasterisation, a rotated or sheared block still falls through to the
        // axis-aligned placement below, with a warning logged.
        if (!axisAligned) {
            context.getLogger().log(2, 13, "Element with complex transformation has not been rasterized. Rendering may be incorrect.");
        }

        Rectangle target = currentMatrix().mapBounds(el.getBounds());
        // When the matrix is axis-aligned, the size is taken from the mapped rectangle: a 10x5
        // block under a scale of 2 becomes 20x10. Otherwise the unmapped size is kept at the
        // mapped position.
        long size = axisAligned ? target.sizeBits() : el.getBounds().sizeBits();
        // The low 32 bits of size hold the width's float bits and the high bits hold the height.
        // Both are clamped like positions before being repacked.
        TextBlock copy = new TextBlock(clampFixedPoint(target.positionBits()),
                BitmapUtils.packFloats(
                        clampFloat(Float.intBitsToFloat((int) size)),
                        clampFloat(BitmapUtils.highFloat(size))
                ),
                el.data,
                el.insets
        );
        currentCanvas().add(copy);
    }

    @Override
    public void visitBezier(BezierCurve el) {
        // Points are clamped only during visitShape's walk of its copy; curves met elsewhere are
        // left untouched.
        if (insideComplex) {
            el.start = clampFixedPoint(el.start);
            el.control1 = clampFixedPoint(el.control1);
            el.control2 = clampFixedPoint(el.control2);
            el.end = clampFixedPoint(el.end);
        }
    }

    @Override
    public void visitPath(PathOutline el) {
        if (insideComplex) {
            // Each packed point is replaced in place with its clamped value.
            for (int i = 0; i < el.points.size; i++) {
                el.points.set(i, clampFixedPoint(el.points.get(i)));
            }
        }
    }

    // The path walk (NodeVisitor.visitNode, run by copy.accept in visitShape) calls these names.
    @Override
    public void visitCurve(BezierCurve el) {
        visitBezier(el);
    }

    @Override
    public void visitPolyline(PathOutline el) {
        visitPath(el);
    }

    @Override
    public void visitTextElement(TextElement el) {
        // Text is not baked: the duplicate keeps a copy of the combined matrix as its transform,
        // and the matrix pushed here is popped before returning.
        pushMatrix(el.transform);
        TextElement copy = el.duplicate();
        copy.transform = currentMatrix().copy();
        currentCanvas().add(copy);
        matrixStack.pop();
    }

    // The names NodeVisitor's callers use (TextElement.accept, TextBlock.accept; a source's start and end around its children).
    @Override
    public void visitText(TextElement el) {
        visitTextElement(el);
    }

    /** TextBlock.accept's step: the block is resolved and placed as visitTextBlock does. */
    @Override
    public void visitText(DocumentStream2 block) {
        visitTextBlock((TextBlock) block);
    }

    @Override
    public void startNode(DocumentSource dg) {
        beginGroup(dg);
    }

    @Override
    public void endNode(DocumentSource dg) {
        endGroup(dg);
    }

    @Override
    public void visitPackedPoint(PackedPoint el) {
        PackedPoint copy = new PackedPoint(el.packed, el.type, el.closed);
        // The whole canvas stack, root included, is replaced by a copy of the point, so later
        // additions go into that copy.
        canvasStack.clear();
        canvasStack.push(copy);
    }

    public final void renderRasterImage(DocumentStream2 drawable, Rectangle bounds, Flag outerStyle, boolean applyMatrix) {
        DocumentSource temp = new DocumentSource();
        // The translation moves the bounds' top-left corner to the image origin. Bounds at (50,
        // 20) shift the drawable by (-50, -20).
        temp.transform = applyMatrix ? currentMatrix().copy() : new Matrix2();
        temp.transform.translate(-bounds.x, -bounds.y, 1);
        temp.add(drawable);

        byte[] rasterData = null;

        try {
            // The bitmap size is the bounds converted to pixels and rounded, at 96 DPI on both
            // axes.
            BitmapImage bi = new BitmapImage(MathUtil.roundToInt(GeometryUtil.toPixels(bounds.width)), MathUtil.roundToInt(GeometryUtil.toPixels(bounds.height)), 96.0f, 96.0f);
            try {
                DrawContext tables = new DrawContext(bi);
                try {
                    CanvasRenderer renderer = new CanvasRenderer(context.renderContext);
                    try {
                        // The nested finally blocks release the renderer, then the draw context,
                        // the byte buffer and the bitmap, even when a step throws.
                        renderer.renderToGraphics(temp, tables);
                    } finally {
                        renderer.releaseResources();
                    }
                } finally {
                    tables.dispose();
                }
                ByteAccumulator data = new ByteAccumulator(0);
                try {
                    // The bitmap is encoded as JPEG at quality 100, and the bytes are taken before
                    // the buffer is closed.
                    bi.saveJpeg(data, 100);
                    rasterData = data.toByteArray();
                } finally {
                    data.close();
                }
            } finally {
                bi.dispose();
            }
        } catch (Exception ignored) {
            // A failed rasterization leaves the element out.
            rasterData = null;
        }

        if (rasterData == null) {
            return;
        }

        // The image block covers the original bounds. It is wrapped in a group that clips it with
        // outerStyle and is added to the current canvas.
        TextBlock tb = new TextBlock(bounds.positionBits(), bounds.sizeBits(), rasterData);
        DocumentSource ig = new DocumentSource();
        ig.clip = outerStyle;
        ig.add(tb);
        currentCanvas().add(ig);
    }
}
