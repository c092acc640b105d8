package app.layout;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SmartArtBuilderTest {
    private static SlotConfig entry(String label, Point... points) {
        SlotConfig entry = new SlotConfig();
        entry.label = label;
        entry.quinary = new ShapeProps();
        entry.quinary.points = points;
        return entry;
    }

    @Test
    public void findsTheFirstPointOfTheNamedLayoutEntry() {
        Point first = new Point();
        NodeWrapper diagram = new NodeWrapper();
        new ContainerShape(null).setContainer(diagram);
        diagram.registry = new DiagramColorsDefinition();
        diagram.registry.entries4 = new SlotConfig[] {entry("empty"), entry("title", first, new Point())};
        SmartArtBuilder builder = new SmartArtBuilder(new RenderParams(new ContextAccessor(null, (Object) null)), diagram);

        assertSame(first, builder.findShapeByName("Title")); // names match ignoring case
        assertNull(builder.findShapeByName("empty"));         // an entry without points
        assertNull(builder.findShapeByName("body"));
        assertNull(builder.findShapeByName(""));
    }
}
