/*
 * Builds the drawable pieces for one chart shape. The constructor turns the shape's size, points
 * and type into a SeriesGeometry and a ScaleResolver, and the getters create the stroke, fill and
 * paint objects on first use. getLinePaint makes a Flag holding the stroke and fill and adds it to
 * container, and getBackgroundPaint hangs a hidden Label under that Flag. Results stay cached in
 * fields, except that a missing stroke is rechecked on every call and a pattern fill is rebuilt on
 * every call.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.BitmapCodec;
import app.codec.Color2;
import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.Drawable;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.Label;
import app.codec.Matrix2;
import app.codec.PatternPaint;
import app.codec.Rectangle;
import app.codec.ImageShape;
import app.codec.ShadingPaint;
import app.codec.StrokeStyle;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;

public final class SeriesRenderer {
    public Flag fillPaint;
    public DocumentStream2 linePaint;
    public Label background;
    public EdgeFlags clipInfo;
    /**
     * This is the boxed stroke width. getMarkerStyle fills it from config.defaultAlpha when it is
     * null and reads it back as a Float, so any other type stored here fails the cast.
     */
    public Object value;
    public StrokeStyle markerStyle;
    /**
     * Holds the fill built by getShape. A PatternPaint here is rebuilt on the next call, while any
     * other value is reused.
     */
    public Drawable shapeCache;
    /**
     * Fill properties of chartData, created on the first getShape call.
     */
    public ShapeFillProperties textStyle;
    public boolean flagged;
    public long offset = 0L;
    public boolean enabled = false;
    public ScaleResolver scaleInfo = null;
    /**
     * The path and bounds are computed once in the constructor. getShape reads their packed size
     * for gradient and anchor fills.
     */
    public SeriesGeometry geometry = null;
    public ShapeLayoutInfo config;
    public DocumentLogger listener;
    public ContainerShape chartData;
    public ShapeTransform layout;
    public DocumentSource container;
    public ShapeTextBox textBox;
    public boolean fullLayout;

    public Label getBackgroundPaint() {
        // The label is created once and attached under the line paint Flag, which is built first
        // if needed. Calling this therefore also forces the stroke and the fill to be computed.
        if (background == null) {
            background = new Label();
            background.visible = false;
            getLinePaint().addChild(background);
        }
        return background;
    }

    public Flag getLinePaint() {
        if (fillPaint == null) {
            fillPaint = new Flag();
            // The field is already set at this point, so getShape, called next, receives this new
            // Flag as the paint it hands on for fill type 6.
            fillPaint.stroke = getMarkerStyle();
            fillPaint.fill = getShape();
            // The Flag is added to container only when it is created; later calls return it
            // without adding it again.
            container.addChild(fillPaint);
        }
        return fillPaint;
    }

    public StrokeStyle getMarkerStyle() {
        if (markerStyle == null) {
            // With no stroke the field stays null, so each later call checks hasStroke again and
            // returns null.
            if (!chartData.hasStroke()) {
                markerStyle = null;
            } else {
                StrokeBuilder strokeProps = chartData.getStrokeProps();
                // The default width is config.defaultAlpha narrowed to float and stored boxed; a
                // value already present is used as is.
                if (value == null) value = (float) config.defaultAlpha;
                float strokeWidth = (Float) value;
                DocumentLogger logger = listener;
                int mode = strokeProps.getEngine().getMode();
                int compoundCount = 0;
                StrokeStyle stroke;
                // Engine mode picks the stroke paint. Mode 1 gives a pattern fill from palette and
                // marks, modes 2 and 3 give a picture from the palette, and any other mode gives a
                // solid fill from marks and color index.
                if (mode != 1) {
                    if (mode != 2 && mode != 3) {
                        Drawable solid = DrawingWriter2.createSolidFill(strokeProps.getMarks(), strokeProps.getEngine().getColorIndex());
                        stroke = new StrokeStyle(solid, 1.0F);
                    } else {
                        ImageShape picture = new ImageShape(strokeProps.getEngine().getPalette(), 0);
                        stroke = new StrokeStyle(picture, 1.0F);
                    }
                } else {
                    Drawable pattern = LabelUtil.createPatternFill(strokeProps.getEngine().getPalette(), null, strokeProps.getMarks(), strokeProps.getEngine().getPaletteFallback(), (float) strokeProps.getEngine().getColorIndex());
                    stroke = new StrokeStyle(pattern, 1.0F);
                }
                // Cap codes are remapped, not copied: 0 becomes 1, 1 becomes 0 and 2 stays 2. Any
                // other code throws IllegalArgumentException, which aborts the build with
                // markerStyle still null.
                int capStyle = strokeProps.getEngine().getCapStyle();
                int cap;
                if (capStyle != 0) {
                    if (capStyle != 1) {
                        if (capStyle != 2) throw new IllegalArgumentException();
                        cap = 2;
                    } else {
                        cap = 0;
                    }
                } else {
                    cap = 1;
                }
                stroke.startCap = stroke.endCap = cap;
                stroke.strokeWidth = strokeWidth;
                // Line style selects the compound array. Style 0 gives [0,1], 1 gives boundaries
                // at thirds, 2 at 0.6 and 0.8, 3 at 0.2 and 0.4, and 4 at sixths. Any other value
                // falls back to [0,1] and logs a record only when a listener exists.
                int lineStyle = strokeProps.getEngine().getLineStyle();
                if (lineStyle != 0) {
                    if (lineStyle != 1) {
                        if (lineStyle != 2) {
                            if (lineStyle != 3) {
                                if (lineStyle != 4) {
                                    stroke.setCompoundArray(new float[]{0.0f, 1.0f});
                                    if (logger != null) {
                                        TextMathUtils.submitNewRecord(16777216, 4, "Unsupported line style specified. Using defaults instead.", logger);
                                    }
                                } else {
                                    stroke.setCompoundArray(new float[]{0.0f, 1.0f / 6.0f, 1.0f / 3.0f, 2.0f / 3.0f, 5.0f / 6.0f, 1.0f});
                                }
                            } else stroke.setCompoundArray(new float[]{0.0f, 0.2f, 0.4f, 1.0f});
                        } else stroke.setCompoundArray(new float[]{0.0f, 0.6f, 0.8f, 1.0f});
                    } else stroke.setCompoundArray(new float[]{0.0f, 1.0f / 3.0f, .6666667f, 1.0f});
                } else stroke.setCompoundArray(new float[]{0.0f, 1.0f});
                // Dash codes 0 to 4 pass through as preset styles. Codes 5 to 10 become explicit
                // dash arrays, for example 4 on and 3 off for code 6. Any other code falls back to
                // preset 0 and logs a record when a listener exists.
                switch (strokeProps.getEngine().getDashStyle()) {
                    case 0:
                        stroke.setDashStyle(0);
                        break;
                    case 1:
                        stroke.setDashStyle(1);
                        break;
                    case 2:
                        stroke.setDashStyle(2);
                        break;
                    case 3:
                        stroke.setDashStyle(3);
                        break;
                    case 4:
                        stroke.setDashStyle(4);
                        break;
                    case 5:
                        stroke.setDashArray(new float[]{1.0f, 3.0f});
                        break;
                    case 6:
                        stroke.setDashArray(new float[]{4.0f, 3.0f});
                        break;
                    case 7:
                        stroke.setDashArray(new float[]{8.0f, 3.0f});
                        break;
                    case 8:
                        stroke.setDashArray(new float[]{4.0f, 3.0f, 1.0f, 3.0f});
                        break;
                    case 9:
                        stroke.setDashArray(new float[]{8.0f, 3.0f, 1.0f, 3.0f});
                        break;
                    case 10:
                        stroke.setDashArray(new float[]{8.0f, 3.0f, 1.0f, 3.0f, 1.0f, 3.0f});
                        break;
                    default:
                        stroke.setDashStyle(0);
                        if (logger != null)
                            TextMathUtils.submitNewRecord(16777216, 4, "Unsupported dash style specified. Using defaults instead.", logger);
                        break;
                }
                // The join comes from getEndCap, mapped 0 to 2, 1 to 1 and 2 to 0; any other value
                // throws.
                int endCap = strokeProps.getEndCap();
                int join;
                if (endCap != 0) {
                    if (endCap != 1) {
                        if (endCap != 2) throw new IllegalArgumentException();
                        join = 0;
                    } else {
                        join = 1;
                    }
                } else {
                    join = 2;
                }
                // compoundCount becomes 2 only when getEndCap returns 0 and stays 0 for 1 or 2;
                // any other value throws here too.
                int endCapAgain = strokeProps.getEndCap();
                if (endCapAgain != 0) {
                    if ((endCapAgain != 1) && (endCapAgain != 2)) throw new IllegalArgumentException();
                } else compoundCount = 2;
                stroke.compoundCount = compoundCount;
                stroke.lineJoin = join;
                // The stroke is cached only after every mapping has succeeded, so an exception
                // leaves the field null and the next call starts over.
                markerStyle = stroke;
            }
        }
        return markerStyle;
    }

    public Drawable getShape() {
        Drawable cached = this.shapeCache;
        // A rebuild happens when nothing is cached or the cache holds a PatternPaint, so pattern
        // fills are created anew on each call while other fills are reused.
        if (cached == null || (cached instanceof PatternPaint)) {
            if (this.textStyle == null) this.textStyle = new ShapeFillProperties(this.chartData);
            boolean filled = this.textStyle.getOptions().isFilled();
            Drawable fill = null;
            if (filled) {
                boolean notBackground = chartData.isNotBackground();
                // A shape that is unfilled, a background, of shape type 20 or a plain image ends
                // with a null cache, so the next call evaluates it again.
                if (!notBackground && chartData.getShapeType() != 20 && !LabelUtil.isPlainImage(this.chartData)) {
                    float rotation = chartData.hasRotation() ? (float) chartData.getRotationAngle() : 0.0F;
                    // The packed size holds the width as float bits in the low 32 bits and the
                    // height in the high 32 bits.
                    long size = geometry.size;
                    if (this.textStyle == null) this.textStyle = new ShapeFillProperties(this.chartData);
                    ShapeFillProperties fillInfo = this.textStyle;
                    ShapeTransform flags = this.layout;
                    boolean isFlagged = this.flagged;
                    Flag paint = this.fillPaint;
                    ContainerShape target = flags.container;
                    // Fill type selects the paint. Type 1 is a pattern, 2 and 3 are image fills,
                    // 4, 7, 8 and 10 are gradients, and 5 and 6 are anchor-based fills. Anything
                    // else is a solid fill from fore color and opacity.
                    switch (fillInfo.getFillType()) {
                        case 1:
                            fill = LabelUtil.createPatternFill(fillInfo.getImageData(), null, fillInfo.getForeColor(), fillInfo.getBackColor(), (float) fillInfo.getOpacity());
                            break;
                        case 2: {
                            byte[] bytes = fillInfo.getImageData();
                            // Without image bytes, both image fill types fall back to a solid fill
                            // in the fore color.
                            if (bytes == null) {
                                fill = DrawingWriter2.createSolidFill(fillInfo.getForeColor(), fillInfo.getOpacity());
                                break;
                            }
                            ImageShape picture = new ImageShape(bytes, 0);
                            // The picture turns by the shape's rotation angle, or by 0 when the
                            // shape has none.
                            picture.getTransform().rotate(rotation, 0);
                            if (isFlagged) DrawingWriter2.configureImageFill(picture, null);
                            fill = picture;
                            break;
                        }
                        case 3: {
                            byte[] bytes = fillInfo.getImageData();
                            if (bytes == null) {
                                fill = DrawingWriter2.createSolidFill(fillInfo.getForeColor(), fillInfo.getOpacity());
                                break;
                            }
                            // Flagged renderers use image mode 0 and leave placement to
                            // configureImageFill. Unflagged ones use mode 4 with the explicit
                            // transform computed below.
                            ImageShape picture = new ImageShape(bytes, isFlagged ? 0 : 4);
                            fill = picture;
                            picture.opacity = (float) fillInfo.getOpacity();
                            if (isFlagged) {
                                DrawingWriter2.configureImageFill(picture, flags);
                                break;
                            }
                            // pixelSize holds the image width in the low 32 bits and the height in
                            // the high 32 bits, and both are read as integers in the scale step.
                            long imageSize = BitmapCodec.decode(bytes).pixelSize();
                            boolean keepAspect = fillInfo.getOptions().isRotated();
                            // The corners of the target's local rectangle, clockwise from the
                            // origin, are shifted by the aligned offsets. Their bounds give the
                            // area the image must cover.
                            long[] corners = {0L, GeometryUtil.packPoint(target.getLocalWidth(), 0.0F),
                                    GeometryUtil.packPoint(target.getLocalWidth(), target.getLocalHeight()),
                                    GeometryUtil.packPoint(0.0F, target.getLocalHeight())};
                            flags.applyOffsets(corners, LayoutUtil.alignValues(corners, target.getOffsetX(), target.getOffsetY()));
                            Rectangle bounds = GeometryUtil.boundsOf(corners);
                            float left = bounds.left;
                            float top = bounds.top;
                            float width = bounds.width;
                            float height = bounds.height;
                            // A rotated target takes its width and height from the unrotated size
                            // in flags.sizeBits, so the image scales to the shape rather than to
                            // its rotated bounding box.
                            if (target.hasRotation()) {
                                Rectangle local = target.transformBoundsToLocal(new Rectangle(0.0f, 0.0f,
                                        Float.intBitsToFloat((int) flags.sizeBits), BitmapUtils.highFloat(flags.sizeBits)));
                                width = local.width;
                                height = local.height;
                            }
                            // Example: a 200 by 100 area and a 100 by 100 image give scaleX 2 and
                            // scaleY 1, and with keepAspect both become 2, so the image covers the
                            // area and overflows vertically. An image dimension of 0 gives an
                            // infinite scale.
                            float scaleX = width / (int) imageSize;
                            float scaleY = height / (int) (imageSize >>> 32);
                            if (keepAspect) {
                                if (scaleX > scaleY) {
                                    scaleY = scaleX;
                                } else {
                                    scaleX = scaleY;
                                }
                            }
                            Matrix2 transform = new Matrix2();
                            transform.scale(scaleX, scaleY, 0);
                            // The turn adds the parent's offset to the target's own angle. Only a
                            // rotated target with a nonzero total turns, and it is then anchored
                            // at the first shifted corner instead of at the corner of the bounds.
                            double baseAngle = flags.parent.offset;
                            double angle = target.getRotationAngle() + baseAngle;
                            if (target.hasRotation() && angle != 0.0d) {
                                left = Float.intBitsToFloat((int) corners[0]);
                                top = GeometryUtil.getY(corners[0]);
                                transform.rotate((float) angle, 1);
                            }
                            transform.translate(left, top, 1);
                            picture.transform = transform;
                            break;
                        }
                        case 4:
                        case 7:
                        case 8:
                        case 10: {
                            ShapeFillProperties gradientInfo = target.getFillInfo();
                            // A zero width or height leaves the fill null and skips the gradient.
                            int widthBits = (int) size;
                            if (Float.intBitsToFloat(widthBits) == 0.0f || BitmapUtils.highFloat(size) == 0.0f) {
                                break;
                            }
                            // Gradient settings come from the target's own fill info, not from the
                            // textStyle read above. When that info has no gradient, it gives a
                            // solid fill instead.
                            if (DrawingWriter2.hasNoGradient(gradientInfo)) {
                                fill = DrawingWriter2.createSolidFill(gradientInfo.getForeColor(), gradientInfo.getOpacity());
                                break;
                            }
                            Rectangle area = new Rectangle(0.0f, 0.0f, Float.intBitsToFloat(widthBits), BitmapUtils.highFloat(size));
                            // The stored angle is negated and turned a further -90 degrees, so 0
                            // becomes -90 and 45 becomes -135.
                            float angle = -(float) gradientInfo.getAngle() - 90.0f;
                            float shapeAngle = (float) target.getAccumulatedAngle();
                            Matrix2 transform = new Matrix2();
                            boolean rotated = target.hasRotation();
                            long center = GeometryUtil.packCenter(area);
                            Rectangle gradientBounds;
                            // For a rotated target, the gradient turns around the area's center
                            // and the accumulated shape angle is applied afterwards as a separate
                            // rotation. Otherwise the shape angle goes into offsetRect on the area
                            // first, and the gradient bounds are taken from that result.
                            if (rotated) {
                                transform.rotateAround(angle, center);
                                gradientBounds = GeometryUtil.transformRect(null, GeometryUtil.offsetRect(area, -angle));
                                DrawingWriter2.applyRotationAroundCenter(transform, angle, area);
                                transform.rotateAround(shapeAngle, GeometryUtil.packCenter(area));
                            } else {
                                transform.rotateAt(angle, center);
                                Rectangle rotatedArea = GeometryUtil.transformRect(null, GeometryUtil.offsetRect(area, shapeAngle));
                                gradientBounds = GeometryUtil.transformRect(null, GeometryUtil.offsetRect(rotatedArea, -angle));
                                DrawingWriter2.applyRotationAroundCenter(transform, angle, rotatedArea);
                            }
                            ShadingPaint shading = new ShadingPaint(gradientBounds, Color2.DEFAULT_COLOR, Color2.DEFAULT_COLOR);
                            shading.transform = transform;
                            shading.getTransform().scale(1.00001f, 1.00001f);
                            shading.fillMode = 1;
                            DrawingWriter2.setupGradient(target, shading);
                            fill = shading;
                            break;
                        }
                        case 6:
                            // Type 6 builds a fill around the center (half width, half height)
                            // only for a complex shape without the special opcode; for example, a
                            // 200 by 100 size gives (100, 50). Otherwise it falls through to the
                            // type 5 anchor shape.
                            if (!target.isSimpleShape() && !app.doc.layout.LabelUtil.isSpecialOpcode(target)) {
                                fill = DrawingWriter2.createFill(target, paint,
                                        GeometryUtil.packPoint(Float.intBitsToFloat((int) size) * 0.5f, BitmapUtils.highFloat(size) * 0.5f));
                                break;
                            }
                            // otherwise handled like case 5
                        case 5:
                            fill = LabelUtil.createAnchorShape(target, size);
                            break;
                        default:
                            fill = DrawingWriter2.createSolidFill(fillInfo.getForeColor(), fillInfo.getOpacity());
                            break;
                    }
                    // The fill is cached even when it is null, as it is for a zero-size gradient,
                    // so the next call computes it again.
                    this.shapeCache = fill;
                } else {
                    this.shapeCache = null;
                }
            } else this.shapeCache = null;
        }
        return this.shapeCache;
    }

    /**
     * Clears only the background label, offset, enabled and linePaint. fillPaint, markerStyle and
     * shapeCache survive, so a later getBackgroundPaint creates a new label under the existing
     * Flag.
     */
    public void reset() {
        background = null;
        offset = 0;
        enabled = false;
        linePaint = null;
    }

    public SeriesRenderer(ShapeLayoutInfo config, LayoutTransform options, DocumentLogger listener) {
        EdgeFlags[] edgeFlags = null;
        this.config = config;
        this.listener = listener;
        Shape shape = config.shape;
        // config.shape must be a ContainerShape; any other Shape fails this cast.
        this.chartData = (ContainerShape) shape;
        long size = shape.getSizePackedFloat();
        long transformedSize = config.shape.getTransformedBounds().sizeBits();
        // When the config's packed size is set (not 0, 0), both the size and the transformed size
        // come from it; otherwise the shape's own sizes stay.
        if (BitmapUtils.isSet(config.packedSize)) {
            size = config.packedSize;
            transformedSize = config.packedSize;
        }
        // The layout transform uses the possibly overridden size, so a set packedSize changes
        // scaling as well as geometry.
        this.layout = new ShapeTransform(this.chartData, size, options);
        this.container = new DocumentSource();

        ContainerShape target = this.chartData;
        ShapeTransform flags = this.layout;
        int[] indices = MathUtil.computeIndices(target, flags.pathFlags);
        int[] localIndices;
        // With no offset, the local indices are the same array as the path indices. Otherwise they
        // are recomputed from the cached local size.
        if (target.getOffsetX() == 0 && target.getOffsetY() == 0) localIndices = indices;
        else localIndices = MathUtil.computeIndices(target, GeometryUtil.toIndexArray(target.getCachedLocalSize()));
        long[] mappedPoints = VertexConverter.toPoints(target.getPoints(), indices);
        SeriesGeometry shapeGeometry = new SeriesGeometry(size, transformedSize);
        // Edge flags are built only when the target has an offset and at least one point;
        // otherwise they stay null. A point clips an axis when its coordinate there is a literal
        // (not a formula reference) and exceeds that axis offset.
        if ((target.getOffsetX() != 0) || (target.getOffsetY() != 0)) {
            PathPoint[] points = target.getPoints();
            if (points.length != 0) {
                edgeFlags = new EdgeFlags[points.length];
                int offsetX = target.getOffsetX();
                int offsetY = target.getOffsetY();
                for (int i = 0; i < points.length; ++i) {
                    PathPoint point = points[i];
                    BorderWidth horizontal = point.x;
                    // Example: with offsetX 10, a literal x of 15 gives clipX true, while a
                    // literal 5 or any reference gives false.
                    boolean clipX = !(horizontal.isReference) && (horizontal.value > offsetX);
                    BorderWidth vertical = point.y;
                    boolean clipY = !(vertical.isReference) && (vertical.value > offsetY);
                    edgeFlags[i] = new EdgeFlags(clipX, clipY);
                }
            }
        }
        shapeGeometry.flags = edgeFlags;
        // The bounds come from the local indices; the ellipse branch replaces them below.
        shapeGeometry.bounds = MathUtil.boundsFor(target, localIndices);
        int shapeType = target.getShapeType();
        // Shape type picks the path. Type 1 gets the default path, 2 a rounded rectangle, 3 an
        // ellipse, and 20 a straight line. Other types get the shape's own segments or the default
        // path.
        if (shapeType != 1) {
            if (shapeType != 2) {
                if (shapeType == 3) {
                    long localSize = target.getCachedLocalSize();
                    // The ellipse path is one command with three points followed by command 3. The
                    // first two points are both the center (radiusX, radiusY), and the third is a
                    // fixed packed value.
                    shapeGeometry.commands = new PathCommand[2];
                    shapeGeometry.commands[0] = new PathCommand(162, 3);
                    long[] values = shapeGeometry.points = new long[]{0L, 0L, 0L};
                    // Width and height are read as integers from the low and high 32 bits of the
                    // cached local size, then halved into the radii.
                    float width = (int) localSize;
                    float radiusX = width * 0.5f;
                    float height = (int) (localSize >>> 32);
                    float radiusY = 0.5f * height;
                    values[0] = GeometryUtil.packPoint(radiusX, radiusY);
                    shapeGeometry.points[1] = GeometryUtil.packPoint(radiusX, radiusY);
                    shapeGeometry.points[2] = GeometryUtil.packPoint(0.0f, -2.359296E07f);
                    shapeGeometry.commands[1] = new PathCommand(3, 0);
                    // bounds span the points where the diagonal meets the ellipse
                    float slope = height / width;
                    float radiusYSquared = radiusY * radiusY;
                    float radiusXSquared = radiusX * radiusX;
                    // dx solves x²/rx² + (slope·x)²/ry² = 1 on the diagonal through the center.
                    // Example: a 4 by 2 ellipse gives rx 2, ry 1, slope 0.5 and dx √2 ≈ 1.414, so
                    // the bounds run from (0.586, 0.293) to (3.414, 1.707).
                    float dx = (float) Math.sqrt(radiusXSquared * radiusYSquared / (slope * slope * radiusXSquared + radiusYSquared));
                    float negativeDx = -dx;
                    long start = GeometryUtil.packPoint(negativeDx + radiusX, slope * negativeDx + radiusY);
                    long end = GeometryUtil.packPoint(dx + radiusX, slope * dx + radiusY);
                    long extent = BitmapUtils.packSize(Float.intBitsToFloat((int) end) - Float.intBitsToFloat((int) start),
                            GeometryUtil.getY(end) - GeometryUtil.getY(start));
                    shapeGeometry.bounds = new Rectangle(start, extent);
                } else if (shapeType == 20) {
                    long localSize = target.getCachedLocalSize();
                    PathCommand[] segments = new PathCommand[2];
                    shapeGeometry.commands = segments;
                    segments[0] = new PathCommand(2, 0);
                    segments[1] = new PathCommand(0, 1);
                    // A line uses the mapped points when there are at least two. Otherwise it runs
                    // from (0,0) to the local width and height.
                    if ((mappedPoints != null) && (mappedPoints.length > 1)) {
                        shapeGeometry.points = mappedPoints;
                    } else {
                        shapeGeometry.points = new long[]{0L, 0L};
                        shapeGeometry.points[1] = GeometryUtil.packPoint((int) localSize, (int) (localSize >>> 32));
                    }
                } else if (target.getShapeType() != 0 || target.getSegments() != null || BitmapUtils.isSet(target.getSizePackedFloat())) {
                    shapeGeometry.commands = target.getSegments();
                    shapeGeometry.points = mappedPoints;
                } else {
                    MathUtil.applyDefaultPath(target.getCachedLocalSize(), shapeGeometry);
                }
            } else {
                long localSize = target.getCachedLocalSize();
                // Adjustment 1 is the corner size; zero or a negative value gives the default path
                // instead.
                int cornerY = target.getAdjustment(1);
                if (cornerY > 0) {
                    long key = shapeGeometry.size;
                    int widthBits = (int) key;
                    int cornerX;
                    // The corner shrinks along the shorter side. Example: a 200 by 100 size with
                    // adjustment 20 gives cornerX 10 and cornerY 20, while 100 by 200 gives
                    // cornerX 20 and cornerY 10.
                    if (Float.intBitsToFloat(widthBits) > BitmapUtils.highFloat(key)) {
                        cornerX = (int) (BitmapUtils.highFloat(key) / Float.intBitsToFloat(widthBits) * cornerY);
                    } else {
                        int scaled = (int) (Float.intBitsToFloat(widthBits) / BitmapUtils.highFloat(key) * cornerY);
                        cornerX = cornerY;
                        cornerY = scaled;
                    }
                    // Eight points and ten commands trace the outline from (0, cornerY). Corner
                    // commands 168 and 167 alternate with straight segments, and commands 3 and 4
                    // end the path.
                    PathCommand[] segments = shapeGeometry.commands = new PathCommand[10];
                    long[] values = shapeGeometry.points = new long[]{0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L};
                    segments[0] = new PathCommand(2, 0);
                    float top = cornerY;
                    values[0] = GeometryUtil.packPoint(0.0f, top);
                    shapeGeometry.commands[1] = new PathCommand(168, 1);
                    float left = cornerX;
                    shapeGeometry.points[1] = GeometryUtil.packPoint(left, 0.0f);
                    shapeGeometry.commands[2] = new PathCommand(0, 1);
                    // Example: a local size of 200 by 100 with corners 10 and 20 gives the points
                    // (0,20), (10,0), (190,0), (200,20), (200,80), (190,100), (10,100) and (0,80).
                    int width = (int) localSize;
                    float right = width - cornerX;
                    shapeGeometry.points[2] = GeometryUtil.packPoint(right, 0.0f);
                    shapeGeometry.commands[3] = new PathCommand(167, 1);
                    float fullWidth = width;
                    shapeGeometry.points[3] = GeometryUtil.packPoint(fullWidth, top);
                    shapeGeometry.commands[4] = new PathCommand(0, 1);
                    int height = (int) (localSize >>> 32);
                    float bottom = height - cornerY;
                    shapeGeometry.points[4] = GeometryUtil.packPoint(fullWidth, bottom);
                    shapeGeometry.commands[5] = new PathCommand(168, 1);
                    float fullHeight = height;
                    shapeGeometry.points[5] = GeometryUtil.packPoint(right, fullHeight);
                    shapeGeometry.commands[6] = new PathCommand(0, 1);
                    shapeGeometry.points[6] = GeometryUtil.packPoint(left, fullHeight);
                    shapeGeometry.commands[7] = new PathCommand(167, 1);
                    shapeGeometry.points[7] = GeometryUtil.packPoint(0.0f, bottom);
                    PathCommand[] allSegments = shapeGeometry.commands;
                    allSegments[8] = new PathCommand(3, 1);
                    allSegments[9] = new PathCommand(4, 0);
                } else {
                    MathUtil.applyDefaultPath(target.getCachedLocalSize(), shapeGeometry);
                }
            }
        } else {
            MathUtil.applyDefaultPath(target.getCachedLocalSize(), shapeGeometry);
        }
        this.geometry = shapeGeometry;
        // The scale resolver is built last because it takes the finished geometry together with
        // chartData and layout.
        this.scaleInfo = new ScaleResolver(this.chartData, this.layout, shapeGeometry);
    }
}
