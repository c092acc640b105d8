/*
 * Robolectric tests drive PdfViewerActivity through its own header menu and dialogs, then check
 * the page label, toasts, the recent-files and bookmark tables, and the file on disk. Each test
 * writes a PDF into the TemporaryFolder with TestPdfs.make and opens it with open() or a VIEW
 * intent. menu() taps the menu button and then a button in the sheet it shows. inDialog() types
 * into the latest dialog and clicks one of its views. Both helpers idle the main looper so posted
 * work has run before the asserts. Database reads go through a single-thread executor and are
 * polled with TestPdfs.await until the asynchronous write is visible.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.PdfFile;
import documents.documentreader.pdfreader.worddocument.excel.data.room.entities.TblRecentFiles;
import documents.documentreader.pdfreader.worddocument.excel.R;
import testutil.TestPdfs;

@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest {
    /**
     * A fresh folder is made before each test and deleted after it, so tests can reuse names such
     * as four.pdf without clashing.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Builds the same kind of launch a list screen sends: a PdfFile under the "pdf_file" extra,
     * taking its path, name, parent folder and length from the file.
     */
    private PdfViewerActivity open(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewerActivity.class);
        intent.putExtra("pdf_file", new PdfFile(file.getPath(), file.getName(), file.getParent(), 0L, file.length(), false));
        // setup() runs create, start, resume and makes the activity visible, so the first page and
        // its label exist when this returns.
        return Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
    }

    private static String pageLabel(PdfViewerActivity activity) {
        // The label is the TextView the viewer keeps as the first child of pdfView, in the form
        // "current / total", for example "1 / 4".
        return ((TextView) activity.getBinding().pdfView.getChildAt(0)).getText().toString();
    }

    /** Clicks a view of the latest dialog or sheet, after typing text into field when given. */
    private static void inDialog(int field, String text, int button) {
        // The decor view is searched rather than the dialog so that bottom-sheet dialogs resolve
        // their views the same way.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Callers that only click pass 0 as field and null as text, which skips the typing step.
        if (text != null) {
            ((TextView) root.findViewById(field)).setText(text);
        }
        root.findViewById(button).performClick();
        // Runs the runnables posted by the click, such as toasts and dismissals, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void menu(PdfViewerActivity activity, int button) {
        // The idle lets the menu sheet show before inDialog looks it up as the latest dialog.
        activity.getBinding().ivMenu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        inDialog(0, null, button);
    }

    @Test
    public void opensFromTheListAndFromAViewIntent() throws Exception {
        File file = TestPdfs.make(dir.getRoot(), "four.pdf", 4, null);
        PdfViewerActivity fromList = open(file);
        assertEquals("1 / 4", pageLabel(fromList));
        assertEquals("four.pdf", fromList.getBinding().tvPdfTitle.getText().toString());
        assertNull(fromList.getSupportActionBar()); // the layout draws its own header
        // One thread runs every query in order, off the main thread, and a result is read with
        // get().
        ExecutorService io = Executors.newSingleThreadExecutor();
        Callable<List<TblRecentFiles>> recent = () -> fromList.getViewModel().dataRepository.readerDb.recentFilesDao().getAllRecentFiles();
        // Polls until the recent-files insert started by opening the file is visible; a failed
        // query counts as not yet.
        TestPdfs.await(() -> {
            try {
                return !io.submit(recent).get().isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        // The newest recent entry must carry the exact path of the opened file.
        assertEquals(file.getPath(), io.submit(recent).get().get(0).getPath());

        // A VIEW intent holds only a file Uri and no "pdf_file" extra, yet it must open the same
        // four pages.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        PdfViewerActivity fromIntent = Robolectric.buildActivity(PdfViewerActivity.class, view).setup().get();
        assertEquals("1 / 4", pageLabel(fromIntent));
    }

    @Test
    public void goesToAPageAndRejectsNumbersOutsideTheDocument() throws Exception {
        PdfViewerActivity activity = open(TestPdfs.make(dir.getRoot(), "four.pdf", 4, null));
        menu(activity, R.id.btnGotoPage);
        // Typing 3 into the go-to dialog moves to the third page of four.
        inDialog(R.id.etRename, "3", R.id.btnGoto);
        assertEquals("3 / 4", pageLabel(activity));

        menu(activity, R.id.btnGotoPage);
        // 5 is past the last of 4 pages, so the viewer shows a toast and keeps the dialog open for
        // a new number.
        inDialog(R.id.etRename, "5", R.id.btnGoto);
        assertEquals("Page not found", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Only the toast for "x" is checked, since the latest toast replaces the one for 0; what
        // is checked for 0 is that the page stays on 3.
        inDialog(R.id.etRename, "0", R.id.btnGoto);
        inDialog(R.id.etRename, "x", R.id.btnGoto);
        assertEquals("Invalid page number", ShadowToast.getTextOfLatestToast());
        assertEquals("3 / 4", pageLabel(activity));
    }

    @Test
    public void nightModeAndEyeProtectionExcludeEachOther() throws Exception {
        PdfViewerActivity activity = open(TestPdfs.make(dir.getRoot(), "a.pdf", 2, null));
        // Night mode paints the pdfView background black and keeps the first page, so the reload
        // does not reset the position.
        menu(activity, R.id.btnNightMode);
        assertTrue(activity.getViewModel().isNightMode());
        assertEquals(Color.BLACK, ((ColorDrawable) activity.getBinding().pdfView.getBackground()).getColor());
        assertEquals("1 / 2", pageLabel(activity));
        // Eye protection is refused while night mode is on.
        menu(activity, R.id.btnEyeProtectionMode);
        assertEquals("First turn off Night Mode", ShadowToast.getTextOfLatestToast());

        // A second tap turns night mode off, which frees eye protection; that mode shows up as a
        // foreground overlay on pdfView.
        menu(activity, R.id.btnNightMode);
        menu(activity, R.id.btnEyeProtectionMode);
        assertTrue(activity.getViewModel().isEyeProtectionMode());
        assertNotNull(activity.getBinding().pdfView.getForeground());
        menu(activity, R.id.btnNightMode);
        assertEquals("First turn off Eye Protection Mode", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarksRenamesAndDeletesTheFile() throws Exception {
        File file = TestPdfs.make(dir.getRoot(), "old.pdf", 2, null);
        PdfViewerActivity activity = open(file);
        menu(activity, R.id.btnBookmark);
        // Bookmarking sets the flag on the current file and closes the menu sheet.
        assertTrue(activity.currentFile.isBookmarked);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        menu(activity, R.id.btnRename);
        // The rename field is filled with the name without its ".pdf" extension.
        assertEquals("old", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etRename)).getText().toString());
        inDialog(R.id.etRename, "new", R.id.btnSave);
        File renamed = new File(dir.getRoot(), "new.pdf");
        // The rename runs asynchronously, so the test waits for new.pdf before checking that
        // old.pdf is gone.
        TestPdfs.await(renamed::exists);
        assertFalse(file.exists());
        assertEquals("new", activity.getBinding().tvPdfTitle.getText().toString());

        menu(activity, R.id.btnDelete);
        // The confirm button of the delete dialog has the same id as the menu button. Confirming
        // removes the file and closes the viewer.
        inDialog(0, null, R.id.btnDelete);
        assertFalse(renamed.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedRenameKeepsTheRecentAndFavoriteEntries() throws Exception {
        File file = TestPdfs.make(dir.getRoot(), "kept.pdf", 1, null);
        // An empty taken.pdf makes renaming kept.pdf to "taken" collide with an existing file.
        assertTrue(new File(dir.getRoot(), "taken.pdf").createNewFile());
        PdfViewerActivity activity = open(file);
        menu(activity, R.id.btnBookmark);
        ExecutorService io = Executors.newSingleThreadExecutor();
        // True only when both the recent row and the bookmark row exist for the original path.
        Callable<Boolean> stored = () -> !activity.getViewModel().dataRepository.readerDb.recentFilesDao().getRecentFileByPath(file.getPath()).isEmpty()
                && activity.getViewModel().dataRepository.readerDb.bookmarkDao().getBookmarkFileByPath(file.getPath()) != null;
        TestPdfs.await(() -> {
            try {
                return io.submit(stored).get();
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(io.submit(stored).get());

        menu(activity, R.id.btnRename);
        inDialog(R.id.etRename, "taken", R.id.btnSave);
        assertEquals("File could not be renamed", ShadowToast.getTextOfLatestToast());
        // Polling can't prove that something never happens, so a fixed window of 25 × 20 ms (about
        // half a second) lets any late database work run before checking that nothing was removed.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(file.exists());
        assertTrue(io.submit(stored).get());
    }

    @Test
    public void viewModelRemovesTheBookmark() throws Exception {
        File file = TestPdfs.make(dir.getRoot(), "marked.pdf", 1, null);
        PdfViewerActivity activity = open(file);
        menu(activity, R.id.btnBookmark);
        ExecutorService io = Executors.newSingleThreadExecutor();
        Callable<Boolean> stored = () -> activity.getViewModel().dataRepository.readerDb.bookmarkDao().getBookmarkFileByPath(file.getPath()) != null;
        TestPdfs.await(() -> {
            try {
                return io.submit(stored).get();
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(io.submit(stored).get());

        // Called on the view model directly, with no menu, to check only the database removal.
        activity.getViewModel().removeBookmark(activity.currentFile);
        TestPdfs.await(() -> {
            try {
                return !io.submit(stored).get();
            } catch (Exception e) {
                return false;
            }
        });
        assertFalse(io.submit(stored).get());
    }

    @Test
    public void cancelOfTheStorageDialogClosesItAndLeaves() throws Exception {
        PdfViewerActivity activity = open(TestPdfs.make(dir.getRoot(), "a.pdf", 1, null));
        // The dialog the viewer shows for a file it can't read (canRead is always true for root).
        java.lang.reflect.Method ask = PdfViewerActivity.class.getDeclaredMethod("askStoragePermission");
        ask.setAccessible(true);
        ask.invoke(activity);
        // Cancel must both dismiss the dialog and finish the activity.
        inDialog(0, null, R.id.btnCancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void protectedFileAsksForItsPassword() throws Exception {
        PdfViewerActivity activity = open(TestPdfs.make(dir.getRoot(), "secret.pdf", 3, "pw"));
        // The password dialog is already showing after setup, so no menu tap is needed; its
        // etNumber field takes the password.
        inDialog(R.id.etNumber, "wrong", R.id.btnOpen);
        assertEquals("Wrong password !", ShadowToast.getTextOfLatestToast());
        inDialog(R.id.etNumber, "pw", R.id.btnOpen);
        assertEquals("1 / 3", pageLabel(activity));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDialogClosedAfterThePasswordStaysClosedOnPageChanges() throws Exception {
        PdfViewerActivity activity = open(TestPdfs.make(dir.getRoot(), "secret.pdf", 3, "pw"));
        inDialog(R.id.etNumber, "pw", R.id.btnOpen);
        menu(activity, R.id.btnRename);
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        rename.onBackPressed();
        assertFalse(rename.isShowing());
        // jumpTo takes a zero-based index, so 2 is the third page, shown as "3 / 3".
        activity.getBinding().pdfView.jumpTo(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 / 3", pageLabel(activity));
        // A page change after the password was entered must not show the dismissed rename dialog
        // again.
        assertFalse(rename.isShowing());
    }
}
