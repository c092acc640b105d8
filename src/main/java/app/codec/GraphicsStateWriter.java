/*
 * Tracks the PDF graphics state while content-stream operators are emitted, so that redundant
 * operators can be skipped. state is the live snapshot and stack holds the copies saved by q.
 * Setters compare against state first, write the operator through the stream's PdfWriter, then
 * update state. setColor can call setAlphaFor and setAlpha to emit an ExtGState before the color
 * operator. Every saveState must be matched by a later restoreState.
 */
package app.codec;

import app.util.BitmapUtils;
import java.util.Iterator;

public final class GraphicsStateWriter {

    public PdfGraphicsState state;
    public ObjectList<PdfGraphicsState> stack = new ObjectList<>();

    /**
     * RGB colors map to the RGB space and all others to GRAY. A match needs both the same space
     * and the same color on the chosen side.
     */
    public final boolean matchesColor(Color2 color2, boolean stroke) {
        ColorSpace colorSpace;
        if (color2.isRgb()) {
            colorSpace = ColorSpace.RGB;
        } else {
            colorSpace = ColorSpace.GRAY;
        }
        PdfGraphicsState trackedState = this.state;
        ColorSpace currentSpace = stroke ? trackedState.strokeSpace : trackedState.fillSpace;
        Color2 currentColor = stroke ? trackedState.strokeColor : trackedState.fillColor;
        return currentSpace == colorSpace && Color2.sameColor(currentColor, color2);
    }

    /**
     * Pops the snapshot pushed by the matching saveState and makes it current, which undoes every
     * change tracked since the q.
     */
    public final void restoreState(ContentStream contentStream) {
        PdfWriter pdfWriter = contentStream.writer;
        pdfWriter.write("Q");
        pdfWriter.write(" ");
        this.state = this.stack.pop();
    }

    /**
     * Searches the page's ExtGState map for an entry with approximately equal alphas. If none is
     * found, it adds one named from the current entry count plus one. For example, with two
     * entries the new name is built from "GS" and 3. The chosen entry is then recorded in the
     * graphics state's resourceMap, and gs is written whether or not the alpha has changed.
     */
    public final void setAlpha(float strokeAlpha, float fillAlpha, ContentStream contentStream, GraphicsState graphicsState) {
        Object obj = graphicsState.state.resources.extGStates;
        Iterator<ExtGStateResource> it = ((ResourceMap) obj).entries.iterator();
        // Reuse an ExtGState with the same alphas, otherwise register a new one
        while (true) {
            if (it.hasNext()) {
                ExtGStateResource extGState = it.next();
                if (MathUtil.approxEquals(extGState.strokeAlpha, strokeAlpha) && MathUtil.approxEquals(extGState.fillAlpha, fillAlpha)) {
                    obj = extGState;
                    break;
                }
            } else {
                ResourceMap resourceMap = (ResourceMap) obj;
                ExtGStateResource newExtGState = new ExtGStateResource(resourceMap.context, ResourceMap.createName("GS", resourceMap.entries.size() + 1), strokeAlpha, fillAlpha);
                BitmapUtils.addItem(resourceMap.entries, newExtGState);
                obj = newExtGState;
                break;
            }
        }
        graphicsState.resourceMap.put(((ExtGStateResource) obj).name, (ExtGStateResource) obj);
        String str = ((ExtGStateResource) obj).name;
        PdfWriter pdfWriter = contentStream.writer;
        pdfWriter.writeFormat("/{0} gs", str);
        pdfWriter.write(" ");
        PdfGraphicsState trackedState = this.state;
        trackedState.strokeAlpha = strokeAlpha;
        trackedState.fillAlpha = fillAlpha;
    }

    /**
     * Writes no operator when the width approximately equals the tracked width.
     */
    public final void setLineWidth(float f, ContentStream contentStream) {
        if (MathUtil.approxEquals(f, this.state.lineWidth)) {
            return;
        }
        this.state.lineWidth = f;
        String formatFloat = PdfWriter.formatNumber(f);
        PdfWriter pdfWriter = contentStream.writer;
        pdfWriter.writeFormat("{0} w", formatFloat);
        pdfWriter.write(" ");
    }

    /**
     * A true stroke sets only the stroke alpha; otherwise only the fill alpha changes. The other side
     * keeps its current value.
     */
    public final void setAlphaFor(float alpha, boolean stroke, ContentStream contentStream, GraphicsState graphicsState) {
        float strokeAlpha;
        if (stroke) {
            strokeAlpha = alpha;
        } else {
            strokeAlpha = this.state.strokeAlpha;
        }
        float fillAlpha = stroke ? this.state.fillAlpha : alpha;
        // When stroke is false, alpha is reused to carry the current stroke alpha. For example,
        // fill 0.5 with stroke alpha 1.0 calls setAlpha(1.0, 0.5).
        if (!stroke) {
            alpha = strokeAlpha;
        }
        setAlpha(alpha, fillAlpha, contentStream, graphicsState);
    }

    /**
     * Pushes a copy rather than the live state, because later setters mutate state in place.
     */
    public final void saveState(ContentStream contentStream) {
        PdfWriter pdfWriter = contentStream.writer;
        pdfWriter.write("q");
        pdfWriter.write(" ");
        this.stack.push(this.state.copy());
    }

    /**
     * Emits the six matrix numbers followed by cm, then folds the same matrix into the tracked
     * ctm.
     */
    public final void concatMatrix(Matrix2 matrix2, ContentStream contentStream) {
        contentStream.writer.writeMatrix(matrix2);
        contentStream.writer.write(" ");
        contentStream.writer.write("cm");
        contentStream.writer.write(" ");
        this.state.ctm.concat(matrix2, 0);
    }

    public final void setColor(Color2 color2, boolean stroke, ContentStream contentStream, GraphicsState graphicsState) {
        ColorSpace colorSpace;
        if (matchesColor(color2, stroke)) {
            return;
        }
        if (color2.isRgb()) {
            colorSpace = ColorSpace.RGB;
        } else {
            colorSpace = ColorSpace.GRAY;
        }
        PdfGraphicsState trackedState = this.state;
        if (stroke) {
            trackedState.strokeSpace = colorSpace;
        } else {
            trackedState.fillSpace = colorSpace;
        }
        if (stroke) {
            trackedState.strokeColor = color2;
        } else {
            trackedState.fillColor = color2;
        }
        // An alpha of 128 gives 128/255 ≈ 0.502. An opaque color while transparency is active
        // resets this side's alpha to 1.0, so earlier alpha does not carry over.
        if (color2.getAlpha() < 255) {
            float alpha = color2.getAlpha() / 255.0f;
            setAlphaFor(alpha, stroke, contentStream, graphicsState);
        } else if (hasTransparency()) {
            setAlphaFor(1.0f, stroke, contentStream, graphicsState);
        }
        // The alpha operators above are written before the color operator itself.
        String colorOperator = colorSpace.getColorInstruction(color2);
        String strokeOperator = stroke ? colorSpace.getStrokeOperator() : colorSpace.getFillOperator();
        PdfWriter pdfWriter = contentStream.writer;
        pdfWriter.writeFormat("{0} {1}", colorOperator, strokeOperator);
        pdfWriter.write(" ");
    }

    public final boolean isSameFont(Font font, float f) {
        PdfGraphicsState trackedState = this.state;
        return font == trackedState.font && MathUtil.approxEquals(f, trackedState.fontSize);
    }

    /**
     * True when either side is below full opacity.
     */
    public final boolean hasTransparency() {
        PdfGraphicsState trackedState = this.state;
        float strokeAlpha = trackedState.strokeAlpha;
        float fillAlpha = trackedState.fillAlpha;
        return strokeAlpha < 1.0f || fillAlpha < 1.0f;
    }
}
