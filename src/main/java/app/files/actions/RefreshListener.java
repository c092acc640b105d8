/*
 * On a swipe-to-refresh gesture, asks the fragment to reload its files, handing loadFiles a
 * RefreshedFilesCallback bound to the same fragment.
 */
package app.files.actions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final AllFilesFragment fragment;

  @Override
  public final void onRefresh() {
    AllFilesFragment fragment = this.fragment;
    fragment.loadFiles(new RefreshedFilesCallback(fragment));
  }

  public RefreshListener(AllFilesFragment fragment) {
    this.fragment = fragment;
  }
}
