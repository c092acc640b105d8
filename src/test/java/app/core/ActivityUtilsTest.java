/*
 * Runs under Robolectric with real files in the activity's files directory. It checks that
 * renameFile keeps the extension and reports the new File through its callback. When the target
 * name is taken, renameFile must report null and leave the file in place. It also checks that
 * shareFile starts a chooser wrapping a send intent whose stream is a provider URI.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import app.util.ActivityUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {
    @Test
    public void renameKeepsExtensionAndRefusesTakenName() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = activity.getFilesDir();
        File a = new File(dir, "a.pdf");
        File b = new File(dir, "b.pdf");
        assertTrue(a.createNewFile() && b.createNewFile());
        List<Object> results = new ArrayList<>();
        // The extension read from a.pdf is passed back, so the new name "c" becomes c.pdf.
        ActivityUtils.renameFile(activity, "c", a.getPath(), ActivityUtils.getFileExtension(activity, a.getPath()), r -> results.add(r));
        assertEquals(new File(dir, "c.pdf"), results.get(0));
        assertFalse(a.exists());
        // c.pdf exists after the first rename, so renaming b.pdf to c must fail.
        ActivityUtils.renameFile(activity, "c", b.getPath(), "pdf", r -> results.add(r));
        assertNull(results.get(1));
        assertTrue(b.exists());
    }

    @Test
    public void shareSendsFileThroughProvider() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getFilesDir(), "s.pdf");
        assertTrue(file.createNewFile());
        ActivityUtils.shareFile(activity, file.getPath());
        // The started activity is the chooser, and the send intent itself sits inside it under
        // EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("application/pdf", send.getType());
        // The stream must be a URI under the provider authority rather than a plain file path.
        assertEquals("documents.documentreader.pdfreader.worddocument.excel.provider", uri.getAuthority());
    }
}
