/*
 * On a successful Drive file query, sets up the activity's file list and then starts a loader that
 * fills it with Word-filtered files. The FileList itself is only checked for null; the items shown
 * come from the loader's callback.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.loader.app.LoaderManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.services.drive.model.FileList;

import app.data.repository.MimeTypes;
import app.ui.adapter.RecentFileAdapter;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.GoogleTestDriveActivity;

public final class GoogleTestDriveListCallback implements OnSuccessListener {
    public final GoogleTestDriveActivity activity;

    public GoogleTestDriveListCallback(GoogleTestDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        GoogleTestDriveActivity activity = this.activity;
        FileList fileList = (FileList) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileList, "fileList");
        // Each successful query builds a new adapter and stores it on the activity, replacing any
        // earlier one, before it is attached to the RecyclerView.
        activity.fileAdapter = new RecentFileAdapter(new DocumentOpenAction(activity), PdfMenuClickHandler.INSTANCE, "", false);
        activity.getBinding().rvList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        activity.getBinding().rvList.setAdapter(activity.fileAdapter);
        GoogleDriveFileLoader loaderCallbacks = new GoogleDriveFileLoader(activity, MimeTypes.wordFilter, new GoogleDriveFilesCallback(activity));
        // Loader id 1 with no arguments; if a loader with that id already exists, initLoader
        // reuses it rather than starting a new load.
        LoaderManager.getInstance(activity).initLoader(1, null, loaderCallbacks);
    }
}
