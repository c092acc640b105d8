/*
 * Builds and caches the contour that text wraps around. whatToWrap picks where the paths come
 * from: flag paths for 0 and 2, the encoded polygon for 1 (falling back to the bounds corners),
 * frames collected from the document source for 3, or the bounds rectangle for 4. getContour turns
 * the paths into one PointRing and normalizes it unless it came from a decoded polygon. If any
 * step throws, it builds the contour from a DocumentSource made of the same inputs and logs a
 * tight-wrapping error.
 */
package app.layout;

import app.util.Helpers;
import app.codec.Rectangle;
import app.codec.DocumentSource;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.TextBlock;
import app.util.calc.TextMathUtils;
import java.util.ArrayList;

public final class TextWrapper {
    public int whatToWrap;
    public byte[] polygonData;
    public DocumentSource source;
    public PathList paths;
    public PointRing contour;
    public ArrayList<Flag> flags = new ArrayList<>();
    public Rectangle bounds = Rectangle.EMPTY;
    public DocumentLogger logger;
    /**
     * True only when polygon decoding itself produced paths; getContour reads it to skip
     * normalizing.
     */
    private boolean builtFromPolygon;

    public TextWrapper(DocumentLogger documentLogger) {
        this.logger = documentLogger;
    }

    public final void buildFromPolygon() {
        this.builtFromPolygon = false;
        // Flag paths take priority. If they add any path, the polygon is not decoded, but if they
        // add none, the decoded polygon replaces this.paths.
        if (this.flags.size() != 0) {
            addFlagPaths();
            if (this.paths != null && this.paths.size() != 0) {
                return;
            }
        }
        if ((this.paths = PolygonDecoder.decode(this.polygonData, this.bounds)).size() == 0) {
            // No usable polygon: wrap around the corners of the bounds
            PointRing pointRing = new PointRing(new long[]{GeometryUtil.packPoint(this.bounds.x, this.bounds.y), GeometryUtil.packPoint(this.bounds.getRight(), this.bounds.y), GeometryUtil.packPoint(this.bounds.getRight(), this.bounds.getBottom()), GeometryUtil.packPoint(this.bounds.x, this.bounds.getBottom())});
            PathList pathList = new PathList();
            Helpers.addItem(pathList.items, pointRing);
            this.paths = pathList;
        } else {
            this.builtFromPolygon = true;
        }
    }

    /**
     * Appends every flag's rings to paths, creating the list on first use. Each call appends all
     * of them again, so a second call repeats the rings.
     */
    public final void addFlagPaths() {
        for (Flag flag : this.flags) {
            PathList pathList = LayoutUtil.toPaths(flag);
            PathList current = this.paths;
            if (current == null) {
                PathList combined = new PathList();
                Helpers.addAll(combined.items, pathList.items);
                this.paths = combined;
            } else {
                for (PointRing ring : pathList.items) {
                    current.add(ring);
                }
            }
        }
    }

    public final PointRing getContour() {
        // Built once; later calls return the cached contour even if the fields have changed since.
        if (this.contour == null) {
            try {
                switch (this.whatToWrap) {
                    case 0:
                        addFlagPaths();
                        break;
                    case 1:
                        buildFromPolygon();
                        break;
                    case 2:
                        addFlagPaths();
                        break;
                    case 3:
                        DocumentSource documentSource = this.source;
                        Rectangle frameBounds = this.bounds;
                        FrameCollector frameCollector = new FrameCollector();
                        frameCollector.defaultStyle = frameBounds;
                        frameCollector.sink = new PathList();
                        frameCollector.frameStack = new ArrayList<>();
                        documentSource.collect(frameCollector);
                        this.paths = frameCollector.sink;
                        break;
                    case 4:
                        Rectangle shapeBounds = this.bounds;
                        PointRing pointRing = new PointRing(shapeBounds);
                        PathList pathList = new PathList();
                        Helpers.addItem(pathList.items, pointRing);
                        this.paths = pathList;
                        break;
                    default:
                        throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: WhatToWrap");
                }
                // Cases 0 and 2 with no flags leave paths null, so an empty list is passed to the
                // builder instead.
                if (this.paths == null) {
                    this.paths = new PathList();
                }
                this.contour = ContourBuilder.build(this.paths);
                // Normalization is skipped only for a contour decoded from the polygon. The
                // rectangle fallback of case 1 and every other case are normalized.
                if (this.whatToWrap != 1 || !this.builtFromPolygon) {
                    ContourUtil.normalize(this.contour);
                }
            } catch (Exception e) {
                DocumentSource documentSource2;
                // There is no fallback for 4: a failure in that case reaches the default and ends
                // in IllegalArgumentException. An out-of-range whatToWrap throws in the try block,
                // is caught here and then throws again.
                switch (this.whatToWrap) {
                    case 1:
                        documentSource2 = new DocumentSource();
                        // The fallback source for case 1 carries the bounds origin, the bounds
                        // size and the raw polygon bytes.
                        documentSource2.addBlock(new TextBlock(GeometryUtil.packPoint(this.bounds.x, this.bounds.y), Helpers.packSize(this.bounds.width, this.bounds.height), this.polygonData));
                        break;
                    case 0:
                    case 2:
                        documentSource2 = new DocumentSource();
                        documentSource2.addFlags(this.flags);
                        break;
                    case 3:
                        documentSource2 = this.source;
                        break;
                    default:
                        throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: WhatToWrap");
                }
                // The fallback result is cached like a normal contour, so the failed build is not
                // tried again.
                this.contour = new PointRing(TextMathUtils.createRequestFromId(documentSource2));
                if (this.logger != null) {
                    TextMathUtils.submitNewRecord(65536, 4, "Tight wrapping error. Using square instead.", this.logger);
                }
            }
        }
        return this.contour;
    }
}
