package app.files.actions;

import android.view.View;

import app.drive.ui.DialogHolder;

public final class DismissClickListener implements View.OnClickListener {
  public final BookmarkFragment fragment;
  
  public DismissClickListener(final BookmarkFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(final View view) {
    final BookmarkFragment fragment = this.fragment;
    // The activity is set before the shared holder is fetched or created, so dismissal uses
    // fragment.getActivity().
    DialogHolder.activity = fragment.getActivity();
    DialogHolder holder = DialogHolder.instance;
    if (holder == null) {
      holder = new DialogHolder(null);
      DialogHolder.instance = holder;
    }
    holder.dismissDialog();
  }
}
