/*
 * Checks that LayoutEngine.computeWidth takes the zone's scale off the block's width and sets
 * zeroWidth when nothing is left.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LayoutEngineTest {

    private static ValueSource zone(float scale) {
        return new ValueSource() {
            public int getIndex() { return 0; }
            public float getScale() { return scale; }
            public byte getMode() { return 0; }
            public boolean isActive() { return false; }
        };
    }

    @Test
    public void aTextFramesWidthIsItsBlocksLessTheZoneScale() {
        ContainerShape shape = new ContainerShape(null);
        shape.setLeft(0);
        shape.setTop(0);
        shape.setWidth(10);
        shape.setHeight(10);
        LayoutEngine engine = new LayoutEngine(new LayoutNode5(shape));
        // as FloatLayout turns it on before layoutFrame
        engine.enabled = true;
        TransformedAxis block = new TransformedAxis(null);
        block.width = 50000;
        // Width 50000 with scale 2 gives 48, that is 50000 / 1000 minus 2.
        assertEquals(48.0f, engine.computeWidth(block, zone(2f)), 0f);
        // no width left: a thousandth, and the frame reports no height
        block.width = 1500;
        // 1500 is 1.5, and less 2 that is negative, so the result is raised to 0.001.
        assertEquals(0.001f, engine.computeWidth(block, zone(2f)), 0f);
        assertTrue(engine.zeroWidth);
    }
}
