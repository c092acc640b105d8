/*
 * Puts a text watermark on a PDF. onCreate derives the output name and wires the buttons and page
 * list, then opens the document, or first asks for storage access if the file exists but can't be
 * read. openDocument tries PdfiumCore with the current password. A password error leads to a
 * dialog whose listener hands a document to render; any other error closes the screen. Rendering
 * runs in the background and ends in importFiles, which lays a StickerView holding the text
 * sticker over the first page. export reopens the file with the same password and writes the
 * result in the background into MyFilesActivity's folder.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfPasswordException;
import com.shockwave.pdfium.PdfiumCore;

import org.jetbrains.anko.AsyncKt;

import java.io.File;
import java.util.ArrayList;

import app.drive.ui.DialogHolder;
import app.model.PdfFile;
import app.ui.adapter.WatermarkAdapter;
import app.ui.binding.OpenSettingsDialogBinding;
import app.ui.binding.PageNumberDialogBinding;
import app.ui.binding.RenameDialogBinding;
import app.ui.binding.TextInputDialogBinding;
import app.ui.binding.TitleDescriptionBinding;
import app.ui.common.base.widget.view.sticker.Sticker;
import app.ui.listeners.WatermarkBackListener;
import app.ui.listeners.WatermarkClickListener;
import app.ui.listeners.WatermarkCloseClickListener;
import app.ui.listeners.WatermarkExportTask;
import app.ui.listeners.WatermarkImportCallback;
import app.ui.listeners.WatermarkPasswordClickListener;
import app.ui.listeners.WatermarkPdfRenderTask;
import app.ui.listeners.WatermarkPermissionClickListener;
import app.ui.listeners.WatermarkRenameClickListener;
import app.ui.listeners.WatermarkSaveClickListener;
import app.ui.listeners.WatermarkTextClickListener;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.other.stickerview.StickerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import sticker.TextSticker;

/**
 * Puts a text watermark on a PDF (extra "pdf_file"): asks for the password of a protected file,
 * shows the first pages, lets the user type the text and place it on the first page, then writes
 * every page with the text over it into a new PDF in My files.
 */
public class WatermarkActivity extends AppCompatActivity {
    public static int initMarker;
    public static int sharedState;
    public static int classInit;

    /** Name of the output file, without ".pdf". */
    public String fileName = "";
    /**
     * Read by both openDocument and export, so the export opens the file with the password the
     * preview used.
     */
    public String password = "";
    /** Size the preview pages are rendered at (the export's 750 x 1000). */
    public int pageWidth = 750;
    public int pageHeight = 1000;
    public WatermarkAdapter watermarkAdapter;

    private Binding binding;
    private File file;
    /**
     * Null until importFiles runs; export and onWindowFocusChanged check for that.
     */
    private StickerView stickerView;
    private TextSticker textSticker;

    /** The views of activity_watermark. */
    public static final class Binding {
        public final LinearLayout llPagesContainer;
        public final ProgressBar progressBar;
        public final TextView tvFileName;

        Binding(View root) {
            llPagesContainer = root.findViewById(R.id.llPagesContainer);
            progressBar = root.findViewById(R.id.progressBar);
            tvFileName = root.findViewById(R.id.tvFileName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_watermark, null, false);
        binding = new Binding(root);
        setContentView(root);

        PdfFile pdfFile = (PdfFile) getIntent().getSerializableExtra("pdf_file");
        // Without a file the screen closes, and the return keeps the rest of setup from running.
        if (pdfFile == null) {
            finish();
            return;
        }
        file = new File(pdfFile.path);
        String name = file.getName();
        // The ".pdf" check ignores case, e.g. "Report.PDF" becomes "Report_watermark", while
        // "notes.txt" becomes "notes.txt_watermark".
        fileName = (name.toLowerCase().endsWith(".pdf") ? name.substring(0, name.length() - 4) : name) + "_watermark";
        binding.tvFileName.setText(fileName);
        binding.tvFileName.setOnClickListener(v -> showRenameDialog());
        root.findViewById(R.id.ivBack).setOnClickListener(new WatermarkBackListener(this));
        root.findViewById(R.id.btnAddText).setOnClickListener(v -> showTextDialog());
        root.findViewById(R.id.btnSave).setOnClickListener(v -> export());

        // Taps on a page do nothing.
        watermarkAdapter = new WatermarkAdapter((bitmap, position) -> Unit.INSTANCE);
        RecyclerView pages = root.findViewById(R.id.rvPages);
        pages.setLayoutManager(new LinearLayoutManager(this));
        pages.setAdapter(watermarkAdapter);

        if (file.exists() && !file.canRead()) {
            askStoragePermission();
        } else {
            openDocument();
        }
    }

    public Binding getBinding() {
        return binding;
    }

    /**
     * Every dialog here goes through the static DialogHolder, pointed at this activity first.
     */
    private void showDialog(View view, boolean cancelable) {
        DialogHolder.activity = this;
        if (DialogHolder.instance == null) {
            DialogHolder.instance = new DialogHolder(null);
        }
        DialogHolder.instance.createDialog(view, cancelable, 0.85f).showDialog();
    }

    /**
     * Read-only; a caller closes it itself if opening the document fails.
     */
    private ParcelFileDescriptor descriptor() throws java.io.FileNotFoundException {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private void closeDescriptor(ParcelFileDescriptor fd) {
        // Null when the descriptor itself couldn't be opened.
        if (fd == null) {
            return;
        }
        try {
            fd.close();
        } catch (java.io.IOException ignored) {
        }
    }

    /** Opens the file with the password known so far; a protected file asks for its password. */
    private void openDocument() {
        PdfDocument document;
        ParcelFileDescriptor fd = null;
        try {
            // On either failure the descriptor is closed; on success it is left open for the
            // document.
            fd = descriptor();
            document = new PdfiumCore(this).newDocument(fd, password);
        } catch (PdfPasswordException e) {
            closeDescriptor(fd);
            askPassword();
            return;
        } catch (Exception e) {
            closeDescriptor(fd);
            Toast.makeText(this, R.string.error_in_importing, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        render(document);
    }

    private void askPassword() {
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null, false);
        PageNumberDialogBinding dialog = PageNumberDialogBinding.bind(view);
        // Renders whatever document the password listener passes back.
        Function1<PdfDocument, Unit> onResult = document -> {
            render(document);
            return Unit.INSTANCE;
        };
        dialog.btnOpen.setOnClickListener(new WatermarkPasswordClickListener(dialog, this, file, onResult));
        dialog.btnCancel.setOnClickListener(new WatermarkCloseClickListener(this));
        // Not cancelable: the user either opens the file or cancels.
        showDialog(view, false);
    }

    private void render(PdfDocument document) {
        // The progress bar shows before the background render starts; WatermarkImportCallback
        // receives the result.
        binding.progressBar.setVisibility(View.VISIBLE);
        AsyncKt.doAsync(this, null, new WatermarkPdfRenderTask(this, document, new WatermarkImportCallback(this)));
    }

    /**
     * Static entry through which code outside this class hands rendered bitmaps to the private
     * importFiles.
     */
    public static void access$importFiles(WatermarkActivity activity, ArrayList<Bitmap> bitmaps) {
        activity.importFiles(bitmaps);
    }

    /** Shows the first page with a sticker layer over it, holding the (still empty) text sticker. */
    private void importFiles(ArrayList<Bitmap> bitmaps) {
        // Removes a page placed by an earlier import, so a second import replaces it instead of
        // stacking.
        if (binding.llPagesContainer.getChildAt(0) instanceof RelativeLayout) {
            binding.llPagesContainer.removeViewAt(0);
        }
        RelativeLayout page = new RelativeLayout(this);
        ImageView image = new ImageView(this);
        // The id is generated because the sticker layer's align rules refer to it.
        image.setId(View.generateViewId());
        image.setAdjustViewBounds(true);
        image.setImageBitmap(bitmaps.get(0));
        page.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        stickerView = new StickerView(this);
        // The 0 by 0 size is overridden by the four align rules, which stretch the sticker layer
        // to cover the image exactly.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
        params.addRule(RelativeLayout.ALIGN_LEFT, image.getId());
        params.addRule(RelativeLayout.ALIGN_TOP, image.getId());
        params.addRule(RelativeLayout.ALIGN_RIGHT, image.getId());
        params.addRule(RelativeLayout.ALIGN_BOTTOM, image.getId());
        page.addView(stickerView, params);
        // Index 0 puts the watermark page above anything already in the container.
        binding.llPagesContainer.addView(page, 0);
        // Each import makes a new sticker, so text from an earlier import is not kept.
        textSticker = new TextSticker(this, null, 0);
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerClicked(Sticker sticker) {
                showTextDialog();
            }

            @Override
            public void onDone() {
            }
        });
        // Posted, so the sticker is added only after the sticker view has been laid out.
        stickerView.post(() -> stickerView.addSticker(textSticker));
    }

    private void showTextDialog() {
        // Before the first import there is no sticker to edit, so nothing opens.
        if (textSticker == null) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_watermark_text, null, false);
        TextInputDialogBinding dialog = new TextInputDialogBinding((ConstraintLayout) view,
                (AppCompatButton) view.findViewById(R.id.btnCancel), (AppCompatButton) view.findViewById(R.id.btnSave),
                (TextInputEditText) view.findViewById(R.id.etHeaderInput), (TextInputLayout) view.findViewById(R.id.etHeaderInputLayout));
        // The field is prefilled with the sticker's current text.
        dialog.etHeaderInput.setText(textSticker.text);
        dialog.btnSave.setOnClickListener(new WatermarkTextClickListener(this, textSticker, dialog));
        dialog.btnCancel.setOnClickListener(new WatermarkSaveClickListener(this));
        showDialog(view, true);
    }

    private void showRenameDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_rename_file, null, false);
        RenameDialogBinding dialog = RenameDialogBinding.bind(view);
        // Prefilled with the current output name, without ".pdf".
        dialog.etRename.setText(fileName);
        dialog.btnSave.setOnClickListener(new WatermarkRenameClickListener(dialog, this));
        dialog.btnCancel.setOnClickListener(new WatermarkClickListener(this));
        showDialog(view, true);
    }

    private void askStoragePermission() {
        View view = getLayoutInflater().inflate(R.layout.dialog_open_settings, null, false);
        OpenSettingsDialogBinding dialog = OpenSettingsDialogBinding.bind(view);
        dialog.btnOpenSettings.setOnClickListener(new WatermarkPermissionClickListener(this));
        dialog.btnCancel.setOnClickListener(new WatermarkCloseClickListener(this));
        showDialog(view, false);
    }

    /**
     * Once access is granted, opening starts over with the current password.
     */
    public void onWriteExternalStorageGranted() {
        openDocument();
    }

    public void onPermissionDenied() {
        Toast.makeText(this, R.string.error_in_importing, Toast.LENGTH_SHORT).show();
        finish();
    }

    /** Writes every page with the watermark into My files, showing "Page n of m". */
    private void export() {
        // Exporting does nothing until the preview and sticker layer exist.
        if (stickerView == null) {
            return;
        }
        PdfDocument document;
        ParcelFileDescriptor fd = null;
        try {
            fd = descriptor();
            document = new PdfiumCore(this).newDocument(fd, password);
        } catch (Exception e) {
            closeDescriptor(fd);
            Toast.makeText(this, R.string.error_in_importing, Toast.LENGTH_SHORT).show();
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_watermark_progress, null, false);
        TitleDescriptionBinding dialog = new TitleDescriptionBinding((ConstraintLayout) view,
                (ProgressBar) view.findViewById(R.id.progressBar), (TextView) view.findViewById(R.id.tvDescription),
                (TextView) view.findViewById(R.id.tvTitle));
        // Not cancelable while the pages are written.
        showDialog(view, false);
        // e.g. the fileName "Report_watermark" writes Report_watermark.pdf into MyFilesActivity's
        // folder.
        File output = new File(MyFilesActivity.folder(this), fileName + ".pdf");
        AsyncKt.doAsync(this, null, new WatermarkExportTask(this, document, dialog, output));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A closed text dialog may have changed the sticker's text.
        if (hasFocus && stickerView != null) {
            stickerView.refresh();
        }
    }
}
