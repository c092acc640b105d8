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

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.progressindicator.LinearProgressIndicator;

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

import g.b.c.j_2;

import app.layout.oz1;
import i.f.b.b.h.a.s23;
import i.f.b.b.l.k0;
import i.f.b.b.l.l_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import l.m_2;
import l.s.a.p_2;
import l.s.b.g_2;
import l.s.b.h_2;
import l.s.b.i_2;

/**
 * Holds both the sign-in and Drive request codes; a result arriving with either code, and only
 * with RESULT_OK, leads to reconnecting the Drive client.
 */
public final class GoogleDriveActivity extends j_2 implements View.OnClickListener {
    public GoogleDriveBinding binding;

    public final int signInRequestCode = 1;
    public final int driveRequestCode = 2;
    public DriveClient driveService;
    public GoogleSignInAccount signedInAccount;
    public ArrayList<i.f.c.b.a.c.b> fileList;
    public FileListAdapter fileAdapter;
    public final l.c driveFactory = i.l.a.b.j_2.Z(DriveServiceInitializer.INSTANCE);

    public GoogleDriveActivity() {
    }

    public final GoogleDriveBinding getBinding() {
        GoogleDriveBinding googleDriveBinding = this.binding;
        if (googleDriveBinding != null) {
            return googleDriveBinding;
        }
        // Reached only if the binding is read before onCreate assigns it; this call and the throw
        // after it end the method without returning.
        g_2.k("binding");
        throw null;
    }


    /**
     * Saves the file in the recent-files store before opening it, so it shows as recent even if
     * the viewer never starts.
     */
    public static final void openDownloadedFile(GoogleDriveActivity activity, File file, String str) {
        String absolutePath = file.getAbsolutePath();
        String name = file.getName();
        // File.lastModified is in milliseconds and is stored here in whole seconds; for example,
        // 5,250 ms becomes 5.
        Long lastModified = file.lastModified() / 1000;
        Long length = file.length();
        PdfFile pdfFile = new PdfFile(absolutePath, name, null, lastModified, length, false);
        ((RecentFileStore) activity.driveFactory.getValue()).update(pdfFile);
        Intent intent;
        // Only xhtmlMimeType goes to PdfViewerActivity; every other value, null included, goes to
        // OfficeViewerActivity.
        if (g_2.a(str, MimeTypes.xhtmlMimeType)) {
            intent = new Intent(activity, PdfViewerActivity.class);
        } else {
            intent = new Intent(activity, OfficeViewerActivity.class);
        }
        intent.putExtra("pdf_file", pdfFile);
        activity.startActivity(intent);
    }

    // Maps a Drive mime type to the extension used for the local copy.
    private String getExtension(String mimeType) {
        // Native Google Docs types and the Word types both map to ".docx", so a local name never
        // keeps the Drive type.
        if (g_2.a(mimeType, "application/vnd.google-apps.document")
                || g_2.a(mimeType, MimeTypes.docMimeType)
                || g_2.a(mimeType, MimeTypes.docxMimeType)) {
            return ".docx";
        }
        if (g_2.a(mimeType, MimeTypes.xhtmlMimeType)) {
            return ".pdf";
        }
        if (g_2.a(mimeType, "application/vnd.google-apps.spreadsheet")
                || g_2.a(mimeType, MimeTypes.xlsMimeType)
                || g_2.a(mimeType, MimeTypes.xlsxMimeType)
                || g_2.a(mimeType, "application/excel")
                || g_2.a(mimeType, "application/x-excel")
                || g_2.a(mimeType, "application/x-msexcel")) {
            return ".xlsx";
        }
        if (g_2.a(mimeType, MimeTypes.txtMimeType)) {
            return ".txt";
        }
        if (g_2.a(mimeType, "application/vnd.google-apps.presentation")
                || g_2.a(mimeType, "application/vnd.google-apps.drawing")
                || g_2.a(mimeType, MimeTypes.pptMimeType)
                || g_2.a(mimeType, MimeTypes.pptxMimeType)
                || g_2.a(mimeType, "application/mspowerpoint")
                || g_2.a(mimeType, "application/x-mspowerpoint")
                || g_2.a(mimeType, "application/powerpoint")) {
            return ".pptx";
        }
        // An unknown type gives an empty extension, so the local file name has no suffix.
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed sign-in is ignored, so the list stays empty until the activity is
        // opened again.
        if ((requestCode == signInRequestCode || requestCode == driveRequestCode) && resultCode == RESULT_OK) {
            signedInAccount = oz1.f(this);
            connectDriveService();
        }
    }

    /**
     * Reads the account again instead of using signedInAccount; with no signed-in account, no
     * client is built and nothing is listed.
     */
    public final void connectDriveService() {
        GoogleSignInAccount googleAccount = oz1.f(this);
        if (googleAccount != null) {
            i.f.c.a.a.a.a.a.a.a_2 credential = i.f.c.a.a.a.a.a.a.a_2.c(this,
                    Collections.singleton("https://www.googleapis.com/auth/drive"));
            Account selectedAccount = googleAccount.m();
            // The credential is bound to the account's name; it is null when the sign-in account
            // carries no Account.
            credential.c = selectedAccount == null ? null : selectedAccount.name;
            i.f.c.a.b.z.e_2 newTransport = new i.f.c.a.b.z.e_2();
            i.f.c.a.c.j.a_2 jsonFactory = new i.f.c.a.c.j.a_2();
            i.f.c.b.a.a_2.a_3 builder = new i.f.c.b.a.a_2.a_3(newTransport, jsonFactory, credential);
            builder.g = getString(documents.documentreader.pdfreader.worddocument.excel.R.string.app_name);
            i.f.c.b.a.a_2 googleDrive = new i.f.c.b.a.a_2(builder);
            DriveClient driveClient = new DriveClient(googleDrive);
            driveService = driveClient;
            // Success and failure listeners are both attached to the same fetch task, so exactly
            // one path updates the screen.
            k0 task = (k0) s23.c(driveClient.executor, new DriveFetchCallable(driveClient));
            Executor executor = l_2.a;
            task.e(executor, new DriveFileListListener(this));
            task.c(executor, new DriveFailureListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleDriveBinding inflate = GoogleDriveBinding.inflate(getLayoutInflater());
        binding = inflate;
        setContentView(getBinding().root);
        getApplicationContext();
        // One-time setup of the shared singleton and its components.
        i.d.b.a_2 settings = new i.d.b.a_2();
        i.d.c.a_2 manager = i.d.c.a_2.a;
        manager.b = settings;
        manager.c = new i.d.a.b();
        // Double-checked creation: the lock is taken only while the instance is still null, so it
        // is created once even if two threads get here together.
        if (i.d.c.b.a == null) {
            synchronized (i.d.c.b.class) {
                if (i.d.c.b.a == null) {
                    i.d.c.b.a = new i.d.c.b();
                }
            }
        }
        // Click listeners are attached before sign-in, so the back button works while the sign-in
        // screen is pending.
        getBinding().backButton.setOnClickListener(this);
        getBinding().signOutButton.setOnClickListener(this);
        signedInAccount = oz1.f(this);
        if (signedInAccount != null) {
            connectDriveService();
        } else {
            GoogleSignInOptions defaultOptions = GoogleSignInOptions.x;
            new HashSet<>();
            new HashMap<>();
            Objects.requireNonNull(defaultOptions, "null reference");
            HashSet scopes = new HashSet<>(defaultOptions.s0);
            boolean serverAuthCodeRequested = defaultOptions.v0;
            boolean forceCodeForRefreshToken = defaultOptions.w0;
            boolean idTokenRequested = defaultOptions.u0;
            String serverClientId = defaultOptions.x0;
            Account account = defaultOptions.t0;
            String hostedDomain = defaultOptions.y0;
            Map<Integer, i.f.b.b.b.e.d.b.a_2> extensions = GoogleSignInOptions.E(defaultOptions.z0);
            String logSessionId = defaultOptions.A0;
            // The default options are copied and then extended; the source options object itself
            // is not changed.
            scopes.add(GoogleSignInOptions.m0);
            Scope driveScope = new Scope("https://www.googleapis.com/auth/drive");
            Scope[] extraScopes = new Scope[0];
            scopes.add(driveScope);
            // extraScopes is empty, so this addAll adds nothing.
            scopes.addAll(Arrays.asList(extraScopes));
            // If p0 is present, o0 is dropped so the two are never requested together.
            if (scopes.contains(GoogleSignInOptions.p0)) {
                Scope replacedScope = GoogleSignInOptions.o0;
                if (scopes.contains(replacedScope)) {
                    scopes.remove(replacedScope);
                }
            }
            // m0 was added above, so scopes is never empty here, and n0 is added whenever an ID
            // token is requested.
            if (idTokenRequested && (account == null || !scopes.isEmpty())) {
                scopes.add(GoogleSignInOptions.n0);
            }
            GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account,
                    idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain,
                    extensions, logSessionId);
            startActivityForResult(new i.f.b.b.b.e.d.a_2(this, signInOptions).c(), signInRequestCode);
        }
        // The adapter is created on both branches, including while sign-in is still pending.
        FileDownloadAction onItemClick = new FileDownloadAction();
        MenuClickListener onMenuClick = MenuClickListener.INSTANCE;
        fileAdapter = new FileListAdapter(onItemClick, onMenuClick, "", false);
        getBinding().list.setLayoutManager(new LinearLayoutManager(1, false));
        getBinding().list.setAdapter(fileAdapter);
    }

    @Override
    public void onClick(View view) {
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        // Views other than back and sign-out are ignored; only the back button reaches p0.a()
        // without going through the sign-out branch.
        if (valueOf == null || valueOf != documents.documentreader.pdfreader.worddocument.excel.R.id.ivBack) {
            if (valueOf == null || valueOf != documents.documentreader.pdfreader.worddocument.excel.R.id.btnSignout) {
                return;
            }
            if (signedInAccount == null) {
                Toast toast = Toast.makeText(this, "First Sign in !", Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            // The sign-out options are built without the Drive scope; all other fields are copied
            // from the defaults.
            GoogleSignInOptions defaultOptions = GoogleSignInOptions.x;
            new HashSet<>();
            new HashMap<>();
            Objects.requireNonNull(defaultOptions, "null reference");
            Set scopes = new HashSet<>(defaultOptions.s0);
            boolean serverAuthCodeRequested = defaultOptions.v0;
            boolean forceCodeForRefreshToken = defaultOptions.w0;
            boolean idTokenRequested = defaultOptions.u0;
            String serverClientId = defaultOptions.x0;
            Account account = defaultOptions.t0;
            String hostedDomain = defaultOptions.y0;
            Map<Integer, i.f.b.b.b.e.d.b.a_2> extensions = GoogleSignInOptions.E(defaultOptions.z0);
            String logSessionId = defaultOptions.A0;
            scopes.add(GoogleSignInOptions.m0);
            if (scopes.contains(GoogleSignInOptions.p0)) {
                Scope replacedScope = GoogleSignInOptions.o0;
                if (scopes.contains(replacedScope)) {
                    scopes.remove(replacedScope);
                }
            }
            if (idTokenRequested && (account == null || !scopes.isEmpty())) {
                scopes.add(GoogleSignInOptions.n0);
            }
            GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account,
                    idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain,
                    extensions, logSessionId);
            new i.f.b.b.b.e.d.a_2(this, googleSignInOptions).d();
        }
        // Reached both by the back button and after a sign-out request.
        p0.a();
    }

    /**
     * The 2 passed to super matches the two arguments that i receives.
     */
    public final class FileDownloadAction extends h_2 implements p_2 {
        public FileDownloadAction() {
            super(2);
        }

        @Override
        public Object i(Object obj, Object obj2) {
            try {
                i.f.c.b.a.c.b file = (i.f.c.b.a.c.b) obj;
                ((Number) obj2).intValue();
                GoogleSignInAccount account = GoogleDriveActivity.this.signedInAccount;
                String destinationPath = GoogleDriveActivity.this.getCacheDir().getAbsolutePath() + "/files/gdoc/"
                        + (account == null ? null : account.n0);
                File destinationDirectory = new File(destinationPath);
                // The result of mkdirs is not checked, so a directory that cannot be created only
                // shows up when createNewFile throws.
                if (!destinationDirectory.exists()) {
                    destinationDirectory.mkdirs();
                }
                String extension = GoogleDriveActivity.this.getExtension(null);
                File destinationFile = new File(destinationDirectory, g_2.j(null, extension));
                // Any existing file at this path, whatever its size, is opened instead of being
                // downloaded again.
                if (!destinationFile.exists()) {
                    destinationFile.createNewFile();
                    View view = GoogleDriveActivity.this.getLayoutInflater().inflate(documents.documentreader.pdfreader.worddocument.excel.R.layout.dialog_file_downloading, null, false);
                    // The same holder is passed to the cancel listener and to
                    // FutureAssignFunction, so both refer to one download future.
                    i_2<Future<m_2>> atomicReference = new i_2<>();
                    // missingId always holds the ID being looked up, so the exception below names
                    // the first view that is absent from the layout.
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
                                // The activity is set before the shared instance is fetched or
                                // created, so the dialog is built for this activity.
                                DialogHolder.activity = GoogleDriveActivity.this;
                                DialogHolder companion = DialogHolder.instance;
                                if (companion == null) {
                                    companion = new DialogHolder(null);
                                    DialogHolder.instance = companion;
                                }
                                DialogHolder alertDialog = companion.createDialog(constraintLayout, false, 0.85f);
                                if (alertDialog != null) {
                                    alertDialog.showDialog();
                                }
                                DriveClient driveService = GoogleDriveActivity.this.driveService;
                                if (driveService != null) {
                                    FutureAssignFunction futureAssignFunction = new FutureAssignFunction(atomicReference);
                                    GoogleDriveActivity googleDriveActivity = GoogleDriveActivity.this;
                                    GoogleDriveUploadParams googleDriveUploadParams = new GoogleDriveUploadParams(googleDriveActivity, atomicReference, destinationFile, file, remoteFileDownloadProgressDialog);
                                    i_2<Future<m_2>> atomicReferenceTask = new i_2<>();
                                    atomicReferenceTask.x = p.b.a.b.a(driveService, null, new DriveDownloadTask(destinationFile, null, futureAssignFunction, atomicReferenceTask, driveService, null, googleDriveUploadParams), 1);
                                }
                                return m_2.a;
                            }
                        }
                    }
                    // Reached only when one of the three views is missing from
                    // dialog_file_downloading.
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                GoogleDriveActivity googleDriveActivity = GoogleDriveActivity.this;
                GoogleDriveActivity.openDownloadedFile(googleDriveActivity, destinationFile, null);
                return m_2.a;
            } catch (Throwable thrown) {
                // Checked exceptions such as createNewFile's IOException are passed to the caller
                // as they are, not wrapped.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions without declaring them.
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
