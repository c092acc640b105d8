// Stand-in: the renderer of a chart's title in its frame; it lays out no title here (neutral results: an empty node, no anchor, place does nothing).
package app.layout;

import app.codec.Rectangle;

/**
 * Made by ChartPlotter for the chart's title with the page's layout state and frame, added to
 * the page and to its pending frames.
 */
public final class TitleRenderer extends ShapeEntry {
    public final ChartDefinition title;
    public final Rectangle frame;

    public TitleRenderer(ChartDefinition title, LayoutState state, Rectangle frame) {
        this.title = title;
        this.state = state;
        this.frame = frame;
    }

    @Override
    public Object getAnchor() {
        return null;
    }

    @Override
    public void place(Rectangle source, Rectangle target) {
    }
}
