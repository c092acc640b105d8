/*
 * Closes the delete-file dialog when its cancel button is pressed. It points the static
 * DialogHolder.activity at this activity, then dismisses through the shared DialogHolder instance,
 * creating that instance first if none exists.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.MyFilesActivity;

public final class DeleteDialogCancelListener implements View.OnClickListener {
	public final MyFilesActivity activity;

	public DeleteDialogCancelListener(MyFilesActivity myFilesActivity) {
		this.activity = myFilesActivity;
	}

	@Override
	public final void onClick(View view) {
		MyFilesActivity myFilesActivity = this.activity;
		DialogHolder.activity = myFilesActivity;
		// Lazily create the shared dialog holder
		DialogHolder holder = DialogHolder.instance;
		if (holder == null) {
			holder = new DialogHolder(null);
			DialogHolder.instance = holder;
		}
		holder.dismissDialog();
	}
}
