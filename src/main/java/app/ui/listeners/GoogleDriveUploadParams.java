package app.ui.listeners;

import app.ui.binding.ProgressDialogBinding;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.GoogleDriveActivity;

import java.io.File;

/**
 * Holds what one upload needs: the activity, the file, the credential, the progress dialog binding
 * and a callback. All fields are fixed at construction.
 */
public final class GoogleDriveUploadParams {
    public final GoogleDriveActivity activity;

    public final l.s.b.i_2 callback;

    public final File file;

    public final i.f.c.b.a.c.b credential;

    public final ProgressDialogBinding binding;

    public GoogleDriveUploadParams(GoogleDriveActivity activity, l.s.b.i_2 callback, File file, i.f.c.b.a.c.b credential, ProgressDialogBinding binding) {
        this.activity = activity;
        this.callback = callback;
        this.file = file;
        this.credential = credential;
        this.binding = binding;
    }
}
