/*
 * Shows one PDF. onCreate binds the views and takes the file from the "pdf_file" extra or else
 * from the intent's data Uri. It wires the toolbar and share clicks, then either asks for storage
 * access or opens the document, and starts loading a native ad and an interstitial. Every open
 * goes through load, which builds a fresh PDFView configurator from the shared password field, the
 * scroll direction and the night-mode and eye-protection settings. The options sheet and the
 * dialogs go through the static BottomSheetHolder and DialogHolder, which are pointed at this
 * activity before each use.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.koin.androidx.viewmodel.compat.ViewModelCompat;

import java.io.File;

import app.drive.ui.BottomSheetHolder;
import app.model.PdfFile;
import app.pdf.layout.FitMode;
import app.pdf.listener.PdfLoadListener;
import app.ui.binding.PdfViewerBinding;
import app.ui.binding.ToolbarMenuBinding;
import app.ui.listeners.EyeProtectionClickListener;
import app.ui.listeners.NoOpPageListener;
import app.ui.listeners.PasswordPromptCallback;
import app.ui.listeners.PdfAdLoadedCallback;
import app.ui.listeners.PdfBookmarkClickListener;
import app.ui.listeners.PdfGotoPageClickListener;
import app.ui.listeners.PdfKeepScreenOnClickListener;
import app.ui.listeners.PdfToolbarToggleListener;
import app.ui.listeners.PdfViewerBackClickListener;
import app.ui.listeners.PdfViewerClickListener;
import app.ui.listeners.PdfViewerDeleteClickListener;
import app.ui.listeners.PdfViewerNightModeClickListener;
import app.ui.listeners.PdfViewerOpenClickListener;
import app.ui.listeners.PdfViewerNativeAdListener;
import app.ui.listeners.PdfViewerPrintListener;
import app.ui.listeners.PdfViewerResetCallback;
import app.ui.listeners.PdfViewerWatermarkClickListener;
import app.ui.listeners.PdfRenameConfirmClickListener;
import app.ui.listeners.PdfViewerDismissClickListener;
import app.ui.listeners.PdfViewerShareListener;
import app.ui.listeners.PdfViewerStorageClickListener;
import app.ui.listeners.PdfFinishClickListener;
import app.ui.binding.OpenSettingsDialogBinding;
import app.ui.listeners.WrongPasswordErrorHandler;
import app.ui.binding.RenameDialogBinding;
import app.drive.ui.DialogHolder;
import app.util.ActivityUtils;
import app.viewmodel.DisplayPreferencesViewModel;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.pdfviewer.PDFView;

/**
 * Shows a PDF: from the lists (extra "pdf_file") or from a VIEW intent on a .pdf. The toolbar's
 * menu opens the options sheet (bookmark, go to page, night mode, eye protection, orientation,
 * keep screen on, rename, print, watermark, delete); the share button shares the file.
 */
public class PdfViewerActivity extends AppCompatActivity {
    public static int initMarker;
    public static int sharedState;
    public static int classInit;

    /** The open file, under its two names. */
    public PdfFile currentFile;
    public PdfFile pdfFile;
    /** The password the document was last opened with ("" for none). */
    public String password = "";
    /**
     * The interstitial that showInterstitial displays; as long as it is null, nothing is shown.
     */
    public InterstitialAd nativeAd;
    /** The prefix that makes a Uri of a file path, under its three names. */
    public String baseUrl = "file://";
    public String filePrefix = baseUrl;
    public String fileUriPrefix = baseUrl;
    public PdfViewerBinding binding;

    private DisplayPreferencesViewModel viewModel;
    /**
     * One instance per activity; reloadDocument reads it, so a reload keeps the direction last set
     * through openUri.
     */
    private final ViewState viewState = new ViewState();

    /** The view options in force: enabled means the other orientation (horizontal) can be chosen. */
    public static final class ViewState {
        public final ViewOptions viewOptions = new ViewOptions();
    }

    public static final class ViewOptions {
        /**
         * Starts true, so until openUri is called a reload scrolls vertically (!enabled is false).
         */
        public Boolean enabled = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.pdf_viewer, null, false);
        // The binding is built by hand, so the argument order must match PdfViewerBinding's
        // constructor, and each cast assumes that view's type in pdf_viewer.
        binding = new PdfViewerBinding((ConstraintLayout) root, (Button) root.findViewById(R.id.btnUpgrade),
                (FloatingActionButton) root.findViewById(R.id.fabShare), (ConstraintLayout) root.findViewById(R.id.clHeader),
                (ConstraintLayout) root.findViewById(R.id.clAd), (CardView) root.findViewById(R.id.headerContainer),
                (ImageView) root.findViewById(R.id.ivFile), (ImageView) root.findViewById(R.id.ivMenu),
                (ImageView) root.findViewById(R.id.ivPDFx), (ImageView) root.findViewById(R.id.ivPlay),
                (ImageView) root.findViewById(R.id.ivWPS), (NativeAdView) root.findViewById(R.id.nativeAdView),
                (PDFView) root.findViewById(R.id.pdfView), (TextView) root.findViewById(R.id.tvAdLabel),
                (TextView) root.findViewById(R.id.tvPdfTitle), (TextView) root.findViewById(R.id.tvTitle));
        setContentView(root);

        // A file passed from the app's own lists wins; the data Uri is looked at only when that
        // extra is absent.
        currentFile = (PdfFile) getIntent().getSerializableExtra("pdf_file");
        Uri data = getIntent().getData();
        if (currentFile == null && data != null && "content".equals(data.getScheme())) {
            // A document another app hands over: opened through its Uri, which stands as the path.
            baseUrl = filePrefix = fileUriPrefix = "";
            currentFile = new PdfFile(data.toString(), data.getLastPathSegment(), null, 0L, 0L, false);
        } else if (currentFile == null && data != null && data.getPath() != null) {
            File file = new File(data.getPath());
            currentFile = new PdfFile(file.getAbsolutePath(), file.getName(), file.getParent(),
                    file.lastModified() / 1000, file.length(), false);
        }
        // Both fields refer to the same object and stay null when neither the extra nor a usable
        // Uri was given.
        pdfFile = currentFile;

        binding.ivFile.setOnClickListener(new PdfViewerBackClickListener(this));
        binding.ivMenu.setOnClickListener(new PdfViewerClickListener(this));
        binding.pdfView.setOnClickListener(new PdfToolbarToggleListener(this));
        // The listener runs first, then the file at currentFile.path is shared; when no file was
        // resolved, nothing is shared.
        PdfViewerShareListener closeDialog = new PdfViewerShareListener(this);
        binding.fabShare.setOnClickListener(v -> {
            closeDialog.onClick(v);
            if (currentFile != null) {
                ActivityUtils.shareFile(this, currentFile.path);
            }
        });
        // The keep-screen-on flag is reapplied from the stored preference on each create.
        if (getController().isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        File file = currentFile == null ? null : new File(currentFile.path);
        // Access is asked for only when the file exists but can't be read; a missing file or a
        // null currentFile still goes to openPdf.
        if (file != null && file.exists() && !file.canRead()) {
            askStoragePermission();
        } else {
            openPdf();
        }
        new AdLoader.Builder(this, "pdf_viewer_native").forNativeAd(new PdfViewerNativeAdListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
        // The interstitial is handed to PdfAdLoadedCallback and then shown at once on load.
        InterstitialAd.load(this, "pdf_viewer_interstitial", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                new PdfAdLoadedCallback(PdfViewerActivity.this).invoke(ad);
                showInterstitial();
            }
        });
    }

    /** Shows the stored full-screen ad; once it is closed the ad is dropped and the document opened again. */
    private void showInterstitial() {
        // Nothing is shown if no ad is held, or over a screen that is already closing.
        if (nativeAd == null || isFinishing()) {
            return;
        }
        PdfViewerResetCallback reset = new PdfViewerResetCallback(this);
        // The dismiss callback is set before show, so closing the ad always reaches the reset.
        nativeAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                reset.invoke();
            }
        });
        nativeAd.show(this);
    }

    /** The file can't be read without storage access: ask for it, or leave. */
    private void askStoragePermission() {
        OpenSettingsDialogBinding dialog = OpenSettingsDialogBinding.bind(getLayoutInflater().inflate(R.layout.dialog_open_settings, null, false));
        dialog.btnOpenSettings.setOnClickListener(new PdfViewerStorageClickListener(this));
        dialog.btnCancel.setOnClickListener(new PdfFinishClickListener(this));
        // DialogHolder is static: its activity is pointed here before the shared instance is
        // created or reused, so the dialog is built for this screen.
        DialogHolder.activity = this;
        if (DialogHolder.instance == null) {
            DialogHolder.instance = new DialogHolder(null);
        }
        // Not cancelable, so the user has to choose the settings button or cancel.
        DialogHolder.instance.createDialog(dialog.getRoot(), false, 0.85f).showDialog();
    }

    public PdfViewerBinding getBinding() {
        return binding;
    }

    public DisplayPreferencesViewModel getViewModel() {
        // Fetched through Koin on first use and cached; getController, preferences and
        // getBookmarkViewModel all return this same instance.
        if (viewModel == null) {
            viewModel = ViewModelCompat.getViewModel(this, DisplayPreferencesViewModel.class);
        }
        return viewModel;
    }

    public DisplayPreferencesViewModel getController() {
        return getViewModel();
    }

    public DisplayPreferencesViewModel preferences() {
        return getViewModel();
    }

    public DisplayPreferencesViewModel getBookmarkViewModel() {
        return getViewModel();
    }

    public ViewState viewState() {
        return viewState;
    }

    private Uri currentUri() {
        return Uri.parse(fileUriPrefix + (currentFile == null ? null : currentFile.path));
    }

    /** Opens the file for the first time: a success records it as recent, a failure asks for a password. */
    public void openPdf() {
        // Always loads vertically with firstLoad true, and leaves viewState as it is.
        load(currentUri(), false, true);
    }

    /** Opens the document again, scrolling horizontally or not; viewOptions then offers the other way. */
    public void openUri(Uri uri, boolean horizontal) {
        // Loads first and only then flips enabled, e.g. openUri(uri, true) leaves enabled false,
        // so a later reloadDocument loads horizontally again.
        load(uri, horizontal, false);
        viewState.viewOptions.enabled = !horizontal;
    }

    public void loadPdf(Uri uri, boolean horizontal) {
        openUri(uri, horizontal);
    }

    public void reloadDocument(boolean firstLoad) {
        // Rebuilds the Uri from currentFile, not from the one last passed to openUri, and keeps
        // the current direction through !enabled.
        load(currentUri(), !viewState.viewOptions.enabled, firstLoad);
    }

    public void refreshDocument() {
        reloadDocument(false);
    }

    private void load(Uri uri, boolean horizontal, boolean firstLoad) {
        // A new configurator on each call, so every reload reads the current password, night mode
        // and eye protection again.
        PDFView.Configurator configurator = getBinding().pdfView.fromUri(uri);
        configurator.password = password;
        configurator.swipeHorizontal = horizontal;
        configurator.fitMode = FitMode.WIDTH;
        configurator.nightMode = getController().isNightMode();
        configurator.enableAnnotations = true;
        configurator.loadCallback = new PdfLoadListener(this, firstLoad);
        // While no password is held, a failure is treated as a request for one; once one has been
        // entered, a failure means the password was wrong.
        configurator.errorHandler = password.isEmpty() ? new PasswordPromptCallback(this) : new WrongPasswordErrorHandler(this);
        configurator.pageChangeListener = NoOpPageListener.INSTANCE;
        // load runs only after every option is set on the configurator.
        configurator.load();
        // Eye protection lays a warm tint over the pages.
        getBinding().pdfView.setForeground(preferences().isEyeProtectionMode() ? new ColorDrawable(0x40FFA000) : null);
    }

    /** The toolbar menu: the options sheet. */
    public void handleClick() {
        ToolbarMenuBinding sheet = ToolbarMenuBinding.bind(getLayoutInflater().inflate(R.layout.toolbar_menu, null, false));
        // The label reads the file's bookmark flag each time the sheet opens, so it follows
        // earlier toggles.
        sheet.btnBookmark.setText(currentFile != null && currentFile.isBookmarked ? R.string.remove_bookmark : R.string.bookmark);
        sheet.btnBookmark.setOnClickListener(new PdfBookmarkClickListener(this));
        sheet.btnGotoPage.setOnClickListener(new PdfGotoPageClickListener(this));
        sheet.btnNightMode.setOnClickListener(new EyeProtectionClickListener(this));
        sheet.btnEyeProtectionMode.setOnClickListener(new PdfViewerNightModeClickListener(this));
        sheet.btnOrientation.setOnClickListener(new PdfViewerOpenClickListener(this));
        sheet.btnScreenAlwaysOn.setOnClickListener(new PdfKeepScreenOnClickListener(this));
        sheet.btnRename.setOnClickListener(v -> showRenameDialog());
        sheet.btnPrint.setOnClickListener(new PdfViewerPrintListener(this));
        sheet.btnWatermark.setOnClickListener(new PdfViewerWatermarkClickListener(this));
        sheet.btnDelete.setOnClickListener(new PdfViewerDeleteClickListener(this));
        // Same pattern as DialogHolder: the static holder is pointed at this activity before the
        // shared sheet is built; the sheet can be cancelled.
        BottomSheetHolder.activity = this;
        if (BottomSheetHolder.instance == null) {
            BottomSheetHolder.instance = new BottomSheetHolder(null);
        }
        BottomSheetHolder.instance.createDialog(sheet.getRoot(), true).showDialog();
    }

    private void showRenameDialog() {
        RenameDialogBinding rename = RenameDialogBinding.bind(getLayoutInflater().inflate(R.layout.dialog_rename_file, null, false));
        if (currentFile != null) {
            // The confirm adds the file's extension back, so the field holds the name without it.
            String extension = "." + ActivityUtils.getFileExtension(this, currentFile.path);
            String name = currentFile.name;
            rename.etRename.setText(name != null && name.endsWith(extension) ? name.substring(0, name.length() - extension.length()) : name);
        }
        rename.btnSave.setOnClickListener(new PdfRenameConfirmClickListener(rename, this));
        rename.btnCancel.setOnClickListener(new PdfViewerDismissClickListener(this));
        DialogHolder.activity = this;
        if (DialogHolder.instance == null) {
            DialogHolder.instance = new DialogHolder(null);
        }
        // Cancelable, unlike the storage dialog.
        DialogHolder.instance.createDialog(rename.getRoot(), true, 0.85f).showDialog();
    }
}
