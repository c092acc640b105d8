/*
 * Exercises GoogleDriveActivity end to end against a LocalDriveService that serves a temporary
 * folder. Before each test the folder gets a two-page PDF, a Word file and a Google Docs entry,
 * the service starts, and its root URL goes into the DriveClient system property. After each test
 * the property is cleared and the service is closed. Sign-in uses the local account that
 * GoogleSignIn offers, and the screen is read through its RecyclerView rows. Background work is
 * awaited by idling the main looper and sleeping in short steps until a condition holds.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.data.repository.DataRepository;
import app.drive.local.LocalDriveService;
import app.drive.ui.DriveClient;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.data.room.entities.TblRecentFiles;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;
import testutil.TestPdfs;

@RunWith(RobolectricTestRunner.class)
public class GoogleDriveActivityTest {
    /**
     * The full Drive scope, granted at sign-in so the screen can list files without a separate
     * consent step.
     */
    private static final String DRIVE = "https://www.googleapis.com/auth/drive";
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private LocalDriveService service;
    private File drive;

    @Before
    public void startDrive() throws Exception {
        drive = folder.newFolder();
        TestPdfs.make(drive, "Report.pdf", 2, null);
        Files.write(new File(drive, "Letter.docx").toPath(), "docx".getBytes());
        // The .gdoc file holds the bytes that the office viewer later receives when this entry is
        // exported.
        Files.write(new File(drive, "Minutes.gdoc").toPath(), "exported".getBytes());
        service = new LocalDriveService(drive);
        System.setProperty(DriveClient.ROOT_URL_PROPERTY, service.start());
    }

    @After
    public void stopDrive() {
        System.clearProperty(DriveClient.ROOT_URL_PROPERTY);
        service.close();
    }

    @Test
    public void signsInListsDownloadsAndOpensThePdf() throws Exception {
        GoogleDriveActivity activity = Robolectric.setupActivity(GoogleDriveActivity.class);
        // Building the activity starts the sign-in hub for a result. That hub is then run with the
        // same intent, and its result is fed back to the activity.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn.intent).setup().get();
        shadowOf(activity).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // Clearing the sign-in start means the next started activity peeked below can only be the
        // viewer.
        shadowOf(activity).clearNextStartedActivities();
        await(() -> shownNames(activity).size() == 3);
        // The Docs entry is shown as "Minutes" without its .gdoc suffix, and the rows are in name
        // order.
        assertEquals(Arrays.asList("Letter.docx", "Minutes", "Report.pdf"), shownNames(activity));

        row(activity, "Report.pdf").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The viewer start marks the end of the download. By then the dialog's progress is at 100
        // and the dialog is dismissed.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(100, ((LinearProgressIndicator) dialog.findViewById(R.id.pbLoading)).getProgress());
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), opened.getComponent().getClassName());
        String path = ((app.model.PdfFile) opened.getSerializableExtra("pdf_file")).path;
        // Equal lengths show the whole PDF was downloaded to the path the viewer receives.
        assertEquals(new File(drive, "Report.pdf").length(), new File(path).length());
        Robolectric.buildActivity(PdfViewerActivity.class, opened).setup();
        // Fetches the DataRepository from Koin by its Kotlin class, with no qualifier and no
        // parameters.
        DataRepository repository = (DataRepository) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null);
        List<TblRecentFiles> recent = new ArrayList<>();
        // The recent-files entry may appear only later, so the query is retried up to 100 times,
        // 20 ms apart, each time on a separate thread.
        for (int i = 0; i < 100 && recent.isEmpty(); i++) {
            Thread.sleep(20);
            recent = Executors.newSingleThreadExecutor().submit(() -> repository.readerDb.recentFilesDao().getAllRecentFiles()).get();
        }
        // The first recent entry is the downloaded copy, not the file in the drive folder.
        assertEquals(path, recent.get(0).getPath());
    }

    @Test
    public void cancellingADownloadDeletesThePartialFile() throws Exception {
        GoogleDriveActivity activity = signedInScreen(DRIVE);
        CountDownLatch arrived = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // The service holds the next content transfer. It counts down arrived when the transfer
        // starts and goes on only after release is counted down.
        service.holdContent(arrived, release);
        row(activity, "Report.pdf").performClick();
        assertTrue(arrived.await(5, TimeUnit.SECONDS));
        // The partial download sits under the cache directory, by account email, with ".pdf" added
        // to the full name, so "Report.pdf" becomes "Report.pdf.pdf".
        File partial = new File(activity.getCacheDir(), "files/gdoc/" + GoogleSignIn.LOCAL_ACCOUNT_EMAIL + "/Report.pdf.pdf");
        assertTrue(partial.exists());

        // Cancel is pressed while the transfer is held, and only then is the transfer released.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        release.countDown();
        // The file is already gone right after cancelling. It stays gone after the released
        // transfer and the pending main-thread work have run.
        assertFalse(partial.exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(partial.exists());
        // A cancelled download opens no viewer.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aGoogleDocsEntryIsExportedAsWordForTheOfficeViewer() throws Exception {
        GoogleDriveActivity activity = signedInScreen(DRIVE);
        row(activity, "Minutes").performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The exported Docs entry goes to the office viewer as a .docx named after the entry,
        // holding the bytes of the .gdoc file.
        assertEquals(OfficeViewerActivity.class.getName(), opened.getComponent().getClassName());
        File word = new File(((app.model.PdfFile) opened.getSerializableExtra("pdf_file")).path);
        assertEquals("Minutes.docx", word.getName());
        assertEquals("exported", new String(Files.readAllBytes(word.toPath())));
    }

    @Test
    public void signingOutForgetsTheAccountAndLeaves() {
        GoogleDriveActivity activity = signedInScreen(DRIVE);
        activity.findViewById(R.id.btnSignout).performClick();
        // Signing out clears the last signed-in account and finishes the screen.
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
        assertTrue(activity.isFinishing());

        GoogleDriveActivity again = Robolectric.setupActivity(GoogleDriveActivity.class);
        // A new screen starts with no files and asks for sign-in again.
        assertEquals(0, again.fileAdapter.getItemCount());
        assertEquals(SignInHubActivity.class.getName(), shadowOf(again).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void failuresAreLoggedAndAMissingConsentIsAskedFor() {
        // Requests to the service fail until failing is switched off again.
        service.setFailing(true);
        GoogleSignIn.signInLocalAccount(RuntimeEnvironment.getApplication(), new HashSet<>(Arrays.asList(DRIVE)));
        GoogleDriveActivity broken = Robolectric.setupActivity(GoogleDriveActivity.class);
        // The failed query is logged at error level under tag "TAG". The list stays empty and no
        // activity is started.
        await(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.type == Log.ERROR));
        assertEquals("Unable to query files.", ShadowLog.getLogsForTag("TAG").get(0).msg);
        assertEquals(0, broken.fileAdapter.getItemCount());
        assertNull(shadowOf(broken).getNextStartedActivity());

        service.setFailing(false);
        GoogleSignIn.getClient(broken, null).signOut();
        // Signing in with no scopes leaves the Drive scope ungranted, so the new screen asks for
        // consent with driveRequestCode.
        GoogleSignIn.signInLocalAccount(broken, new HashSet<>());
        GoogleDriveActivity activity = Robolectric.setupActivity(GoogleDriveActivity.class);
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(activity.driveRequestCode, consent.requestCode);
        Robolectric.buildActivity(SignInHubActivity.class, consent.intent).setup();
        // Feeding RESULT_OK back for that request is enough for the three files to load.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        await(() -> activity.fileAdapter.getItemCount() == 3);
    }

    private GoogleDriveActivity signedInScreen(String... scopes) {
        GoogleSignIn.signInLocalAccount(RuntimeEnvironment.getApplication(), new HashSet<>(Arrays.asList(scopes)));
        GoogleDriveActivity activity = Robolectric.setupActivity(GoogleDriveActivity.class);
        await(() -> shownNames(activity).size() == 3);
        return activity;
    }

    /**
     * Reads the tvName text of each row currently attached to the RecyclerView, in display order.
     */
    private static List<String> shownNames(GoogleDriveActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.getBinding().rvList.getChildCount(); i++) {
            names.add(((TextView) activity.getBinding().rvList.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private static View row(GoogleDriveActivity activity, String name) {
        // An unknown name gives index -1, and getChildAt then returns null.
        return activity.getBinding().rvList.getChildAt(shownNames(activity).indexOf(name));
    }

    private static void await(BooleanSupplier condition) {
        // Runs up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds
        // at most. The final check fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
