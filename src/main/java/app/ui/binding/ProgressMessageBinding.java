/*
 * Holds typed references to a progress layout: a ConstraintLayout root, a cancel button, a
 * ProgressBar and a message TextView. There is no bind method, so the creator must pass in every
 * view, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMessage;

  /**
   * Two ProgressBars are passed in. The field is set from the fifth argument, progressBar, not
   * from progressBar2, so argument order decides which bar callers reach.
   */
  public ProgressMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull ConstraintLayout container,
      @NonNull ProgressBar progressBar2, @NonNull ProgressBar progressBar,
      @NonNull TextView tvMessage, @NonNull TextView tvPrecentTips) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.progressBar = progressBar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
