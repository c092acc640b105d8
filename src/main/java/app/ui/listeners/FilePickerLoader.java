/*
 * Picks the folder to list, reads its entries and hands the result to FilePickerListUpdater on the
 * activity's handler. When the 'directory_path' intent extra is present, that folder is listed and
 * appended to the activity's navigation list. Otherwise the storage root is listed when navigation
 * is empty, or the last navigation item's folder when it is not. The navigation list is then
 * rebuilt from the chosen path before the update is posted.
 */
package app.ui.listeners;

import app.drive.data.model.FileEntry;
import app.drive.data.model.NavItem;
import app.drive.data.util.FileUtils;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.FilePickerActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能：确定起始目录并加载文件列表，更新导航数据后通过 handler 投递列表更新。
 */
public final class FilePickerLoader implements Runnable {
    public final FilePickerActivity activity;

    public FilePickerLoader(FilePickerActivity filePickerActivity) {
        this.activity = filePickerActivity;
    }

    @Override
    public final void run() {
        File rootFile;
        FilePickerActivity filePickerActivity = this.activity;
        Intrinsics.checkNotNullParameter(filePickerActivity, "this$0");
        String stringExtra = filePickerActivity.getIntent().getStringExtra("directory_path");
        File rootFile2 = FileUtils.getRootFile();
        int emptyFlag = 0;
        // emptyFlag becomes 1 when the extra is missing or an empty string, which selects the
        // navigation-based branch below.
        if (stringExtra == null || stringExtra.length() == 0) {
            emptyFlag = 1;
        }
        if (emptyFlag != 0) {
            if (filePickerActivity.navDataSource.isEmpty()) {
                rootFile = FileUtils.getRootFile();
            } else if (filePickerActivity.navDataSource.isEmpty()) {
                // 如果是文件夹作为可选项时，需要让根目录也作为 item 被点击，故而取根目录上级作为 rootFiles
                rootFile = FileUtils.getRootFile().getParentFile();
                Intrinsics.checkNotNullExpressionValue(rootFile, "{\n                        // 如果是文件夹作为可选项时，需要让根目录也作为 item 被点击，故而取根目录上级作为 rootFiles\n                        FileUtils.getRootFile().parentFile\n                    }");
            } else {
                // With navigation already present, listing resumes from the folder of the deepest
                // item, that is, the last entry's dirPath.
                rootFile = new File(kotlin.collections.CollectionsKt.last(filePickerActivity.navDataSource).dirPath);
            }
        } else {
            // An explicit path becomes both the listed folder and a new trailing navigation item
            // built from the folder's own name and the full extra, so '/a/docs' adds an item named
            // 'docs'.
            rootFile = new File(stringExtra);
            ArrayList<NavItem> navDataSource = filePickerActivity.navDataSource;
            String name = rootFile.getName();
            Intrinsics.checkNotNullExpressionValue(name, "rootFile.name");
            navDataSource.add(new NavItem(name, stringExtra));
        }
        // Entries are listed using the activity's current sort option.
        ArrayList<FileEntry> buildFilePickerList = FileUtils.listFiles(rootFile, filePickerActivity.sortOption.getValue());
        ArrayList<NavItem> arrayList = filePickerActivity.navDataSource;
        // The path used to rebuild navigation is the last item's dirPath, or the listed folder's
        // own path when navigation is still empty.
        String path = arrayList.isEmpty() ? rootFile.getPath() : kotlin.collections.CollectionsKt.last(filePickerActivity.navDataSource).dirPath;
        Intrinsics.checkNotNullExpressionValue(path, "if (navDataSource.isEmpty()) {\n                    rootFile.path\n                } else {\n                    navDataSource.last().dirPath\n                }");
        // navDataSource is replaced before the post, so the updater copies the rebuilt items
        // rather than the old list.
        filePickerActivity.navDataSource = FileUtils.buildNavList(arrayList, path, filePickerActivity);
        // Adapter and spinner changes are handed to the activity's handler instead of being made
        // inside this runnable.
        filePickerActivity.handler.post(new FilePickerListUpdater(filePickerActivity, buildFilePickerList));
    }
}
