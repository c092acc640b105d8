package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import static documents.documentreader.pdfreader.worddocument.excel.view.activity.ListsTest.await;
import static documents.documentreader.pdfreader.worddocument.excel.view.activity.ListsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import app.data.repository.MediaStoreProvider;
import app.model.PdfFile;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectFileActivityTest {
    @Test
    public void listsThePdfsAndReturnsTheTappedOne() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        for (String name : new String[]{"Report.pdf", "b.pdf", "c.docx", "e.png"}) {
            new FileOutputStream(new File(Environment.getExternalStorageDirectory(), name)).close();
        }
        SelectFileActivity activity = Robolectric.setupActivity(SelectFileActivity.class);
        await(() -> activity.selectedFiles.size() == 2);
        assertEquals("b", activity.selectedFiles.get(0).name);
        assertEquals("Report", activity.selectedFiles.get(1).name);
        click(activity.binding.rvList, 1);
        assertTrue(activity.isFinishing());
        assertEquals("Report", ((PdfFile) shadowOf(activity).getResultIntent().getExtras().get("pdf_file")).name);
    }
}
