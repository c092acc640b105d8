/*
 * Opens a Word, Excel, PowerPoint or text document in the office engine. fileOf resolves the file,
 * then onCreate records it as recent and starts two ad loads; when the interstitial load succeeds
 * or fails, loadDocument runs. loadDocument shows the interstitial first if there is one, then
 * either posts the launch of the engine or, if the file cannot be read, shows a storage dialog and
 * sets waitingForPermission so that onResume retries after settings. Once mainControl is set,
 * onResume and regained window focus post runnables to the engine. The options sheet is rebuilt on
 * each tap with the PDF-only buttons hidden.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.wxiwei.office.system.MainControl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.drive.ui.BottomSheetHolder;
import app.drive.ui.DialogHolder;
import app.model.PdfFile;
import app.ui.binding.OpenSettingsDialogBinding;
import app.ui.binding.RenameDialogBinding;
import app.ui.binding.ToolbarAdBinding;
import app.ui.binding.ToolbarMenuBinding;
import app.ui.listeners.OfficeViewerNativeAdListener;
import app.ui.listeners.DeleteFileDialogClickListener;
import app.ui.listeners.GotoPageDialogClickListener;
import app.ui.listeners.OfficeKeepScreenOnClickListener;
import app.ui.listeners.OfficeRenameClickListener;
import app.ui.listeners.OfficeViewerActionRunnable;
import app.ui.listeners.OfficeViewerAdSetter;
import app.ui.listeners.OfficeViewerClickListener;
import app.ui.listeners.OfficeViewerControlRunnable;
import app.ui.listeners.OfficeViewerFavoriteClickListener;
import app.ui.listeners.OfficeViewerFinishClickListener;
import app.ui.listeners.OfficeViewerLaunchRunnable;
import app.ui.listeners.OfficeViewerPrintListener;
import app.ui.listeners.OfficeViewerResetAction;
import app.ui.listeners.OfficeViewerShareListener;
import app.ui.listeners.OfficeViewerShowClickListener;
import app.ui.listeners.OfficeViewerStorageListener;
import app.viewmodel.DisplayPreferencesViewModel;
import docs.app.core.data.storage.local.cache.recent.RecentFileStore;
import documents.documentreader.pdfreader.worddocument.excel.R;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

/**
 * Shows a Word, Excel, PowerPoint or text file in the office engine. The file comes as the PdfFile
 * extra "pdf_file" (from the lists) or as the data of a VIEW intent. The toolbar's menu opens the
 * options sheet: favourite, keep screen on, go to page, rename, delete and print.
 */
public final class OfficeViewerActivity extends AppCompatActivity {
    public static int initMarker;
    public static int sharedState;
    public static int classInit;

    public PdfFile currentFile;
    public MainControl mainControl;
    public FrameLayout officeFrame;
    public ToolbarAdBinding binding;
    /**
     * Holds the loaded interstitial, set through OfficeViewerAdSetter; it stays null if loading
     * fails, and loadDocument then opens the file directly.
     */
    public InterstitialAd nativeAd;
    private DisplayPreferencesViewModel viewModel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from the moment the storage dialog is shown until onPermissionGranted.
     */
    private boolean waitingForPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ToolbarAdBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        officeFrame = findViewById(R.id.officeFrame);
        currentFile = fileOf(getIntent());
        // Null when the intent has neither extra nor data, or when copying the content failed. The
        // return stops setup before any field use or ad load.
        if (currentFile == null) {
            Toast.makeText(this, "Sorry!invalid file!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        binding.tvFileName.setText(currentFile.name);
        // File.length gives 0 for a file that does not exist, so such a file shows a size of zero.
        binding.tvFileSize.setText(Formatter.formatFileSize(this, new File(currentFile.path).length()));
        binding.ivFile.setOnClickListener(v -> onBackPressed());
        binding.ivFormat.setOnClickListener(new OfficeViewerShareListener(this));
        binding.ivMenu.setOnClickListener(new OfficeViewerShowClickListener(this));
        if (getViewModel().isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Recorded as recent before the document loads, even if it later proves unreadable.
        getViewModel().dataRepository.addRecentFile(currentFile);
        // The interstitial shows before the document; without one the document opens at once.
        new AdLoader.Builder(this, "office_viewer_native").forNativeAd(new OfficeViewerNativeAdListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
        // Both callbacks end in loadDocument(false), so the document waits until the interstitial
        // load has either succeeded or failed.
        InterstitialAd.load(this, getString(R.string.office_interstitial_ad_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                new OfficeViewerAdSetter(OfficeViewerActivity.this).invoke(ad);
                // The setter runs first so that loadDocument finds the ad and shows it.
                loadDocument(false);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loadDocument(false);
            }
        });
    }

    public final DisplayPreferencesViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelStoreOwnerExtKt.getViewModel(this, null, null,
                    JvmClassMappingKt.getKotlinClass(DisplayPreferencesViewModel.class), null);
        }
        return viewModel;
    }

    /** The PdfFile extra "pdf_file", else a PdfFile for the VIEW intent's file (content is copied to the cache first). */
    private PdfFile fileOf(Intent intent) {
        PdfFile file = (PdfFile) intent.getSerializableExtra("pdf_file");
        Uri uri = intent.getData();
        // The extra wins over the intent data; with neither, the result is null.
        if (file != null || uri == null) {
            return file;
        }
        File local;
        // A file URI is read in place; any other scheme is copied into the cache dir under the
        // last path segment, replacing an earlier copy with the same name.
        if ("file".equals(uri.getScheme())) {
            local = new File(uri.getPath());
        } else {
            local = new File(getCacheDir(), new File(uri.getPath()).getName());
            // Any exception while opening or copying makes fileOf return null, and onCreate then
            // finishes the activity.
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(local)) {
                byte[] buffer = new byte[16384];
                // The loop ends when read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                return null;
            }
        }
        // Viewed files get no parent folder, and the time is in seconds as in the lists.
        PdfFile viewed = new PdfFile(local.getAbsolutePath(), local.getName(), null, local.lastModified() / 1000, local.length(), false);
        // The same update step that MyFilesActivity runs for each listed file, here on a freshly
        // initialized store.
        RecentFileStore types = new RecentFileStore();
        types.initialize();
        types.update(viewed);
        return viewed;
    }

    /**
     * Shows the interstitial first, if one is loaded and not yet shown (its dismissal comes back here
     * through OfficeViewerResetAction); then opens the file in the engine, or, until the file can be
     * read, shows the storage permission dialog instead.
     */
    public final void loadDocument(boolean adShown) {
        // Passing true skips the ad; onPermissionGranted and a failed show both pass true so the
        // ad is never offered twice.
        if (!adShown && nativeAd != null) {
            nativeAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    new OfficeViewerResetAction(OfficeViewerActivity.this).invoke();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    loadDocument(true);
                }
            });
            nativeAd.show(this);
            return;
        }
        // canRead is false for a missing file as well as for missing access; both cases lead to
        // the dialog.
        if (new File(currentFile.path).canRead()) {
            // Posted, so the engine starts after the current callback returns.
            handler.post(new OfficeViewerLaunchRunnable(this));
        } else {
            showStorageDialog();
        }
    }

    private void showStorageDialog() {
        OpenSettingsDialogBinding dialog = OpenSettingsDialogBinding.bind(getLayoutInflater().inflate(R.layout.dialog_open_settings, null, false));
        dialog.btnOpenSettings.setOnClickListener(new OfficeViewerStorageListener(this));
        dialog.btnCancel.setOnClickListener(new OfficeViewerFinishClickListener(this));
        // Set before the dialog appears so the resume after the settings screen can retry.
        waitingForPermission = true;
        // The shared holder is pointed at this activity and created when absent; if createDialog
        // returns null, nothing is shown.
        DialogHolder.activity = this;
        if (DialogHolder.instance == null) {
            DialogHolder.instance = new DialogHolder(null);
        }
        DialogHolder created = DialogHolder.instance.createDialog(dialog.rootView, false, 0.85f);
        if (created != null) {
            created.showDialog();
        }
    }

    public final void onPermissionGranted() {
        waitingForPermission = false;
        loadDocument(true);
    }

    public final void onPermissionDenied() {
        Toast.makeText(this, R.string.office_permission_denied, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the all-files access settings screen.
        if (waitingForPermission && new File(currentFile.path).canRead()) {
            onPermissionGranted();
        } else if (mainControl != null) {
            handler.post(new OfficeViewerActionRunnable(this));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Skipped until the engine exists, so focus changes during the ad or the dialog do
        // nothing.
        if (hasFocus && mainControl != null) {
            handler.post(new OfficeViewerControlRunnable(this));
        }
    }

    /** The options sheet; the PDF-only buttons are hidden. */
    public final void handleShowClick() {
        // Built fresh on each tap, so the favourite label reflects the current bookmark state.
        ToolbarMenuBinding sheet = ToolbarMenuBinding.bind(getLayoutInflater().inflate(R.layout.toolbar_menu, null, false));
        sheet.btnNightMode.setVisibility(View.GONE);
        sheet.btnEyeProtectionMode.setVisibility(View.GONE);
        sheet.btnOrientation.setVisibility(View.GONE);
        sheet.btnWatermark.setVisibility(View.GONE);
        sheet.btnBookmark.setText(currentFile.isBookmarked ? R.string.office_unfavourite : R.string.office_favourite);
        sheet.btnBookmark.setOnClickListener(new OfficeViewerFavoriteClickListener(this));
        sheet.btnScreenAlwaysOn.setOnClickListener(new OfficeKeepScreenOnClickListener(this));
        sheet.btnGotoPage.setOnClickListener(new GotoPageDialogClickListener(this));
        sheet.btnRename.setOnClickListener(v -> showRenameDialog());
        sheet.btnDelete.setOnClickListener(new DeleteFileDialogClickListener(this));
        sheet.btnPrint.setOnClickListener(new OfficeViewerPrintListener(this));
        // Set up the same way as the dialog holder: this activity is assigned and the instance is
        // created once.
        BottomSheetHolder.activity = this;
        if (BottomSheetHolder.instance == null) {
            BottomSheetHolder.instance = new BottomSheetHolder(null);
        }
        BottomSheetHolder.instance.createDialog(sheet.rootView, true).showDialog();
    }

    private void showRenameDialog() {
        RenameDialogBinding rename = RenameDialogBinding.bind(getLayoutInflater().inflate(R.layout.dialog_rename_file, null, false));
        String name = currentFile.name;
        // Only the last extension is stripped: "report.final.docx" becomes "report.final"; a name
        // without a dot is shown whole.
        rename.etRename.setText(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        rename.btnSave.setOnClickListener(new OfficeRenameClickListener(rename, this));
        rename.btnCancel.setOnClickListener(new OfficeViewerClickListener(this));
        DialogHolder.activity = this;
        if (DialogHolder.instance == null) {
            DialogHolder.instance = new DialogHolder(null);
        }
        DialogHolder created = DialogHolder.instance.createDialog(rename.rootView, true, 0.85f);
        if (created != null) {
            created.showDialog();
        }
    }
}
