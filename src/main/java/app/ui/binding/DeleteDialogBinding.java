/*
 * Holds typed references to the views of a dialog layout whose root is a ConstraintLayout with two
 * buttons, btnCancel and btnDelete. The static bind method finds each required child by resource
 * id under a given root and builds the binding, or throws on the first view it cannot find.
 * getRoot returns that same root so it can be used as the dialog's content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import documents.documentreader.pdfreader.worddocument.excel.R;

public final class DeleteDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDelete;

  public DeleteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDelete,
      @NonNull TextView etRename) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Three ids must resolve under rootView, checked in the order btnCancel, btnDelete, etRename.
   * The cast to ConstraintLayout throws ClassCastException if the layout's root is of another
   * type.
   */
  @NonNull
  public static DeleteDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the first missing view is named in the exception below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.etRename;
      TextView etRename = rootView.findViewById(id);
      if (etRename == null) {
        break missingId;
      }

      return new DeleteDialogBinding((ConstraintLayout) rootView, btnCancel, btnDelete, etRename);
    }
    // Reached only through a break, since the block otherwise returns. getResourceName turns the
    // failing id into a full name of the form package:id/btnDelete for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
