/*
 * opens carries every check, and each test passes it one main-menu item and the screen that item
 * must start. It opens the menu on a fresh MainActivity, finds the popup's ListView among the
 * window roots, clicks the item and reads the started intent. It then builds the target screen
 * from that same intent.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import documents.documentreader.pdfreader.worddocument.excel.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each screen that only the main menu starts: choosing its item on MainActivity starts it, and the
 * screen, whose layout draws its own header, has no action bar above it (the main screen keeps its bar).
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJoinTest {
    private static void opens(int item, Class<? extends AppCompatActivity> screen) {
        // Without an external storage directory, MainActivity has none to find on start.
        ShadowEnvironment.addExternalDir("emulated");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.binding.ivMenu.performClick();
        // The drain lets the popup window attach before the window roots are read.
        shadowOf(Looper.getMainLooper()).idle();
        // WindowManagerGlobal.mViews lists every window root, and the last one is the popup just
        // shown.
        List<View> roots = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                MainActivity.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        View menu = roots.get(roots.size() - 1);
        while (!(menu instanceof ListView)) menu = ((ViewGroup) menu).getChildAt(0);
        ListView list = (ListView) menu;
        for (int i = 0; i < list.getCount(); i++) {
            // Clicks every row whose item id matches.
            if (((MenuItem) list.getItemAtPosition(i)).getItemId() == item) list.performItemClick(null, i, 0);
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertNotNull(activity.getSupportActionBar());
        // Only onCreate runs on the target screen, so the check covers the action bar state its
        // creation sets.
        assertNull(Robolectric.buildActivity(screen, started).create().get().getSupportActionBar());
    }

    @Test public void allDocuments() { opens(R.id.actionAllDocuments, AllDocumentsActivity.class); }
    @Test public void allPdfFiles() { opens(R.id.actionAllPdfFiles, AllPDFFilesActivity.class); }
    @Test public void search() { opens(R.id.actionSearch, SearchActivity.class); }
    @Test public void zipFiles() { opens(R.id.actionZipFiles, ZipFilesActivity.class); }
    @Test public void scanQrCode() { opens(R.id.actionScanQrCode, ScanQRCodeActivity.class); }
    @Test public void googleDrive() { opens(R.id.actionGoogleDrive, GoogleDriveActivity.class); }
    @Test public void googleTestDrive() { opens(R.id.actionGoogleTestDrive, GoogleTestDriveActivity.class); }
    @Test public void selectFile() { opens(R.id.actionSelectFile, SelectFileActivity.class); }
}
