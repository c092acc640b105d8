/*
 * Reopens the current PDF from baseUrl plus the file's path, passing whether the view state's
 * viewOptions are enabled, and then closes the shared bottom sheet.
 * PdfViewerNightModeClickListener reopens the same way but always passes false.
 */
package app.ui.listeners;

import android.net.Uri;
import android.view.View;

import app.model.PdfFile;
import app.drive.ui.BottomSheetHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能：按 viewOptions.enabled 重新打开当前文档
 */
public final class PdfViewerOpenClickListener implements View.OnClickListener {
    public final PdfViewerActivity activity;

    public PdfViewerOpenClickListener(PdfViewerActivity pdfViewerActivity) {
        this.activity = pdfViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        PdfViewerActivity pdfViewerActivity = this.activity;
        int sharedState = PdfViewerActivity.sharedState;
        Intrinsics.checkNotNullParameter(pdfViewerActivity, "this$0");
        // The enabled flag decides the second openUri argument; only a value equal to true passes
        // true.
        boolean viewOptionsEnabled = pdfViewerActivity.viewState().viewOptions.enabled == true;
        String baseUrl = pdfViewerActivity.baseUrl;
        PdfFile pdfFile = pdfViewerActivity.pdfFile;
        // With a null pdfFile, stringPlus appends the text 'null' to baseUrl before parsing.
        pdfViewerActivity.openUri(Uri.parse(Intrinsics.stringPlus(baseUrl, pdfFile == null ? null : pdfFile.path)), viewOptionsEnabled);
        // The bottom sheet is closed only after openUri has been called.
        BottomSheetHolder.activity = pdfViewerActivity;
        BottomSheetHolder bottomSheetHolder = BottomSheetHolder.instance;
        if (bottomSheetHolder == null) {
            bottomSheetHolder = new BottomSheetHolder(null);
            BottomSheetHolder.instance = bottomSheetHolder;
        }
        bottomSheetHolder.dismissDialog();
    }
}
