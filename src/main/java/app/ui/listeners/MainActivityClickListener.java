package app.ui.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.MainActivity;

/**
 * Closes the shared dialog, then performs a back press on the main activity.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public MainActivityClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = mainActivity;
        // The activity is set before dismissDialog() so that the lazily created shared instance uses
        // this activity.
        DialogHolder.activity = activity;
        DialogHolder instance = DialogHolder.instance;
        if (instance == null) {
            instance = new DialogHolder(null);
            DialogHolder.instance = instance;
        }
        instance.dismissDialog();
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public final MainActivity mainActivity;
}
