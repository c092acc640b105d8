/*
 * Turns metafile drawing calls into drawable records added to the shared render context. Shape
 * calls build a geometry Flag with GeometryUtil and pass it to emitDrawCommand. That method either
 * appends the figures to the path recorded in context.state.pathState, or resolves pen and brush
 * and records them through recordDrawOp. The update calls later attach paint to a recorded path
 * and commit it, while flushToStream merges the path into the clip instead. Text becomes one
 * transformed element per code point, and raster-op images are combined with an offscreen render
 * cached in context.maskRenderer.
 */
package app.codec;

import android.graphics.Matrix;

import app.util.BitmapUtils;
import app.util.calc.TextMathUtils;

import lombok.SneakyThrows;

public final class RasterDrawer extends WmfRenderer
{
    public RasterDrawer(HostContext hostContext, boolean ignoreClipIn, RenderOptions renderOpts)
    {
        super(hostContext, ignoreClipIn, renderOpts);
    }

    /**
     * Returns a rectangle with the same area but non-negative width and height, moving the left or
     * top edge across: left 10 with width -4 becomes left 6 with width 4.
     */
    public static Rectangle normalizeRect(Rectangle r)
    {
        float xLeft = r.left;
        float width = r.width;
        if (width < 0) {
            xLeft = xLeft + width;
            width = -width;
        }
        float yTop = r.top;
        float height = r.height;
        if (height < 0) {
            yTop = yTop + height;
            height = -height;
        }
        return new Rectangle(xLeft, yTop, width, height);
    }

    /**
     * Завершает текущий путь: задаёт режим заливки, переводит его в исходную систему координат
     * и передаёт в контекст отрисовки.
     */
    public final void commitPendingPaint()
    {
        context.state.pathState.path.fillRule = BitArrays.fillModeToIndex(context.state.fillMode);
        // Figures enter the path already multiplied by the path state's current transform, so the
        // inverse is applied here before the path joins the context.
        context.state.pathState.path.applyTransform(context.state.transform.current().inverted());
        context.add(context.state.pathState.path);
        // Clearing the path ends it; the update methods and flushToStream return early while it is
        // null, so a path is committed only once.
        context.state.pathState.path = null;
    }

    /**
     * Возвращает перо (StrokeStyle), соответствующее текущей бинарной растровой операции (ROP2).
     */
    public final StrokeStyle resolvePaint()
    {
        PlayerState s = context.state;
        // Every branch except code 11 returns a pen. The null from 11 means no stroke, and
        // recordDrawOp drops the shape when the fill is null too. Unlisted codes fall back to the
        // current stroke but log a warning and set options.hasError, as code 7 also does.
        switch (s.rop2)
        {
            default:
                this.options.logger.logWith(2, 3, "'{0}' binary raster operation is not supported.", BitArrays.ropName(s.rop2));
                this.options.hasError = true;
                return context.state.currentStroke();
            case 13:
                return s.currentStroke();
            case 7:
                StrokeStyle strokeStyle;
                if (s.currentStroke() != null)
                {
                    strokeStyle = context.state.currentStroke().copy();
                }
                else
                {
                    // With no current stroke, code 7 starts from a one-unit pen in the default
                    // color before setting dashCap.
                    strokeStyle = new StrokeStyle(Color2.DEFAULT_COLOR, 1);
                }
                strokeStyle.dashCap = 7;
                this.options.logger.logWith(2, 3, "'{0}' binary raster operation is partly supported.", BitArrays.ropName(context.state.rop2));
                this.options.hasError = true;
                return strokeStyle;
            case 16:
                // Codes 16 and 1 keep the pen's stroke width but force white or black.
                return new StrokeStyle(Color2.WHITE, s.pen.strokeWidth);
            case 1:
                return new StrokeStyle(Color2.BLACK, s.pen.strokeWidth);
            case 11:
                return null;
        }
    }

    /**
     * Prepends the current position to the given coordinate array.
     */
    public final long[] prependHeader(long[] coords)
    {
        // Coordinates are packed points; for [a, b] the result is [position, a, b], so the figure
        // starts at the current position.
        long[] result = new long[(coords.length + 1)];
        result[0] = context.state.position;
        System.arraycopy(coords, 0, result, 1, coords.length);
        return result;
    }

    /**
     * Отрисовывает регион документа во внеэкранный растр.
     * @param r регион
     * @param size размеры создаваемого растра в пикселях
     * @return созданный растр
     */
    public final BitmapImage renderToBitmap(Rectangle r, long size)
    {
        // The offscreen renderer is created once per context, covering the page bounds with the
        // current clip and transform, and the document content is drawn into it at that moment.
        // Later calls reuse it, and BitmapUtils.track registers it with context.disposables.
        if (context.maskRenderer == null)
        {
            final OffscreenRenderer renderer = new OffscreenRenderer(Rectangle.copyOf(context.page.bounds), context.state.clip,
                    context.state.transform, context.resources.fonts);
            context.maskRenderer = renderer;
            final DocumentSource content = context.document.content;
            final DocumentSource wrapper = new DocumentSource();
            wrapper.transform = renderer.pageTransform;
            wrapper.add(content);
            renderer.painter.render(wrapper, renderer.surface);
            BitmapUtils.track(context.disposables, context.maskRenderer);
        }
        OffscreenRenderer l = context.maskRenderer;
        final DocumentSource content = l.canvas.content;
        final DocumentSource wrapper = new DocumentSource();
        wrapper.transform = l.pageTransform;
        wrapper.add(content);
        // Content placed in the renderer's canvas since the last call is rendered onto the surface
        // and then cleared, so each call adds it only once.
        l.painter.render(wrapper, l.surface);
        l.canvas.clear(Color2.DEFAULT_COLOR);
        // The region is mapped through the view matrix and then the page transform to find the
        // matching area of the offscreen bitmap.
        r = l.view.matrix().mapRect(r);
        final Rectangle r2 = l.pageTransform.mapRect(r);
        // size packs width in its low 32 bits and height in the high 32; width 200 and height 300
        // give a 200 by 300 bitmap at 72 dpi.
        final BitmapImage result = new BitmapImage((int) (size), (int) (size >>> 32), 72, 72);
        l.bitmap.drawMirrored(r2, result, new Rectangle(0, 0, result.getWidth(), result.getHeight()), false, false);
        return result;
    }

    /**
     * Drops the shape when there is neither pen nor brush. Otherwise the fill rule comes from the
     * state's fill mode at the time of recording.
     */
    public final void recordDrawOp(Flag flag, StrokeStyle strokeStyle, Drawable fill)
    {
        if (strokeStyle == null && fill == null)
            return;
        flag.stroke = strokeStyle;
        flag.fill = fill;
        flag.fillRule = BitArrays.fillModeToIndex(context.state.fillMode);
        context.add(flag);
    }

    /**
     * Closed shapes pass fillShape true so they get the current brush as well as the pen; open
     * lines pass false and are only stroked.
     */
    public final void emitDrawCommand(Flag flag, boolean fillShape)
    {
        // while a path is being recorded, the figure is added to it instead of being drawn
        if (context.state.pathState.recording)
        {
            for (int i = 0; i < flag.count(); i++)
            {
                // Every item of the flag is treated as a Label. Each becomes a new figure in the
                // path, transformed by the path state's current transform.
                final Label label = (Label) flag.get(i);
                context.state.pathState.beginFigure();
                label.transform(context.state.pathState.state.transform.current());
                context.state.pathState.figure.add(label);
            }
        }
        else
        {
            dispatchCommand(flag, true, fillShape, false);
        }
    }

    /**
     * Передаёт фигуру в контекст отрисовки с текущим пером и/или заливкой.
     */
    public final void dispatchCommand(Flag flag, boolean needStroke,
                                 boolean needFill, boolean explicitFilter)
    {
        // Resolves pen and brush only when asked for. With explicitFilter set and a brush present,
        // the brush is swapped for a solid one in the state's background color, which is how
        // eraseRect paints; with no current brush, nothing is filled either way.
        Drawable fill = null;
        final StrokeStyle strokeStyle = needStroke ? resolvePaint() : null;
        if (needFill)
        {
            fill = context.state.currentFill();
        }
        recordDrawOp(flag, strokeStyle, explicitFilter && fill != null ? new BrushValue(context.state.backgroundColor()) : fill);
    }

    /**
     * Passes fillShape as needStroke and applyFilter as needFill, skipping path recording;
     * setFillColor uses it to stroke a single line.
     */
    public final void submitDraw(Flag flag, boolean fillShape, boolean applyFilter)
    {
        dispatchCommand(flag, fillShape, applyFilter, false);
    }

    /**
     * Fills the rectangle with the current brush and no pen; dispatchCommand records it even while
     * a path is being built.
     */
    @Override
    public final void fillRect(Rectangle r)
    {
        dispatchCommand(Flag.rect(r), false, true, false);
    }

    /**
     * Like fillRect, but the brush becomes the background color whenever a brush is set.
     */
    @Override
    public final void eraseRect(Rectangle r)
    {
        dispatchCommand(Flag.rect(r), false, true, true);
    }

    @Override
    public final void enqueue(DocumentSource document)
    {
        context.add(document);
    }

    /**
     * Draws an elliptical arc joined to the current position by a line. While recording, the line
     * and the arc go into the path, with the arc's figure starting at its first point; otherwise
     * the line is stroked through setFillColor and the arc through drawOval.
     */
    @Override
    public final void drawCircle(Rectangle bbox, long start, long end)
    {
        if (bbox.isEmpty())
            return;
        RayCast arc = GeometryUtil.arc(bbox, start, end, context.state.arcDirection());
        if (context.state.pathState.recording)
        {
            Label label = new Label();
            label.append(arc);
            context.state.pathState.addLine(new long[]{context.state.position, arc.startPoint()});
            final LayerState pathState = context.state.pathState;
            label.transform(pathState.state.transform.current());
            pathState.moveTo(label.startPoint(true));
            for (int i = 0; i < label.count(); i++)
            {
                pathState.builder.append(((PathSegment) label.get(i)).points());
            }
        }
        else
        {
            setFillColor(arc.startPoint());
            drawOval(bbox, start, end);
        }
    }

    /**
     * Draws the chord shape for the box, filled and stroked; an empty box draws nothing.
     */
    @Override
    public final void drawArc(Rectangle bbox, long start, long end)
    {
        if (bbox.isEmpty())
            return;
        emitDrawCommand(GeometryUtil.chord(bbox, start, end), true);
    }

    /**
     * xy is mapped through the current transform, and a 0.02 by 0.02 square centered on it is
     * filled with color, so (5, 5) gives a square from (4.99, 4.99). It ignores path recording and
     * uses no pen.
     */
    @Override
    public final void drawPoint(long xy, Color2 color)
    {
        long p = context.state.transform.current().mapPoint(xy);
        final Flag f = Flag.rect(new Rectangle(Float.intBitsToFloat((int) p) - 0.01f, GeometryUtil.unpackY(p) - 0.01f,
                0.02f, 0.02f));
        f.fill = new BrushValue(color);
        context.addDirect(f);
    }

    /**
     * The current position is prepended, so n points give a line of n + 1 points. While recording,
     * it is added to the path as a line; otherwise it is drawn as an open polyline.
     */
    @Override
    public final void drawPolygon(long[] coords)
    {
        if (coords.length == 0)
            return;
        coords = prependHeader(coords);
        if (context.state.pathState.recording)
            context.state.pathState.addLine(coords);
        else
            drawPolyline(coords);
    }

    @Override
    public final void drawPolyline(long[] coords)
    {
        if (coords.length == 0)
            return;
        emitDrawCommand(GeometryUtil.polyline(coords, false), false);
    }

    /**
     * Treats the points as Bézier data and strokes the curve without fill.
     */
    @Override
    public final void strokePolyline(long[] coords)
    {
        if (coords.length == 0)
            return;
        emitDrawCommand(GeometryUtil.bezier(coords), false);
    }

    /**
     * Closes the polyline and draws it with brush and pen.
     */
    @Override
    public final void fillPolyline(long[] coords)
    {
        if (coords.length == 0)
            return;
        emitDrawCommand(GeometryUtil.polyline(coords, true), true);
    }

    @Override
    public final void drawRectWithMask(Rectangle bbox, long size)
    {
        if (bbox.isEmpty())
            return;
        emitDrawCommand(GeometryUtil.roundRect(bbox, size), true);
    }

    @Override
    public final void drawRegion(Rectangle bbox)
    {
        final Rectangle r = MathUtil.normalize(bbox);
        if (r.isEmpty())
            return;
        emitDrawCommand(GeometryUtil.ellipse(r), true);
    }

    /**
     * Builds one closed polygon per array in pathList and fills and strokes them as one shape.
     */
    @Override
    public final void fillPathList(long[][] pathList)
    {
        if (pathList.length == 0)
        {
            return;
        }
        emitDrawCommand(GeometryUtil.polyPolygon(pathList, true), true);
    }

    /**
     * Draws Bézier curves from the current position. While recording, the points are transformed
     * first, and the path moves to the first point (the current position) before the curves are
     * appended.
     */
    @Override
    public final void fillPaths(long[] coords)
    {
        if (coords.length == 0)
        {
            return;
        }
        coords = prependHeader(coords);
        if (context.state.pathState.recording)
        {
            coords = context.state.pathState.transformPoints(coords);
            context.state.pathState.moveTo(coords[0]);
            context.state.pathState.builder.appendCurves(coords);
        }
        else
        {
            if (coords.length == 0)
                return;
            final Flag flag = GeometryUtil.bezier(coords);
            emitDrawCommand(flag, false);
        }
    }

    /**
     * Open counterpart of fillPathList: each array becomes a polyline, stroked only.
     */
    @Override
    public final void strokePaths(long[][] pathList)
    {
        if (pathList.length == 0)
            return;
        emitDrawCommand(GeometryUtil.polyPolygon(pathList, false), false);
    }

    /**
     * Sends the rectangle through emitDrawCommand with pen and brush, so during recording it
     * becomes a path figure.
     */
    @Override
    public final void clipRect(Rectangle r)
    {
        emitDrawCommand(Flag.rect(r), true);
    }

    /**
     * Builds the arc into a fresh flag through a label attached by TextMathUtils and strokes it
     * without fill.
     */
    @Override
    public final void drawOval(Rectangle bbox, long end, long start)
    {
        if (bbox.isEmpty())
            return;
        final RayCast transform = GeometryUtil.arc(bbox, end, start, context.state.arcDirection());
        final Flag f = new Flag();
        final Label h = TextMathUtils.createAndAttachLabel(f);
        h.append(transform);
        emitDrawCommand(f, false);
    }

    @Override
    public final void drawText(long size, String text, PointList positions, int textAlign, float scaleX, float scaleY, Flag metaPath)
    {
        // Empty text draws nothing; invalid scale factors fall back to 1.
        if (!StringUtil.isNotEmpty(text))
        {
            return;
        }
        if (MathUtil.isInvalid(scaleX))
        {
            scaleX = 1;
        }
        if (MathUtil.isInvalid(scaleY))
        {
            scaleY = 1;
        }
        final PlayerState stor0 = context.state;
        // Bit 0 of the state's text alignment makes the text start at the current position and
        // move that position past the text.
        final boolean vertText = (stor0.textAlign & 1) != 0;
        int index = 0;
        {
            final StringBuilder t = new StringBuilder();
            final CodePointIterator it = new CodePointIterator(text);
            while (it.hasNext())
            {
                final int c = (Integer) it.next();
                // Code points 0 to 31 and 128 to 159 become spaces, so each code point still gives
                // one glyph and uses one advance.
                boolean control = c >= 0 && c <= 31;
                if (!control)
                    control = c >= 128 && c <= 159;
                t.append(control ? " " : CharUtil.codePointToString(c));
            }
            text = t.toString();
        }
        final PointList pl;
        // Without explicit positions, each code point's advance is its measured width with no
        // vertical part.
        if (positions == null)
        {
            pl = new PointList();
            final CodePointIterator it = new CodePointIterator(text);
            while (it.hasNext())
            {
                final int charCode = it.nextCodePoint();
                final float width = Float.intBitsToFloat((int) context.state.measure(CharUtil.codePointToString(charCode)));
                pl.add(GeometryUtil.pack(width, 0f));
            }
        }
        else
        {
            pl = positions;
        }
        long posInLine = 0L;
        float sumX = 0f, sumY = 0f;
        // Summing the advances gives the text's extent: advances of 6, 7 and 5 give a width of 18.
        // The line box adds the font's total height to the summed vertical advance.
        for (int i = 0; i < pl.size; i++)
        {
            final long pt = pl.get(i);
            sumX += Float.intBitsToFloat((int) pt);
            sumY += GeometryUtil.unpackY(pt);
        }
        final long textSize = BitmapUtils.pack(sumX, sumY);
        final float textWidth = Float.intBitsToFloat((int) textSize);
        final float textHeight = BitmapUtils.unpackY(textSize);
        final long lineBounds = BitmapUtils.pack(textWidth, context.state.font().getTotalHeight() + textHeight);
        // For text that follows the current position, the origin is that position, and the
        // position moves on by the text extent.
        if (vertText)
        {
            size = stor0.position;
            stor0.position = GeometryUtil.addPoints(size, textSize);
        }
        final Matrix2 m = stor0.textTransform(size, lineBounds, textAlign, scaleX, scaleY);
        {
            // metaPath is mapped through the current transform and then clips the whole text
            // group.
            if (metaPath != null)
            {
                metaPath.applyTransform(stor0.transform.current());
            }
            {
                final DocumentSource document = new DocumentSource();
                document.clip = metaPath;
                {
                    final DocumentSource flipRef = new DocumentSource();
                    flipRef.transform = m;
                    document.add(flipRef);
                    // A visible background color fills the line box, shifted by the font's ascent
                    // so that it covers the glyphs above the origin.
                    if (context.state.backgroundColor().getAlpha() != 0)
                    {
                        Flag hg = Flag.rect(new Rectangle(GeometryUtil.pack(Float.intBitsToFloat(0), GeometryUtil.unpackY(0L) - context.state.font().getAscent()),
                                lineBounds));
                        hg.fill = new BrushValue(context.state.backgroundColor());
                        flipRef.add(hg);
                    }
                    // Glyphs are emitted only when the text has characters outside IGNORED_CHARS.
                    if (StringUtil.isNotEmpty(StringUtils.removeChars(text, StringUtils.IGNORED_CHARS)))
                    {
                        final PlayerState s = context.state;
                        final CodePointIterator it = new CodePointIterator(text);
                        while (it.hasNext())
                        {
                            final int charCode = it.nextCodePoint();
                            FontMetricsCache m2 = s.font();
                            // Code point 65535 never triggers font fallback. For other code
                            // points, a fallback font found for the code point replaces the
                            // metrics for this glyph only.
                            if (charCode != 65535)
                            {
                                if (BitArrays.needsFallback(charCode, m2.font))
                                {
                                    final FontInfo fallback = context.resources.fonts.findFallback(m2.font, charCode, true);
                                    if (fallback != null)
                                    {
                                        m2 = new FontMetricsCache(m2.size, m2.flags, fallback);
                                    }
                                }
                            }
                            final TextElement cmdString = new TextElement(m2, s.textColor, Color2.NO_COLOR, 0L, CharUtil.codePointToString(charCode), 0f);
                            final Matrix2 glyphMatrix = new Matrix2();
                            float scaleGlyphX;
                            {
                                // A non-zero logical font width stretches the glyph against the
                                // base font's average glyph width: size 20, average width 500 and
                                // 1000 units per em give 10, so a width of 15 scales by 1.5.
                                if (s.logFont.width == 0)
                                {
                                    scaleGlyphX = 1;
                                }
                                else
                                {
                                    final float fontEmPx = s.baseFont.size * s.baseFont.font.avgWidth / s.baseFont.font.unitsPerEm;
                                    scaleGlyphX = (float) Math.abs(s.logFont.width) / fontEmPx;
                                }
                                glyphMatrix.setScale(scaleGlyphX, 1f);
                            }
                            // With the align argument equal to 1, the glyph is rescaled by |scaleY
                            // / scaleX|. Unless the state keeps orientation, it is also mirrored
                            // by the signs of the two scales.
                            if (textAlign == 1)
                            {
                                final float scaleFactor = Math.abs(scaleY / scaleX);
                                final float invScaleX = (!s.keepsOrientation() ? MathUtil2.sign(scaleX) : 1f);
                                final float invScaleY = (!s.keepsOrientation() ? MathUtil2.sign(scaleY) : 1f);
                                glyphMatrix.scale(scaleFactor * invScaleX, invScaleY, 1);
                            }
                            // In a vertical font, characters that rotate are turned -90 degrees
                            // and shifted by the font's total height and descent.
                            if (s.logFont.vertical && BitArrays.rotatesInVertical((char) charCode))
                            {
                                glyphMatrix.rotate(-90, 1);
                                glyphMatrix.translate(s.font().getTotalHeight() - s.font().getDescent(), s.font().getDescent(), 1);
                            }
                            glyphMatrix.translate(Float.intBitsToFloat((int) (posInLine)), GeometryUtil.unpackY(posInLine), 1);
                            cmdString.transform = glyphMatrix;
                            flipRef.add(cmdString);
                            // The glyph sits at the running position, whose x then grows by this
                            // glyph's x advance; index counts glyphs so that it stays aligned with
                            // the advance list.
                            final long advance = pl.get(index);
                            posInLine = TextMathUtils.computeLongFromSum(advance, GeometryUtil.unpackY(posInLine), Float.intBitsToFloat((int) advance) + Float.intBitsToFloat((int) posInLine));
                            index++;
                        }
                    }
                    final float fontSize = context.state.font().size;
                    {
                        // Underline and strike-out are lines across the full line width, 0.05 of
                        // the font size thick. Strike-out sits at y = -0.28 times the font size,
                        // so size 20 gives a stroke of 1 at y -5.6.
                        if (context.state.logFont.underline)
                        {
                            final Flag hg = Flag.line(
                                    0L, GeometryUtil.pack(Float.intBitsToFloat((int) lineBounds), 0));
                            hg.stroke = new StrokeStyle(context.state.textColor, 0.05f * fontSize);
                            flipRef.add(hg);
                        }
                        if (context.state.logFont.strikeOut)
                        {
                            final Flag hg = Flag.line(
                                    GeometryUtil.pack(0.0f, -0.28f * fontSize), GeometryUtil.pack(Float.intBitsToFloat((int) lineBounds), -0.28f * fontSize));
                            hg.stroke = new StrokeStyle(context.state.textColor, 0.05f * fontSize);
                            flipRef.add(hg);
                        }
                    }
                }
                // The text group goes straight to the context, even while a path is being
                // recorded.
                context.addDirect(document);
            }
        }
    }

    /**
     * Places an encoded image. Its header gives the offset and pixel size, the inner group applies
     * the inverse of transform, and the outer group clips to sourceRegion and maps sourceRegion
     * onto destRegion.
     */
    @Override
        public final void drawImage(Rectangle sourceRegion, Rectangle destRegion,
                                    Matrix2 transform, byte[] data)
    {
        FaxParams f = BitmapCodec.readHeader(data);
        final TextBlock b = new TextBlock(GeometryUtil.pack(f.offsetX, f.offsetY),
                GeometryUtil.toFloatPair(f.pixelSize()), data);
        final DocumentSource d = new DocumentSource();
        d.add(b);
        d.transform = transform.inverted();
        final DocumentSource d2 = new DocumentSource();
        d2.add(d);
        d2.clip = Flag.rect(sourceRegion);
        d2.transform = Matrix2.rectToRect(sourceRegion, destRegion);
        context.add(d2);
    }

    @Override
    public final void drawEmbeddedImage(Rectangle target, Rectangle src,
                                        byte[] imageData)
    {
        drawImage(target, src, new Matrix2(), imageData);
    }

    @Override
    @SneakyThrows
    public final void drawScaledImage(Rectangle srcRegion, Rectangle destRegion,
                                      byte[] bitmapData, int raster)
    {
        // An axis needs flipping when the source and destination sizes on it have opposite signs;
        // both rectangles are then normalized.
        final boolean f_flipX = MathUtil2.sign(srcRegion.width) != MathUtil2.sign(destRegion.width);
        final boolean f_flipY = MathUtil2.sign(srcRegion.height) != MathUtil2.sign(destRegion.height);
        final Rectangle f_src_in = normalizeRect(srcRegion);
        final Rectangle f_dest = normalizeRect(destRegion);
        final long destSize = f_dest.sizeBits();
        long rasterSize = GeometryUtil.packInts(Math.round(Float.intBitsToFloat((int) destSize)), Math.round(BitmapUtils.unpackY(destSize)));
        // halve the raster until both sides fit into 2500 pixels
        do
        {
            if (((int) (rasterSize)) > 2500 ||
                    ((int) (rasterSize >>> 32)) > 2500)
            {
                // Sides over 50 pixels are halved, so 6000 by 40 becomes 3000 by 40 and then 1500
                // by 40; smaller sides are left alone.
                rasterSize = GeometryUtil.packInts(((int) (rasterSize)) > 50 ? ((int) (rasterSize)) / 2 : (int) (rasterSize),
                        ((int) (rasterSize >>> 32)) > 50 ? ((int) (rasterSize >>> 32)) / 2 : (int) (rasterSize >>> 32));
                continue;
            }
            break;
        } while (true);
        boolean mask = true;
        // Only the five listed raster codes are drawn. For any other code, or when the bitmap data
        // cannot be decoded, the call returns without adding anything.
        switch (raster)
        {
            case 4457256:
            case 6684742:
            case 8913094:
            case 12255782:
            case 15597702:
                break;
            default:
                mask = false;
                break;
        }
        BitmapImage resultMask;
        if (mask)
        {
            try
            {
                final BitmapImage maskBitmap = new BitmapImage(bitmapData, null);
                try
                {
                    // The source region is drawn, flipped as needed, into a mask of the reduced
                    // raster size.
                    final BitmapImage dst = new BitmapImage((int) rasterSize, (int) (rasterSize >>> 32),
                            72, 72);
                    resultMask = dst;
                    maskBitmap.drawMirrored(f_src_in, dst, new Rectangle(0L, GeometryUtil.toFloatPair(rasterSize)), f_flipX, f_flipY);
                }
                finally
                {
                    maskBitmap.dispose();
                }
            }
            catch (ImageException e)
            {
                resultMask = null;
            }
        }
        else
        {
            resultMask = null;
        }
        if (resultMask == null)
        {
            return;
        }
        // The document under the destination is rendered at the same raster size and combined with
        // the mask by the raster operation. The result is saved with format code 6 and added as an
        // image covering the destination. The result is disposed before the mask, and both are
        // disposed even when a step throws.
        try
        {
            final BitmapImage result = renderToBitmap(f_dest, rasterSize);
            try
            {
                BitArrays.applyRasterOp(resultMask, result, raster);
                final ByteAccumulator output = new ByteAccumulator(0);
                final byte[] o;
                try
                {
                    result.save(output, 6);
                    o = output.toByteArray();
                }
                finally
                {
                    output.release();
                }
                final TextBlock u = new TextBlock(f_dest.origin(), f_dest.sizeBits(), o);
                context.add(u);
            }
            finally
            {
                result.dispose();
            }
        }
        finally
        {
            resultMask.dispose();
        }
    }

    /**
     * Draws a line from the current position to the point packed in color. While recording, it is
     * added to the path; otherwise it is stroked without fill.
     */
    @Override
    public final void setFillColor(long color)
    {
        PlayerState s = context.state;
        if (s.pathState.recording)
        {
            s.pathState.addLine(new long[]{s.position, color});
        }
        else
        {
            Flag i = Flag.line(s.position, color);
            submitDraw(i, true, false);
        }
    }

    /**
     * Fills the recorded path only when there is both a path and a current brush; the path is
     * finished before the brush is attached and the path is committed.
     */
    @Override
    public final void updateLinePaint()
    {
        final Drawable cx = context.state.currentFill();
        if (context.state.pathState.path == null)
        {
            return;
        }
        if (cx == null)
            return;
        {
            context.state.pathState.finishPath();
            context.state.pathState.path.fill = cx;
            commitPendingPaint();
        }
    }

    /**
     * Strokes the recorded path without finishing it. resolvePaint runs before the null checks, so
     * its warnings and the hasError flag are set even when there is no path.
     */
    @Override
    public final void updatePaintOnly()
    {
        StrokeStyle strokeStorage = resolvePaint();
        if (context.state.pathState.path == null)
            return;
        if (strokeStorage == null)
            return;
        {
            context.state.pathState.path.stroke = strokeStorage;
            commitPendingPaint();
        }
    }

    /**
     * Fills and strokes the recorded path. It is committed when either a brush or a pen exists,
     * and the missing one stays null.
     */
    @Override
    public final void updateStrokeAndPaint()
    {
        final Drawable cy = context.state.currentFill();
        StrokeStyle strokeStorage = resolvePaint();
        if (context.state.pathState.path == null)
            return;
        if ((cy == null) && (strokeStorage == null))
            return;
        {
            context.state.pathState.finishPath();
            context.state.pathState.path.fill = cy;
            context.state.pathState.path.stroke = strokeStorage;
            commitPendingPaint();
        }
    }

    /**
     * A shape with neither penStyle nor brush is dropped by recordDrawOp.
     */
    @Override
    public final void drawPicture(RegionRecord picture, StrokeStyle penStyle, Drawable brush)
    {
        // Each scan rectangle of the region becomes its own subpath and is recorded directly,
        // even while a path is being recorded.
        final Flag flag = new Flag();
        for (int k = 0; k < picture.rects.size; k++)
            flag.add(Label.fromRectangle(picture.rects.get(k)));
        recordDrawOp(flag, penStyle, brush);
    }

    /**
     * Draws the pie shape built from the box and the start and end values, filled and stroked.
     */
    @Override
    public final void drawRoundRect(Rectangle bbox, long start, long end)
    {
        if (bbox.isEmpty())
        {
            return;
        }
        emitDrawCommand(GeometryUtil.pie(bbox, start, end), true);
    }

    /**
     * Turns the recorded path into clipping instead of drawing it. The path is finished, written
     * into a RendererState to get its outline, and made into a region. That region is moved by the
     * path's own transform when it has one, then combined into the current clip with id passed to
     * combine. The path is then cleared. SneakyThrows lets checked exceptions from these calls
     * pass without being declared.
     */
    @Override
    @SneakyThrows
    public final void flushToStream(int id)
    {
        final LayerState vs = context.state.pathState;
        if (vs.path == null)
        {
            return;
        }
        {
            vs.finishPath();
            context.state.pathState.path.fillRule = BitArrays.fillModeToIndex(context.state.fillMode);
            final Flag app = context.state.pathState.path;
            {
                try (RendererState writer = new RendererState())
                {
                    app.writeTo(writer);
                    final RecordingPath shape = writer.path;
                    {
                        final ShapeRegion r = new ShapeRegion(shape);
                        try
                        {
                            final Matrix2 m = app.transform;
                            if (m != null)
                            {
                                final Matrix internal = MatrixConverter.toAndroid(m);
                                r.transform(internal);
                            }
                            context.state.clip.combine(r, id);
                        }
                        finally
                        {
                            // The region is released even when the combine fails.
                            r.release();
                        }
                    }
                }
            }

            context.state.pathState.path = null;
        }
    }

    // The canvas MetafilePlayer.flushSurface reads its buffered node and layers from.
    public final RasterCanvas canvas = new RasterCanvas();
}
