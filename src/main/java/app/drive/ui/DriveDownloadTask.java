package app.drive.ui;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import app.ui.listeners.DownloadProgressUpdater;
import app.ui.listeners.GoogleDriveUploadParams;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.GoogleDriveActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * The download of one Drive file into destinationFile, run off the main thread (doAsync). The
 * download is handed to onFuture as soon as the task is made, so the progress dialog's cancel
 * button can empty that box (params.callback) at any time: the download then stops at its next
 * chunk and the partial file is deleted. Progress goes to the dialog's indicator; a finished
 * download closes the dialog and opens the file.
 */
public final class DriveDownloadTask extends Lambda implements Function1 {
    public final File destinationFile;
    public final String fileId;
    public final Function1<Future<Unit>, Unit> onFuture;
    public final Ref.ObjectRef<Future<Unit>> taskFuture;
    public final DriveClient client;
    public final String mimeType;
    public final GoogleDriveUploadParams params;
    public final FutureTask<Unit> download = new FutureTask<>(this::downloadNow);

    public DriveDownloadTask(File destinationFile, String fileId, Function1<Future<Unit>, Unit> onFuture,
                             Ref.ObjectRef<Future<Unit>> taskFuture, DriveClient client, String mimeType,
                             GoogleDriveUploadParams params) {
        super(1);
        this.destinationFile = destinationFile;
        this.fileId = fileId;
        this.onFuture = onFuture;
        this.taskFuture = taskFuture;
        this.client = client;
        this.mimeType = mimeType;
        this.params = params;
        onFuture.invoke(download);
    }

    @Override
    public Object invoke(Object asyncContext) {
        download.run();
        try {
            download.get();
            params.activity.runOnUiThread(this::finish);
        } catch (ExecutionException | InterruptedException e) {
            destinationFile.delete();
            if (!isCancelled()) {
                Log.e("TAG", "Unable to download " + fileId, e.getCause());
                params.activity.runOnUiThread(this::dismissDialog);
            }
        }
        return Unit.INSTANCE;
    }

    /** True once the cancel button has emptied the box this download was handed to. */
    public boolean isCancelled() {
        return params.callback.element != download;
    }

    private Unit downloadNow() throws IOException {
        try (OutputStream out = new FileOutputStream(destinationFile)) {
            client.download(fileId, mimeType, out, downloader -> {
                if (isCancelled()) {
                    throw new IOException("Download cancelled");
                }
                params.activity.runOnUiThread(new DownloadProgressUpdater(params.binding, downloader));
            });
        }
        return Unit.INSTANCE;
    }

    private void finish() {
        if (isCancelled()) {
            destinationFile.delete();
            return;
        }
        dismissDialog();
        GoogleDriveActivity.openDownloadedFile(params.activity, destinationFile, mimeType);
    }

    private void dismissDialog() {
        DialogHolder.activity = params.activity;
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
    }
}
