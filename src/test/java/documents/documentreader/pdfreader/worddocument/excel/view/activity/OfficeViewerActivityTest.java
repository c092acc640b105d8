/*
 * Opens OfficeViewerActivity on real files: Word, Excel and PowerPoint made with Apache POI, and
 * plain text and RTF written by hand. Each file goes in the app's files directory. A file reaches
 * the viewer either as the PdfFile extra the lists send (fromList) or as an ACTION_VIEW file URI.
 * open waits until the viewer adds a view to officeFrame, and shown reads that TextView's text,
 * which starts with the file name and a "Page n of m" line. fromSheet taps options-sheet buttons,
 * and polled reads the Room database from a worker thread.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.model.PdfFile;
import docs.app.core.data.storage.local.cache.recent.RecentFileStore;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.data.room.ReaderDb;

@RunWith(RobolectricTestRunner.class)
public class OfficeViewerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A Word file whose pages (split by page breaks) hold the given texts. */
    private File docx(String name, String... pages) throws Exception {
        // Each text becomes one paragraph with a page break after all but the last, so three texts
        // give "Page 1 of 3".
        File file = new File(app.getFilesDir(), name);
        try (XWPFDocument doc = new XWPFDocument(); OutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < pages.length; i++) {
                XWPFRun run = doc.createParagraph().createRun();
                run.setText(pages[i]);
                if (i < pages.length - 1) {
                    run.addBreak(BreakType.PAGE);
                }
            }
            doc.write(out);
        }
        return file;
    }

    /**
     * One file per type, each holding one known string; the order (docx, xlsx, pptx, txt) matches
     * the test's texts array index by index.
     */
    private File[] allTypes() throws Exception {
        File xlsx = new File(app.getFilesDir(), "sheet.xlsx");
        try (XSSFWorkbook book = new XSSFWorkbook(); OutputStream out = new FileOutputStream(xlsx)) {
            book.createSheet("Prices").createRow(0).createCell(0).setCellValue("Excel cell text");
            book.write(out);
        }
        File pptx = new File(app.getFilesDir(), "slides.pptx");
        try (XMLSlideShow show = new XMLSlideShow(); OutputStream out = new FileOutputStream(pptx)) {
            show.createSlide().createTextBox().setText("PowerPoint slide text");
            show.write(out);
        }
        File txt = new File(app.getFilesDir(), "notes.txt");
        Files.write(txt.toPath(), "Plain text line".getBytes(StandardCharsets.UTF_8));
        return new File[]{docx("letter.docx", "Word page text"), xlsx, pptx, txt};
    }

    /** The intent the lists send: the typed PdfFile under "pdf_file". */
    private Intent fromList(File file) {
        // The fourth argument is the last-modified time in seconds and the fifth the byte length.
        PdfFile pdfFile = new PdfFile(file.getPath(), file.getName(), null, file.lastModified() / 1000, file.length(), false);
        RecentFileStore types = new RecentFileStore();
        // The file is recorded in a freshly initialized RecentFileStore before the intent is
        // built.
        types.initialize();
        types.update(pdfFile);
        return new Intent(app, OfficeViewerActivity.class).putExtra("pdf_file", pdfFile);
    }

    private OfficeViewerActivity open(Intent intent) throws InterruptedException {
        OfficeViewerActivity activity = Robolectric.buildActivity(OfficeViewerActivity.class, intent).setup().get();
        // Waits up to 500 rounds of 10 ms; it returns even if nothing was added, and then shown
        // fails on a missing child.
        for (int i = 0; i < 500 && activity.officeFrame.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }

    /** Runs a database query off the main thread until it finds something (or 2 s pass). */
    private static <T> T polled(Callable<T> query) throws Exception {
        T result = null;
        // Retries while the result is null or an empty list, up to 100 times 20 ms apart. The last
        // result is returned even if it is still empty.
        for (int i = 0; i < 100 && (result == null || result instanceof List && ((List<?>) result).isEmpty()); i++) {
            Thread.sleep(20);
            // Each query runs on a new single-thread executor because Room refuses queries on the
            // main thread by default.
            result = Executors.newSingleThreadExecutor().submit(query).get();
        }
        return result;
    }

    private static String shown(OfficeViewerActivity activity) {
        // Assumes the viewer's first child in officeFrame is a TextView.
        return ((TextView) activity.officeFrame.getChildAt(0)).getText().toString();
    }

    /** Opens the options sheet and clicks one of its buttons; returns the dialog that click shows, if any. */
    private static android.app.Dialog fromSheet(OfficeViewerActivity activity, int button) {
        activity.binding.ivMenu.performClick();
        // The latest dialog is the options sheet just opened by ivMenu.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog the button opened, or the sheet itself when the button opens none.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensEachTypeFromTheListsAndFromAViewIntent() throws Exception {
        String[] texts = {"Word page text", "Excel cell text", "PowerPoint slide text", "Plain text line"};
        File[] files = allTypes();
        for (int i = 0; i < files.length; i++) {
            // Each file is opened twice: once as the lists send it and once from a view intent.
            assertTrue(shown(open(fromList(files[i]))).contains(texts[i]));
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(files[i])).setClass(app, OfficeViewerActivity.class);
            OfficeViewerActivity activity = open(view);
            assertTrue(shown(activity).contains(texts[i]));
            // With a view intent, the title is the file name with its extension.
            assertEquals(files[i].getName(), activity.binding.tvFileName.getText().toString());
        }
        // The native ad fills the toolbar's ad views.
        OfficeViewerActivity withAd = open(fromList(files[0]));
        assertEquals("Sample ad", withAd.binding.tvAdHeadline.getText().toString());
        assertEquals("Learn more", withAd.binding.btnCancel.getText().toString());
        // Opening the file records it as recent in the database, looked up by its path.
        ReaderDb db = open(fromList(files[0])).getViewModel().dataRepository.readerDb;
        assertFalse(polled(() -> db.recentFilesDao().getRecentFileByPath(files[0].getPath())).isEmpty());
    }

    @Test
    public void rtfParagraphsShowOneALine() throws Exception {
        // \par ends a paragraph; \pard only resets paragraph properties (RTF spec) and starts no line.
        File rtf = new File(app.getFilesDir(), "paras.rtf");
        Files.write(rtf.toPath(), "{\\rtf1\\ansi\\pard First\\par\\pard Second\\par}".getBytes(StandardCharsets.ISO_8859_1));
        // The file name comes first, then the page line, a blank line, and one line per paragraph.
        assertEquals("paras.rtf\nPage 1 of 1\n\nFirst\nSecond", shown(open(fromList(rtf))));
    }

    @Test
    public void goToPageAcceptsAPageInRangeAndRefusesOneOutOfRange() throws Exception {
        OfficeViewerActivity activity = open(fromList(docx("three.docx", "first", "second", "third")));
        assertTrue(shown(activity).contains("Page 1 of 3"));
        android.app.Dialog dialog = fromSheet(activity, R.id.btnGotoPage);
        ((EditText) dialog.findViewById(R.id.etRename)).setText("3");
        dialog.findViewById(R.id.btnGoto).performClick();
        assertTrue(shown(activity).contains("Page 3 of 3\n\nthird"));

        dialog = fromSheet(activity, R.id.btnGotoPage);
        ((EditText) dialog.findViewById(R.id.etRename)).setText("4");
        dialog.findViewById(R.id.btnGoto).performClick();
        assertEquals(activity.getString(R.string.invalid_page_number), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity).contains("Page 3 of 3"));
        // Page 0 is refused too, and the page shown is redrawn when the window comes back.
        ((EditText) dialog.findViewById(R.id.etRename)).setText("0");
        dialog.findViewById(R.id.btnGoto).performClick();
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity).contains("Page 3 of 3"));
    }

    @Test
    public void favouriteAndKeepScreenOnToggleFromTheSheet() throws Exception {
        OfficeViewerActivity activity = open(fromList(docx("fav.docx", "text")));
        fromSheet(activity, R.id.btnBookmark);
        // The bookmark flag is set on the file object at once, while the database row arrives
        // later, so it is polled.
        assertTrue(activity.currentFile.isBookmarked);
        ReaderDb db = activity.getViewModel().dataRepository.readerDb;
        assertNotNull(polled(() -> db.bookmarkDao().getBookmarkFileByPath(activity.currentFile.path)));
        fromSheet(activity, R.id.btnScreenAlwaysOn);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The same button toggles the keep-screen-on flag: the first press sets it, the second
        // clears it.
        fromSheet(activity, R.id.btnScreenAlwaysOn);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void renameKeepsTheExtensionAndRetitles() throws Exception {
        File file = docx("old.docx", "text");
        OfficeViewerActivity activity = open(fromList(file));
        android.app.Dialog dialog = fromSheet(activity, R.id.btnRename);
        ((EditText) dialog.findViewById(R.id.etRename)).setText("new");
        dialog.findViewById(R.id.btnSave).performClick();
        assertFalse(file.exists());
        assertTrue(new File(file.getParent(), "new.docx").exists());
        assertEquals("new", activity.binding.tvFileName.getText().toString());
    }

    @Test
    public void printHandsTheFileToThePrintService() throws Exception {
        OfficeViewerActivity activity = open(fromList(docx("print.docx", "text")));
        fromSheet(activity, R.id.btnPrint);
        // Robolectric has no print service: PrintManager.print logs that and returns.
        assertFalse(ShadowLog.getLogsForTag("PrintManager").isEmpty());
    }

    @Test
    public void deleteRemovesTheFileAndLeaves() throws Exception {
        File file = docx("gone.docx", "text");
        OfficeViewerActivity activity = open(fromList(file));
        // A failed delete (a non-empty folder now at the path) leaves the confirm dialog open, as
        // the PDF viewer's delete does.
        byte[] bytes = Files.readAllBytes(file.toPath());
        // A folder with a child now sits at the file's path, so deleting it fails.
        assertTrue(file.delete() && new File(file, "child").mkdirs());
        android.app.Dialog dialog = fromSheet(activity, R.id.btnDelete);
        dialog.findViewById(R.id.btnDelete).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The original file is restored byte for byte, so the second delete succeeds and the
        // viewer finishes.
        assertTrue(new File(file, "child").delete() && file.delete());
        Files.write(file.toPath(), bytes);
        dialog.findViewById(R.id.btnDelete).performClick();
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }
}
