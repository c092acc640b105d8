/*
 * Receives a list of files as a one-argument Kotlin function and stores it in the activity's
 * fileList. When the adapter exists, it also gives the same list to RecentFileAdapter.setItems
 * with 0 as the second argument.
 */
package app.ui.listeners;

import java.util.ArrayList;

import app.ui.adapter.RecentFileAdapter;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.GoogleTestDriveActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GoogleDriveFilesCallback extends Lambda implements Function1 {
	public final GoogleTestDriveActivity activity;

	public GoogleDriveFilesCallback(GoogleTestDriveActivity googleTestDriveActivity) {
		super(1);
		this.activity = googleTestDriveActivity;
	}

	@Override
	public final Object invoke(Object obj) {
		ArrayList arrayList = (ArrayList) obj;
		// A null argument throws here through the Kotlin null check, before the activity is
		// touched.
		Intrinsics.checkNotNullParameter(arrayList, "it");
		GoogleTestDriveActivity googleTestDriveActivity = this.activity;
		googleTestDriveActivity.fileList = arrayList;
		RecentFileAdapter recentFileAdapter = googleTestDriveActivity.fileAdapter;
		if (recentFileAdapter != null) {
			recentFileAdapter.setItems(arrayList, 0);
		}
		return Unit.INSTANCE;
	}
}
