/*
 * Checks the document-listing screens against five empty files written to external storage, which
 * a MediaStoreProvider registered under the "media" authority serves to the app. setUp registers
 * the provider and writes the files before every test. Each test then starts a screen and uses
 * await to poll until its background load has filled a list. It compares plain file names through
 * names, in the case-insensitive name order the expected arrays spell out (b, c, d, Report). The
 * .png is never expected in any list.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.repository.MediaStoreProvider;
import app.files.actions.AllFilesFragment;
import app.model.PdfFile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The document lists over a folder holding two PDFs, a .docx, an .xlsx and a .png. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Polls up to 1000 times, draining the main looper and sleeping 10 ms each round, so the wait
     * is about 10 s at most and ends early once the condition holds. A final drain and assert
     * makes a condition that never comes true fail the test instead of returning quietly.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Keeps only the last path segment of each file, so the comparison does not depend on where
     * the storage directory lives.
     */
    static List<String> names(List<PdfFile> files) {
        List<String> names = new ArrayList<>();
        for (PdfFile f : files) {
            names.add(new File(f.path).getName());
        }
        return names;
    }

    /**
     * Nothing else lays the list out here, so it is measured and laid out by hand at exactly
     * 480x800 to create view holders. The position must be one of the rows that fit, or
     * findViewHolderForAdapterPosition returns null.
     */
    static void click(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Before
    public void setUp() throws Exception {
        // Content queries for the "media" authority now reach MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The files are empty because only their names and extensions matter.
        for (String name : new String[]{"Report.pdf", "b.pdf", "c.docx", "d.xlsx", "e.png"}) {
            new FileOutputStream(new File(Environment.getExternalStorageDirectory(), name)).close();
        }
    }

    @Test
    public void allDocumentsListsEachTypeInItsTabAndOpensTheViewer() throws Exception {
        AllDocumentsActivity activity = Robolectric.setupActivity(AllDocumentsActivity.class);
        // One array per tab index, in pager order; the last tab matches nothing in this folder, so
        // its empty text must show.
        String[][] expected = {{"b.pdf", "c.docx", "d.xlsx", "Report.pdf"}, {"c.docx"}, {"b.pdf", "Report.pdf"}, {"d.xlsx"}, {}};
        for (int tab = 0; tab < expected.length; tab++) {
            activity.binding.vpPager.setCurrentItem(tab);
            AllFilesFragment fragment = (AllFilesFragment) activity.pagerAdapter.getItem(tab);
            // Each tab is selected before its fragment is read, and the fragment's files stay null
            // until its load finishes.
            await(() -> fragment.files != null);
            assertEquals(List.of(expected[tab]), names(fragment.files));
            assertEquals(expected[tab].length == 0 ? View.VISIBLE : View.GONE, fragment.getBinding().emptyText.getVisibility());
            // In the PDF tab, position 1 is "Report.pdf" per the expected order; the viewer start
            // it queues is checked after the loop.
            if (tab == 2) {
                click(fragment.getBinding().recyclerView, 1);
            }
        }
        Intent started = shadowOf(activity).getNextStartedActivity(); // the tap on "Report.pdf" in the PDF tab
        assertEquals(PdfViewerActivity.class.getName(), started.getComponent().getClassName());
        // The extra's name is the file name without its ".pdf" extension.
        assertEquals("Report", ((PdfFile) started.getExtras().get("pdf_file")).name);
    }

    @Test
    public void searchFindsByTitleInAnyCaseAndShowsTheEmptyState() throws Exception {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        // The lower-case "rep" matches "Report.pdf", so title matching ignores case.
        activity.binding.svSearch.setQuery("rep", true);
        await(() -> !activity.searchResults.isEmpty());
        assertEquals(List.of("Report.pdf"), names(activity.searchResults));
        assertEquals(View.GONE, activity.binding.vBgChanger.getVisibility());
        activity.binding.svSearch.setQuery("nothing like it", true);
        // Waits on the empty-state view rather than the result list, then checks the adapter holds
        // no rows.
        await(() -> activity.binding.vBgChanger.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.adapter.getItemCount());
    }

    @Test
    public void allPdfFilesListsThePdfs() throws Exception {
        AllPDFFilesActivity activity = Robolectric.setupActivity(AllPDFFilesActivity.class);
        await(() -> !activity.files.isEmpty());
        // Only the two PDFs appear; the .docx, .xlsx and .png are left out.
        assertEquals(List.of("b.pdf", "Report.pdf"), names(activity.files));
    }
}
