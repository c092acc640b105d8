/*
 * Holds typed references to a progress dialog layout: a ConstraintLayout root, a negative button
 * and a Material linear progress indicator. It has no bind method, so the creator passes in every
 * view through the constructor, and getRoot returns the root for use as the dialog's content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  /**
   * Typed as the Material LinearProgressIndicator, so its indicator-specific methods can be called
   * without a cast.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  public ProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNegative, @NonNull LinearProgressIndicator progressBar,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
