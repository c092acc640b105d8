/*
 * Connects the file picker's pull-to-refresh gesture to the activity's refreshFiles method. The
 * listener holds only the activity and adds no other behaviour.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.FilePickerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能：下拉刷新对应的监听器
 */
public final class FilePickerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FilePickerActivity activity;

    public FilePickerRefreshListener(FilePickerActivity filePickerActivity) {
        this.activity = filePickerActivity;
    }

    @Override
    public final void onRefresh() {
        FilePickerActivity filePickerActivity = this.activity;
        int sharedState = FilePickerActivity.sharedState;
        Intrinsics.checkNotNullParameter(filePickerActivity, "this$0");
        filePickerActivity.refreshFiles();
    }
}
