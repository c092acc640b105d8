/*
 * Contract for a chart part that can be cleared, reset, and attached to or detached from drawing
 * writers.
 */
package app.layout;

public interface ChartComponent {

		void clear();

		void reset();

		ReadContext getPalette();

		Resettable getState();

		XmlReader getAxis();

		void setLayer(Resettable resettable);

		void attach(DrawingWriterBase baseLayoutNode, Resettable resettable);

		void detach(DrawingWriterBase baseLayoutNode);

	}
