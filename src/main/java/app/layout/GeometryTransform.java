package app.layout;

import app.codec.BitArrays;
import app.codec.BooleanHash;
import app.codec.MathUtil;

/**
 * Geometry settings: lengths, flags, scale, offset, visibility and paint.
 */
public class GeometryTransform extends DictEntry implements Cloneable {
   public RotationSpec startLength = new RotationSpec(0.0D);
   public int flags = 7;
   public RotationSpec endLength = new RotationSpec(0.0D);
   public RotationSpec trailLength = new RotationSpec(0.0D);
   public double scaleX = 1.0D;
   public double scaleY = 1.0D;
   public double xOffset;
   public double yOffset;
   public boolean visible = true;
   public Point paint;

   @Override
   public int hashCode() {
      Point paint = this.paint;
      // Every field compared in equals is mixed in here. Both must change together, and a null
      // paint contributes 6.
      return (paint != null ? 6 ^ paint.hashCode() : 6) ^ BooleanHash.hashDouble(this.xOffset) ^ BooleanHash.hashDouble(this.startLength.value) ^ BooleanHash.hashDouble(this.yOffset) ^ this.flags ^ BooleanHash.hashDouble(this.endLength.value) ^ BooleanHash.hashDouble(this.trailLength.value) ^ BooleanHash.hashDouble(this.scaleX) ^ BooleanHash.hashDouble(this.scaleY) ^ BooleanHash.hashBoolean(this.visible);
   }

   /**
    * Flags, visibility and paint do not affect this check.
    */
   public final boolean isDefault() {
      return MathUtil.allDefault(this.xOffset, this.startLength.toDouble(), this.yOffset, this.endLength.toDouble(), this.trailLength.toDouble(), this.scaleX, this.scaleY);
   }

   @Override
   public boolean equals(Object other) {
      if (!super.equals(other)) {
         return false;
      } else {
         GeometryTransform that = (GeometryTransform) other;
         // Doubles are compared with MathUtil.areEqual, and the object fields are compared
         // null-safely.
         return that.visible == this.visible && that.flags == this.flags && MathUtil.areEqual(that.xOffset, this.xOffset) && MathUtil.areEqual(that.yOffset, this.yOffset) && MathUtil.areEqual(that.scaleX, this.scaleX) && MathUtil.areEqual(that.scaleY, this.scaleY) && BitArrays.equalsNullSafe(that.paint, this.paint) && BitArrays.equalsNullSafe(that.startLength, this.startLength) && BitArrays.equalsNullSafe(that.endLength, this.endLength) && BitArrays.equalsNullSafe(that.trailLength, this.trailLength);
      }
   }

   @Override
   public final int getKind() {
      return 6;
   }

   @Override
   public final DictEntry copy() {
      Object cloned;
      try {
         cloned = this.clone();
      } catch (CloneNotSupportedException e) {
         // The class implements Cloneable, so this is wrapped as an unchecked exception rather
         // than declared.
         throw new IllegalStateException(e);
      }
      GeometryTransform copy = (GeometryTransform) cloned;
      Point paint = this.paint;
      // Paint is copied so the clone does not share it. The RotationSpec fields are not copied
      // again here.
      if (paint != null) {
         copy.paint = paint.copy();
      }

      return copy;
   }

    // Stand-in: the glow size is not read into this class yet.
    public double size;

    // Stand-in: the spread is not read into this class yet.
    public double spread;

    // Stand-in: the horizontal shift is not read into this class yet.
    public double shiftX;

    // Stand-in: the vertical shift is not read into this class yet.
    public double shiftY;

    // Stand-in: the outline choice is not read into this class yet.
    public boolean useOutline;
}
