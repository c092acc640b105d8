/*
 * The no-argument callback that WatermarkPermissionClickListener passes second to
 * ActivityUtils.requestPermissions. Invoking it calls onPermissionDenied on the watermark activity
 * and returns Unit.
 */
package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WatermarkPermissionDeniedCallback extends Lambda implements Function0 {
	public final WatermarkActivity activity;

	public WatermarkPermissionDeniedCallback(WatermarkActivity watermarkActivity) {
		super(0);
		this.activity = watermarkActivity;
	}

	@Override
	public final Object invoke() {
		this.activity.onPermissionDenied();
		return Unit.INSTANCE;
	}
}
