/*
 * Handles the confirm button of the password dialog for a protected PDF: an empty entry only shows
 * a toast, otherwise the typed text becomes the activity's password and the document is reloaded
 * from its Uri with it. Load, error and page-change callbacks are attached so the outcome of the
 * new attempt is reported back to the activity.
 */
package app.ui.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.pdf.layout.FitMode;
import app.pdf.listener.PdfLoadListener;
import app.ui.binding.PageNumberDialogBinding;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.pdfviewer.PDFView;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PdfPasswordClickListener implements View.OnClickListener {
    public final PageNumberDialogBinding passwordBinding;
    public final PdfViewerActivity activity;
    public final Uri uri;

    public PdfPasswordClickListener(PageNumberDialogBinding passwordBinding, PdfViewerActivity activity, Uri uri) {
        this.passwordBinding = passwordBinding;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onClick(View view) {
        PageNumberDialogBinding passwordBinding = this.passwordBinding;
        PdfViewerActivity activity = this.activity;
        Uri uri = this.uri;
        Intrinsics.checkNotNullParameter(passwordBinding, "$passwordBinding");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(uri, "$path");
        CharSequence text = passwordBinding.etNumber.getText();
        // Null and zero-length text are treated alike and stop here, with the dialog left as it
        // is.
        if (text == null ? true : text.length() == 0) {
            String message = activity.getString(R.string.enter_password);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.enter_password)");
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
            return;
        }
        // The password is stored on the activity first, and the configurator then reads it from
        // there.
        activity.password = passwordBinding.etNumber.getText().toString();
        // Every option is set on the configurator before load() is called last.
        PDFView.Configurator configurator = activity.getBinding().pdfView.fromUri(uri);
        configurator.password = activity.password;
        // Swipe is off, pages fit the width, night mode follows the controller and annotations are
        // on; load errors go to a WrongPasswordErrorHandler bound to the activity.
        configurator.enableSwipe = false;
        configurator.loadCallback = new PdfLoadListener(activity, false);
        configurator.fitMode = FitMode.WIDTH;
        configurator.errorHandler = new WrongPasswordErrorHandler(activity);
        configurator.pageChangeListener = new PdfPageListener(activity);
        configurator.nightMode = activity.getController().isNightMode();
        configurator.enableAnnotations = true;
        configurator.load();
    }
}
