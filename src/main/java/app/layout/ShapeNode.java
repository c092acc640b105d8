/*
 * Holds a shape's geometry data: a fill spec whose four formulas give its bounds, a style those
 * formulas are evaluated against, and lists of styled blocks, path segments and children.
 * getBounds evaluates the formulas, and copy returns a copy whose lists, style and fill are
 * separate from the original's.
 */
package app.layout;

import app.codec.Rectangle;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ShapeNode implements Cloneable {
   public ArrayList<ShapeChild> children;
   public String text;
   public NumberFormatSpec fill;
   public ArrayList<StyledBlock> shapes;
   public ShapeStyle style;
   public ArrayList<PathSegment> paths;
   // Stand-in: the marker style StorageRoot.buildRenderInfo hands on as ShapeRenderContext.marking, which no file reads; nothing sets it.
   public Marker3 markerStyle;
   // Stand-in: the geometry's parts (PictureRenderer appends each as an ElementShape, skipping kind 4 for the path); no file fills it, so it is empty.
   public ArrayList<ShapeElement> elements = new ArrayList<>();

   public final Rectangle getBounds() {
      NumberFormatSpec spec = this.fill;
      if (spec == null) {
         return Rectangle.EMPTY;
      }

      ShapeStyle shapeStyle = this.style;
      // The comparison ignores case, so 'UpArrow' also takes the arrow branch, and a null text
      // counts as empty.
      boolean upArrow = "uparrow".equals(this.getTextOrEmpty().toLowerCase());
      Objects.requireNonNull(spec);
      Rectangle bounds;
      // Any exception while parsing a formula yields EMPTY rather than reaching the caller.
      try {
         bounds = Rectangle.fromCorners(NumberFormatSpec.parseNumber(spec.key, shapeStyle), NumberFormatSpec.parseNumber(spec.label, shapeStyle), NumberFormatSpec.parseNumber(spec.prefix, shapeStyle), NumberFormatSpec.parseNumber(spec.suffix, shapeStyle));
         if (upArrow) {
            // For an up arrow the box starts at the computed height and stretches to the full 'h'
            // value. Example: a computed height of 20 and h of 100 give top 20 and height 80.
            float fullHeight = NumberFormatSpec.parseNumber("h", shapeStyle);
            float offset = bounds.height;
            bounds = new Rectangle(bounds.left, offset, bounds.width, fullHeight - offset);
         }
      } catch (Exception e) {
         bounds = Rectangle.EMPTY;
      }

      return bounds;
   }

   public final ShapeNode copy() {
      Object cloned;
      try {
         // clone copies fields by reference, so each list is then rebuilt from per-item copies;
         // text, markerStyle and elements still point at the original's objects.
         cloned = this.clone();
      } catch (CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }

      ShapeNode result = (ShapeNode)cloned;
      // style must be non-null here, which the constructor ensures unless it is later set to null.
      result.style = this.style.copy();
      if (result.shapes != null) {
         result.shapes = new ArrayList<>();
         Iterator<StyledBlock> shapeIterator = this.shapes.iterator();

         while(shapeIterator.hasNext()) {
            BitmapUtils.addTo(result.shapes, shapeIterator.next().deepCopy());
         }
      }

      if (this.paths != null) {
         result.paths = new ArrayList<>();
         Iterator<PathSegment> pathIterator = this.paths.iterator();

         while(pathIterator.hasNext()) {
            result.paths.add(pathIterator.next().copy());
         }
      }

      if (this.children != null) {
         result.children = new ArrayList<>();
         Iterator<ShapeChild> childIterator = this.children.iterator();

         while(childIterator.hasNext()) {
            BitmapUtils.addTo(result.children, childIterator.next().copy());
         }
      }

      if (this.fill != null) {
         result.fill = this.fill.copy();
      }

      return result;
   }

   public ShapeNode() {
      this.shapes = new ArrayList<>();
      this.style = new ShapeStyle();
      this.paths = new ArrayList<>();
      this.children = new ArrayList<>();
   }

   public final String getTextOrEmpty() {
      String value;
      if (this.text == null) {
         value = "";
      } else {
         value = this.text;
      }

      return value;
   }
}
