/*
 * Holds typed references to a dialog layout with a ConstraintLayout root, two buttons (btnCancel,
 * btnGoto) and an EditText. bind finds all three children under a given root by resource id and
 * returns the binding, or throws an exception naming the first id that is absent. getRoot gives
 * back the root for use as the dialog's content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import documents.documentreader.pdfreader.worddocument.excel.R;

public final class GotoPageDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnGoto;

  /**
   * Typed as EditText, so callers can read what the user typed through getText; the binding does
   * no parsing or checking of it.
   */
  @NonNull
  public final EditText etRename;

  public GotoPageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnGoto,
      @NonNull EditText etRename) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGoto = btnGoto;
    this.etRename = etRename;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order btnCancel, btnGoto, etRename, and each must find a view of the
   * declared type. The root must itself be a ConstraintLayout, or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static GotoPageDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the first missing view is named in the exception below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnGoto;
      AppCompatButton btnGoto = rootView.findViewById(id);
      if (btnGoto == null) {
        break missingId;
      }

      id = R.id.etRename;
      EditText etRename = rootView.findViewById(id);
      if (etRename == null) {
        break missingId;
      }

      return new GotoPageDialogBinding((ConstraintLayout) rootView, btnCancel, btnGoto, etRename);
    }
    // Only a break reaches here, so id holds the missing view's id, and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
