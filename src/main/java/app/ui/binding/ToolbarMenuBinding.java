/*
 * Holds typed references to a menu layout with a ConstraintLayout root and ten AppCompatButtons,
 * such as bookmark, delete, print and rename, which callers reach as public final fields. bind
 * looks up eleven ids under the given root, the ten buttons and then a LinearLayout llTop, and
 * builds the binding only if all are found. Otherwise it throws a NullPointerException naming the
 * first missing id. getRoot returns the root so the menu can be shown, for example as the content
 * of a popup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import documents.documentreader.pdfreader.worddocument.excel.R;

public final class ToolbarMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each button field is non-null once bind returns, since bind throws instead of building a
   * binding with a missing view.
   */
  @NonNull
  public final AppCompatButton btnBookmark;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnEyeProtectionMode;

  @NonNull
  public final AppCompatButton btnGotoPage;

  @NonNull
  public final AppCompatButton btnNightMode;

  @NonNull
  public final AppCompatButton btnOrientation;

  @NonNull
  public final AppCompatButton btnPrint;

  @NonNull
  public final AppCompatButton btnRename;

  @NonNull
  public final AppCompatButton btnScreenAlwaysOn;

  @NonNull
  public final AppCompatButton btnWatermark;

  /**
   * Ten parameters are AppCompatButtons in a row, so swapping two still compiles and binds the
   * wrong button. Keep the order btnBookmark through btnWatermark as bind passes them.
   */
  public ToolbarMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBookmark, @NonNull AppCompatButton btnDelete,
      @NonNull AppCompatButton btnEyeProtectionMode, @NonNull AppCompatButton btnGotoPage,
      @NonNull AppCompatButton btnNightMode, @NonNull AppCompatButton btnOrientation,
      @NonNull AppCompatButton btnPrint, @NonNull AppCompatButton btnRename,
      @NonNull AppCompatButton btnScreenAlwaysOn, @NonNull AppCompatButton btnWatermark,
      @NonNull LinearLayout llTop) {
    this.rootView = rootView;
    this.btnBookmark = btnBookmark;
    this.btnDelete = btnDelete;
    this.btnEyeProtectionMode = btnEyeProtectionMode;
    this.btnGotoPage = btnGotoPage;
    this.btnNightMode = btnNightMode;
    this.btnOrientation = btnOrientation;
    this.btnPrint = btnPrint;
    this.btnRename = btnRename;
    this.btnScreenAlwaysOn = btnScreenAlwaysOn;
    this.btnWatermark = btnWatermark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Ids are checked in the order the buttons are declared, then llTop last. Each lookup must
   * return a view of the declared type, and the root must be a ConstraintLayout, or the cast
   * throws ClassCastException.
   */
  @NonNull
  public static ToolbarMenuBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the first missing view is named in the exception below.
    int id;
    missingId: {
      id = R.id.btnBookmark;
      AppCompatButton btnBookmark = rootView.findViewById(id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEyeProtectionMode;
      AppCompatButton btnEyeProtectionMode = rootView.findViewById(id);
      if (btnEyeProtectionMode == null) {
        break missingId;
      }

      id = R.id.btnGotoPage;
      AppCompatButton btnGotoPage = rootView.findViewById(id);
      if (btnGotoPage == null) {
        break missingId;
      }

      id = R.id.btnNightMode;
      AppCompatButton btnNightMode = rootView.findViewById(id);
      if (btnNightMode == null) {
        break missingId;
      }

      id = R.id.btnOrientation;
      AppCompatButton btnOrientation = rootView.findViewById(id);
      if (btnOrientation == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      AppCompatButton btnPrint = rootView.findViewById(id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btnRename;
      AppCompatButton btnRename = rootView.findViewById(id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.btnScreenAlwaysOn;
      AppCompatButton btnScreenAlwaysOn = rootView.findViewById(id);
      if (btnScreenAlwaysOn == null) {
        break missingId;
      }

      id = R.id.btnWatermark;
      AppCompatButton btnWatermark = rootView.findViewById(id);
      if (btnWatermark == null) {
        break missingId;
      }

      // llTop must exist for bind to succeed, even though the constructor does not store it in a
      // field.
      id = R.id.llTop;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly; because the buttons share
      // one type, reordering them here would compile and mix up the fields.
      return new ToolbarMenuBinding((ConstraintLayout) rootView, btnBookmark, btnDelete,
          btnEyeProtectionMode, btnGotoPage, btnNightMode, btnOrientation, btnPrint, btnRename,
          btnScreenAlwaysOn, btnWatermark, llTop);
    }
    // Worked case: if btnPrint is absent, the six lookups before it succeed, the break leaves id
    // as R.id.btnPrint, and the lookups for btnRename, btnScreenAlwaysOn, btnWatermark and llTop
    // never run. The message then ends with the name package:id/btnPrint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
