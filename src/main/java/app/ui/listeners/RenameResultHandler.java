/*
 * Applies a finished rename to the PDF viewer's state. Given the renamed file, it points the
 * PdfFile at the new absolute path, takes the typed name as both its name and the screen title,
 * and saves it again to recent and, if flagged, to favorites.
 */
package app.ui.listeners;

import app.files.actions.IgnoreBooleanCallback;
import app.model.PdfFile;
import app.ui.binding.RenameDialogBinding;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

/**
 * A one-argument Kotlin function whose argument is the renamed File; a null argument leaves
 * everything unchanged.
 */
public final class RenameResultHandler extends Lambda implements Function1 {
    public final PdfFile pdfFile;
    public final RenameDialogBinding renameBinding;
    public final PdfViewerActivity activity;

    public RenameResultHandler(PdfFile pdfFile, RenameDialogBinding renameDialogBinding, PdfViewerActivity pdfViewerActivity) {
        super(1);
        this.pdfFile = pdfFile;
        this.renameBinding = renameDialogBinding;
        this.activity = pdfViewerActivity;
    }

    @Override
    public Object invoke(Object obj) {
        File file = (File) obj;
        if (file != null) {
            PdfFile pdfFile = this.pdfFile;
            RenameDialogBinding renameDialogBinding = this.renameBinding;
            PdfViewerActivity pdfViewerActivity = this.activity;
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            // The recent entry, and the favorite if flagged, are removed under the old path.
            pdfViewerActivity.getViewModel().dataRepository.deleteFileFromRecent(pdfFile.path, IgnoreBooleanCallback.INSTANCE);
            // The isBookmarked flag is read from the same PdfFile before and after the path
            // change, so the removal and the re-add both follow it.
            if (pdfFile.isBookmarked) {
                pdfViewerActivity.getViewModel().dataRepository.removeBookmark(pdfFile.path, IgnoreBooleanCallback.INSTANCE);
            }
            // The path is updated before saving, so the recent entry, and the favorite if flagged,
            // are stored under the new location, in place of the entries removed above.
            pdfFile.setPath(absolutePath);
            // The name comes from the dialog field, not from the new file on disk, so the title
            // shows exactly what was typed.
            pdfFile.name = renameDialogBinding.etRename.getText().toString();
            pdfViewerActivity.getBinding().tvPdfTitle.setText(pdfFile.name);
            pdfViewerActivity.getViewModel().dataRepository.addRecentFile(pdfFile);
            if (pdfFile.isBookmarked) {
                // Re-adding goes through the view model's addBookmark, whereas the removal above
                // calls the repository directly.
                pdfViewerActivity.getViewModel().addBookmark(pdfFile);
            }
        }
        return Unit.INSTANCE;
    }
}
