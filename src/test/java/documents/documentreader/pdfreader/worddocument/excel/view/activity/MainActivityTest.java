/*
 * Drives MainActivity through its real views. start grants or refuses the all-files app-op, seeds
 * recent files through the Koin-provided DataRepository and builds the activity. names, list and
 * rowMenu then read and tap rows of whichever page the pager shows. Popup menus live in their own
 * windows, so popup and find reach them through the private root list of WindowManagerGlobal. idle
 * is a fixed wait that gives background work time to post results back before anything is read.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.repository.DataRepository;
import app.model.PdfFile;
import documents.documentreader.pdfreader.worddocument.excel.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen driven as a person would: tabs, list/grid, sort, file menu, menus, rating, exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by each start call; list, names and rowMenu read the fragment shown by this activity.
     */
    private MainActivity activity;

    private MainActivity start(String... names) throws Exception {
        return start(AppOpsManager.MODE_ALLOWED, names);
    }

    /** Records the files (made here) as recent through DataRepository, then opens the screen. */
    private MainActivity start(int storageMode, String... names) throws Exception {
        // Registers an external storage directory so the screen finds one on start.
        ShadowEnvironment.addExternalDir("emulated");
        Context app = RuntimeEnvironment.getApplication();
        // MODE_ALLOWED gives the app all-files access; MODE_ERRORED refuses it, which makes the
        // screen show its storage dialog.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode("android:manage_external_storage", app.getApplicationInfo().uid, app.getPackageName(), storageMode);
        DataRepository repository = KoinJavaComponent.get(DataRepository.class);
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // File i gets i+1 bytes: with three names the lengths are 1, 2 and 3, so sorting by size
        // puts the last name first. The fourth PdfFile argument receives the post-increment value
        // (2, 3, 4) and the fifth the real length.
        long size = 1;
        for (String name : names) {
            File file = new File(dir, name);
            byte[] bytes = new byte[(int) size++];
            java.nio.file.Files.write(file.toPath(), bytes);
            repository.addRecentFile(new PdfFile(file.getPath(), name, null, size, (long) bytes.length, false));
        }
        // Lets the repository writes land before the activity reads them.
        idle();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /**
     * Twenty rounds of a 20 ms sleep and a looper drain, about 400 ms. It does not wait on any
     * condition.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The recent page holds rvRecentFiles and the bookmark page rvBookmark; whichever the current
     * fragment has is used.
     */
    private RecyclerView list() {
        View page = activity.tabAdapter.currentFragment.getView();
        return page.findViewById(page.findViewById(R.id.rvRecentFiles) != null ? R.id.rvRecentFiles : R.id.rvBookmark);
    }

    private List<String> names() throws InterruptedException {
        idle();
        RecyclerView list = list();
        List<String> names = new ArrayList<>();
        // Only child views that are laid out are read, not the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /** Clicks the item of the popup menu shown last. */
    @SuppressWarnings("unchecked")
    private static void popup(int id) throws Exception {
        // The last entry of the private mViews list is the root of the window added most recently,
        // which is the popup just shown.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global);
        ListView menu = find(roots.get(roots.size() - 1), ListView.class);
        // The loop does not stop at a match, so it clicks every item with that id.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == id) {
                menu.performItemClick(null, i, 0);
            }
        }
        idle();
    }

    /**
     * Depth-first search that checks the view itself first, then its children in order. It returns
     * the first match, or null when nothing matches.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private void rowMenu(int row, int id) throws Exception {
        names();
        // Waits up to 100 idle rounds for the row to be laid out; a row that never appears fails
        // at getChildAt with a null.
        for (int i = 0; i < 100 && list().getChildCount() <= row; i++) {
            idle();
        }
        list().getChildAt(row).findViewById(R.id.ivMenu).performClick();
        popup(id);
    }

    /**
     * Fails unless the latest dialog is still showing. The decor view is returned so searches
     * cover the whole dialog window.
     */
    private View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void recentTabListsRecordedFilesAndEmptyStateWhenNone() throws Exception {
        start();
        View empty = activity.tabAdapter.currentFragment.getView().findViewById(R.id.tvNoFileFound);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The first activity is finished before start builds a second one with files.
        activity.finish();
        start("b.pdf", "a.txt");
        // b.pdf was recorded first and a.txt second, and a.txt is listed first.
        assertEquals(List.of("a.txt", "b.pdf"), names());
        assertEquals(View.GONE, activity.tabAdapter.currentFragment.getView().findViewById(R.id.tvNoFileFound).getVisibility());
    }

    @Test
    public void gridSwitchAndSortBySize() throws Exception {
        start("a.pdf", "b.pdf", "c.pdf");
        activity.binding.ivSort.performClick();
        // The sizes 1, 2 and 3 bytes give c, b, a.
        popup(R.id.sortSize);
        assertEquals(List.of("c.pdf", "b.pdf", "a.pdf"), names());
        activity.binding.btnGridView.performClick();
        assertTrue(list().getLayoutManager() instanceof GridLayoutManager);
        // After the switch to a grid, only the first two rows are compared.
        assertEquals(List.of("c.pdf", "b.pdf"), names().subList(0, 2));
    }

    @Test
    public void bookmarksSortByNameIgnoringCase() throws Exception {
        start("B.pdf", "a.pdf", "c.pdf");
        // B.pdf, with its capital letter, sits between a and c in the expected order, so the name
        // sort ignores case.
        for (int i = 0; i < 3; i++) rowMenu(i, R.id.actionBookmark);
        // Page 1 is the bookmark page, so list() now finds rvBookmark.
        activity.binding.vpPager.setCurrentItem(1);
        activity.binding.ivSort.performClick();
        popup(R.id.sortName);
        assertEquals(List.of("a.pdf", "B.pdf", "c.pdf"), names());
    }

    @Test
    public void renameRemoveAndBookmarkFromTheFileMenu() throws Exception {
        start("a.pdf", "b.pdf");
        rowMenu(0, R.id.actionRename);
        EditText name = find(dialog(), EditText.class);
        name.setText("renamed");
        dialog().findViewById(R.id.btnSave).performClick();
        idle();
        // The new name keeps the .pdf extension on disk.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "renamed.pdf").exists());
        assertTrue(names().contains("renamed"));

        // The delete waits for the confirm dialog's button, which leaves one row.
        rowMenu(1, R.id.actionDelete);
        dialog().findViewById(R.id.btnDelete).performClick();
        idle();
        assertEquals(1, names().size());

        rowMenu(0, R.id.actionBookmark);
        activity.binding.vpPager.setCurrentItem(1);
        idle();
        // Only the renamed file was bookmarked, so the remaining row was the renamed one.
        assertEquals(List.of("renamed"), names());
    }

    @Test
    public void nativeAdFillsTheAdViews() throws Exception {
        start();
        assertEquals(View.VISIBLE, activity.binding.nativeAdView.getVisibility());
        assertEquals(activity.binding.headline, activity.binding.nativeAdView.getHeadlineView());
        assertEquals("Sample ad", activity.binding.headline.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.callToAction.getVisibility());
        assertEquals("Learn more", activity.binding.callToAction.getText().toString());
    }

    @Test
    public void mainMenuSharesTheApp() throws Exception {
        start();
        activity.binding.ivMenu.performClick();
        popup(R.id.actionShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the real send intent in EXTRA_INTENT, and its text holds the package
        // name.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
    }

    @Test
    public void storageDialogAsksForAllFilesAccess() throws Exception {
        start(AppOpsManager.MODE_ERRORED);
        // With access refused, the storage dialog is already showing after start.
        dialog().findViewById(R.id.btnOpenSettings).performClick();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backOffersRatingThenTwoPressesExit() throws Exception {
        start();
        activity.onBackPressed();
        idle();
        View stars = dialog().findViewById(R.id.ratingView);
        // An ACTION_UP at the right edge of the rating bar picks its highest value, and that
        // starts an activity whose data holds the package name.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains(activity.getPackageName()));
        // The rating dialog has already been shown, so back now only warns, and a second press
        // finishes.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterClosesTheRatingDialog() throws Exception {
        start();
        activity.onBackPressed();
        idle();
        // The reference is kept because the assert must check this dialog after it closes.
        Dialog rating = ShadowDialog.getLatestDialog();
        dialog().findViewById(R.id.btnNotNow).performClick();
        assertFalse(rating.isShowing());
    }
}
