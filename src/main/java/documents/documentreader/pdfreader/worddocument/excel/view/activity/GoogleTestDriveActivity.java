/*
 * Signs the user in to Google Drive when needed, builds a Drive client for the full Drive scope
 * and fetches the file list on the client's executor, handing success and failure to
 * GoogleTestDriveListCallback and GoogleTestDriveFailureListener on the main thread. Unlike
 * GoogleDriveActivity, it keeps no account field, handles only the back button and attaches no
 * adapter or item actions. The constructor prepares two lazies: a FileViewModel resolved through
 * Koin and a RecentFileStore, each built on first access.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import documents.documentreader.pdfreader.worddocument.excel.R;
import app.ui.binding.GoogleDriveBinding;
import app.model.PdfFile;
import app.ui.adapter.RecentFileAdapter;
import app.ui.listeners.GoogleTestDriveFailureListener;
import app.ui.listeners.GoogleTestDriveListCallback;
import app.drive.ui.DriveClient;
import app.drive.ui.DriveFetchCallable;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleTestDriveActivity extends AppCompatActivity implements View.OnClickListener {
    public GoogleDriveBinding binding;

    public final int signInRequestCode = 1;
    public final int driveRequestCode = 2;
    public DriveClient driveService;
    /**
     * Resolved through DriveRepositoryResolver on the first getValue(), not at construction.
     */
    public final Lazy driveRepository;
    public final Lazy driveFactory;
    public ArrayList<PdfFile> fileList;
    public RecentFileAdapter fileAdapter;

    public GoogleTestDriveActivity() {
        // NONE skips locking, so driveRepository must be first read from one thread only.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // The activity itself is passed as the ViewModelStoreOwner; the qualifier and parameters
        // are null and ignored.
        this.driveRepository = LazyKt.lazy(mode, new DriveRepositoryResolver(this, null, null));
        this.driveFactory = LazyKt.lazy(TestDriveServiceInitializer.INSTANCE);
    }

    public final GoogleDriveBinding getBinding() {
        GoogleDriveBinding googleDriveBinding = this.binding;
        if (googleDriveBinding != null) {
            return googleDriveBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No account is stored here; loadDriveFiles reads the last signed-in account itself.
        if ((requestCode == this.signInRequestCode || requestCode == this.driveRequestCode) && resultCode == RESULT_OK) {
            loadDriveFiles();
        }
    }

    public final void loadDriveFiles() {
        // Returns without fetching when no account is signed in.
        GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (googleAccount != null) {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this,
                    Collections.singleton("https://www.googleapis.com/auth/drive"));
            Account selectedAccount = googleAccount.getAccount();
            credential.setSelectedAccount(selectedAccount);
            NetHttpTransport newTransport = new NetHttpTransport();
            GsonFactory jsonFactory = new GsonFactory();
            Drive.Builder builder = new Drive.Builder(newTransport, jsonFactory, credential);
            builder.setApplicationName(getString(R.string.app_name));
            builder.setRootUrl(DriveClient.rootUrl());
            Drive googleDrive = builder.build();
            DriveClient driveClient = new DriveClient(googleDrive);
            // Each call replaces driveService with a new client.
            this.driveService = driveClient;
            // The fetch runs on the client's executor; both listeners are dispatched to the main
            // thread.
            Task<FileList> task = Tasks.call(driveClient.executor, new DriveFetchCallable(driveClient));
            Executor executor = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, new GoogleTestDriveListCallback(this));
            task.addOnFailureListener(executor, new GoogleTestDriveFailureListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleDriveBinding inflate = GoogleDriveBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(getBinding().getRoot());
        getBinding().ivBack.setOnClickListener(this);
        // An existing sign-in goes straight to the fetch; otherwise the sign-in result comes back
        // through onActivityResult.
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            loadDriveFiles();
        } else {
            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail().requestScopes(new Scope("https://www.googleapis.com/auth/drive")).build();
            startActivityForResult(GoogleSignIn.getClient(this, signInOptions).getSignInIntent(), this.signInRequestCode);
        }
    }

    @Override
    public void onClick(View view) {
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        // Only the back button is handled; other ids and a null view are ignored.
        if (valueOf != null && valueOf == R.id.ivBack) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
