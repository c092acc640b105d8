/*
 * Handles a storage-access click on the watermark screen. It dismisses the shared dialog, then
 * requests manage-storage access on API 30 (R) and later. On older releases it requests
 * WRITE_EXTERNAL_STORAGE with WatermarkPermissionCallback and WatermarkPermissionDeniedCallback as
 * the two callbacks.
 */
package app.ui.listeners;

import android.Manifest;
import android.os.Build;
import android.view.View;

import app.drive.ui.DialogHolder;
import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;

public final class WatermarkPermissionClickListener implements View.OnClickListener {
	public final WatermarkActivity activity;

	public WatermarkPermissionClickListener(WatermarkActivity watermarkActivity) {
		this.activity = watermarkActivity;
	}

	@Override
	public final void onClick(View view) {
		WatermarkActivity watermarkActivity = this.activity;
		// DialogHolder.activity is static, so it is set to this activity before the shared holder
		// is used.
		DialogHolder.activity = watermarkActivity;
		// Lazily create the shared dialog holder
		DialogHolder holder = DialogHolder.instance;
		if (holder == null) {
			holder = new DialogHolder(null);
			DialogHolder.instance = holder;
		}
		holder.dismissDialog();
		if (ActivityUtils.isSdkAtLeast(Build.VERSION_CODES.R)) {
			ActivityUtils.requestManageStorage(watermarkActivity);
		} else {
			ActivityUtils.requestPermissions(watermarkActivity, new WatermarkPermissionCallback(watermarkActivity), new WatermarkPermissionDeniedCallback(watermarkActivity), Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}
}
