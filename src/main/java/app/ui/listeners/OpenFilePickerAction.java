/*
 * Runs after a zip extraction finishes: it closes the shared dialog and opens the file picker on
 * the extracted folder. ZipExtractTask supplies the target folder path. That path goes out as the
 * 'directory_path' extra, which FilePickerLoader reads to list the folder and add it to
 * navigation.
 */
package app.ui.listeners;

import android.content.Intent;

import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.FilePickerActivity;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ZipFilesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 所属类：ZipFilesActivity
 * 功能：关闭对话框并打开文件选择器
 */
public final class OpenFilePickerAction extends Lambda implements Function1 {
    public final String path;
    public final ZipFilesActivity activity;

    public OpenFilePickerAction(ZipFilesActivity activity, String path) {
        super(1);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public Object invoke(Object it) {
        // The argument must be a non-null ZipFilesActivity, but it is only checked; the activity
        // stored in this action is the one used below.
        Intrinsics.checkNotNullParameter((ZipFilesActivity) it, "it");
        DialogHolder.activity = this.activity;
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
        Intent intent = new Intent(this.activity, FilePickerActivity.class);
        intent.putExtra("directory_path", this.path);
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
