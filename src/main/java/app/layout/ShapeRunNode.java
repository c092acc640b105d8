/*
 * Lays out a text run that belongs to a shape and decides its bounds, its position and whether it
 * is drawn. The static layoutOf wraps a LayoutNode5 and calls buildLayout with the part's
 * settings. It then returns the ShapeLayoutInfo that buildLayout left on layoutInfo. buildLayout
 * picks a builder from the source node's type and shape kind, and initTextAnchor then rewrites the
 * result's transform so the text sits at the origin of the layout bounds. getBounds, getPosition
 * and shouldRender read the span's geometry, and isOverflowed and hasInsets decide whether
 * getBounds reports anything but empty bounds.
 */
package app.layout;

import app.codec.DocumentSource;
import app.codec.GeometryUtil;
import app.codec.Matrix2;
import app.codec.Rectangle;
import java.util.Map;

public class ShapeRunNode extends LaidOutTextNode {
	/**
	 * Only the shape branches of buildLayout set layoutInfo, so for node type 33 this returns
	 * whatever layoutInfo already holds, which is null on a fresh node; any other node type
	 * throws.
	 */
	public static ShapeLayoutInfo layoutOf(LayoutNode5 part) {
		final ShapeRunNode n = new ShapeRunNode(part);
		final ShapeStyle2 state = part.getSettings();
		n.buildLayout(state);
		return n.layoutInfo;
	}

	/**
	 * getKind fills this from the current shape on first use and reuses it afterwards;
	 * isPlaceholder computes its NodeKind again rather than reading it.
	 */
	public NodeKind kindCache;
	/**
	 * Set by buildLayout's shape branches; initTextAnchor needs its bounds, and getBounds falls
	 * back to the span extent when it is null.
	 */
	public ShapeLayoutInfo layoutInfo;
	// Stand-in: the shape's content (FrameContext tests it for blank); nothing sets it.
	public Object content;
	// Stand-in: the context the shape is drawn in (TextLineRenderer reads its settings); nothing sets it, so a fresh one.
	public ShapeNodeContext context = new ShapeNodeContext();

	public ShapeRunNode(Part part) {
		super(part, null);
	}

	/**
	 * Must run after layoutInfo is set, because both the rotation centre and the final shift come
	 * from layoutInfo.bounds; a null layout is left alone.
	 */
	public final void initTextAnchor(final DocumentSource layout, final boolean isInline) {
		if (layout == null) {
			return;
		}
		// Keeping only m11 to m22 and zeroing the offset terms means a layout anchored twice does
		// not pile up translations.
		if (layout.transform == null) {
			layout.transform = new Matrix2();
		} else {
			// remove translate part.
			layout.transform = new Matrix2(layout.transform.m11, layout.transform.m12, layout.transform.m21,
					layout.transform.m22, 0, 0);
		}
		// apply rotation
		boolean rotated = false;
		if (isInline) {
			final float angle = MathUtil.getRotation(((LayoutNode5) this.source).getSourceNode());
			if (angle != 0.0f) {
				rotated = true;
				// The centre comes back packed in a long whose low 32 bits hold the x coordinate
				// as float bits; GeometryUtil.unpackY reads the other coordinate.
				final long p = GeometryUtil.getCenter(layoutInfo.bounds);
				layout.transform.translate(-Float.intBitsToFloat((int) p), -GeometryUtil.unpackY(p), 1);
				layout.transform.rotate(-angle, 1);
				layout.transform.translate(GeometryUtil.unpackY(p), Float.intBitsToFloat((int) p), 1);
			}
		}
		// move to the origin of the layout bounds
		final float x = -(rotated ? layoutInfo.bounds.top : layoutInfo.bounds.left);
		final float y = -(rotated ? layoutInfo.bounds.left : layoutInfo.bounds.top);
		layout.transform.translate(x, y, 1);
	}

	/**
	 * Node type 33 takes a ready layout from the layout box's data, and types 17 and 18 build a
	 * new ShapeLayoutInfo and layout and then anchor it; any other type throws
	 * IllegalStateException. Shape kind 1 uses ShapeLayoutBuilder with the parent's scale, other
	 * kinds DmlShapeBuilder with a direction. An editable source gives either builder a
	 * LayoutEngine that carries the given style, and a non-editable one gives it null.
	 */
	public final DocumentSource buildLayout(final ShapeStyle2 sourceStyle) {
		DocumentSource layout;

		DocumentNode sourcePart = ((LayoutNode5) this.source).getSourceNode();
		switch (sourcePart.getNodeType()) {
			case 33: {
				layout = ((NumericCellValue) ((LayoutNode5) this.source).layoutBox).data.quinary.getLayout();
				break;
			}
			case 17:
			case 18: {
				final byte boxType = ((Shape) ((LayoutNode5) this.source).getSourceNode()).shapeKind;
				if (boxType == 1) {
					final LayoutEngine savedState = ((LayoutNode5) this.source).isEditable() ? new LayoutEngine((LayoutNode5) this.source) : null;
					if (savedState != null) {
						savedState.savedState = sourceStyle;
					}
					// The parent's scale is in thousandths, e.g. 1500 gives 1.5. A non-positive factor
					// leaves the default scale on layoutInfo.
					final float zoomFactor = this.source.getParent().getScale() / 1000f;
					final Shape shape = (Shape) ((LayoutNode5) this.source).getSourceNode();
					BaseDocument ctx = shape.getDocument();
					layoutInfo = new ShapeLayoutInfo(shape);
					layoutInfo.startOffset = 0;
					if (zoomFactor > 0) {
						layoutInfo.scale = zoomFactor;
					}

					final Map<Shape, RunStyle> shapeMap = ((EditRange) ((LayoutNode5) this.source).getSourceNode().getDocument()).getFontMap();
					ShapeLayoutBuilder lb = new ShapeLayoutBuilder(savedState, ctx.warningCallback, shapeMap);
					// Overflow is forced when the style asks for it or when the shape has no items
					// in its type-22 ChildList.
					layout = lb.resolveShape(this.layoutInfo, sourceStyle.overflow || new ChildList<>(shape, 22, true).getCount() <= 0);
					initTextAnchor(layout, this.layoutInfo.shape.isInline());
				} else {
					final LayoutEngine savedState = ((LayoutNode5) this.source).isEditable() ? new LayoutEngine((LayoutNode5) this.source) : null;
					if (savedState != null) {
						savedState.savedState = sourceStyle;
					}
					int v = 0;
					// Only directions 1 and 2 reach the builder; any other value is passed as 0.
					if (sourceStyle.direction == 1) {
						v = 1;
					} else if (sourceStyle.direction == 2) {
						v = 2;
					}
					final EditRange doc = ((EditRange) ((LayoutNode5) this.source).getSourceNode().getDocument());
					// This writes the style's flags onto the document's layout options, and that
					// change stays on the document after this call.
					doc.layoutOptions.layoutFlags = sourceStyle.layoutFlags;
					final Map<Shape, RunStyle> shapeMap = doc.getFontMap();
					final DmlShapeBuilder builder = new DmlShapeBuilder(doc.warningCallback, v, 0, savedState, shapeMap);
					this.layoutInfo = new ShapeLayoutInfo((Shape) ((LayoutNode5) this.source).getSourceNode());
					final boolean isOverflow = sourceStyle.overflow || new ChildList<>(layoutInfo.shape, 22, true).getCount() <= 0;
					layout = builder.buildShape(this.layoutInfo, isOverflow);
					this.initTextAnchor(layout, ((Shape) ((LayoutNode5) this.source).getSourceNode()).isInline());
				}
				break;
			}
			default: {
				throw new IllegalStateException("Unexpected node type.");
			}
		}
		return layout;
	}

	/**
	 * A run overflows only when all of these hold: its kind is limited, special, marked, block or
	 * adjustable; its paragraph is at format level 0; its container is a ContainerNode or a
	 * StackedFrame; the parent frame is not present and has no frames; and the run either begins
	 * above zero or starts below the parent's bottom. For example, start 500 with block height 800
	 * gives pos -300, which counts as overflowing.
	 */
	public final boolean isOverflowed() {
		final int pos = getSpan().getStart() - getSpan().getBlockHeight();
		final int topBound0 = getSpan().getStart();
		boolean isFlowable = getKind().isLimited() || getKind().isSpecial() || getKind().isMarked() || getKind().isBlock() || getKind().isAdjustable();
		if (isFlowable && getSpan().getParagraph().getFormat().level == 0) {
			final Object p = getSpan().getContainer();
			isFlowable = p instanceof ContainerNode || p instanceof StackedFrame;
		} else {
			isFlowable = false;
		}
		final Frameable parent = (Frameable) getSpan().getParent();
		boolean hadFrameSet = parent.isPresent() || LayoutUtil.getFrameCount((Frameable) getSpan().getParent()) > 0;
		return isFlowable && !hadFrameSet &&
				(pos < 0 || topBound0 > ((Frameable) getSpan().getParent()).bottom);
	}

	/**
	 * Both conditions are needed: the parent must have a positive inset and the span must allow
	 * insets.
	 */
	public final boolean hasInsets() {
		return ((Frameable) getSpan().getParent()).inset > 0 && getSpan().isInsetAllowed();
	}

	/**
	 * Documents with compatVersion 11 or lower also count adjustable kinds and every limited kind,
	 * hidden ones included.
	 */
	public final boolean isInlineText() {
		return getKind().isMarked() || getKind().isSpecial() ||
				(getKind().isLimited() && !getKind().isHidden()) ||
				(((LayoutNode5) this.source).getSourceNode().getDocument().settings.compatibility.compatVersion <= 11 && (
						getKind().isAdjustable() ||
								getKind().isLimited()
				));
	}

	/**
	 * A positioned paragraph takes the packed point from the span's metrics and adds the block
	 * height, held in thousandths, to its y; a block height of 2500 adds 2.5.
	 */
	@Override
	public final long getPosition() {
		if (getSpan().getParagraph().getFormat().isPositioned()) {
			final long q = GeometryUtil.decodePacked(Metrics.forSpan(getSpan()).getPacked());
			return GeometryUtil.pack(Float.intBitsToFloat((int) q), GeometryUtil.unpackY(q) + getSpan().getBlockHeight() / 1000f);
		} else {
			return super.getPosition();
		}
	}

	/**
	 * Returns Rectangle.EMPTY unless the run overflows or has insets. The x value and the third
	 * argument come from layoutInfo bounds when their height is positive; otherwise x is 0 and the
	 * span extent in thousandths is used, and insets replace both through LabelUtil. With start
	 * 200 and block height 700, topBound0 is -500, so the second argument is 0.5, and when
	 * overflowing against a parent bottom of 3000 the last is 3.5.
	 */
	@Override
	public final Rectangle getBounds() {
		if (!hasLayoutChange()) {
			return Rectangle.EMPTY;
		}
		float x = 0.0f;
		float height;
		if (layoutInfo != null) {
			final Rectangle bounds = layoutInfo.bounds;
			height = bounds.height;
			if (height > 0) {
				x = bounds.left;
			} else {
				height = getSpan().getExtent() / 1000f;
			}
		} else {
			height = getSpan().getExtent() / 1000f;
		}
		if (hasInsets()) {
			final Point2F insets = LabelUtil.computeGlyphTransform(getSpan(), x, height);
			x = insets.posX;
			height = insets.posY;
		}
		final int topBound0 = getSpan().getStart() - getSpan().getBlockHeight();
		final int fullHeight = getSpan().getHeight();
		final int h = isOverflowed() ? ((Frameable) getSpan().getParent()).bottom - topBound0 : fullHeight;
		final int diff = topBound0 >= 0 ? 0 : -topBound0;
		return new Rectangle(x, diff / 1000f, height,
				h / 1000f);
	}

	/**
	 * The checks run in order and the first match decides: parent refusal, a non-placeholder and a
	 * locked inline-text kind all refuse. NumericCellValue kinds, special or limited kinds, and
	 * compatVersion above 12 all render. After that, shape type 202, node type 17 with
	 * compatVersion below 12, and shape types 1 to 135 refuse, and everything else renders.
	 */
	@Override
	public final boolean shouldRender() {
		if (!super.shouldRender()) {
			return false;
		}
		if (!isPlaceholder()) {
			return false;
		}
		if (getState().isLocked() && isInlineText()) {
			return false;
		}
		if (getKind() instanceof NumericCellValue ||
				getKind().isSpecial() || getKind().isLimited()) {
			return true;
		}
		final int state = ((LayoutNode5) this.source).getSourceNode().getDocument().settings.compatibility.compatVersion;
		if (state > 12) {
			return true;
		}
		final DocumentNode source = ((LayoutNode5) this.source).getSourceNode();
		final Shape sourcePart = source instanceof Shape ? (Shape) source : null;
		if (sourcePart.getShapeType() == 202) {
			return false;
		}
		if (((LayoutNode5) this.source).getSourceNode().getNodeType() == 17 && state < 12) {
			return false;
		}
		if (sourcePart.getShapeType() > 0 && sourcePart.getShapeType() < 136) {
			return false;
		}
		return true;
	}

	public final DocumentNode getCurrentShape() {
		return ((LayoutNode5) this.source).getSourceNode();
	}

	public final boolean isPlaceholder() {
		return NodeKind.of(((LayoutNode5) this.source).getSourceNode()).isPresent();
	}

	/**
	 * getBounds returns empty bounds whenever this is false.
	 */
	public final boolean hasLayoutChange() {
		return isOverflowed() || hasInsets();
	}

	@Override
	public final void accept(LayoutVisitor visitor) {
		visitor.visitShape(this);
	}

	public final NodeKind getKind() {
		if (kindCache == null) {
			kindCache = NodeKind.of(getCurrentShape());
		}
		return kindCache;
	}

	/**
	 * A source whose NodeKind is not present is never ready, whatever the parent class reports.
	 */
	@Override
	public final boolean isReady() {
		return isPlaceholder() && super.isReady();
	}

	// Stand-in: whether the shape draws a centre line is not held here.
	public boolean hasCenterLine() {
		return false;
	}

	// Stand-in: the shape's content for these render options is not built here.
	public DocumentSource createContent(RenderOptions options) {
		return null;
	}
	// Stand-in: the shape's state (shouldRender skips a locked inline-text shape); none is kept here, so a fresh one.
	public ShapeNodeState getState() {
		return new ShapeNodeState();
	}
}
