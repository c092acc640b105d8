/*
 * Holds typed references to a dialog layout with a ConstraintLayout root, btnCancel and btnOpen
 * buttons, an EditText etNumber and a separator view. bind looks up five ids under the given root
 * and either builds the binding or throws, naming the first id not found. The labelHeader TextView
 * must exist for bind to succeed, although it is not stored as a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import documents.documentreader.pdfreader.worddocument.excel.R;

public final class PageNumberDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOpen;

  /**
   * An EditText, so its content is whatever text was entered; any conversion to a number is up to
   * the code that reads it.
   */
  @NonNull
  public final EditText etNumber;

  @NonNull
  public final View viewSeperator;

  public PageNumberDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOpen,
      @NonNull EditText etNumber, @NonNull TextView labelHeader, @NonNull View viewSeperator) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOpen = btnOpen;
    this.etNumber = etNumber;
    this.viewSeperator = viewSeperator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order btnCancel, btnOpen, etNumber, labelHeader, viewSeperator. A null
   * stops the chain at once, so later ids are not checked. The root must be a ConstraintLayout, or
   * the cast throws ClassCastException.
   */
  @NonNull
  public static PageNumberDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the first missing view is named in the exception below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      AppCompatButton btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.etNumber;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.labelHeader;
      TextView labelHeader = rootView.findViewById(id);
      if (labelHeader == null) {
        break missingId;
      }

      id = R.id.viewSeperator;
      View viewSeperator = rootView.findViewById(id);
      if (viewSeperator == null) {
        break missingId;
      }

      return new PageNumberDialogBinding((ConstraintLayout) rootView, btnCancel, btnOpen, etNumber,
          labelHeader, viewSeperator);
    }
    // For example, if etNumber is absent, the two buttons are found, the break leaves id as
    // R.id.etNumber, and the exception message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
