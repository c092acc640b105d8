package app.drive.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The app's one shared bottom sheet (the viewers' menus). As DialogHolder: set the static
 * activity, take the shared instance, createDialog from a view, showDialog; dismissDialog closes
 * it and forgets it.
 */
public final class BottomSheetHolder {
    public static Activity activity;
    public static BottomSheetHolder instance;

    private BottomSheetDialog sheet;

    public BottomSheetHolder(Object unused) {
    }

    public static void init(Activity activity) {
        BottomSheetHolder.activity = activity;
        if (instance == null) {
            instance = new BottomSheetHolder(null);
        }
    }

    public BottomSheetHolder createDialog(View view, boolean cancelable) {
        dismissDialog();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        sheet = new BottomSheetDialog(activity);
        sheet.setContentView(view);
        sheet.setCancelable(cancelable);
        return this;
    }

    public void showDialog() {
        if (sheet != null && !sheet.isShowing() && !activity.isFinishing()) {
            sheet.show();
        }
    }

    public void dismissDialog() {
        if (sheet != null && sheet.isShowing()) {
            sheet.dismiss();
        }
        sheet = null;
    }
}
