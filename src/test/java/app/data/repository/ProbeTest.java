package app.data.repository;

import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        System.out.println("MIME zip=" + MimeTypeMap.getSingleton().getMimeTypeFromExtension("zip") + " rar=" + MimeTypeMap.getSingleton().getMimeTypeFromExtension("rar") + " pdf=" + MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")+ " docx=" + MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx")+ " png=" + MimeTypeMap.getSingleton().getMimeTypeFromExtension("png")+ " txt=" + MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt"));
        System.out.println("EXT=" + Environment.getExternalStorageDirectory());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File d = Environment.getExternalStorageDirectory();
        for (String n : new String[]{"Report.pdf", "b.pdf", "c.docx", "d.xlsx", "e.png", "f.zip"}) new FileOutputStream(new File(d, n)).close();
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_data", "title", "date_modified", "_size", "mime_type"}, MimeTypes.pdfFilter.getFirst(), MimeTypes.pdfFilter.getSecond(), "_display_name COLLATE NOCASE ASC");
        while (c.moveToNext()) System.out.println("ROW " + c.getString(0) + " " + c.getString(1) + " " + c.getLong(2) + " " + c.getString(4));
    }
}
