package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;
import org.junit.Test;

public class MathParserTest {
    // Nothing in the program makes a MathParser (its ChartComponent steps have no caller), so they are driven directly.
    @Test
    public void aMathGroupOpenedInsideAnotherIsItsChildAndClosingReturnsToTheOuterOne() {
        MathParser parser = new MathParser(null);
        DrawingWriterBase owner = new DrawingWriterBase();
        PropertySet2 properties = new PropertySet2();
        parser.attach(owner, properties);
        parser.detach(owner);
        ShapeGroup inner = parser.currentMath();
        parser.clear();
        assertSame(properties, parser.rootMath.properties);
        assertEquals(List.of(inner), parser.rootMath.children);
        assertSame(parser.rootMath, parser.currentMath());
        parser.clear();
        assertNull(parser.currentMath());
    }
}
