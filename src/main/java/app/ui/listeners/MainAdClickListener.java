/*
 * Shows the shared dialog from the main activity on click. The activity is stored on DialogHolder
 * first, then the single shared instance is created if absent, and showDialog runs on it.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.MainActivity;

public final class MainAdClickListener implements View.OnClickListener {
    public MainAdClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        DialogHolder.activity = mainActivity;
        DialogHolder instance = DialogHolder.instance;
        if (instance == null) {
            instance = new DialogHolder(null);
            DialogHolder.instance = instance;
        }
        instance.showDialog();
    }

    public final MainActivity mainActivity;
}
