package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.listeners.FileMenuItemClickListener;
import documents.documentreader.pdfreader.worddocument.excel.R;
import testutil.TestPdfs;

@RunWith(RobolectricTestRunner.class)
public class MyFilesActivityTest {
    @Test
    public void deletesAFileFromItsMenu() throws Exception {
        File file = TestPdfs.make(MyFilesActivity.folder(RuntimeEnvironment.getApplication()), "mine.pdf", 1, null);
        MyFilesActivity activity = Robolectric.buildActivity(MyFilesActivity.class).setup().get();
        assertEquals(1, activity.fileList.size());
        assertNotNull(activity.fileList.get(0).icon);

        PopupMenu menu = new PopupMenu(activity, activity.findViewById(R.id.rvFiles));
        menu.inflate(R.menu.recent_file_menu);
        new FileMenuItemClickListener(activity.fileList.get(0), activity, 0).onMenuItemClick(menu.getMenu().findItem(R.id.actionDelete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        TestPdfs.await(() -> activity.fileList.isEmpty());
        assertFalse(file.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoFileFound).getVisibility());
    }
}
