/*
 * Robolectric tests that list zip archives in ZipFilesActivity, extract one with a tap and open
 * the resulting folder in FilePickerActivity. zip() writes an archive whose file entries hold
 * their own names. extractOnlyArchive() taps the single row and returns the picker intent whose
 * "directory_path" names the extraction folder. The tests check how entry paths map under that
 * folder, how the picker goes into folders and back, and how the row menu renames an archive.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import static documents.documentreader.pdfreader.worddocument.excel.view.activity.ListsTest.await;
import static documents.documentreader.pdfreader.worddocument.excel.view.activity.ListsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.repository.MediaStoreProvider;
import app.drive.data.model.FileEntry;
import app.model.PdfFile;
import app.ui.listeners.ZipFileMenuItemListener;
import documents.documentreader.pdfreader.worddocument.excel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.fakes.RoboMenuItem;

/** Zip files are listed and extracted, and the folder picker walks the extracted tree. */
@RunWith(RobolectricTestRunner.class)
public class ZipPickerTest {
    /**
     * Robolectric's external storage root; archives written here are found through the media
     * provider registered in setUp.
     */
    final File storage = Environment.getExternalStorageDirectory();

    static void zip(File file, String... entries) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : entries) {
                out.putNextEntry(new ZipEntry(name));
                // A name ending in "/" is a directory entry with no data, and each file holds the
                // bytes of its own name.
                out.write(name.endsWith("/") ? new byte[0] : name.getBytes());
                out.closeEntry();
            }
        }
    }

    static List<String> names(FilePickerActivity picker) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's current rows in display order, so assertions can compare names by
        // position.
        for (FileEntry e : picker.fileAdapter.listItems) {
            names.add(e.name);
        }
        return names;
    }

    @Before
    public void setUp() {
        // Registers the media provider before each test so that the archive listing can query it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Taps the only archive listed and returns the picker intent that the extraction ends with. */
    Intent extractOnlyArchive() throws Exception {
        ZipFilesActivity activity = Robolectric.setupActivity(ZipFilesActivity.class);
        // Waits for the listing, which must find exactly one archive in storage.
        await(() -> activity.recentFiles.size() == 1);
        click(activity.binding.rvList, 0);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void extractedArchiveOpensInThePickerWhichWalksTheTree() throws Exception {
        zip(new File(storage, "docs.zip"), "docs/", "docs/sub/", "docs/sub/a.txt", "docs/sub/b.txt");
        Intent intent = extractOnlyArchive();
        String target = intent.getStringExtra("directory_path");
        // The top folder "docs" matches the archive name and is not repeated: docs/sub/b.txt lands
        // at target/sub/b.txt.
        assertTrue(new File(target, "sub/b.txt").isFile());
        // Twenty folders d10 to d29, all two-digit so they sort the same as text and as numbers,
        // push "sub" to index 20 and off the first screen.
        for (int i = 0; i < 20; i++) {
            new File(target, "d" + (10 + i)).mkdir();
        }

        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, intent).setup().get();
        // 20 added folders plus sub give 21 rows.
        await(() -> picker.fileAdapter.getItemCount() == 21);
        assertNull(picker.getSupportActionBar()); // the layout draws its own header
        assertEquals("sub", names(picker).get(20));
        // Row 20 is scrolled into view first so that it has a view to click.
        picker.binding.rvList.scrollToPosition(20);
        click(picker.binding.rvList, 20);
        assertEquals(List.of("a.txt", "b.txt"), names(picker));
        // The breadcrumb bar now holds two levels: the target folder and sub.
        assertEquals(2, picker.navAdapter.getItemCount());

        // Going back reloads the parent's 21 rows and drops the sub breadcrumb.
        picker.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(21, picker.fileAdapter.getItemCount());
        assertEquals(1, picker.navAdapter.getItemCount());
        // A fixed 480×800 layout lets the check below find row 20, the folder just left, still on
        // screen after going back.
        picker.binding.rvList.layout(0, 0, 480, 800);
        assertTrue(((LinearLayoutManager) picker.binding.rvList.getLayoutManager()).findViewByPosition(20) != null);
    }

    @Test
    public void entriesLeavingTheTargetFolderAreNotWritten() throws Exception {
        // Entry names with ".." would climb above the target folder, while ok.txt is an ordinary
        // entry.
        zip(new File(storage, "evil.zip"), "../evil.txt", "x/../../evil2.txt", "ok.txt");
        String target = extractOnlyArchive().getStringExtra("directory_path");
        assertTrue(new File(target, "ok.txt").isFile());
        try (java.util.stream.Stream<java.nio.file.Path> walk = java.nio.file.Files.walk(storage.toPath())) {
            // Any evil file written at all must sit directly in the target folder, never above it
            // anywhere in storage.
            walk.filter(p -> p.toString().endsWith(".txt") && p.getFileName().toString().startsWith("evil"))
                    .forEach(p -> assertEquals(new File(target).toPath(), p.getParent()));
        }
    }

    @Test
    public void filesWhoseFoldersHaveNoEntryAreExtracted() throws Exception {
        // No directory entries are given, so the extraction has to create sub and sub/deeper
        // itself.
        zip(new File(storage, "plain.zip"), "plain/sub/a.txt", "plain/sub/deeper/b.txt");
        String target = extractOnlyArchive().getStringExtra("directory_path");
        assertTrue(new File(target, "sub/a.txt").isFile());
        assertTrue(new File(target, "sub/deeper/b.txt").isFile());
    }

    @Test
    public void sameNamedFilesInOtherTopFoldersAreAllKept() throws Exception {
        // The top folders 2023 and 2024 don't match the archive name, so both are kept and the two
        // report.txt files do not overwrite each other.
        zip(new File(storage, "years.zip"), "2023/report.txt", "2024/report.txt");
        String target = extractOnlyArchive().getStringExtra("directory_path");
        assertTrue(new File(target, "2023/report.txt").isFile());
        assertTrue(new File(target, "2024/report.txt").isFile());
    }

    @Test
    public void rowMenuRenamesTheArchive() throws Exception {
        zip(new File(storage, "old.zip"), "a.txt");
        ZipFilesActivity activity = Robolectric.setupActivity(ZipFilesActivity.class);
        await(() -> activity.recentFiles.size() == 1);
        PdfFile file = activity.recentFiles.get(0);
        click(activity.binding.rvList, 0);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Before the rename, extraction goes to a folder named after the archive, Download/old/.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("directory_path").endsWith("/Download/old/"));
        menu(activity, R.id.actionRename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etRename)).setText("new");
        dialog.findViewById(R.id.btnSave).performClick();
        assertTrue(new File(storage, "new.zip").isFile());
        // The rename updates the very PdfFile object held in the list, not only the file on disk.
        assertEquals("new", file.name);
        // the renamed archive extracts under its new name
        click(activity.binding.rvList, 0);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("directory_path").endsWith("/Download/new/"));
    }

    @Test
    public void rowMenuRenameCancelHidesTheKeyboard() throws Exception {
        zip(new File(storage, "keep.zip"), "a.txt");
        ZipFilesActivity activity = Robolectric.setupActivity(ZipFilesActivity.class);
        await(() -> activity.recentFiles.size() == 1);
        menu(activity, R.id.actionRename);
        android.view.inputmethod.InputMethodManager imm = activity.getSystemService(android.view.inputmethod.InputMethodManager.class);
        // The rename dialog raises the soft keyboard when it opens, and Cancel has to hide it
        // again.
        assertTrue(shadowOf(imm).isSoftInputVisible());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    static void menu(ZipFilesActivity activity, int item) {
        // Builds the row listener for row 0 directly and fires a RoboMenuItem with the given id,
        // without showing the popup menu.
        new ZipFileMenuItemListener(activity, activity.recentFiles.get(0), 0).onMenuItemClick(new RoboMenuItem(item));
    }
}
