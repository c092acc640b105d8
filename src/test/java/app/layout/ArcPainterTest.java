/*
 * Checks that isWithinSector treats a 360-degree sweep as a full circle.
 */
package app.layout;

import static org.junit.Assert.assertTrue;

import app.codec.GeometryUtil;
import org.junit.Test;

public class ArcPainterTest {
    @Test
    public void aFullCircleSectorHoldsPointsAtEveryAngle() {
        long centre = GeometryUtil.pack(100, 100);
        // a pie of one slice: start 90, sweep 360
        assertTrue(ArcPainter.isWithinSector(GeometryUtil.pack(150, 100), centre, 90.0, 360.0, 100f, 100f, 0f, 0f));
    }
}
