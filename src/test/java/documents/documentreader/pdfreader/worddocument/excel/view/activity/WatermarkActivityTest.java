/*
 * Tests of WatermarkActivity. Each opens a PDF with a "pdf_file" extra, waits until its pages are
 * shown, then either adds a text watermark and exports it, or covers opening a protected or broken
 * file. The exported PDF is loaded with PDFBox and rendered to check that every page gained dark
 * pixels. The started MyFilesActivity is then opened to check that the output is listed.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.PdfFile;
import documents.documentreader.pdfreader.worddocument.excel.R;
import testutil.TestPdfs;

/**
 * Native graphics make Android drawing produce real pixels, which the dark-pixel check of the
 * exported pages relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkActivityTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private WatermarkActivity open(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatermarkActivity.class);
        // Same extra as the viewer receives: path, name, parent folder and length taken from the
        // file.
        intent.putExtra("pdf_file", new PdfFile(file.getPath(), file.getName(), file.getParent(), 0L, file.length(), false));
        return Robolectric.buildActivity(WatermarkActivity.class, intent).setup().get();
    }

    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id);
    }

    private static boolean pagesShown(WatermarkActivity activity) {
        // Page previews are added as RelativeLayout children of llPagesContainer, so the first
        // child being one means that loading finished.
        return activity.getBinding().llPagesContainer.getChildAt(0) instanceof RelativeLayout;
    }

    /** Dark pixels in the middle band of a rendered page: the blank test pages have none. */
    private static int darkPixels(BufferedImage page) {
        int dark = 0;
        // Only the middle third of rows is scanned; for a page 300 pixels high that is rows 100 to
        // 199.
        for (int y = page.getHeight() / 3; y < page.getHeight() * 2 / 3; y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                // The low byte is the blue channel; below 128 counts as dark, which works for
                // black text on white.
                if ((page.getRGB(x, y) & 0xff) < 128) {
                    dark++;
                }
            }
        }
        return dark;
    }

    @Test
    public void exportsEveryPageWithTheTextAndListsTheFile() throws Exception {
        WatermarkActivity activity = open(TestPdfs.make(dir.getRoot(), "three.pdf", 3, null));
        TestPdfs.await(() -> pagesShown(activity));
        assertNull(activity.getSupportActionBar()); // the layout draws its own header
        // The text dialog's etHeaderInput takes the watermark text, and its save button applies it
        // before the export.
        activity.findViewById(R.id.btnAddText).performClick();
        ((TextView) dialogView(R.id.etHeaderInput)).setText("CONFIDENTIAL");
        dialogView(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // This save button is the activity's export button; it opens a progress dialog whose title
        // and bar are read below.
        activity.findViewById(R.id.btnSave).performClick();
        TextView progress = (TextView) dialogView(R.id.tvTitle);
        // The export ends by starting MyFilesActivity, so a pending started activity marks
        // completion.
        TestPdfs.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("Page 3 of 3", progress.getText().toString());
        // After three pages the bar stands at 3, matching the title "Page 3 of 3".
        assertEquals(3, ((ProgressBar) dialogView(R.id.progressBar)).getProgress());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyFilesActivity.class.getName(), next.getComponent().getClassName());

        // The output is named after the input with "_watermark" added and is written to
        // MyFilesActivity.folder.
        File output = new File(MyFilesActivity.folder(activity), "three_watermark.pdf");
        try (PDDocument written = PDDocument.load(output)) {
            assertEquals(3, written.getNumberOfPages());
            for (int page = 0; page < 3; page++) {
                // Blank input pages have no dark pixels, so more than 50 on each page shows that
                // the text was drawn on all three pages.
                assertTrue(darkPixels(new PDFRenderer(written).renderImage(page)) > 50);
            }
        }
        MyFilesActivity myFiles = Robolectric.buildActivity(MyFilesActivity.class, next).setup().get();
        assertNull(myFiles.getSupportActionBar());
        // The output folder must hold exactly the one exported file.
        assertEquals(1, myFiles.fileList.size());
        assertEquals("three_watermark.pdf", myFiles.fileList.get(0).name);
    }

    @Test
    public void protectedFileNeedsTheRightPassword() throws Exception {
        WatermarkActivity activity = open(TestPdfs.make(dir.getRoot(), "secret.pdf", 2, "pw"));
        ((TextView) dialogView(R.id.etNumber)).setText("wrong");
        dialogView(R.id.btnOpen).performClick();
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        ((TextView) dialogView(R.id.etNumber)).setText("pw");
        dialogView(R.id.btnOpen).performClick();
        TestPdfs.await(() -> pagesShown(activity));
        assertTrue(pagesShown(activity));
    }

    @Test
    public void aFileThatIsNoPdfIsReportedNotAskedAPasswordFor() throws Exception {
        File broken = dir.newFile("broken.pdf");
        // A file with a .pdf name but text content must fail to load instead of being taken for an
        // encrypted PDF.
        Files.write(broken.toPath(), "not a pdf".getBytes());
        WatermarkActivity activity = open(broken);
        assertEquals("Error in importing the file", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The activity closes without adding any page view.
        assertFalse(pagesShown(activity));
    }
}
