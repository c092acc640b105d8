package app.codec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PackedPointTest {

    @Test
    public void aPointMadeFromXAndYGivesBothBack() {
        // The constructor packs x into the low and y into the high 32 bits (GeometryUtil.pack).
        PackedPoint p = new PackedPoint(3f, 4f);
        assertEquals(3f, p.getX(), 0f);
        assertEquals(4f, p.getY(), 0f);
    }
}
