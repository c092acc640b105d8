/*
 * Renders a shape into a canvas and records it, with its bounds and a wrap polygon, in the
 * inherited entries table so that resolve can return it. createFor first computes the layout for
 * the shape's root in an EditRange document. It then passes that document's font map as the source
 * table. buildShape renders the shape and takes the wrap outline from the shape's vertices, a
 * traced contour or a measured rectangle. It also binds each inner shape the renderer drew
 * alongside, and when not printing it passes the shape's root-level ancestor to collect.
 */
package app.layout;

import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.GeometryUtil;
import app.codec.Matrix2;
import app.codec.Rectangle;
import app.codec.ShapeBuilder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Builds the canvas and wrap polygon of a DML shape.
 */
public final class DmlShapeBuilder extends BindingTable {

    /**
     * zIndex, flags and theme are copied into the ContextOptions of every buildShape call;
     * createFor passes zero for both numbers and a null theme.
     */
    public int zIndex = 0;
    public int flags = 0;

    public LayoutEngine theme = null;
    /**
     * Measures inner canvases; it is created on first use in buildShape and reused by later calls
     * on the same builder.
     */
    public ShapeBuilder builder;

    public DmlShapeBuilder(DocumentLogger logger, int zIndex, int flags, LayoutEngine theme,
        Map<Shape, RunStyle> imageSources) {
	super(logger, imageSources);

	this.zIndex = zIndex;
	this.flags = flags;
	this.theme = theme;
    }

    /**
     * Create shape for a layout unit.
     */
    public static DocumentSource createFor(ShapeLayoutInfo ps) {
	Shape shape = ps.shape;

	Map<Shape, RunStyle> shapes = new HashMap<Shape, RunStyle>();

	Class<EditRange> documentClass = EditRange.class;
	BaseDocument shapeEditNode = shape.getDocument();
	// Only an EditRange document has its layout prepared and supplies the source map; for any
	// other document the map stays empty.
	EditRange document = documentClass.isInstance(shapeEditNode) ? ((EditRange) shapeEditNode) : null;
	if ((document != null))
	{
	    DocumentLayout layoutContext = document.getLayout(shape.isFloating());
	    if (layoutContext != null) {
		Shape rootShape = shape.getRootShape();

		ShapeStyle2 style = document.layoutOptions;
		// Layout options are suspended while the root shape's layout is computed, and the previous
		// flag is put back afterwards.
		boolean old = style.suspended;
		style.suspended = true;
		layoutContext.getShapeLayout(rootShape);
		document.layoutOptions.suspended = old;
	    }

	    shapes = document.getFontMap();
	}
	return (new DmlShapeBuilder(shape.getDocument().warningCallback, 0, 0, null, shapes)).buildShape(ps, true);
    }

    /**
     * Get or create a Canvas for the shape node.
     */
    public final DocumentSource buildShape(ShapeLayoutInfo ps, boolean forPrint)
    {
	Shape shape = ps.shape;
	if (shape == null)
	    throw new IllegalArgumentException("DmlShape");

	// A canvas that resolve already finds for this layout unit is returned at once, so a shape
	// that resolves is not rendered again.
	DocumentSource shapeCanvas = this.resolve(ps, true);
	if ((shapeCanvas != null))
	{
	    return shapeCanvas;
	}

	// The renderer fills innerStreams in this context, and the loop below reads them back to bind
	// the inner shapes.
	ContextOptions renderingContext = new ContextOptions();
	renderingContext.errorListener = new ErrorListener(this.logger);
	renderingContext.zIndex = this.zIndex;
	renderingContext.flags = this.flags;
	renderingContext.theme = this.theme;

	// Draw Shape
	RenderedShape canvas = ShapeRenderer.renderShape(shape, renderingContext);

	if ((canvas != null)) {
	    ChildCollector listener = new ChildCollector();
	    canvas.source.visit(listener);
	}

	// Without a rendered canvas the entry holds an empty source, no ring and empty bounds.
	RunStyle entry = new RunStyle(canvas != null ? canvas.source : new DocumentSource());

	PointRing wrapPolygon = null;
	if ((canvas != null)) {
	    long[] pointStream = (shape.getVertices() == null) ? null : shape.getVertices();
	    if ((pointStream != null)) {
		// Vertices whose bounding box is empty are replaced by the corners of the rendered canvas
		// bounds.
		if ((GeometryUtil.boundsOf(pointStream).isEmpty())) {
		    pointStream = GeometryUtil.getCorners(canvas.bounds);
		} else if (!shape.isAutoWrap()) {
		    // Map the 21600-unit wrap coordinates onto the shape's size and rotation
		    Matrix2 transform = new Matrix2();
		    // Width is the float whose bits are the low 32 bits of the packed size. For width 200
		    // and height 100, the point (21600, 0) becomes (10800, -10800), then (100, -50), is
		    // unchanged by zero rotation, then (200, 0), the top-right corner.
		    float scaleX = Float.intBitsToFloat((int) shape.getPackedSize()) / 21600.0F;
		    float scaleY = GeometryUtil.unpackY(shape.getPackedSize()) / 21600.0F;
		    transform.translate(-10800.0F, -10800.0F, 1);
		    transform.scale(scaleX, scaleY, 1);
		    transform.rotate((float) shape.getRotationAngle(), 1);
		    transform.translate(10800.0F * scaleX, 10800.0F * scaleY, 1);
		    transform.transformPoints(pointStream, pointStream.length);
		} else {
		    // Auto-wrap shapes wrap to the measured extent of the drawn content.
		    Rectangle bounds = (new ShapeBuilder()).measure(canvas.source);
		    if ((ps.isForLayout())) {
			Class<ContainerShape> frameClass = ContainerShape.class;
			ContainerShape frame = frameClass.isInstance(shape) ? ((ContainerShape) shape) : null;
			// For layout, an auto-wrap frame that is horizontal and unrotated keeps the measured
			// vertical extent. It takes its left edge from the anchor point and its width from the
			// shape width less the two text insets.
			if ((frame != null) && (frame.isAutoWrap()) && !(frame.isVertical()) && !(frame.isRotated())) {
			    bounds = new Rectangle(frame.getAnchorPoint().getX(), bounds.y,
				    (float) (frame.getWidth() - frame.getTextInset(4143) - frame.getTextInset(4145)),
				    bounds.height);
			}
		    }
		    pointStream = GeometryUtil.getCorners(bounds);
		}
	    }

	    // A contour is traced from the canvas only when the shape has no vertices and the unit is
	    // for layout; with no vertices outside layout, the ring stays null.
	    TextWrapper textWrapper = pointStream == null && ps.isForLayout() ? new TextWrapper(this.logger) : null;
	    if (textWrapper != null) {
		DocumentSource wrapSource = canvas.source;
		Rectangle wrapBounds = canvas.bounds;
		Objects.requireNonNull(wrapSource, "canvas");
		// The wrapper's flags and polygon data are cleared before each trace, and mode 3 is set.
		textWrapper.flags.clear();
		textWrapper.polygonData = null;
		textWrapper.whatToWrap = 3;
		textWrapper.source = wrapSource;
		textWrapper.bounds = wrapBounds;
		wrapPolygon = textWrapper.getContour();
	    } else if (pointStream != null) {
		wrapPolygon = new PointRing(pointStream);
	    }
	}
	entry.ring = wrapPolygon;
	entry.bounds = (canvas != null) ? canvas.bounds : Rectangle.EMPTY;

	// Bind the inner shapes drawn along with this one
	Iterator<Map.Entry<Shape, DocumentStream2>> shapePainterIterator = renderingContext.innerStreams.entrySet()
		.iterator();
	while (shapePainterIterator.hasNext()) {
	    Map.Entry<Shape, DocumentStream2> mapEntry = shapePainterIterator.next();
	    Shape innerShape = mapEntry.getKey();
	    DocumentStream2 painterEntry = mapEntry.getValue();

	    // Each inner stream gets its own canvas, measured bounds and a rectangular ring built from
	    // those bounds.
	    DocumentSource innerCanvas = new DocumentSource();
	    innerCanvas.append(painterEntry);

	    if ((this.builder == null)) {
		this.builder = new ShapeBuilder();
	    }

	    Rectangle bounds = this.builder.measure(innerCanvas);
	    RunStyle innerEntry = new RunStyle(innerCanvas);
	    innerEntry.bounds = bounds;
	    innerEntry.ring = new PointRing(bounds);

	    this.entries.put(innerShape, innerEntry);
	}

	// The outer shape is stored after the inner ones, so its entry replaces any inner entry under
	// the same key.
	this.entries.put(shape, entry);

	// Looked up again through resolve now that the entry is bound.
	DocumentSource result = this.resolve(ps, true);
	if (!forPrint) {
	    Shape root;
	    // The loop body is empty: it climbs parent nodes until it reaches a root-level shape,
	    // which collect then receives when forPrint is false.
	    for (root = shape; !root.isRootLevel(); root = (Shape) root.getParentNode()) {
	    }
	    this.collect(root);
	}

	return result;
    }
}
