/*
 * Declares an empty interface with no methods.
 */
package app.layout;

public interface ChartVisitor {
}
