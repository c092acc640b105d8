/*
 * Drives small collection types through their public fields. It checks array growth and equality
 * limited to the used part, and insert-or-replace rules with a failing duplicate insert. It also
 * covers lookup among items sharing one hash, sorted printing, stack unwinding to a depth, and an
 * attribute table's limit and xml:id tracking. Each test builds its own instance, so none shares
 * state.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CodecCollectionsTest {

    @Test
    public void aLongListGrowsAndComparesItsUsedPart() {
        LongList list = new LongList();
        // After five adds the backing array holds 8 slots, which the next assert checks.
        for (long v = 1; v <= 5; v++) list.add(v * 10);
        assertEquals(8, list.elements.length);
        assertEquals("10 20 30 40 50", list.toString());
        LongList other = new LongList();
        // other gets a larger array than list, yet equals compares only the used part, so the two
        // are equal until set changes the last element.
        other.ensureCapacity(20);
        for (long v = 1; v <= 5; v++) other.add(v * 10);
        assertTrue(list.equals(other));
        other.set(4, 7);
        assertFalse(list.equals(other));
        // Index 5 equals the count of 5, so get throws IllegalArgumentException.
        try {
            list.get(5);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // A capacity of 3, below the five elements held, is refused.
        try {
            list.ensureCapacity(3);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void aChainedHashTableKeepsEveryKeyThroughGrowth() {
        ChainedHashTable table = new ChainedHashTable();
        // The third argument selects add or replace. With true, put adds a key and throws
        // IllegalStateException if the key exists (k5 below). With false it overwrites (k3).
        for (int i = 0; i < 20; i++) table.put("k" + i, (char) ('a' + i), true);
        table.put("k3", 'Z', false);
        // The replacing put leaves the count at 20.
        assertEquals(20, table.count);
        for (int i = 0; i < 20; i++) {
            char want = i == 3 ? 'Z' : (char) ('a' + i);
            // A value is found through the key's index in keys, so keys and values are parallel
            // arrays even after growth.
            assertEquals(want, table.values[table.keys.indexOf("k" + i)]);
        }
        try {
            table.put("k5", 'x', true);
            fail();
        } catch (IllegalStateException expected) {
        }
        // The failed put left the old value 'f' in place.
        assertEquals('f', table.values[table.keys.indexOf("k5")]);
    }

    /**
     * Hashes by value % 4, so 9, 1, 5 and 13 all land on 1; compareTo orders by value for
     * printing.
     */
    static final class Code implements HashedItem {
        final int value;
        Code(int value) { this.value = value; }
        @Override public int hashCode() { return value % 4; }
        @Override public boolean equals(Object o) { return o instanceof Code && ((Code) o).value == value; }
        @Override public int compareTo(HashedItem o) { return Integer.compare(value, ((Code) o).value); }
        @Override public String toString() { return "c" + value; }
    }

    @Test
    public void aHashBucketSetFindsCollidingItemsAndPrintsThemSorted() {
        HashBucketSet set = new HashBucketSet(true, new HashedItem[] {new Code(9), new Code(1), new Code(5), new Code(2)});
        // Four items get a table of 8 slots.
        assertEquals(8, set.table.length);
        assertTrue(set.containsItem(new Code(5)));
        assertTrue(set.containsItem(new Code(9)));
        // 13 shares the hash of 9, 1 and 5 but equals none, so the lookup walks past the colliding
        // entries and returns false.
        assertFalse(set.containsItem(new Code(13)));
        StringBuilder sb = new StringBuilder();
        set.appendTo(sb, ",");
        // Printed in compareTo order with the given separator, not in insertion order 9, 1, 5, 2.
        assertEquals("c1,c2,c5,c9", sb.toString());
    }

    @Test
    public void aNodeStackDropsEntriesAboveTheDepthSought() {
        NodeStack stack = new NodeStack();
        ObjectSlot[] slots = new ObjectSlot[3];
        for (int i = 0; i < 3; i++) {
            slots[i] = new ObjectSlot();
            slots[i].depth = i;
            stack.nodes.push(slots[i]);
        }
        // Depth 2 is dropped and the depth-1 slot is returned, leaving only depth 0. A depth not
        // on the stack empties it and gives null.
        assertSame(slots[1], stack.popMatching(1));
        assertEquals(1, stack.nodes.size());
        assertNull(stack.popMatching(5));
        assertEquals(0, stack.nodes.size());
    }

    @Test
    public void attributeTableRejectsDuplicatesAndChecksTheLimitWhenGrowing() {
        // The second ParseSettings argument is the attribute limit shown in the error message;
        // names are interned before adding.
        AttributeTable t = new AttributeTable(new ParseSettings(0, 6), false);
        for (int i = 0; i < 6; i++) assertNotNull(t.addAttribute(("a" + i).intern()));
        // A duplicate name returns null and is not counted.
        assertNull(t.addAttribute("a0"));
        assertEquals(6, t.attrCount);
        // The seventh name exceeds the limit; the catch is broad so the type and message can both
        // be checked.
        try {
            t.addAttribute("a6");
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof MarkupException);
            assertEquals("Attribute limit (6) exceeded", e.getMessage());
        }
    }

    @Test
    public void attributeTableTracksTheXmlIdAttribute() {
        AttributeTable t = new AttributeTable(new ParseSettings(2097152, 10), true);
        // idIndex is -1 until xml:id is added, then the index of that attribute, which has type 12
        // while xml:lang has 0.
        assertEquals(-1, t.idIndex);
        t.addNamespaced("xml", "lang");
        t.addNamespaced("xml", "id");
        assertEquals(1, t.idIndex);
        assertEquals(0, t.typeAt(0));
        assertEquals(12, t.typeAt(1));
        // With a first ParseSettings argument of 0, idIndex starts at -2 instead of -1.
        assertEquals(-2, new AttributeTable(new ParseSettings(0, 10), true).idIndex);
    }
}
