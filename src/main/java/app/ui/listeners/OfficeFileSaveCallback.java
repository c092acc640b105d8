/*
 * Callback run with the file produced by a save: it points the PdfFile at the new path, takes the
 * name typed in the rename dialog, and shows that name in the viewer's toolbar. A null result
 * leaves everything unchanged.
 */
package app.ui.listeners;

import app.model.PdfFile;
import app.ui.binding.RenameDialogBinding;
import app.ui.binding.ToolbarAdBinding;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class OfficeFileSaveCallback extends Lambda implements Function1 {
    public final PdfFile pdfFile;
    public final RenameDialogBinding renameBinding;
    public final OfficeViewerActivity activity;

    public OfficeFileSaveCallback(PdfFile pdfFile, RenameDialogBinding renameBinding, OfficeViewerActivity activity) {
        super(1);
        this.pdfFile = pdfFile;
        this.renameBinding = renameBinding;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        File file = (File) result;
        if (file != null) {
            PdfFile pdfFile = this.pdfFile;
            RenameDialogBinding renameBinding = this.renameBinding;
            OfficeViewerActivity activity = this.activity;
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            // The path becomes the absolute path of the returned file, while the name is taken as
            // typed in the rename field rather than read back from the file.
            pdfFile.setPath(absolutePath);
            pdfFile.name = renameBinding.etRename.getText().toString();
            ToolbarAdBinding binding = activity.binding;
            // The toolbar binding is a late-set field; if it has not been set yet, this throws an
            // uninitialized-property exception instead of updating the title.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.tvFileName.setText(pdfFile.name);
        }
        return Unit.INSTANCE;
    }
}
