/*
 * Checks that each AttributeIncrement.apply adds its amount to the named counter's code in a
 * StyleRegistry, so 2 then 3 give 5, and that a sum past Integer.MAX_VALUE stays at the maximum
 * instead of wrapping.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AttributeIncrementTest {
    @Test
    public void incrementsTheNamedCounterAndClampsAtIntRange() {
        StyleRegistry registry = new StyleRegistry();
        new AttributeIncrement("chapter", 2).apply(registry);
        new AttributeIncrement("chapter", 3).apply(registry);
        assertEquals(5, registry.getOrCreate("chapter").code);
        registry.getOrCreate("page").code = Integer.MAX_VALUE;
        new AttributeIncrement("page", 1).apply(registry);
        assertEquals(Integer.MAX_VALUE, registry.getOrCreate("page").code);
        // A negative step still subtracts from the clamped maximum, giving MAX_VALUE - 1.
        new AttributeIncrement("page", -1).apply(registry);
        assertEquals(Integer.MAX_VALUE - 1, registry.getOrCreate("page").code);
    }
}
