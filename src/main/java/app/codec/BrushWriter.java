/*
 * Writes PDF paint operators into one content stream for one graphics state: solid colors, pattern
 * brushes and image XObjects. applyBrush first looks for an already registered pattern whose
 * target matches the drawable. If there is none, it builds one according to the drawable's kind
 * and registers it with the document-wide resources, then with the current graphics state. It then
 * selects the Pattern color space and the pattern name. When no pattern can be had, it warns and
 * paints a solid color instead. drawImage reuses cached image XObjects and brackets its matrix
 * change and Do operator in a save/restore pair.
 */
package app.codec;

import app.util.BitmapUtils;
import java.util.Iterator;
import java.util.Objects;

/**
 * Writes brushes and images to a content stream.
 */
public final class BrushWriter {
    /**
     * Shared document context; its stateWriter tracks color spaces and transparency across every
     * writer that uses the same context.
     */
    public DocumentContext document;
    public ContentStream contentStream;
    public GraphicsState graphicsState;

    /**
     * Delegates to the document's state writer with the brush's color, so color-space selection
     * and operator output are decided there.
     */
    public final void setSolidColor(BrushValue brushValue, boolean stroke) {
        Color2 color2 = brushValue.color;
        DocumentContext documentContext = this.document;
        // Fails with a NullPointerException before anything is written when the settings carry no
        // color profile.
        Objects.requireNonNull(documentContext.settings.profile);
        documentContext.stateWriter.setColor(color2, stroke, contentStream, graphicsState);
    }

    /**
     * Kind 0 is a solid brush. Other kinds become a pattern, or fall back to a solid color. stroke
     * selects stroke (CS/SCN) rather than fill (cs/scn).
     */
    public final void applyBrush(Drawable drawable, boolean stroke, Rectangle rectangle, Rectangle rectangle2) {
        // Kind 0 is handed to setSolidColor, which casts the drawable to BrushValue; every other
        // kind goes through pattern lookup or creation.
        if (drawable.kind != 0) {
            GraphicsState graphicsState = this.graphicsState;
            GraphicsState.Resources registry = graphicsState.state.resources;
            // The search is linear and stops at the first registered pattern whose target matches,
            // so an identical brush used again reuses the same pattern resource instead of
            // creating a new one.
            Iterator<NamedPattern> it = registry.patterns.values().iterator();
            NamedPattern namedPattern = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                NamedPattern next = it.next();
                DocumentContext documentContext = registry.context;
                if (next.target.matches(drawable, NamedPattern.buildTransform(drawable, documentContext))) {
                    namedPattern = next;
                    break;
                }
            }
            if (namedPattern == null) {
                // An empty target rectangle creates nothing, which leaves namedPattern null and
                // leads to the solid-color fallback below.
                if (!rectangle.isEmpty()) {
                    // The name is built from prefix P and the registry count plus one; for
                    // example, with two patterns already registered the number passed is 3.
                    String patternName = GraphicsState.Resources.nextName("P", registry.patterns.count + 1);
                    int i2 = drawable.kind;
                    if (i2 == 1) {
                        // Unlike the lookup above, the halftone's transform is built with a null
                        // drawable.
                        HalftonePattern halftonePattern = new HalftonePattern(registry.context, (ByteSource) drawable, NamedPattern.buildTransform(null, registry.context));
                        namedPattern = new NamedPattern(patternName, halftonePattern);
                    } else if (i2 == 2) {
                        namedPattern = NamedPattern.create(registry.context, patternName, registry.shapes.getOrCreateTransformed((ImageShape) drawable), rectangle);
                    } else if (i2 == 3) {
                        ShadingPaint shadingPaint = (ShadingPaint) drawable;
                        // True unless every color involved is fully opaque.
                        boolean hasTransparency = true;
                        // With color stops, the scan stops at the first stop whose alpha is not
                        // 255. For example, alphas [255, 128] stop at index 1 and the flag stays
                        // true, while [255, 255] run off the end and clear it. Without stops, both
                        // the start and end colors must have alpha 255 to clear it.
                        if (shadingPaint.stops != null) {
                            int i3 = 0;
                            while (true) {
                                ColorStop[] stops = shadingPaint.stops;
                                if (i3 >= stops.length) {
                                    hasTransparency = false;
                                    break;
                                } else if (stops[i3].color.getAlpha() != 255) {
                                    break;
                                } else {
                                    i3++;
                                }
                            }
                        } else {
                            if (shadingPaint.startColor.getAlpha() == 255) {
                                if (shadingPaint.endColor.getAlpha() == 255) {
                                    hasTransparency = false;
                                }
                            }
                        }
                        // A shading with any translucent color is turned into a shape and wrapped
                        // as a shape pattern; only fully opaque shadings become a ShadingPattern.
                        if (hasTransparency) {
                            namedPattern = NamedPattern.create(registry.context, patternName, registry.shapes.getOrCreateTransformed(PaintConverter.shadingToShape(shadingPaint)), rectangle);
                        } else {
                            Matrix2 buildTransform = NamedPattern.buildTransform(shadingPaint, registry.context);
                            ShadingPattern shadingPattern = new ShadingPattern(registry.context, shadingPaint, buildTransform);
                            namedPattern = new NamedPattern(patternName, shadingPattern);
                        }
                    } else if (i2 == 4) {
                        // Kind 4 converts the paint to a shape using the second rectangle, then
                        // wraps it the same way as kinds 2 and 3.
                        namedPattern = NamedPattern.create(registry.context, patternName, registry.shapes.getOrCreateTransformed(PaintConverter.gradientToShape((PatternPaint) drawable, rectangle2)), rectangle);
                    }
                }
                // Any kind other than 1 through 4 leaves namedPattern null, so nothing is
                // registered and the fallback is used.
                if (namedPattern != null) {
                    registry.patterns.put(namedPattern.name, namedPattern);
                }
            }
            if (namedPattern != null) {
                // Both found and newly created patterns are recorded in the current graphics
                // state, so this state lists every pattern it references.
                graphicsState.patterns.put(namedPattern.name, namedPattern);
            }
            if (namedPattern != null) {
                GraphicsStateWriter graphicsStateWriter = document.stateWriter;
                String str = namedPattern.name;
                ContentStream contentStream = this.contentStream;
                GraphicsState graphicsState2 = this.graphicsState;
                // Any active transparency is reset to fully opaque before the pattern is selected.
                if (graphicsStateWriter.hasTransparency()) {
                    graphicsStateWriter.setAlpha(1.0f, 1.0f, contentStream, graphicsState2);
                }
                PdfGraphicsState trackedState = graphicsStateWriter.state;
                ColorSpace current = stroke ? trackedState.strokeSpace : trackedState.fillSpace;
                ColorSpace pattern = ColorSpace.PATTERN;
                // The tracked color space is updated and /Pattern CS or cs is written only when
                // the space changes, so repeated pattern brushes emit only the SCN or scn
                // operator.
                if (current != pattern) {
                    if (stroke) {
                        trackedState.strokeSpace = pattern;
                    } else {
                        trackedState.fillSpace = pattern;
                    }
                    contentStream.writer.writeFormat("{0} {1}", "/Pattern", stroke ? "CS" : "cs");
                    contentStream.writer.write(" ");
                }
                contentStream.writer.writeFormat("/{0} {1}", str, stroke ? "SCN" : "scn");
                contentStream.writer.write(" ");
                return;
            }
            // Fallback color: the default, or the first stop's color when a kind-4 paint has at
            // least one stop.
            Color2 color2 = Color2.DEFAULT;
            if (drawable.kind == 4) {
                ColorStop[] stops = ((PatternPaint) drawable).stops;
                if (stops != null && stops.length > 0) {
                    color2 = stops[0].color;
                }
            }
            Objects.requireNonNull(color2, "value");
            // The warning is raised on every fallback, before the solid color is set.
            this.document.settings.warningCallback.warning(2, 5, "Can't use specified brush. Using solid brush instead.");
            DocumentContext documentContext2 = this.document;
            Objects.requireNonNull(documentContext2.settings.profile);
            documentContext2.stateWriter.setColor(color2, stroke, this.contentStream, this.graphicsState);
            return;
        } else {
            setSolidColor((BrushValue) drawable, stroke);
        }
    }

    /**
     * Draws the image with matrix2 concatenated with transform and scaled by the bitmap size.
     * Images are cached per byte array and format, so the same data is embedded once and
     * referenced by name.
     */
    public final void drawImage(byte[] bArr, Matrix2 transform, ImageFormat format, Matrix2 matrix2) {
        // The concatenation is applied to the result of copy() rather than to matrix2 itself.
        Matrix2 m = matrix2.copy();
        m.concat(transform, 0);
        // The state is saved first so the alpha reset and matrix change below are undone by the
        // restoreState at the end.
        this.document.stateWriter.saveState(this.contentStream);
        GraphicsStateWriter graphicsStateWriter = this.document.stateWriter;
        ContentStream contentStream = this.contentStream;
        GraphicsState graphicsState = this.graphicsState;
        if (graphicsStateWriter.hasTransparency()) {
            graphicsStateWriter.setAlpha(1.0f, 1.0f, contentStream, graphicsState);
        }
        GraphicsState graphicsState2 = this.graphicsState;
        GraphicsState.Resources registry = graphicsState2.state.resources;
        ImageCache cache = registry.imageCache;
        ImageXObject image = (ImageXObject) cache.entries.get(cache.keyFor(bArr, format));
        // On a cache miss the image is named from prefix X and the xObject count plus one, stored
        // in the cache and registered with the document resources.
        if (image == null) {
            image = new ImageXObject(registry.context, GraphicsState.Resources.nextName("X", registry.xObjects.count + 1), bArr, format);
            ImageCache cache2 = registry.imageCache;
            cache2.entries.put(cache2.keyFor(bArr, format), image);
            registry.xObjects.put(image.name, image);
        }
        // Runs on cache hits too, so each graphics state that draws the image lists it among its
        // XObjects.
        graphicsState2.xObjects.put(image.name, image);
        // The matrix is adjusted for the bitmap's size before it is concatenated.
        BitmapUtils.applyImageSize(image.bitmap.size, m);
        this.document.stateWriter.concatMatrix(m, this.contentStream);
        this.contentStream.writer.writeFormat("/{0} Do", image.name);
        this.contentStream.writer.write(" ");
        this.document.stateWriter.restoreState(this.contentStream);
    }

    public BrushWriter(DocumentContext documentContext, GraphicsState graphicsState,
                       ContentStream contentStream) {
        this.document = documentContext;
        this.graphicsState = graphicsState;
        this.contentStream = contentStream;
    }
}
