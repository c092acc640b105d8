/*
 * Alpha 128 is kept while the channels 10, 200 and 255 invert to 245, 55 and 0.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import app.codec.Color2;
import org.junit.Test;

public class InvertFilterTest {
    @Test
    public void invertsEachChannelAndKeepsAlpha() {
        Color2 c = new InvertFilter().applyStyle(new Color2(128, 10, 200, 255));
        assertEquals(0x80F53700, c.argb);
    }
}
