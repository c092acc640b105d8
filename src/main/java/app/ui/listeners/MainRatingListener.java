/*
 * Routes a star rating chosen by the user: four stars or more opens the app's store page, anything
 * lower opens a feedback mail chooser. Either way a rated flag is saved in preferences and the
 * shared dialog is dismissed.
 */
package app.ui.listeners;

import android.content.Intent;

import app.drive.ui.DialogHolder;
import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.other.SimpleRatingBar;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import preferences.PreferenceStore;

/**
 * Acts only on changes made by the user (fromUser true); programmatic rating changes are ignored.
 */
public final class MainRatingListener implements SimpleRatingBar.OnRatingBarChangeListener {
    public final MainActivity activity;

    public MainRatingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (fromUser) {
            // Example: 4.0 or 4.5 goes to the store page, 3.5 goes to the feedback mail. The store
            // address is built from this app's package name.
            if (rating >= 4.0f) {
                ActivityUtils.openUrl(mainActivity, Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", mainActivity.getPackageName()), false);
            } else {
                Intrinsics.checkNotNullParameter(mainActivity, "<this>");
                try {
                    // The send intent is limited to one mail app package and wrapped in a chooser;
                    // if starting it throws, the error is printed and the code still goes on to
                    // save the rating.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mailbox.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, Intrinsics.stringPlus("Feedback: ", mainActivity.getApplicationContext().getResources().getString(R.string.app_name)));
                    intent.setType("text/plain");
                    intent.setPackage("com.google.android.gm");
                    mainActivity.startActivity(Intent.createChooser(intent, "Send mail"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            PreferenceStore preferences = mainActivity.getBinding().ratingView.preferences;
            // The user_rating flag is saved after both branches, so it is set even when the mail
            // intent failed.
            preferences.saveBoolean("user_rating", true);
            // Dismissal goes through the lazily created shared DialogHolder, whose static activity
            // is set first.
            DialogHolder.activity = mainActivity;
            DialogHolder dialogHolder = DialogHolder.instance;
            if (dialogHolder == null) {
                dialogHolder = new DialogHolder(null);
                DialogHolder.instance = dialogHolder;
            }
            dialogHolder.dismissDialog();
        }
    }
}
