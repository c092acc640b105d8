/*
 * Plain holder for four double margins: top, right, bottom, left.
 */
package app.layout;

public final class Margins2 {
   public double top;
   public double right;
   public double bottom;
   public double left;
}
