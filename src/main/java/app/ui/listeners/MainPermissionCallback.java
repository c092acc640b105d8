/*
 * The first callback that MainStorageClickListener passes to ActivityUtils.requestPermissions. It
 * requires a non-null permission string and then calls onWriteExternalStorageGranted on the
 * activity, whatever permission the string names.
 */
package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainPermissionCallback extends Lambda implements Function1 {
	public final MainActivity activity;

	public MainPermissionCallback(MainActivity mainActivity) {
		super(1);
		this.activity = mainActivity;
	}

	@Override
	public final Object invoke(Object obj) {
		Intrinsics.checkNotNullParameter((String) obj, "it");
		this.activity.onWriteExternalStorageGranted();
		return Unit.INSTANCE;
	}
}
