/*
 * A no-argument callback that drops the viewer's stored ad and reloads the document by calling
 * loadDocument with true.
 */
package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 功能：清空广告对象并重新加载文档
 */
public final class OfficeViewerResetAction extends Lambda implements Function0 {
    public final OfficeViewerActivity activity;

    public OfficeViewerResetAction(OfficeViewerActivity officeViewerActivity) {
        super(0);
        this.activity = officeViewerActivity;
    }

    @Override
    public Object invoke() {
        OfficeViewerActivity officeViewerActivity = this.activity;
        // The ad is cleared before the reload, so the reload starts with no ad held.
        officeViewerActivity.nativeAd = null;
        officeViewerActivity.loadDocument(true);
        return Unit.INSTANCE;
    }
}
