/*
 * Cancel action for the delete dialog: it only dismisses the shared `DialogHolder` dialog and
 * leaves the keyboard as it is. It first sets the holder's activity and creates the holder if none
 * exists yet.
 */
package app.files.actions;

import android.view.View;

import app.drive.ui.DialogHolder;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final RecentFilesFragment fragment;

    @Override
    public final void onClick(View view) {
        androidx.fragment.app.Fragment fragment = this.fragment;
        DialogHolder.activity = fragment.getActivity();
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
    }

    public ShowDialogClickListener(RecentFilesFragment recentFilesFragment) {
        this.fragment = recentFilesFragment;
    }
}
