package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import documents.documentreader.pdfreader.worddocument.excel.R;
import app.ui.binding.GoogleDriveBinding;
import app.model.PdfFile;
import app.ui.adapter.RecentFileAdapter;
import app.ui.listeners.GoogleTestDriveFailureListener;
import app.ui.listeners.GoogleTestDriveListCallback;
import app.drive.ui.DriveClient;
import app.drive.ui.DriveFetchCallable;

import g.b.c.j_2;

import app.layout.oz1;
import i.f.b.b.h.a.s23;
import i.f.b.b.l.k0;
import i.f.b.b.l.l_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import l.s.b.g_2;

/**
 * Same sign-in and Drive flow as GoogleDriveActivity, with no sign-out button and with different
 * list callbacks.
 */
public final class GoogleTestDriveActivity extends j_2 implements View.OnClickListener {
    public GoogleDriveBinding binding;

    public final int signInRequestCode = 1;
    public final int driveRequestCode = 2;
    public DriveClient driveService;
    public final l.c driveRepository;
    public final l.c driveFactory;
    public ArrayList<PdfFile> fileList;
    public RecentFileAdapter fileAdapter;

    public GoogleTestDriveActivity() {
        l.d mode = l.d.NONE;
        // The activity passes itself as the owner that DriveRepositoryResolver uses to look up
        // FileViewModel.
        this.driveRepository = i.l.a.b.j_2.Y(mode, new DriveRepositoryResolver(this, null, null));
        this.driveFactory = i.l.a.b.j_2.Z(TestDriveServiceInitializer.INSTANCE);
    }

    public final GoogleDriveBinding getBinding() {
        GoogleDriveBinding googleDriveBinding = this.binding;
        if (googleDriveBinding != null) {
            return googleDriveBinding;
        }
        g_2.k("binding");
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike GoogleDriveActivity, no account field is refreshed here; loadDriveFiles reads the
        // account again itself.
        if ((requestCode == this.signInRequestCode || requestCode == this.driveRequestCode) && resultCode == RESULT_OK) {
            loadDriveFiles();
        }
    }

    /**
     * With no signed-in account, nothing is built and no list callback runs.
     */
    public final void loadDriveFiles() {
        GoogleSignInAccount googleAccount = oz1.f(this);
        if (googleAccount != null) {
            i.f.c.a.a.a.a.a.a.a_2 credential = i.f.c.a.a.a.a.a.a.a_2.c(this,
                    Collections.singleton("https://www.googleapis.com/auth/drive"));
            Account selectedAccount = googleAccount.m();
            credential.c = selectedAccount == null ? null : selectedAccount.name;
            i.f.c.a.b.z.e_2 newTransport = new i.f.c.a.b.z.e_2();
            i.f.c.a.c.j.a_2 jsonFactory = new i.f.c.a.c.j.a_2();
            i.f.c.b.a.a_2.a_3 builder = new i.f.c.b.a.a_2.a_3(newTransport, jsonFactory, credential);
            builder.g = getString(R.string.app_name);
            i.f.c.b.a.a_2 googleDrive = new i.f.c.b.a.a_2(builder);
            DriveClient driveClient = new DriveClient(googleDrive);
            this.driveService = driveClient;
            k0 task = (k0) s23.c(driveClient.executor, new DriveFetchCallable(driveClient));
            Executor executor = l_2.a;
            task.e(executor, new GoogleTestDriveListCallback(this));
            task.c(executor, new GoogleTestDriveFailureListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleDriveBinding inflate = GoogleDriveBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(getBinding().root);
        getBinding().backButton.setOnClickListener(this);
        // The account is checked without being stored, so the activity keeps no account state of
        // its own.
        if (oz1.f(this) != null) {
            loadDriveFiles();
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
            scopes.add(GoogleSignInOptions.m0);
            Scope driveScope = new Scope("https://www.googleapis.com/auth/drive");
            Scope[] extraScopes = new Scope[0];
            scopes.add(driveScope);
            scopes.addAll(Arrays.asList(extraScopes));
            // If p0 is present, o0 is dropped so the two are never requested together.
            if (scopes.contains(GoogleSignInOptions.p0)) {
                Scope replacedScope = GoogleSignInOptions.o0;
                if (scopes.contains(replacedScope)) {
                    scopes.remove(replacedScope);
                }
            }
            // m0 was added above, so scopes is never empty and n0 is added whenever an ID token is
            // requested.
            if (idTokenRequested && (account == null || !scopes.isEmpty())) {
                scopes.add(GoogleSignInOptions.n0);
            }
            GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account,
                    idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain,
                    extensions, logSessionId);
            startActivityForResult(new i.f.b.b.b.e.d.a_2(this, signInOptions).c(), this.signInRequestCode);
        }
    }

    @Override
    public void onClick(View view) {
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        // Only the back button is handled; clicks on any other view do nothing.
        if (valueOf != null && valueOf == R.id.ivBack) {
            p0.a();
        }
    }
}
