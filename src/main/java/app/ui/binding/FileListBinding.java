/*
 * Groups the views of a list screen: a ConstraintLayout root, a ProgressBar, a RecyclerView, a
 * SwipeRefreshLayout and a TextView named emptyText. Unlike the dialog bindings that have a bind
 * method, this class has none, so whoever creates it must pass in every view, already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FileListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull
  public final TextView emptyText;

  /**
   * Each argument is stored as-is in its public final field, with no lookup or check, so the
   * binding holds exactly the views the caller passes.
   */
  public FileListBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView emptyText
  ) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
