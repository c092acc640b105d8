/*
 * Holds typed references to a dialog layout with a ConstraintLayout root, two buttons (btnCancel,
 * btnOpenSettings) and a separator view. bind checks five ids under the given root and throws on
 * the first one missing. Only the two buttons and the separator become fields, even though five
 * views must be present for bind to succeed. getRoot returns the root for use as the dialog's
 * content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import documents.documentreader.pdfreader.worddocument.excel.R;

public final class OpenSettingsDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOpenSettings;

  /**
   * Kept as a plain View, so only View methods such as setVisibility are available on it without a
   * cast.
   */
  @NonNull
  public final View viewSeperator;

  public OpenSettingsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOpenSettings,
      @NonNull TextView tvMessage, @NonNull TextView tvDescription, @NonNull View viewSeperator) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOpenSettings = btnOpenSettings;
    this.viewSeperator = viewSeperator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks run in the order btnCancel, btnOpenSettings, labelHeader, tvDescription, viewSeperator.
   * The local tvMessage is looked up with R.id.labelHeader, so the layout needs a view with id
   * labelHeader, not one with id tvMessage.
   */
  @NonNull
  public static OpenSettingsDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the first missing view is named in the exception below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOpenSettings;
      AppCompatButton btnOpenSettings = rootView.findViewById(id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.labelHeader;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.viewSeperator;
      View viewSeperator = rootView.findViewById(id);
      if (viewSeperator == null) {
        break missingId;
      }

      return new OpenSettingsDialogBinding((ConstraintLayout) rootView, btnCancel, btnOpenSettings,
          tvMessage, tvDescription, viewSeperator);
    }
    // Reached only after a break. For example, if tvDescription is absent, the three earlier
    // lookups succeed, the last one never runs, and the message names tvDescription's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
