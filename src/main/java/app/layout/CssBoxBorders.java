/*
 * Holds a box's four border edges and maps integer border types to them: 0 top, 1 left, 2 bottom,
 * 3 right.
 */
package app.layout;

public final class CssBoxBorders {
   public BorderEdge top;
   public BorderEdge right;
   public BorderEdge bottom;
   public BorderEdge left;

   public static CssBoxBorders empty() {
      return new CssBoxBorders(new BorderEdge(), new BorderEdge(), new BorderEdge(), new BorderEdge());
   }

   /**
    * Parameters come in the order right, bottom, top, left, which differs from the field order;
    * swapping them puts edges on the wrong sides without any error.
    */
   public CssBoxBorders(BorderEdge right, BorderEdge bottom, BorderEdge top, BorderEdge left) {
      super();
      this.right = right;
      this.bottom = bottom;
      this.top = top;
      this.left = left;
   }

   /**
    * Reads each edge with the same type numbers getBorder uses, so load and getBorder agree on
    * which side is which.
    */
   public static CssBoxBorders load(DeclarationBlock declarations) {
      BorderEdge right = BorderEdge.fromStyle(declarations, 3);
      BorderEdge bottom = BorderEdge.fromStyle(declarations, 2);
      BorderEdge top = BorderEdge.fromStyle(declarations, 0);
      BorderEdge left = BorderEdge.fromStyle(declarations, 1);
      return new CssBoxBorders(right, bottom, top, left);
   }

   public final BorderEdge getBorder(int borderType) {
      switch(borderType) {
      case 0:
         return this.top;
      case 1:
         return this.left;
      case 2:
         return this.bottom;
      case 3:
         return this.right;
      // Any type outside 0 to 3 throws.
      default:
         throw new IllegalStateException("Unknown border type.");
      }
   }
}
