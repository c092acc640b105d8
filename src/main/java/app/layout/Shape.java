/*
 * Models a drawing object in the document tree and keeps most of its settings in an integer-keyed
 * property map; getEffectiveProperty falls back to the defaults for the shape type when the map
 * lacks a key. Size, flips, names and the inner coordinate space go through a property bag, which
 * is the placed frame when setContainer has set one and otherwise a lazily built
 * DefaultPropertyBag. Geometry helpers build on these values: bounds with text insets, grid
 * snapping, mapping points out through enclosing parent shapes, sizing from page-relative
 * percentages, and fitting a new shape inside its container. The section, line-format and bag
 * caches are filled on first use and cleared when a node is cloned, so the copy builds its own.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.BitmapCodec;
import app.codec.BooleanHash;
import app.codec.FaxParams;
import app.codec.GeometryUtil;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.Rectangle;
import app.codec.StringUtil;
import app.util.BitmapUtils;
import java.util.Iterator;
import java.util.Objects;

/**
 * Base class for every shape node; subclasses decide isConnectorShape, and ContainerShape is the
 * subclass that can carry image data and a selection state.
 */
public abstract class Shape extends ParentNode<DocumentNode> implements ChannelPort, Sizable, IndexedSource, DataNode {
	/**
	 * Compared only with 0 and 1 here: 0 marks a DrawingML object that reads insets and line
	 * weight from its frame's section, and 1 turns on watermark detection and stack-level logging.
	 */
	public byte shapeKind;
	/**
	 * hasSize treats a positive anchorX or anchorY as proof that the shape has a size.
	 */
	public int anchorX;
	public int anchorY;
	public int shapeIndex;
	/**
	 * Main store for the shape's own values; getters read it through getEffectiveProperty, so a
	 * key missing here yields the type default.
	 */
	public ShapePropertyMap propertyMap;
	/**
	 * Second keyed store that holds the sink and source runs and the frame-style link
	 * getOwnerElement follows.
	 */
	public TextFormat extraProperties;
	/**
	 * Set only through setContainer, which also makes this frame the property bag.
	 */
	public Frame parentFrame;
	/**
	 * Filled by getSectionParent; stays null while the frame is not a TextFrame, so the lookup
	 * repeats on each call.
	 */
	public TextFrame sectionCache;
	public LineFormat lineFormatCache;
	public long localWidthField;
	public long localXField;
	public int localHeightField;
	public boolean dirty;
	public ShapePropertyBag propertyBagCache;
	public long cachedLocalSize;
	/**
	 * Cache for getCachedLocalSize when the coordinate space has no usable size; it is recomputed
	 * only while it equals 0L.
	 */
	public long cachedSizePacked;
	/** Read from an mc:Fallback (ContentParser.readAlternateContent). */
	public boolean fromFallback;
	/** A chart user shape's anchor as the chart reader (BaseCodec, userShapes) sets it: packed from and to positions, and the anchor type (0: to is used unscaled). */
	public long anchorFrom;
	public long anchorTo;
	public int anchorType;

	/**
	 * Without a document no text anchor is stored, so getTextRotation and getShapeId fall back to
	 * the type default.
	 */
	public Shape(BaseDocument document, byte shapeKind) {
		super(document);
		this.propertyMap = new ShapePropertyMap();
		this.extraProperties = new TextFormat();
		this.localWidthField = 0L;
		this.localXField = 0L;
		this.cachedSizePacked = GeometryUtil.packSize(0, 0);
		this.shapeKind = shapeKind;
		if (document != null) {
			this.setTextAnchor(document.getDefaultTextAnchor());
		}

	}

	/**
	 * The stored coordinate size wins only when both halves are positive. Otherwise a missing half
	 * comes from the path geometry bounds, truncated to int. For example, coordinate width 0,
	 * height 500 and bounds width 20.7 give 20 by 500. Empty bounds become a 1 by 1 box, so the
	 * result is never 0 by 0 from that path.
	 */
	public final long getCachedLocalSize() {
		if (this.getPropertyBag().getCoordWidth() > 0 && this.getPropertyBag().getCoordHeight() > 0) {
			return this.getLocalSizePacked();
		} else {
			if (this.cachedSizePacked == 0L) {
				Rectangle bounds = this.getGeometryBounds();
				if (bounds.isEmpty()) {
					bounds = new Rectangle(0.0F, 0.0F, 1.0F, 1.0F);
				}

				this.cachedSizePacked = GeometryUtil.packSize(this.getPropertyBag().getCoordWidth() > 0 ? this.getPropertyBag().getCoordWidth() : (int) bounds.width, this.getPropertyBag().getCoordHeight() > 0 ? this.getPropertyBag().getCoordHeight() : (int) bounds.height);
			}

			return this.cachedSizePacked;
		}
	}

	/**
	 * Gives the first child of the frame-style owner when that child is a shape; a missing owner
	 * or a non-shape child both give null.
	 */
	public final Shape getParentShape() {
		return this.getOwnerElement() != null ? (this.getOwnerElement().firstChild instanceof Shape ? (Shape) this.getOwnerElement().firstChild : null) : null;
	}

	@Deprecated
	public void removeProperty(int key) {
		AttributeMap properties = this.propertyMap;
		// ensureLoaded runs before indexOf so the search sees every stored key; an absent key is
		// ignored.
		properties.ensureLoaded();
		int index = properties.indexOf(key);
		if (index >= 0) {
			properties.removeAt(index);
		}

	}

	/**
	 * Climbs parents until a root-level shape is found. If the chain reaches a node that is not a
	 * Shape before that, the update step turns current into null and the method returns null.
	 */
	public final Shape getRootShape() {
		Object current;
		for (current = this; current != null && !((Shape) current).isRootLevel(); current = current instanceof Shape ? (Shape) current : null) {
			current = ((Shape) current).getParentNode();
		}

		return (Shape) current;
	}

	public final void resetOffsets() {
		// A shape with no size takes the point size of its embedded image. Both values are then
		// written back through the bag with adjust false, so even unchanged sizes pass through the
		// bag's setters.
		if (MathUtil.isZero(this.getWidth()) && MathUtil.isZero(this.getHeight())) {
			FaxParams imageInfo = this.getEmbeddedImageInfo();
			if (imageInfo != null) {
				this.setWidthValue(imageInfo.getWidthPoints(), false);
				this.setHeightValue(imageInfo.getHeightPoints(), false);
			}
		}

		this.setWidthValue(this.getWidth(), false);
		this.setHeightValue(this.getHeight(), false);
	}

	public void setLocked(boolean locked) {
		this.propertyMap.set(954, locked);
	}

	/**
	 * A node of type 18 answers for itself; any other shape scans the type-18 nodes ChildList
	 * yields and stops at the first selected one.
	 */
	public final boolean hasSelectedDescendant() {
		if (this.getNodeType() == 18) {
			return ((ContainerShape) this).isSelected();
		} else {
			Iterator iterator = (new ChildList(this, 18, true)).iterator();

			ContainerShape container;
			do {
				if (!iterator.hasNext()) {
					return false;
				}

				container = (ContainerShape) iterator.next();
			} while (!container.isSelected());

			return true;
		}
	}

	public void setText(String text) {
		Objects.requireNonNull(text, "value");
		// Blank text removes key 898 rather than storing an empty string, so getText2 then returns
		// the type default.
		if (StringUtil.hasText(text)) {
			this.propertyMap.set(898, text);
		} else {
			this.removeProperty(898);
		}

	}

	/**
	 * Excludes text boxes (type 75), placeholders (-2), OLE objects (201), type 100 and shapes
	 * flipped either way.
	 */
	public final boolean isRenderable() {
		return !this.isTextBox() && !this.isSpecialType() && !this.isFlipVertical() && !this.isFlipHorizontal() && this.getShapeType() != 100;
	}

	public void setHeight(double height) {
		// With a locked aspect, the width follows the same ratio. For example, a packed size of
		// 100 by 50 and a new height of 100 give a scale of 2 and a width of 200. Each value
		// passes through checkDimension first.
		height = app.doc.layout.LabelUtil.checkDimension(this, height, true, "height");
		if (this.hasFixedAspect()) {
			long size = this.getPackedSize();
			double scale = height / BitmapUtils.unpackHeight(size);
			// The low 32 bits of the packed size hold the width as float bits.
			double width = (double) Float.intBitsToFloat((int) size) * scale;
			width = app.doc.layout.LabelUtil.checkDimension(this, width, true, "width");
			this.setWidthValue(width, true);
		}

		this.setHeightValue(height, true);
		// A stored relative height under 1985 is zeroed so applyAnimationValues, which skips
		// factors of 0 or less, no longer overrides the explicit height.
		if (this.propertyMap.peek(1985) != null) {
			this.propertyMap.set(1985, 0);
		}

	}

	public final void setTextAnchor(int anchor) {
		this.propertyMap.set(4124, anchor);
	}

	public void setLeft(double left) {
		this.propertyMap.set(4129, left);
	}

	public void setAnimationType(int type) {
		this.propertyMap.set(912, type);
	}

	public void setAnimationDirection(int direction) {
		this.propertyMap.set(914, direction);
	}

	@Deprecated
	public Object getDefaultProperty(int key) {
		// The per-type template answers first, with its own default for keys it lacks; without a
		// template the map's global default is used.
		AttributeMap template = ShapeTemplateBuilder.forShapeType(this.getShapeType());
		if (template != null) {
			Object value = template.get(key);
			return value != null ? value : template.getDefault(key);
		} else {
			return ShapePropertyMap.defaultFor(key);
		}
	}

	/**
	 * The box comes from getRotatedBounds, so it starts at the origin. Each side is pushed out by
	 * its text inset in points. For example, a 100 by 50 box with 7.2 pt on every side gives
	 * (-7.2, -7.2, 114.4, 64.4).
	 */
	public final Rectangle getTextBounds() {
		float left = this.getTextInset(4143);
		float right = this.getTextInset(4145);
		float top = this.getTextInset(4144);
		float bottom = this.getTextInset(4146);
		Rectangle bounds = this.getRotatedBounds(this.getRotationAngle());
		return new Rectangle(bounds.left - left, bounds.top - top, bounds.width + left + right, bounds.height + top + bottom);
	}

	@Deprecated
	public Object getEffectiveProperty(int key) {
		Object value = this.propertyMap.get(key);
		return value != null ? value : this.getDefaultProperty(key);
	}

	public void setTop(double top) {
		this.propertyMap.set(4130, top);
	}

	public void setWidth(double width) {
		width = app.doc.layout.LabelUtil.checkDimension(this, width, true, "width");
		// Mirror of setHeight: a new width of 200 on a 100 by 50 packed size scales the height to
		// 100.
		if (this.hasFixedAspect()) {
			long size = this.getPackedSize();
			double scale = width / (double) Float.intBitsToFloat((int) size);
			double height = scale * BitmapUtils.unpackHeight(size);
			height = app.doc.layout.LabelUtil.checkDimension(this, height, true, "height");
			this.setHeightValue(height, true);
		}

		this.setWidthValue(width, true);
		// Zeroing the relative width under 1984 stops applyAnimationValues from resizing the shape
		// later.
		if (this.propertyMap.peek(1984) != null) {
			this.propertyMap.set(1984, 0);
		}

	}

	public final Rectangle getGeometryBounds() {
		// Key 325 holds the path as PathPoint values. A null or empty array gives Rectangle.EMPTY,
		// which getCachedLocalSize swaps for a unit box.
		PathPoint[] points = (PathPoint[]) this.propertyMap.get(325);
		long[] packed;
		if (points != null && points.length > 0) {
			packed = new long[points.length];

			for (int i = 0; i < points.length; ++i) {
				packed[i] = GeometryUtil.packPoint(points[i].x.value, points[i].y.value);
			}
		} else {
			packed = null;
		}

		return packed == null ? Rectangle.EMPTY : GeometryUtil.boundsOf(packed);
	}

	public void setLayoutMode(int mode) {
		this.propertyMap.set(4097, mode);
	}

	// FNV-style hash over the shape's identifying properties
	public final long getContentHash() {
		int prime = 16777619;
		int hash = 0x50c5d1f;
		hash = (hash ^ this.exportToFormat(70).hashCode()) * prime;
		hash = (hash ^ this.getName().hashCode()) * prime;
		hash = (hash ^ this.getText2().hashCode()) * prime;
		hash = (hash ^ this.getTarget().hashCode()) * prime;
		hash = (hash ^ this.getSubAddress().hashCode()) * prime;
		hash = (hash ^ this.getDescription().hashCode()) * prime;
		hash = (hash ^ this.getBlendMode()) * prime;
		hash = (hash ^ BooleanHash.hashDouble(this.getWidth())) * prime;
		hash = (hash ^ BooleanHash.hashDouble(this.getHeight())) * prime;
		hash = (hash ^ BooleanHash.hashBoolean(this.isVisible())) * prime;
		hash = (hash ^ BooleanHash.hashBoolean(this.isAutoFit())) * prime;
		hash = (hash ^ BooleanHash.hashBoolean(this.isLocked())) * prime;
		hash = (hash ^ BooleanHash.hashDouble(this.getLeft())) * prime;
		hash = (hash ^ BooleanHash.hashDouble(this.getTop())) * prime;
		hash = (hash ^ BooleanHash.hashDouble(this.getWidth() + this.getLeft())) * prime;
		hash = (hash ^ BooleanHash.hashDouble(this.getHeight() + this.getTop())) * prime;
		hash = (hash ^ BooleanHash.hashDouble(this.getSpacingTop())) * prime;
		hash = (hash ^ BooleanHash.hashDouble(this.getSpacingBottom())) * prime;
		hash = (hash ^ BooleanHash.hashDouble(this.getSpacingLeft())) * prime;
		hash = (hash ^ BooleanHash.hashDouble(this.getSpacingRight())) * prime;
		hash ^= this.getLayoutMode();
		return (long) hash;
	}

	public void setBlendMode(int mode) {
		this.propertyMap.set(4154, mode);
	}

	public final long getPackedSize() {
		// Falls back when either side is zero. The image size is used only when both are zero and
		// an image exists; otherwise both sides become 216. For example, width 0 and height 50
		// give 216 by 216. The nonzero height is replaced too.
		double width = this.getWidth();
		double height = this.getHeight();
		if (MathUtil.isZero(width) || MathUtil.isZero(height)) {
			FaxParams imageInfo = this.getEmbeddedImageInfo();
			if (imageInfo != null && MathUtil.isZero(width) && MathUtil.isZero(height)) {
				width = imageInfo.width;
				height = imageInfo.height;
			} else {
				width = 216.0D;
				height = 216.0D;
			}
		}

		return BitmapUtils.packSize((float) width, (float) height);
	}

	public final void setStackLevel(int level) {
		// Only shapes of kind 1 report the level to ShapeLogger before it is stored.
		if (this.shapeKind == 1) {
			ShapeLogger.record(level);
		}

		this.propertyMap.set(4155, level);
	}

	/**
	 * Sets the shape type under key 4155, where LabelUtil and ShapeLayoutBuilder store 75 (a picture frame) and
	 * setStackLevel the Escher record's type (-1 and -2 included, as getShapeType is compared with).
	 */
	public void setShapeType(int type) {
		this.propertyMap.set(4155, type);
	}

	public final FaxParams getEmbeddedImageInfo() {
		// Only container shapes that report an image are read; the preview bytes take precedence
		// over the full image when a preview exists.
		ContainerShape container = ContainerShape.class.isInstance(this) ? (ContainerShape) this : null;
		if (container != null && container.hasImage()) {
			ShapeImageData imageData = container.getImageData();
			byte[] bytes;
			if (container.hasPreview()) {
				bytes = imageData.getPreviewBytes();
			} else {
				bytes = imageData.getImageBytes();
			}

			if (bytes != null) {
				return BitmapCodec.readInfo(bytes);
			}
		}

		return null;
	}

	// Applies percentage-based position and size values relative to the page metrics
	public final void applyAnimationValues() {
		if (this.isRootLevel()) {
			// For shapeKind 0 the frame is dereferenced here, so such a shape must already have
			// one.
			if (this.shapeKind != 0 || this.parentFrame.isPositioned()) {
				ShapeContainer container = (ShapeContainer) this.getAncestorOfType(2);
				if (container != null) {
					DrawingProperties page = container.getPageSetup();
					double base;
					int relativeTo;
					Object leftPercent = this.propertyMap.peek(1986);
					if (leftPercent != null) {
						Integer leftValue = (Integer) leftPercent;
						if (leftValue != -10001) {
							double leftFactor = (double) leftValue / 1000.0D;
							relativeTo = this.getAnimationType();
							// Left base by relative-to code: 0 is the margin width, 1 the page
							// width, 4 and 7 the left margin, and 5 and 6 the right margin. Any
							// other code leaves the left untouched.
							if (relativeTo != 0) {
								if (relativeTo != 1) {
									if (relativeTo != 4) {
										if (relativeTo == 5 || relativeTo == 6) {
											base = page.getRightMargin();
											this.setLeft(base * leftFactor);
										} else if (relativeTo == 7) {
											base = page.getLeftMargin();
											this.setLeft(base * leftFactor);
										}
									} else {
										base = page.getLeftMargin();
										this.setLeft(base * leftFactor);
									}
								} else {
									base = page.getPageWidth();
									this.setLeft(base * leftFactor);
								}
							} else {
								base = page.getMarginWidth();
								this.setLeft(base * leftFactor);
							}

							// DrawingML shapes shift by their left inset, which is stored in EMUs
							// and divided by 12700 to get points.
							if (this.shapeKind == 0) {
								double leftInset = (double) (Integer) this.getEffectiveProperty(4143) / 12700.0D;
								if (!MathUtil.isZero(leftInset)) {
									this.setLeft(this.getLeft() + leftInset);
								}
							}
						}
					}

					// Shapes with an ancestor of type 5 keep their top unchanged.
					if (this.getAncestorOfType(5) == null) {
						Object topPercent = this.propertyMap.peek(1987);
						if (topPercent != null) {
							Integer topValue = (Integer) topPercent;
							if (topValue != -10001) {
								double topFactor = (double) topValue / 1000.0D;
								relativeTo = this.getAnimationDirection();
								// Top base by code: 0 is the margin height, 1 the page height, 4,
								// 6 and 7 the top margin, and 5 the bottom margin.
								if (relativeTo != 0) {
									if (relativeTo != 1) {
										if (relativeTo != 4) {
											if (relativeTo == 5) {
												base = page.getBottomMargin();
												this.setTop(base * topFactor);
											} else if (relativeTo == 6 || relativeTo == 7) {
												base = page.getTopMargin();
												this.setTop(base * topFactor);
											}
										} else {
											base = page.getTopMargin();
											this.setTop(base * topFactor);
										}
									} else {
										base = page.getPageHeight();
										this.setTop(base * topFactor);
									}
								} else {
									base = page.getMarginHeight();
									this.setTop(base * topFactor);
								}

								if (this.shapeKind == 0) {
									double topInset = (double) ((Integer) this.getEffectiveProperty(4144)).intValue() / 12700.0D;
									if (!MathUtil.isZero(topInset)) {
										this.setTop(this.getTop() + topInset);
									}
								}
							}
						}
					}

					// Connector shapes never take a relative width.
					if (!this.isConnectorShape()) {
						Object widthPercent = this.getPropertyValueRaw(1984);
						if (widthPercent != null) {
							double widthFactor = (double) (Integer) widthPercent / 1000.0D;
							if (!(widthFactor <= 0.0D)) {
								double width = this.getWidth();
								relativeTo = (Integer) this.getEffectiveProperty(1988);
								// Width base by code from key 1988: 0 is the margin width, 1 the
								// page width, 2 and 5 the left margin, and 3 and 4 the right
								// margin. An unknown code keeps the current, unscaled width.
								if (relativeTo != 0) {
									if (relativeTo != 1) {
										if (relativeTo != 2) {
											if (relativeTo == 3 || relativeTo == 4) {
												width = page.getRightMargin();
												width *= widthFactor;
											} else if (relativeTo == 5) {
												width = page.getLeftMargin();
												width *= widthFactor;
											}
										} else {
											width = page.getLeftMargin();
											width *= widthFactor;
										}
									} else {
										width = page.getPageWidth();
										width *= widthFactor;
									}
								} else {
									width = page.getMarginWidth();
									width *= widthFactor;
								}

								if (this.shapeKind == 0) {
									double leftInset = (double) (Integer) this.getEffectiveProperty(4143) / 12700.0D;
									double rightInset = (double) (Integer) this.getEffectiveProperty(4145) / 12700.0D;
									if (!MathUtil.isZero(leftInset) || !MathUtil.isZero(rightInset)) {
										// Insets shrink the width but never below 0.75 pt. For
										// example, 612 by 0.5 gives 306, and two 91440 EMU insets
										// (7.2 pt each) leave 291.6.
										width = Math.max(0.75D, width - leftInset - rightInset);
									}
								}

								width = Math.abs(width);
								// At roughly 90 or 270 degrees the visible width is the stored
								// height, so the value goes to the other side.
								if (this.isRotatedQuarter()) {
									this.getPropertyBag().setHeight(width, false);
								} else {
									this.getPropertyBag().setWidth(width, false);
								}
							}
						}
					}

					Object heightPercent = this.getPropertyValueRaw(1985);
					if (heightPercent != null) {
						double heightFactor = (double) (Integer) heightPercent / 1000.0D;
						if (!(heightFactor <= 0.0D)) {
							double height = this.getHeight();
							relativeTo = (Integer) this.getEffectiveProperty(1989);
							// Height base by code from key 1989: 0 is the margin height, 1 the
							// page height, 2, 4 and 5 the top margin, and 3 the bottom margin. An
							// unknown code keeps the current height.
							if (relativeTo != 0) {
								if (relativeTo != 1) {
									if (relativeTo != 2) {
										if (relativeTo == 3) {
											height = page.getBottomMargin();
											height *= heightFactor;
										} else if (relativeTo == 4 || relativeTo == 5) {
											height = page.getTopMargin();
											height *= heightFactor;
										}
									} else {
										height = page.getTopMargin();
										height *= heightFactor;
									}
								} else {
									height = page.getPageHeight();
									height *= heightFactor;
								}
							} else {
								height = page.getMarginHeight();
								height *= heightFactor;
							}

							if (this.shapeKind == 0) {
								double topInset = (double) (Integer) this.getEffectiveProperty(4144) / 12700.0D;
								double bottomInset = (double) (Integer) this.getEffectiveProperty(4146) / 12700.0D;
								if (!MathUtil.isZero(topInset) || !MathUtil.isZero(bottomInset)) {
									height = Math.max(0.75D, height - topInset - bottomInset);
								}
							}

							height = Math.abs(height);
							// The same quarter-turn swap as for width applies, sending the height
							// to the bag's width.
							if (this.isRotatedQuarter()) {
								this.getPropertyBag().setWidth(height, false);
							} else {
								this.getPropertyBag().setHeight(height, false);
							}
						}
					}

				}
			}
		}
	}

	@Override
	@Deprecated
	public void removeExtraProperty(int key) {
		AttributeMap properties = this.extraProperties;
		properties.ensureLoaded();
		int index = properties.indexOf(key);
		if (index >= 0) {
			properties.removeAt(index);
		}

	}

	/**
	 * The frame gets a back link to this shape and becomes the property bag. Passing null clears
	 * the bag, so getPropertyBag builds a default one on its next call.
	 */
	public final void setContainer(Frame frame) {
		if (frame != null) {
			frame.owner = this;
		}

		this.parentFrame = frame;
		this.propertyBagCache = frame;
	}

	public final Rectangle getRotatedBounds(double angle) {
		// Both sides are snapped before use. The quarter-turn swap happens only when the
		// document's compatibility version is above 12 and the angle counts as sideways.
		float height = this.snapToGrid((float) this.getHeight());
		float width = this.snapToGrid((float) this.getWidth());
		Rectangle bounds = new Rectangle(0.0F, 0.0F, width, height);
		return this.getRootDocument().settings.compatibility.compatVersion > 12 && RotationUtil.isSideways((float) angle) ? GeometryUtil.transformRect(GeometryUtil.rotate(bounds, 90.0F), null) : bounds;
	}

	public final void setHeightOnly(double height) {
		this.getPropertyBag().setHeight(height, false);
	}

	public final Rectangle getInsetBounds(Rectangle bounds) {
		// Grows the given box outward by the raw insets. Unlike getTextInset, there is no rounding
		// of small values and no special case for cells.
		float left = bounds.left - (float) ((double) (Integer) this.getEffectiveProperty(4143) / 12700.0D);
		float right = bounds.right() + (float) ((double) (Integer) this.getEffectiveProperty(4145) / 12700.0D);
		float top = bounds.top - (float) ((double) (Integer) this.getEffectiveProperty(4144) / 12700.0D);
		float bottom = bounds.bottom() + (float) ((double) (Integer) this.getEffectiveProperty(4146) / 12700.0D);
		return Rectangle.fromCorners(left, top, right, bottom);
	}

	@Override
	public DocumentNode cloneNodeWith(boolean deep, MergeListener context) {
		// The property maps are deep-cloned so edits to the copy never reach the original. The
		// caches are cleared so the copy rebuilds them for itself. A copied frame is attached
		// through setContainer, so it also becomes the copy's bag.
		Shape copy = (Shape) super.cloneNodeWith(deep, context);
		copy.propertyMap = this.propertyMap.deepClone();
		copy.extraProperties = this.extraProperties.deepClone();
		copy.lineFormatCache = null;
		copy.sectionCache = null;
		copy.propertyBagCache = null;
		if (this.parentFrame != null) {
			copy.setContainer(this.parentFrame.copy(deep, context));
			copy.parentFrame.owner = copy;
		}

		return copy;
	}

	public final void setWidthOnly(double width) {
		this.getPropertyBag().setWidth(width, false);
	}

	/**
	 * shapeKind 0 takes its weight from the section's line styles, or 0 without a section. Other
	 * shapes read stored key 459, the line width.
	 */
	public final int getOutlineWeight() {
		if (this.shapeKind == 0) {
			return this.getSectionParent() != null ? ShapeConstants.resolveLineWeight(this.getSectionParent().getStyleSheet().getLineStyles(), this.getSectionParent().lineStyleIndex) : 0;
		} else {
			return (Integer) this.propertyMap.fetch(459);
		}
	}

	public final void setLocalPosition(long position) {
		// The low 32 bits are x and the high 32 bits are y.
		this.setLocalX((int) position);
		this.setLocalY((int) (position >> 32));
	}

	public final Rectangle transformBoundsToLocal(Rectangle bounds) {
		// Maps the top-left and bottom-right corners separately, then rebuilds width and height
		// from their difference.
		long topLeft = this.transformLocalPoint(bounds.positionBits());
		long bottomRight = this.transformLocalPoint(GeometryUtil.packPoint(bounds.right(), bounds.bottom()));
		return new Rectangle(Float.intBitsToFloat((int) topLeft), GeometryUtil.unpackY(topLeft), Float.intBitsToFloat((int) bottomRight) - Float.intBitsToFloat((int) topLeft), GeometryUtil.unpackY(bottomRight) - GeometryUtil.unpackY(topLeft));
	}

	// Maps a point through the coordinate spaces of all enclosing group shapes
	public final long transformLocalPoint(long point) {
		for (DocumentNode node = this.getParentNode(); node instanceof Shape; node = node.getParentNode()) {
			Shape parent = (Shape) node;
			Objects.requireNonNull(parent);
			float x = Float.intBitsToFloat((int) point) - (int) parent.getOffsetPacked();
			float y = GeometryUtil.unpackY(point) - (int) (parent.getOffsetPacked() >> 32);
			if (!MathUtil.areEqual((int) parent.getLocalSizePacked(), 0.0D)) {
				x = (float) (parent.getWidth() / (int) parent.getLocalSizePacked() * x);
			}

			if (!MathUtil.areEqual((int) (parent.getLocalSizePacked() >>> 32), 0.0D)) {
				y = (float) (parent.getHeight() / (int) (parent.getLocalSizePacked() >>> 32) * y);
			}

			point = GeometryUtil.packPoint(x + (float) parent.getLeft(), y + (float) parent.getTop());
		}

		return point;
	}

	public ElementContext getParentSlide() {
		ParentNode parent = this.getParentNode();
		return ElementContext.class.isInstance(parent) ? (ElementContext) parent : null;
	}

	/** The paragraphs (node type 8) of the shape's text, as ContainerShape finds its first and last. */
	public ChildList<ElementContext> paragraphs() {
		return new ChildList<>(this, 8, false);
	}

	public final float snapToGrid(float value) {
		// Root-level shapes with a frame are snapped in EMUs and converted back to points. Other
		// shapes floor the raw value to a multiple of 635, so 1000 becomes 635.
		boolean convertToEmu = this.isRootLevel() && this.parentFrame != null;
		double snapped = Math.floor((convertToEmu ? GeometryUtil.toEmu(value) : value) / 635.0D) * 635.0D;
		return (float) (convertToEmu ? snapped / 12700.0D : snapped);
	}

	/**
	 * Sets a size from the requested values and fits it into a limit. The limit is 1584 by 1584
	 * unless the shape must be held to its container. A size that fits is stored as given. An
	 * empty size becomes 432 by 252 and is then scaled to fill the limit. An oversize one is
	 * scaled down with its aspect ratio kept.
	 */
	public final void autoSizeToSlide(double width, double height) {
		Dimension2 size = app.doc.layout.LabelUtil.resolveSize(this, width, height);
		double maxHeight = 1584.0D;
		boolean limitToContainer = true;
		// The container limit applies only when a requested side is not positive, the shape has a
		// parent, and neither resolved side reaches 1584.
		if (!(width > 0.0D) || !(height > 0.0D)) {
			Dimension2 requested = app.doc.layout.LabelUtil.resolveSize(this, width, height);
			if (this.getParentNode() != null) {
				if (!(requested.width >= 1584.0D) && !(requested.height >= 1584.0D)) {
					CellNode cell = (CellNode) this.getAncestorOfType(7);
					if (cell != null) {
						LengthOrPercent preferredWidth;
						// Inside a cell, the limit applies only when the table is not auto-fit,
						// the preferred width is in points, and the request is wider than that
						// width.
						if (cell.getParentTable().getTableFormat().isAutoFit() || !(preferredWidth = cell.getCellSize().getPreferredWidth()).isPoints() || !(requested.width > preferredWidth.getValue())) {
							limitToContainer = false;
						}
					} else {
						Dimension2 bounds = app.layout.engine.LabelUtil.computeAvailableSize(this, (ElementContext) this.getAncestorOfType(8));
						// Outside a cell, the limit applies only when the request exceeds a
						// non-empty available area.
						if (!(requested.width > bounds.width) && !(requested.height > bounds.height) || bounds.isEmpty()) {
							limitToContainer = false;
						}
					}
				}
			} else {
				limitToContainer = false;
			}
		} else {
			limitToContainer = false;
		}

		Dimension2 limit;
		if (limitToContainer) {
			ElementContext context = (ElementContext) this.getAncestorOfType(8);
			limit = new Dimension2();
			Shape groupShape = (ContainerShape) context.getAncestorOfType(18);
			CellNode cell = (CellNode) context.getAncestorOfType(7);
			// A type-18 ancestor of the paragraph gives its full size. A cell gives its preferred
			// point width less its paddings (or its width) and a height of 1584. Otherwise the
			// available area is used, and if that is empty, the empty limit means no scaling.
			if (groupShape != null) {
				limit.width = groupShape.getWidth();
				maxHeight = groupShape.getHeight();
				limit.height = maxHeight;
			} else if (cell == null) {
				Dimension2 bounds = app.layout.engine.LabelUtil.computeAvailableSize(this, context);
				if (!bounds.isEmpty()) {
					limit = bounds;
				}
			} else {
				CellProperties cellSize = cell.getCellSize();
				limit.width = cellSize.getPreferredWidth().isPoints() ? cellSize.getPreferredWidth().getValue() - cellSize.getLeftPadding() - cellSize.getRightPadding() : cell.getCellSize().getWidth();
				limit.height = maxHeight;
			}
		} else {
			limit = new Dimension2(1584.0D, 1584.0D);
		}

		if (!limit.isEmpty()) {
			if (size.isEmpty()) {
				size = new Dimension2(432.0D, 252.0D);
			} else if (size.width <= limit.width && size.height <= limit.height) {
				this.setWidthValue(size.width, false);
				this.setHeightValue(size.height, false);
				return;
			}

			// Scale down proportionally to fit the limit
			Dimension2 scaled = new Dimension2();
			// Scaling uses the larger ratio. For example, 2000 by 1000 in 1584 by 1584 gives
			// ratios 1.26 and 0.63, so the width becomes 1584 and the height 0.5 × 1584 = 792. The
			// 432 by 252 default grows the same way to 1584 by 924.
			double widthRatio = size.width / limit.width;
			double heightRatio = size.height / limit.height;
			if (widthRatio > heightRatio) {
				scaled.height = heightRatio / widthRatio * limit.height;
				scaled.width = limit.width;
			} else {
				scaled.width = widthRatio / heightRatio * limit.width;
				scaled.height = limit.height;
			}

			size = scaled;
		}

		this.setWidthValue(size.width, false);
		this.setHeightValue(size.height, false);
	}

	public final Rectangle getTransformedBounds() {
		return this.transformBoundsToLocal(this.getBoundingRect());
	}

	public final ParentNode getOwnerElement() {
		// The owner is the target of the frame-style link in the extra properties; no link or no
		// target gives null.
		ElementLink link = this.extraProperties.getFrameStyle();
		if (link != null && link.target != null) {
			ParentNode owner = (ParentNode) link.target;
			return owner;
		} else {
			return null;
		}
	}

	public final void setLocalSizeRaw(long size) {
		ShapePropertyBag bag = this.getPropertyBag();
		// The low half sets the coordinate width and the high half the coordinate height, with no
		// range check.
		bag.setCoordWidth((int) size);
		bag.setCoordHeight((int) (size >>> 32));
	}

	public final void setRotation(int rotation) {
		this.propertyMap.set(138, rotation);
	}

	public void setName(String name) {
		Objects.requireNonNull(name, "value");
		this.getPropertyBag().setName(name);
	}

	public void setTarget(String target) {
		Objects.requireNonNull(target, "value");
		this.propertyMap.set(4120, target);
	}

	public final float getTextInset(int key) {
		// Insets are stored in EMUs; dividing by 12700 gives points. Inline shapes return the
		// value unchanged.
		float inset = (float) ((double) (Integer) this.getEffectiveProperty(key) / 12700.0D);
		if (this.isInline()) {
			return inset;
		} else {
			boolean inCell;
			boolean layoutModeOne;
			// For the bottom inset only: in documents with a compatibility version above 0 and
			// below 15, a shape whose parent paragraph sits in a type-7 node gets no bottom inset
			// unless its layout mode is 1.
			if (key == 4146) {
				inCell = this.getParentSlide() != null && this.getParentSlide().getParentNode() != null && this.getParentSlide().getParentNode().getNodeType() == 7;
				layoutModeOne = this.getLayoutMode() == 1;
				boolean olderVersion = this.getRootDocument().settings.compatibility.compatVersion != 0 && this.getRootDocument().settings.compatibility.compatVersion < 15;
				if (olderVersion && !layoutModeOne && inCell) {
					inset = 0.0F;
				}
			}

			// Values below 0.05 pt, negatives included, become 0. For example, 0.04 gives 0.
			return (double) inset < 0.05D ? 0.0F : inset;
		}
	}

	public final boolean isWatermarkShape() {
		// Only kind-1 shapes qualify. The name must contain one of two markers, each paired with a
		// flip or text-box check, and the nearest type-4 enclosing node must be an ordered list
		// item.
		if (this.shapeKind != 1) {
			return false;
		} else {
			boolean namedWatermark = this.getName().contains("PowerPlusWaterMarkObject") && this.isFlipHorizontal() || this.getName().contains("WordPictureWatermark") && this.isTextBox();
			if (!namedWatermark) {
				return false;
			} else {
				DocumentNode enclosing = this.findEnclosingByType(4);
				ListItemNode listItem = ListItemNode.class.isInstance(enclosing) ? (ListItemNode) enclosing : null;
				return listItem != null && listItem.isOrdered();
			}
		}
	}

	/** The frame the shape is placed in. */
	public final Frame getFrame() {
		return this.parentFrame;
	}

	public final TextFrame getSectionParent() {
		if (this.sectionCache != null) {
			return this.sectionCache;
		} else {
			// A frame that is not a TextFrame leaves the cache null, so getOutlineWeight returns 0
			// for kind-0 shapes.
			this.sectionCache = TextFrame.class.isInstance(this.parentFrame) ? (TextFrame) this.parentFrame : null;
			return this.sectionCache;
		}
	}

	/**
	 * For title "A" and description "B" this gives "Title: A - Description: B". A title alone
	 * gives "Title: A". A blank title returns the description as passed, null included.
	 */
	public static String formatTitleDescription(String title, String description) {
		if (StringUtil.hasText(title)) {
			String formattedTitle = MessageFormatter.format("Title: {0}", title);
			if (StringUtil.hasText(description)) {
				description = MessageFormatter.format("{0} - Description: {1}", formattedTitle, description);
			} else {
				description = formattedTitle;
			}
		}

		return description;
	}

	public int getGridSpan() {
		return (Integer) this.getEffectiveProperty(913);
	}

	@Override
	@Deprecated
	public ScaledValue getSinkValue() {
		return this.extraProperties.getSinkValue();
	}

	public double getWidth() {
		return (Double) this.getEffectiveProperty(4131);
	}

	public final ShapePropertyBag getPropertyBag() {
		// Created on first use unless setContainer already supplied the frame; cloning clears it.
		if (this.propertyBagCache == null) {
			this.propertyBagCache = new DefaultPropertyBag(this);
		}

		return this.propertyBagCache;
	}

	public int getTabStop() {
		return (Integer) this.getEffectiveProperty(4098);
	}

	@Override
	@Deprecated
	public void setSink(NumberedRun run) {
		this.extraProperties.set(12, run);
	}

	public int getLayoutMode() {
		return (Integer) this.getEffectiveProperty(4097);
	}

	/** The wrap type (property 4097) a layout box reads from its node; LayoutNode5 falls back to 0. */
	@Override
	public int getIndex2() {
		return this.getLayoutMode();
	}

	public final boolean hasSize() {
		// Zero or negative anchors count as sized only when the first non-blank child has position
		// kind 3.
		if (this.anchorX <= 0 && this.anchorY <= 0) {
			DocumentNode child = this.getFirstNonBlankChild();
			return child != null && child.getPositionKind() == 3;
		} else {
			return true;
		}
	}

	@Override
	@Deprecated
	public BaseDocument getDocument() {
		return this.getRootDocument();
	}

	/** The document's background shape (BaseDocument.backgroundShape) is this one. */
	public boolean isBackground() {
		return this == this.getRootDocument().backgroundShape;
	}

	public int getBlendMode() {
		return (Integer) this.getEffectiveProperty(4154);
	}

	public final boolean isGroupType() {
		int shapeType = this.getShapeType();
		// Accepts 120, 177 and the range 32 to 40 inclusive.
		return shapeType == 120 || shapeType == 177 || shapeType >= 32 && shapeType <= 40;
	}

	@Override
	@Deprecated
	public void setExtraProperties(TextFormat properties) {
		this.extraProperties = properties;
	}

	public boolean isUnknownType() {
		return this.getShapeType() == -1;
	}

	public final boolean isConnectorType() {
		int shapeType = this.getShapeType();
		// True for 41 to 52, 61 to 63, 77 to 83, 106 and 178 to 181; every other type, listed or
		// not, falls to false.
		switch (shapeType) {
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 61:
			case 62:
			case 63:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
			case 106:
			case 178:
			case 179:
			case 180:
			case 181:
				return true;
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 84:
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
			case 97:
			case 98:
			case 99:
			case 100:
			case 101:
			case 102:
			case 103:
			case 104:
			case 105:
			default:
				return false;
		}
	}

	@Override
	@Deprecated
	public NumberedRun getSink() {
		return this.extraProperties.getSink();
	}

	public boolean isFlipVertical() {
		return this.getPropertyBag().isFlipVertical();
	}

	public final long[] getVertices() {
		return VertexConverter.toPoints((PathPoint[]) this.getEffectiveProperty(899), null);
	}

	public boolean isTextBox() {
		return this.getShapeType() == 75;
	}

	public final boolean isInlineRenderable() {
		return this.isInline() && this.isRenderable();
	}

	public boolean isInline() {
		return this.getLayoutMode() == 0;
	}

	/**
	 * The wrap polygon is the automatic one, not edited: key 953 is off (the VML writer gives it as
	 * mso-wrap-edited).
	 */
	public boolean isAutoWrap() {
		return !(Boolean) this.getEffectiveProperty(953);
	}

	/** A shape not in line with the text (wrap type 0, isInline) floats. */
	public boolean isFloating() {
		return !this.isInline();
	}

	public final boolean isDecorative() {
		return (Boolean) this.getEffectiveProperty(1855);
	}

	public boolean isSelectable() {
		return (Boolean) this.getEffectiveProperty(1983);
	}

	public final int getRotation() {
		return (Integer) this.getEffectiveProperty(138);
	}

	public boolean isRootLevel() {
		// A shape counts as top level unless its parent node has type 17 or 18.
		return this.getParentNode() == null || this.getParentNode().getNodeType() != 17 && this.getParentNode().getNodeType() != 18;
	}

	public final boolean isPlaceholderText() {
		return this.isInline() && StringUtil.hasText(this.getText2()) && (this.isTextBox() || this.isPlaceholderShape());
	}

	public boolean isFlipHorizontal() {
		return this.getPropertyBag().isFlipHorizontal();
	}

	public final boolean hasTextContent() {
		return StringUtil.hasText(this.getText2());
	}

	public void setFlipHorizontal(boolean flip) {
		this.getPropertyBag().setFlipHorizontal(flip);
	}

	public void setDepth(int depth) {
		this.getPropertyBag().setDepth(depth);
	}

	public final double getAccumulatedAngle() {
		DocumentNode node = this;
		double angle = 0.0D;

		// Adds the own rotation first, then that of each parent while the parent has node type 17;
		// such parents are cast to Shape.
		do {
			angle += ((Shape) node).getRotationAngle();
			node = node.getParentNode();
		} while (node != null && node.getNodeType() == 17);

		return angle;
	}

	public final boolean isOleObject() {
		return this.getShapeType() == 201;
	}

	public final boolean isPlaceholderShape() {
		return this.getShapeType() == -2;
	}

	public final long getLocalSizePacked() {
		return GeometryUtil.packSize(this.getPropertyBag().getCoordWidth(), this.getPropertyBag().getCoordHeight());
	}

	public final long getOffsetPacked() {
		// The origin's y is passed first; transformLocalPoint reads the low half as the x offset
		// and the high half as the y offset.
		return GeometryUtil.packOffset(this.getPropertyBag().getCoordOriginY(), this.getPropertyBag().getCoordOriginX());
	}

	public boolean isKnownType() {
		return this.getShapeType() != -1;
	}

	public final boolean hasNoInsets() {
		// Compares the stored EMU values, so an inset below 0.05 pt that getTextInset rounds to 0
		// still counts here.
		return (Integer) this.getEffectiveProperty(4143) == 0 && (Integer) this.getEffectiveProperty(4145) == 0 && (Integer) this.getEffectiveProperty(4144) == 0 && (Integer) this.getEffectiveProperty(4146) == 0;
	}

	@Override
	@Deprecated
	public Object resolveAttribute(int key) {
		return LayoutUtil.resolveAttribute(this, key);
	}

	@Deprecated
	public void setPropertyValue(int key, Object value) {
		this.propertyMap.set(key, value);
	}

	@Override
	@Deprecated
	public void setExtraProperty(int key, Object value) {
		this.extraProperties.set(key, value);
	}

	public final Rectangle getBoundingRect() {
		// Built from left, top, width and height, unlike getRotatedBounds, which starts at the
		// origin.
		return new Rectangle((float) this.getLeft(), (float) this.getTop(), (float) this.getWidth(), (float) this.getHeight());
	}

	/** The shape's box (getBoundingRect). */
	public final Rectangle getBounds() {
		return this.getBoundingRect();
	}

	/** Whether the shape is turned (a rotation angle other than 0). */
	public final boolean isRotated() {
		return this.getRotationAngle() != 0.0D;
	}

	public boolean isAutoFit() {
		return (Boolean) this.getEffectiveProperty(950);
	}

	public String getDescription() {
		String description = this.getPropertyBag().getDescription();
		return StringUtil.hasText(description) ? description : "";
	}

	public boolean isVisible() {
		return (Boolean) this.getEffectiveProperty(4099);
	}

	/** A DrawingML object (shape kind 0), not a VML shape. */
	public final boolean isDrawingMl() {
		return this.shapeKind == 0;
	}

	public boolean hasFixedAspect() {
		return this.getPropertyBag().isAspectLocked();
	}

	public void setFixedAspect(boolean fixed) {
		this.getPropertyBag().setAspectLocked(fixed);
	}

	@Override
	@Deprecated
	public TextFormat resolveFormat(int key) {
		return LayoutUtil.resolveFormat(this, key);
	}

	public boolean isLocked() {
		return (Boolean) this.getEffectiveProperty(954);
	}

	public final void setLocalY(int y) {
		this.getPropertyBag().setCoordOriginY(y);
	}

	/** The value under the key, falling back to the defaults as getEffectiveProperty does (getPropertyValueRaw gives the shape's own value only). */
	public Object getPropertyValue(int key) {
		return this.getEffectiveProperty(key);
	}

	@Deprecated
	public Object getPropertyValueRaw(int key) {
		return this.propertyMap.get(key);
	}

	public final void setLocalX(int x) {
		this.getPropertyBag().setCoordOriginX(x);
	}

	public final void applySpacingIfPresent() {
		// Applies only when the shape is flipped vertically. The stored value is divided by 20, so
		// 1440 becomes a height of 72. The key is removed afterwards so the change happens once.
		if (this.isFlipVertical() && this.propertyMap.contains(917)) {
			this.setHeightValue((double) (Integer) this.getPropertyValueRaw(917) / 20.0D, false);
			this.removeProperty(917);
		}

	}

	public double getSpacingBottom() {
		// The spacing getters convert stored EMUs to points by dividing by 12700.
		return (double) (Integer) this.getEffectiveProperty(903) / 12700.0D;
	}

	public final void setLocalHeight(int height) {
		this.getPropertyBag().setCoordHeight(height);
	}

	public int getFillMode() {
		return (Integer) this.getEffectiveProperty(771);
	}

	public double getSpacingLeft() {
		return (double) (Integer) this.getEffectiveProperty(900) / 12700.0D;
	}

	public final void setLocalWidth(int width) {
		this.getPropertyBag().setCoordWidth(width);
	}

	public final boolean isGrouped() {
		return (Boolean) this.getEffectiveProperty(945);
	}

	public double getSpacingRight() {
		return (double) (Integer) this.getEffectiveProperty(902) / 12700.0D;
	}

	public final void setGrouped(boolean grouped) {
		this.setPropertyValue(945, grouped);
	}

	public final int getLocalX() {
		return this.getPropertyBag().getCoordOriginX();
	}

	public double getSpacingTop() {
		return (double) (Integer) this.getEffectiveProperty(901) / 12700.0D;
	}

	public final int getLocalY() {
		return this.getPropertyBag().getCoordOriginY();
	}

	public int getSlideIndex() {
		return this.getPropertyBag().getSlideIndex();
	}

	public final void setHeightValue(double height, boolean adjust) {
		this.getPropertyBag().setHeight(height, adjust);
	}

	public final int getLocalHeight() {
		return this.getPropertyBag().getCoordHeight();
	}

	public LineFormat getLineFormat() {
		// Created on first use with this shape and its root document; cloning clears it.
		if (this.lineFormatCache == null) {
			this.lineFormatCache = new LineFormat(this, this.getRootDocument());
		}

		return this.lineFormatCache;
	}

	public final void setWidthValue(double width, boolean adjust) {
		this.getPropertyBag().setWidth(width, adjust);
	}

	public final int getLocalWidth() {
		return this.getPropertyBag().getCoordWidth();
	}

	@Override
	@Deprecated
	public Object getExtraProperty(int key) {
		return this.extraProperties.get(key);
	}

	public String getText2() {
		return (String) this.getEffectiveProperty(898);
	}

	public abstract boolean isConnectorShape();

	@Override
	@Deprecated
	public int getBlendModeId() {
		return this.getBlendMode();
	}

	public double getHeight() {
		return (Double) this.getEffectiveProperty(4132);
	}

	public int getSequenceIndex() {
		return (Integer) this.getEffectiveProperty(911);
	}

	public final boolean isSpecialType() {
		return this.isPlaceholderShape() || this.isOleObject();
	}

	@Override
	@Deprecated
	public TextFormat getExtraProperties() {
		return this.extraProperties;
	}

	public final int getTextRotation() {
		return (Integer) this.getEffectiveProperty(4124);
	}

	/** The shape's id: key 4124, read by getTextRotation (EscherConverter and ShapeConverter take it as the id). */
	public final int getShapeId() {
		return getTextRotation();
	}

	/**
	 * The id of the shape this one links to (key 138, the text box link ShapeConverter reads and writes through
	 * getRotation/setRotation); 0 when there is none. FragmentWalker renumbers it with the shape ids.
	 */
	public final int getAnchorId() {
		return getRotation();
	}

	public final void setAnchorId(int id) {
		setRotation(id);
	}

	public final void setLocalSizeChecked(long size) {
		// Rejects a negative coordinate width (low half) or height (high half) before storing.
		if ((int) size < 0 || (int) (size >>> 32) < 0) {
			throw new IllegalArgumentException("Local coordinate space size cannot be less than zero.\r\nParameter name: value");
		} else {
			this.setLocalSizeRaw(size);
		}
	}

	public final byte[] getPictureData() {
		return (byte[]) this.getPropertyValueRaw(1792);
	}

	@Override
	@Deprecated
	public ElementContext getParentContext() {
		return this.getParentSlide();
	}

	public double getLeft() {
		return (Double) this.getEffectiveProperty(4129);
	}

	public final boolean isFillEnabled() {
		return this.getFillMode() != 3;
	}

	public int getAnimationType() {
		return (Integer) this.getEffectiveProperty(912);
	}

	@Override
	@Deprecated
	public void setSource(NumberedRun run) {
		this.extraProperties.set(14, run);
	}

	public int getAnimationDirection() {
		return (Integer) this.getEffectiveProperty(914);
	}

	public double getRotationAngle() {
		return this.getPropertyBag().getRotation();
	}

	@Override
	@Deprecated
	public NumberedRun getSource() {
		return this.extraProperties.getSource();
	}

	public String getSubAddress() {
		return (String) this.getEffectiveProperty(909);
	}

	public final boolean isRotatedQuarter() {
		// The angle is normalized first. 90 is true; 44.9 and 135 are false, since only [45, 135)
		// and [225, 315) count.
		double angle = MathUtil.normalizeAngle(this.getRotationAngle());
		return angle >= 45.0D && angle < 135.0D || angle >= 225.0D && angle < 315.0D;
	}

	@Override
	@Deprecated
	public void clearExtraProperties() {
		this.extraProperties.clear();
	}

	public SelectionHandles createSelectionHandles() {
		return new SelectionHandles(this);
	}

	public int getShapeType() {
		return this.getPropertyBag().getShapeType();
	}

	public final boolean isRasterizable() {
		// Excludes type 75, 100 and 0, placeholders (-2) and OLE objects (201).
		return this.getShapeType() != 75 && this.getShapeType() != 100 && this.getShapeType() != 0 && !this.isSpecialType();
	}

	public final long getSizePackedFloat() {
		// Unlike getPackedSize there is no fallback: a zero side stays zero.
		return BitmapUtils.packSize((float) this.getWidth(), (float) this.getHeight());
	}

	public String getTitle() {
		String title = this.getPropertyBag().getTitle();
		return StringUtil.hasText(title) ? title : "";
	}

	public final int getLocalHeightPx() {
		// The high half of getCachedLocalSize is the height and the low half the width.
		return (int) (this.getCachedLocalSize() >>> 32);
	}

	@Override
	@Deprecated
	public ScaledValue getSourceValue() {
		return this.extraProperties.getSourceValue();
	}

	public double getTop() {
		return (Double) this.getEffectiveProperty(4130);
	}

	public final int getLocalWidthPx() {
		return (int) this.getCachedLocalSize();
	}

	public String getName() {
		// A blank or missing name reads as an empty string, as do the title and description
		// getters, so callers such as getContentHash get a non-null value.
		String name = this.getPropertyBag().getName();
		return StringUtil.hasText(name) ? name : "";
	}

	public String getTarget() {
		return (String) this.getEffectiveProperty(4120);
	}

	/** The shape's default size. */
	// Stand-in: the shape keeps no default size.
	public FaxParams getDefaultSize() {
		return null;
	}

	/** The scale the shape's spacing is divided by. */
	// Stand-in: the shape keeps no scale; the identity scale.
	public double getScaleFactor() {
		return 1.0d;
	}

	/** Whether the shape's size is limited. */
	// Stand-in: the shape holds no size limit flag.
	public boolean isSizeLimited() {
		return false;
	}

	/** Whether the shape keeps an oversize position. */
	// Stand-in: the shape holds no oversize flag.
	public boolean keepsOversize() {
		return false;
	}

	/** The extent of the shape's chart. */
	// Stand-in: the shape keeps no chart extent.
	public Rectangle getChartExtent() {
		return null;
	}

	/** The shape's anchor point under the given property key. */
	// Stand-in: the shape keeps no anchor points.
	public Object getAnchorPoint(int key) {
		return null;
	}

	/** The shape's text box. */
	// Stand-in: the shape keeps no text box.
	public Object getTextBox() {
		return null;
	}

	/** Whether the shape is a line. */
	// Stand-in: the shape holds no line flag.
	public boolean isLineShape() {
		return false;
	}

	/** Whether the shape has a border line. */
	// Stand-in: the shape holds no border flag.
	public boolean hasBorderLine() {
		return false;
	}

	/** Whether the shape is flipped either way. */
	public boolean isFlipped() {
		// True when either flip flag in the property bag is set.
		return this.isFlipHorizontal() || this.isFlipVertical();
	}

	/** Whether the shape needs its default flag written. */
	// Stand-in: the shape holds no such flag.
	public boolean needsDefaultFlag() {
		return false;
	}

	/** Whether the shape is a table. */
	// Stand-in: the shape holds no table flag.
	public boolean isTable() {
		return false;
	}

	/** Whether the shape is a legacy shape. */
	// Stand-in: the shape holds no legacy flag.
	public boolean isLegacy() {
		return false;
	}

	/** Whether the shape is a chart. */
	// Stand-in: the shape holds no chart flag.
	public boolean isChartShape() {
		return false;
	}

	/** The shape's group transform (its child extents). */
	// Stand-in: the shape keeps no group transform.
	public GroupShape getGroupTransform() {
		return null;
	}

	/** The shape's annotation. */
	// Stand-in: the shape keeps no annotation.
	public Object getAnnotation() {
		return null;
	}

	/** The shape's image data: a container shape's, as getEmbeddedImageInfo reads it. */
	public ShapeImageData getImageData() {
		// Only a ContainerShape has image data; any other shape gives null.
		ContainerShape container = ContainerShape.class.isInstance(this) ? (ContainerShape) this : null;
		return container != null ? container.getImageData() : null;
	}

	/** Whether the shape has content. */
	// Stand-in: the shape holds no content flag.
	public boolean hasContent() {
		return false;
	}

	/** Whether the shape is a leaf (has no child shapes). */
	// Stand-in: the shape holds no leaf flag.
	public boolean isLeaf() {
		return false;
	}

	/** Whether the shape's text runs vertically. */
	// Stand-in: the shape holds no text direction.
	public boolean isVerticalText() {
		return false;
	}

	/** Whether the shape is merged. */
	// Stand-in: the shape holds no merge flag.
	public boolean isMerged() {
		return false;
	}

	// Stand-in: no file shows where the shape's text label is kept (ShapeRenderer reads it).
	public ShapeLabel getLabel() { return null; }
	// Stand-in: no file says when a shape read from a chart's user shapes is empty (BaseCodec:682 drops it when empty and without content); none is.
	public boolean isEmptyShape() { return false; }
}
