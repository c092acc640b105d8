package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import app.data.repository.MediaStoreProvider;
import app.model.PdfFile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectFileActivityTest {
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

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
        activity.binding.rvList.measure(0, 0);
        activity.binding.rvList.layout(0, 0, 480, 800);
        activity.binding.rvList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals("Report", ((PdfFile) shadowOf(activity).getResultIntent().getExtras().get("pdf_file")).name);
    }
}
