package app.codec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilTest {
    // WmfRecordPlayer's Pie passes the box it read through mirrorRect before GeometryUtil.pie, which
    // measures the radial points' angles from the box's centre; the radials are not moved, so the box
    // must stay where the record puts it (left 10, top 20, right 110, bottom 70: centre 60, 45).
    @Test
    public void pieBoxStaysWhereItsRadialsAre() {
        Rectangle box = MathUtil.mirrorRect(Rectangle.fromCorners(10, 20, 110, 70));
        assertEquals(10f, box.x, 0f);
        assertEquals(20f, box.y, 0f);
        assertEquals(100f, box.width, 0f);
        assertEquals(50f, box.height, 0f);
    }
}
