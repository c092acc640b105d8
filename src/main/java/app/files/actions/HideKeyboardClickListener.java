/*
 * Cancel action for the rename dialog: hides the soft keyboard while the fragment is attached,
 * then dismisses the dialog through the shared `DialogHolder`. It creates that holder if it does
 * not exist yet, after setting its activity.
 */
package app.files.actions;

import android.view.View;

import app.drive.ui.DialogHolder;

public final class HideKeyboardClickListener implements View.OnClickListener {
    public final RecentFilesFragment fragment;

    @Override
    public final void onClick(View view) {
        androidx.fragment.app.Fragment fragment = this.fragment;
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            app.util.ActivityUtils.hideKeyboard(activity);
        }
        DialogHolder.activity = fragment.getActivity();
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
    }

    public HideKeyboardClickListener(RecentFilesFragment recentFilesFragment) {
        this.fragment = recentFilesFragment;
    }
}
