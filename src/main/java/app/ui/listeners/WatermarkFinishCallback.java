/*
 * A one-argument callback invoked with a WatermarkActivity. It rejects a null argument, dismisses
 * the shared dialog bound to the held activity, finishes that activity and starts MyFilesActivity.
 * The argument is only null-checked; every action uses the activity captured at construction.
 */
package app.ui.listeners;

import android.content.Intent;

import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.MyFilesActivity;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WatermarkFinishCallback extends Lambda implements Function1 {
	public final WatermarkActivity activity;

	public WatermarkFinishCallback(WatermarkActivity watermarkActivity) {
		super(1);
		this.activity = watermarkActivity;
	}

	@Override
	public final Object invoke(Object obj) {
		Intrinsics.checkNotNullParameter((WatermarkActivity) obj, "it");
		DialogHolder.activity = this.activity;
		// Lazily create the shared dialog holder
		DialogHolder holder = DialogHolder.instance;
		if (holder == null) {
			holder = new DialogHolder(null);
			DialogHolder.instance = holder;
		}
		holder.dismissDialog();
		// finish() comes before startActivity. The start still works because a finishing activity
		// stays a usable Context until it is destroyed.
		this.activity.finish();
		this.activity.startActivity(new Intent(this.activity, MyFilesActivity.class));
		return Unit.INSTANCE;
	}
}
