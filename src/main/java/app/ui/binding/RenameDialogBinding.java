/*
 * Holds typed references to a dialog layout with a ConstraintLayout root, btnCancel and btnSave
 * buttons and an EditText named etRename. bind resolves all three children by resource id under
 * the given root and returns the binding, or throws an exception naming the first id it could not
 * find. getRoot returns the root for use as the dialog's content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import documents.documentreader.pdfreader.worddocument.excel.R;

public final class RenameDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * An EditText, so callers can fill it with a current value and read the edited text back through
   * getText. The binding does no checking of that text.
   */
  @NonNull
  public final EditText etRename;

  public RenameDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSave,
      @NonNull EditText etRename) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etRename = etRename;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order btnCancel, btnSave, etRename, and each must find a view of the
   * declared type. A root that is not a ConstraintLayout makes the cast throw ClassCastException.
   */
  @NonNull
  public static RenameDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the first missing view is named in the exception below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etRename;
      EditText etRename = rootView.findViewById(id);
      if (etRename == null) {
        break missingId;
      }

      return new RenameDialogBinding((ConstraintLayout) rootView, btnCancel, btnSave, etRename);
    }
    // Reached only after a break. For example, if etRename is absent, both buttons are found first
    // and the message names etRename's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
