/*
 * Runnable that asks the office viewer's MainControl to refresh its view by sending the
 * UPDATE_VIEW action with no payload.
 */
package app.ui.listeners;

import com.wxiwei.office.system.IControl;
import com.wxiwei.office.system.MainControl;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OfficeViewerActionRunnable implements Runnable {
    public final OfficeViewerActivity activity;

    public OfficeViewerActionRunnable(OfficeViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        OfficeViewerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MainControl mainControl = activity.mainControl;
        // Throws if mainControl is still null, so this must run only after the control has been
        // created.
        Intrinsics.checkNotNull(mainControl);
        mainControl.actionEvent(IControl.UPDATE_VIEW, null);
    }
}
