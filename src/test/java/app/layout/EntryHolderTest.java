package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.codec.NameTree;
import org.junit.Test;

public class EntryHolderTest {

    @Test
    public void copyOfAnExtensionListHoldsNewEntriesUnderTheSameUris() {
        Object data = new Object();
        NameTree<ExtensionEntry> ext = new NameTree<>();
        ext.put("{A}", new ExtensionEntry("{A}", data), false);
        ext.put("{B}", new ExtensionEntry("{B}", null), false);

        NameTree<ExtensionEntry> copy = EntryHolder.copyEntries(ext);
        assertEquals(2, copy.values.size());
        ExtensionEntry a = copy.get("{A}");
        assertNotSame(ext.get("{A}"), a);
        assertEquals("{A}", a.uri);
        assertSame(data, a.value);
        assertEquals("{B}", copy.get("{B}").name);
        assertNull(EntryHolder.copyEntries((NameTree<ExtensionEntry>) null));
    }
}
