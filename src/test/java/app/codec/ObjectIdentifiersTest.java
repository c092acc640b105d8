/*
 * Checks the predefined identifier constants and the ObjectId parser, both for dotted strings and
 * for a base identifier plus a suffix.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectIdentifiersTest {

    @Test
    public void branchesFollowTheirBaseArcs() {
        assertTrue(ObjectIdentifiers.INITIALIZED);
        assertEquals("1.3.6.1.4.1.3029.1.1.2", ObjectIdentifiers.CRYPTLIB_1_2.id);
        assertEquals("1.2.840.113533.7.66.10", ObjectIdentifiers.ENTRUST_66_10.id);
        // Appending 6.3 to the VERISIGN base yields the full dotted form, so that base is
        // 2.16.840.1.113733.1.
        assertEquals(new ObjectId("2.16.840.1.113733.1.6.3"), new ObjectId(ObjectIdentifiers.VERISIGN, "6.3"));
    }

    @Test
    public void rejectsMalformedIdentifiers() {
        // A first arc of 3 and a lone arc are both rejected, as are an empty arc and an arc with a
        // leading zero in a suffix.
        assertThrows(IllegalArgumentException.class, () -> new ObjectId("3.1"));
        assertThrows(IllegalArgumentException.class, () -> new ObjectId("1"));
        assertThrows(IllegalArgumentException.class, () -> new ObjectId(ObjectIdentifiers.CRYPTLIB, "1..2"));
        assertThrows(IllegalArgumentException.class, () -> new ObjectId(ObjectIdentifiers.CRYPTLIB, "01"));
    }
}
