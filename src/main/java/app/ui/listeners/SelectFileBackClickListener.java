/*
 * Routes a back-button click on the select-file screen through the activity's
 * OnBackPressedDispatcher, so registered back callbacks run just as for the system back action.
 */
package app.ui.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.SelectFileActivity;

public final class SelectFileBackClickListener implements View.OnClickListener {
	public final SelectFileActivity activity;

	public SelectFileBackClickListener(SelectFileActivity selectFileActivity) {
		this.activity = selectFileActivity;
	}

	@Override
	public final void onClick(View view) {
		ComponentActivity componentActivity = this.activity;
		componentActivity.getOnBackPressedDispatcher().onBackPressed();
	}
}
