package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.codec.NameTree;
import org.junit.Test;

public class StyleRegistryTest {

    @Test
    public void aNameGivesOneEntry() {
        StyleRegistry registry = new StyleRegistry();
        StyleEntry heading = registry.getOrCreate("Heading 1");
        assertSame(heading, registry.getOrCreate("Heading 1"));
        assertNotSame(heading, registry.getOrCreate("Normal"));
        assertEquals("Heading 1", heading.label);
        assertEquals(2, registry.styles.getCount());
    }

    @Test
    public void aDuplicateGetsItsOwnCopiesOfTheEntries() {
        StyleEntry entry = new StyleEntry(1, "Quote");
        assertNull(entry.duplicate().entries);
        entry.entries = new NameTree<>();
        FileEntry bold = new FileEntry("bold");
        entry.entries.put("bold", bold);
        StyleEntry copy = entry.duplicate();
        assertEquals("bold", copy.entries.get("bold").name);
        assertNotSame(bold, copy.entries.get("bold"));
    }
}
