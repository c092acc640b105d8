/*
 * Builds a value object from an edit range and a viewport spec.
 */
package app.layout;

public interface PageRenderFactory {
   AbstractValue create(EditRange document2, ViewportSpec viewportSpec);
}
