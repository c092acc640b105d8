/*
 * Version.max adds component by component (1.2.3 with 0.0.1 gives 1.2.4), and any max taken from
 * maxValue prints as inline.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionTest {
    @Test
    public void specificitiesAddComponentwiseAndSaturate() {
        assertEquals("1.2.4", new Version(1, 2, 3).max(new Version(0, 0, 1)).toString());
        assertEquals("inline", Version.maxValue.max(new Version(1, 1, 1)).toString());
    }
}
