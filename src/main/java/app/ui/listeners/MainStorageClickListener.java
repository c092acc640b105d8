/*
 * Handles a storage-access click on MainActivity. It first closes the shared dialog. On API 30 (R)
 * and later it asks for manage-storage access through ActivityUtils; on older releases it requests
 * WRITE_EXTERNAL_STORAGE with MainPermissionCallback and MainPermissionDeniedCallback as the two
 * callbacks.
 */
package app.ui.listeners;

import android.Manifest;
import android.os.Build;
import android.view.View;

import app.drive.ui.DialogHolder;
import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.MainActivity;

public final class MainStorageClickListener implements View.OnClickListener {
	public final MainActivity activity;

	public MainStorageClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		MainActivity mainActivity = this.activity;
		DialogHolder.activity = mainActivity;
		// Lazily create the shared dialog holder
		DialogHolder holder = DialogHolder.instance;
		if (holder == null) {
			holder = new DialogHolder(null);
			DialogHolder.instance = holder;
		}
		holder.dismissDialog();
		// Devices at API 30 or above never reach the runtime permission request below.
		if (ActivityUtils.isSdkAtLeast(Build.VERSION_CODES.R)) {
			ActivityUtils.requestManageStorage(mainActivity);
		} else {
			ActivityUtils.requestPermissions(mainActivity, new MainPermissionCallback(mainActivity), new MainPermissionDeniedCallback(mainActivity), Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}
}
