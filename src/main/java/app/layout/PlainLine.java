/*
 * A line variant that reports shape kind 1 and inherits everything else.
 */
package app.layout;

public final class PlainLine extends LineBase {
   @Override
   public final int getShapeKind() {
      return 1;
   }
}
