/*
 * Checks that RecentFileStore.update sets a PdfFile's icon from the extension of its path,
 * ignoring case. The icon stays null for an unknown extension or for a file name with no
 * extension.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.drive.ui.files.type.ImageIcon;
import app.drive.ui.files.type.PdfIcon;
import app.drive.ui.files.type.ViewerModeSheet;
import app.model.PdfFile;
import docs.app.core.data.storage.local.cache.recent.RecentFileStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileTypeTest {
    private static PdfFile typed(String path) {
        // Each call uses a fresh, initialized store, so nothing carries over between paths.
        RecentFileStore store = new RecentFileStore();
        store.initialize();
        PdfFile file = new PdfFile(path, "f", null, 0L, 0L, false);
        store.update(file);
        return file;
    }

    @Test
    public void typeFollowsExtensionIgnoringCase() {
        assertTrue(typed("/d/a.PDF").icon instanceof PdfIcon);
        assertTrue(typed("/d/b.jpeg").icon instanceof ImageIcon);
        PdfFile sheet = typed("/d/c.xlsx");
        assertTrue(sheet.icon instanceof ViewerModeSheet);
        // The spreadsheet icon keeps the lower-case extension as its key.
        assertEquals("xlsx", sheet.icon.getKey());
    }

    @Test
    public void unknownOrMissingExtensionGivesNoType() {
        assertNull(typed("/d/archive.zip").icon);
        // ".pdf" belongs to the directory, not the file name "readme", so only the last path
        // segment counts.
        assertNull(typed("/d.pdf/readme").icon);
    }
}
