/*
 * Draws a document tree onto an Android Canvas through the visitor's callbacks. renderDocument
 * wraps the document in a 4/3-scaled group and walks it. Group, path and text callbacks push the
 * canvas matrix and a clip on entry through applyTransformAndClip, and pop them on exit through
 * restoreState. Path segment callbacks add to the shared pathState, which drawShape then fills and
 * strokes, enlarging very small patterns and stroke scales to draw them. A font cache exists only
 * for the length of one renderDocument call.
 */
package app.codec;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Region;
import android.graphics.Typeface;

import java.io.Closeable;
import java.util.Objects;
import java.util.Stack;

public final class CanvasRenderer extends NodeRenderer implements Closeable {
    public Palette logger;
    public final NodeWalker clipStack;
    public final TextRenderer shapePainter;
    public ClipState context;
    public final TransformTracker stateStack = new TransformTracker();
    public final boolean hasFontSupport;
    public RenderModeState config;
    public final EmbeddedRenderer textRenderer;
    /**
     * Canvas matrices saved by applyTransformAndClip before each concat and popped in
     * restoreState; each push must be matched by a pop with the same hasTransform flag, or later
     * nodes inherit the wrong transform.
     */
    public final Stack<Matrix> matrixStack = new Stack<>();
    public Canvas canvas;
    public FontCache fontSystem;
    public static final Paint DEFAULT_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG |
                                Paint.DITHER_FLAG);

    public RendererState pathState = new RendererState();
    /**
     * Read only when the constructor builds textRenderer, because field initializers run first;
     * changing it later does not reach that renderer.
     */
    public boolean fastPath = true;
    public boolean reverseFill = false;

    public final void renderToGraphics(DocumentStream2 node, DrawContext context) {
        Objects.requireNonNull(node, "node");
        Objects.requireNonNull(context, "graphics");
        this.renderDocument(node, context.getCanvas());
    }

    public CanvasRenderer(Palette logger, RenderModeState config) {
        this.logger = logger == null ? NoOpLogger.INSTANCE : logger;
        this.config = config;
        this.context = new ClipState(config, null);
        setTransformTracker(this.stateStack);
        // True only when the config reports mode zero or one and has a font source; it selects the
        // resolve path in drawEmbeddedNode.
        this.hasFontSupport = this.config.isModeZeroOrOne() && this.config.fontSource != null;
        this.textRenderer = new EmbeddedRenderer(this.fastPath, config.fontSource, this.logger);
        this.shapePainter = new TextRenderer(config.fontSource, this);
        this.clipStack = new NodeWalker();
    }

    public CanvasRenderer(RenderConfig config) {
        this(null, newState(config));
    }

    private static RenderModeState newState(RenderConfig config) {
        RenderModeState state = new RenderModeState(config);
        state.mode = 1;
        return state;
    }


    public final void renderDocument(DocumentStream2 document, Canvas canvas) {
        Objects.requireNonNull(canvas, "graphics");
        this.canvas = canvas;

        GroupNode transformSaveNode = new GroupNode();
        // Uniform 1.3333334 (4/3) scale with no translation for the whole document: a length of 3
        // in the document becomes 4 on the canvas.
        transformSaveNode.transform = new Matrix2(1.3333334F, 0.0F, 0.0F, 1.3333334F, 0.0F, 0.0F);

        // The document's parent is saved here and put back after the walk, so wrapping it in the
        // temporary group leaves its tree link as it was.
        DrawingTreeContainer original = document.parent;
        transformSaveNode.addChild(document);
        this.fontSystem = new FontCache();
        try {
            // Any exception ends the walk silently and keeps what was drawn so far; the finally
            // block still disposes and clears the font cache, so outside a render drawTextRun
            // finds fontSystem null.
            transformSaveNode.accept(this.visitor);
        } catch (Exception e) {
            // rendering failures are ignored
        } finally {
            if (this.fontSystem != null) {
                this.fontSystem.dispose();
                this.fontSystem = null;
            }
        }
        document.parent = original;
    }

    /**
     * Opens a node's state. With hasTransform it pushes the current matrix before concatenating
     * the node transform (identity when none), so setMatrix can later restore it exactly. With
     * hasClip it saves the canvas and intersects the clip written into pathState. Any failure is
     * swallowed.
     */
    public final void applyTransformAndClip(Status node, boolean hasTransform, boolean hasClip) {
        if (hasTransform) {
            try {
                Matrix2 transform = node.getTransform();
                if (transform == null) transform = new Matrix2();

                Matrix nativeMatrix = MatrixConverter.toAndroid(transform);
                matrixStack.add(canvas.getMatrix());
                canvas.concat(nativeMatrix);
            } catch (Throwable e) { }
        }
        if (hasClip) {
            try {
                // This save pairs with the canvas.restore in restoreState when hasClip is true,
                // which removes the clip again.
                canvas.save();
                node.getClip().writeTo(pathState);
                canvas.clipPath(pathState.path, Region.Op.INTERSECT);
            } catch (Throwable e) { }
        }
    }

    @Override
    public final void drawLinkNode(PathOutline link) {
        pathState.addOutline(link);
    }

    @Override
    public final void markLayerDirty(Label level) {
        pathState.dirty = true;
    }

    @Override
    public final void drawPathNode(Flag node) {
        // The transform and clip opened here stay active until drawShape closes them with the same
        // two flags, so the segments collected in between are filled and stroked under them.
        applyTransformAndClip(node, BitArrays.hasPendingState(node), BitArrays.isPresentAndNonZero(node.clip));
        pathState.begin(node);
    }

    @Override
    public final void endLayer(Label level) {
        RendererState pathState = this.pathState;
        // Closes the current subpath only when the level is marked closed and the dirty flag set
        // by markLayerDirty is clear.
        if (!pathState.dirty && level.closed) {
            pathState.path.close();
        }
    }

    @Override
    public final void drawShape(Flag node) {
        Canvas canvas = this.canvas;
        RecordingPath path = pathState.path;
        boolean reverseFill = this.reverseFill;

        StrokeStyle pen = node.stroke;
        // A stroke with mode code 7 gives the fill paint SRC_IN, so the fill only lands where the
        // canvas already has content.
        boolean useSourceIn = pen != null && pen.modeCode == 7;
        PorterDuffXfermode sourceInMode = useSourceIn ? new PorterDuffXfermode(PorterDuff.Mode.SRC_IN) : null;

        if (node.fill != null) {
            Matrix savedMatrix = canvas.getMatrix();
            Drawable fillStyle = node.fill;
            FillPaint fill;
            if (fillStyle.kind == 4) {
                Path capStroke = new Path(path);
                PatternPaint estate = (PatternPaint) fillStyle;
                int size = PatternDefaults.tileSize;
                ShapeBuilder bounds = new ShapeBuilder();
                Rectangle rect;
                try {
                    rect = bounds.getBounds(estate.shape);
                } catch (Exception e) {
                    e.printStackTrace();
                    // When the bounds cannot be computed, a 100 by 100 box is assumed, which is
                    // large enough to skip the enlargement.
                    rect = new Rectangle(0.0F, 0.0F, 100.0F, 100.0F);
                }
                boolean scaled = rect.width < 10.0F || rect.height < 10.0F;
                if (!scaled) {
                    fill = FillFactory.create(fillStyle);
                } else {
                    // small patterns are drawn enlarged and scaled back down
                    float scale = Math.max(rect.width, rect.height) / 100.0F;
                    Matrix iTransform = new Matrix(savedMatrix);
                    iTransform.preScale(scale, scale);
                    canvas.setMatrix(iTransform);

                    PatternPaint fStyleClone = (PatternPaint) fillStyle.copy();

                    float inverseS = 1.0F / scale;
                    Matrix2 inverseScale = new Matrix2();
                    inverseScale.scale(inverseS, inverseS);
                    fStyleClone.shape.transform(inverseScale);

                    // The size is a packed pair whose low 32 bits hold the first float; both
                    // halves are scaled and packed again.
                    long packedSize = fStyleClone.size;
                    fStyleClone.size = GeometryUtil.pack(Float.intBitsToFloat((int) packedSize) * inverseS,
                            GeometryUtil.unpackSecond(packedSize) * inverseS);

                    Matrix g2dInverseScale = new Matrix();
                    g2dInverseScale.setScale(inverseS, inverseS);
                    capStroke.transform(g2dInverseScale);

                    fill = FillFactory.create(fStyleClone);
                }
                try {
                    if (useSourceIn) {
                        fill.paint.setXfermode(sourceInMode);
                    }

                    canvas.drawPath(capStroke, fill.paint);
                } catch (Throwable it) {
                    try {
                        throw it;
                    } finally {
                        if (fill != null) {
                            try { fill.dispose(); } catch (Throwable t2) { it.addSuppressed(t2); }
                        }
                    }
                }
            } else {
                fill = FillFactory.create(fillStyle);
                try {
                    if (useSourceIn) {
                        fill.paint.setXfermode(sourceInMode);
                    }

                    canvas.drawPath(path, fill.paint);
                } catch (Throwable it) {
                    try {
                        throw it;
                    } finally {
                        if (fill != null) {
                            try { fill.dispose(); } catch (Throwable t2) { it.addSuppressed(t2); }
                        }
                    }
                }
            }
            fill.dispose();
            // Undoes the small-pattern prescale; in the other branches it sets back the same
            // matrix.
            canvas.setMatrix(savedMatrix);
        }

        if (node.stroke != null) {
            canvas.save();

            Matrix graphicsTransform = canvas.getMatrix();
            float[] tValues = new float[9];
            graphicsTransform.getValues(tValues);
            // Entries 0 and 4 of Android's matrix values are the x and y scale; only these are
            // checked, and the smaller one is taken as a positive value.
            float minTransform = Math.abs(Math.min(tValues[0], tValues[4]));

            if (minTransform > 0.0F && minTransform < 0.02F) {
                // very small scales: draw the stroke in an enlarged space
                StrokeStyle penClone = node.stroke.deepCopy();
                // Example: with both scales at 0.01, toBoost is 133.33 and _toBoost 0.0075. The
                // canvas scale becomes about 1.333 and the path coordinates shrink by 0.0075. A
                // width of 10 becomes 0.075, which still covers 0.1 on the canvas, so only the
                // numeric range changes.
                float toBoost = 1.3333334F / tValues[0];
                float offsetBoost = 1.3333334F / tValues[4];
                float _toBoost = 1.0F / toBoost;
                float _offsetBoost = 1.0F / offsetBoost;
                float penWidth = penClone.strokeWidth;
                float boostedPenWidth = Math.max(Math.abs(Math.min(_toBoost, _offsetBoost) * penWidth), 0.0F);

                Path capStroke = new Path(path);
                Matrix boostMatrixN = new Matrix();
                boostMatrixN.setScale(_toBoost, _offsetBoost);
                capStroke.transform(boostMatrixN);

                penClone.strokeWidth = boostedPenWidth;

                StrokePaint brush = StrokePaint.create(penClone, new Matrix(), false);
                try {
                    canvas.save();
                    canvas.scale(toBoost, offsetBoost);
                    canvas.drawPath(capStroke, brush.paint);
                    canvas.restore();
                } catch (Throwable it) {
                    try {
                        throw it;
                    } finally {
                        try {
                            brush.dispose();
                        } catch (Throwable t2) {
                            it.addSuppressed(t2);
                        }
                    }
                }
                brush.dispose();
            } else {
                // At ordinary scales the paint is built from the current canvas matrix and the
                // reverseFill setting, and the shared path is stroked unchanged.
                StrokePaint brush = StrokePaint.create(node.stroke, canvas.getMatrix(), reverseFill);
                try {
                    canvas.drawPath(path, brush.paint);
                } catch (Throwable t2) {
                    try {
                        throw t2;
                    } finally {
                        try {
                            brush.dispose();
                        } catch (Throwable it) {
                            t2.addSuppressed(it);
                        }
                    }
                }
                brush.dispose();
            }
            canvas.restore();
        }

        boolean hasTransform = BitArrays.hasPendingState(node);
        boolean hasClip = BitArrays.isPresentAndNonZero(node.clip);
        // Closes what drawPathNode opened for this node; the flags are recomputed from the node,
        // so they must still match the ones used there.
        restoreState(hasTransform, hasClip);
    }

    @Override
    public final void drawEmbeddedNode(TextBlock node) {
        // With font support, vector-format content is resolved back through this visitor under the
        // current tracked transform. On failure, and only when the renderer allows a fallback, a
        // reset copy is drawn directly.
        if (hasFontSupport && BitmapCodec.isVectorFormat(node.getKind())) {
            EmbeddedRenderer renderer = this.textRenderer;
            Canvas canvas = this.canvas;
            Matrix2 transform = stateStack.currentTransform();
            try {
                node.resolve(this.visitor, this.context, transform);
            } catch (Exception e) {
                if (renderer.useFallback) {
                    try {
                        renderer.draw(canvas, TextBlock.cloneAndReset(node));
                    } catch (Throwable ignored) { }
                }
            }
            return;
        }
        EmbeddedRenderer renderer = this.textRenderer;
        Canvas canvas = this.canvas;
        // Other content is drawn directly between a save and a restore, so any canvas change the
        // renderer leaves is undone; the same fallback applies on exceptions.
        canvas.save();
        try {
            try {
                renderer.draw(canvas, node);
            } catch (Exception e) {
                if (renderer.useFallback) {
                    try {
                        renderer.draw(canvas, TextBlock.cloneAndReset(node));
                    } catch (Throwable ignored) { }
                }
            }
        } finally {
            canvas.restore();
        }
    }

    @Override
    public final void drawGroupNode(GroupNode node) {
        // Closes a group opened by drawDocumentNode; it must be called with the same node so the
        // recomputed flags match.
        boolean hasTransform = BitArrays.hasPendingState(node);
        boolean hasClip = BitArrays.isPresentAndNonZero(node.clip);
        restoreState(hasTransform, hasClip);
    }

    @Override
    public final void drawDocumentNode(GroupNode node) {
        boolean hasTransform = BitArrays.hasPendingState(node);
        boolean hasClip = BitArrays.isPresentAndNonZero(node.clip);
        applyTransformAndClip(node, hasTransform, hasClip);
    }

    /** A DocumentSource group, opened and closed as drawDocumentNode and drawGroupNode do a GroupNode. */
    @Override
    public final void drawDocumentNode(DocumentSource node) {
        applyTransformAndClip(node, BitArrays.hasPendingState(node), BitArrays.isPresentAndNonZero(node.clip));
    }

    @Override
    public final void drawGroupNode(DocumentSource node) {
        restoreState(BitArrays.hasPendingState(node), BitArrays.isPresentAndNonZero(node.clip));
    }

    @Override
    public final void drawTextRun(TextElement run) {
        // A matrix is always pushed for a text run, even with no clip, and the restoreState call
        // at the end always pops it.
        applyTransformAndClip(run, true, BitArrays.isPresentAndNonZero(run.getClip()));
        TextRenderer painter = shapePainter;
        Canvas canvas = this.canvas;
        FontCache fontSystem = this.fontSystem;

        if (run.style.isSyntheticItalic())
            canvas.concat(MatrixConverter.toAndroid(run.getItalicTransform()));
        TextAlign textStyle = run.style;
        // Style bits are 1 bold, 2 italic, 4 underline and 8 strike-through; the first two choose
        // the Typeface style, the last two become paint flags.
        int styles = textStyle.flags;
        if (textStyle.isSyntheticItalic()) {
            // italic is applied through the transform instead
            styles ^= 2;
        }
        int style = ((styles & 1) != 0) ? Typeface.BOLD : 0;
        if ((styles & 2) != 0) {
            style |= Typeface.ITALIC;
        }
        if ((styles & 0) != 0) {
            style |= 0;
        }
        int flags = ((styles & 4) != 0) ? Paint.UNDERLINE_TEXT_FLAG : 0;
        if ((styles & 8) != 0) {
            flags |= Paint.STRIKE_THRU_TEXT_FLAG;
        }
        float emSize = textStyle.size;
        Paint paint = new Paint();
        boolean b = textStyle.needsSyntheticBold();
        paint.setFakeBoldText(b);
        paint.setTextSize(emSize);
        paint.setFlags(paint.getFlags() | flags);
        Typeface typeface = null;

        try {
            // The font comes from the cache, then from the font's file, then from the font name
            // with a normal style; each failure is ignored and moves on to the next step.
            typeface = fontSystem.resolve(textStyle);
        } catch (Exception e) {
        }
        if (typeface == null) {
            try {
                String fontFile = textStyle.font.getFilePath();
                typeface = Typeface.createFromFile(fontFile);
            } catch (Exception e) {
                typeface = null;
            }
        }
        paint.setTypeface(Typeface.create(
                typeface == null ? Typeface.create(textStyle.font.name, Typeface.NORMAL) : typeface, style));
        paint.setAntiAlias(true);

        // Repacking the position keeps the same pair; x comes from the low 32 bits and y from the
        // second half.
        long pair = GeometryUtil.pack(Float.intBitsToFloat((int) run.position),
                GeometryUtil.unpackSecond(run.position));
        float x = Float.intBitsToFloat((int) pair);
        float y = GeometryUtil.unpackSecond(pair);
        // The fill is drawn first and the outline over it with a fixed width of 1, reusing one
        // paint; a color equal to Color2.EMPTY skips that pass.
        if (!Color2.sameColor(run.fillColor, Color2.EMPTY)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorConverter.toArgb(run.fillColor));
            painter.drawText(canvas, paint, run, x, y);
        }
        if (!Color2.sameColor(run.strokeColor, Color2.EMPTY)) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1.0F);
            paint.setColor(ColorConverter.toArgb(run.strokeColor));
            painter.drawText(canvas, paint, run, x, y);
        }
        restoreState(true, BitArrays.isPresentAndNonZero(run.getClip()));

        FontInfo fontInfo = run.style.font;
        if (fontInfo.substituted) {
            String fontName = fontInfo.name;

            logger.logWith(3, 6,
                "GDI+ doesn't support OpenType fonts with PostScript outlines. '{0}' font has been substituted.",
                fontName);
        }
    }

    @Override
    public final void close() {
        releaseResources();
    }

    public final void releaseResources() {
        // Closes pathState once and clears the field, so a second close does nothing; after this
        // the segment and shape callbacks cannot be used.
        RendererState pathState = this.pathState;
        if (pathState != null) {
            pathState.close();
            this.pathState = null;
        }
    }

    @Override
    public final void drawRasterNode(BezierCurve image) {
        pathState.addBezier(image);
    }

    @Override
    public final void drawArcNode(RayCast arc) {
        pathState.addArc(arc);
    }

    @Override
    public final void drawLineNode(long[] line) {
        pathState.addLine(line);
    }



    public final void restoreState(boolean hasTransform, boolean hasClip) {
        // Undoes applyTransformAndClip in reverse order: the clip save came after the matrix push,
        // so it is restored first. An empty matrix stack makes the transform pop a no-op.
        if (hasClip)
            canvas.restore();
        if (hasTransform && !matrixStack.isEmpty())
            canvas.setMatrix(matrixStack.pop());
    }

}
