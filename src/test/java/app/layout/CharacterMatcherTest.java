/*
 * Checks that a bullet CharacterMatcher matches only text that starts with the bullet followed by
 * a space, and that the next label for a bullet is the same bullet.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CharacterMatcherTest {
    @Test
    public void bulletLabelNeedsTheBulletThenASpace() {
        CharacterMatcher bullet = new CharacterMatcher('\u2022', true) { };
        MarkerMatch m = bullet.match("\u2022 item");
        assertEquals("\u2022", m.text);
        assertNull(bullet.match("\u2022item"));
        assertNull(bullet.match("x \u2022 item"));
        assertTrue(bullet.isBullet);
        assertEquals("\u2022", bullet.nextNumber("\u2022"));
    }
}
