/*
 * Builds drawable DocumentSource trees for a document's shapes and registers a RunStyle for each
 * visited shape in the entries map inherited from BindingTable, keyed by shape. resolveShape, and
 * buildShape, which first lets the document layout process the root shape with the rotation option
 * forced on, climbs to the root-level ancestor and calls layoutNode. layoutNode recurses through
 * groups with an accumulated LayoutTransform and, for each leaf, fills a SeriesRenderer in the
 * state field with flags from path commands, picture borders, WordArt text or smart structures. It
 * then calls CollectFillStyle, which orders fills, strokes, pictures, 3D extrusion, shadows and
 * floating text into the output node and computes the ring used for text wrapping. The state field
 * is replaced for every leaf, so mapPoint, collectLeaves and CollectFillStyle only see the leaf
 * being laid out, and rootInfo must be set before layoutNode runs.
 */
package app.layout;

import app.codec.Annotation;
import app.codec.ArrayUtil;
import app.codec.BitArrays;
import app.codec.BitmapCodec;
import app.codec.ClipAnnotation;
import app.codec.Color2;
import app.codec.ColorAnnotation;
import app.codec.DateFormatter;
import app.codec.JsonFormattable;
import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.Drawable;
import app.codec.FillAnnotation;
import app.codec.Flag;
import app.codec.FontMetricsCache;
import app.codec.GeometryUtil;
import app.codec.HideAnnotation;
import app.codec.Hyperlink;
import app.codec.BezierCurve;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.layout.Measure;
import app.codec.OffsetAnnotation;
import app.codec.OutputSink;
import app.codec.PathOutline;
import app.codec.PatternPaint;
import app.codec.MessageFormatter;
import app.codec.Dimensions;
import app.codec.Rectangle;
import app.codec.RenderFlags;
import app.codec.Repeater;
import app.codec.ResourceLoader;
import app.codec.ShadingPaint;
import app.codec.ShadowAnnotation;
import app.codec.ShapeBuilder;
import app.codec.ShapeRenderer;
import app.codec.StringUtil;
import app.codec.StrokeStyle;
import app.codec.TextBlock;
import app.codec.TextElement;
import app.codec.Insets;
import app.codec.Vector3;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

public final class ShapeLayoutBuilder extends BindingTable
{
	/**
	 * Created on first use by getHelper and then reused for every bounds query this builder makes.
	 */
	public ShapeBuilder helper;
	/**
	 * Per-leaf renderer state, replaced each time layoutNode reaches a non-group shape; the helper
	 * methods read whatever leaf was set last.
	 */
	public SeriesRenderer state;
	/**
	 * The layout info that resolveShape was asked for; layoutNode compares every visited shape
	 * against its shape to swap this object in.
	 */
	public ShapeLayoutInfo rootInfo;
	/**
	 * Copied into each SeriesRenderer right after the floating-size pass, so it must be set before
	 * layout starts to have any effect.
	 */
	public boolean fullLayout;
	/**
	 * Null when the builder comes from buildShape; the floating-shape path casts it to
	 * LayoutEngine, so a non-null value is needed there.
	 */
	public FrameLayouter layoutContext;

	/**
	 * Makes the document layout process the root-level ancestor of li's shape first, when the
	 * document has a layout for that floating mode, then resolves li with a fresh builder and a
	 * full layout.
	 */
	public static DocumentSource buildShape(ShapeLayoutInfo li)
	{
		Shape shape = li.shape;

		EditRange doc = (EditRange) shape.getDocument();

		DocumentLayout context = doc.getLayout(shape.isFloating());
		if (context != null)
		{
			// Walks parent nodes until a root-level shape is found, because the document layout is
			// asked for whole root shapes, not nested children.
			while (!shape.isRootLevel())
			{
				shape = (Shape) shape.getParentNode();
			}

			ShapeStyle2 part = doc.layoutOptions;
			// The rotation option is forced on only for the duration of getShapeLayout and the
			// earlier value is written back afterwards, so later layouts see the setting
			// unchanged.
			boolean bakIsRotated = part.isRotated;
			part.isRotated = true;
			context.getShapeLayout(shape);

			doc.layoutOptions.isRotated = bakIsRotated;
		}

		// No FrameLayouter is passed here, so this builder must not reach the floating-shape path
		// in layoutNode.
		ShapeLayoutBuilder renderer = new ShapeLayoutBuilder(null, doc.warningCallback, doc.getFontMap());

		return renderer.resolveShape(li, true);
	}

	/**
	 * Stores the logger and the shape-to-style map in the base table; layoutContext may be null,
	 * as buildShape shows.
	 */
	public ShapeLayoutBuilder(FrameLayouter layoutContext, DocumentLogger logger, Map<Shape, RunStyle> styles)
	{
		super(logger, styles);

		this.layoutContext = layoutContext;
	}

	/**
	 * Lazily creates the ShapeBuilder so builders that never need bounds never allocate one.
	 */
	public final ShapeBuilder getHelper()
	{
		if (helper == null)
		{
			helper = new ShapeBuilder();
		}
		return helper;
	}

	/**
	 * Maps a packed point through the current leaf's layout transform, attaching point info built
	 * from the shape's X and Y scale; it depends on state having been set by layoutNode.
	 */
	public final long mapPoint(long v)
	{
		int sx = state.chartData.getScaleX();
		int sy = state.chartData.getScaleY();

		PathPoint pi = PathPoint.fromPacked(v, sx, sy);

		return state.layout.transformPoint(v, pi, false);
	}

	/**
	 * Lays out one shape and, recursively, its children, returning the node that holds its drawing
	 * and putting a RunStyle for it in entries; b asks for wrap geometry to be collected even when
	 * the shape is not selected.
	 */
	public final DocumentSource layoutNode(ShapeLayoutInfo li, LayoutTransform lt, boolean b)
	{
		Shape shape = li.shape;

		// Hidden shapes and zero-sized shapes get an empty node.
		boolean isGroup;
		// isGroup ends up true when the shape gets an empty node: hidden shapes always do, and a
		// shape whose width and height are both near zero does when its type is unknown, or when
		// it has a size and is a ContainerShape that is either not marked as a group or whose
		// layout kind is not 2.
		if (!shape.getPropertyBag().isHidden())
		{
			if (MathUtil.isNearZero(shape.getWidth()) && MathUtil.isNearZero(shape.getHeight()))
			{
				if (shape.isUnknownType())
				{
					isGroup = true;
				}
				else if (shape.hasSize())
				{
					// A shape that has a size but is not a ContainerShape yields null here, so the
					// test is false and it is laid out normally.
					ContainerShape fsps = ContainerShape.class.isInstance(shape) ? (ContainerShape) shape : null;
					isGroup = fsps != null && (!fsps.getLayoutInfo().shape.getPropertyBag().isGroup() || fsps.getLayoutInfo().getLayoutKind() != 2);
				}
				else
				{
					isGroup = false;
				}
			}
			else
			{
				isGroup = false;
			}
		}
		else
		{
			isGroup = true;
		}

		// The empty node is registered without binding to li, so no ring or layout results are
		// written back for hidden or degenerate shapes.
		if (isGroup)
		{
			DocumentSource cs = new DocumentSource();
			RunStyle style = new RunStyle(cs);
			entries.put(li.shape, style);

			return cs;
		}

		// This is the root node in the layout.
		if (li.shape == rootInfo.shape)
		{
			// When the walk from the root reaches the requested shape, the caller's ShapeLayoutInfo is
			// used instead of the fresh one. Its packed size, selection and results then land on
			// the object that resolveShape reads back.
			li = rootInfo;
		}

		// Shape type -1 marks a group; its children are laid out with a transform derived from the
		// group, and the group's own node only collects theirs.
		if (li.shape.getShapeType() == -1)
		{
			GroupShape group = (GroupShape) li.shape;

			long packedSize;

			// A packed size already set on li wins over the group's own size, so callers can lay
			// out a group at a different size.
			if (BitmapUtils.isEmpty(li.packedSize))
			{
				packedSize = group.getPackedSize();
			}
			else
			{
				packedSize = li.packedSize;
			}

			// A zero dimension is raised to 1 so the scale factors below never become zero; a
			// packed size of 0 by 50 becomes 1 by 50.
			if (MathUtil.isZero(Float.intBitsToFloat((int) packedSize)) || MathUtil.isZero(BitmapUtils.unpackHeight(packedSize)))
			{
				packedSize = BitmapUtils.pack(Math.max(Float.intBitsToFloat((int) packedSize), 1.0f), Math.max(BitmapUtils.unpackHeight(packedSize), 1.0f));
			}

			Matrix2 center = ShapeTransform.createGroupTransform(group, packedSize, false);

			// The group's centre transform is combined with the inherited transform, so children
			// are placed in the parent's space.
			center.multiply(lt.transform, 1);

			Matrix2 invert = ShapeTransform.createGroupTransform(group, packedSize, true);
			invert.multiply(lt.transform, 1);

			// The scales passed to children are the group size per coordinate unit times the
			// inherited scale; width 200 over coordinate width 1000 with scaleX 1 gives sx 0.2.
			long scale = ShapeTransform.computeScale(group, lt.scaleX, lt.scaleY);

			float scaleX = Float.intBitsToFloat((int) scale);
			float scaleY = BitmapUtils.unpackHeight(scale);

			float sx = Float.intBitsToFloat((int) packedSize) / (int) group.getCoordSize() * scaleX;
			float sy = BitmapUtils.unpackHeight(packedSize) / (int) (group.getCoordSize() >>> 32) * scaleY;

			// Rotation adds up along the nesting, so a child of a 30-degree group inside a
			// 15-degree group receives 45 plus its own.
			float offset = group.getRotation() + lt.offset;

			boolean preserveSize = li.isSelected();
			boolean layoutMode = b || li.isSelected();
			PathList geometry = new PathList();
			DocumentSource ds = new DocumentSource();

			// A selected group uses its own vertex polygon, scaled from 21600 units to the packed
			// size and rotated by the accumulated angle about the box centre, instead of the
			// children's outlines.
			long[] fixedSize = preserveSize ? group.getVertices() : null;
			if (fixedSize != null)
			{
				Matrix2 m = new Matrix2();
				m.scale(Float.intBitsToFloat((int) packedSize) / 21600.0f, BitmapUtils.unpackHeight(packedSize) / 21600.0f);
				m.rotateAt(offset, GeometryUtil.packPoint(Float.intBitsToFloat((int) packedSize) / 2.0f, BitmapUtils.unpackHeight(packedSize) / 2.0f));
				m.transformPoints(fixedSize, fixedSize.length);
			}

			ChildList childIter = group.childNodes();

			ElementIterator<Shape> en = new ElementIterator<Shape>(childIter);
			while (en.hasNext())
			{
				Shape child = en.next();
				ShapeLayoutInfo nestedLi = new ShapeLayoutInfo(child);

				// Children are asked to collect wrap geometry only when this group does and has no
				// vertex polygon of its own.
				DocumentSource component = layoutNode(nestedLi, new LayoutTransform(center, sx, sy, offset), fixedSize == null && layoutMode);

				// solo is recomputed for each child, so the value left after the loop comes from
				// the last child and can only be true when the group has exactly one child.
				li.solo = nestedLi.solo && (group.getCount() == 1);
				if (li.solo)
				{
					li.soloDepth = nestedLi.soloDepth;
					li.offsetY = nestedLi.offsetY;
				}

				// The child's ring is mapped by the transform of the node resolved for it so that
				// all rings are in this group's space before they are combined.
				DocumentSource root = resolve(nestedLi, false);

				PointRing aabb = nestedLi.ring;

				if (aabb != null && layoutMode)
				{
					aabb.transform(root.transform);
					geometry.add(aabb);
				}

				ds.add(component);
			}

			RunStyle parentStyle = new RunStyle(ds);
			parentStyle.bindTo(li);

			// A fixed size polygon takes the place of the children's geometry.
			parentStyle.ring = fixedSize != null ? new PointRing(fixedSize) : layoutMode ? LayoutUtil.combine(geometry) : null;

			entries.put(li.shape, parentStyle);

			return ds;
		}

		// From here on the shape is a leaf and must be a ContainerShape; any other type fails the
		// cast.
		ContainerShape container = (ContainerShape) li.shape;
		// A solo shape records its line offset and depth so enclosing groups with a single child
		// can pass them up.
		if (container.isSolo())
		{
			li.solo = container.isSolo();
			li.offsetY = container.getLineFormat().getOffset();
			li.soloDepth = (float) li.depth;
		}

		// Shadows and 3D effects of kind 2 are still drawn below where possible; the logger only
		// receives a warning record.
		if (this.logger != null)
		{
			if (container.hasShadow())
			{
				TextMathUtils.submitNewRecord(65536, 4, "Shape shadow effects are not supported in full", this.logger);
			}
			if (container.has3D() && container.get3DKind() == 2)
			{
				TextMathUtils.submitNewRecord(65536, 4, "Shape 3D effects are not supported in full", this.logger);
			}
		}

		container = (ContainerShape) li.shape;

		// A horizontal rule (o:hr, o:hrpct) takes its width as a percentage of li.scale, so 50% of 400 gives
		// 200. It falls back to the shape width when the percentage is not positive. The height
		// always stays the shape height. This must run before SeriesRenderer is built, because the
		// renderer reads li.
		li.packedSize = new PropertyAccessor(container).isEnabled() ? BitmapUtils.pack(new PropertyAccessor(container).getPercent() > 0.0 ? (float) new PropertyAccessor(container).getPercent() * 0.01f * li.scale : (float) container.getWidth(), (float) container.getHeight()) :
				li.packedSize;
		// The renderer is built from li after the horizontal-rule size is set, so it measures the
		// rule at its final width.
		state = new SeriesRenderer(li, lt, this.logger);

		boolean isNearZero = MathUtil.isNearZero(container.getRotation());
		// Only unrotated or root-level floating shapes take the float path; a rotated nested
		// floating shape keeps its size.
		boolean useFloat = (isNearZero || container.isRootLevel()) && container.isFloating();

		// This path requires layoutContext to be a LayoutEngine. buildShape passes null, so
		// it must not reach here with a floating shape.
		if (useFloat && !((LayoutEngine) layoutContext).hasFlow)
		{
			boolean canFloat = FloatLayout.canFloat(container, layoutContext);
			boolean isSideFloat = FloatLayout.isSideFloat(container, layoutContext);

			if (isSideFloat || canFloat)
			{
				SeriesRenderer current = state;
				FloatLayout helper = new FloatLayout(layoutContext, current);
				// The preferred size is the measured text size plus the text box margins on each
				// side.
				long pkg = current.textBox.measure(false);

				Margins margins = helper.chart.textBox.margins;
				float prefWidth = Float.intBitsToFloat((int) pkg) + margins.left + margins.right;
				float prefHeight = BitmapUtils.unpackHeight(pkg) + margins.top + margins.bottom;

				Shape shapeAlias = helper.chart.chartData;

				// For a nested shape the preferred size is rescaled from the shape's own units to
				// its bounding box; width 100 over bounding width 200 turns a preferred width of
				// 50 into 25.
				if (!shapeAlias.isRootLevel())
				{
					prefWidth = (float) (shapeAlias.getWidth() / Float.intBitsToFloat((int) shapeAlias.getBoundingRect().getSize()) * prefWidth);
					prefHeight = (float) (shapeAlias.getHeight() / BitmapUtils.unpackHeight(shapeAlias.getBoundingRect().getSize()) * prefHeight);
				}

				long bounds = BitmapUtils.pack(prefWidth, prefHeight);

				// A sideways rotation swaps width and height, since the text then runs along the
				// other axis.
				if (RotationUtil.isSideways((float) container.getRotation()))
				{
					bounds = BitmapUtils.pack(BitmapUtils.unpackHeight(bounds), Float.intBitsToFloat((int) bounds));
				}

				boolean inline = !ShapeHelper.isWrapped(container);

				// The flags swap when exactly one of sideways rotation and wrapping holds, so each
				// flag then names the axis that the box grows along.
				if (RotationUtil.isSideways((float) container.getRotation()) ^ !inline)
				{
					boolean tmp = canFloat; canFloat = isSideFloat; isSideFloat = tmp;
				}

				// Each axis takes the measured size only if its flag is set; otherwise it keeps
				// the shape's packed size on that axis.
				li.packedSize = BitmapUtils.pack(Float.intBitsToFloat(canFloat ? (int) bounds : (int) li.shape.getPackedSize()),
					BitmapUtils.unpackHeight(isSideFloat ? bounds : li.shape.getPackedSize()));

				// The renderer is rebuilt because it reads li.packedSize, which has just changed.
				state = new SeriesRenderer(li, lt, this.logger);
			}
		}

		state.fullLayout = this.fullLayout;

		// Shapes with a picture border draw that border and an optional fill rectangle instead of
		// running their path commands.
		if (LabelUtil.hasPictureBorder(container))
		{
			if (container.isSolo())
			{
				//box
				long xy = this.state.layout.getScale();
				// The outline weight is divided by the layout scale to express it in coordinate
				// units, and half of it is placed on each side of the coordinate rectangle so the
				// stroke is centred on its edge.
				float boxWidth = (float) state.chartData.getOutlineWeight() / Float.intBitsToFloat((int) xy);
				float boxHeight = (float) state.chartData.getOutlineWeight() / GeometryUtil.getY(xy);

				long lfst = state.chartData.getCoordSize();
				float __termTemp1 = -boxWidth * 0.5f;
				float __termTemp2 = boxWidth * 0.5f + (int) lfst;
				float __termTemp3 = -boxHeight * 0.5f;
				float __termTemp4 = boxHeight * 0.5f + (int) (lfst >>> 32);

				// The four corners are mapped in clockwise order from the top left, and the
				// resulting closed flag gets the marker stroke.
				long tl = mapPoint(GeometryUtil.packPoint(__termTemp1, __termTemp3));
				long tr = mapPoint(GeometryUtil.packPoint(__termTemp2, __termTemp3));
				long br = mapPoint(GeometryUtil.packPoint(__termTemp2, __termTemp4));
				long bl = mapPoint(GeometryUtil.packPoint(__termTemp1, __termTemp4));

				SeriesRenderer eb = state;
				Flag mb = Flag.create(new long[]{tl, tr, br, bl}, false, true);
				mb.stroke = eb.getMarkerStyle();
				eb.container.add(mb);
			}
			else
			{
				// Border types 3, 1, 2 and 0 are read as top, left, right and bottom, and each
				// border's total width is turned into coordinate units by the matching axis scale.
				BorderSet border = state.chartData.getImageData().getBorders();

				BorderLine top = border.getByType(3);
				BorderLine left = border.getByType(1);
				BorderLine right = border.getByType(2);
				BorderLine bottom = border.getByType(0);

				long lfst = state.layout.getScale();

				float topOffset = top.getTotalWidth() / GeometryUtil.getY(lfst);
				float bottomOffset = bottom.getTotalWidth() / GeometryUtil.getY(lfst);
				float leftOffset = left.getTotalWidth() / Float.intBitsToFloat((int) lfst);
				float rightOffset = right.getTotalWidth() / Float.intBitsToFloat((int) lfst);

				long rad_tl = mapPoint(GeometryUtil.packPoint(-leftOffset, -topOffset));
				long rad_br = mapPoint(GeometryUtil.packPoint((int) state.chartData.getCoordSize() + rightOffset, (int) (state.chartData.getCoordSize() >>> 32) + bottomOffset));

				// The rectangle runs from the mapped top-left corner, pushed out by the left and
				// top widths, to the mapped bottom-right corner, pushed out by the right and
				// bottom widths.
				Rectangle bounds = new Rectangle(rad_tl, BitmapUtils.pack(Float.intBitsToFloat((int) rad_br) - Float.intBitsToFloat((int) rad_tl), GeometryUtil.getY(rad_br) - GeometryUtil.getY(rad_tl)));

				MetricBorder h = new MetricBorder(3);

				h.reset();
				h.layout(bounds, left, right, top, bottom);
				h.adjustCorners(right, bottom);

				DocumentSource renderable = state.container;

				// Edges, joins and corners are drawn between begin and end only when at least one
				// border is visible.
				if (h.hasVisibleBorders())
				{
					DrawableRasterizer draw = new DrawableRasterizer(renderable, new ShapeStyle2());
					h.begin();

					h.drawEdges(draw);
					h.drawJoins(draw);

					h.drawCorners(draw);

					h.end();
				}
			}

			// A fill is drawn as a closed rectangle over the whole coordinate space, mapped
			// through the layout with the shape's scales.
			if (state.getShape() != null)
			{
				long[] r = new long[]{0L, GeometryUtil.packPoint((int) container.getCoordSize(), 0f), GeometryUtil.packPoint((int) container.getCoordSize(), (int) (container.getCoordSize() >>> 32)), GeometryUtil.packPoint(0f, (int) (container.getCoordSize() >>> 32))};
				state.layout.mapPoints(r, LayoutUtil.createPointInfos(r, container.getScaleX(), container.getScaleY()));

				Flag lastBorderFlag = Flag.create(r, false, true);
				lastBorderFlag.fill = state.getShape();

				state.container.add(lastBorderFlag);
			}
		}
		else
		{
			SeriesRenderer state = this.state;
			// Without path commands the leaf gets an empty node that is still bound to li, unlike
			// the hidden-shape case.
			PathCommand[] commands = state.geometry.commands;

			if (commands == null)
			{
				// Initialize as an empty node.
				RunStyle s = new RunStyle(new DocumentSource());
				s.bindTo(li);

				entries.put(li.shape, s);

				return s.content;
			}

			PathWriter writer = new PathWriter(state);

			// ptIndex is a single cursor into the geometry's point array shared by all commands;
			// each command advances it by the number of points it consumes, so skipping a count
			// would misalign every later command.
			int ptIndex = 0;
			for (int i = 0; i < commands.length; i++)
			{
				PathCommand command = commands[i];
				switch (command.code)
				{
					case -1:
						break;

					case 0: // Polyline
					{
						// A polyline extends the current outline when there is one, so consecutive
						// polyline commands form one continuous outline.
						PathOutline path1 = PathOutline.class.isInstance(writer.state.currentPath) ? (PathOutline) writer.state.currentPath : null;
						if (path1 == null)
						{
							path1 = new PathOutline();
							writer.state.getFigure().add(path1);
							writer.state.currentPath = path1;

							// A new outline starts at the current point when one exists, so the
							// first line segment joins the previous figure.
							if (writer.state.hasCurrentPoint)
							{
								path1.points.add(writer.mapPoint(writer.state.currentPoint, writer.state.currentPointInfo));
							}
						}

						int count = command.count;
						for (int j = 0; j < count; j++)
						{
							writer.state.currentPoint = writer.state.geometry.points[ptIndex];
							writer.state.currentPointInfo = writer.state.geometry.pointInfo(ptIndex);

							path1.points.add(writer.mapPoint(writer.state.currentPoint, writer.state.currentPointInfo));
							ptIndex++;
						}
						break;
					}

					case 1: // Bezier curves, three points each
					{
						// Each curve uses the current point as its start and reads three more
						// points, the last of which becomes the new current point.
						for (int j = 0; j < command.count; j++)
						{
							EdgeFlags prevpointinfo = writer.state.currentPointInfo;
							long prevpoint_ = writer.state.currentPoint;

							EdgeFlags pointinfo1 = writer.state.geometry.pointInfo(ptIndex);
							long point1 = writer.state.geometry.points[ptIndex];
							ptIndex++;

							EdgeFlags pointinfo2 = writer.state.geometry.pointInfo(ptIndex);
							long point2 = writer.state.geometry.points[ptIndex];
							ptIndex++;

							EdgeFlags pointinfo3 = writer.state.geometry.pointInfo(ptIndex);
							long point3 = writer.state.currentPoint = writer.state.geometry.points[ptIndex];
							writer.state.currentPointInfo = pointinfo3;
							ptIndex++;

							long p0 = writer.mapPoint(prevpoint_, prevpointinfo);
							long p1 = writer.mapPoint(point1, pointinfo1);
							long p2 = writer.mapPoint(point2, pointinfo2);
							long p3 = writer.mapPoint(point3, pointinfo3);
							writer.state.getFigure().addSegment(new BezierCurve(p0, p1, p2, p3));
						}
						// Clearing the current path makes a following polyline start a new outline
						// that begins at the curve's end point.
						writer.state.currentPath = null;
						break;
					}

					// A move resets the path and takes one point as the new current point without
					// drawing anything.
					case 2: // Move to
						writer.state.resetPath();
						writer.state.currentPoint = writer.state.geometry.points[ptIndex];
						writer.state.currentPointInfo = writer.state.geometry.pointInfo(ptIndex);

						writer.state.hasCurrentPoint = true;
						ptIndex++;

						break;

					case 3: // Close figure
						writer.state.getFigure().closed = true;
						break;

					// Ending a path drops the current figure, subpath and segment, so the next
					// command starts a fresh figure.
					case 4: // End path
						writer.state.currentFigure = null;
						writer.state.currentSubpath = null;
						writer.state.currentSegment = null;
						writer.state.resetPath();
						break;

					// These codes are accepted but draw nothing and consume no points.
					case 160:
					case 169:
					case 172:
					case 173:
					case 174:
					case 175:
					case 176:
					case 177:
					case 178:
					case 179:
					case 180:
					case 182:
						break;

					// The ellipse and arc codes that only clear the current path continue from the
					// current point when there is one; the variants that reset the path pass false
					// and start detached. Each writer returns the advanced point index.
					case 161:
						writer.state.currentPath = null;
						ptIndex = writer.writeAngleEllipse(command, ptIndex, writer.state.hasCurrentPoint);
						break;

					case 162:
						writer.state.resetPath();
						ptIndex = writer.writeAngleEllipse(command, ptIndex, false);
						break;

					case 163:
						writer.state.currentPath = null;
						ptIndex = writer.writeArc(command, ptIndex, false, writer.state.hasCurrentPoint);
						break;

					case 164:
						writer.state.resetPath();
						ptIndex = writer.writeArc(command, ptIndex, false, false);
						break;

					case 165:
						writer.state.currentPath = null;
						ptIndex = writer.writeArc(command, ptIndex, true, writer.state.hasCurrentPoint);
						break;

					case 166:
						writer.state.resetPath();
						ptIndex = writer.writeArc(command, ptIndex, true, false);
						break;

					case 167:
						writer.state.currentPath = null;
						ptIndex = writer.writeQuadrant(command, ptIndex, true);
						break;

					case 168:
						writer.state.currentPath = null;
						ptIndex = writer.writeQuadrant(command, ptIndex, false);
						break;

					// Codes 170 and 171 turn off the fill or the stroke of the current flag.
					case 170:
						writer.state.getFlag().fill = null;
						break;

					case 171:
						writer.state.getFlag().stroke = null;
						break;

					// Code 181 consumes one point without using it and gives the current flag the
					// shape's fill.
					case 181:
						ptIndex++;
						writer.state.getFlag().fill = writer.state.getShape();
						break;

					// Any other code stops the layout with an IllegalArgumentException.
					default:
						throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: pathInfo");
				}
			}
		}

		DocumentSource output = new DocumentSource();
		// The output node only translates by the layout offset; rotation and scale are already in
		// the mapped points.
		output.transform = new Matrix2(1.0f, 0.0f, 0.0f, 1.0f, Float.intBitsToFloat((int) state.layout.offset), GeometryUtil.getY(state.layout.offset));

		// For WordArt the path flags are replaced entirely by laid-out glyph flags, or by an empty
		// node when the text is only whitespace.
		if (state.chartData.isWordArt())
		{
			SeriesRenderer d = this.state;
			DocumentSource wordArtDS = null;
			if (MessageFormatter.isEmpty(MessageFormatter.trim(d.chartData.getTextPath().getText())))
			{
				wordArtDS = new DocumentSource();
			}
			else
			{
				CellLayoutBuilder builder = new CellLayoutBuilder();

				// A non-positive height leaves wordArtDS null, so the container becomes null and
				// CollectFillStyle draws nothing from it; a NaN height still passes this test.
				if (!(BitmapUtils.unpackHeight(d.chartData.getBounds().getSize()) <= 0.0f))
				{
					builder.props = d.chartData.getTextPath();
					builder.root = d.container;
					builder.paint = d.getMarkerStyle();
					builder.brush = d.getShape();
					builder.seed = d.chartData.getBounds().getSize();
					builder.logger = d.listener;

					builder.alignment = builder.props.getAlignment();

					long[] pathCoords = d.geometry.points;

					// The text is warped unless the path is a plain rectangle.
					builder.dirty = d.chartData.has3D() || pathCoords.length != 4
						|| Float.intBitsToFloat((int) pathCoords[0]) != GeometryUtil.getY(pathCoords[0])
						|| Float.intBitsToFloat((int) pathCoords[3]) != GeometryUtil.getY(pathCoords[3])
						|| Float.intBitsToFloat((int) pathCoords[1]) != GeometryUtil.getY(pathCoords[2]);

					// One particular font face is swapped for another when the text starts with a
					// Far East character.
					String fontFaceName = (String) builder.props.getValue(197);
					d.chartData.getLeft();
					d.chartData.getTop();
					d.chartData.getRotation();
					if ("Arial Black".equals(fontFaceName))
					{
						String wordArtText = builder.props.getText();
						if (StringUtil.hasText(wordArtText) && BitArrays.isFarEastChar(wordArtText.charAt(0)))
						{
							fontFaceName = "Arial";
						}
					}

					// The font size and the later spacing value are read from the text path
					// properties divided by 65536.
					FontMetricsCache font = d.chartData.getDocumentBase().getFontProvider().getFont(fontFaceName, (float) (((Integer) builder.props.getValue(195)).intValue() / 65536.0), CellLayoutBuilder.readFlags(builder.props),
						CellLayoutBuilder.readFlags(builder.props), false, false, false);

					builder.font = font;
					builder.textLayout = new WordArtTextBuilder(builder.font, builder.paint, builder.brush, d.chartData.getDocumentBase().getFontProvider(), new ErrorListener(d.listener));
					builder.layout = new WordArtLayout(builder.alignment, builder.props.getText(), builder.root, builder.seed, builder.font, (Boolean) builder.props.getValue(242));
					builder.pendingBlocks = new ArrayList<>();

					// One offset slot and one block of glyph flags are made per line of text, each
					// line laid out within its own extent and baseline.
					int len = builder.layout.lineTexts.length;
					builder.offsets = new float[len];

					for (int i = 0; i < len; i++)
					{
						long width = builder.layout.lineInfos[i].getExtent();
						String text = ((i <= builder.layout.lineTexts.length - 1) ? builder.layout.lineTexts[i] : null);

						Flag[] elements = builder.textLayout.layoutText(text, width, (float) (((Integer) builder.props.getValue(196)).intValue() / 65536.0), builder.props.getAlignment(), builder.layout.lineInfos[i].baseline, builder.layout.spacing, builder.dirty, builder.dirty, (Boolean) builder.props.getValue(242));

						BitmapUtils.addItem(builder.pendingBlocks, elements);
					}

					ArrayList<Flag[]> wordArtLines = builder.pendingBlocks;

					// Rectangle.EMPTY works as a marker for no line seen yet, so the first line's
					// bounds replace it rather than being united with it.
					Rectangle rect = Rectangle.EMPTY;
					for (int x = 0; x < wordArtLines.size(); x++)
					{
						Flag[] flagObjects = wordArtLines.get(x);

						DocumentSource ds = new DocumentSource();
						ds.addRange(flagObjects);

						BoundsAccumulator v = new BoundsAccumulator();
						Rectangle empty = v.bounds = Rectangle.EMPTY;

						ds.accept(v);

						Rectangle bounds = v.bounds;

						String visibleText = ((x <= builder.layout.lineTexts.length - 1) ? builder.layout.lineTexts[x] : null);

						// Glyph bounds ignore spaces, so leading and trailing spaces widen the
						// line by their count times the space advance; with a space advance of 5,
						// a line with two leading spaces grows 10 to the left.
						boolean emptyRunFound = visibleText.length() - MessageFormatter.trimChars(visibleText, MessageFormatter.WHITESPACE).length() != 0;
						if (emptyRunFound)
						{
							// Account for leading and trailing spaces.
							float spaceWidth = builder.font.advanceOf(32);
							if (visibleText.startsWith(" "))
							{
								String lds = MessageFormatter.trimStart(visibleText, MessageFormatter.WHITESPACE);

								int s = visibleText.length() - lds.length();
								float spaceOffset = s * spaceWidth;

								Rectangle parent = new Rectangle(bounds.x - spaceOffset, bounds.y, spaceOffset, bounds.height);
								bounds = Rectangle.union(bounds, parent);
							}
							if (visibleText.endsWith(" "))
							{
								String lds = MessageFormatter.trimEnd(visibleText, MessageFormatter.WHITESPACE);

								int t = visibleText.length() - lds.length();
								float spaceOffset = spaceWidth * t;

								Rectangle parent = new Rectangle(bounds.x + bounds.width, bounds.y, spaceOffset, bounds.height);
								bounds = Rectangle.union(bounds, parent);
							}
						}

						// Each line's width after the space adjustment is kept for the cell
						// layout.
						builder.offsets[x] = bounds.width;

						if (Rectangle.areEqual(rect, empty))
						{
							rect = bounds;
						}
						else
						{
							rect = Rectangle.union(rect, bounds);
						}
					}
					builder.bounds = rect;

					// The model cell layout runs only when the layout was not fitted and property
					// 245 is set; every other case logs a warning and falls back to layoutCells
					// with true and 2.
					boolean bUseModelBounds = false;
					if (!builder.layout.fitted && (Boolean) builder.props.getValue(245))
					{
						bUseModelBounds = true;
						builder.layoutCells(builder.pendingBlocks, (Boolean) builder.props.getValue(246), builder.layout.segments.length);
					}
					if (!bUseModelBounds)
					{
						ArrayList<Flag[]> originalList = builder.pendingBlocks;
						DocumentLogger eh = builder.logger;

						if (eh != null)
						{
							TextMathUtils.submitNewRecord(256, 4, "WordArt unsupported rendering mode.", eh);
						}
						builder.layoutCells(originalList, true, 2);
					}

					ArrayList<Flag[]> lines = builder.blocks;
					StrokeStyle formatting = builder.paint;
					Drawable xp = builder.brush;

					wordArtDS = new DocumentSource();

					// Every glyph flag gets the builder's stroke and fill, overriding whatever
					// layoutText assigned.
					for (int j = 0; j < lines.size(); j++)
					{
						Flag[] flags = lines.get(j);

						for (int k = 0; k < flags.length; k++)
						{
							Flag flag = flags[k];
							flag.stroke = formatting;
							flag.fill = xp;

							wordArtDS.add(flag);
						}
					}
				}
			}
			this.state.container = wordArtDS;
		}

		// For smart-structure shapes the drawn flags are scanned by a visitor, and the structure
		// parts it finds are appended after the existing flags.
		if (container.hasSmartStructure())
		{
			SeriesRenderer d = this.state;
			SmartQuickContext svNew = new SmartQuickContext(d.listener);

			DocumentSource original = d.container;

			LayeredShape theme;
			// Shape types without a matching structure leave theme null and skip the scan, so the
			// flags stay as they are.
			switch (container.getShapeType())
			{
				case 16:
					theme = new DoubleLayerShape();
					break;
				case 22:
					theme = new TextStructure();
					break;
				case 53:
				case 54:
					theme = new GroupStructure();
					break;
				case 65:
					theme = new FillStructure();
					break;
				case 84:
					theme = new ShadowStructure();
					break;
				case 97:
				case 98:
					theme = new PictureStructure();
					break;
				case 102:
				case 103:
				case 104:
				case 105:
					theme = new ArcStructure();
					break;
				case 107:
				case 108:
					theme = new ConnectorStructure();
					break;
				default:
					theme = null;
					break;
			}

			svNew.structure = theme;
			if (theme != null)
			{
				// Any exception from the scan is logged and the parts are not added, so a partly
				// filled structure never reaches the output.
				boolean failed = false;
				try
				{
					original.accept(svNew);
				}
				catch (Exception e)
				{
					if (svNew.logger != null)
					{
						TextMathUtils.submitNewRecord(16777216, 4, "Unsupported shape structure encountered.", svNew.logger);
					}
					failed = true;
				}

				if (!failed)
				{
					LayeredShape pb = svNew.structure;
					Objects.requireNonNull(pb);

					ArrayList<Flag> outcome = new ArrayList<>();
					// Only non-null parts are added, in part order from 0 to 3.
					if (pb.parts[0] != null)
					{
						outcome.add(pb.parts[0]);
					}
					if (pb.parts[1] != null)
					{
						outcome.add(pb.parts[1]);
					}
					if (pb.parts[2] != null)
					{
						outcome.add(pb.parts[2]);
					}
					if (pb.parts[3] != null)
					{
						outcome.add(pb.parts[3]);
					}

					original.addAll(outcome);
				}
			}
			d.container = original;
		}

		// CollectFillStyle fills the output node through the style's content before the style is
		// bound to li and registered.
		RunStyle style = new RunStyle(output);

		CollectFillStyle(li, lt, style, b);

		style.bindTo(li);
		entries.put(li.shape, style);

		return output;
	}

	/**
	 * Resolves li's node, laying out the whole root-level tree only when resolve does not yet
	 * yield one; full set to false also calls finishShape on the root.
	 */
	public final DocumentSource resolveShape(ShapeLayoutInfo li, boolean full)
	{
		Shape shape = li.shape;

		this.rootInfo = li;

		// A node already registered for li is returned without any new layout.
		DocumentSource drawable = resolve(li, false);
		if (drawable != null)
		{
			return drawable;
		}

		while (!shape.isRootLevel())
		{
			shape = (Shape) shape.getParentNode();
		}

		// The tree is laid out from its root with an identity transform; when li is itself the
		// root, li is passed so its fields are filled directly.
		layoutNode(shape != li.shape ? new ShapeLayoutInfo(shape) : li, new LayoutTransform(), false);
		drawable = resolve(li, false);

		if (!full)
		{
			while (!shape.isRootLevel())
			{
				shape = (Shape) shape.getParentNode();
			}

			finishShape(shape);
		}

		return drawable;
	}

	/**
	 * Builds the final node content for a leaf into wrapper.content from the flags in
	 * state.container, and sets wrapper.ring to the shape's wrap outline; b requests wrap tracing
	 * when there is no vertex polygon.
	 */
	public final void CollectFillStyle(ShapeLayoutInfo li, LayoutTransform lt, RunStyle wrapper, boolean b)
	{
		DocumentSource ds = wrapper.content;

		ContainerShape container = (ContainerShape) li.shape;
		long[] ringPoints = null;

		//calculate outline points
		long[] points = container.getVertices();
		if (points != null)
		{
			points = container.getVertices();
			state.layout.mapPoints(points, LayoutUtil.createPointInfos(points, container.getScaleX(), container.getScaleY()));

			if (points.length != 1 || !GeometryUtil.isZero(points[0]))
			{
				ringPoints = points;
			}
		}

		TextWrapper tracer = null;

		// A tracer is created only when there is no vertex ring and wrap data is wanted, either by
		// request or because li is selected.
		if ((ringPoints == null) && (b || li.isSelected()))
		{
			tracer = new TextWrapper(this.logger);
		}

		// A null container, as left by WordArt with no height, skips all fill, stroke and picture
		// drawing, though the text box and ring are still handled.
		if (state.container != null)
		{
			// Horizontal rules are drawn inside a nested node shifted by alignment mode: mode 1
			// centres and mode 2 right-aligns. With li.scale 400 and width 200, mode 1 shifts by
			// 100 and mode 2 by 200; other modes do not shift.
			if (new PropertyAccessor(container).isEnabled())
			{
				DocumentSource helper = new DocumentSource();

				ds.add(helper);
				// Everything added after this point goes into the nested node, so the alignment
				// shift applies to the rule's whole drawing.
				ds = helper;

				int mode = new PropertyAccessor(container).getIndex();
				float left = Float.intBitsToFloat((int) li.packedSize);
				float right = li.scale;

				if (ds.transform == null)
				{
					ds.transform = new Matrix2();
				}
				if (mode == 1)
				{ /* center */
					ds.transform.translate((right - left) * 0.5f, 0.0f, 1);
				}
				else if (mode == 2)
				{ /* bound to right border */
					ds.transform.translate(right - left, 0.0f, 1);
				}
			}

			Dimensions ph = state.chartData.getLineFormat().getFlags();

			RenderFlags rf = new RenderFlags(ph, container.has3D(), container.hasShadow(), container.has3D() && container.get3DKind() == 0);

			ArrayList<PathSegment> segments = new ArrayList<>();

			// Only flags that have a stroke or a fill become segments; other elements of the
			// container are dropped here.
			for (int i = 0; i < state.container.getCount(); i++)
			{
				DocumentStream2 element = state.container.get(i);
				Flag eh = Flag.class.isInstance(element) ? (Flag) element : null;
				if (eh != null && (eh.stroke != null || eh.fill != null))
				{
					// A shading fill on a rotated ordinary shape is given the flag's own bounds,
					// so the shading follows the shape rather than its unrotated box.
					ShadingPaint xp = eh.fill instanceof ShadingPaint ? (ShadingPaint) eh.fill : null;
					if (xp != null && !MathUtil.isNearZero(state.chartData.getRotation()) && !state.chartData.isPicture() && !state.chartData.isWordArt() && !state.chartData.isHorizontalRule())
					{
						xp.bounds = getHelper().getBounds(eh);
					}

					segments.add(Measure.createSegment(eh, rf));
				}
			}

			ArrayList<Flag> variable = new ArrayList<>();

			for (PathSegment segment : segments)
			{
				ArrayList<Flag> s = segment.getFlags();

				if (s != null)
				{
					BitmapUtils.addAll(variable, s);
				}
			}

			// An OLE object is drawn from a shallow clone that carries its preview image and has
			// its line hidden, leaving the original shape unchanged.
			ContainerShape shape2;
			if (container.isOleObject())
			{
				shape2 = ((ContainerShape) container.cloneNode(false));
				shape2.propertyMap.set(4155, 75);

				ShapeImageData z = shape2.getImageData();

				byte[] id = container.getImageData().getPreviewBytes();
				z.store.setBytes(id);

				shape2.getEmbeddedData().getOptions().setEnabled(false);
				shape2.getLineFormat().setVisible(false);
			}
			else
			{
				shape2 = container;
			}

			DocumentSource photoDs;

			// Create a flag for a picture.
			if (shape2.hasImage())
			{
				// The picture node has its own transform from the shape and the inherited layout
				// transform, so the image is placed separately from the path flags.
				photoDs = new DocumentSource();
				photoDs.transform = ShapeTransform.createPictureTransform(shape2, lt);

				ShapeImageData z = shape2.getImageData();

				boolean signature = shape2.getSignatureLine() != null;
				byte[] pictureBytes;

				// Get the picture bytes.
				if (signature)
				{
					// With a valid signature the stored signature image is used; without one, a
					// label is rendered from the footer text, the certificate description and the
					// label image.
					if (shape2.getSignatureLine() != null)
					{
						SignatureField sig = shape2.getSignatureLine();
						if (sig.hasSignature() && sig.getSignatureInfo().valid)
						{
							pictureBytes = sig.getSignatureInfo().signatureImage;

							if (pictureBytes == null)
							{
								DigitalSignatureInfo info = sig.getSignatureInfo();

								String suggestedCommonName = sig.getSuggestedName();
								String signedText = sig.getSignedText();
								String approvedCert = DigitalSignatureInfo.describeCertificate(info.getCertificate());
								byte[] imageLabelBytes = info.labelImage;
								JsonFormattable signatureTime = info.signTime;
								boolean addDate = (Boolean) sig.shape.getProperty(1980);
								FontContext fc = sig.shape.getDocumentBase().getFontProvider();

								DocumentSource source = new DocumentSource();
								DrawingWriter2.addSignedFooter(source, fc, suggestedCommonName, signedText, approvedCert, imageLabelBytes);

								// The sign date is written at a fixed position in an 8.25-point
								// font, truncated to the width that font allows.
								if (addDate)
								{
									FontMetricsCache hq = DrawingWriter2.getPreferredFont(fc, 8.25f);
									Objects.requireNonNull(signatureTime);
									String signDate = FieldFormatter.format(signatureTime, "d", DateFormatter.getDefault());
									Color2 textColor = Color2.DARK_TEXT;
									Color2 kq = Color2.EMPTY;

									long location = GeometryUtil.packPoint(144.0f, 11.25f);
									String textLines = LabelUtil.truncateToWidth(signDate, hq);
									source.add(new TextElement(hq, textColor, kq, location, textLines, 0.0f));
								}

								pictureBytes = LabelUtil.renderPreviewBytes(source, fc);
							}
						}
						else if (sig.hasSignature())
						{
							// A signature that is not valid uses the stored image when no label
							// image exists; otherwise a label with an icon and the text "Invalid
							// signature" is rendered.
							DigitalSignatureInfo info = sig.getSignatureInfo();
							if (info.labelImage == null)
							{
								pictureBytes = info.validImage;
							}
							else
							{
								// Generate invalid cert label image on the fly.
								String suggestedCommonName = sig.getSuggestedName();
								String signedText = sig.getSignedText();
								String approvedCert = DigitalSignatureInfo.describeCertificate(info.getCertificate());
								byte[] imageLabelBytes = info.labelImage;
								FontContext fc = sig.shape.getDocumentBase().getFontProvider();

								DocumentSource source = new DocumentSource();

								DrawingWriter2.addSignedFooter(source, fc, suggestedCommonName, signedText, approvedCert, imageLabelBytes);

								// The icon stream is closed in a finally block, so it is released
								// even if reading fails.
								OutputSink labelStream = ResourceLoader.loadResource("Aspose.Words.Resources.InvalidSignature.png", EditRange.class);
								byte[] labelBytes;
								try
								{
									labelBytes = Measure.readAll(labelStream);
								}
								finally
								{
									labelStream.close();
								}

								long location = GeometryUtil.packPoint(7.5f, 1.5f);
								long size2 = BitmapUtils.pack(10.5f, 10.5f);
								source.add(new TextBlock(location, size2, labelBytes));

								FontMetricsCache fm = DrawingWriter2.getPreferredFont(fc, 8.25f);
								Color2 textColor = Color2.ALERT_TEXT;
								Color2 kq = Color2.EMPTY;

								long location2 = GeometryUtil.packPoint(27.0f, 11.25f);
								String textLines = LabelUtil.truncateToWidth("Invalid signature", fm);
								source.add(new TextElement(fm, textColor, kq, location2, textLines, 0.0f));
								pictureBytes = LabelUtil.renderPreviewBytes(source, fc);
							}
						}
						else
						{
							// A shape without a signature falls back to its own image bytes.
							pictureBytes = sig.shape.getImageData().getImageBytes();
						}
					}
					else
					{
						pictureBytes = null;
					}
				}
				else
				{
					// Ordinary pictures use embedded bytes first, then linked bytes, then a
					// placeholder image, so pictureBytes is never null on this path.
					ImageSource source = z.source;
					pictureBytes = source.getBytes();
					if (!ArrayUtil.isNonEmpty(pictureBytes))
					{
						pictureBytes = z.loadLinkedBytes();
						if (pictureBytes == null)
						{
							pictureBytes = BitmapCodec.getPlaceholderImage();
						}
					}
				}

				// The image fills the geometry's content size from the origin; placement comes
				// from the picture node's transform.
				long imageSize = state.geometry.contentSize;

				Insets options = z.getRenderOptions();
				TextBlock hp = new TextBlock(0L, imageSize, pictureBytes, options);

				if (hp.annotations == null)
				{
					hp.annotations = new ArrayList<>(0);
				}
				Collection<Annotation> annotations = hp.annotations;

				ShapeImageData z1 = shape2.getImageData();

				ClipAnnotation clip = z1.owner.getDirectProperty(263) == null ? null : new ClipAnnotation((Color2) z1.owner.getProperty(263), 10);
				if (clip != null)
				{
					annotations.add(new FillAnnotation(clip));
				}

				if (z1.owner.getPropertyBag().isShadowed())
				{
					annotations.add(new ShadowAnnotation());
				}

				// Values close to 0.5 on both axes need no offset annotation.
				float offsetX = (float) z1.owner.getPropertyBag().getOffsetX();
				boolean defaultOffset = false;
				// Both offsets must lie between 0.49 and 0.51 to skip the annotation; 0.5 and 0.5
				// skip it, while 0.5 and 0.7 add one, with Y passed before X.
				if (offsetX > 0.49f && offsetX < 0.51f)
				{
					float offsetY = (float) z1.owner.getPropertyBag().getOffsetY();
					defaultOffset = offsetY > 0.49f && offsetY < 0.51f;
				}
				if (!defaultOffset)
				{
					annotations.add(new OffsetAnnotation((float) z1.owner.getPropertyBag().getOffsetY(), (float) z1.owner.getPropertyBag().getOffsetX()));
				}

				// The hide annotation is added only for transparent pictures that are not
				// shadowed.
				if (!z1.owner.getPropertyBag().isShadowed() && z1.owner.getPropertyBag().isTransparent())
				{
					annotations.add(new HideAnnotation());
				}

				if (!Color2.areEqual(shape2.getColorKey(), Color2.EMPTY))
				{
					annotations.add(new ColorAnnotation(shape2.getColorKey()));
				}

				{
					TextBlock block = hp;
					DocumentLogger listener = state.listener;

					// Non-metafile images have their annotations applied at once, with a static
					// renderer logger set first, and then cleared; metafiles keep the annotations
					// on the block.
					if (!BitmapCodec.isMetafile(block.getImageBytes()))
					{
						Collection<Annotation> a = block.annotations;
						if (a != null && a.size() != 0)
						{
							ShapeRenderer.logger = new ErrorListener(listener);
							ShapeRenderer.apply(block, a);
							block.annotations = null;
						}
					}
				}

				photoDs.add(hp);

				// A picture sets the tracer to wrap around the image itself, which needs the image
				// bytes and non-empty transformed bounds; empty bounds throw.
				if (tracer != null)
				{
					Matrix2 matrix = photoDs.transform;

					Rectangle pictureBounds = matrix.transformRect(hp.getBounds());

					Objects.requireNonNull(pictureBytes, "imageBytes");

					if (pictureBounds.isEmpty())
					{
						throw new NullPointerException("imageBounds");
					}

					tracer.whatToWrap = 1;
					tracer.polygonData = pictureBytes;
					tracer.bounds = pictureBounds;
				}
			}
			else
			{
				photoDs = null;
			}

			// 3D shapes add their flags directly; unless the 3D kind is 2, the whole node is then
			// rebuilt by an extrusion factory.
			if (container.has3D())
			{
				ds.addAll(variable);

				if (container.get3DKind() != 2)
				{
					ShapeMetrics metrics = new ShapeMetrics();

					boolean zoom = ShapeHelper.isNonZero(container.getDirectProperty(1984));
					boolean stretch = ShapeHelper.isNonZero(container.getDirectProperty(1985));

					ShapeHelper.setupBaseRect(ShapeHelper.getBoundingRect(ShapeHelper.getEffectBounds(container, false)), zoom, stretch, metrics);

					// Depth and offset are divided by 12700, and angles, lights, shininess and
					// skew by 65536, to turn the stored integers into the floats the metrics
					// expect.
					metrics.extrusionDepth = (float) (((Integer) container.getProperty(644)).intValue() / 12700.0);
					metrics.extrusionOffset = (float) (container.getExtrusionOffset() / 12700.0);
					metrics.extrusionAngle = (float) (((Integer) container.getProperty(720)).intValue() / 65536.0);

					// Bounds for scaling without shadow and reflection.
					long PackedSize = ShapeHelper.getBoundingRect(ShapeHelper.getEffectBounds(container, true)).getSize();
					long packedBounds = container.getBounds().getSize();

					float bw = Float.intBitsToFloat((int) PackedSize);
					float bh = Float.intBitsToFloat((int) packedBounds);

					float bx = zoom ? TextMathUtils.divideSubtractAddFloat(bh, bw, bh, 1.0f) : 1.0f;

					bw = BitmapUtils.unpackHeight(PackedSize);
					bh = BitmapUtils.unpackHeight(packedBounds);

					float by = stretch ? TextMathUtils.divideSubtractAddFloat(bh, bw, bh, 1.0f) : 1.0f;

					// Both scale factors are clamped to the range from 0.01 to 1, so the shape can
					// only shrink and never collapses to zero.
					metrics.scaleX = MathUtil.clamp(bx, 0.01f, 1.0f);
					metrics.scaleY = MathUtil.clamp(by, 0.01f, 1.0f);

					long packedBounds2 = BitmapUtils.pack(container.getBounds().width * metrics.scaleX, container.getBounds().height * metrics.scaleY);

					float halfWidth = Float.intBitsToFloat((int) packedBounds2) / 2.0f;
					// The origin is the scaled box's centre moved by the origin fraction of its
					// size; width 100 with origin fraction 0.25 gives 100 times 0.25 plus 50, or
					// 75.
					float originX = Float.intBitsToFloat((int) packedBounds2) * (float) (container.getOriginX() / 65536.0) + halfWidth;
					float halfHeight = BitmapUtils.unpackHeight(packedBounds2) / 2.0f;
					metrics.originPoint = GeometryUtil.packPoint(originX, BitmapUtils.unpackHeight(packedBounds2) * (float) (container.getOriginY() / 65536.0) + halfHeight);

					metrics.viewPoint = new Vector3((float) (((Integer) container.getProperty(715)).intValue() / 12700.0), (float) (((Integer) container.getProperty(716)).intValue() / 12700.0), (float) (((Integer) container.getProperty(717)).intValue() / 12700.0));

					metrics.rotationX = (float) (container.getRotationAngleX() / 65536.0);
					metrics.rotationY = (float) (-container.getRotationAngleY() / 65536.0);

					metrics.center = GeometryUtil.packPoint(Float.intBitsToFloat((int) packedBounds2) / 2.0f, BitmapUtils.unpackHeight(packedBounds2) / 2.0f);
					metrics.extrusionColor = Color2.fromArgb(container.getExtrusionColor());
					metrics.keyLightPosition = new Vector3((float) (((Integer) container.getProperty(723)).intValue() / 65536.0), (float) (((Integer) container.getProperty(724)).intValue() / 65536.0), (float) (((Integer) container.getProperty(725)).intValue() / 65536.0));
					metrics.fillLightPosition = new Vector3((float) (((Integer) container.getProperty(727)).intValue() / 65536.0), (float) (((Integer) container.getProperty(728)).intValue() / 65536.0), (float) (((Integer) container.getProperty(729)).intValue() / 65536.0));
					metrics.keyLightLevel = (float) (((Integer) container.getProperty(726)).intValue() / 65536.0);
					metrics.fillLightLevel = (float) (((Integer) container.getProperty(730)).intValue() / 65536.0);
					metrics.keyLightHarsh = (Boolean) container.getProperty(766);
					metrics.fillLightHarsh = (Boolean) container.getProperty(767);
					metrics.shininess = (float) (container.getShininess() / 65536.0);
					metrics.isWordArt = container.isWordArt();
					metrics.renderMode = container.getRenderMode();
					metrics.skewAmount = (float) (((Integer) container.getProperty(640)).intValue() / 65536.0);
					metrics.skewAngle = (float) (((Integer) container.getProperty(641)).intValue() / 65536.0);
					metrics.isMetal = (Boolean) container.getProperty(701);
					metrics.perspectiveMode = !container.isParallel() ? 1 : 0;

					// Kind 0 uses the box factory and every other kind the range factory.
					LayoutFactory dm = container.get3DKind() == 0 ? (LayoutFactory) new BoxFactory(metrics, 1, false) : new RangeSeriesFactory(metrics);

					// The transform is taken off while the factory builds from the untransformed
					// flags, then the children are cleared and the built node is added back under
					// the restored transform; this uses the copy method of ds.transform.
					Matrix2 wp = ds.transform.copy();
					ds.transform = null;
					DocumentSource bds = dm.build(ds, false);
					ds.children.clear();

					ds.transform = wp;
					ds.add(bds);
				}
			}
			else if (container.hasShadow())
			{
				// When the shadow property 1984 or 1985 is set, the shape is shrunk so that its
				// flags, shadows included, fit within the plain bounds.
				if (variable.size() != 0)
				{
					DocumentSource shadowDs = new DocumentSource();
					shadowDs.addAll(variable);

					ShapeTransform helper = state.layout;

					Matrix2 m = new Matrix2();

					Rectangle bounds = getHelper().getBounds(shadowDs);

					ArrayList<Flag> flags = new ArrayList<>();

					BitmapUtils.addAll(flags, collectLeaves(shadowDs));
					BitmapUtils.addAll(flags, collectLeaves(shadowDs));

					//actual bounds
					float minXActual = bounds.x;
					float minYActual = bounds.y;
					float maxXActual = bounds.getRight();
					float maxYActual = bounds.getBottom();

					for (Flag flag : flags)
					{
						Rectangle r = getHelper().getBounds(flag);

						minXActual = Math.min(r.x, minXActual);
						minYActual = Math.min(r.y, minYActual);

						maxXActual = Math.max(r.getRight(), maxXActual);
						maxYActual = Math.max(r.getBottom(), maxYActual);
					}

					// The overflow on each side is how far the collected flags reach past the
					// plain bounds.
					float dxMinActual = bounds.x - minXActual;
					float dyMinActual = bounds.y - minYActual;

					float dxMaxActual = maxXActual - bounds.getRight();
					float dyMaxActual = maxYActual - bounds.getBottom();

					float dx = 0.0f;
					float sx = 1.0f;

					float dy = 0.0f;
					float sy = 1.0f;

					// With property 1984 set, width 100 and overflows of 4 on the left and 6 on
					// the right give dx 10 and sx 0.9; property 1985 does the same vertically
					// unless property 190 is set.
					if (container.getDirectProperty(1984) != null && ((Integer) container.getDirectProperty(1984)).intValue() != 0)
					{
						dx = (dxMinActual + dxMaxActual);
						sx = 1.0f - dx / bounds.width;
					}

					boolean Wrap42 = (Boolean) container.getProperty(190);

					if (!Wrap42 && container.getDirectProperty(1985) != null && ((Integer) container.getDirectProperty(1985)).intValue() != 0)
					{
						dy = (dyMinActual + dyMaxActual);
						sy = 1.0f - dy / bounds.height;
					}

					// computeOffset turns the overflow into the fixed point for scaling; for dx
					// 10, width 100, right 6 and left 4 it gives 50 minus 2 over 10 times 50, or
					// 40.
					dx = computeOffset(dx, bounds.width, dxMaxActual, dxMinActual);
					dy = computeOffset(dy, bounds.height, dyMaxActual, dyMinActual);

					// Translating by the negative offset, scaling, then translating back scales
					// the shape about that point.
					m.translate(-dx, -dy, 1);
					m.scale(sx, sy, 1);
					m.translate(dx, dy, 1);

					helper.extraTransform = m;
				}

				// The extra transform is applied to every flag when it exists, including one left
				// on the layout before this call.
				for (Flag flag : variable)
				{
					Matrix2 matrix = state.layout.extraTransform;
					if (matrix != null)
					{
						flag.transform(matrix);
					}
					ds.add(flag);
				}

				// The shadow copies are collected from the finished node, given the inverse of its
				// transform, and inserted at index 0 so they draw beneath the shape.
				DocumentSource _shadowDS = new DocumentSource();
				{
					Collection<Flag> shadows = collectLeaves(ds);

					//add shadow
					for (Flag shadow : shadows)
					{
						_shadowDS.add(shadow);
					}

					Matrix2 shm = ds.transform;

					if (shm != null)
					{
						_shadowDS.transform = shm.getInverse();
					}

					ds.insert(0, _shadowDS);
				}

				// Picture leaves are also inserted at the front, in order, so they sit under
				// everything else in the node.
				if (photoDs != null)
				{
					ds.add(photoDs);

					Collection<Flag> pictures = collectLeaves(photoDs);

					int index = 0;
					for (Flag picture : pictures)
					{
						ds.insert(index, picture);
						index++;
					}
				}
			}
			else
			{
				// Without 3D or shadow, fill flags are added first, then the picture, then stroke
				// flags, so outlines draw over images and fills.
				FillLineFlagFactory flagFactory = new FillLineFlagFactory();

				for (Flag eh : variable)
				{
					Drawable fill = eh.fill;

					if (fill != null)
					{
						// Scale a pattern fill taken from another flag to this flag's bounds.
						PatternPaint td = fill instanceof PatternPaint ? (PatternPaint) fill : null;

						if (td != null && td.source != eh)
						{
							Rectangle v1 = getHelper().getBounds(td.source);
							Rectangle v2 = getHelper().getBounds(eh);

							StrokeStyle sourceStroke = td.source.stroke;
							float inset = sourceStroke == null ? 0.0f : sourceStroke.strokeWidth;

							// A borrowed pattern is stretched by the target size over the source
							// size less its stroke width, never below 1; a width of 120 against a
							// source of 100 with a 20 stroke gives 1.5.
							float sx = v2.width / (v1.width - inset);
							float sy = v2.height / (v1.height - inset);

							sx = sx > 1.0f ? sx : 1.0f;
							sy = sy > 1.0f ? sy : 1.0f;

							td.getTransform().scale(sx, sy);
						}

						Flag gradient = flagFactory.createFlag(eh, false, true);

						ds.add(gradient);

						// Fills replace a picture wrap: switching whatToWrap to 0 clears any
						// collected picture data before the fill flag is added.
						if (tracer != null)
						{
							if (tracer.whatToWrap != 0)
							{
								tracer.flags.clear();
								tracer.polygonData = null;
								tracer.whatToWrap = 0;
							}

							BitmapUtils.addItem(tracer.flags, gradient);
						}
					}
				}

				if (photoDs != null)
				{
					ds.add(photoDs);
				}

				// When text path attribute 241 is set, strokes only widen a wrap rectangle instead
				// of being traced as outlines.
				boolean skipBorder = (Boolean) this.state.chartData.getTextPath().getAttribute(241);
				Rectangle bounds = new Rectangle();

				for (Flag eh : variable)
				{
					StrokeStyle lineStyle = eh.stroke;

					if (lineStyle != null)
					{
						if (tracer != null)
						{
							if (skipBorder)
							{
								bounds = Rectangle.union(bounds, getHelper().getBounds(eh));
							}
							else
							{
								// Switching to stroke wrapping, mode 2, discards what fill or
								// picture tracing had gathered.
								if (tracer.whatToWrap != 2)
								{
									tracer.flags.clear();
									tracer.polygonData = null;
									tracer.whatToWrap = 2;
								}

								BitmapUtils.addItem(tracer.flags, eh);
							}
						}

						Flag line = flagFactory.createFlag(eh, true, false);
						ds.add(line);
					}
				}

				// The border wrap becomes a plain rectangle, mode 4, over the union of stroke
				// bounds, dropping all traced flags.
				if (skipBorder && tracer != null)
				{
					tracer.flags.clear();
					tracer.polygonData = null;
					tracer.source = null;

					tracer.whatToWrap = 4;
					tracer.bounds = bounds;
				}
			}
		}

		SeriesRenderer current = this.state;
		// The text box is rebuilt from the current geometry, so floating text uses the final
		// layout of this leaf.
		current.textBox = new ShapeTextBox(current.chartData, current.layout, current.geometry);

		DocumentSource nested = new FloatLayout(layoutContext, this.state).result;
		if (nested != null)
		{
			SeriesRenderer floatState = this.state;
			Insets insets = FloatLayout.computeInsets(floatState);

			// An empty tracer takes the bounds of the floating content.
			boolean texts = tracer == null || tracer.flags.size() > 0 || tracer.polygonData != null || tracer.source != null || !tracer.bounds.isEmpty();
			if (tracer != null && !texts)
			{
				Rectangle bounds = getHelper().getBounds(nested);

				// The wrap rectangle is at least as wide as the content less its left and right
				// insets; content 300 with insets of 10 each widens narrower bounds to 280.
				float boxWidth = Float.intBitsToFloat((int) floatState.geometry.contentSize) - insets.right - insets.left;
				if (bounds.width < boxWidth)
				{
					bounds = new Rectangle(bounds.x, bounds.y, boxWidth, bounds.height);
				}

				tracer.flags.clear();
				tracer.polygonData = null;
				tracer.source = null;

				tracer.whatToWrap = 4;
				tracer.bounds = bounds;
			}
			ds.add(nested);
		}

		// A vertex polygon wins as the wrap ring; otherwise the tracer's contour is used, or a
		// rectangle of the packed size when the contour is empty, and with neither the ring stays
		// null.
		PointRing aabb = null;
		if (ringPoints != null)
		{
			aabb = new PointRing(ringPoints);
			aabb.close();
		}
		else if (tracer != null)
		{
			// Without a tracer ring, the wrap falls back to a rectangle of the layout's packed size, or
			// of the shape bounds when no packed size is set.
			long packedSize = !BitmapUtils.isEmpty(li.packedSize) ? li.getPackedSize() : li.shape.getBoundingRect().getSize();

			if (tracer.getContour().size() != 0)
			{
				aabb = tracer.getContour();
			}
			else
			{
				float sx = Float.intBitsToFloat((int) packedSize);
				float sy = BitmapUtils.unpackHeight(packedSize);

				Rectangle box = new Rectangle(0.0f, 0.0f, sx, sy);

				aabb = new PointRing(box);
			}
		}

		wrapper.ring = aabb;

		// A shape whose parent has node type 17 and which has text becomes a hyperlink over its
		// whole geometry size, targeting its target value.
		if (container.getParentNode() != null && container.getParentNode().getNodeType() == 17 && StringUtil.hasText(container.getText2()))
		{
			long size3 = this.state.geometry.size;
			Rectangle shapeRect = new Rectangle(0L, size3);

			ds.hyperlink = new Hyperlink(shapeRect, container.getText2(), container.getTarget());
		}
	}

	/**
	 * Flattens a node through a Repeater bound to the current leaf's shape and returns the flags
	 * it lays out.
	 */
	public final Collection<Flag> collectLeaves(DocumentSource drawable)
	{
		ShapeContext ctx = new ShapeContext(this.state.chartData);
		Repeater helper = new Repeater(ctx);

		return helper.layoutChildren(drawable, true);
	}

	/**
	 * Returns the point along a dimension about which the shadow fit scales: the centre when dx is
	 * zero, which also avoids dividing by zero, or otherwise the centre moved by the difference of
	 * the two overflows relative to dx.
	 */
	public static float computeOffset(float dx, float bw, float dxmax, float dxmin)
	{
		boolean isZero = MathUtil.isZero(dx);
		float half = bw / 2.0f;
		if (isZero)
		{
			return half;
		}
		return half - (dxmax - dxmin) / dx * half;
	}

	// Stand-in: finishing the root shape after a partial layout is not done yet.
	public final void finishShape(Shape shape) {
	}
}
