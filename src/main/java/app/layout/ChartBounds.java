/*
 * Works out a column count and a vertical offset for a frame, taking them from its text body
 * properties for kind 0 frames and from its geometry otherwise.
 */
package app.layout;

public final class ChartBounds {

	public int count;
	public double offset;

	public ChartBounds(FrameNode frame) {
		if (frame.kind == 0) {
			Class<ChartContext> contextClass = ChartContext.class;
			ShapeWrapper wrapper = frame.wrapper;
			ChartContext textFrame = (ChartContext) (!contextClass.isInstance(wrapper) ? null : (Object) wrapper);
			if (textFrame != null) {
				LayoutSource source = textFrame.layoutSource;
				if (source != null) {
					PropertyContainer props = source.getTextBody().getProperties();
					count = props.getColumnCount();
					Margins insets = props.getInsets();
					// The top and bottom insets are summed and divided by 12700, so 63500 + 63500
					// gives 10.0.
					offset = (insets.top + insets.bottom) / 12700.0d;
					return;
				}
			}
			count = 2;
			offset = 0.0d;
			return;
		}
		GeometryWrapper geometry = frame.getGeometry();
		count = geometry.getColumnCount();
		offset = geometry.getGapBefore() + geometry.getGapAfter();
	}

	
}
