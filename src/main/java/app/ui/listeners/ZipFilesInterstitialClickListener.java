/*
 * Click handler on the archive list screen that only dismisses the shared dialog.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ZipFilesActivity;

public final class ZipFilesInterstitialClickListener implements View.OnClickListener {
    public final ZipFilesActivity activity;

    public ZipFilesInterstitialClickListener(ZipFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ZipFilesActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The shared holder's static activity is set to this screen and its instance created on
        // first use before dismissDialog is called.
        DialogHolder.activity = activity;
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
    }
}
