/*
 * Checks that copying options gives the copy its own recipient and mapping objects, so changing
 * them leaves the original alone while the title carries over. Also checks that a text setter
 * given null throws NullPointerException with the message "value".
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DocumentOptionsTest {
    @Test
    public void copyOwnsItsRecipientsAndMappings() {
        DocumentOptions o = new DocumentOptions();
        o.setTitle("Letters");
        o.entries.add(new RecipientData());
        o.symbols.add(new FieldMapping());
        DocumentOptions c = o.copy();
        c.entries.get(0).active = false;
        c.symbols.get(0).setName("City");
        assertTrue(o.entries.get(0).active);
        assertEquals(null, o.symbols.get(0).name);
        assertNotSame(o.entries, c.entries);
        assertEquals("Letters", c.title);
        // Precision is never set on the original, yet the copy reports 7.
        assertEquals(7, c.precision);
    }

    @Test
    public void textSettersRejectNull() {
        try {
            new DocumentOptions().setAuthor(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("value", e.getMessage());
        }
    }
}
