/*
 * Receives the loaded PDF list and makes it the activity's file list, then passes that list to the
 * adapter and signals that loading has finished.
 */
package app.ui.listeners;

import app.ui.adapter.RecentFileAdapter;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.AllPDFFilesActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

/**
 * A one-argument Kotlin function object. The argument must be an ArrayList, or the cast throws
 * ClassCastException.
 */
public final class AllPdfFilesResultHandler extends Lambda implements Function1 {
    public final AllPDFFilesActivity activity;

    public AllPdfFilesResultHandler(AllPDFFilesActivity allPDFFilesActivity) {
        super(1);
        this.activity = allPDFFilesActivity;
    }

    @Override
    public Object invoke(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(arrayList, "it");
        this.activity.files.clear();
        this.activity.files.addAll(arrayList);
        RecentFileAdapter recentFileAdapter = this.activity.adapter;
        // With no adapter yet, the files list is still replaced and onFilesLoaded still runs; only
        // the adapter update is skipped.
        if (recentFileAdapter != null) {
            recentFileAdapter.setItems(this.activity.files, 0);
        }
        AllPDFFilesActivity.onFilesLoaded(this.activity);
        return Unit.INSTANCE;
    }
}
