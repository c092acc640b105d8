/*
 * Callback contract that merges a left and a right double into one value.
 */
package app.layout;

public interface DoubleCombiner {
   double apply(double left, double right);
}
