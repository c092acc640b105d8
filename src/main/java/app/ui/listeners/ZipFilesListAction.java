/*
 * Receives the loaded list of archives and stores it as the activity's recentFiles. It passes the
 * list to the recent-file adapter when one exists, calls ZipFilesActivity.refresh and stops the
 * pull-to-refresh spinner.
 */
package app.ui.listeners;

import app.ui.adapter.RecentFileAdapter;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ZipFilesActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 功能：将获取到的压缩包列表交给适配器，刷新界面并停止下拉刷新
 */
public final class ZipFilesListAction extends Lambda implements Function1 {
    public final ZipFilesActivity activity;

    public ZipFilesListAction(ZipFilesActivity zipFilesActivity) {
        super(1);
        this.activity = zipFilesActivity;
    }

    @Override
    public Object invoke(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(arrayList, "it");
        ZipFilesActivity zipFilesActivity = this.activity;
        zipFilesActivity.recentFiles = arrayList;
        RecentFileAdapter recentFileAdapter = zipFilesActivity.recentAdapter;
        // A missing adapter skips only the adapter update; recentFiles is still stored, refresh
        // still runs and the spinner still stops.
        if (recentFileAdapter != null) {
            recentFileAdapter.setItems(arrayList, 0);
        }
        ZipFilesActivity.refresh(this.activity);
        // The spinner is stopped last, after the list and adapter have been updated.
        this.activity.binding().srlRefresh.setRefreshing(false);
        return Unit.INSTANCE;
    }
}
