/*
 * Lists the signed-in user's Google Drive files and downloads or opens the one picked from the
 * list. onCreate calls connectDriveService at once when an account is already signed in, and
 * otherwise launches sign-in, whose successful result returns through onActivityResult to the same
 * method. connectDriveService builds a Drive client for the full Drive scope, keeps it in
 * driveService and fetches the list off the main thread, with both outcomes handled on the main
 * thread. The adapter's item callback, FileDownloadAction, opens a cached copy through
 * openDownloadedFile or creates the local file, shows a progress dialog and downloads with the
 * stored client.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;
import com.downloader.PRDownloader;

import app.data.repository.MimeTypes;
import app.ui.binding.GoogleDriveBinding;
import app.ui.binding.ProgressDialogBinding;
import app.model.PdfFile;
import app.ui.adapter.FileListAdapter;
import app.ui.listeners.DriveDeleteFileListener;
import app.ui.listeners.DriveFailureListener;
import app.ui.listeners.DriveFileListListener;
import app.ui.listeners.FutureAssignFunction;
import app.ui.listeners.GoogleDriveUploadParams;
import app.drive.ui.DialogHolder;
import app.drive.ui.DriveClient;
import app.drive.ui.DriveDownloadTask;
import app.drive.ui.DriveFetchCallable;
import docs.app.core.data.storage.local.cache.recent.RecentFileStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import org.jetbrains.anko.AsyncKt;

public final class GoogleDriveActivity extends AppCompatActivity implements View.OnClickListener {
    public static int defaultRequestCode;
    public GoogleDriveBinding binding;

    /**
     * onActivityResult accepts both request codes; only signInRequestCode is passed to
     * startActivityForResult here.
     */
    public final int signInRequestCode = 1;
    public final int driveRequestCode = 2;
    /**
     * Null until connectDriveService finds a signed-in account; each such call replaces it with a
     * new client, and FileDownloadAction starts no download while it is null.
     */
    public DriveClient driveService;
    /**
     * Refreshed in onCreate and after a successful result; the sign-out branch and the download
     * folder name both read it.
     */
    public GoogleSignInAccount signedInAccount;
    public ArrayList<com.google.api.services.drive.model.File> fileList;
    public FileListAdapter fileAdapter;
    /**
     * Built on the first getValue() by the shared DriveServiceInitializer, which returns an
     * initialized RecentFileStore; Kotlin's default lazy is synchronized, so concurrent first
     * reads still build one store.
     */
    public final Lazy driveFactory = LazyKt.lazy(DriveServiceInitializer.INSTANCE);

    public GoogleDriveActivity() {
    }

    /**
     * Throws an uninitialized-property exception if called before onCreate assigns binding; the
     * throw null after it is never reached because the call before it always throws.
     */
    public final GoogleDriveBinding getBinding() {
        GoogleDriveBinding googleDriveBinding = this.binding;
        if (googleDriveBinding != null) {
            return googleDriveBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }


    /**
     * Gives the file its type icon (RecentFileStore.update) and opens it; the viewer that opens it
     * adds it to recent files.
     */
    public static final void openDownloadedFile(GoogleDriveActivity activity, File file, String mimeType) {
        String absolutePath = file.getAbsolutePath();
        String name = file.getName();
        // File.lastModified() is in milliseconds; integer division keeps whole seconds, e.g. 5999
        // ms becomes 5, before boxing into a Long.
        Long lastModified = file.lastModified() / 1000;
        Long length = file.length();
        PdfFile pdfFile = new PdfFile(absolutePath, name, null, lastModified, length, false);
        ((RecentFileStore) activity.driveFactory.getValue()).update(pdfFile);
        Intent intent;
        // Only pdfMimeType goes to PdfViewerActivity; every other value, null included, goes to
        // OfficeViewerActivity.
        if (Intrinsics.areEqual(mimeType, MimeTypes.pdfMimeType)) {
            intent = new Intent(activity, PdfViewerActivity.class);
        } else {
            intent = new Intent(activity, OfficeViewerActivity.class);
        }
        // The viewer receives the PdfFile under the key pdf_file.
        intent.putExtra("pdf_file", pdfFile);
        activity.startActivity(intent);
    }

    // Maps a Drive mime type to the extension used for the local copy.
    private String getExtension(String mimeType) {
        // Google-native Docs files get the same .docx extension as Word files; Intrinsics.areEqual
        // is null-safe, so a null type falls through every test to the empty string.
        if (Intrinsics.areEqual(mimeType, "application/vnd.google-apps.document")
                || Intrinsics.areEqual(mimeType, MimeTypes.docMimeType)
                || Intrinsics.areEqual(mimeType, MimeTypes.docxMimeType)) {
            return ".docx";
        }
        if (Intrinsics.areEqual(mimeType, MimeTypes.pdfMimeType)) {
            return ".pdf";
        }
        if (Intrinsics.areEqual(mimeType, "application/vnd.google-apps.spreadsheet")
                || Intrinsics.areEqual(mimeType, MimeTypes.xlsMimeType)
                || Intrinsics.areEqual(mimeType, MimeTypes.xlsxMimeType)
                || Intrinsics.areEqual(mimeType, "application/excel")
                || Intrinsics.areEqual(mimeType, "application/x-excel")
                || Intrinsics.areEqual(mimeType, "application/x-msexcel")) {
            return ".xlsx";
        }
        if (Intrinsics.areEqual(mimeType, MimeTypes.txtMimeType)) {
            return ".txt";
        }
        // Drive drawings are grouped with presentations, so application/vnd.google-apps.drawing
        // also gets .pptx.
        if (Intrinsics.areEqual(mimeType, "application/vnd.google-apps.presentation")
                || Intrinsics.areEqual(mimeType, "application/vnd.google-apps.drawing")
                || Intrinsics.areEqual(mimeType, MimeTypes.pptMimeType)
                || Intrinsics.areEqual(mimeType, MimeTypes.pptxMimeType)
                || Intrinsics.areEqual(mimeType, "application/mspowerpoint")
                || Intrinsics.areEqual(mimeType, "application/x-mspowerpoint")
                || Intrinsics.areEqual(mimeType, "application/powerpoint")) {
            return ".pptx";
        }
        // Any unlisted type, e.g. image/png, gets no extension, so the local name is the Drive
        // name as it stands.
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result does nothing, leaving driveService null and the list empty;
        // on success signedInAccount is refreshed before connecting, so sign-out and downloads see
        // the new account.
        if ((requestCode == signInRequestCode || requestCode == driveRequestCode) && resultCode == RESULT_OK) {
            signedInAccount = GoogleSignIn.getLastSignedInAccount(this);
            connectDriveService();
        }
    }

    public final void connectDriveService() {
        // With no last signed-in account the method returns without touching driveService or
        // starting a fetch.
        GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (googleAccount != null) {
            // The credential asks for the same full Drive scope that onCreate requests at sign-in.
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this,
                    Collections.singleton("https://www.googleapis.com/auth/drive"));
            Account selectedAccount = googleAccount.getAccount();
            credential.setSelectedAccount(selectedAccount);
            NetHttpTransport newTransport = new NetHttpTransport();
            GsonFactory jsonFactory = new GsonFactory();
            Drive.Builder builder = new Drive.Builder(newTransport, jsonFactory, credential);
            builder.setApplicationName(getString(documents.documentreader.pdfreader.worddocument.excel.R.string.app_name));
            builder.setRootUrl(DriveClient.rootUrl());
            Drive googleDrive = builder.build();
            DriveClient driveClient = new DriveClient(googleDrive);
            driveService = driveClient;
            // Tasks.call runs the fetch on the client's own executor, off the main thread;
            // registering both listeners with MAIN_THREAD makes the list update or error handling
            // run on the UI thread.
            Task<FileList> task = Tasks.call(driveClient.executor, new DriveFetchCallable(driveClient));
            Executor executor = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, new DriveFileListListener(this));
            task.addOnFailureListener(executor, new DriveFailureListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleDriveBinding inflate = GoogleDriveBinding.inflate(getLayoutInflater());
        binding = inflate;
        // binding is assigned first, since getBinding() throws while it is null.
        setContentView(getBinding().getRoot());
        // One-time setup of the shared download helper.
        PRDownloader.initialize(getApplicationContext());
        getBinding().ivBack.setOnClickListener(this);
        getBinding().btnSignout.setOnClickListener(this);
        signedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (signedInAccount != null) {
            connectDriveService();
        } else {
            // The default options are copied and then extended with the e-mail and the Drive
            // scope; the source options object itself is not changed.
            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail().requestScopes(new Scope("https://www.googleapis.com/auth/drive")).build();
            // The sign-in result returns through onActivityResult with signInRequestCode, which
            // then connects.
            startActivityForResult(GoogleSignIn.getClient(this, signInOptions).getSignInIntent(), signInRequestCode);
        }
        // The adapter is built after the fetch starts, but the fetch listeners run later through
        // the main-thread executor, after onCreate has returned, so fileAdapter is set by then.
        FileDownloadAction onItemClick = new FileDownloadAction();
        MenuClickListener onMenuClick = MenuClickListener.INSTANCE;
        // The item callback is FileDownloadAction and the menu callback is the no-op
        // MenuClickListener; the empty string and false are passed as they stand.
        fileAdapter = new FileListAdapter(onItemClick, onMenuClick, "", false);
        getBinding().rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        getBinding().rvList.setAdapter(fileAdapter);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id and is ignored like any other unmatched view.
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        // Views other than back and sign-out are ignored; only the back button reaches onBackPressed()
        // without going through the sign-out branch.
        if (valueOf == null || valueOf != documents.documentreader.pdfreader.worddocument.excel.R.id.ivBack) {
            if (valueOf == null || valueOf != documents.documentreader.pdfreader.worddocument.excel.R.id.btnSignout) {
                return;
            }
            // Without a signed-in account, sign-out only shows a toast and the screen stays open.
            if (signedInAccount == null) {
                Toast toast = Toast.makeText(this, "First Sign in !", Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail().build();
            // signOut() is started but not awaited; control falls through to the back press, so
            // the screen closes while sign-out is still running.
            GoogleSignIn.getClient(this, googleSignInOptions).signOut();
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The 2 passed to super matches the two arguments that invoke receives.
     */
    public final class FileDownloadAction extends Lambda implements Function2 {
        public FileDownloadAction() {
            super(2);
        }

        /**
         * Handles one list item: the local copy lives under the cache folder files/gdoc/ followed
         * by the account's e-mail, and whether that file exists decides between opening it now and
         * downloading it first.
         */
        @Override
        public Object invoke(Object driveFile, Object position) {
            try {
                com.google.api.services.drive.model.File file = (com.google.api.services.drive.model.File) driveFile;
                ((Number) position).intValue();
                GoogleSignInAccount account = GoogleDriveActivity.this.signedInAccount;
                // String concatenation turns a null account into a folder named null, so files
                // picked while signed out share that folder.
                String destinationPath = GoogleDriveActivity.this.getCacheDir().getAbsolutePath() + "/files/gdoc/"
                        + (account == null ? null : account.getEmail());
                File destinationDirectory = new File(destinationPath);
                // The result of mkdirs() is not checked; if the folder can't be made,
                // createNewFile below throws an IOException that sneakyThrow passes on.
                if (!destinationDirectory.exists()) {
                    destinationDirectory.mkdirs();
                }
                String extension = GoogleDriveActivity.this.getExtension(file.getMimeType());
                // Slashes become underscores so a Drive name can't reach into subfolders, e.g. a/b
                // of type application/pdf is saved as a_b.pdf; String.valueOf turns a null name
                // into null.
                String localName = Intrinsics.stringPlus(String.valueOf(file.getName()).replace('/', '_'), extension);
                // Only possible with an empty extension: . becomes _ and .. becomes __, so the
                // name never points at the folder itself or its parent.
                if (localName.equals(".") || localName.equals("..")) {
                    localName = localName.replace('.', '_');
                }
                File destinationFile = new File(destinationDirectory, localName);
                // Only existence is checked, not size; the empty file is created before the
                // download starts, so any later pick of the same item goes straight to
                // openDownloadedFile.
                if (!destinationFile.exists()) {
                    destinationFile.createNewFile();
                    View view = GoogleDriveActivity.this.getLayoutInflater().inflate(documents.documentreader.pdfreader.worddocument.excel.R.layout.dialog_file_downloading, null, false);
                    // Holds the download's Future; the cancel listener, FutureAssignFunction and
                    // GoogleDriveUploadParams all receive this same reference.
                    Ref.ObjectRef<Future<Unit>> atomicReference = new Ref.ObjectRef<>();
                    // missingId always names the view being looked up, so the exception below
                    // reports the first of btnCancel, pbLoading and tvHeader that the layout
                    // lacks.
                    int missingId = documents.documentreader.pdfreader.worddocument.excel.R.id.btnCancel;
                    AppCompatButton btnCancel = (AppCompatButton) view.findViewById(documents.documentreader.pdfreader.worddocument.excel.R.id.btnCancel);
                    if (btnCancel != null) {
                        missingId = documents.documentreader.pdfreader.worddocument.excel.R.id.pbLoading;
                        LinearProgressIndicator pbLoading = (LinearProgressIndicator) view.findViewById(documents.documentreader.pdfreader.worddocument.excel.R.id.pbLoading);
                        if (pbLoading != null) {
                            missingId = documents.documentreader.pdfreader.worddocument.excel.R.id.tvHeader;
                            TextView tvHeader = (TextView) view.findViewById(documents.documentreader.pdfreader.worddocument.excel.R.id.tvHeader);
                            if (tvHeader != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                ProgressDialogBinding remoteFileDownloadProgressDialog = new ProgressDialogBinding(constraintLayout, btnCancel, pbLoading, tvHeader);
                                btnCancel.setOnClickListener(new DriveDeleteFileListener(atomicReference, destinationFile, GoogleDriveActivity.this));
                                // The static activity is set before the shared DialogHolder is
                                // fetched or created, so the dialog is built for this activity.
                                DialogHolder.activity = GoogleDriveActivity.this;
                                DialogHolder companion = DialogHolder.instance;
                                if (companion == null) {
                                    companion = new DialogHolder(null);
                                    DialogHolder.instance = companion;
                                }
                                DialogHolder alertDialog = companion.createDialog(constraintLayout, false, 0.85f);
                                // A null dialog is simply not shown; the download still goes
                                // ahead.
                                if (alertDialog != null) {
                                    alertDialog.showDialog();
                                }
                                DriveClient driveService = GoogleDriveActivity.this.driveService;
                                // The download starts only once connectDriveService has stored a
                                // client.
                                if (driveService != null) {
                                    FutureAssignFunction futureAssignFunction = new FutureAssignFunction(atomicReference);
                                    GoogleDriveActivity googleDriveActivity = GoogleDriveActivity.this;
                                    GoogleDriveUploadParams googleDriveUploadParams = new GoogleDriveUploadParams(googleDriveActivity, atomicReference, destinationFile, file, remoteFileDownloadProgressDialog);
                                    // The reference is created before doAsync and filled with the
                                    // Future it returns, and DriveDownloadTask gets that same
                                    // reference along with the client, file id and mime type.
                                    Ref.ObjectRef<Future<Unit>> atomicReferenceTask = new Ref.ObjectRef<>();
                                    atomicReferenceTask.element = AsyncKt.doAsync(driveService, null, new DriveDownloadTask(destinationFile, file.getId(), futureAssignFunction, atomicReferenceTask, driveService, file.getMimeType(), googleDriveUploadParams));
                                }
                                return Unit.INSTANCE;
                            }
                        }
                    }
                    // Reached only when one of the lookups above returned null.
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                GoogleDriveActivity googleDriveActivity = GoogleDriveActivity.this;
                // An existing local copy is opened without contacting Drive.
                GoogleDriveActivity.openDownloadedFile(googleDriveActivity, destinationFile, file.getMimeType());
                return Unit.INSTANCE;
            } catch (Throwable thrown) {
                // Any Throwable, IOException from createNewFile included, is rethrown unchanged
                // rather than wrapped.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions without declaring them.
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased, so the original throwable is thrown as is; the
            // RuntimeException return is never produced and only lets callers write throw.
            throw (T) thrown;
        }
    }
}
