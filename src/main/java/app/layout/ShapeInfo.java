package app.layout;

import app.util.BitmapUtils;

/**
 * A node kind backed by a Shape. Most queries forward to the shape, while the two value getters
 * decode packedValue, which is taken from the shape's transformed bounds.
 */
public final class ShapeInfo extends NodeKind {
  public Shape shapeNode;

  @Override
  public final String getTarget() {
    return shapeNode.getTarget();
  }

  @Override
  public final DocumentNode getNode() {
    return shapeNode;
  }

  @Override
  public final boolean isLocked() {
    return NodeKind.isLockedShape(shapeNode);
  }

  @Override
  public final String getText() {
    return shapeNode.getText2();
  }

  /**
   * Reinterprets the low 32 bits of packedValue as float bits.
   */
  @Override
  public final double getFloatValue() {
    ensureLoaded();
    return Float.intBitsToFloat(((int)packedValue));
  }

  /**
   * A shape with an empty property bag counts as hidden.
   */
  @Override
  public final boolean isHidden() {
    return shapeNode.getPropertyBag().isEmpty();
  }

  @Override
  public final boolean isFlipHorizontal() {
    return shapeNode.isFlipHorizontal();
  }

  @Override
  public final double getNumericValue() {
    ensureLoaded();
    return BitmapUtils.unpackDouble(packedValue);
  }

  @Override
  public final int getLayoutMode() {
    return shapeNode.getLayoutMode();
  }

  /** The shape's horizontal relative-from (property 912, as Shape reads it for a percent left). */
  @Override
  public final int getHorizontalMode() {
    return shapeNode.getAnimationType();
  }

  /** The shape's vertical relative-from (property 914, as Shape reads it for a percent top). */
  @Override
  public final int getVerticalMode() {
    return shapeNode.getAnimationDirection();
  }

  @Override
  public final boolean isSpecialType() {
    return shapeNode.isSpecialType();
  }

  @Override
  public final boolean isInline() {
    return shapeNode.isInline();
  }

  /** A shape that is not inline is anchored (it floats). */
  @Override
  public final boolean isAnchored() {
    return !shapeNode.isInline();
  }

  @Override
  public final boolean isPresent() {
    return false;
  }

  @Override
  public final boolean isNested() {
    return false;
  }

  /**
   * Takes the node as owner only when it has neither a previous nor a next link.
   */
  @Override
  public final void attachTo(LayoutNode5 node) {
    if((node.nextLink != null || node.prevLink != null) != true) {
      owner = node;
    }
  }

  @Override
  public final boolean isVisible() {
    return shapeNode.isVisible();
  }

  @Override
  public final boolean isTextBox() {
    return shapeNode.isTextBox();
  }

  @Override
  public final boolean isRepeating() {
    return false;
  }

  @Override
  public final boolean isMerged() {
    return shapeNode.isMerged();
  }

  /**
   * Both properties must be positive to pack a size here; otherwise the base value is used. If
   * either lookup yields null, unboxing throws NullPointerException.
   */
  @Override
  public final long getPixelWidth() {
    double width = (Double)shapeNode.propertyMap.getProperty(4160);
    double height = (Double)shapeNode.propertyMap.getProperty(4161);
    if(width > 0.0 && height > 0.0) {
      return BitmapUtils.packSize(((float)width), ((float)height));
    }
    return super.getPixelWidth();
  }

  /** The shape's own dirty flag. */
  @Override
  public final boolean isDirty() {
    return shapeNode.dirty;
  }

  // Stand-in: no file shows a shape's label here; none, as NumericCellValue gives.
  @Override
  public final String getLabel() {
    return "";
  }

  // Stand-in: the packed width, as NumericCellValue gives it; no file shows a shape's own value.
  @Override
  public final double getValue() {
    return BitmapUtils.firstValue(packedValue);
  }

  // Stand-in: no file shows a shape's kind code; 0, as NumericCellValue gives.
  @Override
  public final int getKindCode() {
    return 0;
  }

  // Stand-in: no file shows whether a shape is embedded; false, as NumericCellValue gives.
  @Override
  public final boolean isEmbedded() {
    return false;
  }

  public ShapeInfo(Shape shape) {
    shapeNode = shape;
    packedValue = shape.getTransformedBounds().pack();
  }
}
