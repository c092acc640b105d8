/*
 * Checks MyFilesActivity over the folder its static folder(context) gives. Each test writes one
 * PDF there with TestPdfs.make before building the activity, so the first load sees it. Menu
 * actions go straight through a FileMenuItemClickListener built for row 0, using a MenuItem taken
 * from an inflated recent_file_menu. Only rowsShowTheirMenuButton taps a real row. Background
 * results are waited on with TestPdfs.await.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.ui.listeners.FileMenuItemClickListener;
import documents.documentreader.pdfreader.worddocument.excel.R;
import testutil.TestPdfs;

@RunWith(RobolectricTestRunner.class)
public class MyFilesActivityTest {
    @Test
    public void deletesAFileFromItsMenu() throws Exception {
        File file = TestPdfs.make(MyFilesActivity.folder(RuntimeEnvironment.getApplication()), "mine.pdf", 1, null);
        MyFilesActivity activity = Robolectric.buildActivity(MyFilesActivity.class).setup().get();
        // Checked right after setup with no waiting, so the list and its icon must be filled by
        // then.
        assertEquals(1, activity.fileList.size());
        assertNotNull(activity.fileList.get(0).icon);

        // A PopupMenu of its own is inflated only to get real MenuItems with the menu's ids.
        PopupMenu menu = new PopupMenu(activity, activity.findViewById(R.id.rvFiles));
        menu.inflate(R.menu.recent_file_menu);
        new FileMenuItemClickListener(activity.fileList.get(0), activity, 0).onMenuItemClick(menu.getMenu().findItem(R.id.actionDelete));
        // The delete goes ahead only after its confirm dialog's button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        // The list is emptied later, after the delete has run in the background.
        TestPdfs.await(() -> activity.fileList.isEmpty());
        assertFalse(file.exists());
        // With no rows left, the empty-state text shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoFileFound).getVisibility());
    }

    @Test
    public void sharesAFileFromItsMenu() throws Exception {
        // FileProvider keeps each authority's roots in a static cache; each test has its own storage folders
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        TestPdfs.make(MyFilesActivity.folder(RuntimeEnvironment.getApplication()), "mine.pdf", 1, null);
        MyFilesActivity activity = Robolectric.buildActivity(MyFilesActivity.class).setup().get();
        PopupMenu menu = new PopupMenu(activity, activity.findViewById(R.id.rvFiles));
        menu.inflate(R.menu.recent_file_menu);
        new FileMenuItemClickListener(activity.fileList.get(0), activity, 0).onMenuItemClick(menu.getMenu().findItem(R.id.actionShare));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps an ACTION_SEND intent whose stream is a content URI, not a file path.
        // Its last segment is the file's name.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("mine.pdf", stream.getLastPathSegment());
    }

    @Test
    public void rowsShowTheirMenuButton() throws Exception {
        TestPdfs.make(MyFilesActivity.folder(RuntimeEnvironment.getApplication()), "mine.pdf", 1, null);
        MyFilesActivity activity = Robolectric.buildActivity(MyFilesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvFiles);
        // Nothing lays the list out here, so it is measured and laid out by hand to create the
        // view holder for row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View menuButton = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivMenu);
        assertEquals(View.VISIBLE, menuButton.getVisibility());
        // View.performClick returns true only when a click listener is set, so the button must
        // handle taps.
        assertTrue(menuButton.performClick());
    }

    @Test
    public void rowMenuBookmarkLookupAnswersOnTheMainThreadWhenNotBookmarked() throws Exception {
        File file = TestPdfs.make(MyFilesActivity.folder(RuntimeEnvironment.getApplication()), "mine.pdf", 1, null);
        MyFilesActivity activity = Robolectric.buildActivity(MyFilesActivity.class).setup().get();
        // The reference stays null until the callback runs, so await can tell "not yet" from a
        // false answer.
        AtomicReference<Boolean> onMain = new AtomicReference<>();
        activity.getViewModel().dataRepository.getBookmark(file.getAbsolutePath(), found -> {
            // The answer passes only when no bookmark is found and the callback runs on the main
            // looper.
            onMain.set(found == null && Looper.myLooper() == Looper.getMainLooper());
            return kotlin.Unit.INSTANCE;
        });
        TestPdfs.await(() -> onMain.get() != null);
        assertTrue(onMain.get());
    }
}
