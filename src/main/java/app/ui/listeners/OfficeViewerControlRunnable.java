/*
 * Asks the office viewer's MainControl to redraw by sending the UPDATE_VIEW action with no
 * payload. Because it is a Runnable, the request can be posted to run later.
 */
package app.ui.listeners;

import com.wxiwei.office.system.IControl;
import com.wxiwei.office.system.MainControl;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能：向 MainControl 发送事件 536870942
 */
public final class OfficeViewerControlRunnable implements Runnable {
    public final OfficeViewerActivity activity;

    public OfficeViewerControlRunnable(OfficeViewerActivity officeViewerActivity) {
        this.activity = officeViewerActivity;
    }

    @Override
    public final void run() {
        OfficeViewerActivity officeViewerActivity = this.activity;
        int sharedState = OfficeViewerActivity.sharedState;
        Intrinsics.checkNotNullParameter(officeViewerActivity, "this$0");
        MainControl mainControl = officeViewerActivity.mainControl;
        // mainControl must already be assigned when this runs; a null control throws instead of
        // being skipped.
        Intrinsics.checkNotNull(mainControl);
        mainControl.actionEvent(IControl.UPDATE_VIEW, (Object) null);
    }
}
