/*
 * Toggles eye-protection mode for the PDF viewer, but only while night mode is off. It then
 * reopens the current document with the second openUri argument set to false and closes the shared
 * bottom sheet. With night mode on, it only shows a toast and changes nothing. The flag is written
 * through the preferences' tinyDB under the key 'eyeProtectionMode'.
 */
package app.ui.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.model.PdfFile;
import app.drive.ui.BottomSheetHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能：切换护眼模式（夜间模式开启时只提示），然后重新打开文档
 */
public final class PdfViewerNightModeClickListener implements View.OnClickListener {
    public final PdfViewerActivity activity;

    public PdfViewerNightModeClickListener(PdfViewerActivity pdfViewerActivity) {
        this.activity = pdfViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        PdfViewerActivity pdfViewerActivity = this.activity;
        int sharedState = PdfViewerActivity.sharedState;
        Intrinsics.checkNotNullParameter(pdfViewerActivity, "this$0");
        // Night mode blocks the whole action: there is no preference write, no reopen and no
        // bottom sheet dismissal.
        if (pdfViewerActivity.preferences().isNightMode()) {
            Toast toast = Toast.makeText(pdfViewerActivity, "First turn off Night Mode", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        } else {
            // The stored flag is inverted, so true is saved as false and false as true.
            if (pdfViewerActivity.preferences().isEyeProtectionMode()) {
                pdfViewerActivity.preferences().dataRepository.tinyDB.saveBoolean("eyeProtectionMode", false);
            } else {
                pdfViewerActivity.preferences().dataRepository.tinyDB.saveBoolean("eyeProtectionMode", true);
            }
            String baseUrl = pdfViewerActivity.baseUrl;
            PdfFile pdfFile = pdfViewerActivity.pdfFile;
            // The URI text is baseUrl followed by the file path; stringPlus concatenates, so a
            // null pdfFile appends the text 'null'.
            pdfViewerActivity.openUri(Uri.parse(Intrinsics.stringPlus(baseUrl, pdfFile == null ? null : pdfFile.path)), false);
            // BottomSheetHolder follows the DialogHolder pattern: assign its static activity,
            // create the shared instance on first use, then dismiss.
            BottomSheetHolder.activity = pdfViewerActivity;
            BottomSheetHolder bottomSheetHolder = BottomSheetHolder.instance;
            if (bottomSheetHolder == null) {
                bottomSheetHolder = new BottomSheetHolder(null);
                BottomSheetHolder.instance = bottomSheetHolder;
            }
            bottomSheetHolder.dismissDialog();
        }
    }
}
