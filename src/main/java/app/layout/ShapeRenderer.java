/*
 * Renders a shape into a drawing source and computes its bounds. renderShape rejects unsupported
 * frames, pushes ancestor transforms through measureExtent, renders, and hands the result to
 * layoutShape. layoutShape scales the output, picks the final bounds from label and rotation
 * rules, and shifts nested shapes to the origin. measureExtent zeroes a root-level shape's
 * position for rendering, and layoutShape restores it from the value measureExtent returned, so
 * the two must run as a pair.
 */
package app.layout;

import app.codec.DocumentSource;
import app.codec.GeometryUtil;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.codec.Rectangle;
import app.codec.ScaleVisitor;
import app.codec.ShapeBuilder;
import app.util.Helpers;

public final class ShapeRenderer {

	public static RenderedShape renderShape(Shape shape, ContextOptions context) {
		if (shape == null) {
			return null;
		} else {
			ContextAccessor accessor = new ContextAccessor(shape.getDocument(), context);
			try {
				Frame wrapper = shape.parentFrame;

				boolean notSupported = false;
				// A shape without a parent frame is treated as SmartArt and skipped with a
				// warning.
				if (wrapper == null) {
					accessor.getWarningSink().warning(0, 2, "DrawingML SmartArt is not supported.");
					notSupported = true;
				} else if (wrapper.getKind() == 11) {
					accessor.getWarningSink().warning(0, 2, "DrawingML ContentPart rendering is not supported.");
					notSupported = true;
				}

				if (notSupported) {
					return null;
				} else {
					// Frame kind 5 stretches the output to the shape size; kinds 9 and 10 skip the
					// uniform-scale step in layoutShape; kinds 6, 7 and 13 take their extent from
					// the parent when nested.
					boolean shouldFit = shape.parentFrame.getKind() == 5;
					boolean badAnchor = shape.parentFrame.getKind() == 10 || shape.parentFrame.getKind() == 9;
					boolean svgCacheable = shape.parentFrame.getKind() == 7 || shape.parentFrame.getKind() == 6 || shape.parentFrame.getKind() == 13;

					// A zero width or height would give a zero scale factor in the fit step, so
					// such shapes render nothing.
					if (shouldFit
							&& (MathUtil.isZero(shape.getWidth())
							|| (MathUtil.isZero(shape.getHeight())))) {
						return null;
					} else {
						RenderParams collector = new RenderParams(accessor);
						long saved = measureExtent(shape, collector, svgCacheable);
						DocumentSource source = (DocumentSource) DrawingWriter2.createRenderer(shape).render(collector);
						return layoutShape(shape, source, shouldFit, badAnchor, saved);
					}
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

	}

	/**
	 * Seeds the render parameters' size with the frame size, taken from the parent for a nested
	 * vector shape. It then pushes each ancestor shape's extent on their transform stack, innermost
	 * first. Top-level ancestors are pushed with their position zeroed and restored immediately after. Returns the root's original
	 * position.
	 */
	public static long measureExtent(Shape root, RenderParams collector, boolean isVector) {
		long extent = (isVector && !root.isRootLevel() ? ((Shape) root.getParentNode()).getFrame() : root.getFrame()).getSize();
		collector.size = extent;

		Class<Shape> shapeClass = Shape.class;
		ParentNode node = root.getParentNode();
		if (!shapeClass.isInstance(node)) {
			node = null;
		}

		while (true) {
			Shape parent = (Shape) node;
			if (parent == null) {
				break;
			}
			long position = parent.parentFrame.getBounds().getPosition();
			if (parent.isRootLevel()) {
				parent.parentFrame.getBounds().setPosition(0L);
			}

			collector.updater.push(parent.parentFrame.getBounds());
			if (parent.isRootLevel()) {
				parent.parentFrame.getBounds().setPosition(position);
			}

			node = parent.getParentNode();
			if (!shapeClass.isInstance(node)) {
				node = null;
			}
		}

		// Read after the ancestor loop and returned so that layoutShape can put it back; without
		// that, a root-level shape would keep position 0.
		long saved = root.parentFrame.getBounds().getPosition();
		if (root.isRootLevel()) {
			root.parentFrame.getBounds().setPosition(0L);
		}

		return saved;
	}

	public static RenderedShape layoutShape(Shape root, DocumentSource source, boolean shouldFit, boolean badAnchor, long savedAnchor) {
		// Fitted shapes are measured with ShapeBuilder and all others with DefaultShapeBuilder.
		Rectangle shapeRect = (shouldFit ? new ShapeBuilder() : new DefaultShapeBuilder()).measure(source);
		RenderedShape result = new RenderedShape(source, shapeRect);
		if (shouldFit) {
			long size = root.getSizePackedFloat();
			Rectangle current = result.bounds;
			// Sizes are packed longs: the low 32 bits hold the width as float bits, and
			// Helpers.unpackHeight reads the height. Separate x and y factors stretch the output
			// to exactly the shape size.
			double dx = GeometryUtil.toEmu(
					Float.intBitsToFloat((int) size))
					/ current.width;
			double dy = GeometryUtil.toEmu(
					Helpers.unpackHeight(size)) / current.height;
			Matrix2 scale = new Matrix2((float) dx, 0f, 0f, (float) dy, 0f, 0f);
			result.source.transform.multiply(scale, 1);
			Rectangle ext = result.bounds;
			long l = GeometryUtil.pack(ext.left, ext.top);
			long r = GeometryUtil.pack(ext.right(), ext.bottom());
			long[] points = new long[]{l, r};
			// Transforming both corners gives the new top-left and the new size.
			scale.transformPoints(points, 2);
			float w = Float.intBitsToFloat((int) points[1])
					- Float.intBitsToFloat((int) points[0]);
			float h = GeometryUtil.unpackY(points[1])
					- GeometryUtil.unpackY(points[0]);
			result.bounds = new Rectangle(points[0], Helpers.packSize(w, h));
		} else if (!badAnchor
				&& root.isRootLevel()
				&& root.getLabel() == null) {
			ChartArea ext = root.parentFrame.getBounds();
			// The anchor extent is divided by 12700 before it is compared with the shape size.
			float w = (float) (ext.width / 12700.0D);
			float h = (float) (ext.height / 12700.0D);
			long size = root.getSizePackedFloat();
			long anchor = Helpers.packSize(w, h);
			double dx = 1.0D;
			// An empty or invalid anchor or size leaves the scale at 1.
			if (!Helpers.isEmptySize(anchor)) {
				if (!MathUtil.isInvalid(Float.intBitsToFloat((int) anchor))
						&& !MathUtil.isInvalid(Helpers.unpackHeight(anchor))
						&& !Helpers.isEmptySize(size)) {
					if (!MathUtil.isInvalid(Float.intBitsToFloat((int) size))
							&& !MathUtil.isInvalid(Helpers.unpackHeight(size))) {
						dx = Float.intBitsToFloat((int) size) / Float.intBitsToFloat((int) anchor);
						double dy = Helpers.unpackHeight(size) / Helpers.unpackHeight(anchor);
						// Keeps the smaller ratio so the scaled anchor fits both ways. Anchor
						// 200x100 with size 100x100 gives dx 0.5 and dy 1.0, and 100 * 0.5 < 100
						// keeps 0.5. Anchor 100x200 gives dx 1.0 and dy 0.5, and 200 * 1.0 is not
						// below 100, so dx becomes 0.5.
						if (!(Helpers.unpackHeight(anchor) * dx < Helpers.unpackHeight(size))) {
							dx = dy;
						}
					}
				}
			}

			new ScaleVisitor().setScale(result.source, (float) dx, false);
			result.bounds = ScaleVisitor
					.scaleRect(result.bounds, (float) dx);
		}

		new ScaleVisitor().applyScaleRatio(result.source, 12700, 1);
		// The factor 7.874016e-05 is 1/12700, matching the 12700 ratio applied to the source on
		// the line above.
		Rectangle bounds = ScaleVisitor.scaleRect(result.bounds, 7.874016e-05F);
		result.bounds = bounds;
		boolean isContentPart = root.parentFrame.getKind() == 10;
		boolean hasLabel = root.getLabel() != null;
		label196:
		{
			// Kind 10 frames skip the label check. Otherwise emptyUnit is true when the shape (or,
			// for a non-leaf, any child that ChildList collects) has a label with a layout and a
			// fill or outline.
			if (!isContentPart) {
				boolean emptyUnit;
				if (!root.hasContent()) {
					emptyUnit = false;
				} else if (root.isLeaf()) {
					emptyUnit = isLabelShown(root);
				} else {
					ChildList list = new ChildList(root, 18, true);
					ElementIterator iter = new ElementIterator(list);
					emptyUnit = false;

					while (iter.hasNext()) {
						emptyUnit |= isLabelShown((ContainerShape) iter.next());
					}
				}

				if (emptyUnit) {
					if (hasLabel && !root.isVerticalText() && !root.getLabel().layout.bounds.isEmpty()) {
						bounds = root.getInsetBounds(root.getLabel().layout.bounds);
					}
					// Leaves the block with the label-based bounds and skips the fit, collapse and
					// rotation rules below.
					break label196;
				}
			}

			Frame part = root.parentFrame;
			if (part.getKind() == 7) {
				NodeWrapper vector = (NodeWrapper) part;
			}

			if (shouldFit) {
				bounds = root.getInsetBounds(bounds);
			} else {
				boolean noParagraphs = hasLabel && (root.getLabel().getParagraphs() == null
						|| root.getLabel().getParagraphs().getCount() <= 0);
				boolean noContent = hasLabel && root.getLabel().getContent() == null
						&& root.getLabel().getReference() == null;
				boolean noMargins = !(root.getLabel() != null
						&& (root.getLabel().getMargins().getLeft().size != 0
						|| root.getLabel().getMargins().getRight().size != 0));

				// An empty vertical-text label with no left or right margin, on a shape under 0.05
				// high, collapses the bounds to zero height.
				if (hasLabel && noParagraphs && noContent && noMargins && root.getLabel().owner.isVerticalText()) {
					if (root.getHeight() < 0.05D) {
						bounds = new Rectangle(bounds.left, bounds.top, bounds.width, 0.0F);
					}
				} else if (!hasLabel && !root.isRotated()
						|| MathUtil.nearlyEqual(MathUtil.normalizeAngle(root.parentFrame.getBounds().rotation.getDegrees()), 0.0D)) {
					// Reached when there is no label and no rotation, or when the rotation
					// normalizes to about 0 degrees; nested shapes keep the scaled bounds.
					if (root.isRootLevel()) {
						bounds = root.getBounds();
					}
				} else {
					// Otherwise the bounds are fitted against the frame size placed at the origin.
					bounds = SizeLabel.fitToBounds(bounds,
							new Rectangle(GeometryUtil.pack(0.0F, 0.0F), root.getFrame().getSize()), root);
				}
			}
		}

		result.bounds = bounds;
		if (!root.isRootLevel()) {
			Matrix2 transform = new Matrix2();
			// Nested shapes are shifted so their bounds start at 0,0; the shift is appended to any
			// existing source transform so that both apply.
			transform.translate(-result.bounds.left, -result.bounds.top);
			DocumentSource part = result.source;
			if (part.transform == null) {
				part.transform = transform;
			} else {
				part.transform.append(transform);
			}

			result.bounds = transform.transformRect(result.bounds);
		}

		if (root.isRootLevel()) {
			// Restores the position that measureExtent zeroed.
			root.parentFrame.getBounds().setPosition(savedAnchor);
		}

		return result;
	}

	/**
	 * True only when the label exists, has a layout, and has a fill or an outline.
	 */
	public static boolean isLabelShown(Shape shape) {
		return shape.getLabel() != null && shape.getLabel().layout != null
				? shape.getLabel().hasFill() || shape.getLabel().hasOutline() : false;
	}

}
