/*
 * Checks that GoogleTestDriveActivity lists local documents once the local Drive service, serving
 * an empty folder, has answered. A MediaStoreProvider is registered under the "media" authority
 * after the mediastore.root property is set to a folder holding one Word file and one JPEG. After
 * the test both properties are cleared and the service is closed.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import app.data.repository.MediaStoreProvider;
import app.drive.local.LocalDriveService;
import app.drive.ui.DriveClient;

@RunWith(RobolectricTestRunner.class)
public class GoogleTestDriveActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private LocalDriveService service;

    @After
    public void stop() {
        System.clearProperty(DriveClient.ROOT_URL_PROPERTY);
        System.clearProperty("mediastore.root");
        service.close();
    }

    @Test
    public void listsTheLocalDocumentsOnceDriveAnswers() throws Exception {
        File local = folder.newFolder();
        Files.write(new File(local, "Plan.docx").toPath(), "docx".getBytes());
        Files.write(new File(local, "photo.jpg").toPath(), "jpg".getBytes());
        System.setProperty("mediastore.root", local.getPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        service = new LocalDriveService(folder.newFolder());
        System.setProperty(DriveClient.ROOT_URL_PROPERTY, service.start());
        GoogleSignIn.signInLocalAccount(RuntimeEnvironment.getApplication(), Collections.singleton("https://www.googleapis.com/auth/drive"));

        GoogleTestDriveActivity activity = Robolectric.setupActivity(GoogleTestDriveActivity.class);
        // fileList stays null until the listing arrives, so the test polls up to 300 times, 10 ms
        // apart, idling the main looper each time.
        for (int i = 0; i < 300 && activity.fileList == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The single entry "Plan" is the Word file, named without its extension. The JPEG is not
        // listed, and the empty drive folder adds nothing.
        assertEquals(1, activity.fileAdapter.getItemCount());
        assertEquals("Plan", activity.fileList.get(0).name);
    }
}
