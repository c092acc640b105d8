/*
 * Checks that ContextException appends " at " and the location's toString when it is given a
 * location, and keeps the bare message otherwise.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ContextExceptionTest {
    @Test
    public void messageNamesTheLocationWhenKnown() {
        Layout where = new Layout() {
            @Override
            public String toString() {
                return "line 3";
            }
        };
        String message = new ContextException("Bad tag", where).getMessage();
        // startsWith and endsWith leave room for any text between the message and the location.
        assertTrue(message.startsWith("Bad tag"));
        assertTrue(message.endsWith(" at line 3"));
        assertEquals("Bad tag", new ContextException("Bad tag").getMessage());
    }
}
