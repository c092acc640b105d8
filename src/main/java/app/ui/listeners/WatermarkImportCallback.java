/*
 * Handles an import result list on the watermark screen. A non-empty list goes to
 * WatermarkActivity.access$importFiles and is then shown through the watermark adapter. A null or
 * empty list shows the error_in_importing toast instead. Either way the progress bar is hidden
 * afterwards.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.ui.adapter.WatermarkAdapter;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WatermarkImportCallback extends Lambda implements Function1 {
	public final WatermarkActivity activity;

	public WatermarkImportCallback(WatermarkActivity watermarkActivity) {
		super(1);
		this.activity = watermarkActivity;
	}

	@Override
	public final Object invoke(Object obj) {
		ArrayList arrayList = (ArrayList) obj;
		if (arrayList != null && arrayList.size() > 0) {
			WatermarkActivity.access$importFiles(this.activity, arrayList);
			WatermarkActivity watermarkActivity = this.activity;
			WatermarkAdapter watermarkAdapter = watermarkActivity.watermarkAdapter;
			if (watermarkAdapter != null) {
				// setBitmaps receives the same list given to importFiles, with 0 as its second
				// argument.
				watermarkAdapter.setBitmaps(arrayList, 0);
			} else {
				// A null adapter throws UninitializedPropertyAccessException, so the progress bar
				// below is not hidden in that case.
				Intrinsics.throwUninitializedPropertyAccessException("watermarkAdapter");
				throw null;
			}
		} else {
			WatermarkActivity watermarkActivity = this.activity;
			String message = watermarkActivity.getString(R.string.error_in_importing);
			Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_in_importing)");
			Toast toast = Toast.makeText(watermarkActivity, message, Toast.LENGTH_SHORT);
			toast.show();
			Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
		}
		// Hidden after both branches, success or error; only the adapter throw above skips this
		// step.
		this.activity.getBinding().progressBar.setVisibility(View.GONE);
		return Unit.INSTANCE;
	}
}
