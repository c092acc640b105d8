/*
 * Checks that SelectFileActivity lists only the PDFs in external storage through the media
 * provider, and that tapping one starts PdfViewerActivity with a "pdf_file" extra that the viewer
 * can open. The await and click helpers come from ListsTest.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import static documents.documentreader.pdfreader.worddocument.excel.view.activity.ListsTest.await;
import static documents.documentreader.pdfreader.worddocument.excel.view.activity.ListsTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import app.data.repository.MediaStoreProvider;
import app.model.PdfFile;

import java.io.File;
import java.io.FileOutputStream;

import testutil.TestPdfs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectFileActivityTest {
    @Test
    public void listsThePdfsAndOpensTheTappedOneInTheViewer() throws Exception {
        // Registers MediaStoreProvider under the "media" authority so that the activity's media
        // queries resolve under Robolectric.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Empty files of three types: only b.pdf may be listed, so an empty PDF is still shown,
        // and the docx and png are left out.
        for (String name : new String[]{"b.pdf", "c.docx", "e.png"}) {
            new FileOutputStream(new File(Environment.getExternalStorageDirectory(), name)).close();
        }
        TestPdfs.make(Environment.getExternalStorageDirectory(), "Report.pdf", 2, null);
        SelectFileActivity activity = Robolectric.setupActivity(SelectFileActivity.class);
        // Waits for the background listing: b.pdf and Report.pdf give exactly 2 rows.
        await(() -> activity.selectedFiles.size() == 2);
        assertEquals("b", activity.selectedFiles.get(0).name);
        assertEquals("Report", activity.selectedFiles.get(1).name);
        // Row 1 is Report, the two-page PDF, so the viewer can render it.
        click(activity.binding.rvList, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Report", ((PdfFile) opened.getSerializableExtra("pdf_file")).name);
        // The started intent is replayed into a real viewer to show that the extra it carries is
        // enough to open the file.
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, opened).setup().get();
        assertEquals("1 / 2", ((TextView) viewer.getBinding().pdfView.getChildAt(0)).getText().toString());
    }
}
