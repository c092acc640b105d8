/*
 * The no-argument callback that MainStorageClickListener passes second to
 * ActivityUtils.requestPermissions. Invoking it calls onPermissionDenied on the held MainActivity
 * and returns Unit.
 */
package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainPermissionDeniedCallback extends Lambda implements Function0 {
	public final MainActivity activity;

	public MainPermissionDeniedCallback(MainActivity mainActivity) {
		super(0);
		this.activity = mainActivity;
	}

	@Override
	public final Object invoke() {
		this.activity.onPermissionDenied();
		return Unit.INSTANCE;
	}
}
