/*
 * Bundles the five values one Drive upload step needs into an immutable holder: the activity, a
 * mutable reference to a pending Future, the local file, a Drive file model and the progress
 * dialog binding.
 */
package app.ui.listeners;

import app.ui.binding.ProgressDialogBinding;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.GoogleDriveActivity;

import java.io.File;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class GoogleDriveUploadParams {
    public final GoogleDriveActivity activity;

    /**
     * The field is final, but any code holding the same ObjectRef can still replace the Future
     * inside it.
     */
    public final Ref.ObjectRef<Future<Unit>> callback;

    public final File file;

    public final com.google.api.services.drive.model.File credential;

    public final ProgressDialogBinding binding;

    public GoogleDriveUploadParams(GoogleDriveActivity activity, Ref.ObjectRef<Future<Unit>> callback, File file, com.google.api.services.drive.model.File credential, ProgressDialogBinding binding) {
        this.activity = activity;
        this.callback = callback;
        this.file = file;
        this.credential = credential;
        this.binding = binding;
    }
}
