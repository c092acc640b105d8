/*
 * The first callback that WatermarkPermissionClickListener passes to
 * ActivityUtils.requestPermissions. It requires a non-null permission string and then calls
 * onWriteExternalStorageGranted on the watermark activity, whatever permission the string names.
 */
package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WatermarkPermissionCallback extends Lambda implements Function1 {
	public final WatermarkActivity activity;

	public WatermarkPermissionCallback(WatermarkActivity watermarkActivity) {
		super(1);
		this.activity = watermarkActivity;
	}

	@Override
	public final Object invoke(Object obj) {
		Intrinsics.checkNotNullParameter((String) obj, "it");
		this.activity.onWriteExternalStorageGranted();
		return Unit.INSTANCE;
	}
}
