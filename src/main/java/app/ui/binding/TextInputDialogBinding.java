/*
 * Holds typed references to a dialog layout with a ConstraintLayout root, cancel and save buttons
 * and a Material text input field. There is no bind method, so the creator passes every view to
 * the constructor, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * A Material TextInputEditText; the TextInputLayout wrapping it is passed to the constructor but
   * not kept, so anything set on the layout must be done before or outside this binding.
   */
  @NonNull
  public final TextInputEditText etHeaderInput;

  public TextInputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSave,
      @NonNull TextInputEditText etHeaderInput, @NonNull TextInputLayout etHeaderInputLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etHeaderInput = etHeaderInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
