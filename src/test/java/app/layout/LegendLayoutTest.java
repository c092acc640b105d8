package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.codec.GeometryUtil;
import app.codec.Rectangle;
import app.util.BitmapUtils;
import org.junit.Test;

public class LegendLayoutTest {

    /** A chart's layout state of 400 x 300 and a legend entry of one paragraph, "Series 1", as layoutLabel gets them. */
    private static LayoutState chartState(EditRange document) {
        // ShapeRenderer.renderShape makes the accessor for the chart shape's document
        RenderParams params = new RenderParams(new ContextAccessor(document, (ContextOptions) null));
        params.size = GeometryUtil.pack(400f, 300f);
        return new LayoutState(null, params);
    }

    private static LayoutSource legendEntry() {
        TextParagraph paragraph = new TextParagraph();
        paragraph.items.add(new PlainTextRun("Series 1"));
        LayoutSource source = new LayoutSource();
        source.textBody = new Session();
        source.textBody.paragraphs.add(paragraph);
        return source;
    }

    @Test
    public void aLegendEntrysFrameKeepsItsBoundsInTheChartExtent() {
        LayoutState state = chartState(new EditRange(false));
        // LegendLayout.layoutLabel's frame: the settings' width, the extent's height, laid out without a text frame
        Rectangle frame = new Rectangle(0f, 0f, 100f, BitmapUtils.unpackSecond(state.extent));
        TextFrameLayout layout = new TextFrameLayout(null, legendEntry(), frame, state.context.graphics, false);
        Rectangle bounds = layout.getBounds();
        assertEquals(0f, bounds.x, 0f);
        assertEquals(0f, bounds.y, 0f);
        assertEquals(100f, bounds.width, 0f);
        assertEquals(300f, bounds.height, 0f);
    }

    @Test
    public void aLegendEntryIsLaidOutWithTheChartsDocument() {
        EditRange document = new EditRange(false);
        LayoutState state = chartState(document);
        Rectangle frame = new Rectangle(0f, 0f, 100f, BitmapUtils.unpackSecond(state.extent));
        TextFrameLayout layout = new TextFrameLayout(null, legendEntry(), frame, state.context.graphics, false);
        assertSame(document, layout.renderContext);
    }

    @Test
    public void aLegendEntrysFrameReadsTheEntrysBodyProperties() {
        LayoutState state = chartState(new EditRange(false));
        LayoutSource source = legendEntry();
        Rectangle frame = new Rectangle(0f, 0f, 100f, BitmapUtils.unpackSecond(state.extent));
        TextFrameLayout layout = new TextFrameLayout(null, source, frame, state.context.graphics, false);
        // layoutLabel turns the entry by these properties' rotation (key 8), and TextFrameLayout rotates its content by its settings'
        source.getTextBody().getProperties().setProperty(8, RotationSpec.fromDegrees(-90.0));
        assertSame(source.getTextBody().getProperties(), layout.getSettings());
        assertEquals(-90.0, layout.getSettings().getRotation().getDegrees(), 1e-9);
    }
}
