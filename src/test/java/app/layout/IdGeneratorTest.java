/*
 * Checks that uniqueId returns a free id as it is, records it in usedIds, and hands out a
 * different id once that one is taken.
 */
package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class IdGeneratorTest {
    @Test
    public void anIdInUseIsReplacedByAFreshOne() {
        IdGenerator ids = new IdGenerator();
        assertEquals(5, ids.uniqueId(5));
        int other = ids.uniqueId(5);
        assertNotEquals(5, other);
        assertTrue(ids.usedIds.contains(5) && ids.usedIds.contains(other));
    }
}
