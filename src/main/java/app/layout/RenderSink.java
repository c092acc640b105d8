/*
 * Callbacks that create a view node, set an index and handle a container entry.
 */
package app.layout;

public interface RenderSink {
	ViewNode createView(AlignmentHandlerBase context, boolean isSelected);

	void setIndex(int value);

	void handle(ViewContainer viewGroup, int index);
}
