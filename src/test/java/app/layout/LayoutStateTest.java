package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.codec.GeometryUtil;
import app.codec.Rectangle;
import org.junit.Test;

public class LayoutStateTest {

    @Test
    public void aChartsLayoutStateHoldsTheSizeItsRenderParamsWereSeededWith() {
        // ShapeRenderer.measureExtent seeds the params with the chart frame's packed size before ChartPlotter.render
        // makes its LayoutState from them
        RenderParams params = new RenderParams(new ContextAccessor(new EditRange(false), (Object) null));
        params.size = GeometryUtil.pack(400f, 300f);
        LayoutState state = new LayoutState(null, params);
        assertSame(params.accessor, state.context);
        assertEquals(params.size, state.extent);
        // the chart rectangle its labels are fitted in (DataLabel, TextFactory.fitToBounds) and the height of a
        // legend entry's frame (LegendLayout.layoutLabel)
        Rectangle chart = new Rectangle(0L, state.extent);
        assertEquals(400f, chart.width, 0f);
        assertEquals(300f, chart.height, 0f);
    }
}
