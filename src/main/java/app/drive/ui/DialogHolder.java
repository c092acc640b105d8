package app.drive.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The app's one shared dialog. Callers set the static activity, take (or create) the shared
 * instance, build the dialog from a view with createDialog, then showDialog; dismissDialog closes
 * it and forgets it.
 */
public final class DialogHolder {
    public static Activity activity;
    public static DialogHolder instance;

    private Dialog dialog;

    public DialogHolder(Object unused) {
    }

    public static void init(Activity activity) {
        DialogHolder.activity = activity;
        if (instance == null) {
            instance = new DialogHolder(null);
        }
    }

    /** Builds a dialog around view, widthFraction of the screen wide; the old one is closed first. */
    public DialogHolder createDialog(View view, boolean cancelable, float widthFraction) {
        dismissDialog();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Dialog built = new Dialog(activity);
        built.requestWindowFeature(Window.FEATURE_NO_TITLE);
        built.setContentView(view);
        built.setCancelable(cancelable);
        Window window = built.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * widthFraction);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog = built;
        return this;
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
