/*
 * Applies a freshly built file list to the file picker screen; FilePickerLoader posts it through
 * the activity's handler once the list is ready. It copies the activity's current navigation items
 * into the navigation adapter and replaces the file adapter's items with the given list. It then
 * tells both adapters to redraw and stops the pull-to-refresh spinner.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.drive.data.model.FileEntry;
import app.drive.data.model.NavItem;
import app.drive.ui.adapter.FileListAdapter;
import app.drive.ui.adapter.NavListAdapter;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.FilePickerActivity;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能：用更新好的导航数据与文件列表替换各自适配器内的容器并通知刷新，然后将刷新控件设为不刷新状态。
 */
public final class FilePickerListUpdater implements Runnable {
    public final FilePickerActivity activity;
    public final ArrayList<FileEntry> listData;

    public FilePickerListUpdater(FilePickerActivity activity, ArrayList<FileEntry> arrayList) {
        this.activity = activity;
        this.listData = arrayList;
    }

    @Override
    public final void run() {
        FilePickerActivity filePickerActivity = this.activity;
        ArrayList<FileEntry> arrayList = this.listData;
        Intrinsics.checkNotNullParameter(filePickerActivity, "this$0");
        Intrinsics.checkNotNullParameter(arrayList, "$listData");
        ArrayList<NavItem> navList = filePickerActivity.navDataSource;
        NavListAdapter navListAdapter = filePickerActivity.navAdapter();
        Objects.requireNonNull(navListAdapter);
        // A null navigation list leaves the navigation adapter's existing items untouched, but the
        // file list below is still replaced.
        if (navList != null) {
            navListAdapter.navItems.clear();
            navListAdapter.navItems.addAll(navList);
            navListAdapter.notifyDataSetChanged();
        }
        FileListAdapter fileListAdapter = filePickerActivity.fileAdapter();
        Objects.requireNonNull(fileListAdapter);
        // Clearing before addAll leaves the adapter holding exactly the new list, so an empty list
        // empties the view instead of keeping old rows.
        fileListAdapter.listItems.clear();
        fileListAdapter.listItems.addAll(arrayList);
        fileListAdapter.notifyDataSetChanged();
        SwipeRefreshLayout swipeRefreshLayout = filePickerActivity.binding().srlRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
