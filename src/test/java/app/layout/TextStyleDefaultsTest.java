/*
 * Checks that default run and frame settings built twice compare equal, and that a copied
 * ShapePropertyMap changes independently of its source.
 */
package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class TextStyleDefaultsTest {
    @Test
    public void defaultsTablesLoadAndNewRunsMatch() {
        TextStyleDefaults run = new TextStyleDefaults(null);
        assertEquals(run, new TextStyleDefaults(null));
        assertEquals(new FrameSettings(null), new FrameSettings(null));
        // A new run's size is the map's default for key 136.
        assertEquals(ShapePropertyMap.lookup(136), run.size);
        ShapePropertyMap props = new ShapePropertyMap();
        props.set(136, 3);
        ShapePropertyMap copy = props.copy();
        copy.remove(136);
        assertEquals(3, props.fetch(136));
        // A removed key fetches as 0 while get returns null.
        assertEquals(0, copy.fetch(136));
        assertNull(copy.get(136));
    }
}
