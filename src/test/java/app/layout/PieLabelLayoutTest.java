/*
 * Checks how PieLabelLayout.computeInsets turns a text frame's four insets when its shape is
 * rotated while the text stays upright.
 */
package app.layout;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class PieLabelLayoutTest {
    /**
     * Links the shape and the frame both ways, stores the rotation in the shape's property 138,
     * and sets the insets to left 1, top 2, right 3, bottom 4.
     */
    private static float[] insets(int rotation, boolean upright) {
        ContainerShape shape = new ContainerShape(null);
        TextFrame frame = new TextFrame(0);
        shape.setContainer(frame);
        frame.shape = shape;
        shape.propertyMap.set(138, rotation);
        frame.properties = new BodyProperties();
        frame.properties.upright = upright;
        frame.properties.insets.left = 1;
        frame.properties.insets.top = 2;
        frame.properties.insets.right = 3;
        frame.properties.insets.bottom = 4;
        PieLabelLayout layout = new PieLabelLayout(frame, false);
        layout.computeInsets();
        return new float[] {layout.insetLeft, layout.insetTop, layout.insetRight, layout.insetBottom};
    }

    @Test
    public void uprightTextOnAQuarterTurnedShapeMovesEachInsetOneSide() {
        // On a quarter turn each side takes its clockwise neighbour's inset: left gets top's 2,
        // top gets right's 3, right gets bottom's 4, and bottom gets left's 1.
        float[] turned = {2, 3, 4, 1};
        float[] kept = {1, 2, 3, 4};
        assertArrayEquals(turned, insets(90, true), 0f);
        assertArrayEquals(turned, insets(-90, true), 0f); // normalised to 270
        assertArrayEquals(kept, insets(90, false), 0f);   // text turning with the shape
        // 200 degrees is not a quarter turn, so the insets stay as set.
        assertArrayEquals(kept, insets(200, true), 0f);
        assertArrayEquals(kept, insets(0, true), 0f);
    }
}
